/*
 * Declares the views a goods list page exposes: a BetterRecyclerView with its GridLayoutManager
 * and the swipe-to-load container around it. It also covers a floating button group with current
 * and total count labels and a back-to-top button, loading and error panels with a retry button,
 * an order-by bar, a divider and a page key string.
 */
package com.dorvinix.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorvinix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.dorvinix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface GoodsListPageViews {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getPageKey();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getGridLayoutManager();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    LinearLayout getLinearLoading();

    LinearLayout getLinearError();

    GoodsListOrderByView getOrderByView();

    Button getRetryButton();

    View getDividerView();

}
