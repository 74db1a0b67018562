/*
 * Click listener that ClickableListAdapter creates for each mapped child view. It captures the
 * adapter, the ItemAction, the row view, the position and the row item as they were at bind time.
 */
package com.eltario.venuciaapp.ui.adapter;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final ClickableListAdapter adapter;

    private final ItemAction listener;

    private final View view;

    private final Integer position;

    private final Object item;

    ItemClickListener(ClickableListAdapter adapter, ItemAction listener, View view, Integer position, Object item) {
        super();
        this.adapter = adapter;
        this.listener = listener;
        this.view = view;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
    }
}
