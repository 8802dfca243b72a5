/*
 * Loads the signed-in user's favourites into one list shared with the adapter, and switches the
 * tab between browsing and manage mode. initData must run first: it builds the adapter and the
 * float counter and wires every click, and loadCollect and setManageMode depend on them. Each load
 * refills the list, resets the check boxes through setManageMode and fills in the invalid and
 * total counts. Deleting sends the checked ids and then reloads; a user who is not logged in gets
 * the login panel and no request.
 */
package com.dorvinix.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app551103.R;
import com.dorvinix.shoppingguide.model.NormGoodsBean;
import com.dorvinix.shoppingguide.network.ApiClient;
import com.dorvinix.shoppingguide.page.favorite.CollectView;
import com.dorvinix.shoppingguide.page.personal.login.UserLoginActivity;
import com.dorvinix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.dorvinix.shoppingguide.util.common.LoginChecker;
import com.dorvinix.shoppingguide.util.common.StatePanel;
import com.dorvinix.shoppingguide.util.recycler.FloatCounter;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in account's favourites, with manage mode: check the invalid ones (coupon ended) or
 * all, and delete the checked ones.
 */
public class CollectPresenterImpl implements CollectPresenter {
    private final CollectView view;
    /**
     * The adapter holds this same list instance, so loads clear and refill it rather than replace
     * it.
     */
    private final List<NormGoodsBean> goods = new ArrayList<>();
    private GoodsListAdapter<NormGoodsBean> adapter;
    private FloatCounter floatCounter;
    /**
     * Kept so the manage button can toggle the mode and a reload can reapply it.
     */
    private boolean manageMode;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        final Activity activity = view.getHostActivity();
        adapter = new GoodsListAdapter<>(activity, goods);
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(activity));
        view.getRecyclerGoodsList().setAdapter(adapter);
        floatCounter = new FloatCounter(view.getRecyclerGoodsList(), view.getRelativeFloatBtn(), view.getLinearFloatBtnNum(),
                view.getTvFloatBtnNumCurrent(), view.getTvFloatBtnNumTotal(), view.getLinearFloatBtnToTop());
        // Starts outside manage mode, which also hides the select and delete bars.
        setManageMode(false);
        view.getTvCollectManage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setManageMode(!manageMode);
            }
        });
        view.getCheckboxCollectInvalid().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two boxes exclude each other: ticking the invalid box clears the all box
                // before rows are checked, and the all-box listener below does the reverse.
                view.getCheckboxCollectAll().setChecked(false);
                adapter.checkRows(view.getCheckboxCollectInvalid().isChecked(), true);
            }
        });
        view.getCheckboxCollectAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getCheckboxCollectInvalid().setChecked(false);
                adapter.checkRows(view.getCheckboxCollectAll().isChecked(), false);
            }
        });
        view.getLinearCollectDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteChecked();
            }
        });
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry counts as a first load, so the loading panel shows again.
                loadCollect(70002);
            }
        });
        view.getLinearNotLogin().findViewById(R.id.btn_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, UserLoginActivity.class));
            }
        });
    }

    /**
     * Both check boxes are cleared on every call, including the call after each load, so no box
     * stays ticked over a list that has changed.
     */
    private void setManageMode(boolean on) {
        manageMode = on;
        adapter.setManageMode(on);
        view.getTvCollectManage().setText(on ? R.string.collect_manage_done : R.string.collect_manage);
        view.getCheckboxCollectInvalid().setChecked(false);
        view.getCheckboxCollectAll().setChecked(false);
        int visibility = on ? View.VISIBLE : View.GONE;
        view.getLinearInvalidBase().setVisibility(visibility);
        view.getLinearAllBase().setVisibility(visibility);
        view.getLinearCollectDelete().setVisibility(visibility);
    }

    @Override
    public void loadCollect(int loadType) {
        final Activity activity = view.getHostActivity();
        // Without a login nothing is requested, and the refresh spinner is stopped so a
        // pull-to-refresh does not hang.
        if (!LoginChecker.isLogin(activity)) {
            view.getLinearNotLogin().setVisibility(View.VISIBLE);
            view.getLinearCollectManage().setVisibility(View.GONE);
            view.getSwipeToLoadLayout().setRefreshing(false);
            return;
        }
        view.getLinearNotLogin().setVisibility(View.GONE);
        view.getLinearErrorReload().setVisibility(View.GONE);
        // Only a first load (70002) shows the loading panel; a refresh (70001) relies on the
        // pull-to-refresh indicator.
        if (loadType == 70002) {
            view.getTvLoadingMessage().setText(R.string.loading);
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        // The token is URL-encoded into the query, and the answer is read as a bare JSON array of
        // goods.
        ApiClient.get(activity, "collect?token=" + Uri.encode(LoginChecker.getToken(activity)),
                new TypeToken<List<NormGoodsBean>>() { }.getType(), new ApiClient.Callback<List<NormGoodsBean>>() {
                    @Override
                    public void onSuccess(List<NormGoodsBean> data) {
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        view.getLinearCollectManage().setVisibility(View.VISIBLE);
                        goods.clear();
                        goods.addAll(data);
                        // Reapplied with the current mode to clear the check boxes for the new
                        // rows while keeping that mode.
                        setManageMode(manageMode);
                        // Counts the goods whose coupon_end has passed; with five favourites of
                        // which two have ended, the labels read 2 and 5.
                        int invalid = 0;
                        for (NormGoodsBean item : goods) {
                            invalid += item.isInvalid() ? 1 : 0;
                        }
                        view.getTvCollectInvalidNum().setText(String.valueOf(invalid));
                        view.getTvCollectAllNum().setText(String.valueOf(goods.size()));
                        floatCounter.setTotal(goods.size());
                        // An empty answer shows the empty state in the error panel that was hidden
                        // above.
                        if (goods.isEmpty()) {
                            StatePanel.showEmpty(view.getLinearErrorReload());
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        view.getLinearLoading().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        // The list keeps its earlier rows; only the error panel is shown.
                        StatePanel.showError(view.getLinearErrorReload());
                    }
                });
    }

    private void deleteChecked() {
        List<String> ids = adapter.getCheckedIds();
        // With nothing checked, no request is sent.
        if (ids.isEmpty()) {
            return;
        }
        Activity activity = view.getHostActivity();
        // The ids go as one comma-joined parameter encoded as a whole, so ids 12 and 34 become
        // 12%2C34; the body of the answer is not read.
        ApiClient.get(activity, "collect/delete?token=" + Uri.encode(LoginChecker.getToken(activity))
                + "&ids=" + Uri.encode(TextUtils.join(",", ids)), JsonObject.class, new ApiClient.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                // Reloads as a refresh so the counts and check boxes follow the server's list,
                // without showing the loading panel.
                loadCollect(70001);
            }

            @Override
            public void onFailure(Exception e) {
                StatePanel.showError(view.getLinearErrorReload());
            }
        });
    }
}
