package com.dorvinix.shoppingguide.page.index.home.presenter;

/**
 * A plain list page.
 */
public interface BasePagePresenter {
    /**
     * setPage gives the list's place; loadData starts its loading.
     */
    void setPage(int page);

    void loadData();
}
