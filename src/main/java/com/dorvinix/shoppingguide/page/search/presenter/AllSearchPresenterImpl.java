/*
 * Wires the results page's title bar: the keyboard's search action and the search icon both search
 * the trimmed typed text. Each search adds the keyword to LastSearchStore history, shows it in the
 * keyword text view and asks the host SearchResultActivity for its goods, so the host must be that
 * activity or the cast fails.
 */
package com.dorvinix.shoppingguide.page.search.presenter;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dorvinix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dorvinix.shoppingguide.page.search.AllSearchView;
import com.dorvinix.shoppingguide.page.search.SearchResultActivity;
import com.dorvinix.shoppingguide.storage.prefs.LastSearchStore;

/**
 * The results page's title bar: the edit text and the search icon search a new keyword, whose
 * results the page shows.
 */
public class AllSearchPresenterImpl implements AllSearchPresenter {
    private final AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    /**
     * The search action of the keyboard and the search icon search the typed text; an empty text
     * searches nothing.
     */
    @Override
    public void loadData() {
        view.getSearchEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false, so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchTyped();
                    return true;
                }
                return false;
            }
        });
        view.getRightIconContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchTyped();
            }
        });
    }

    private void searchTyped() {
        // Trimmed first, so text of only spaces counts as empty and searches nothing.
        String typed = view.getSearchEditText().getText().toString().trim();
        if (!typed.isEmpty()) {
            searchKeyword(keyword(typed));
        }
    }

    /**
     * Builds a keyword with act 1 and both name and describe set to the text; it is
     * package-visible so other classes here can build keywords the same way.
     */
    static Goods_Search_Hot_New keyword(String name) {
        Goods_Search_Hot_New keyword = new Goods_Search_Hot_New();
        keyword.setAct(1);
        keyword.setName(name);
        keyword.setDescribe(name);
        return keyword;
    }

    @Override
    public void searchKeyword(Goods_Search_Hot_New keyword) {
        LastSearchStore.addHistory(keyword.getName());
        view.getSearchKeywordTextView().setText(keyword.getName());
        ((SearchResultActivity) view.getHostActivity()).showGoods(keyword.getName());
    }

    @Override
    public void searchClipboardKeyword(Goods_Search_Hot_New keyword) {
        // The edit text is filled first, so it shows the keyword being searched.
        view.getSearchEditText().setText(keyword.getName());
        searchKeyword(keyword);
    }
}
