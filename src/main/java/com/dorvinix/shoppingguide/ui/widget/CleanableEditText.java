/*
 * Extends EditText with a clear button. A text watcher puts the clear drawable in the end (right)
 * slot whenever the text is non-empty and removes it when the text is empty. onTouchEvent treats a
 * finger lifted over that slot as a tap on the button and empties the field. Emptying the field
 * fires the watcher again, which removes the button.
 */
package com.dorvinix.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dataoke.shoppingguide.app551103.R;

/**
 * An edit text that offers a clear button at its end while it holds text.
 */
public class CleanableEditText extends EditText {
    private final Drawable clearDrawable;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_clear);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set once here to
        // its intrinsic size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setCompoundDrawables(null, null, s.length() > 0 ? clearDrawable : null, null);
            }
        });
    }

    public boolean isClearShown() {
        // Index 2 of the compound drawables is the right slot, where the watcher places the
        // button.
        return getCompoundDrawables()[2] != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a lift counts, and only to the right of width minus right padding minus the icon
        // width. For example, with width 600, padding 20 and an icon 48 wide, x must exceed 532.
        if (event.getAction() == MotionEvent.ACTION_UP && isClearShown()
                && event.getX() > getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            setText("");
            // Consuming the event stops EditText from also moving the cursor for this tap.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
