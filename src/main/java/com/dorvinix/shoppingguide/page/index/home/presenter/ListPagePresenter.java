/*
 * Loads the pick page through three requests run one after another: modules, then coupon times,
 * then picked goods. A new adapter is built only when all three succeed, and any failure stops the
 * chain and only ends the swipe refresh. The float counter belongs to one recycler view instance
 * and is rebuilt whenever the views return a different one, so a recreated page view gets a fresh
 * counter. Answers that arrive after the recycler view is gone are dropped.
 */
package com.dorvinix.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dorvinix.shoppingguide.network.ApiClient;
import com.dorvinix.shoppingguide.page.index.home.ListPageViews;
import com.dorvinix.shoppingguide.page.index.home.adapter.HomePickAdapter;
import com.dorvinix.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.dorvinix.shoppingguide.page.index.home.bean.HomePickGoods;
import com.dorvinix.shoppingguide.page.index.home.bean.ResponseGetCouponTimes;
import com.dorvinix.shoppingguide.util.common.LogUtil;
import com.dorvinix.shoppingguide.util.recycler.FloatCounter;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The pick page: the modules, the coupon total of the recommend title and the picked goods.
 * Answers that come after the page's views are gone are dropped.
 */
public class ListPagePresenter implements BasePagePresenter {
    private final ListPageViews views;
    private FloatCounter floatCounter;
    /**
     * The recycler view the current floatCounter was built for, compared by reference.
     */
    private RecyclerView countedList;
    /**
     * Starts at 1 and is set only by setPage; in this class loadData only logs it.
     */
    private int page = 1;

    public ListPagePresenter(ListPageViews views) {
        this.views = views;
    }

    @Override
    public void setPage(int page) {
        this.page = page;
        // Before the first loadData there is no counter, so nothing is shown.
        if (floatCounter != null) {
            floatCounter.showPlace(views.getRecyclerView());
        }
    }

    @Override
    public void loadData() {
        LogUtil.debug("ListPagePresenter-loadData-->" + page);
        // On the first call this is null, so the counter is always built before any request
        // starts.
        if (countedList != views.getRecyclerView()) {
            countedList = views.getRecyclerView();
            floatCounter = new FloatCounter(views.getRecyclerView(), views.getRelativeFloatBtn(), views.getLinearFloatBtnNum(),
                    views.getTvFloatBtnNumCurrent(), views.getTvFloatBtnNumTotal(), views.getLinearFloatBtnToTop());
        }
        // Each request starts inside the previous one's success, so modules and times are already
        // in hand when the goods arrive.
        ApiClient.get(views.getHostActivity(), "modules", new TypeToken<List<HomePageModulesListBean>>() { }.getType(),
                new Step<List<HomePageModulesListBean>>() {
                    @Override
                    public void onSuccess(final List<HomePageModulesListBean> modules) {
                        ApiClient.get(views.getHostActivity(), "coupon/times", ResponseGetCouponTimes.class,
                                new Step<ResponseGetCouponTimes>() {
                                    @Override
                                    public void onSuccess(final ResponseGetCouponTimes times) {
                                        ApiClient.get(views.getHostActivity(), "pick/goods", HomePickGoods.class,
                                                new Step<HomePickGoods>() {
                                                    @Override
                                                    public void onSuccess(HomePickGoods goods) {
                                                        show(modules, couponTotal(times), goods);
                                                    }
                                                });
                                    }
                                });
                    }
                });
    }

    /**
     * Sums coupon_num over total_saving in a long; a null data or list gives "0", and the numbers
     * 120 and 35 give "155".
     */
    private static String couponTotal(ResponseGetCouponTimes times) {
        long total = 0;
        if (times.getData() != null && times.getData().getTotal_saving() != null) {
            for (ResponseGetCouponTimes.DataBean.TotalSavingBean saving : times.getData().getTotal_saving()) {
                total += saving.getCoupon_num();
            }
        }
        return String.valueOf(total);
    }

    private void show(List<HomePageModulesListBean> modules, String total, HomePickGoods goods) {
        // With the page's views gone nothing is touched, not even the swipe layout.
        if (views.getRecyclerView() == null) {
            return;
        }
        views.getSwipeLayout().setRefreshing(false);
        final HomePickAdapter adapter = new HomePickAdapter(views.getHostActivity(), modules, goods.getList(), total);
        // The first getModuleCount() positions take 2 spans and the goods after them 1; with 3
        // modules, positions 0 to 2 span 2 and position 3 onward span 1. The lookup is set before
        // the adapter so the first layout already uses it.
        views.getGridLayoutManager().setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position < adapter.getModuleCount() ? 2 : 1;
            }
        });
        // The total counts every item, the module rows included.
        floatCounter.setTotal(adapter.getItemCount());
        views.getRecyclerView().setAdapter(adapter);
    }

    /**
     * A step of the load: a failure ends the swipe and keeps what the page shows.
     */
    private abstract class Step<T> implements ApiClient.Callback<T> {
        @Override
        public void onFailure(Exception e) {
            // Checked because a failure can arrive after the page's views are gone.
            if (views.getSwipeLayout() != null) {
                views.getSwipeLayout().setRefreshing(false);
            }
        }
    }
}
