/*
 * Loads the 9.9 categories and drives three views from the one list: a horizontal navigation row,
 * the tab strip, and the pager whose pages are NineGoodsFragments. The first successful load
 * creates and binds both adapters, and later loads replace the list and notify them. A load type
 * of 70002 shows the loading panel, while 70001 relies on the swipe layout. refreshData and the
 * error reload button also ask the page on screen to reload its goods through refreshPage, which
 * runs alongside the category request, not after it.
 */
package com.dorvinix.shoppingguide.page.index.nine.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app551103.R;
import com.dorvinix.shoppingguide.model.db.Today_Classify;
import com.dorvinix.shoppingguide.network.ApiClient;
import com.dorvinix.shoppingguide.page.index.nine.IndexNineView;
import com.dorvinix.shoppingguide.page.index.nine.NineGoodsFragment;
import com.dorvinix.shoppingguide.util.common.StatePanel;
import com.dorvinix.shoppingguide.util.picload.ImageLoader;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The 9.9 categories in the navigation row, the tab strip and the pager of goods lists.
 */
public class NinePagePresenter implements IndexNinePresenter {
    private final IndexNineView view;
    /**
     * Starts empty so both adapters count zero, and each success replaces the reference.
     */
    private List<Today_Classify> categories = new ArrayList<>();
    private FragmentPagerAdapter pagerAdapter;
    private NavigationAdapter navigationAdapter;

    public NinePagePresenter(IndexNineView view) {
        this.view = view;
    }

    @Override
    public void loadData(int loadType) {
        // Only a first load, 70002, shows the loading panel; a refresh, 70001, relies on the swipe
        // indicator.
        if (loadType == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Set again on every call, replacing the previous listener.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reload takes the first-load path, so the loading panel shows again.
                loadData(70002);
                refreshPage();
            }
        });
        ApiClient.get(view.getHostActivity(), "nine/categories", new TypeToken<List<Today_Classify>>() { }.getType(),
                new ApiClient.Callback<List<Today_Classify>>() {
                    @Override
                    public void onSuccess(List<Today_Classify> data) {
                        // Both the loading panel and the swipe indicator are cleared on either
                        // outcome, whichever mode started the load.
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        categories = data;
                        // Both adapters are created in this branch, so once the pager adapter
                        // exists the navigation adapter does too.
                        if (pagerAdapter == null) {
                            navigationAdapter = new NavigationAdapter();
                            view.getNavigationRecyclerView().setLayoutManager(new LinearLayoutManager(
                                    view.getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
                            view.getNavigationRecyclerView().setAdapter(navigationAdapter);
                            pagerAdapter = new NinePagerAdapter();
                            view.getViewPager().setAdapter(pagerAdapter);
                            view.getTabLayout().setViewPager(view.getViewPager());
                        } else {
                            navigationAdapter.notifyDataSetChanged();
                            pagerAdapter.notifyDataSetChanged();
                            view.getTabLayout().notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        // The previous categories and pages stay in place behind the error panel.
                        StatePanel.showError(view.getErrorReloadLayout());
                    }
                });
    }

    @Override
    public void refreshData() {
        loadData(70001);
        refreshPage();
    }

    /**
     * The page on screen loads its goods again.
     */
    private void refreshPage() {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<item id>", where the
        // item id is the position by default, so pager id 42 on item 3 gives
        // "android:switcher:42:3". If no such page exists yet, the lookup is null and nothing
        // happens.
        Fragment current = view.getChildManager().findFragmentByTag(
                "android:switcher:" + view.getViewPager().getId() + ":" + view.getViewPager().getCurrentItem());
        if (current instanceof OnRefreshListener) {
            ((OnRefreshListener) current).onRefresh();
        }
    }

    private class NinePagerAdapter extends FragmentPagerAdapter {
        NinePagerAdapter() {
            super(view.getChildManager());
        }

        @Override
        public Fragment getItem(int position) {
            return NineGoodsFragment.newInstance(categories.get(position).getName(), categories.get(position).getCid());
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getName();
        }
    }

    private class NavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_nine_navigation, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            Today_Classify category = categories.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_nine_nav_name)).setText(category.getName());
            ImageLoader.load(view.getHostActivity(), category.getIcon(),
                    (ImageView) holder.itemView.findViewById(R.id.img_nine_nav_icon));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not bind time, so it stays right after
                    // the list is replaced and notified.
                    view.getViewPager().setCurrentItem(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }
    }
}
