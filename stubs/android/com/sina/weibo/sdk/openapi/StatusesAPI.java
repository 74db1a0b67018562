// Stand-in for the Weibo SDK's status API: records the status posted and answers with it as JSON, or with an error when the token is not valid.
package com.sina.weibo.sdk.openapi;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;

public class StatusesAPI {
    /** Test hook: the text of the last status posted, or null. */
    public static volatile String lastStatus;
    /** Test hook: the picture of the last status posted, or null when it had none. */
    public static volatile String lastPicPath;

    private final Oauth2AccessToken accessToken;

    public StatusesAPI(Oauth2AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public void update(String status, String lat, String lon, RequestListener listener) {
        post(status, null, listener);
    }

    /** Fails with onIOException when the picture file is not there. */
    public void upload(String status, String picPath, String lat, String lon, RequestListener listener) {
        if (picPath == null || !new File(picPath).isFile()) {
            listener.onIOException(new FileNotFoundException(picPath));
            return;
        }
        post(status, picPath, listener);
    }

    /**
     * Sends nothing and answers at once on the caller's thread, and the lat and lon given to
     * update and upload are dropped, while the SDK posts them to Weibo and answers later.
     */
    private void post(String status, String picPath, RequestListener listener) {
        if (accessToken == null || !accessToken.isSessionValid()) {
            listener.onError(new WeiboException("access token is not valid"));
            return;
        }
        lastStatus = status;
        lastPicPath = picPath;
        try {
            JSONObject posted = new JSONObject().put("text", status);
            if (picPath != null) {
                posted.put("pic", new File(picPath).getName());
            }
            listener.onComplete(posted.toString());
        } catch (JSONException e) {
            listener.onError(new WeiboException(e.getMessage()));
        }
    }
}
