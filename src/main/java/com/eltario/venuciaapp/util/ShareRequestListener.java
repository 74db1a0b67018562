/*
 * Receives the result of a share request and passes it to WeiboShare.handler as the one Message
 * given at construction.
 */
package com.eltario.venuciaapp.util;

import android.os.Message;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.lorrirex.common.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

final class ShareRequestListener implements RequestListener {

    private final Message message;

    ShareRequestListener(Message message) {
        this.message = message;
    }

    @Override
    public final void onComplete(String response) {
        // share succeeded
        message.what = 9;
        // A text reply and a binary reply both set what to 9, which ShareMessageHandler shows as a
        // successful share.
        WeiboShare.handler.sendMessage(message);
    }

    @Override
    public final void onComplete4binary(ByteArrayOutputStream responseOS) {
        // share succeeded
        message.what = 9;
        WeiboShare.handler.sendMessage(message);
    }

    @Override
    public final void onError(WeiboException e) {
        Logger.e(WeiboShare.logTag, e);
        // On failure, what is left as the caller set it, so the caller's preset code decides which
        // error toast appears.
        WeiboShare.handler.sendMessage(message);
    }

    @Override
    public final void onIOException(IOException e) {
        Logger.e(WeiboShare.logTag, e);
        WeiboShare.handler.sendMessage(message);
    }

}
