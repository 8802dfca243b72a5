/*
 * Gives each single-span grid cell half the spacing on every side, so two neighbouring cells end
 * up a full spacing apart, while rows spanning several columns keep zero offsets.
 */
package com.dorvinix.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvinix.shoppingguide.util.common.DensityUtil;

/**
 * Space around the goods of the pick page; full-width module rows get none.
 */
public class HomeSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public HomeSpaceItemDecoration(Context context, int spaceDp) {
        // Converted to px once: 10 dp at density 2 gives 20 px, so 10 px a side.
        this.space = DensityUtil.dp2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.getSpanSize() == 1) {
            outRect.set(space / 2, space / 2, space / 2, space / 2);
        }
    }
}
