/*
 * Robolectric tests of the search flow against a stub server. setUp starts IndexActivity, taps its
 * search bar and keeps the SearchActivity that this opens. Each test types into the
 * CleanableEditText or taps hot words, related words and history tags, then follows the
 * SearchResultActivity returned by startNext. History is read through the static LastSearchStore,
 * so its order is checked directly as well as through the history flow layout: newest first, with
 * one entry per keyword. Goods names and word lists such as "Red Dress" or "shoes" come from the
 * stub server.
 */
package com.dorvinix.shoppingguide.page.search;

import static com.dorvinix.shoppingguide.TestSupport.shown;
import static com.dorvinix.shoppingguide.TestSupport.startNext;
import static com.dorvinix.shoppingguide.TestSupport.text;
import static com.dorvinix.shoppingguide.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.dataoke.shoppingguide.app551103.R;
import com.dorvinix.shoppingguide.TestSupport;
import com.dorvinix.shoppingguide.page.index.aindex.IndexActivity;
import com.dorvinix.shoppingguide.storage.prefs.LastSearchStore;
import com.dorvinix.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private SearchActivity search;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        IndexActivity index = TestSupport.startIndex(null).get();
        index.findViewById(R.id.linear_title_search_bac).performClick();
        search = startNext(index, SearchActivity.class);
    }

    private CleanableEditText edit() {
        return (CleanableEditText) search.findViewById(R.id.edt_search_keyword);
    }

    /**
     * The id picks one of the flow layouts (category, hot or history), looked up anew on each
     * call.
     */
    private TagFlowLayout flow(int id) {
        return (TagFlowLayout) search.findViewById(id);
    }

    /** Searches by the keyboard's search action and opens the results page. */
    private SearchResultActivity searchTyped(String keyword) {
        // The search action reads the text set just before it; startNext then takes the results
        // page started from the search page.
        edit().setText(keyword);
        edit().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return startNext(search, SearchResultActivity.class);
    }

    private RecyclerView results(SearchResultActivity result) {
        return (RecyclerView) result.findViewById(R.id.recycler_search_result);
    }

    @Test
    public void theSearchPageShowsTheServersHotWordsAndCategories() {
        // Five categories and three hot words come from the server; with no searches yet, the
        // history section stays hidden.
        waitUntil(() -> flow(R.id.flowlayout_search_category).getChildCount() == 5
                && flow(R.id.flowlayout_search_hot).getChildCount() == 3);
        assertEquals("tea", ((android.widget.TextView) flow(R.id.flowlayout_search_hot).getChildAt(0)).getText().toString());
        assertFalse(shown(search, R.id.linear_history_list));
    }

    @Test
    public void aSearchKeepsTheKeywordAtTheHeadOfTheHistoryAndShowsItsGoods() {
        // First search: "dress". Tapping the hot word "tea" then opens a results page too and
        // records "tea" in the history.
        SearchResultActivity result = searchTyped("dress");
        waitUntil(() -> results(result).getChildCount() == 1);
        assertEquals("Red Dress", text(results(result).getChildAt(0), R.id.tv_goods_title));
        waitUntil(() -> flow(R.id.flowlayout_search_hot).getChildCount() == 3);
        flow(R.id.flowlayout_search_hot).getChildAt(0).performClick();
        startNext(search, SearchResultActivity.class);
        // Searching "dress" again moves it to the head instead of adding a copy, so the history is
        // exactly [dress, tea] and shows two tags.
        SearchResultActivity none = searchTyped("dress");
        assertEquals(Arrays.asList("dress", "tea"), LastSearchStore.getHistory());
        assertTrue(shown(search, R.id.linear_history_list));
        assertEquals(2, flow(R.id.flowlayout_search_history).getChildCount());
        waitUntil(() -> results(none).getAdapter().getItemCount() == 1);
        // A keyword with no matching goods shows the empty text, and its adapter holds zero items.
        SearchResultActivity nothing = searchTyped("piano");
        waitUntil(() -> shown(nothing, R.id.tv_search_empty));
        assertEquals(0, results(nothing).getAdapter().getItemCount());
    }

    @Test
    public void typingShowsRelatedWordsAndClearingTheTextHidesThem() {
        // Any non-empty text shows the clear button at once, while the related-word panel appears
        // only after the reply for "sho" has arrived.
        edit().setText("sho");
        assertTrue(edit().isClearShown());
        ListView words = (ListView) search.findViewById(R.id.list_relative_search_word);
        waitUntil(() -> shown(search, R.id.layout_search_word_relative));
        assertEquals("shoes", words.getAdapter().getItem(0));
        assertEquals("Running Shoes", words.getAdapter().getItem(1));
        // Emptying the text hides both the clear button and the panel with no wait.
        edit().setText("");
        assertFalse(edit().isClearShown());
        assertFalse(shown(search, R.id.layout_search_word_relative));
        edit().setText("sho");
        waitUntil(() -> shown(search, R.id.layout_search_word_relative));
        // Tapping row 1 searches that word and opens a results page with one goods.
        words.performItemClick(null, 1, 1);
        SearchResultActivity result = startNext(search, SearchResultActivity.class);
        waitUntil(() -> results(result).getChildCount() == 1);
    }

    @Test
    public void noRelatedWordsLeaveThePanelHiddenAndBackFromResultsShowsTheHistory() {
        ListView words = (ListView) search.findViewById(R.id.list_relative_search_word);
        // A word with no related words still gets an adapter, but the panel stays hidden; the
        // adapter's arrival shows that the reply has been handled.
        edit().setText("qqq");
        waitUntil(() -> words.getAdapter() != null);
        assertFalse(shown(search, R.id.layout_search_word_relative));
        edit().setText("sho");
        waitUntil(() -> shown(search, R.id.layout_search_word_relative));
        edit().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        startNext(search, SearchResultActivity.class);
        // Pausing and resuming the search page plays the return from the results. After the main
        // looper idles, the related panel is closed and the history shows "sho" first.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(search);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(search);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown(search, R.id.layout_search_word_relative));
        assertTrue(shown(search, R.id.linear_history_list));
        assertEquals("sho", ((android.widget.TextView) flow(R.id.flowlayout_search_history).getChildAt(0)).getText().toString());
    }

    @Test
    public void clearingEmptiesTheHistory() {
        searchTyped("tea");
        assertTrue(shown(search, R.id.linear_history_list));
        search.findViewById(R.id.linear_clear_history).performClick();
        assertFalse(shown(search, R.id.linear_history_list));
        assertTrue(LastSearchStore.getHistory().isEmpty());
    }

    @Test
    public void anEmptySearchDoesNothingAndBackCloses() {
        // The search icon with empty text, and then a search of spaces only, start no activity and
        // record nothing: a keyword of only whitespace counts as empty.
        search.findViewById(R.id.linear_right_icon_search).performClick();
        edit().setText("  ");
        edit().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(search).getNextStartedActivity());
        assertTrue(LastSearchStore.getHistory().isEmpty());
        search.findViewById(R.id.linear_left_back).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void onTheResultsPageANewKeywordShowsItsOwnGoods() {
        SearchResultActivity result = searchTyped("dress");
        waitUntil(() -> results(result).getChildCount() == 1);
        // Loading the results must not leave a dialog open.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("dress", text(result.getWindow().getDecorView(), R.id.tv_search_keyword));
        ((CleanableEditText) result.findViewById(R.id.edt_search_keyword)).setText("tea");
        // The search-all button reruns the search in place with the new keyword. The list, the
        // keyword label and the head of the history all switch to "tea".
        result.findViewById(R.id.linear_right_icon_search_all).performClick();
        waitUntil(() -> text(results(result).getChildAt(0), R.id.tv_goods_title).equals("Green Tea"));
        assertEquals("tea", text(result.getWindow().getDecorView(), R.id.tv_search_keyword));
        assertEquals("tea", LastSearchStore.getHistory().get(0));
        result.findViewById(R.id.linear_left_back).performClick();
        assertTrue(result.isFinishing());
    }
}
