/*
 * Base adapter that gets each row's view from the subclass's createItemView. It then looks up
 * every view id in the listeners map that exists in that row and has a non-null ItemAction. For
 * each one it attaches a new ItemClickListener carrying the adapter, the action, the row view, the
 * position and the row item. Rows come from the shared items list, which addItem appends to before
 * refreshing.
 */
package com.eltario.venuciaapp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Multi View and ActionListeners ListAdapter
 */
@SuppressLint("UseSparseArrays")
public abstract class ClickableListAdapter extends BaseAdapter {

    public List items;

    public Context context;

    public LayoutInflater inflater;

    /**
     * Maps Integer view ids to ItemAction values; the constructor leaves it null, and while it is
     * null getView attaches no listeners.
     */
    public Map listeners;

    public ClickableListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public abstract View createItemView(int position);

    public final void addItem(Object row) {
        items.add(row);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row view is built on every call and convertView is ignored, so nothing from an
        // earlier row carries over.
        final View view = createItemView(position);
        final Object data = items.get(position);
        if (listeners != null) {
            for (Integer id : (Set<Integer>) listeners.keySet()) {
                View itemView = view.findViewById(id);
                ItemAction action = (ItemAction) listeners.get(id);
                if (itemView != null && action != null) {
                    itemView.setOnClickListener(new ItemClickListener(this, action, view, position, data));
                }
            }

        }
        return view;
    }
}
