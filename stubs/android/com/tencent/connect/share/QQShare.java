// Stand-in for the QQ SDK's share: records what it was asked to share and answers the listener on the main looper; with no QQ app (the default) the answer is an error.
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QQShare {
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_IMAGE_LOCAL_URL = "imageLocalUrl";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    /** Error code answered when no QQ app is there to share with. */
    public static final int ERROR_QQ_NOT_INSTALLED = -1;

    /** Test hook: the parameters of the last share asked for, or null. */
    public static volatile Bundle lastParams;
    private static volatile boolean qqInstalled;

    private final QQToken token;

    public QQShare(Context context, QQToken token) {
        this.token = token;
    }

    /** Test hook: whether a QQ app is there to take the share (false until a test says so). */
    public static void setQQInstalled(boolean installed) {
        qqInstalled = installed;
    }

    /**
     * Opens no QQ screen and needs no onActivityResult hand-off: the answer is posted straight to
     * the main looper, whereas the SDK launches QQ and answers once the user comes back.
     */
    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        lastParams = params;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        if (!qqInstalled) {
            mainHandler.post(() -> listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null)));
            return;
        }
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("appid", token.getAppId());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(() -> listener.onComplete(response));
    }
}
