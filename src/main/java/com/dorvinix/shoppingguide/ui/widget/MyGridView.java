package com.dorvinix.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of the home category popup.
 */
public class MyGridView extends GridView {
    /**
     * It behaves as GridView. The two-argument constructor lets layouts create it.
     */
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
