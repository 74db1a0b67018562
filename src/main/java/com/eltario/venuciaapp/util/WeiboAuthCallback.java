/*
 * Handles the result of Weibo OAuth login. A valid token is saved through ConfigStore and stored
 * in WeiboShare.accessToken, then the "sharing" spinner is shown and WeiboShare.shareStatus posts
 * the text and picture captured when the callback was created. An invalid result or an exception
 * only shows a toast. Toasts and the dialog use WeiboShare.activity, while the token store uses
 * the activity passed to the constructor.
 */
package com.eltario.venuciaapp.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.config.ConfigStore;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

final class WeiboAuthCallback implements WeiboAuthListener {
    /**
     * Used only to reach ConfigStore when saving the token; all UI here goes through
     * WeiboShare.activity.
     */
    private final Activity activity;
    private final String  shareText;
    private final String  sharePicPath;

    WeiboAuthCallback(Activity activity, String shareText, String sharePicPath) {
        this.activity = activity;
        this.shareText = shareText;
        this.sharePicPath = sharePicPath;
    }

    @Override
    public final void onCancel() {
        Toast.makeText(WeiboShare.activity,
                R.string.OAUTH_AccessToken_CANCLE,
                Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onComplete(Bundle values) {
        // The parsed token replaces WeiboShare.accessToken even when it is invalid, so later
        // readers see the failed result.
        WeiboShare.accessToken = Oauth2AccessToken
                .parseAccessToken(values);
        if (WeiboShare.accessToken.isSessionValid()) {
            // Saves the uid, token and expiry so that later shares can reuse the login.
            ConfigStore.getInstance(activity).saveAccessToken(
                    WeiboShare.accessToken.getUid(),
                    WeiboShare.accessToken.getToken(),
                    WeiboShare.accessToken.getExpiresTime());

            // Reuses an existing dialog; otherwise it builds a cancelable spinner once and keeps
            // it in WeiboShare so ShareMessageHandler can dismiss it.
            if (WeiboShare.progressDialog != null) {
                WeiboShare.progressDialog.show();
            } else {
                WeiboShare.progressDialog = new ProgressDialog(WeiboShare.activity);
                WeiboShare.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                WeiboShare.progressDialog.setMessage(WeiboShare.activity
                        .getString(R.string.sharing));
                WeiboShare.progressDialog.setCancelable(true);
                WeiboShare.progressDialog.show();
            }
            // Sharing starts only after a valid token is saved, and it uses the text and picture
            // path captured in this callback.
            WeiboShare.shareStatus(WeiboShare.activity, shareText, sharePicPath);
        } else {
            String code = values.getString("code");
            String message = WeiboShare.activity.getString(R.string.OAUTH_AccessToken_ERROR);
            if (!TextUtils.isEmpty(code)) {
                // A returned code is added to the error toast, for example "…\nObtained the code:
                // abc"; an empty or missing code leaves the base message unchanged.
                message += "\nObtained the code: " + code;
            }
            Toast.makeText(WeiboShare.activity,
                    message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onWeiboException(WeiboException e) {
        // Shows the exception message directly to the user; nothing is retried and no state
        // changes.
        Toast.makeText(WeiboShare.activity,
                "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
    }

}
