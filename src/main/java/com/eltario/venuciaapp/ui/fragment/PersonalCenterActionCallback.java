/*
 * Header back-button callback for the personal center screen: a left click tells the fragment's
 * listener to finish.
 */
package com.eltario.venuciaapp.ui.fragment;

import com.eltario.venuciaapp.view.HeaderLeftListener;

final class PersonalCenterActionCallback implements HeaderLeftListener {

    final PersonalCenterFragment fragment;

    PersonalCenterActionCallback(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick() {
        this.fragment.listener.onFinish();
    }
}
