package com.dorvinix.shoppingguide.util.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app551103.R;

/**
 * The error panel (linear_error_reload) telling of a failed load, with its retry button, or of an
 * empty list, without it.
 */
public class StatePanel {
    public static void showError(LinearLayout panel) {
        show(panel, R.string.load_error, true);
    }

    public static void showEmpty(LinearLayout panel) {
        show(panel, R.string.list_empty, false);
    }

    /**
     * Both states share one panel, so the retry button is set on every call; otherwise it would
     * stay hidden after an empty list turns into an error.
     */
    private static void show(LinearLayout panel, int messageRes, boolean retry) {
        panel.setVisibility(View.VISIBLE);
        ((TextView) panel.findViewById(R.id.tv_error_reminder)).setText(messageRes);
        panel.findViewById(R.id.btn_error_reload).setVisibility(retry ? View.VISIBLE : View.GONE);
    }
}
