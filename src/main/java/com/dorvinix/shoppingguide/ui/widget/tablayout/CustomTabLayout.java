/*
 * Shows a pager's page titles as a horizontal, scrollable row of TextViews. setViewPager must come
 * first, because notifyDataSetChanged reads the pager's adapter. It registers this view as the
 * pager's page listener and builds one tab per page. A tab tap sets the pager's current item. The
 * resulting onPageSelected restyles every tab and scrolls to the chosen tab.
 */
package com.dorvinix.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app551103.R;
import com.dorvinix.shoppingguide.util.common.DensityUtil;

/**
 * A strip of the pager's page titles: it marks the current one, follows the pager and switches it
 * on a tap.
 */
public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    /**
     * Sizes in sp; both default to 14, and setTabTextSize only takes effect at the next
     * onPageSelected.
     */
    private float selectedTextSize = 14, unselectedTextSize = 14;
    /**
     * Pixels added to the selected tab's left edge when scrolling to it.
     */
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabTextSize(float selectedSp, float unselectedSp) {
        selectedTextSize = selectedSp;
        unselectedTextSize = unselectedSp;
    }

    public void setScrollOffset(int offsetPx) {
        scrollOffset = offsetPx;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Removing first means repeated calls register this view only once.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Rebuilds every tab from the adapter, so call it again after the adapter's page count or
        // titles change.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(DensityUtil.dp2px(10), 0, DensityUtil.dp2px(10), 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Styles the tab of the page already showing, since no page-change event comes for it.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // Every tab is updated, so the previous selection loses its style in the same pass.
            tab.setSelected(i == position);
            tab.setTextSize(i == position ? selectedTextSize : unselectedTextSize);
            tab.setTextColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
        }
        // Skips the scroll when the position has no tab, for example before the tabs are rebuilt.
        if (position < tabsContainer.getChildCount()) {
            // For example, a tab at left 900 with an offset of -300 scrolls to 600. The scroll
            // view limits the result to its scrollable range.
            smoothScrollTo(tabsContainer.getChildAt(position).getLeft() + scrollOffset, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
