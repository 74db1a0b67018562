/*
 * Shares text and pictures to Sina Weibo through static state that every call reads and
 * overwrites: the current activity, the pending text and picture, the token and one result
 * handler. Authorization runs through WeiboAuth and WeiboAuthCallback, which saves the token.
 * shareStatus checks the text and token, then posts through StatusesAPI. Outcomes reach
 * ShareMessageHandler as what codes.
 */
package com.eltario.venuciaapp.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.eltario.venuciaapp.config.ConfigStore;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.openapi.StatusesAPI;

import java.io.File;

/**
 * 新浪微博分享：授权、保存令牌、发布文字或图文微博。结果以 what 码发给 ShareMessageHandler。
 */
public final class WeiboShare {
    private static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
    private static final String REDIRECT_URL = "http://weibo.example/oauth2/default.html";
    private static final String SCOPE = "all";
    /** Longest status Weibo accepts. */
    private static final int MAX_LENGTH = 140;

    /**
     * Every entry point replaces this. saveAccessToken uses it as the context for ConfigStore, so
     * it must be set before a token is saved.
     */
    public static Activity activity;
    public static String content;
    public static String picPath;
    public static ProgressDialog progressDialog;
    public static Handler handler;
    public static String logTag = WeiboShare.class.getSimpleName();
    public static Oauth2AccessToken accessToken;
    private static WeiboAuth weiboAuth;

    private WeiboShare() {
    }

    public static boolean isAuthNotInitialized() {
        return weiboAuth == null;
    }

    /** Prepares authorization for the activity. Called on the main thread, which gets the result handler. */
    public static void initWeiboAuth(Activity a) {
        activity = a;
        weiboAuth = new WeiboAuth(a, APP_KEY, REDIRECT_URL, SCOPE);
        // A Handler made without a Looper argument binds to the calling thread's Looper, so this
        // must run on a thread that has one.
        handler = new ShareMessageHandler();
    }

    /** Keeps the token for sharing and stores it in ConfigStore. */
    public static void saveAccessToken(String uid, String token, long expiresTime) {
        accessToken = new Oauth2AccessToken();
        accessToken.setUid(uid);
        accessToken.setToken(token);
        accessToken.setExpiresTime(expiresTime);
        ConfigStore.getInstance(activity).saveAccessToken(uid, token, expiresTime);
    }

    /** Asks the user to authorize; on success WeiboAuthCallback saves the token and shares. */
    public static void authorize(Activity a, String text, String picture) {
        // An existing WeiboAuth, created for an earlier activity, is reused.
        if (isAuthNotInitialized())
            initWeiboAuth(a);
        activity = a;
        content = text;
        picPath = picture;
        weiboAuth.authorize(new WeiboAuthCallback(a, text, picture));
    }

    /**
     * Posts the text, with the picture when that file exists. Empty text sends 7, text over 140
     * characters 8, a missing or expired token 5 (which authorizes again); the post then reports 9
     * or, on failure, 10.
     */
    public static void shareStatus(Activity a, String text, String picture) {
        // Sets up the handler when sharing starts without a prior authorize call.
        if (handler == null)
            initWeiboAuth(a);
        activity = a;
        content = text;
        picPath = picture;
        if (TextUtils.isEmpty(text)) {
            handler.sendEmptyMessage(7);
        } else if (text.length() > MAX_LENGTH) {
            // length counts UTF-16 units, so 141 characters of Chinese text give 8.
            handler.sendEmptyMessage(8);
        } else if (accessToken == null || !accessToken.isSessionValid()) {
            handler.sendEmptyMessage(5);
        } else {
            StatusesAPI api = new StatusesAPI(accessToken);
            Message message = Message.obtain();
            // The message starts with what 10, the failure code, and is handed to
            // ShareRequestListener for the result.
            message.what = 10;
            // A picture path that is null, or not an existing regular file, falls back to a
            // text-only post.
            if (picture != null && new File(picture).isFile())
                api.upload(text, picture, null, null, new ShareRequestListener(message));
            else
                api.update(text, null, null, new ShareRequestListener(message));
        }
    }

    /** Forgets the authorization, the token and the dialog of the closing activity. */
    public static void clearWeiboAuth() {
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = null;
        // activity, content, picPath and handler stay set. A later shareStatus therefore reuses
        // the old handler and, with no token, sends 5.
        weiboAuth = null;
        accessToken = null;
    }
}
