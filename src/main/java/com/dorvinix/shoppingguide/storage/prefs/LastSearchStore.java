/*
 * Stores, in the "search" preferences, the last keyword offered from the clipboard and the search
 * history. The history is one string of keywords joined by line breaks, newest first. addHistory
 * moves a repeated keyword to the front rather than storing it twice. clearHistory removes the
 * key, so getHistory then returns an empty list.
 */
package com.dorvinix.shoppingguide.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dorvinix.shoppingguide.GuideApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The last clipboard keyword offered for search, and the search history (newest first, once
 * each), kept in preferences.
 */
public class LastSearchStore {
    private static final String SEPARATOR = "\n";

    private static SharedPreferences prefs() {
        return GuideApplication.getAppContext().getSharedPreferences("search", Context.MODE_PRIVATE);
    }

    public static String getLastKeyword() {
        return prefs().getString("last_keyword", "");
    }

    public static void saveLastKeyword(String keyword) {
        prefs().edit().putString("last_keyword", keyword).apply();
    }

    public static List<String> getHistory() {
        String saved = prefs().getString("history", "");
        // Splitting an empty string would give a list holding one empty keyword, so an empty value
        // maps to an empty list. A keyword containing a line break is read back as two entries.
        return saved.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(saved.split(SEPARATOR)));
    }

    public static void addHistory(String keyword) {
        List<String> history = getHistory();
        // Only the first equal entry is removed, which is enough because each keyword is stored
        // once. For example, adding "a" to [b, a, c] gives [a, b, c].
        history.remove(keyword);
        history.add(0, keyword);
        prefs().edit().putString("history", TextUtils.join(SEPARATOR, history)).apply();
    }

    public static void clearHistory() {
        prefs().edit().remove("history").apply();
    }
}
