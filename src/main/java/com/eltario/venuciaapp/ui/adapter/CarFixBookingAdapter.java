/*
 * Binds repair-booking records into list rows and handles taps on those rows. Each record is a
 * HashMap with string keys such as "RESERVE_MAN" and "CONFIRM_STATUE". Row views are reused
 * through a CarFixViewHolder kept as the view's tag. The adapter is also its own click listener. A
 * tap on the dealer phone places a call through AppDialogs.callPhone. A tap on the cancel button
 * reads the booking code shown in that row and starts a ReserveCancelTask with the constructor's
 * app, fragment and type. setData and addData replace or extend the rows and refresh the list.
 */
package com.eltario.venuciaapp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.task.ReserveCancelTask;
import com.eltario.venuciaapp.ui.fragment.BaseFragment;
import com.eltario.venuciaapp.util.AppDialogs;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 车辆预约维修信息Adapter
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public final class CarFixBookingAdapter extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater inflater;

    private BaseFragment fragment;

    // Raw list of HashMap rows; each row needs string values for the keys read in getView, and
    // CONFIRM_STATUE must parse as an integer.
    private ArrayList data;

    private Context context;

    // Passed unchanged to every ReserveCancelTask; nothing else in this class reads it.
    private int type;

    private VenuciaApplication app;

    private int itemLayout;

    public CarFixBookingAdapter(VenuciaApplication app, Context context, BaseFragment fragment, int type, ArrayList data) {
        super();
        this.app = app;
        this.context = context;
        this.fragment = fragment;
        this.type = type;

        this.inflater = LayoutInflater.from(context);

        this.itemLayout = R.layout.carefixbookinginfo_listitem;

        this.data = data;
    }

    // Clears the old list before swapping in the new one, so the list given to the constructor is
    // emptied too, unless that same list is passed. The new list is then the one addData appends to.
    public final void setData(ArrayList data) {
        if (this.data != data)
            this.data.clear();
        this.data = data;
        notifyDataSetChanged();
    }

    // Appends to whichever list the adapter holds, so the caller's own list grows as well.
    public final void addData(ArrayList data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public final int getCount() {
        // The list must not be null; a null list from the constructor or setData fails here.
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
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        CarFixViewHolder holder;

        // create item view
        if (convertView == null) {
            view = inflater.inflate(itemLayout, null);
            holder = new CarFixViewHolder();

            holder.customerName = (TextView) view.findViewById(R.id.customername);
            holder.carNo = (TextView) view.findViewById(R.id.carno);

            holder.dlr = (TextView) view.findViewById(R.id.dlr);
            holder.dlrTel = (TextView) view.findViewById(R.id.dlrtel);
            holder.rightArrow = (ImageView) view.findViewById(R.id.rightarrow);

            holder.statusView = (TextView) view.findViewById(R.id.bookingsure_status);

            holder.billView = (TextView) view.findViewById(R.id.bookingbill);
            holder.desView = (TextView) view.findViewById(R.id.des);
            holder.backFactoryTime = (TextView) view.findViewById(R.id.backfactorytime);

            holder.cancelButton = (Button) view.findViewById(R.id.canclebooking);

            // The holder is stored as the tag, so a recycled row skips the findViewById lookups.
            view.setTag(holder);
        }
        else {
            holder = (CarFixViewHolder) view.getTag();
        }

        HashMap carFix = (HashMap) data.get(position);

        holder.customerName.setText((CharSequence) carFix.get("RESERVE_MAN"));
        // The whole row map is attached to the name view as its tag; this class never reads it
        // back.
        holder.customerName.setTag(carFix);
        holder.carNo.setText((CharSequence) carFix.get("CAR_NO"));

        holder.dlr.setText((CharSequence) carFix.get("DLR_NAME"));
        // With no hotline, the phone shows "--", the arrow is hidden and the listener is removed,
        // so a recycled row that once had a number cannot start a call.
        if (TextUtils.isEmpty((CharSequence) carFix.get("SE_HOT_LINE"))) {
            holder.dlrTel.setText("--");
            holder.rightArrow.setVisibility(View.GONE);
            holder.dlrTel.setOnClickListener(null);
        }
        else {
            holder.dlrTel.setText((CharSequence) carFix.get("SE_HOT_LINE"));
            holder.rightArrow.setVisibility(View.VISIBLE);
            holder.dlrTel.setOnClickListener(this);
        }
        holder.billView.setText((CharSequence) carFix.get("RESERVE_ORDER_CODE"));
        holder.desView.setText((CharSequence) carFix.get("FAULT_DESC"));
        holder.backFactoryTime.setText((CharSequence) carFix.get("PRE_COME_DATE"));

        // 预约状态:0 未确认/1 已确认/2 已取消
        if (Integer.parseInt(((String) carFix.get("CONFIRM_STATUE")).toString()) == 0) {
            holder.statusView.setText(R.string.carefix_status_unconfirm);
            holder.cancelButton.setVisibility(View.VISIBLE);
            // Only unconfirmed bookings get a visible cancel button wired to this adapter; the
            // other branches hide it, so a reused row never keeps a stale button.
            holder.cancelButton.setOnClickListener(this);
        }
        else if (Integer.parseInt(((String) carFix.get("CONFIRM_STATUE")).toString()) == 1) {
            holder.statusView.setText(R.string.carefix_status_confirmed);
            holder.cancelButton.setVisibility(View.GONE);
        }
        else {
            holder.statusView.setText(R.string.carefix_status_cancled);
            holder.cancelButton.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public final void onClick(View v) {
        String text = null;
        switch (v.getId()) {
            case R.id.dlrtel:
                text = ((TextView) v).getText().toString();
                AppDialogs.callPhone(context, text);
                break;
            case R.id.canclebooking:
                // The booking code is found by searching under the cancel button's parent for
                // bookingbill, so both views must share that parent in the row layout; the text
                // read is the RESERVE_ORDER_CODE set in getView.
                text = ((TextView) ((View) v.getParent()).findViewById(R.id.bookingbill)).getText().toString();
                new ReserveCancelTask(app, context, fragment, text, type).execute();
                break;
            default:
                break;
        }
    }
}
