package com.eltario.venuciaapp.listener;

import android.content.Context;
import android.content.DialogInterface;

import com.eltario.venuciaapp.util.AppDialogs;

/**
 * 号码选择对话框：点击某一项即拨打该项中的号码（"标签+号码"或纯号码）。
 */
public final class CallClickListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final String[] items;

    public CallClickListener(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppDialogs.callPhone(context, items[which]);
    }
}
