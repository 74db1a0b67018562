// Stand-in for the WeChat SDK's handler of requests and answers that arrive by intent.
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
