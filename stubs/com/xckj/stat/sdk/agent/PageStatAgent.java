/* Stand-in for an analytics SDK's page-visit agent: it only logs. */
package com.xckj.stat.sdk.agent;

import android.util.Log;

public class PageStatAgent {
    public static void onPageStart(String page) {
        Log.d("PageStatAgent", "onPageStart " + page);
    }

    public static void onPageResume() {
        Log.d("PageStatAgent", "onPageResume");
    }
}
