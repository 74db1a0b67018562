/*
 * Fragment for the shake page that only inflates its layout into rootView and binds its views with
 * ButterKnife, with no other behavior.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.eltario.venuciaapp.R;

/**
 * ClassName: ShakeImgFragment.Java
 * Description: 摇一摇页面
 */
public class ShakeImgFragment extends BaseFragment {
	private final static String TAG = ShakeImgFragment.class.getSimpleName();

	public ShakeImgFragment() {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_shakeimg, container,
				false);
		// Injection has to follow inflation, because ButterKnife looks up views inside the
		// rootView it is given.
		ButterKnife.inject(this, rootView);
		return rootView;
	}


}
