/*
 * Relays a click on the header's left control to BbsFragment's inner click listener by calling its
 * onFinish.
 */
package com.eltario.venuciaapp.ui.fragment;

import com.eltario.venuciaapp.view.HeaderLeftListener;

final class BbsCallback implements HeaderLeftListener{

    final BbsFragment fragment;

    BbsCallback(BbsFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public final void onLeftClick() {
        fragment.innerClickListener.onFinish();
    }

}
