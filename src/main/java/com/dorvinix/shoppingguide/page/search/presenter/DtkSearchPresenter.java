/*
 * Defines the search page's calls: resuming, loading its lists, binding views, and searching one
 * keyword.
 */
package com.dorvinix.shoppingguide.page.search.presenter;

import com.dorvinix.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * The search page.
 */
public interface DtkSearchPresenter {
    void onResume();

    void loadData();

    void initViews();

    void searchKeyword(Goods_Search_Hot_New keyword);
}
