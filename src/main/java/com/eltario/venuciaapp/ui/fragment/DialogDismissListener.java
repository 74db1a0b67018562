/*
 * Dialog button handler that dismisses the setting fragment's logoutDialog, ignoring both the
 * dialog passed in and which button was pressed.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {

    final SettingFragment fragment;

    DialogDismissListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.logoutDialog.dismiss();
    }
}
