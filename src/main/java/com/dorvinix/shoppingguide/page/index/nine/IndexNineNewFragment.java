/*
 * Shows a page made of a top navigation list, a tab strip and a pager. An IndexNinePresenter
 * loads, refreshes and fills these views through the getters this fragment exposes. inflateLayout
 * builds rootView and finds the swipe layout, coordinator and app bar; initView then adds the tab
 * strip, wires pull-to-refresh and the float-button views, and starts the first load. lazyLoad
 * asks the presenter for data only when the fragment is visible, its view exists and the pager has
 * no adapter yet.
 */
package com.dorvinix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app551103.R;
import com.dorvinix.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.dorvinix.shoppingguide.page.index.nine.presenter.NinePagePresenter;
import com.dorvinix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dorvinix.shoppingguide.ui.widget.HackyViewPager;
import com.dorvinix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dorvinix.shoppingguide.util.PageStatHelper;
import com.dorvinix.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.PageStatAgent;

/**
 * 9块9
 */
public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener, IndexNineView {

    /**
     * 刷新布局
     */
    public SwipeToLoadLayout swipeLayout;
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    private CustomTabLayout tabLayout;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * These float-button views are static, so every instance shares them and they hold whatever
     * the last initView found; the static getters return null before any initView has run.
     */
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout, floatBtnToTopLayout;
    private static TextView currentNumText, totalNumText;

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    /**
     * CoordinatorLayout and AppBarLayout
     */
    public CoordinatorLayout coordinatorLayout;
    public AppBarLayout appBarLayout;

    /**
     * Last offset reported by the app bar listener; it is static, so one value is shared by all
     * instances, with 0 meaning fully expanded and negative values meaning scrolled up.
     */
    public static int verticalOffset = 0;

    IndexNinePresenter presenter;

    /**
     * Returns false for the back key and true for every other key code; the event argument is not
     * read.
     */
    public static boolean isBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    /**
     * The tag goes in through setArguments, so it survives the system recreating the fragment,
     * which a constructor argument would not.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initPresenter() {
        // Must run before lazyLoad or onRefresh, since both call the presenter without a null
        // check.
        presenter = new NinePagePresenter(this);
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be true; initView sets isViewCreated and then calls this method, so a
        // call made while hidden or before the view exists does nothing.
        if (!isVisibleToUser || !isViewCreated) {
            return;
        }
        try {
            // The adapter check keeps data from loading again once the pager has been filled. Any
            // exception here is logged, and the page is left as it was.
            if (viewpager.getAdapter() == null) {
                presenter.loadData(70002);
            }
        }catch (Exception e){
            LogUtil.error("IndexNineNewFragment-lazyLoad-error-->" + e.toString());
        }
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        // The page name is the class's simple name joined with a fixed suffix, for example
        // IndexNineNewFragment_九块九.
        PageStatAgent.onPageStart(getClass().getSimpleName() + "_九块九");

        PageStatHelper.recordPage(getActivity(), "9块9");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Resume is reported only after a page start has been recorded, as tracked by
        // isPageStarted.
        if (isPageStarted) {
            PageStatAgent.onPageResume();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields stay null until this line, so nothing may read them before the base
        // class has returned the view and binding has run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public RecyclerView getNavigationRecyclerView() {
        return recyclerNineNewNavigation;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    protected void initView() {
        // The tab strip layout is inflated without attaching, then added to indicatorBase by hand;
        // only after that can the CustomTabLayout inside it be found.
        indicatorBase.addView(LayoutInflater.from(getContext())
                .inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);
        // swipeLayout and appBarLayout are set in inflateLayout, which must run first or these calls
        // get null.
        swipeLayout.setOnRefreshListener(this);
        // Refresh starts disabled, and the offset listener below turns it on once the app bar
        // reports a non-negative offset.
        swipeLayout.setRefreshEnabled(false);
        // These lookups search rootView, and findViewById returns null for an id not in
        // fragment_index_nine_new, which would leave the matching static field null.
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        // 仅在顶部栏完全展开时允许下拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // For example, an offset of -120 turns refresh off, and a return to 0 turns it
                // back on.
                verticalOffset = offset;
                if (verticalOffset < 0) {
                    swipeLayout.setRefreshEnabled(false);
                } else if (verticalOffset >= 0) {
                    swipeLayout.setRefreshEnabled(true);
                }
            }
        });
        // The flag is set just before lazyLoad so that this call passes the isViewCreated check;
        // setting it afterwards would skip the first load.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void inflateLayout(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated without attaching; the container only supplies layout parameters, and the base
        // class places the returned view.
        rootView = layoutInflater.inflate(R.layout.fragment_index_nine_new, viewGroup, false);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public FragmentManager getChildManager() {
        // Fragments added through this child manager are nested in this fragment, so they follow
        // its lifecycle rather than the activity's.
        return getChildFragmentManager();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the @Bind fields are null, so presenter callbacks that arrive later get
        // null from getters such as getViewPager.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Refresh goes straight to the presenter, without the visibility and adapter checks that
        // lazyLoad applies.
        presenter.refreshData();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
