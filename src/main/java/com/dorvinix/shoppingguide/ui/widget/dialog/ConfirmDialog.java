/*
 * Shows a dialog built from R.layout.dialog_confirm with a message and two buttons.
 * ConfirmDialogBuilder stores the message, the button texts and their listeners. create then
 * builds a new dialog and fills it, so the setters must be called before create. Each button
 * passes the dialog and its DialogInterface button constant to its own listener. The buttons do
 * not close the dialog themselves, so a listener that wants it closed must dismiss it.
 */
package com.dorvinix.shoppingguide.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dataoke.shoppingguide.app551103.R;

/**
 * A message with a positive and a negative button.
 */
public class ConfirmDialog extends Dialog {
    public ConfirmDialog(Context context) {
        super(context);
        // The layout is set in the constructor, so the builder can find the message and button
        // views right after creating the dialog.
        setContentView(R.layout.dialog_confirm);
    }

    public static class ConfirmDialogBuilder {
        private final Context context;
        private CharSequence message;
        private String positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        public ConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        public void setMessage(CharSequence message) {
            this.message = message;
        }

        public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
        }

        public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
        }

        public ConfirmDialog create() {
            final ConfirmDialog dialog = new ConfirmDialog(context);
            ((TextView) dialog.findViewById(R.id.tv_confirm_message)).setText(message);
            // Both buttons are always bound, whether or not their setters were called.
            bindButton(dialog, R.id.btn_confirm_positive, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, R.id.btn_confirm_negative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        /**
         * Sets text on the button with the given id and forwards its clicks to listener, passing
         * which so one listener can serve both buttons.
         */
        private void bindButton(final ConfirmDialog dialog, int id, String text, final DialogInterface.OnClickListener listener, final int which) {
            Button button = (Button) dialog.findViewById(id);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
