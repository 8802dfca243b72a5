package com.dorvinix.shoppingguide.page.favorite.presenter;

/**
 * The favourites tab: loadCollect takes 70002 for the first load and 70001 for a refresh.
 */
public interface CollectPresenter {
    void initData();

    /**
     * 70002 shows the loading panel; 70001 relies on the swipe refresh spinner.
     */
    void loadCollect(int loadType);
}
