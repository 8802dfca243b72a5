/*
 * Hosts a search page that hands data loading and searching to AllSearchPresenterImpl, which
 * reaches the bound widgets through the AllSearchView getters. Views are bound in onCreateView and
 * released in onDestroyView. initViews wires the back button and calls lazyLoad, which asks the
 * presenter to load whenever the page is visible and its views exist. onStart and onResume also
 * compare the clipboard text with the last stored keyword; for new text they offer a dialog whose
 * positive button searches it. The clipboardCheckPending flag ties onStart, onResume and
 * onInvisible together to decide when that check repeats.
 */
package com.dorvinix.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app551103.R;
import com.dorvinix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dorvinix.shoppingguide.page.search.presenter.AllSearchPresenter;
import com.dorvinix.shoppingguide.page.search.presenter.AllSearchPresenterImpl;
import com.dorvinix.shoppingguide.storage.prefs.LastSearchStore;
import com.dorvinix.shoppingguide.ui.fragment.base.BaseFragment;
import com.dorvinix.shoppingguide.ui.widget.CleanableEditText;
import com.dorvinix.shoppingguide.ui.widget.dialog.ConfirmDialog;
import com.dorvinix.shoppingguide.util.system.ClipboardUtils;
import com.dorvinix.shoppingguide.util.system.KeyboardUtils;
import com.xckj.stat.sdk.agent.StatAgent;

public class AllSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnLoadMoreListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, AllSearchView {
    private static String TAG = AllSearchFragment.class.getSimpleName();
    private AllSearchPresenter presenter;

    /**
     * Set in onStart and cleared in onInvisible; onResume rechecks the clipboard only while it is
     * true.
     */
    private boolean clipboardCheckPending = false;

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
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;

    /**
     * 检查剪切板关键词是否是新词，如果不是：离开时就再复制也无法弹出确认窗口
     * 如果是新词：弹出确认框让用户确定是否使用新取得的剪切板关键词
     */

    private void checkClipboardKeyword() {
        String lastSearchKeyword = LastSearchStore.getLastKeyword();
        String clipboardKeyword = ClipboardUtils.getClipboardText();
        // A dialog appears only for clipboard text that is non-null, non-empty and different from
        // the stored keyword. The text is saved right after, so the same text never prompts twice.
        // With stored "shoes" and clipboard "bag", the dialog shows and "bag" is stored; the next
        // check finds them equal and does nothing.
        if (!lastSearchKeyword.equals(clipboardKeyword) && clipboardKeyword != null &&
                !clipboardKeyword.equals("")) {
            showSearchConfirmDialog(clipboardKeyword);
            LastSearchStore.saveLastKeyword(clipboardKeyword);
        }
    }

    /**
     * The tag goes into the argument bundle, which Android keeps when it recreates the fragment.
     */
    public static AllSearchFragment newInstance(String categoryTag) {
        Bundle args = new Bundle();
        args.putString("category_tag", categoryTag);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 显示搜索确认对话框
     *
     * @param searchKeyword 搜索关键词
     */
    private void showSearchConfirmDialog(final String searchKeyword) {
        if (hostActivity != null) {
            String originKeyword = "" + searchKeyword + "";
            SpannableString spannableString = new SpannableString(originKeyword);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("")), 6,
                    originKeyword.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder =
                    new ConfirmDialog.ConfirmDialogBuilder(hostActivity);
            confirmDialogBuilder.setMessage(spannableString);
            confirmDialogBuilder.setPositiveButton("", new DialogInterface
                    .OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Accepting builds the same kind of item that setKeywordAndSearch builds: act
                    // 1, with name and describe both set to the text. It passes the item to
                    // searchClipboardKeyword rather than searchKeyword.
                    Goods_Search_Hot_New goodsSearchHotNew = new Goods_Search_Hot_New();
                    goodsSearchHotNew.setAct(1);
                    goodsSearchHotNew.setName(searchKeyword);
                    goodsSearchHotNew.setDescribe(searchKeyword);
                    if (presenter != null) {
                        presenter.searchClipboardKeyword(goodsSearchHotNew);
                    }
                }
            });
            // Declining only closes the dialog; the text stays stored, so it is not offered again.
            confirmDialogBuilder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            confirmDialogBuilder.create().show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart has just checked and set the flag, so this is a second check right after it.
        // Because that first check stored any new text, this one prompts only if the clipboard
        // changed in between.
        if (clipboardCheckPending) {
            checkClipboardKeyword();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the stat page only when one was started, pairing with StatAgent.pageStart in
        // onStart.
        if (isPageStarted) {
            StatAgent.pageEnd();
        }
        // Clearing the flag stops onResume from checking until onStart sets it again.
        clipboardCheckPending = false;
    }

    @Override
    protected void lazyLoad() {
        // Nothing records a finished load, so every call with both conditions true asks the
        // presenter to load again.
        if (isUserVisible && isViewCreated) {
            presenter.loadData();
        }
    }

    /*绑定监听事件*/
    @Override
    protected void initViews() {
        //标题栏返回按钮
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit text may already be null after unbind, so the keyboard is hidden only
                // when it still exists.
                if (edtSearchKeyword != null) {
                    KeyboardUtils.hideKeyboard(edtSearchKeyword, 0);
                }
                hostActivity.finish();
            }
        });
        // Marking the view as created before calling lazyLoad lets loading start here when the
        // page is already visible.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new AllSearchPresenterImpl(this);
    }

    public String getInputKeyword() {
        // Returns the trimmed text, for example "  bag " gives "bag". Returns an empty string once
        // the views are unbound.
        return edtSearchKeyword != null ? (edtSearchKeyword.getText().toString() + "").trim() : "";
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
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
        return linearRightIconSearchAll;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class has produced the root view. A missing id or a wrong
        // view type in fragment_search_all makes the binder throw here.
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
    public void onStart() {
        super.onStart();
        // The check runs before the flag is set, so this first check happens whatever value the
        // flag held before.
        checkClipboardKeyword();
        clipboardCheckPending = true;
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
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    public void setKeywordAndSearch(String keyword) {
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
            presenter.searchKeyword(goodsSearchHotNew);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so later code must check them, as the back-button
        // handler and getInputKeyword do.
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
