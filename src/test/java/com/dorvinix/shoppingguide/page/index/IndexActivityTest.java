/*
 * Checks IndexActivity's bottom tabs and back key against the StubServer, each test starting from
 * a fresh activity whose home categories have loaded. Tabs fill in from requests, so each switch
 * waits for a view of the new tab before checking the previous one is gone; the back test expects
 * the first press only to close the category popup and the second to finish the activity.
 */
package com.dorvinix.shoppingguide.page.index;

import static com.dorvinix.shoppingguide.TestSupport.shown;
import static com.dorvinix.shoppingguide.TestSupport.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.dataoke.shoppingguide.app551103.R;
import com.dorvinix.shoppingguide.TestSupport;
import com.dorvinix.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        activity = TestSupport.startIndex(null).get();
    }

    @Test
    public void startsWithThreeTabsAndSwitchesBetweenThem() {
        // Home is the starting tab, so its title bar is shown straight after setup.
        assertTrue(shown(activity, R.id.linear_title_today_new));
        activity.findViewById(R.id.tab_index_nine).performClick();
        waitUntil(() -> shown(activity, R.id.recycler_nine_new_top_navigation));
        assertFalse(shown(activity, R.id.linear_title_today_new));
        activity.findViewById(R.id.tab_index_collect).performClick();
        waitUntil(() -> shown(activity, R.id.tv_goods_list_title));
        assertFalse(shown(activity, R.id.recycler_nine_new_top_navigation));
        // Going back home needs no wait, since its views were built during setup.
        activity.findViewById(R.id.tab_index_home).performClick();
        assertTrue(shown(activity, R.id.linear_title_today_new));
        assertFalse(shown(activity, R.id.tv_goods_list_title));
    }

    @Test
    public void backClosesTheCategoryPopupThenPassesOn() {
        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(shown(activity, R.id.layout_today_pop));
        pressBack();
        // The popup closes by a view animation that only advances while frames are drawn, so it
        // would still count as shown without this.
        TestSupport.drawFrames(activity);
        assertFalse(shown(activity, R.id.layout_today_pop));
        assertFalse(activity.isFinishing());
        pressBack();
        assertTrue(activity.isFinishing());
    }

    private void pressBack() {
        // Both halves of a key press are dispatched, as a real back press delivers them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
