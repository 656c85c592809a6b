// Stand-in (stubs/) for the publisher SDK's confirm dialog: a plain AlertDialog.
package com.app.commom_ky.view;

import android.app.AlertDialog;
import android.content.Context;

import sdk.core.common.listener.ConfirmListener;

public class ConfirmDialog {
    private final AlertDialog dialog;
    private ConfirmListener listener;

    public ConfirmDialog(Context context, String title, String message, String confirm, String cancel) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirm, (d, which) -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton(cancel, (d, which) -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .create();
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
