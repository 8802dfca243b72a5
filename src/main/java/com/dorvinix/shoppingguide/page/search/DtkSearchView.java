/*
 * Adds the search page's own views to the title-bar views: the hot, category and history tag
 * groups with their containers, the clear-history control, the related-word panel and its list,
 * and the host intent.
 */
package com.dorvinix.shoppingguide.page.search;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Views the search page hands to its presenter.
 */
public interface DtkSearchView extends AllSearchView {
    Intent getHostIntent();

    LinearLayout getHotListContainer();

    LinearLayout getCategoryListContainer();

    LinearLayout getHistoryListContainer();

    TagFlowLayout getHotFlowLayout();

    TagFlowLayout getCategoryFlowLayout();

    TagFlowLayout getHistoryFlowLayout();

    LinearLayout getClearHistoryContainer();

    RelativeLayout getRelativeWordLayout();

    ListView getRelativeWordListView();
}
