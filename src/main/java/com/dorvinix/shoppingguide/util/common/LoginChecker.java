package com.dorvinix.shoppingguide.util.common;

import android.content.Context;

/**
 * The signed-in account's token, kept in preferences; signed in while a token is kept.
 */
public class LoginChecker {
    private static final String PREFS = "user_login";

    public static boolean isLogin(Context context) {
        // The empty default means a never-saved token reads as signed out; saving an empty token
        // signs out as well.
        return getToken(context).length() > 0;
    }

    public static String getToken(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("token", "");
    }

    public static void saveToken(Context context, String token) {
        // apply writes to disk in the background, but getToken sees the new value at once.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("token", token).apply();
    }
}
