// Stand-in for the Weibo SDK's sign-in: no account signs in (the answer is onCancel) unless a test has given one.
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.os.Bundle;

public class WeiboAuth {
    private static volatile Bundle testAccount;

    public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
    }

    /** Test hook: the values a sign-in answers with (as Oauth2AccessToken.parseAccessToken reads them); null for none. */
    public static void setTestAccount(Bundle values) {
        testAccount = values;
    }

    /**
     * Answers at once and shows no sign-in page, where the SDK opens one.
     */
    public void authorize(WeiboAuthListener listener) {
        Bundle account = testAccount;
        if (account == null) {
            listener.onCancel();
        } else {
            listener.onComplete(new Bundle(account));
        }
    }
}
