/* Stand-in for an analytics SDK's page agent: it only logs. */
package com.xckj.stat.sdk.agent;

import android.util.Log;

public class StatAgent {
    public static void onPageStart(String page) {
        Log.d("StatAgent", "onPageStart " + page);
    }

    public static void onPageEnd() {
        Log.d("StatAgent", "onPageEnd");
    }

    public static void pageStart(String page) {
        Log.d("StatAgent", "pageStart " + page);
    }

    public static void pageEnd() {
        Log.d("StatAgent", "pageEnd");
    }
}
