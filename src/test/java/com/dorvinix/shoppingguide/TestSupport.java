package com.dorvinix.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Starts the stand-in server and waits for the app's requests to come back.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static void startServer() throws Exception {
        StubServer.start(StubServer.DEFAULT_PORT);
    }

    /** Starts IndexActivity and waits for the home tab's categories. */
    public static ActivityController<com.dorvinix.shoppingguide.page.index.aindex.IndexActivity> startIndex(
            android.content.Intent intent) {
        ActivityController<com.dorvinix.shoppingguide.page.index.aindex.IndexActivity> controller =
                Robolectric.buildActivity(com.dorvinix.shoppingguide.page.index.aindex.IndexActivity.class, intent).setup();
        // A non-null adapter on the static pager is the sign the categories came back.
        waitUntil(() -> com.dorvinix.shoppingguide.page.index.home.IndexHomeFragment.viewPager.getAdapter() != null);
        return controller;
    }

    /** The activity's fragment of a type, as a bottom tab. */
    public static <T extends android.support.v4.app.Fragment> T fragment(
            android.support.v4.app.FragmentActivity activity, Class<T> type) {
        // The first fragment of the type wins; null when the activity holds none.
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        // A ten-second wall-clock limit; exceptions from the condition pass straight through.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Advances the paused main looper 20 ms, running posted tasks and callbacks from
            // request threads.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            // Checked after idling, so even a condition already true runs the looper once.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                // Real sleep gives the request threads time to answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Draws the window frame by frame for a second, as the screen would, so view animations run. */
    public static void drawFrames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(
                decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        // 20 frames of 50 ms cover one second.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            // The frame time is set before each draw so animations see time move.
            setDrawingTime(decor, android.os.SystemClock.uptimeMillis());
            decor.draw(new android.graphics.Canvas(bitmap));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The window's frame time, which a frame of the screen sets before it draws. */
    private static void setDrawingTime(View decor, long time) {
        try {
            // A detached view has no mAttachInfo; attachInfo is then null and getClass throws
            // NullPointerException, not AssertionError.
            java.lang.reflect.Field attachInfoField = View.class.getDeclaredField("mAttachInfo");
            attachInfoField.setAccessible(true);
            Object attachInfo = attachInfoField.get(decor);
            java.lang.reflect.Field timeField = attachInfo.getClass().getDeclaredField("mDrawingTime");
            timeField.setAccessible(true);
            timeField.setLong(attachInfo, time);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The fragment that a FragmentPagerAdapter shows at a position of the pager. */
    public static android.support.v4.app.Fragment page(android.support.v4.app.FragmentManager manager,
                                                       android.support.v4.view.ViewPager pager, int position) {
        // The adapter's tag for a page; with default item ids the id is the position. Null when
        // that page's fragment isn't added.
        return manager.findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
    }

    public static String text(View root, int id) {
        // The view must exist and be a TextView.
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    public static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        // isShown needs the view and all its ancestors visible.
        return view != null && view.isShown();
    }

    /** Starts the next activity that the given one started. */
    public static <T extends Activity> T startNext(Activity from, Class<T> type) {
        // This takes the intent off the queue, so each started activity is handled once.
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        // An intent without a component throws NullPointerException here.
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }
}
