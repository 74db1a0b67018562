package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

/**
 * Forwards every click to loadForumPage on the owning fragment; view ignored.
 */
final class BbsClickHandlerTwo implements View.OnClickListener {
    private final BbsFragment fragment;

    BbsClickHandlerTwo(BbsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.loadForumPage();
    }
}
