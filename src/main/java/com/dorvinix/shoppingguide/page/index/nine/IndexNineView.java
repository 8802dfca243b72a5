/*
 * Declares the views the 9.9 tab hands to NinePagePresenter, from the host activity to the
 * loading, error and pager views.
 */
package com.dorvinix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorvinix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * Views the 9.9 tab hands to its presenter.
 */
public interface IndexNineView {
    Activity getHostActivity();

    RecyclerView getNavigationRecyclerView();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    LinearLayout getErrorReloadLayout();

    /**
     * The presenter uses this manager both for its pager adapter and to look up the page on screen
     * by tag, so both must be the same manager.
     */
    FragmentManager getChildManager();

    SwipeToLoadLayout getSwipeLayout();

    FrameLayout getIndicatorBase();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
