/*
 * Robolectric tests that drive the home tab of IndexActivity against a stub server. Each test
 * starts the server in setUp, then starts the activity through TestSupport.startIndex or
 * Robolectric directly. It then clicks, touches or sends intents, and checks the views and the
 * static IndexHomeFragment.viewPager. The home fragment is taken as the first fragment of the
 * activity's fragment manager, and its pages are taken from that fragment's child fragment
 * manager. Counts and titles such as six pages, "Women" at position 1 and "Food" at 3 come from
 * the stub server's data, so they change with it.
 */
package com.dorvinix.shoppingguide.page.index.home;

import static com.dorvinix.shoppingguide.TestSupport.page;
import static com.dorvinix.shoppingguide.TestSupport.shown;
import static com.dorvinix.shoppingguide.TestSupport.startNext;
import static com.dorvinix.shoppingguide.TestSupport.text;
import static com.dorvinix.shoppingguide.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app551103.R;
import com.dorvinix.shoppingguide.TestSupport;
import com.dorvinix.shoppingguide.page.detail.GoodsDetailActivity;
import com.dorvinix.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.dorvinix.shoppingguide.page.index.aindex.IndexActivity;
import com.dorvinix.shoppingguide.page.search.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * Set only by start; kept so a test can send a new intent to the running activity, as
     * aPushLandsOnItsCategoryOnce does.
     */
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    /**
     * The server must run before any activity starts, because the activity loads its data on
     * start; the failure test stops it again on purpose.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    private void start(Intent intent) {
        controller = TestSupport.startIndex(intent);
        activity = controller.get();
    }

    /**
     * Assumes the home fragment sits at index 0 of the fragment list; get(0) throws if no fragment
     * has been added yet.
     */
    private View home() {
        return activity.getSupportFragmentManager().getFragments().get(0).getView();
    }

    /**
     * page looks the pager's fragment up in the home fragment's child manager, so it reads the
     * static pager that the current activity filled.
     */
    private Fragment homePage(int position) {
        return page(activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager(),
                IndexHomeFragment.viewPager, position);
    }

    @Test
    public void pagesAndTabsFollowTheServersCategories() {
        start(null);
        // Page 0 must be the pick page and page 1 a category page titled "Women", out of six pages
        // in all.
        assertEquals(6, IndexHomeFragment.viewPager.getAdapter().getCount());
        assertEquals("Women", IndexHomeFragment.viewPager.getAdapter().getPageTitle(1));
        assertTrue(homePage(0) instanceof HomePickFragment);
        assertTrue(homePage(1) instanceof HomeCategoryFragment);
        // The tab strip's first child holds one view per page, so tab i maps to pager item i;
        // clicking tab 4 both moves the pager and marks that tab selected.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home().findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        assertEquals(6, tabs.getChildCount());
        tabs.getChildAt(4).performClick();
        assertEquals(4, IndexHomeFragment.viewPager.getCurrentItem());
        assertTrue(tabs.getChildAt(4).isSelected());
        // With another tab selected, the pick tab's label must show the plain title colour;
        // clicking its container then brings the pager back to item 0.
        int pickColor = ((TextView) home().findViewById(R.id.tv_tab_pick)).getCurrentTextColor();
        assertEquals(activity.getResources().getColor(R.color.color_big_title), pickColor);
        home().findViewById(R.id.linear_tab_pick).performClick();
        assertEquals(0, IndexHomeFragment.viewPager.getCurrentItem());
    }

    @Test
    public void aFailedLoadShowsTheErrorPanelAndReloadRecovers() throws Exception {
        // Stopping the server before the activity is built makes the first load fail, so the pager
        // gets no adapter and the error panel shows.
        StubServer.stop();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        waitUntil(() -> home().findViewById(R.id.linear_error_reload).isShown());
        assertEquals(null, IndexHomeFragment.viewPager.getAdapter());
        // The server has to be back before reload is tapped; the panel must hide once the reload
        // has set the adapter.
        TestSupport.startServer();
        home().findViewById(R.id.btn_error_reload).performClick();
        waitUntil(() -> IndexHomeFragment.viewPager.getAdapter() != null);
        assertFalse(home().findViewById(R.id.linear_error_reload).isShown());
        assertEquals(6, IndexHomeFragment.viewPager.getAdapter().getCount());
    }

    @Test
    public void aGridCellOpensItsPageAndClosesThePopup() {
        start(null);
        // Opening the popup fills its grid with one cell per page, so grid position 3 ("Food")
        // maps to pager item 3.
        home().findViewById(R.id.linear_today_deploy).performClick();
        GridView grid = (GridView) home().findViewById(R.id.grid_today_deploy_pop);
        assertEquals(6, grid.getAdapter().getCount());
        assertEquals("Food", grid.getAdapter().getItem(3));
        // With a null view, performItemClick hands position 3 and id 3 straight to the grid's item
        // listener.
        grid.performItemClick(null, 3, 3);
        TestSupport.drawFrames(activity);
        assertEquals(3, IndexHomeFragment.viewPager.getCurrentItem());
        assertFalse(home().findViewById(R.id.layout_today_pop).isShown());
    }

    @Test
    public void theTitleBarShowsTheHintAndOpensSearchAndFootprint() {
        start(null);
        // The hint keyword arrives from the server after start, so the test waits for "tea" before
        // tapping the search bar.
        waitUntil(() -> text(home(), R.id.tv_search_keyword).equals("tea"));
        home().findViewById(R.id.linear_title_search_bac).performClick();
        // startNext takes the activity of the given class that the click started; here only the
        // class is checked.
        startNext(activity, SearchActivity.class);
        home().findViewById(R.id.linear_title_foot).performClick();
        startNext(activity, BrowseGoodsActivity.class);
    }

    @Test
    public void theFloatAdShowsDragsInsideItsParentAndItsCloseHidesIt() {
        start(null);
        waitUntil(() -> home().findViewById(R.id.drag_float_view_index_ad).isShown());
        View ad = home().findViewById(R.id.drag_float_view_index_ad);
        // Moving the pointer far past the top-left corner must leave the ad at 0,0: the drag stops
        // at the parent's bounds and does not follow the finger off screen.
        ad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, -1000, -1000, 0));
        assertEquals(0f, ad.getX(), 0f);
        assertEquals(0f, ad.getY(), 0f);
        // The close control hides the whole float ad view, not just itself.
        home().findViewById(R.id.linear_float_close).performClick();
        assertFalse(home().findViewById(R.id.drag_float_view_index_ad).isShown());
    }

    @Test
    public void aPushLandsOnItsCategoryOnce() {
        // Category id "4" in the push extra selects pager item 4. The static fromPush flag is then
        // cleared, so a later applyPushedCategory call leaves the page the user chose (1) in
        // place.
        start(new Intent().putExtra(IndexActivity.EXTRA_CATEGORY_ID, "4"));
        waitUntil(() -> IndexHomeFragment.viewPager.getCurrentItem() == 4);
        assertFalse(IndexActivity.fromPush);
        IndexHomeFragment.viewPager.setCurrentItem(1);
        IndexHomeFragment.applyPushedCategory();
        assertEquals(1, IndexHomeFragment.viewPager.getCurrentItem());
        // An unknown id ("99") sent to the running activity through newIntent sends the pager back
        // to item 0, the pick page.
        controller.newIntent(new Intent().putExtra(IndexActivity.EXTRA_CATEGORY_ID, "99"));
        assertEquals(0, IndexHomeFragment.viewPager.getCurrentItem());
    }

    @Test
    public void aGoodsOpenedInDetailShowsItsDataAndHeadsTheFootprint() {
        start(null);
        // The page's view and its rows may not exist right after the switch, so the test waits for
        // both before reading child 1.
        IndexHomeFragment.viewPager.setCurrentItem(1);
        waitUntil(() -> homePage(1).getView() != null
                && ((RecyclerView) homePage(1).getView().findViewById(R.id.swipe_target)).getChildCount() > 0);
        RecyclerView list = (RecyclerView) homePage(1).getView().findViewById(R.id.swipe_target);
        // The title is read before the click so that the detail page and the footprint list can
        // both be checked against the same goods.
        String title = text(list.getChildAt(1), R.id.tv_goods_title);
        list.getChildAt(1).performClick();
        GoodsDetailActivity detail = startNext(activity, GoodsDetailActivity.class);
        waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.tv_goods_detail_title).equals(title));
        assertTrue(text(detail.getWindow().getDecorView(), R.id.tv_goods_detail_price).startsWith("¥"));
        // The footprint is opened from the home title bar after the detail page was started. It
        // must list exactly this one goods, with its empty-state view hidden.
        home().findViewById(R.id.linear_title_foot).performClick();
        BrowseGoodsActivity footprint = startNext(activity, BrowseGoodsActivity.class);
        RecyclerView browsed = (RecyclerView) footprint.findViewById(R.id.recycler_browse_goods);
        waitUntil(() -> browsed.getChildCount() > 0);
        assertEquals(1, browsed.getAdapter().getItemCount());
        assertEquals(title, text(browsed.getChildAt(0), R.id.tv_goods_title));
        assertFalse(shown(footprint, R.id.tv_browse_empty));
    }
}
