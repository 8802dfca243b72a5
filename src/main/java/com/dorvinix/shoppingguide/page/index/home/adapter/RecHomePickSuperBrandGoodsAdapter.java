/*
 * Reuses the goods list adapter for a super-brand module's goods and narrows each card it creates
 * to a fixed width.
 */
package com.dorvinix.shoppingguide.page.index.home.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.dorvinix.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.dorvinix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.dorvinix.shoppingguide.util.common.DensityUtil;

import java.util.List;

/**
 * The goods row of the super-brand module: narrow cards side by side.
 */
public class RecHomePickSuperBrandGoodsAdapter extends GoodsListAdapter<HomePageModulesDataBean.NormGoodsBean> {
    public RecHomePickSuperBrandGoodsAdapter(Activity activity, List<HomePageModulesDataBean.NormGoodsBean> data) {
        super(activity, data);
    }

    @Override
    public GoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        GoodsVH holder = super.onCreateViewHolder(parent, viewType);
        // Overwrites the inflated width with 110 dp converted to pixels; this relies on the layout
        // parameters that inflation with a parent sets.
        holder.itemView.getLayoutParams().width = DensityUtil.dp2px(110);
        return holder;
    }
}
