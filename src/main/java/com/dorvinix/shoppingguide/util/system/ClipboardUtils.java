/*
 * Reads the first item of the primary clip through the application context and returns its text as
 * a string.
 */
package com.dorvinix.shoppingguide.util.system;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.dorvinix.shoppingguide.GuideApplication;

/**
 * The clipboard's text, or null when it holds none.
 */
public class ClipboardUtils {
    public static String getClipboardText() {
        ClipboardManager manager = (ClipboardManager) GuideApplication.getAppContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager.getPrimaryClip();
        // Each check guards the next call: no clip, an empty clip or a first item without text all
        // give null.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString();
    }
}
