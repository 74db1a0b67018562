/*
 * Confirm-button handler for logging out: it logs the user out through the app, shows a success
 * toast, then reports the logout row's id to the fragment's listener.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.content.DialogInterface;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.util.AppDialogs;

// 退出登录确定按钮监听器
final class LogoutConfirmListener implements DialogInterface.OnClickListener {

    final SettingFragment fragment;

    LogoutConfirmListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.app.logout();
        AppDialogs.showToastRes(R.string.logoutsuccess);
        fragment.listener.onProgress(R.id.logout_layout);
    }
}
