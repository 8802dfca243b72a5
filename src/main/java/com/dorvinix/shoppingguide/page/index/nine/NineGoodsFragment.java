package com.dorvinix.shoppingguide.page.index.nine;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvinix.shoppingguide.page.index.home.HomeCategoryFragment;

/**
 * A page of the 9.9 tab: the category page listing only the category's 9.9 goods, with the 9.9
 * tab's own float counter and to-top views.
 */
public class NineGoodsFragment extends HomeCategoryFragment {

    /**
     * The HomeCategoryFragment instance serves only to build the arguments, so a 9.9 page gets the
     * same arguments as a category page.
     */
    public static NineGoodsFragment newInstance(String cName, int cID) {
        NineGoodsFragment fragment = new NineGoodsFragment();
        fragment.setArguments(HomeCategoryFragment.newInstance(cName, cID).getArguments());
        return fragment;
    }

    /**
     * The 9.9 tab's own pull refreshes its pages (while its app bar is fully open).
     */
    @Override
    protected void initViews() {
        super.initViews();
        getSwipeLayout().setRefreshEnabled(false);
    }

    @Override
    public String getPageKey() {
        // The suffix keeps this key apart from a plain category page with the same name and id.
        return super.getPageKey() + "&nine=1";
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        // These are static getters of IndexNineNewFragment, so every page of the 9.9 tab drives
        // the same float views rather than views of its own layout.
        return IndexNineNewFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexNineNewFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return IndexNineNewFragment.getCurrentNumText();
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return IndexNineNewFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexNineNewFragment.getFloatBtnToTopLayout();
    }
}
