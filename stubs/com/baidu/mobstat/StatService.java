/* Stand-in for an analytics SDK's page statistics: it only logs. */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
    public static void onPageStart(Context context, String page) {
        Log.d("StatService", "onPageStart " + page);
    }

    public static void onPageEnd(Context context, String page) {
        Log.d("StatService", "onPageEnd " + page);
    }
}
