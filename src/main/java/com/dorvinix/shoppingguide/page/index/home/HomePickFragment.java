/*
 * Shows the home page's featured list as a two-column grid with pull-to-refresh and error views,
 * and reports page visits. newInstance stores a page name, initRootView inflates the layout, and
 * onCreateView binds the views. initViews then sets up the grid and calls lazyLoad, which starts
 * the ListPagePresenter once the page is both visible and has views. Pull-to-refresh reloads the
 * presenter and also asks IndexHomeFragment and the host IndexActivity to refresh their parts. The
 * getters expose this fragment's views plus float-button views held statically by
 * IndexHomeFragment.
 */
package com.dorvinix.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app551103.R;
import com.dorvinix.shoppingguide.page.index.aindex.IndexActivity;
import com.dorvinix.shoppingguide.page.index.home.presenter.BasePagePresenter;
import com.dorvinix.shoppingguide.page.index.home.presenter.ListPagePresenter;
import com.dorvinix.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorvinix.shoppingguide.util.PageStatHelper;
import com.dorvinix.shoppingguide.util.common.LogUtil;
import com.dorvinix.shoppingguide.util.recycler.HomeSpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 首页(精选)
 */
public class HomePickFragment extends BaseFragment
        implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener,
        OnRefreshListener, ListPageViews {

    /**
     * Read from the arguments in initViews and passed to PageStatHelper on each visible event that
     * has a host activity.
     */
    private String pageName;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;

    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;

    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;

    private GridLayoutManager layoutManager;

    /**
     * Set true by lazyLoad once it gets past its guard; this flag and the two below are written
     * into the resume, pause and visibility log lines.
     */
    private boolean isOtherBuyTimerStarted = false;

    /**
     * isShowTop follows visibility: lazyLoad and onVisible set it and onInvisible clears it;
     * isLoaded is set by each lazyLoad that passes the guard.
     */
    private boolean isShowTop = false, isLoaded = false;

    private BasePagePresenter presenter;

    /**
     * 获取HomePickFragment
     */
    public static HomePickFragment newInstance(String pageName) {
        Bundle args = new Bundle();
        args.putString("page_name", pageName);

        HomePickFragment fragment = new HomePickFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->"
                + isShowTop + "_" + isOtherBuyTimerStarted);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->"
                + isShowTop + "_" + isOtherBuyTimerStarted);
    }

    @Override
    protected void lazyLoad() {
        // initViews sets isViewCreated before calling this, so an earlier call returns without
        // touching the presenter or the list.
        if (!isUserVisible || !isViewCreated) {
            return;
        }
        presenter.setPage(1);
        isOtherBuyTimerStarted = true;
        isLoaded = true;
        isShowTop = true;

        // With no adapter the list has never been filled and the presenter loads it; otherwise the
        // page set to 1 above is overwritten by the first visible position, for example 4 when
        // item 4 is at the top.
        if (recyclerNewsArrival.getAdapter() == null) {
            presenter.loadData();
        } else {
            presenter.setPage(layoutManager.findFirstVisibleItemPosition());
        }
    }

    @Override
    protected void initViews() {
        // Null when the fragment was created without a "page_name" argument.
        pageName = getArguments().getString("page_name");
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new HomeSpaceItemDecoration(
                getActivity().getApplicationContext(),
                5));

        // lazyLoad runs before the refresh listener below is registered, the reverse of the order
        // in HomeCategoryFragment.
        isViewCreated = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initPresenter() {
        presenter = new ListPagePresenter(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return IndexHomeFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexHomeFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return IndexHomeFragment.getTvFloatNumCurrent();
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return IndexHomeFragment.getTvFloatNumTotal();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexHomeFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View getDividerView() {
        return IndexHomeFragment.getViewCutLine();
    }

    /**
     * The pager callbacks have empty bodies, so the events they receive change nothing here.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onRefresh() {
        // The today list in IndexHomeFragment is reloaded along with this list, then the host's
        // onHomeListRefresh and afterHomeListRefresh run in that order; the cast requires the host
        // activity to be an IndexActivity.
        IndexHomeFragment.reloadTodayList();
        presenter.loadData();
        IndexActivity activity = (IndexActivity) getActivity();
        activity.onHomeListRefresh();
        activity.afterHomeListRefresh();
    }

    @Override
    protected void onInvisible() {
        LogUtil.debug("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->"
                + isShowTop + "_" + isOtherBuyTimerStarted);
        super.onInvisible();
        isShowTop = false;
        // Stats end only when the base class marked the page started and a host exists, using the
        // same "首页" name as the Baidu start in onVisible.
        if (isPageStarted && null != hostActivity) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(hostActivity.getApplicationContext(), "首页");
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->"
                + isShowTop + "_" + isOtherBuyTimerStarted);
        // Without a host activity no context is available for the stat calls, so isShowTop also
        // stays unchanged.
        if (null != hostActivity) {
            isShowTop = true;
            // The in-house agent gets "首页列表_精选", while Baidu gets "首页" and PageStatHelper gets the
            // pageName argument.
            StatAgent.onPageStart("首页列表_精选");
            StatService.onPageStart(hostActivity.getApplicationContext(), "首页");
            PageStatHelper.recordPage(getContext(), pageName);
        }
    }

    /**
     * Item clicks from an AdapterView are accepted but ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
