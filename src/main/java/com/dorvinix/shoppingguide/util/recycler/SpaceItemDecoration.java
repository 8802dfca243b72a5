/*
 * Sets item offsets from a type code fixed at construction: type 10021 puts the full spacing only
 * to the right of each item, any other type puts half of it on every side.
 */
package com.dorvinix.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvinix.shoppingguide.util.common.DensityUtil;

/**
 * Space around list items: type 10005 for a two-column grid, 10021 between the items of a
 * horizontal row.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int type;
    private final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.type = type;
        this.space = DensityUtil.dp2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (type == 10021) {
            outRect.set(0, 0, space, 0);
        } else {
            // Every type other than 10021 lands here; 8 dp at density 3 is 24 px, so 12 px a side.
            outRect.set(space / 2, space / 2, space / 2, space / 2);
        }
    }
}
