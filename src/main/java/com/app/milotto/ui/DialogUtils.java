/*
 * Shows, and returns, an indeterminate spinning progress dialog with the given text; the caller
 * must dismiss it.
 */
package com.app.milotto.ui;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

public class DialogUtils {

    public static MaterialDialog showProgressDialog(Context context, String content) {
        return new MaterialDialog.Builder(context)
                .content(content)
                .progress(true, 0)
                .show();
    }
}
