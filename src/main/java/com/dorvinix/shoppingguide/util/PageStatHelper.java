package com.dorvinix.shoppingguide.util;

import android.content.Context;

import com.dorvinix.shoppingguide.util.common.LogUtil;

/**
 * Records the page the user is on.
 */
public class PageStatHelper {
    public static void recordPage(Context context, String pageName) {
        // Only writes the page name to the debug log under the app tag.
        LogUtil.debug("PageStatHelper-recordPage-->" + pageName);
    }
}
