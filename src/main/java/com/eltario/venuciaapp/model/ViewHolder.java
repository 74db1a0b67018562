/*
 * Caches child-view lookups per parent view by keeping a SparseArray from view id to child view in
 * the parent's tag.
 */
package com.eltario.venuciaapp.model;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {

    public static View findCachedView(View view, int viewId) {
        // The cast assumes the tag is either unset or a cache placed here; any other tag object
        // makes it throw ClassCastException.
        SparseArray<View> holder = ((SparseArray<View>) view.getTag());
        if (null == holder) {
            holder = new SparseArray<View>();
            view.setTag(holder);
        }
        View childView = holder.get(viewId);
        if (null == childView) {
            // Only the first lookup for an id walks the view tree. A null result is also stored,
            // but holder.get then returns null again, so a missing id is searched again on every
            // call.
            childView = view.findViewById(viewId);
            holder.put(viewId, childView);
        }
        return childView;
    }
}
