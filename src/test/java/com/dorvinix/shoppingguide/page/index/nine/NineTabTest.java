/*
 * Robolectric tests of the nine tab of IndexActivity, which is opened by clicking tab_index_nine,
 * against a stub server. setUp starts that server and builds the activity. The helpers look up the
 * tab's fragment, its pager, its navigation recycler and the goods list of one page afresh on each
 * call, because these views only exist after the tab has been opened and loaded. The stub data
 * yields three categories, with "Women" and "Food" first, two goods on page 0 and one on page 2.
 */
package com.dorvinix.shoppingguide.page.index.nine;

import static com.dorvinix.shoppingguide.TestSupport.page;
import static com.dorvinix.shoppingguide.TestSupport.text;
import static com.dorvinix.shoppingguide.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app551103.R;
import com.dorvinix.shoppingguide.TestSupport;
import com.dorvinix.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NineTabTest {
    private IndexActivity activity;

    /**
     * The activity is built here, so the server must already run; the failure test stops it after
     * the activity has started but before the tab is opened.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    private Fragment nine() {
        return TestSupport.fragment(activity, IndexNineNewFragment.class);
    }

    private ViewPager pager() {
        return (ViewPager) nine().getView().findViewById(R.id.viewpager);
    }

    private RecyclerView navigation() {
        return (RecyclerView) nine().getView().findViewById(R.id.recycler_nine_new_top_navigation);
    }

    /**
     * Gives null instead of throwing while the page fragment or its view is not there yet, so
     * waitUntil conditions can call it again and again.
     */
    private RecyclerView pageList(int position) {
        Fragment page = page(nine().getChildFragmentManager(), pager(), position);
        return page == null || page.getView() == null ? null : (RecyclerView) page.getView().findViewById(R.id.swipe_target);
    }

    /**
     * The pager gets an adapter only once the tab's categories have loaded, so every test waits
     * for it before reading pages.
     */
    private void openTab() {
        activity.findViewById(R.id.tab_index_nine).performClick();
        waitUntil(() -> pager().getAdapter() != null);
    }

    @Test
    public void navigationTabsAndPagesFollowTheServersCategoriesAndAPageListsItsGoods() {
        openTab();
        // Navigation rows, tabs and pages are all built from the same three categories.
        waitUntil(() -> navigation().getChildCount() == 3);
        assertEquals("Women", text(navigation().getChildAt(0), R.id.tv_nine_nav_name));
        assertEquals("Food", text(navigation().getChildAt(1), R.id.tv_nine_nav_name));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) nine().getView().findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals(3, pager().getAdapter().getCount());
        waitUntil(() -> pageList(0) != null && pageList(0).getChildCount() == 2);
        assertEquals("Cotton Socks", text(pageList(0).getChildAt(0), R.id.tv_goods_title));
        assertEquals("Hair Clip", text(pageList(0).getChildAt(1), R.id.tv_goods_title));
    }

    @Test
    public void aNavigationTapSwitchesThePage() {
        openTab();
        waitUntil(() -> navigation().getChildCount() == 3);
        // A navigation tap sets the pager item at once; only the goods of page 2 need a wait.
        navigation().getChildAt(2).performClick();
        assertEquals(2, pager().getCurrentItem());
        waitUntil(() -> pageList(2) != null && pageList(2).getChildCount() == 1);
        assertEquals("Glass Cup", text(pageList(2).getChildAt(0), R.id.tv_goods_title));
    }

    @Test
    public void refreshIsOffWhileTheAppBarIsCollapsedAndOnWhenOpenAndARefreshReloads() {
        openTab();
        waitUntil(() -> pageList(0) != null && pageList(0).getChildCount() > 0);
        IndexNineNewFragment tab = (IndexNineNewFragment) nine();
        // Collapsing without animation drives the static verticalOffset below zero, and refresh is
        // then off, so setRefreshing(true) leaves the layout not refreshing.
        tab.appBarLayout.setExpanded(false, false);
        waitUntil(() -> IndexNineNewFragment.verticalOffset < 0);
        assertFalse(tab.swipeLayout.isRefreshEnabled());
        tab.swipeLayout.setRefreshing(true);
        assertFalse(tab.swipeLayout.isRefreshing());
        // Fully expanded, with offset 0, refresh is on again. A started refresh ends after the
        // reload, and the pager still has three pages.
        tab.appBarLayout.setExpanded(true, false);
        waitUntil(() -> IndexNineNewFragment.verticalOffset == 0);
        assertTrue(tab.swipeLayout.isRefreshEnabled());
        tab.swipeLayout.setRefreshing(true);
        assertTrue(tab.swipeLayout.isRefreshing());
        waitUntil(() -> !tab.swipeLayout.isRefreshing());
        assertEquals(3, pager().getAdapter().getCount());
    }

    @Test
    public void aFailedLoadShowsTheErrorPanelAndReloadRecovers() throws Exception {
        // The server is stopped after the activity started, so only the tab's own load fails; the
        // loading view turning GONE marks the end of that attempt.
        StubServer.stop();
        activity.findViewById(R.id.tab_index_nine).performClick();
        View error = nine().getView().findViewById(R.id.linear_error_reload);
        waitUntil(() -> nine().getView().findViewById(R.id.linear_loading).getVisibility() == View.GONE);
        assertTrue(error.isShown());
        // The server has to be back before reload is tapped; the reload must fill the pager with
        // the same three pages.
        TestSupport.startServer();
        nine().getView().findViewById(R.id.btn_error_reload).performClick();
        waitUntil(() -> pager().getAdapter() != null);
        assertFalse(error.isShown());
        assertEquals(3, pager().getAdapter().getCount());
    }
}
