/*
 * Sends messages to the Android log under the one tag ShoppingGuide, at info, debug or error
 * level.
 */
package com.dorvinix.shoppingguide.util.common;

import android.util.Log;

/**
 * App log.
 */
public class LogUtil {
    private static final String TAG = "ShoppingGuide";

    public static void print(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
