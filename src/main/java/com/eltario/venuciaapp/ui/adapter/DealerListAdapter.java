/*
 * Displays a list of dealers, each row built from one HashMap in dataList, showing the name, the
 * address, a quick-adjust icon and a phone text that depends on type. getView stores each row's
 * data on its views: the whole map goes on the name view and a list of phone entries goes on the
 * phone view. onClick reads these back by going from the clicked view to the row layout. A row
 * click returns the map to the host activity and finishes it. The map button opens
 * DlrShowInMapActivity when coordinates exist, and the call button either dials at once or offers
 * a choice dialog.
 */
package com.eltario.venuciaapp.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnolio.dialog.BelnolioAlertDialog;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.listener.CallClickListener;
import com.eltario.venuciaapp.ui.DlrShowInMapActivity;
import com.eltario.venuciaapp.ui.SwipeBackBaseFragmentActivity;
import com.eltario.venuciaapp.util.AppDialogs;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 经销商列表数据适配器
 */
public final class DealerListAdapter extends BaseAdapter implements
        View.OnClickListener {
    private Context context;
    /**
     * Rows are HashMaps keyed by upper-case field names; the constructor keeps the caller's list
     * reference, so changes to that list show after a redraw.
     */
    private ArrayList dataList;
    private LayoutInflater inflater;
    private int layoutId;
    /**
     * 界面类型
     */
    private int type;

    /**
     * Receives setResult and finish when a row is picked, and starts the map screen through
     * startSwipeActivity.
     */
    private SwipeBackBaseFragmentActivity activity;

    /**
     * The context serves both the inflater and the label string lookups in getView and onClick;
     * every row uses item_dlrinfo.
     */
    public DealerListAdapter(Context context,SwipeBackBaseFragmentActivity activity, ArrayList dataList,int type) {
        this.context = context;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        layoutId = R.layout.item_dlrinfo;
        this.dataList = dataList;
        this.type = type;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, because rows carry no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DealerViewHolder holder = null;
        // Views are looked up and listeners attached only when a row is first inflated; recycled
        // rows get back the same holder and listeners from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, null);
            holder = new DealerViewHolder();
            holder.layout=(RelativeLayout)convertView.findViewById(R.id.dlr_layout);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.dlr_name);
            holder.addrView = (TextView) convertView
                    .findViewById(R.id.dlr_addr);
            holder.telView = (TextView) convertView
                    .findViewById(R.id.dlr_connettel);
            holder.showInMapButton = (Button) convertView
                    .findViewById(R.id.showinmap);
            holder.callButton = (Button) convertView
                    .findViewById(R.id.calldlr);
            holder.quickAdjustIcon = (ImageView) convertView
                    .findViewById(R.id.quick_adjustments);
            // In type 3 the whole row is not clickable, so the select-and-return branch of onClick
            // only runs for other types.
            if(type!=3){
                holder.layout.setOnClickListener(this);
            }
            holder.showInMapButton.setOnClickListener(this);
            holder.callButton.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (DealerViewHolder) convertView.getTag();
        }
        // Values are cast to CharSequence or String, so the fields used below must hold strings.
        HashMap map = (HashMap) dataList.get(position);
        holder.nameView.setText((CharSequence) map.get("DLR_SHORT_NAME"));
        // The map is kept as a tag because onClick only receives a view, and recycled rows carry
        // no position of their own.
        holder.nameView.setTag(map);
        holder.addrView.setText((CharSequence) map.get("CONTACT_ADDR"));

        // The icon shows only when QUICK_ADJUSTMENTS trims to "1" (for example " 1 "); "0" or a
        // missing value hides it, and it is hidden explicitly so a recycled row does not keep the
        // previous dealer's icon.
        if(!TextUtils.isEmpty((CharSequence) map.get("QUICK_ADJUSTMENTS")) && "1".equals(((String) map.get("QUICK_ADJUSTMENTS")).trim())){
            holder.quickAdjustIcon.setVisibility(View.VISIBLE);
        } else {
            holder.quickAdjustIcon.setVisibility(View.GONE);
        }

        String saleString = context.getResources().getString(R.string.sale_label);
        String serviceString = context.getResources().getString(R.string.service_label);
        String helpString = context.getResources().getString(R.string.save_label);
        // serviceTel is the text shown on the row; telList collects SEVICE_TYPE/SEVICE_TEL maps
        // for the call button and stays empty when no number is known.
        StringBuffer serviceTel = new StringBuffer();
        ArrayList telList = new ArrayList();
        // Type 3 shows only HELP_HOT_LINE under the save label; its entry is tagged 3, but in this
        // mode onClick dials without reading the tag.
        if (type == 3) {
            if (TextUtils.isEmpty((CharSequence) map.get("HELP_HOT_LINE"))) {
                serviceTel.append(helpString + "--");
            } else {
                serviceTel.append(helpString
                        + (String) map.get("HELP_HOT_LINE") + ";");
                HashMap telMap = new HashMap();
                telMap.put("SEVICE_TYPE", 3);
                telMap.put("SEVICE_TEL", map.get("HELP_HOT_LINE"));
                telList.add(telMap);
            }
        } else {
            // The four branches cover which of SALE_HOT_LINE and SE_HOT_LINE are present; sale
            // numbers are tagged 3 and service numbers 1. For example, sale "A" and service "B"
            // give the text "<sale>A;\n<service>B;" and the list [3:A, 1:B].
            if (!TextUtils.isEmpty((CharSequence) map.get("SALE_HOT_LINE"))
                    && TextUtils.isEmpty((CharSequence) map.get("SE_HOT_LINE"))) {
                serviceTel.append(saleString
                        + (String) map.get("SALE_HOT_LINE") + ";");
                HashMap telMap = new HashMap();
                telMap.put("SEVICE_TYPE", 3);
                telMap.put("SEVICE_TEL", map.get("SALE_HOT_LINE"));
                telList.add(telMap);
            } else if (!TextUtils.isEmpty((CharSequence) map
                    .get("SALE_HOT_LINE"))
                    && !TextUtils
                            .isEmpty((CharSequence) map.get("SE_HOT_LINE"))) {
                serviceTel.append(saleString
                        + (String) map.get("SALE_HOT_LINE") + ";" + "\n");
                HashMap telMap = new HashMap();
                telMap.put("SEVICE_TYPE", 3);
                telMap.put("SEVICE_TEL", map.get("SALE_HOT_LINE"));
                telList.add(telMap);
                serviceTel.append(serviceString + (String) map.get("SE_HOT_LINE")
                        + ";");
                HashMap telMap0 = new HashMap();
                telMap0.put("SEVICE_TYPE", 1);
                telMap0.put("SEVICE_TEL", map.get("SE_HOT_LINE"));
                telList.add(telMap0);
            } else if (TextUtils.isEmpty((CharSequence) map.get("SALE_HOT_LINE"))
                    && !TextUtils
                            .isEmpty((CharSequence) map.get("SE_HOT_LINE"))) {
                serviceTel.append(serviceString + (String) map.get("SE_HOT_LINE")
                        + ";");
                HashMap telMap0 = new HashMap();
                telMap0.put("SEVICE_TYPE", 1);
                telMap0.put("SEVICE_TEL", map.get("SE_HOT_LINE"));
                telList.add(telMap0);
            } else if (TextUtils.isEmpty((CharSequence) map.get("SALE_HOT_LINE"))
                    && TextUtils.isEmpty((CharSequence) map.get("SE_HOT_LINE"))) {
                // With neither number present, "--" placeholders are shown and telList stays
                // empty, so the call button later shows a toast.
                serviceTel.append(saleString + "--" + "\n");
                serviceTel.append(serviceString + "--");
            }
        }
        // The tag is replaced on every bind so a recycled row never dials the previous dealer's
        // numbers.
        holder.telView.setTag(telList);
        holder.telView.setText(serviceTel.toString());
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // All rows share this one listener; the view id tells which control was clicked.
        switch (v.getId()) {
            case R.id.dlr_layout:
                RelativeLayout layout=(RelativeLayout)v;
                HashMap nameTag=(HashMap)((TextView) layout.findViewById(R.id.dlr_name)).getTag();
                //结束当前界面&回到主界面并传回页面值
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("intentextra_nametag", nameTag);
                intent.putExtras(bundle);
                // Result code 21 carries the row map under "intentextra_nametag"; the activity
                // that started this screen must check for that code.
                activity.setResult(21, intent);
                activity.finish();
                break;
            case R.id.showinmap:
                // The buttons are expected to sit exactly two parents below the dlr_layout
                // RelativeLayout; changing that nesting in the layout breaks this cast.
                layout=(RelativeLayout)v.getParent().getParent();
                nameTag=(HashMap)((TextView) layout.findViewById(R.id.dlr_name)).getTag();
                //validate the lat lon
                if(nameTag.get("LONGITUDE").toString().equals("") || nameTag.get("LATITUDE").toString().equals("")){
                    AppDialogs.showToastRes(R.string.dlr_no_lon_lat_info);
                    return;
                }
                intent = new Intent();
                intent.putExtra("intentextra_nametag", nameTag);
                // The screen type is passed along under a second extra key so the map screen gets
                // the same mode.
                intent.putExtra("intentextra_nametag2", type);
                intent.setClass(context, DlrShowInMapActivity.class);
                activity.startSwipeActivity(intent);
                break;
            case R.id.calldlr:
                layout=(RelativeLayout)v.getParent().getParent();
                TextView tv=(TextView) layout.findViewById(R.id.dlr_connettel);
                // A null tag and an empty list both mean there is no number, and both show the
                // same toast.
                if(tv.getTag()==null){
                    AppDialogs.showToastRes(R.string.dlr_no_servicetel_info);
                    return;
                }
                ArrayList telList=(ArrayList)tv.getTag();
                if(telList==null || telList.size()<=0){
                    AppDialogs.showToastRes(R.string.dlr_no_servicetel_info);
                    return;
                }
                // Each dialog entry is a label followed by the number, in the same order as
                // telList.
                String[] tels=new String[telList.size()];
                HashMap telMap=null;
                String sType=null;
                for(int i=0;i<telList.size();i++){
                    telMap=(HashMap)telList.get(i);
                    // In type 3 the first entry is dialed at once and no dialog is shown; getView
                    // adds at most one entry in this mode.
                    if(type==3){
                        //直接拨打电话
                        String telPhone=telMap.get("SEVICE_TEL").toString();
                        AppDialogs.callPhone(context, telPhone);
                        return;
                    }else{
                        // Type codes map to labels: 1 service, 2 save, 3 sale; getView only
                        // produces 1 and 3 outside type 3.
                        if(Integer.parseInt(telMap.get("SEVICE_TYPE").toString())==1){
                            sType = context.getResources().getString(R.string.service_label);
                            tels[i]=sType+telMap.get("SEVICE_TEL");
                        }else if(Integer.parseInt(telMap.get("SEVICE_TYPE").toString())==2){
                            sType = context.getResources().getString(R.string.save_label);
                            tels[i]=sType+telMap.get("SEVICE_TEL");
                        }else if(Integer.parseInt(telMap.get("SEVICE_TYPE").toString())==3){
                            sType = context.getResources().getString(R.string.sale_label);
                            tels[i]=sType+telMap.get("SEVICE_TEL");
                        }
                    }
                }
                AlertDialog.Builder builder = new BelnolioAlertDialog.Builder(context);
                builder.setTitle(R.string.dlrcontextmenu_title);
                builder.setIcon(R.drawable.ic_dialog_info);
                // The first number is preselected, and CallClickListener receives the labelled
                // strings, not the bare numbers.
                builder.setSingleChoiceItems(tels, 0, new CallClickListener(context, tels));
                AlertDialog dialog=builder.create();
                dialog.show();
                break;
            default:
                break;
        }
    }
}
