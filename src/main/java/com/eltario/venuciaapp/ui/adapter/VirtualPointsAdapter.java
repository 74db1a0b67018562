/*
 * Lists virtual point records from HashMap rows, showing the point type, the balance, and the end
 * date reformatted by CommonUtil.reformatSlashDate; rows have no click handling.
 */
package com.eltario.venuciaapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;

/** 
 * @description: 虚拟积分下拉列表
 * @file: VirtualPointsAdapter.java
 */
public final class VirtualPointsAdapter extends BaseAdapter {
	private ArrayList items; //虚拟积分数据集
	private Context context;
	private LayoutInflater inflater;
	private int layoutId;

	public VirtualPointsAdapter(Context context, ArrayList items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutId = R.layout.item_virtualpoints;
		this.items = items;
	}

	/** 设置下拉列表数据源 */
	public final void setItems(ArrayList items) {
		// Swaps the reference without clearing the old list, then asks the list view to rebind.
		this.items = items;
		notifyDataSetChanged();
	}
	
	/** 获取虚拟积分列表数据个数 */
	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	/** 设置行数据 */
	@Override 
	public final View getView(int position, View convertView, ViewGroup parent) {
		VirtualPointsHolder holder;
		// Views are looked up once per inflated row and reused from the tag when the row is
		// recycled.
		if (convertView == null) {
			convertView = inflater.inflate(this.layoutId, null);
			holder = new VirtualPointsHolder();
			holder.typeName = (TextView) convertView.findViewById(R.id.use);
			holder.balance = (TextView) convertView.findViewById(R.id.balance);
			holder.validDate = (TextView) convertView.findViewById(R.id.validay);
			convertView.setTag(holder);
		} else {
			holder = (VirtualPointsHolder) convertView.getTag();
		}

		//设置虚拟积分详细到期时间、积分类型、积分余额等
		HashMap item = (HashMap) this.items.get(position);
		// All three values are read by exact key, the spelling INVENTED_POIOT included, so the
		// keys must match the data source character for character.
		holder.typeName.setText((CharSequence) item.get("S_TYPE_NAME"));
		holder.balance.setText((CharSequence) item.get("INVENTED_POIOT"));
		// END_DATE is cast to String before reformatting, so the map must hold a String or null
		// there.
		holder.validDate.setText(CommonUtil.reformatSlashDate((String) item.get("END_DATE")));
		return convertView;
	}
}
