package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

/**
 * Forwards every click to goBack on the owning fragment; view ignored.
 */
final class BbsClickHandlerThree implements View.OnClickListener {
    private final BbsFragment fragment;

    BbsClickHandlerThree(BbsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.goBack();
    }
}
