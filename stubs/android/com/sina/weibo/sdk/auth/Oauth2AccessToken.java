// Stand-in for the Weibo SDK's access token: user id, token and the time (ms) it expires.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
    private String uid = "";
    private String token = "";
    private long expiresTime;

    /** Reads "uid", "access_token" and "expires_in" (seconds from now) as a sign-in answers them. */
    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        Oauth2AccessToken parsed = new Oauth2AccessToken();
        if (values != null) {
            parsed.setUid(values.getString("uid"));
            parsed.setToken(values.getString("access_token"));
            Object expiresIn = values.get("expires_in");
            try {
                long seconds = expiresIn == null ? 0 : Long.parseLong(String.valueOf(expiresIn));
                parsed.setExpiresTime(seconds > 0 ? System.currentTimeMillis() + seconds * 1000 : 0);
            } catch (NumberFormatException e) {
                parsed.setExpiresTime(0);
            }
        }
        return parsed;
    }

    /** A token that is there and not yet expired. */
    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && expiresTime != 0 && System.currentTimeMillis() < expiresTime;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }
}
