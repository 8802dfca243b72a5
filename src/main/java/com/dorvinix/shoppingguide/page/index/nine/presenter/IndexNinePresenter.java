package com.dorvinix.shoppingguide.page.index.nine.presenter;

/**
 * The 9.9 tab: loadData takes 70002 for the first load and 70001 for a refresh.
 */
public interface IndexNinePresenter {
    void loadData(int loadType);

    /**
     * Called for the refresh load type.
     */
    void refreshData();
}
