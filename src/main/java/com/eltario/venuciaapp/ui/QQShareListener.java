/*
 * Result callback for a QQ share that reports each outcome as a toast. Cancel and success show
 * messages from string resources, and an error shows the text carried by the UiError.
 */
package com.eltario.venuciaapp.ui;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.util.AppDialogs;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ分享的回调类
 */
final class QQShareListener implements IUiListener {
    
    final QQShareRunnable parent;
    
    QQShareListener(QQShareRunnable runnable) {
        this.parent = runnable;
    }
    
    @Override
    public void onCancel() {
        AppDialogs.showToastRes(R.string.QQ_SHARE_CANCLE);
    }

    @Override
    public void onComplete(Object responseObj){
        AppDialogs.showToastRes(R.string.QQ_SHARE_SUCCESS);
    }

    @Override
    public void onError(UiError error) {
        // The message text comes straight from the SDK's error object.
        AppDialogs.showToast(error.errorMessage);
    }

}
