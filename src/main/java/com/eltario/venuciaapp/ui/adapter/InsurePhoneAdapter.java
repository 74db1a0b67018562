/*
 * Lists insurance help contacts from HashMap rows, showing a name and a phone number and coloring
 * both by the ICON flag. Tapping a row reads the shown number. A single number goes straight to
 * AppDialogs.callPhone, while a slash-separated list opens a single-choice dialog of the separate
 * numbers.
 */
package com.eltario.venuciaapp.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnolio.dialog.BelnolioAlertDialog;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.listener.CallClickListener;
import com.eltario.venuciaapp.util.AppDialogs;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @description: 保险理赔下拉列表
 * @file: InsurePhoneAdapter.java
 */
public final class InsurePhoneAdapter extends BaseAdapter implements View.OnClickListener {
	private ArrayList phones;	//保险公司数据集
	private Context context;
	private LayoutInflater inflater;
	private int layoutId;

	public InsurePhoneAdapter(Context context, ArrayList phones) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutId = R.layout.item_insurephones;
		this.phones = phones;
	}

	/** 给下拉列表设置数据源 */
	public final void setPhones(ArrayList phones) {
		// Replaces the reference without clearing the old list, then asks the list to rebind.
		this.phones = phones;
		notifyDataSetChanged();
	}

	/** 获取数据源个数 */
	@Override
	public final int getCount() {
		return this.phones.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	/** 设置行记录 */
	@Override  
	public final View getView(int position, View convertView, ViewGroup parent) {
		InsurePhoneHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(this.layoutId, null);
			holder = new InsurePhoneHolder();
			RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.insure_layout);
			// The click target is the whole row layout, not a child view, so onClick searches
			// inside the clicked view itself for the phone text.
			layout.setOnClickListener(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon_phone); //图标
			holder.name = (TextView) convertView.findViewById(R.id.insure_name); //名称
			holder.phone = (TextView) convertView.findViewById(R.id.insure_connettel); //电话
			convertView.setTag(holder);
		} else {
			holder = (InsurePhoneHolder) convertView.getTag();
		}

		//设置记录信息
		HashMap map = (HashMap) this.phones.get(position);
		// Any ICON other than the string "0", a missing one included, turns the name and phone
		// red; "0" gives a recycled row back the normal color.
		if (!"0".equals(map.get("ICON"))) {
			//图标标志不为0时，名称和电话显示为红色
			holder.name.setTextColor(context.getResources().getColor(R.color.red)); //名称
			holder.phone.setTextColor(context.getResources().getColor(R.color.red)); //电话
		} else {
			holder.name.setTextColor(context.getResources().getColor(R.color.text_main));
			holder.phone.setTextColor(context.getResources().getColor(R.color.text_main));
		}
		holder.name.setText((CharSequence) map.get("COUNTY_NAME"));
		// The row map is stored on the name view's tag, though onClick reads only the displayed
		// phone text.
		holder.name.setTag(map);
		holder.phone.setText((CharSequence) map.get("HELP_PHONE"));
		return convertView;
	}

	/** 保险公司行点击事件 */
	@Override 
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.insure_layout://点击行，拨打电话
			TextView phoneView = (TextView) view.findViewById(R.id.insure_connettel);
			// The number comes from the shown text, so it is whatever HELP_PHONE held when this
			// row was last bound.
			String numbers = phoneView.getText().toString();
			if (numbers.contains("/")) {//处理多个号码的情况，弹出选择对话框
				// Example: "111/222" splits into two entries, and index 0 preselects "111"; a
				// number without a slash skips the dialog.
				String[] numstr = numbers.split("/");
				AlertDialog.Builder builder = new BelnolioAlertDialog.Builder(context);
				builder.setTitle(R.string.dlrcontextmenu_title);
				builder.setIcon(R.drawable.ic_dialog_info);
				builder.setSingleChoiceItems(numstr, 0, new CallClickListener(context, numstr));
				builder.create().show();
			} else {//单个号码，调用AppDialogs
				AppDialogs.callPhone(context, numbers);
			}
			break;
		default:
			break;
		}
	}
}
