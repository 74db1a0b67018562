/*
 * Builds the main page. After inflation and view injection, onActivityCreated sets a header titled
 * with app_name_cn and adds one ImageView per icon resource to the ArcMenu, each with its own
 * MainPageClickListener. onAttach requires the host activity to implement ResultCallback.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.listener.ResultCallback;
import com.eltario.venuciaapp.view.ArcMenu.ArcMenu;

public class MainPageFragment extends BaseFragment {
	private static final String TAG = MainPageFragment.class.getSimpleName();

	@InjectView(R.id.arc_menu)
	ArcMenu arcMenu;

	@InjectView(R.id.control_layout)
	ViewGroup controlLayout;

	/**
	 * Items are added to the menu in this array order, so the five entries give five menu items.
	 */
	private int[] iconResIds = { R.drawable.icon_bbs_selector,
			R.drawable.icon_carefix_selector, R.drawable.icon_urgent_selector,
			R.drawable.icon_charge_selector,
			R.drawable.icon_buycar_discount_selector };

	ResultCallback listener;

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so arcMenu is already injected when items are added below.
		setupHeader(getActivity().getResources()
				.getString(R.string.app_name_cn),
				new MainPageActionListener(this));

		for (int resId : iconResIds) {
			ImageView actionImg = new ImageView(getActivity());
			actionImg.setImageResource(resId);
			// The drawable id is stored as the view's tag, which gives each menu item a distinct
			// tag value.
			actionImg.setTag(resId);
			arcMenu.addItem(actionImg, new MainPageClickListener(this));
		}
	}

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		try {
			listener = (ResultCallback) activity;
		} catch (ClassCastException e) {
			// Rethrows with the activity's name in the message, so a host that does not implement
			// ResultCallback fails when the fragment attaches.
			throw new ClassCastException(activity.toString()
					+ " must implement OnInnerClickListener");
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_mainpage, container,
				false);
		ButterKnife.inject(this, rootView);
		return rootView;
	}

}
