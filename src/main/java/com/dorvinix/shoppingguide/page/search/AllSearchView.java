package com.dorvinix.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvinix.shoppingguide.ui.widget.CleanableEditText;

/**
 * Views the results page's title bar hands to its presenter.
 */
public interface AllSearchView {
    /**
     * AllSearchPresenterImpl casts this to SearchResultActivity.
     */
    Activity getHostActivity();

    CleanableEditText getSearchEditText();

    LinearLayout getSearchKeywordTvContainer();

    /**
     * Shows the keyword last searched.
     */
    TextView getSearchKeywordTextView();

    LinearLayout getRightIconContainer();
}
