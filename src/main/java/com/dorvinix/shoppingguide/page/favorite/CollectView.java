/*
 * Lets the favourites presenter reach the tab's widgets without knowing the screen that holds
 * them. It supplies the host activity, the manage bar with its two check boxes and their counts,
 * the list and its pull-to-refresh layout, the loading, error and not-logged-in panels, and the
 * floating position counter.
 */
package com.dorvinix.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Views the favourites tab hands to its presenter.
 */
public interface CollectView {
    /**
     * The presenter uses this activity as the context for requests and the login check, and to
     * start the login screen.
     */
    Activity getHostActivity();

    CheckBox getCheckboxCollectAll();

    TextView getTvCollectAllRemind();

    LinearLayout getLinearCollectDelete();

    RecyclerView getRecyclerGoodsList();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getLinearCollectManage();

    LinearLayout getLinearErrorReload();

    TextView getTvCollectManage();

    Button getBtnErrorReload();

    LinearLayout getLinearInvalidBase();

    LinearLayout getLinearLoading();

    LinearLayout getLinearInvalidCbx();

    TextView getTvLoadingMessage();

    /**
     * Shows how many favourites have an ended coupon, refreshed after each load.
     */
    TextView getTvCollectInvalidNum();

    LinearLayout getLinearNotLogin();

    LinearLayout getLinearAllBase();

    TextView getTvCollectAllBracket1();

    /**
     * Shows the number of favourites in the last load.
     */
    TextView getTvCollectAllNum();

    TextView getTvCollectAllBracket2();

    CheckBox getCheckboxCollectInvalid();

    TextView getTvCollectInvalidRemind();

    TextView getTvCollectInvalidBracket1();

    TextView getTvCollectInvalidBracket2();

    LinearLayout getLinearAllCbx();

    /**
     * The floating counter's views, handed together to a FloatCounter that tracks the list's
     * position.
     */
    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();
}
