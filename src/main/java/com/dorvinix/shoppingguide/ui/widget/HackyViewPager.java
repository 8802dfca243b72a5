package com.dorvinix.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the home and 9.9 tabs.
 */
public class HackyViewPager extends ViewPager {
    /**
     * It behaves as ViewPager. The two-argument constructor lets layouts create it.
     */
    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
