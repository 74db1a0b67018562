/*
 * Lists nearby charging stations from HashMap rows. Each row shows the distance from the user, the
 * address, name, phone, fast and slow charger counts and business hours, with "--" for empty
 * values. formatDistance computes the distance per row with Baidu's DistanceUtil, measured against
 * the latitude and longitude stored in the application's user preferences. A tap on the address
 * opens DlrShowInMapActivity with the row map, which is recovered from the name view's tag. A tap
 * on the phone strips the label and places a call. setData and addData replace or extend the rows
 * and refresh the list.
 */
package com.eltario.venuciaapp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.ui.DlrShowInMapActivity;
import com.eltario.venuciaapp.ui.SwipeBackBaseFragmentActivity;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 充电桩附近lv的Adapter
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public final class ChargePileAdapter extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater inflater;

    private ArrayList data;

    private Context context;

    // Localized label loaded once in the constructor and put before each row's business hours.
    private String businessHoursLabel;

    private VenuciaApplication app;

    private SwipeBackBaseFragmentActivity activity;

    private int itemLayout;

    public ChargePileAdapter(Context context, VenuciaApplication app, SwipeBackBaseFragmentActivity activity, ArrayList data) {
        super();
        this.context = context;
        this.app = app;
        this.activity = activity;

        this.inflater = LayoutInflater.from(context);

        this.itemLayout = R.layout.item_charge_pile_lv;

        this.data = data;

        this.businessHoursLabel = this.context.getResources().getString(R.string.charge_pile_lv_item_bussiness_time);
    }

    //计算两点之间的距离
    private String formatDistance(HashMap item) {
        String longti = item.get("LONGITUDE").toString();
        String lati = item.get("LATITUDE").toString();

        String text = "距离:--";
        if (TextUtils.isEmpty(lati) || TextUtils.isEmpty(longti)) {
            return text;
        }
        // These parses run outside the try block, so a missing coordinate key or non-numeric
        // coordinate text propagates out of getView.
        double longitude = Double.valueOf(longti);
        double latitude = Double.valueOf(lati);
        LatLng destPoint = new LatLng(latitude, longitude);

        // Only failures in reading or parsing the stored user location fall back to the
        // placeholder.
        try {
            AppPreferences userPrefs = app.getUserPrefs();

            String locLati = userPrefs.getLatitude();
            String locLongti = userPrefs.getLongitude();

            double locLatitude = Double.valueOf(locLati);
            double locLongitude = Double.valueOf(locLongti);

            LatLng startPoint = new LatLng(locLatitude, locLongitude);

            double distance = DistanceUtil.getDistance(destPoint, startPoint);
            if (distance != -1) {
                // The int cast runs before the division, so kilometres are truncated: 2999.9 m
                // becomes 2999, and 2999 / 1000 = 2, shown as "距离:2km".
                text = "距离:" + (int) distance / 1000 + "km";
            }
        }
        catch (Exception e) {
        }

        return text;
    }

    // Clears the held list unless it is the same object, so the list given earlier is emptied; the
    // new list is then the one addData appends to.
    public final void setData(ArrayList data) {
        if (this.data != data)
            this.data.clear();
        this.data = data;
        notifyDataSetChanged();
    }

    public final void addData(ArrayList data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // Unlike the repair-booking adapter, a null list counts as empty here.
        return data != null ? data.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return data != null ? data.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ChargePileViewHolder holder;

        if (convertView == null) {
            view = inflater.inflate(itemLayout, null);

            holder = new ChargePileViewHolder();
            holder.distance = (TextView) view.findViewById(R.id.charge_pile_lv_item_distance);
            holder.location = (TextView) view.findViewById(R.id.charge_pile_lv_item_location);
            holder.name = (TextView) view.findViewById(R.id.charge_pile_lv_item_name);
            holder.phone = (TextView) view.findViewById(R.id.charge_pile_lv_item_phone);
            holder.type = (TextView) view.findViewById(R.id.charge_pile_lv_item_type);
            holder.businessTime = (TextView) view.findViewById(R.id.charge_pile_lv_item_bussiness_time);

            // Listeners are attached once when a row is inflated; recycled rows keep them, and
            // onClick finds the row's data through the view tree, not through the position.
            holder.location.setOnClickListener(this);
            holder.phone.setOnClickListener(this);

            view.setTag(holder);
        }
        else {
            holder = (ChargePileViewHolder) view.getTag();
        }

        HashMap item = (HashMap) data.get(position);

        String distance = formatDistance(item);
        holder.distance.setText(distance);

        String address = (String) item.get("ADDR");
        if (TextUtils.isEmpty(address)) {
            holder.location.setText("地址:--");
        }
        else {
            holder.location.setText("地址:" + address);
        }

        holder.name.setText((String) item.get("CHARGE_STATION_NAME"));
        // The row map is stored as the name view's tag so onClick can reach it from the location
        // view's parent.
        holder.name.setTag(item);

        String phone = (String) item.get("PHONE");
        if (TextUtils.isEmpty(phone)) {
            holder.phone.setText("电话:--");
        }
        else {
            holder.phone.setText("电话:" + phone);
        }

        // The values are concatenated as returned, so a missing count appears as the text "null".
        holder.type.setText("快充" + (String) item.get("CHARGING_POINT_Q") + " " + "慢充" + (String) item.get("CHARGING_POINT_S"));

        String time = (String) item.get("BUSINESS_HOURS");
        if (TextUtils.isEmpty(time)) {
            holder.businessTime.setText(businessHoursLabel + "--");
        }
        else {
            holder.businessTime.setText(businessHoursLabel + time);
        }

        return view;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = null;
        String phone = null;
        switch (v.getId()) {
            case R.id.charge_pile_lv_item_location:
                // The location and name views must be children of the same RelativeLayout, because
                // the parent is cast to that class.
                HashMap dlrInfo = (HashMap) ((TextView) ((RelativeLayout) v.getParent()).findViewById(R.id.charge_pile_lv_item_name)).getTag();

                // Empty coordinates show a toast and stop instead of opening the map.
                if (dlrInfo.get("LONGITUDE").toString().equals("") || dlrInfo.get("LATITUDE").toString().equals("")) {
                    AppDialogs.showToastRes(R.string.dlr_no_lon_lat_info);
                    return;
                }

                intent = new Intent();
                // The row map goes in as "intentextra_nametag" and the integer 4 as
                // "intentextra_nametag2", for DlrShowInMapActivity to read.
                intent.putExtra("intentextra_nametag", dlrInfo);
                intent.putExtra("intentextra_nametag2", 4);
                intent.setClass(context, DlrShowInMapActivity.class);
                activity.startSwipeActivity(intent);
                break;
            case R.id.charge_pile_lv_item_phone:
                phone = ((TextView) v).getText().toString();
                // Compared with the exact placeholder set in getView, so the two strings must
                // change together.
                if (!phone.equals("电话:--")) {
                    // strip the "电话:" label
                    phone = phone.substring(3, phone.length());
                    // For example, "电话:12345" becomes "12345", because the label is three
                    // characters long.
                    AppDialogs.callPhone(context, phone);
                }
                else {
                    AppDialogs.showToastRes(R.string.chargepilephone_emptyerror);
                }
                break;
            default:
                break;
        }
    }

}
