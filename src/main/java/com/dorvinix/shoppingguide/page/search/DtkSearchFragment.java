/*
 * Hosts a second search page that hands loading, searching and tag handling to
 * DtkSearchPresenterImpl. The presenter reads the widgets and the host activity's intent through
 * the DtkSearchView getters. Views are bound in onCreateView and released in onDestroyView.
 * initViews wires the back button and calls lazyLoad, which loads data and sets up the presenter's
 * views once, the first time the page is visible with its views created. onResume forwards to the
 * presenter on every resume, while onStart and onInvisible start and end a stat page.
 */
package com.dorvinix.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app551103.R;
import com.dorvinix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dorvinix.shoppingguide.page.search.presenter.DtkSearchPresenter;
import com.dorvinix.shoppingguide.page.search.presenter.DtkSearchPresenterImpl;
import com.dorvinix.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorvinix.shoppingguide.ui.widget.CleanableEditText;
import com.dorvinix.shoppingguide.util.system.KeyboardUtils;
import com.xckj.stat.sdk.agent.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnLoadMoreListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, DtkSearchView {
    private static String TAG = DtkSearchFragment.class.getSimpleName();

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;

    /**
     * Set once the first load has run; while it is true, lazyLoad skips loading.
     */
    private boolean dataLoaded = false;
    private DtkSearchPresenter presenter;

    public static DtkSearchFragment newInstance(String categoryTag) {
        Bundle args = new Bundle();
        args.putString("category_tag", categoryTag);
        DtkSearchFragment fragment = new DtkSearchFragment();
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
        // Forwarded on every resume, whatever dataLoaded holds.
        presenter.onResume();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the stat page only when one was started, pairing with StatAgent.pageStart in
        // onStart.
        if (isPageStarted) {
            StatAgent.pageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // first load only
        if (isUserVisible && isViewCreated && !dataLoaded) {
            // loadData runs before the presenter's initViews, and the flag is set only after both
            // return. If either call throws, the next lazyLoad call tries again.
            presenter.loadData();
            presenter.initViews();
            dataLoaded = true;
        }
    }

    /* 绑定监听事件 */
    @Override
    protected void initViews() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit text may already be null after unbind, so the keyboard is hidden only
                // when it still exists. finish then closes the whole host activity.
                if (edtSearchKeyword != null) {
                    KeyboardUtils.hideKeyboard(edtSearchKeyword, 0);
                }
                hostActivity.finish();
            }
        });
        // Marking the view as created before calling lazyLoad lets the first load start here when
        // the page is already visible.
        isViewCreated = true;

        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // The presenter keeps this fragment as its view and reaches the widgets through the
        // getters below.
        presenter = new DtkSearchPresenterImpl(this);
    }

    public String getInputKeyword() {
        // Returns the trimmed text of the edit box, for example "  bag " gives "bag". Returns an
        // empty string once the views are unbound.
        return edtSearchKeyword != null ? (edtSearchKeyword.getText().toString() + "").trim() : "";
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public Intent getHostIntent() {
        // Requires an attached host activity and returns the intent that started that activity.
        return hostActivity.getIntent();
    }

    @Override
    public CleanableEditText getSearchEditText() {
        // These getters return bound fields, which are null before onCreateView binds them and
        // after onDestroyView unbinds them.
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getSearchKeywordTvContainer() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getSearchKeywordTextView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightIconContainer() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getHotListContainer() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryListContainer() {
        return linearCategoryList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class has produced the root view. A missing id or a wrong
        // view type in fragment_search_dtk makes the binder throw here.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getHistoryListContainer() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getClearHistoryContainer() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getRelativeWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelativeWordListView() {
        return list_relative_search_word;
    }


    @Override
    public void onStart() {
        super.onStart();
        StatAgent.pageStart(TAG);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState) {
        // With attachToRoot false, the container only supplies layout parameters and the framework
        // adds the view itself.
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    public void setKeywordAndSearch(String keyword) {
        // Null or empty keywords are ignored, with no change to the UI.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New goodsSearchHotNew = new Goods_Search_Hot_New();
            goodsSearchHotNew.setAct(1);
            goodsSearchHotNew.setName(keyword);
            goodsSearchHotNew.setDescribe(keyword);

            // The keyword fills both the edit text and the text view, and the cursor moves to its
            // end, for example index 3 for "bag". The views must be bound and initPresenter must
            // have run, since none of these is null-checked.
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            edtSearchKeyword.setSelection(keyword.length());

            // The item built above has act 1 and uses the keyword as both name and describe.
            presenter.searchKeyword(goodsSearchHotNew);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The generated binder nulls the bound fields here, and getInputKeyword and the
        // back-button handler check for that.
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
