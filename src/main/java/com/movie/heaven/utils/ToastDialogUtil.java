/*
 * Shows a long toast, but only when StrUtil.isEmpty reports the message as non-empty.
 */
package com.movie.heaven.utils;

import android.content.Context;
import android.widget.Toast;

import app.core.common.util.StrUtil;

public class ToastDialogUtil {
    /**
     * 长时提示；空消息不提示
     */
    public static void show(Context context, String msg) {
        if (!StrUtil.isEmpty(msg)) Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
