package com.dorvinix.shoppingguide;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the static helpers that take none.
 */
public class GuideApplication extends Application {
    /**
     * Null until onCreate runs; the application context outlives every activity.
     */
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
