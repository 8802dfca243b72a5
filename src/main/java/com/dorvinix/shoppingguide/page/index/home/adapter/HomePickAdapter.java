/*
 * Shows a list whose first rows are the home modules and whose remaining rows are goods drawn by
 * an inner GoodsListAdapter. A position below the module count maps to a module; any later
 * position maps to the goods at that position minus the count. The view types and holder classes
 * keep the two kinds of row apart, and goods holders are created and bound by the inner adapter.
 */
package com.dorvinix.shoppingguide.page.index.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app551103.R;
import com.dorvinix.shoppingguide.model.NormGoodsBean;
import com.dorvinix.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleRecommendTitleNewVH;
import com.dorvinix.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleSuperBrandVH;
import com.dorvinix.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.dorvinix.shoppingguide.ui.adapter.GoodsListAdapter;

import java.util.List;

/**
 * The pick page: the modules (super brand, recommend title) full width, then the picked goods.
 */
public class HomePickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * TYPE_GOODS is also the viewType passed on to the inner adapter when it creates goods
     * holders.
     */
    private static final int TYPE_SUPER_BRAND = 1, TYPE_RECOMMEND_TITLE = 2, TYPE_GOODS = 3;
    private final Activity activity;
    private final List<HomePageModulesListBean> modules;
    private final GoodsListAdapter<NormGoodsBean> goodsAdapter;
    /**
     * Passed only to recommend-title holders.
     */
    private final String total;

    public HomePickAdapter(Activity activity, List<HomePageModulesListBean> modules, List<NormGoodsBean> goods, String total) {
        this.activity = activity;
        this.modules = modules;
        this.goodsAdapter = new GoodsListAdapter<>(activity, goods);
        this.total = total;
    }

    /**
     * The number of rows that come before the first goods row.
     */
    public int getModuleCount() {
        return modules.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= modules.size()) {
            return TYPE_GOODS;
        }
        // Any module type other than super_brand is shown as a recommend title.
        return "super_brand".equals(modules.get(position).getModule_type()) ? TYPE_SUPER_BRAND : TYPE_RECOMMEND_TITLE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_SUPER_BRAND) {
            return new HomeModuleSuperBrandVH(inflater.inflate(R.layout.item_home_modules_super_brand, parent, false), activity);
        } else if (viewType == TYPE_RECOMMEND_TITLE) {
            return new HomeModuleRecommendTitleNewVH(inflater.inflate(R.layout.item_home_modules_recommend_title, parent, false), activity);
        }
        return goodsAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomeModuleSuperBrandVH) {
            ((HomeModuleSuperBrandVH) holder).bindModule(modules.get(position));
        } else if (holder instanceof HomeModuleRecommendTitleNewVH) {
            ((HomeModuleRecommendTitleNewVH) holder).bindData(modules.get(position), total);
        } else {
            // Goods rows are shifted by the module count; with 2 modules, position 5 binds goods
            // index 3.
            goodsAdapter.onBindViewHolder((GoodsListAdapter.GoodsVH) holder, position - modules.size());
        }
    }

    @Override
    public int getItemCount() {
        // Two modules and ten goods give twelve rows.
        return modules.size() + goodsAdapter.getItemCount();
    }
}
