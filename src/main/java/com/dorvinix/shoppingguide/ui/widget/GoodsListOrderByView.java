/*
 * Builds a row of sort options from two parallel string arrays: R.array.goods_order_keys for the
 * sort keys and R.array.goods_order_labels for the labels. One equal-width TextView is added per
 * key, and each label is read at the same index, so labels must be at least as long as keys.
 * select records the index and recolours the row. A tap selects an option and then passes its key
 * to the listener. getOrder returns the key of the current selection.
 */
package com.dorvinix.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app551103.R;

/**
 * The orders a goods list can be sorted by (the keys the server sorts on); a tap picks one.
 */
public class GoodsListOrderByView extends LinearLayout {
    public interface OnOrderChangeListener {
        void onOrderChange(String order);
    }

    private final String[] keys;
    private OnOrderChangeListener listener;
    /**
     * Index into keys; 0 after construction.
     */
    private int current;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        keys = getResources().getStringArray(R.array.goods_order_keys);
        String[] labels = getResources().getStringArray(R.array.goods_order_labels);
        for (int i = 0; i < keys.length; i++) {
            final int index = i;
            TextView item = new TextView(context);
            item.setText(labels[i]);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    if (listener != null) {
                        listener.onOrderChange(keys[index]);
                    }
                }
            });
            // Zero width with weight 1 splits the row evenly between the options.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The first key starts selected without calling the listener; callers can read it through
        // getOrder.
        select(0);
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    public String getOrder() {
        return keys[current];
    }

    /**
     * Colours the child at index with the selected colour and every other child with the plain
     * one.
     */
    private void select(int index) {
        current = index;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i == index ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
        }
    }
}
