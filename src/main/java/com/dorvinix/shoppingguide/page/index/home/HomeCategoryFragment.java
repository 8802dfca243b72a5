/*
 * Shows one home-page category as a two-column goods grid with pull-to-refresh, loading and error
 * views, and reports page visits. newInstance stores the category id and name as arguments,
 * initRootView inflates the layout and reads them back, and onCreateView binds the views.
 * initViews sets up the grid and then calls lazyLoad, which starts the GoodsListPagePresenter only
 * once the page is both visible and has views. The presenter then reaches the views through the
 * getters, several of which return float-button views held statically by IndexHomeFragment.
 */
package com.dorvinix.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dorvinix.shoppingguide.page.index.home.presenter.GoodsListPagePresenter;
import com.dorvinix.shoppingguide.page.index.home.presenter.PagePresenter;
import com.dorvinix.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorvinix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.dorvinix.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.dorvinix.shoppingguide.util.PageStatHelper;
import com.dorvinix.shoppingguide.util.common.LogUtil;
import com.dorvinix.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 首页 - 类目
 */
public class HomeCategoryFragment extends BaseFragment
        implements OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, GoodsListPageViews {

    /**
     * Filled by the view binder in onCreateView and set back to null in onDestroyView, so these
     * are only usable while the view exists.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;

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

    /**
     * Created in initViews; lazyLoad reads its first visible position.
     */
    private GridLayoutManager layoutManager;

    private PagePresenter presenter;

    /**
     * Kept as "" when the argument is missing or empty, so the page key and the stats name start
     * out as text rather than null.
     */
    private String categoryId = "";
    private String categoryName = "";

    /**
     * 获取HomeCategoryFragment
     *
     * @param cName 类目名称
     * @param cID   类目ID
     * @return HomeCategoryFragment
     */
    public static HomeCategoryFragment newInstance(String cName, int cID) {
        Bundle args = new Bundle();
        // The int id travels as text, for example 12 becomes "12"; concatenating a null name
        // yields the text "null".
        args.putString("category_id", cID + "");
        args.putString("category_name", cName + "");

        HomeCategoryFragment fragment = new HomeCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void lazyLoad() {
        // initViews sets isViewCreated and then calls this method, so a call made before the views
        // exist returns without touching the presenter or the list.
        if (!isUserVisible || !isViewCreated) {
            return;
        }
        presenter.setPage(1);

        // A list with no adapter has never been filled, so the presenter prepares, loads and
        // fetches the page with code 70002, where onRefresh passes 70001.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.prepareData();
            presenter.loadData();
            presenter.loadPage(70002);
        } else {
            // An existing list keeps its content and only overwrites the page just set to 1 with
            // the first visible position, for example 6 when item 6 is at the top; when nothing is
            // laid out the manager reports -1.
            presenter.setPage(layoutManager.findFirstVisibleItemPosition());
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(
                getActivity().getApplicationContext(),
                10005,
                5));
        // The listener is in place before lazyLoad can start the first load.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category,
                container, false);
        // These keys match the ones newInstance writes.
        String tempCategoryId = getArguments().getString("category_id");
        if (!TextUtils.isEmpty(tempCategoryId)) {
            categoryId = tempCategoryId;
        }
        String tempCategoryName = getArguments().getString("category_name");
        if (!TextUtils.isEmpty(tempCategoryName)) {
            categoryName = tempCategoryName;
        }
        LogUtil.debug("IndexTodayCategoryFragment_initRootView--categoryID-->" + categoryId);
        LogUtil.debug("IndexTodayCategoryFragment_initRootView--categoryName-->" + categoryName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view the base class returns, so the bound fields are null until this
        // line.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initPresenter() {
        presenter = new GoodsListPagePresenter(this);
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
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getPageKey() {
        // The category id text from the arguments, or "" when none was given.
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        // These float-button views come from IndexHomeFragment's static getters, the same ones
        // HomePickFragment returns.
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
    public void onItemClick(int position) {

    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearError() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }


    @Override
    public View getDividerView() {
        return IndexHomeFragment.getViewCutLine();
    }

    @Override
    public void onRefresh() {
        presenter.loadPage(70001);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // End events are sent only when the base class has flagged the page as started; the Baidu
        // end uses the same categoryName as the start in onVisible.
        if (isPageStarted) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(hostActivity.getApplicationContext(), categoryName);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The in-house agent gets the name with the "首页列表_" prefix, while the Baidu service and
        // PageStatHelper get the bare category name.
        StatAgent.onPageStart("首页列表_" + categoryName);
        StatService.onPageStart(hostActivity.getApplicationContext(), categoryName);
        PageStatHelper.recordPage(getContext(), categoryName);
    }

}
