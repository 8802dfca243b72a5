package com.dorvinix.shoppingguide.page.index.home.presenter;

/**
 * A goods list page: loadPage takes 70002 for the first load and 70001 for a refresh.
 */
public interface PagePresenter {
    void setPage(int page);

    void prepareData();

    void loadData();

    /**
     * Callers pass 70002 or 70001; no other load type is named.
     */
    void loadPage(int loadType);
}
