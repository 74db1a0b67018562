/*
 * Shows one guide page whose layout id is set by newInstance and kept across recreation in the
 * saved-instance Bundle. onAttach requires the hosting activity to implement ResultCallback. Only
 * the guide02_layout page gets its views injected, and its start button calls the callback's
 * onFinish.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.listener.ResultCallback;

public class GuideFragment extends Fragment {

	@InjectView(R.id.start_now_btn)
	Button start_now_btn;

	@OnClick(R.id.start_now_btn)
	final void startNow() {
		listener.onFinish();
	}

	ResultCallback listener;

	/**
	 * Stays 0 until newInstance sets it. When the fragment is recreated through the no-argument
	 * constructor, onCreate restores it from "GuideFragment:LayoutId".
	 */
	private int layoutId = 0;

	public static GuideFragment newInstance(final int layoutId) {
		// 生成具有关联布局id的对象
		GuideFragment fragment = new GuideFragment();
		fragment.layoutId = layoutId;
		return fragment;
	}

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		try {
			listener = (ResultCallback) activity;
		} catch (ClassCastException e) {
			// Rethrows with the activity's name in the message, so a host without ResultCallback
			// fails at attach time rather than on the first click.
			throw new ClassCastException(activity.toString()
					+ " must implement OnInnerClickListener");
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null
				&& savedInstanceState.containsKey("GuideFragment:LayoutId")) {
			layoutId = savedInstanceState.getInt("GuideFragment:LayoutId");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(layoutId, container, false);

		// Other layouts are not injected, so on those pages start_now_btn stays null and no click
		// is bound.
		if (layoutId == R.layout.guide02_layout) {
			ButterKnife.inject(this, rootView);
		}

		return rootView;
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("GuideFragment:LayoutId", layoutId);
	}
}
