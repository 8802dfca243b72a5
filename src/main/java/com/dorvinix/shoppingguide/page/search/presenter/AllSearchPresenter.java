/*
 * Declares the results title bar's actions: wiring its inputs, searching a keyword, and searching
 * one after placing it in the edit text.
 */
package com.dorvinix.shoppingguide.page.search.presenter;

import com.dorvinix.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * The results page's title bar.
 */
public interface AllSearchPresenter {
    void loadData();

    void searchKeyword(Goods_Search_Hot_New keyword);

    void searchClipboardKeyword(Goods_Search_Hot_New keyword);
}
