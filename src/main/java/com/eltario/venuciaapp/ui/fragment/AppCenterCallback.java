/*
 * Forwards a click on the header's left control to the app center fragment's inner click listener
 * by calling its onFinish.
 */
package com.eltario.venuciaapp.ui.fragment;

import com.eltario.venuciaapp.view.HeaderLeftListener;

final class AppCenterCallback implements HeaderLeftListener {
    final AppCenterFragment fragment;

    AppCenterCallback(AppCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLeftClick() {
        fragment.innerClickListener.onFinish();
    }
}
