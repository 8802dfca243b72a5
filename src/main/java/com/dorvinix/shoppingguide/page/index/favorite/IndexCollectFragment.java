/*
 * Fragment for the favourites tab. It inflates its layout, binds the widgets through ButterKnife
 * and hands itself to a CollectPresenterImpl as the CollectView. The presenter then reaches the
 * checkboxes, counters, list, refresh layout and status panels only through the getters here.
 * initView wires pull-to-refresh, sets the title and asks the presenter to set up and load. Each
 * time the tab becomes visible it reloads, checks the login state once and records a page
 * statistic. onDestroyView unbinds the views, so the getters return null between views.
 */
package com.dorvinix.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app551103.R;
import com.dorvinix.shoppingguide.page.favorite.CollectView;
import com.dorvinix.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.dorvinix.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.dorvinix.shoppingguide.page.personal.login.UserLoginActivity;
import com.dorvinix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dorvinix.shoppingguide.util.common.LogUtil;
import com.dorvinix.shoppingguide.util.common.LoginChecker;
import com.dorvinix.shoppingguide.util.PageStatHelper;
import helper.view.ViewStateHelper;

/**
 * Handles clicks on its views, refresh gestures from SwipeToLoadLayout, and the view contract the
 * presenter works against.
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, CollectView {
    /**
     * A new helper is created each time inflateLayout runs.
     */
    protected ViewStateHelper viewStateHelper;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    //    商品收藏管理
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    //    失效
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    //    全部
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    //    未登录
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;
    /**
     * Used as the page name for PageStatHelper. It holds the placeholder "Title" until initView
     * replaces it, so a visit recorded before initView runs is logged under "Title".
     */
    private String title = "Title";
    /**
     * Created in initPresenter. initView, onVisible and onRefresh all call it without a null
     * check, so initPresenter has to run before any of them.
     */
    private CollectPresenter presenter;
    /**
     * Set on the first check whatever the outcome, so the login check runs at most once per
     * fragment instance.
     */
    private boolean loginChecked = false;

    /**
     * On the first call only, this opens UserLoginActivity if the user is not logged in. For
     * example, a logged-out user's first visit opens the login screen. A second visit does
     * nothing, even if the user backed out without logging in. getActivity() is dereferenced, so
     * this must run while the fragment is attached.
     */
    private void checkLogin() {
        if (!loginChecked) {
            if (!LoginChecker.isLogin(getAppContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    /**
     * Stores the tag under the key "tag" in the fragment arguments, which Android keeps when it
     * recreates the fragment.
     */
    public static IndexCollectFragment newInstance(String tag) {
        IndexCollectFragment fragment = new IndexCollectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Getters like this one exist so CollectPresenterImpl can reach the bound views through
     * CollectView. After onDestroyView they return null.
     */
    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }

    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    /**
     * Passes this fragment as the CollectView, so the presenter's view access goes through the
     * getters in this class.
     */
    @Override
    public void initPresenter() {
        presenter = new CollectPresenterImpl(this);
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    /**
     * Flips isLoaded only once and only after a view exists. initView sets isViewCreated just
     * before calling this, so the first call from initView sets isLoaded. Later calls change
     * nothing.
     */
    @Override
    protected void lazyLoad() {
        if (!isLoaded && isViewCreated) {
            try {
                isLoaded = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    /**
     * Runs its body only if the fragment is visible to the user. Each visible pass reloads the
     * favourites with code 70001, the same code onRefresh uses, then makes the one-time login
     * check and records the page.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisibleToUser) {
            presenter.loadCollect(70001);
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            checkLogin();
            PageStatHelper.recordPage(getAppContext(), title);
        }
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    /**
     * The base class produces the root view. Binding happens here so that the fields are set from
     * that same view before it is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Depends on views already being bound and on presenter existing, since it dereferences both.
     * It sets isViewCreated before lazyLoad so that lazyLoad's guard passes. It registers this
     * fragment as the refresh listener, so pulls reach onRefresh. Its first load uses code 70002,
     * unlike the 70001 used on visibility and refresh.
     */
    @Override
    protected void initView() {
        isViewCreated = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);
        title = "我的收藏";
        tvGoodsListTitle.setText(title);
        presenter.initData();
        presenter.loadCollect(70002);
        lazyLoad();
    }

    /**
     * Inflates without attaching to the container, as a fragment's view is added to its container
     * by the fragment manager. The result goes to the base class's rootView field.
     */
    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        viewStateHelper = new ViewStateHelper();
    }

    /**
     * Unbinding after the base teardown nulls every bound field. Any presenter work that finishes
     * later sees null from the getters.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Called by SwipeToLoadLayout after initView registers this listener. It repeats the same load
     * as onVisible.
     */
    @Override
    public void onRefresh() {
        presenter.loadCollect(70001);
    }

    /**
     * Returns null while the fragment is not attached to an activity.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }
}
