/*
 * Builds grid cells for booking time slots from HashMap rows holding BEGINTIME, ENDTIME and
 * PREFLAG strings. Each cell shows the start and end times on two lines and carries its PREFLAG as
 * an Integer tag. A cell uses item_bg when PREFLAG is 1; otherwise it uses qichen_btn_d and shows
 * the booking-full text. Cell sizes come from the DisplayMetrics passed in.
 */
package com.eltario.venuciaapp.ui.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltario.venuciaapp.R;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class WorkspaceGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList data;
    private Context context;
    private DisplayMetrics metrics;

    public WorkspaceGridAdapter(Context context, DisplayMetrics dm, ArrayList data) {
        super();

        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.metrics = dm;

        this.data = data;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public final int getCount() {
        return data.size();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public final Object getItem(int position) {
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // create item view
        if (data.size() != 0) {
            view = inflater.inflate(R.layout.workspace_grid_item, null);

            TextView time = (TextView) view.findViewById(R.id.workspace_time);
            TextView time_hit = (TextView) view.findViewById(R.id.workspace_time_hits);
            HashMap griditem = (HashMap) data.get(position);

            time.setText(((String) griditem.get("BEGINTIME")).toString() + "\n" + ((String) griditem.get("ENDTIME")).toString());
            // PREFLAG is parsed here and again below; a missing or non-numeric value throws.
            view.setTag(Integer.parseInt((String) griditem.get("PREFLAG")));

            if (1 == Integer.parseInt((String) griditem.get("PREFLAG"))) {
                view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.item_bg));
            }
            else {
                time_hit.setText(R.string.bookingfull);
                view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.qichen_btn_d));
            }

            // Minimum height is 96 dp in pixels, e.g. 192 px at density 2.0; minimum width is a
            // third of the screen width less 12 px, e.g. (1080 - 12) / 3 = 356 px.
            view.setMinimumHeight((int) (96 * metrics.density));
            view.setMinimumWidth((metrics.widthPixels - 12) / 3);
        }
        return view;
    }

}
