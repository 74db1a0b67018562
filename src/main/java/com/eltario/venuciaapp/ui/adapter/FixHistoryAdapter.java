/*
 * Shows repair records, each a HashMap whose values are turned into text, in item_fixhistory rows.
 * setData swaps in a new list and addData appends to the current one; both then tell the list view
 * to redraw. getView inflates a row only when none is recycled, keeps its views in a
 * FixHistoryViewHolder stored as the view tag, and copies eight fields of the record into them.
 */
package com.eltario.venuciaapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.VenuciaApplication;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 维修记录列表数据适配器
 */
public final class FixHistoryAdapter extends BaseAdapter {
    private Context context;
    private VenuciaApplication app;
    private ArrayList dataList;
    private LayoutInflater inflater;
    private int layoutId;

    /**
     * The list is kept by reference and must not be null, since getCount, setData and addData all
     * use it directly.
     */
    public FixHistoryAdapter(VenuciaApplication app, Context context, ArrayList dataList) {
        this.app = app;
        this.context = context;
        inflater = LayoutInflater.from(context);
        layoutId = R.layout.item_fixhistory;
        this.dataList = dataList;
    }

    /**
     * This clears the old list, which the caller may still hold, unless the caller passes that same
     * list, and then adopts the caller's list itself. Later addData calls append into that
     * caller-owned list.
     */
    public void setData(ArrayList data) {
        if (this.dataList != data)
            this.dataList.clear();
        this.dataList = data;
        this.notifyDataSetChanged();
    }

    /**
     * Appends in place to whichever list is current, which after setData is the caller's own list.
     */
    public void addData(ArrayList data) {
        this.dataList.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return dataList.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FixHistoryViewHolder holder = null;
        // New rows look up their eight text views once; recycled rows reuse the holder from the
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, null);
            holder = new FixHistoryViewHolder();
            holder.fixTimeView = (TextView) convertView.findViewById(R.id.tv_fix_time);
            holder.deliveryTimeView = (TextView) convertView.findViewById(R.id.tv_delivery_time);
            holder.dlrView = (TextView) convertView.findViewById(R.id.tv_dlr);
            holder.fixStatusView = (TextView) convertView.findViewById(R.id.tv_fix_status);
            holder.workItemFeeView = (TextView) convertView.findViewById(R.id.tv_workitem_fee);
            holder.sparePartsFeeView = (TextView) convertView.findViewById(R.id.tv_spare_parts_fee);
            holder.othersFeeView = (TextView) convertView.findViewById(R.id.tv_others_fee);
            holder.receiptTotalView = (TextView) convertView.findViewById(R.id.tv_receipt_total);
            convertView.setTag(holder);
        } else {
            holder = (FixHistoryViewHolder) convertView.getTag();
        }
        
        // Each of the eight keys must be present, because toString is called on every value;
        // numbers show in plain string form, for example 120.5 becomes "120.5".
        HashMap map = (HashMap) dataList.get(position);
        holder.fixTimeView.setText(map.get("COME_DATE").toString());
        holder.deliveryTimeView.setText(map.get("TRADE_DATE").toString());
        holder.dlrView.setText(map.get("DLR_NAME").toString());
        holder.fixStatusView.setText(map.get("REPAIR_STATE_NAME").toString());
        holder.workItemFeeView.setText(map.get("WORKITEM_COUNT").toString());
        holder.sparePartsFeeView.setText(map.get("PART_PRICE_TOTAL").toString());
        holder.othersFeeView.setText(map.get("OTHER_FEE").toString());
        holder.receiptTotalView.setText(map.get("PAPER_COUNT").toString());
        return convertView;
    }

}
