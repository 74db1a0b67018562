/*
 * Turns numeric share outcomes into user feedback on the handler's thread. It reads the activity,
 * content, picture path and progress dialog that WeiboShare holds in static fields, so those must
 * be set before any message arrives. Each message first closes the progress dialog and then shows
 * a toast chosen by msg.what. Codes 4 and 5 also restart authorization with the same content and
 * picture, and code 9 is what ShareRequestListener sends when sharing succeeds.
 */
package com.eltario.venuciaapp.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eltario.venuciaapp.R;

final class ShareMessageHandler extends Handler {

    @Override
    public final void handleMessage(Message msg) {
        // Runs before the switch, so the spinner is closed for every code, including ones with no
        // case such as 6.
        if (WeiboShare.progressDialog != null) {
            WeiboShare.progressDialog.dismiss();
        }

        switch (msg.what) {
            case 0 :
                // Codes 0 to 3 only show a toast about the OAuth or request-token step; none of
                // them retries.
                Toast.makeText(WeiboShare.activity,
                        WeiboShare.activity.getString(R.string.OAUTH_ERROR),
                        Toast.LENGTH_SHORT).show();
                break;
            case 1 :
                Toast.makeText(WeiboShare.activity,
                        WeiboShare.activity.getString(R.string.OAUTH_RequestToken_ACCESS),
                        Toast.LENGTH_SHORT).show();
                break;
            case 2 :
                Toast.makeText(WeiboShare.activity,
                        WeiboShare.activity.getString(R.string.OAUTH_RequestToken_ERROR),
                        Toast.LENGTH_SHORT).show();
                break;
            case 3 :
                Toast.makeText(WeiboShare.activity,
                        WeiboShare.activity.getString(R.string.OAUTH_AccessToken_ACCESS),
                        Toast.LENGTH_SHORT).show();
                break;
            case 4 :
                Toast.makeText(
                        WeiboShare.activity,
                        WeiboShare.activity.getString(R.string.OAUTH_AccessToken_ERROR),
                        Toast.LENGTH_SHORT).show();
                // 重新授权
                WeiboShare.authorize(WeiboShare.activity, WeiboShare.content, WeiboShare.picPath);
                break;
            case 5 :
                Toast.makeText(
                        WeiboShare.activity,
                        WeiboShare.activity.getString(R.string.OAUTH_AccessToken_SXPIRED),
                        Toast.LENGTH_SHORT).show();
                // 重新授权
                WeiboShare.authorize(WeiboShare.activity, WeiboShare.content, WeiboShare.picPath);
                break;
            // Codes 7 and 8 report that the message is empty or too long.
            case 7 :
                Toast.makeText(
                        WeiboShare.activity,
                        WeiboShare.activity.getString(R.string.Weibo_Message_NULL),
                        Toast.LENGTH_SHORT).show();
                break;
            case 8 :

                Toast.makeText(
                        WeiboShare.activity,
                        WeiboShare.activity.getString(R.string.Weibo_Message_LONG),
                        Toast.LENGTH_SHORT).show();
                break;
            // Sent by ShareRequestListener when a request completes.
            case 9 :
                Toast.makeText(WeiboShare.activity,
                        WeiboShare.activity.getString(R.string.Weibo_Share_Success),
                        Toast.LENGTH_SHORT).show();
                break;
            case 10 :

                Toast.makeText(WeiboShare.activity,
                        WeiboShare.activity.getString(R.string.Weibo_Share_Error),
                        Toast.LENGTH_SHORT).show();
                break;
            case 11 :
                Toast.makeText(WeiboShare.activity,
                        WeiboShare.activity.getString(R.string.Weibo_Share_Repeat),
                        Toast.LENGTH_SHORT).show();
                break;
            // Unlisted codes only close the dialog and show nothing.
            default :
                break;
        }
    }
}
