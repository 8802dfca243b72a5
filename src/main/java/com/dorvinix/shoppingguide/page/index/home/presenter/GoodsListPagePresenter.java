/*
 * Fills a grid with one category's goods. prepareData reads the chosen order and wires order
 * changes and retry, loadData sets up the float counter and the scroll check, and loadPage fetches
 * page 1 afresh. Scrolling to the last row asks for the next page, which is appended to the same
 * list. Each request sets the loading flag, which keeps loadMore from starting another request
 * while one is out. An answer that arrives after the recycler view is gone is not drawn.
 */
package com.dorvinix.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvinix.shoppingguide.model.GoodsPageBean;
import com.dorvinix.shoppingguide.model.NormGoodsBean;
import com.dorvinix.shoppingguide.network.ApiClient;
import com.dorvinix.shoppingguide.page.index.home.GoodsListPageViews;
import com.dorvinix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.dorvinix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.dorvinix.shoppingguide.util.common.LogUtil;
import com.dorvinix.shoppingguide.util.common.StatePanel;
import com.dorvinix.shoppingguide.util.recycler.FloatCounter;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of the category that getPageKey names, page by page, in the order chosen. Answers
 * that come after the page's views are gone are dropped.
 */
public class GoodsListPagePresenter implements PagePresenter {
    private final GoodsListPageViews views;
    private final List<NormGoodsBean> goodsList = new ArrayList<>();
    private GoodsListAdapter<NormGoodsBean> adapter;
    private FloatCounter floatCounter;
    /**
     * Empty until prepareData reads the order view, and put into the query exactly as it is.
     */
    private String order = "";
    /**
     * The list's place as set by setPage; here it only appears in the log line.
     */
    private int page = 1;
    /**
     * The last page number appended; the next loadMore asks for the page after it.
     */
    private int loadedPage;
    /**
     * hasMore comes from the last page's has_more; loading is true from a request until its answer
     * is handled.
     */
    private boolean hasMore, loading;

    public GoodsListPagePresenter(GoodsListPageViews views) {
        this.views = views;
    }

    /**
     * The place of the list as its page comes on screen; paging goes on from the pages loaded,
     * and the shared float views show this list.
     */
    @Override
    public void setPage(int page) {
        this.page = page;
        // floatCounter exists only after loadData, so an earlier setPage only records the place.
        if (floatCounter != null) {
            floatCounter.showPlace(views.getRecyclerView());
        }
    }

    @Override
    public void prepareData() {
        order = views.getOrderByView().getOrder();
        views.getOrderByView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(String newOrder) {
                order = newOrder;
                // A new order refetches from page 1 with the loading panel shown.
                loadPage(70002);
            }
        });
        views.getRetryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage(70002);
            }
        });
    }

    @Override
    public void loadData() {
        RecyclerView recyclerView = views.getRecyclerView();
        floatCounter = new FloatCounter(recyclerView, views.getRelativeFloatBtn(), views.getLinearFloatBtnNum(),
                views.getTvFloatBtnNumCurrent(), views.getTvFloatBtnNumTotal(), views.getLinearFloatBtnToTop());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires on any scroll while the last goods row is visible: with 20 goods, row 19
                // in view triggers loadMore, and the guards there stop repeated requests.
                if (views.getGridLayoutManager().findLastVisibleItemPosition() >= goodsList.size() - 1) {
                    loadMore();
                }
            }
        });
    }

    @Override
    public void loadPage(final int loadType) {
        LogUtil.debug("GoodsListPagePresenter-loadPage-->" + loadType + " place " + page);
        // Only a first load (70002) shows the loading panel; other load types rely on the swipe
        // layout's indicator.
        if (loadType == 70002) {
            views.getLinearLoading().setVisibility(View.VISIBLE);
        }
        views.getLinearError().setVisibility(View.GONE);
        request(1, new ApiClient.Callback<GoodsPageBean>() {
            @Override
            public void onSuccess(GoodsPageBean data) {
                // The page's views are gone, so the answer is dropped.
                if (views.getRecyclerView() == null) {
                    return;
                }
                finishLoad();
                // A fresh first page resets paging and replaces the list contents in place.
                loadedPage = 1;
                goodsList.clear();
                show(data);
                // An empty first page shows the empty state in the error panel.
                if (goodsList.isEmpty()) {
                    StatePanel.showEmpty(views.getLinearError());
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (views.getRecyclerView() == null) {
                    return;
                }
                finishLoad();
                StatePanel.showError(views.getLinearError());
            }
        });
    }

    private void loadMore() {
        // Does nothing while a request is out or after the server has said there are no more
        // pages.
        if (loading || !hasMore) {
            return;
        }
        request(loadedPage + 1, new ApiClient.Callback<GoodsPageBean>() {
            @Override
            public void onSuccess(GoodsPageBean data) {
                // Cleared even when the views are gone, but the page is counted only when it is
                // drawn.
                loading = false;
                if (views.getRecyclerView() != null) {
                    loadedPage++;
                    show(data);
                }
            }

            @Override
            public void onFailure(Exception e) {
                loading = false;
            }
        });
    }

    private void request(int pageNo, ApiClient.Callback<GoodsPageBean> callback) {
        loading = true;
        // The page key and order go into the query without encoding, so both must already be
        // URL-safe.
        ApiClient.get(views.getHostActivity(), "goods?cid=" + views.getPageKey() + "&order=" + order
                + "&page=" + pageNo, GoodsPageBean.class, callback);
    }

    private void finishLoad() {
        loading = false;
        views.getLinearLoading().setVisibility(View.GONE);
        views.getSwipeLayout().setRefreshing(false);
    }

    /**
     * Appends rather than replaces; loadPage clears the list first.
     */
    private void show(GoodsPageBean data) {
        goodsList.addAll(data.getList());
        hasMore = data.isHas_more();
        // The counter gets the server's total, not the number of goods loaded so far.
        floatCounter.setTotal(data.getTotal());
        if (adapter == null) {
            adapter = new GoodsListAdapter<>(views.getHostActivity(), goodsList);
        }
        // A page whose view was made again gets the adapter on its new list.
        if (views.getRecyclerView().getAdapter() != adapter) {
            views.getRecyclerView().setAdapter(adapter);
        } else {
            // The same adapter is already attached, so it is told that the shared list changed.
            adapter.notifyDataSetChanged();
        }
    }
}
