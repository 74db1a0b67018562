/*
 * Binds a list of HashMap records, each a shared charge pile keyed by upper-case field names, to
 * inflated rows, and handles clicks on every row's address and vote-count views. getView fills a
 * fresh holder per row and stores the record, or its share id, in view tags; onClick reads those
 * tags back to either open the map screen for the pile or toggle that row's vote list, which a
 * ChargePileShareCorrectTask is started to fill. Distances are measured from the position stored
 * in the app's user preferences.
 */
package com.eltario.venuciaapp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.task.ChargePileShareCorrectTask;
import com.eltario.venuciaapp.ui.DlrShowInMapActivity;
import com.eltario.venuciaapp.ui.SwipeBackBaseFragmentActivity;
import com.eltario.venuciaapp.ui.fragment.BaseFragment;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 附近充电桩分享数据列表适配器
 */
public final class FriendShareChargePileAdapter extends BaseAdapter implements
        View.OnClickListener {
    private Context context;
    /**
     * Passed to each vote-list task and read in formatDistance for the current position kept in
     * user preferences.
     */
    private VenuciaApplication app;
    /** 列表数据对象 */
    private ArrayList dataList;
    private LayoutInflater inflater;
    /**
     * Every row is inflated from this one layout, so it must contain all the ids that getView and
     * onClick look up.
     */
    private int layoutId;
    /**
     * Forwarded unchanged to each vote-list task; the adapter itself never reads it.
     */
    private String userId;
    /**
     * Used only to start the map screen through startSwipeActivity, so it must be non-null before
     * an address is tapped.
     */
    private SwipeBackBaseFragmentActivity activity;
    /**
     * Forwarded unchanged to each vote-list task.
     */
    private BaseFragment fragment;

    /**
     * The app, fragment and userId are handed on to the task that loads a share's like or dislike
     * list.
     */
    public FriendShareChargePileAdapter(Context context, VenuciaApplication app,
            BaseFragment fragment,SwipeBackBaseFragmentActivity activity,
            ArrayList dataList, String userId) {
        this.context = context;
        this.app = app;
        this.fragment = fragment;
        this.activity=activity;
        // The same inflater builds both the rows and the vote-list title views.
        inflater = LayoutInflater.from(context);
        layoutId = R.layout.item_friendsharecharge_pile_lv;
        // The caller's list is kept, not copied, so later changes the caller makes show up after
        // the next notifyDataSetChanged.
        this.dataList = dataList;
        this.userId = userId;
    }

    /**
     * 设置数据对象
     */
    public void setData(ArrayList data) {
        // This clears the previous list, unless the caller passes that same list, and then adopts
        // the caller's list. Later addData calls append into that caller-owned list.
        if (this.dataList != data)
            this.dataList.clear();
        this.dataList = data;
        this.notifyDataSetChanged();
    }

    /**
     * 增加数据对象到列表末尾
     */
    public void addData(ArrayList data) {
        // dataList must be non-null here; only getCount and getItem treat a null list as empty.
        this.dataList.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // A null list counts as empty, so the list view shows no rows.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {

        // position must lie in 0 to getCount() - 1, or ArrayList.get throws.
        return dataList != null ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the id, so ids shift whenever setData or addData changes the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored. An expanded
        // like/dislike container in one row therefore never shows up on another position after
        // scrolling.
        FriendShareChargePileViewHolder holder = new FriendShareChargePileViewHolder();
        convertView = inflater.inflate(layoutId, null);

        holder.distanceView = (TextView) convertView
                .findViewById(R.id.charge_pile_lv_item_distance);
        holder.locationView = (TextView) convertView
                .findViewById(R.id.charge_pile_lv_item_location);
        holder.nameView = (TextView) convertView
                .findViewById(R.id.charge_pile_lv_item_name);
        holder.typeView = (TextView) convertView
                .findViewById(R.id.charge_pile_lv_item_type);
        holder.shareView = (TextView) convertView
                .findViewById(R.id.charge_pile_lv_item_shareperson);
        holder.yesNoLayout = (RelativeLayout) convertView
                .findViewById(R.id.yes_no_layout);
        holder.yesCountView = (TextView) convertView
                .findViewById(R.id.yes_count);
        holder.noCountView = (TextView) convertView.findViewById(R.id.no_count);
        holder.yesNoContainer = (LinearLayout) convertView
                .findViewById(R.id.yes_no_container_layout);

        // The adapter itself handles these three clicks; onClick tells them apart by view id.
        holder.locationView.setOnClickListener(this);
        holder.yesCountView.setOnClickListener(this);
        holder.noCountView.setOnClickListener(this);
        // bind data
        HashMap map = (HashMap) dataList.get(position);
        String distance = formatDistance(map);
        holder.distanceView.setText(distance);
        String addr = (String) map.get("ADDR");
        // A null address and an empty one both show the placeholder.
        if (TextUtils.isEmpty(addr)) {
            holder.locationView.setText("地址:--");
        } else {
            holder.locationView.setText("地址:" + addr);
        }

        holder.nameView.setText((String) map.get("CHARGE_STATION_NAME"));
        // The whole record is tagged on the name view so that a location click can reach it
        // through their shared parent.
        holder.nameView.setTag(map);
        // Example: CHARGING_POINT_Q "2" and CHARGING_POINT_S "4" give 快充2 慢充4.
        holder.typeView.setText("快充"
                + (String) map.get("CHARGING_POINT_Q") + " " + "慢充"
                + (String) map.get("CHARGING_POINT_S"));
        holder.shareView
                .setText("分享人：" + (String) map.get("SHARE_NAME"));
        holder.yesCountView.setText((String) map.get("UP_NUM"));
        // Both count views carry the share id. onClick reads it to request the vote list for that
        // share.
        holder.yesCountView.setTag(map.get("CHARGE_DLR_SHARE_ID"));
        holder.noCountView.setText((String) map.get("DOWN_NUM"));
        holder.noCountView.setTag(map.get("CHARGE_DLR_SHARE_ID"));
        holder.yesNoContainer.setTag(map);

        // setCompoundDrawables draws with the bounds already set on each drawable. Without
        // setBounds the icons would not appear.
        Drawable img_on = context.getResources().getDrawable(R.drawable.yes);
        img_on.setBounds(0, 0, img_on.getMinimumWidth(),
                img_on.getMinimumHeight());

        Drawable img_on_down = context.getResources()
                .getDrawable(R.drawable.yes_d);
        img_on_down.setBounds(0, 0, img_on_down.getMinimumWidth(),
                img_on_down.getMinimumHeight());

        Drawable img_off = context.getResources().getDrawable(R.drawable.no);
        img_off.setBounds(0, 0, img_off.getMinimumWidth(),
                img_off.getMinimumHeight());

        Drawable img_off_down = context.getResources().getDrawable(
                R.drawable.no_d);
        img_off_down.setBounds(0, 0, img_off_down.getMinimumWidth(),
                img_off_down.getMinimumHeight());

        // IS_UP and IS_DOWN must be integer strings, or parseInt throws. Any value above 0 means
        // the user already voted and gets the pressed icon.
        int isUp = Integer.parseInt((String) map.get("IS_UP"));
        int isDown = Integer.parseInt((String) map.get("IS_DOWN"));

        if (isUp > 0) {// 已点过赞时显示按下状态图标
            holder.yesCountView.setCompoundDrawables(img_on_down, null, null,
                    null);
        } else {
            holder.yesCountView.setCompoundDrawables(img_on, null, null, null);
        }

        if (isDown > 0) {// 已踩过时显示按下状态图标
            holder.noCountView.setCompoundDrawables(img_off_down, null, null,
                    null);
        } else {
            holder.noCountView.setCompoundDrawables(img_off, null, null, null);
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Declared before the switch because all cases share one scope, and two cases assign the
        // same name.
        Intent intent;
        RelativeLayout layout;
        LinearLayout yesNoLayout;
        // Views are told apart by id, so any other view given this adapter as listener falls to
        // default and nothing happens.
        switch (v.getId()) {
            case R.id.charge_pile_lv_item_location:
                // The location view's direct parent must be the RelativeLayout that holds the name
                // view.
                layout = (RelativeLayout) v.getParent();
                // The name view's tag is the record set in getView, so nameTag is the very HashMap
                // behind this row.
                HashMap nameTag = (HashMap) ((TextView) layout
                        .findViewById(R.id.charge_pile_lv_item_name)).getTag();
                // validate the lat lon
                if (nameTag.get("LONGITUDE").toString().equals("")
                        || nameTag.get("LATITUDE").toString().equals("")) {
                    AppDialogs.showToastRes(R.string.dlr_no_lon_lat_info);
                    return;
                }
                intent = new Intent();
                // The whole record travels as one extra; HashMap is Serializable, so it can be put
                // in the intent.
                intent.putExtra("intentextra_nametag", nameTag);
                // A fixed mode of 4 goes under the same extra key the dealer list uses for its
                // type.
                intent.putExtra("intentextra_nametag2", 4);
                intent.setClass(context, DlrShowInMapActivity.class);
                activity.startSwipeActivity(intent);
                break;
            case R.id.yes_count:
                // Tapping toggles the shared container. If hidden, it adds a title and starts the
                // task (0 for likes, 1 for dislikes) to fill it. If shown, it is cleared and
                // hidden. Both buttons share one container, so tapping the other button while a
                // list is open just closes it.
                yesNoLayout = (LinearLayout) ((RelativeLayout) v.getParent().getParent())
                        .findViewById(R.id.yes_no_container_layout);
                // The count view's grandparent must be a RelativeLayout that holds the container,
                // or the cast fails. The branch depends on visibility, so the container must start
                // as GONE in the layout for the first tap to open it.
                if(yesNoLayout.getVisibility()==View.GONE){
                    TextView titleView=(TextView) inflater.inflate(R.layout.chargepilefriendshare_yesno_layout_title,null);
                    titleView.setText("赞列表：");
                    yesNoLayout.addView(titleView);
                    yesNoLayout.setVisibility(View.VISIBLE);
                    // The tag is the share id stored in getView, so CHARGE_DLR_SHARE_ID must be a
                    // String for this cast.
                    String chargeDlrShareId = (String) v.getTag();
                    new ChargePileShareCorrectTask(context, app,
                            fragment, yesNoLayout, chargeDlrShareId, 0, userId)
                            .execute(0);
                } else {
                    // Clearing removes the title and everything else placed in the container, so
                    // the next open starts empty.
                    yesNoLayout.removeAllViews();
                    yesNoLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.no_count:
                yesNoLayout = (LinearLayout) ((RelativeLayout) v.getParent().getParent())
                        .findViewById(R.id.yes_no_container_layout);
                
                // Same toggle as the like branch; only the title text and the list type 1 differ.
                if(yesNoLayout.getVisibility()==View.GONE){
                    TextView titleView=(TextView) inflater.inflate(R.layout.chargepilefriendshare_yesno_layout_title,null);
                    titleView.setText("踩列表：");
                    yesNoLayout.addView(titleView);
                    yesNoLayout.setVisibility(View.VISIBLE);
                    String chargeDlrShareId = (String) v.getTag();
                    new ChargePileShareCorrectTask(context, app,
                            fragment, yesNoLayout, chargeDlrShareId, 1, userId)
                            .execute(0);
                } else {
                    yesNoLayout.removeAllViews();
                    yesNoLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * This returns "距离:--" when either item coordinate is empty, when the distance is -1, or when
     * the stored current position fails to parse. Example: 12,345.6 m gives (int) 12345, then
     * 12345 / 1000 = 12 in integer division, so "距离:12km". Anything under 1000 m shows 0km.
     */
    private String formatDistance(HashMap item) {
        // The item's LONGITUDE and LATITUDE must be present, and they are parsed outside the try.
        // A null or non-numeric item coordinate throws out of getView.
        String longitude = item.get("LONGITUDE").toString();
        String latitude = item.get("LATITUDE").toString();
        if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
            return "距离:--";
        }
        double lon = Double.valueOf(longitude);
        double lat = Double.valueOf(latitude);
        // LatLng takes latitude first, so the two parsed values go in as lat, then lon.
        LatLng pointDlr = new LatLng(lat, lon);
        try {
            // Everything from here on is inside the try: a missing or unparsable stored position,
            // or a failing distance call, yields the placeholder.
            AppPreferences sp = app.getUserPrefs();
            String cLatitude = sp.getLatitude();
            String cLongitude = sp.getLongitude();
            double currentLat = Double.valueOf(cLatitude);
            double currentLon = Double.valueOf(cLongitude);
            LatLng pointCurrent = new LatLng(currentLat, currentLon);
            double distance = DistanceUtil.getDistance(pointDlr,
                    pointCurrent);
            if (distance != -1) {
                // The cast binds before the division, so this is ((int) distance) / 1000,
                // truncated toward zero; e.g. 1999.9 m gives 1999 / 1000 = 1.
                String dd = "距离:" + (int) distance / 1000 + "km";
                return dd;
            } else {
                return "距离:--";
            }
        } catch (Exception ex) {
            return "距离:--";
        }
    }
}
