/*
 * Static helpers for prompts to the user: toasts that can be requested from any thread, opening
 * the dialer on the number inside a label, and two dialogs built with BelnolioAlertDialog.Builder.
 * Toasts always use the application context from VenuciaApplication, so they need no Activity and
 * are not tied to the screen that asked for them. The dialogs need a context from the caller to
 * attach to.
 */
package com.eltario.venuciaapp.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import com.belnolio.dialog.BelnolioAlertDialog;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.service.UpgradeService;
import com.lorrirex.common.update.UpdateInfo;

/**
 * 全局提示：Toast、拨号、无网络与升级对话框
 */
public final class AppDialogs {
    /**
     * Private constructor: the class only holds static methods.
     */
    private AppDialogs() {
    }

    /** Shows a short toast through the application context, from any thread. */
    public static void showToast(final String message) {
        // Off the main thread the call posts itself to the main looper and returns. The posted run
        // passes this check and shows the toast.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToast(message);
                }
            });
            return;
        }
        Toast.makeText(VenuciaApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * resId must name a string resource; getString throws for an unknown id.
     */
    public static void showToastRes(int resId) {
        showToast(VenuciaApplication.getAppContext().getString(resId));
    }

    /**
     * Opens the dialer on the number part of the text, so "销售热线：020-1234" dials 020-1234. Text
     * without digits dials nothing.
     */
    public static void callPhone(Context context, String text) {
        // The regex drops the leading run of characters that are neither digits nor '+', then trim
        // removes outer spaces. For example "电话: +86 20 1234 " becomes "+86 20 1234", and null
        // becomes empty so the method returns.
        String number = text == null ? "" : text.replaceFirst("^[^0-9+]*", "").trim();
        if (number.length() == 0)
            return;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise Android throws.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Tells that there is no network and offers the system's network settings. */
    public static void showNoNetworkDialog(final Activity activity) {
        AlertDialog.Builder builder = new BelnolioAlertDialog.Builder(activity);
        builder.setTitle("网络不可用");
        builder.setMessage(activity.getString(R.string.network_error));
        builder.setIcon(R.drawable.ic_dialog_alert);
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });
        // A null listener still dismisses the dialog when the button is tapped.
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * Offers the new version; "立即更新" starts UpgradeService, which downloads and installs it. A
     * forced update cannot be put off. Without a new version only a toast says so.
     */
    public static void showUpdateDialog(final Context context, UpdateInfo updateInfo) {
        if (updateInfo == null || !updateInfo.hasNewVersion()) {
            showToastRes(R.string.is_newest_version);
            return;
        }
        AlertDialog.Builder builder = new BelnolioAlertDialog.Builder(context);
        builder.setTitle("发现新版本 " + updateInfo.getLatestVersion());
        builder.setMessage(updateInfo.getRemark() == null ? "" : updateInfo.getRemark());
        builder.setIcon(R.drawable.ic_dialog_info);
        // A forced update is not cancelable, so the back key and outside taps do not dismiss it.
        builder.setCancelable(!updateInfo.isForced());
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                context.startService(new Intent(context, UpgradeService.class));
            }
        });
        if (!updateInfo.isForced())
            builder.setNegativeButton("以后再说", null);
        builder.create().show();
    }
}
