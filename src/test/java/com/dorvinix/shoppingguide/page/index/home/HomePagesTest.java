/*
 * Exercises the pages of the home tab's pager in IndexActivity against the StubServer: the pick
 * page at position 0 with its modules and goods, and category pages with ordering, next-page
 * loading, the float counter, error and empty panels, recreation and pull refresh. Pages are
 * reached through the static IndexHomeFragment.viewPager and found by the tag FragmentPagerAdapter
 * gives them in the first fragment's child manager. Titles and counts asserted here come from the
 * StubServer's data.
 */
package com.dorvinix.shoppingguide.page.index.home;

import static com.dorvinix.shoppingguide.TestSupport.page;
import static com.dorvinix.shoppingguide.TestSupport.text;
import static com.dorvinix.shoppingguide.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app551103.R;
import com.dorvinix.shoppingguide.TestSupport;
import com.dorvinix.shoppingguide.page.detail.GoodsDetailActivity;
import com.dorvinix.shoppingguide.page.index.aindex.IndexActivity;
import com.dorvinix.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleSuperBrandVH;
import com.dorvinix.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        activity = TestSupport.startIndex(null).get();
    }

    /** Shows a page of the home pager and waits for its list to be filled. */
    private View showPage(int position) {
        IndexHomeFragment.viewPager.setCurrentItem(position);
        // The pager's move to the page runs as an animation that only advances while frames are
        // drawn.
        TestSupport.drawFrames(activity);
        // The page view, its adapter and a laid-out child can each still be missing after the
        // move, so they are checked in that order, each check guarding the next call.
        waitUntil(() -> pageView(position) != null && list(position).getAdapter() != null
                && list(position).getChildCount() > 0);
        return pageView(position);
    }

    private View pageView(int position) {
        // FragmentPagerAdapter tags each page as android:switcher:<pager id>:<position> and keeps
        // the fragment when the page leaves its range, destroying only the view, so getView can
        // return null for a page shown before.
        return page(activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager(),
                IndexHomeFragment.viewPager, position).getView();
    }

    private RecyclerView list(int position) {
        return (RecyclerView) pageView(position).findViewById(R.id.swipe_target);
    }

    @Test
    public void aCategoryPageListsItsGoodsReordersAndLoadsTheNextPageAtTheEnd() {
        View page = showPage(1);
        RecyclerView list = list(1);
        // A category page's first load holds ten goods.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Red Dress", text(list.getChildAt(0), R.id.tv_goods_title));
        ((ViewGroup) page.findViewById(R.id.order_view_today_category)).getChildAt(2).performClick();
        waitUntil(() -> text(list.getChildAt(0), R.id.tv_goods_title).equals("Hair Clip"));
        assertEquals(10, list.getAdapter().getItemCount());
        // Reaching the last of the ten loads the next page, two more goods, for twelve.
        list.scrollToPosition(9);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        // Scrolled past the first row, the float counter shows and its total follows the new
        // count.
        assertTrue(IndexHomeFragment.getRelativeFloatBtn().isShown());
        assertEquals("12", IndexHomeFragment.getTvFloatNumTotal().getText().toString());
        // To-top scrolls the list back so the first visible position is 0.
        IndexHomeFragment.getLinearFloatBtnToTop().performClick();
        waitUntil(() -> ((android.support.v7.widget.LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 0);
    }

    @Test
    public void aFailedNextPageLeavesTheListSoTheNextScrollLoadsIt() throws Exception {
        showPage(1);
        RecyclerView list = list(1);
        // With the server down, the request for page 2 fails.
        StubServer.stop();
        list.scrollToPosition(9);
        // ShadowLog holds the app's log lines; the wait ends once a request for page=2 has been
        // logged, proving the attempt was made.
        waitUntil(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("ApiClient-get-->")
                && log.msg.contains("page=2")));
        TestSupport.startServer();
        // Scrolling back to the top and down again starts a fresh next-page load, which now
        // reaches twelve, so the failure left the list open to loading it.
        list.scrollToPosition(0);
        waitUntil(() -> ((android.support.v7.widget.LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 0);
        list.scrollToPosition(9);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void theFloatCounterShowsThePageOnScreenAfterTheSwitch() {
        // Showing page 2 first builds it, so it exists when the pager returns to it.
        showPage(2);
        showPage(1);
        list(1).scrollToPosition(9);
        waitUntil(() -> IndexHomeFragment.getRelativeFloatBtn().isShown());
        // The float views are shared by all pages; back on page 2, whose list sits at its top,
        // they must show page 2's place: button hidden, total 4.
        IndexHomeFragment.viewPager.setCurrentItem(2);
        TestSupport.drawFrames(activity);
        assertFalse(IndexHomeFragment.getRelativeFloatBtn().isShown());
        assertEquals("4", IndexHomeFragment.getTvFloatNumTotal().getText().toString());
    }

    @Test
    public void aCategoryPageComingBackIntoViewListsItsGoodsAgain() {
        showPage(1);
        // Moving four pages away takes page 1 out of the pager's range; the wait confirms its view
        // was destroyed before it is shown again.
        IndexHomeFragment.viewPager.setCurrentItem(4);
        TestSupport.drawFrames(activity);
        waitUntil(() -> pageView(1) == null);
        showPage(1);
        // The rebuilt page must load its ten goods again, not show an empty list.
        assertEquals(10, list(1).getAdapter().getItemCount());
    }

    @Test
    public void aFailedLoadShowsTheErrorPanelRetryRecoversAndAnEmptyCategorySaysSo() throws Exception {
        // The server is stopped before page 3 is first shown, so its first load fails.
        StubServer.stop();
        IndexHomeFragment.viewPager.setCurrentItem(3);
        // No frames are drawn here; the wait runs the looper until page 3 exists and shows the
        // panel.
        waitUntil(() -> pageView(3) != null && pageView(3).findViewById(R.id.linear_error_reload).isShown());
        View page = pageView(3);
        assertTrue(page.findViewById(R.id.btn_error_reload).isShown());
        TestSupport.startServer();
        page.findViewById(R.id.btn_error_reload).performClick();
        waitUntil(() -> list(3).getChildCount() > 0);
        assertFalse(page.findViewById(R.id.linear_error_reload).isShown());
        // Retry after the restart loads the category, Green Tea first.
        assertEquals("Green Tea", text(list(3).getChildAt(0), R.id.tv_goods_title));
        IndexHomeFragment.viewPager.setCurrentItem(5);
        waitUntil(() -> pageView(5) != null && pageView(5).findViewById(R.id.linear_error_reload).isShown());
        // Category 5 comes back with no goods, so the panel shows the list_empty text and hides
        // the retry button.
        assertEquals(activity.getString(R.string.list_empty), text(pageView(5), R.id.tv_error_reminder));
        assertFalse(pageView(5).findViewById(R.id.btn_error_reload).isShown());
    }

    @Test
    public void thePickPageShowsBothModulesWithTheServersTitleAndTotalThenItsGoods() {
        showPage(0);
        RecyclerView list = list(0);
        // The first two rows are the two modules, super brand then recommend, before the goods.
        waitUntil(() -> list.getChildCount() > 1);
        assertEquals("Brand Day", text(list.getChildAt(0), R.id.tv_super_brand_title));
        assertEquals("Picked for you", text(list.getChildAt(1), R.id.tv_home_modules_recommend_title));
        // The recommend total can fill in after the title, so it is waited for on its own.
        waitUntil(() -> text(list.getChildAt(1), R.id.tv_modules_home_recommend_title_total).equals("2100"));
        // Two module rows plus seven goods.
        assertEquals(2 + 7, list.getAdapter().getItemCount());
        list.scrollToPosition(2);
        // Row 2, the first goods row, gets a view holder only once laid out, hence the wait after
        // scrolling.
        waitUntil(() -> list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("Denim Skirt", text(list.findViewHolderForAdapterPosition(2).itemView, R.id.tv_goods_title));
    }

    @Test
    public void aSuperBrandGoodsOpensDetailOnlyWhenOverdueIsNotZero() {
        showPage(0);
        // The super brand row holds its own nested list of goods.
        RecyclerView brandGoods = (RecyclerView) list(0).getChildAt(0).findViewById(R.id.recycler_super_bran_goods);
        waitUntil(() -> brandGoods.getChildCount() > 1);
        // Per the test's name, this second brand goods has overdue 0, so clicking it starts
        // nothing, while the first opens detail.
        brandGoods.getChildAt(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        brandGoods.getChildAt(0).performClick();
        TestSupport.startNext(activity, GoodsDetailActivity.class);
    }

    @Test
    public void aSuperBrandRowBoundAgainShowsTheSubtitleItHidBefore() {
        showPage(0);
        HomeModuleSuperBrandVH row = (HomeModuleSuperBrandVH) list(0).findViewHolderForAdapterPosition(0);
        // Data asking for a count-down hides the subtitle.
        row.bindModule(new Gson().fromJson("{\"module_info\":{},\"module_data\":[{\"show_count_down\":1}]}",
                HomePageModulesListBean.class));
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_super_brand_subtitle).getVisibility());
        // Binding the same holder again with a subtitle and no count-down must show the subtitle
        // once more, since a bound row keeps the visibility its last bind left.
        row.bindModule(new Gson().fromJson("{\"module_info\":{},\"module_data\":[{\"subtitle\":{\"text\":\"Today only\"}}]}",
                HomePageModulesListBean.class));
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_super_brand_subtitle).getVisibility());
        assertEquals("Today only", text(row.itemView, R.id.tv_super_brand_subtitle));
    }

    @Test
    public void aRefreshReloadsThePickPageAndEndsTheSwipe() {
        showPage(0);
        // The reload installs a new adapter instance, so the old one is kept to tell when it has
        // happened.
        RecyclerView.Adapter<?> before = list(0).getAdapter();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) pageView(0).findViewById(R.id.swipeToLoadLayout);
        // Starts the refresh as a pull-down would; the next assertion checks the layout entered
        // refreshing before the looper runs.
        swipe.setRefreshing(true);
        assertTrue(swipe.isRefreshing());
        waitUntil(() -> list(0).getAdapter() != before);
        assertNotSame(before, list(0).getAdapter());
        // Once the reload is in, the page must end the swipe's refreshing state.
        assertFalse(swipe.isRefreshing());
    }
}
