// Stand-in for the WeChat SDK's API factory: an API that records each request; with no WeChat app (the default) nothing is sent and sendReq answers false.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public class WXAPIFactory {
    /** Int extra of an intent that brings WeChat's answer back to the app; handleIntent passes it on as a Resp. */
    public static final String EXTRA_ERR_CODE = "wxapi_resp_errcode";

    /** Test hook: the last request the code sent, or null. */
    public static volatile BaseReq lastReq;
    private static volatile boolean wxAppInstalled;

    /** Test hook: whether a WeChat app is there (false until a test says so). */
    public static void setWXAppInstalled(boolean installed) {
        wxAppInstalled = installed;
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api();
    }

    private static final class Api implements IWXAPI {
        @Override
        public boolean registerApp(String appId) {
            return wxAppInstalled;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            // Reads only this stub's own extra and always hands on a SendMessageToWX.Resp, never
            // calling onReq, while the SDK decodes whatever request or answer type WeChat put in
            // the intent.
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            handler.onResp(resp);
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return wxAppInstalled;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            lastReq = req;
            return wxAppInstalled;
        }
    }
}
