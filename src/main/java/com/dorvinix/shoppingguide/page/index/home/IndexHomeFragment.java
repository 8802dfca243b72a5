/*
 * Runs the home tab. inflateLayout looks up the pager, category popup and floating buttons into
 * static fields, and ButterKnife then binds the title, tab strip, error and floating-ad views.
 * initView wires listeners and calls IndexHomePresenter for the search hint, categories, floating
 * ad and error reload. toggleTodayPop opens and closes the category grid with animations,
 * deployState records which, and a tapped cell moves the pager to that index. The static fields
 * let applyPushedCategory and handleBackKey work without an instance. initPresenter must run
 * before initView.
 */
package com.dorvinix.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app551103.R;
import com.dorvinix.shoppingguide.storage.push.CategoryIdHolder;
import com.dorvinix.shoppingguide.model.db.Today_Classify;
import com.dorvinix.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.dorvinix.shoppingguide.page.index.aindex.IndexActivity;
import com.dorvinix.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.dorvinix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dorvinix.shoppingguide.ui.widget.DragFloatView;
import com.dorvinix.shoppingguide.ui.widget.HackyViewPager;
import com.dorvinix.shoppingguide.ui.widget.MyGridView;
import com.dorvinix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dorvinix.shoppingguide.util.PageStatHelper;
import com.dorvinix.shoppingguide.util.common.DensityUtil;
import com.dorvinix.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.b.i;

import java.util.List;

public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeViews {
    /**
     * Assigned in inflateLayout and used by applyPushedCategory and goToPage; being static, it
     * holds the pager of the most recently inflated layout.
     */
    public static HackyViewPager viewPager;
    private static MyGridView gridTodayDeployPop;
    private static LinearLayout layoutTodayPop;
    private static TextView tvTodayChoseType;
    private static TextView tvFloatNumCurrent, tvFloatNumTotal;
    private static ImageView imgTodayDeploy;
    private static View viewPopClose;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearTitleTodayNew;
    /**
     * toggleTodayPop calls reset on rotateAnim before replacing it, so rotateAnim must already
     * hold an animation; the deploy click listener in initView loads one just before the first
     * open.
     */
    private static Animation rotateAnim, popAnim, popDismissAnim;
    private static View viewCutLine;
    /**
     * Set by applyPushedCategory and cleared in onDestroyView(). It is true only while a push-driven page jump
     * is being applied.
     */
    public static boolean pendingPush = false;
    /**
     * Created by initPresenter. Being static, every instance and every static method shares
     * whichever presenter was created last.
     */
    private static  IndexHomePresenter presenter;
    /**
     * These package-private fields are filled by IndexHomeFragment$$ViewBinder during
     * ButterKnife.bind and set back to null by its unbind.
     */
    @Bind(R.id.linear_title_search_bac) LinearLayout linearTitleSearchBac;
    @Bind(R.id.tv_search_keyword) TextView tvTitleSearchDesc;
    @Bind(R.id.linear_title_foot) LinearLayout linearTitleFoot;
    @Bind(R.id.linear_today_deploy) LinearLayout linearTodayDeploy;
    @Bind(R.id.tab) FrameLayout tab;
    @Bind(R.id.linear_tab) LinearLayout linearTab;
    @Bind(R.id.linear_tab_pick) LinearLayout linearTabPick;
    @Bind(R.id.tv_tab_pick) TextView tvTabPick;
    @Bind(R.id.image_error_reminder) ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder) TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload) Button btnErrorReload;
    @Bind(R.id.linear_error_reload) LinearLayout linearErrorReload;
    @Bind(R.id.drag_float_view_index_ad) DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close) LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad) ImageView imageFloatContent;
    @Bind(R.id.view_cut_line_indicator) View viewCutLineIndicator;
    // 0: category popup collapsed, 1: category popup expanded
    private static int deployState;
    /**
     * Inflated inside initView into the tab frame, so it stays null until initView has run.
     */
    private CustomTabLayout tabLayout;
    /**
     * Told true from onVisible and false from onInvisible; both calls are skipped while it is
     * null.
     */
    private VisibilityListener visibilityListener;

    /**
     * The static getters return null until inflateLayout has run.
     */
    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatNumCurrent() {
        return tvFloatNumCurrent;
    }

    public static TextView getTvFloatNumTotal() {
        return tvFloatNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * Needs initPresenter to have run first, because presenter is static and starts out null.
     */
    public static void reloadTodayList() {
        presenter.loadTodayClassify();
    }

    /**
     * Callback for the fragment's visibility changes, reached through visibilityListener.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    /**
     * Acts only once the popup layout exists and IndexActivity.fromPush is set. It closes the
     * popup, picks the last category whose cid, as a string, equals CategoryIdHolder's id, and
     * animates the pager there; with no match the index stays 0. Example: cids 3, 7, 9 with held
     * id "7" give index 1, while "-1", as left by onDestroyView, gives 0.
     */
    public static void applyPushedCategory() {
        pendingPush = layoutTodayPop != null && IndexActivity.fromPush;
        if (pendingPush) {
            toggleTodayPop(false);
            // The presenter's shared list; the size log on the next line needs it to be non-null.
            List<Today_Classify> todayClassifyList = IndexHomePresenter.todayClassifyList;
            LogUtil.print("push-todayClassifyList-->" + todayClassifyList.size());
            int catIndex = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String catId = CategoryIdHolder.getCategoryId();
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    if (("" + todayClassifyList.get(i).getCid()).equals(catId)) {
                        catIndex = i;
                    }
                }
            }
            LogUtil.print("push-currentPage-->" + catIndex);
            // Clearing the flag makes a repeat call do nothing until a new push sets it again.
            IndexActivity.fromPush = false;
            viewPager.setCurrentItem(catIndex, true);
        }
    }

    /**
     * Closes the popup first, which does nothing when it is already hidden, then smooth-scrolls to
     * the page.
     */
    private void goToPage(int position) {
        toggleTodayPop(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * For the back key, returns true after closing an open popup and false when none is shown,
     * leaving the key to the caller; any other key code returns true. layoutTodayPop must already
     * be inflated, or isShown dereferences null.
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layoutTodayPop.isShown()) {
                toggleTodayPop(false);
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Asks the presenter to fill the grid, then maps a tapped cell's position straight to the
     * pager index, so grid order must match page order. A tap also hides the floating button
     * group.
     */
    private void initTodayGrid() {
        presenter.showClassifyGrid();
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                goToPage(position);
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Calls i.a with this click's key and label, closes the popup, then leaves navigation to
     * presenter.toSearch.
     */
    private void onSearchClick() {
        i.a(activity, "linear_click_index_to_search", "index_to_search");
        toggleTodayPop(false);
        presenter.toSearch();
    }

    /**
     * Follows the same steps as onSearchClick, but starts BrowseGoodsActivity directly instead of
     * going through the presenter.
     */
    private void openFootprint() {
        i.a(activity, "linear_click_index_to_foot", "index_to_foot");
        toggleTodayPop(false);
        Intent intent = new Intent(getActivity(), BrowseGoodsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Stores the tag under the key "tag" in the fragment arguments, which Android keeps when it
     * re-creates the fragment.
     */
    public static IndexHomeFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With show true it rotates the arrow from 0 to 180, shows the popup with the grid's pop-in
     * animation and the label, sets deployState to 1 and hides the floating buttons. With show
     * false it acts only if the popup is shown. It then plays the reverse rotation and the grid's
     * dismiss animation, whose listener hides the label at its start and the popup at its end. The
     * layout therefore stays visible while the grid animates out, even though deployState drops to
     * 0 at once.
     */
    private static void toggleTodayPop(boolean show) {
        if (show) {
            rotateAnim.reset();
            rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateAnim);
            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(popAnim);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            deployState = 1;
            relativeFloatBtn.setVisibility(View.GONE);
        } else {
            if (layoutTodayPop.isShown()) {
                rotateAnim.reset();
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(rotateAnim);
                popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeployPop.startAnimation(popAnim);
                popDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Makes the close area clickable again once the dismiss animation has
                        // finished.
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                deployState = 0;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.print("IndexTodayNewsFragment_onResume---->");
    }

    /**
     * Passes this as the IndexHomeViews the presenter works through. It must run before initView,
     * initTodayGrid and reloadTodayList, which all call the static presenter.
     */
    @Override
    public void initPresenter() {
        presenter = new IndexHomePresenter(this);
    }

    /**
     * Left empty; loading starts from initView instead.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Calls i.b with the class name plus a page suffix, records the page with PageStatHelper, then
     * notifies the listener.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        i.b(getClass().getSimpleName() + "_首页");
        PageStatHelper.recordPage(getActivity(), "首页");
        LogUtil.print("IndexTodayNewsFragment_onVisible--START-->" + "tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        // i.d is only called once the base class reports the view created, so an invisible
        // callback before inflation skips it.
        if (isViewCreated) {
            i.d();
            LogUtil.print("IndexTodayNewsFragment_onInvisible--END-->" + "tab_today");
        }
    }

    @Override
    public MyGridView getTodayDeployGrid() {
        return gridTodayDeployPop;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens after the base class inflates, so @Bind fields are null before this and
        // again after onDestroyView() unbinds them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.print("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public TextView getTitleSearchDesc() {
        return tvTitleSearchDesc;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public ImageView getImageFloatContent() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View getViewCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    protected void initView() {
        tab.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        int scrollOffset = DensityUtil.dp2px(28.0);
        tabLayout.setScrollOffset(-scrollOffset);
        // These presenter calls run before any of the listeners below is registered.
        presenter.loadSearchHint();
        presenter.loadTodayClassify();
        presenter.loadFloatAd();
        presenter.setupErrorReload();
        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);
        // Reset here because deployState is static and may still hold 1 from an earlier view.
        deployState = 0;
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleTodayPop(false);
            }
        });
        layoutTodayPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleTodayPop(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loaded here because toggleTodayPop resets rotateAnim before loading its own, and
                // that reset needs a non-null value on the very first open.
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(rotateAnim);
                // A collapsed popup refills its grid through initTodayGrid on every open; an
                // expanded one closes and the pager is made non-focusable.
                if (deployState == 0) {
                    initTodayGrid();
                    toggleTodayPop(true);
                } else if (deployState == 1) {
                    toggleTodayPop(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is the page linearTabPick jumps to, so its label takes
                // color_goods_detail_name_lab there and color_big_title on any other page.
                if (position == 0){
                    int textColor = getContext().getResources().getColor(R.color.color_goods_detail_name_lab);
                    tvTabPick.setTextColor(textColor);
                } else {
                    int textColor = getContext().getResources().getColor(R.color.color_big_title);
                    tvTabPick.setTextColor(textColor);
                }
            }
        });
        linearTabPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the tab strip back to its start before moving the pager to page 0.
                tabLayout.scrollTo(0, 0);
                goToPage(0);
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * Every call overwrites the static fields, so when several instances exist they point at the
     * last layout inflated.
     */
    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The static views are looked up by hand here, unlike the @Bind fields. They must exist
        // before initView registers listeners on them.
        rootView = inflater.inflate(R.layout.fragment_index_home, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        tvFloatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public Fragment getFragmentHost() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        CategoryIdHolder.setCategoryId("-1");
        pendingPush = false;
        LogUtil.print("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearFloatClose() {
        return linearFloatClose;
    }

    /**
     * Dispatches clicks from the two title areas registered in initView; clicks from any other
     * view id are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_title_search_bac:
                onSearchClick();
                break;
            case R.id.linear_title_foot:
                openFootprint();
                break;
        }
    }
}
