/*
 * Fills rows of the crop_selector layout from a list of CropOption entries, showing each option's
 * icon and title.
 */
package com.eltario.venuciaapp.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltario.venuciaapp.R;

import java.util.ArrayList;

public class CropOptionAdapter extends ArrayAdapter {

	private ArrayList options;
	private LayoutInflater inflater;

	protected CropOptionAdapter() {
		super(null, 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.crop_selector, null);
		}

		CropOption option = (CropOption) options.get(position);
		if (option != null) {
			ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_icon);
			imageView.setImageDrawable(option.icon);

			TextView textView = (TextView) convertView.findViewById(R.id.tv_name);
			textView.setText(option.title);
		} else {
			// A null entry at this position makes the method return null instead of a row view.
			convertView = null;
		}

		return convertView;
	}
}
