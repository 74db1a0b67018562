/*
 * Keeps one BbsFragment in a final field set by the package-private constructor, so only classes
 * in this package can create it.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

/**
 * Forwards every click to goForward on the owning fragment; view ignored.
 */
final class BbsForwardClickListener implements View.OnClickListener {
    private final BbsFragment fragment;

    BbsForwardClickListener(BbsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.goForward();
    }
}
