/*
 * Keeps at most one modal progress dialog per instance. show does nothing while the current dialog
 * is visible, and cancel dismisses the dialog and drops it so the next show builds a new one.
 */
package com.garranix.utils;

import android.app.ProgressDialog;
import android.content.Context;

/** 加载中的模态对话框 */
public class LoadingDialog {
    private ProgressDialog dialog;

    public void show(Context context) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void cancel() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
