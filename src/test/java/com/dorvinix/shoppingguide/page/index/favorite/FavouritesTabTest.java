/*
 * Drives the favourites tab of IndexActivity against the StubServer: each test builds a fresh
 * activity and opens the tab while signed out, which makes the tab start the login screen. Helpers
 * find the tab fragment's view and its swipe_target list, fill and submit the login form, and
 * after sign-in pause and resume the activity so the tab loads the five favourites. The tests
 * cover the signed-out panel, refusing an empty field, the list after sign-in, the manage mode's
 * checks and delete, and recovery from a failed load.
 */
package com.dorvinix.shoppingguide.page.index.favorite;

import static com.dorvinix.shoppingguide.TestSupport.shown;
import static com.dorvinix.shoppingguide.TestSupport.startNext;
import static com.dorvinix.shoppingguide.TestSupport.text;
import static com.dorvinix.shoppingguide.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app551103.R;
import com.dorvinix.shoppingguide.TestSupport;
import com.dorvinix.shoppingguide.page.index.aindex.IndexActivity;
import com.dorvinix.shoppingguide.page.personal.login.UserLoginActivity;
import com.dorvinix.shoppingguide.util.common.LoginChecker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTabTest {
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        // This click starts UserLoginActivity; each test either takes that start with startNext or
        // leaves it unread.
        activity.findViewById(R.id.tab_index_collect).performClick();
    }

    private View tab() {
        return TestSupport.fragment(activity, IndexCollectFragment.class).getView();
    }

    private RecyclerView list() {
        return (RecyclerView) tab().findViewById(R.id.swipe_target);
    }

    private UserLoginActivity login(String account, String password) {
        // Takes the login screen the tab already started; startNext fails if no activity or a
        // different one was started.
        UserLoginActivity login = startNext(activity, UserLoginActivity.class);
        ((EditText) login.findViewById(R.id.edt_login_account)).setText(account);
        ((EditText) login.findViewById(R.id.edt_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Signs in through the login screen the tab opened, comes back and waits for the list. */
    private void signIn() {
        UserLoginActivity login = login("amy", "secret");
        // The login request answers on another thread, so the main looper runs until the login
        // screen finishes.
        waitUntil(login::isFinishing);
        // Pausing and resuming stands for coming back from the login screen, which is when the tab
        // is expected to reload its list.
        controller.pause().resume();
        // Five is the number of favourites the StubServer returns for this account.
        waitUntil(() -> list().getAdapter().getItemCount() == 5);
    }

    @Test
    public void notSignedInOpensTheLoginScreenOnceAndShowsThePanel() {
        assertTrue(shown(activity, R.id.linear_not_login));
        // getNextStartedActivity consumes each start, so the null below means the tab switch
        // started nothing more.
        startNext(activity, UserLoginActivity.class);
        activity.findViewById(R.id.tab_index_home).performClick();
        activity.findViewById(R.id.tab_index_collect).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The panel's own login button still opens the login screen each time.
        activity.findViewById(R.id.btn_to_login).performClick();
        startNext(activity, UserLoginActivity.class);
    }

    @Test
    public void anEmptyFieldIsRefused() {
        // A blank password: the screen toasts the login_empty text, stays open and stores no
        // token.
        UserLoginActivity login = login("amy", "");
        assertEquals(activity.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(LoginChecker.isLogin(login));
    }

    @Test
    public void aFilledSignInListsTheFavourites() {
        signIn();
        assertTrue(LoginChecker.isLogin(activity));
        assertFalse(shown(activity, R.id.linear_not_login));
        assertTrue(shown(activity, R.id.tv_collect_manage));
        assertEquals("Silk Scarf", text(list().getChildAt(0), R.id.tv_goods_title));
    }

    @Test
    public void manageChecksInvalidOrAllAndDeletesOnlyTheChecked() {
        signIn();
        // Manage mode shows the invalid-goods bar: 3 invalid out of all 5.
        tab().findViewById(R.id.tv_collect_manage).performClick();
        assertTrue(shown(activity, R.id.linear_invalid_base));
        assertEquals("3", text(tab(), R.id.tv_collect_invalid_num));
        assertEquals("5", text(tab(), R.id.tv_collect_all_num));
        // Delete with nothing checked; the wait below confirms all five goods remain.
        tab().findViewById(R.id.linear_collect_delete).performClick();
        // Check-all ticks every row, as the loop then asserts on each row shown.
        tab().findViewById(R.id.checkbox_collect_all).performClick();
        waitUntil(() -> list().getAdapter().getItemCount() == 5);
        for (int i = 0; i < list().getChildCount(); i++) {
            assertTrue(((CheckBox) list().getChildAt(i).findViewById(R.id.checkbox_goods)).isChecked());
        }
        // Choosing the invalid check clears check-all, leaving only the three invalid goods
        // checked.
        tab().findViewById(R.id.checkbox_collect_invalid).performClick();
        assertFalse(((CheckBox) tab().findViewById(R.id.checkbox_collect_all)).isChecked());
        tab().findViewById(R.id.linear_collect_delete).performClick();
        // Five minus the three invalid leaves two, the valid goods in their first order, and the
        // invalid count drops to 0.
        waitUntil(() -> list().getAdapter().getItemCount() == 2);
        assertEquals("Silk Scarf", text(list().getChildAt(0), R.id.tv_goods_title));
        assertEquals("Running Shoes", text(list().getChildAt(1), R.id.tv_goods_title));
        assertEquals("0", text(tab(), R.id.tv_collect_invalid_num));
    }

    @Test
    public void aFailedLoadShowsTheErrorPanelAndReloadRecovers() throws Exception {
        signIn();
        // With the server stopped, the next load of the list fails.
        StubServer.stop();
        ((SwipeToLoadLayout) tab().findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // Only the error variant of the panel shows the retry button, so its appearance means the
        // load failed rather than came back empty.
        waitUntil(() -> tab().findViewById(R.id.btn_error_reload).isShown());
        TestSupport.startServer();
        // Retry reloads from the restarted server; the panel hides once the five goods are back.
        tab().findViewById(R.id.btn_error_reload).performClick();
        waitUntil(() -> !tab().findViewById(R.id.linear_error_reload).isShown());
        assertEquals(5, list().getAdapter().getItemCount());
    }
}
