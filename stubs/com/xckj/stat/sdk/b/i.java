/* Stand-in for an analytics SDK's event and page recorder, under its shipped name: it only logs. */
package com.xckj.stat.sdk.b;

import android.content.Context;
import android.util.Log;

public class i {
    public static void a(Context context, String event, String label) {
        Log.d("StatEvent", event + " " + label);
    }

    public static void b(String page) {
        Log.d("StatEvent", "page start " + page);
    }

    public static void d() {
        Log.d("StatEvent", "page end");
    }
}
