/*
 * Dialog that shows a caller-supplied view stretched to the full window width with wrap-content
 * height, and ignores the back button unless isCancellable is set.
 */
package com.galrabex.dtm.control;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class CustomDialog extends Dialog {

    /**
     * Defaults to false, so a new dialog cannot be closed with back.
     */
    boolean isCancellable = false;

    public CustomDialog(Context context, View contentView) {
        super(context);
        setContentView(contentView);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onBackPressed() {
        if (isCancellable) {
            super.onBackPressed();
        }
    }

    public void resetDialog(View contentView, int width, int height) {
    }
}
