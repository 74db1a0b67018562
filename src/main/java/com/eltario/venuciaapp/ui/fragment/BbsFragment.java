/*
 * Hosts a forum page in an embedded WebView with back, forward, refresh and stop controls.
 * onCreateView inflates and binds the views. onActivityCreated then configures the web settings,
 * installs client objects that hold the fragment, and loads the forum address through loadUrl.
 * onAttach requires the host activity to implement ResultCallback.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.listener.ResultCallback;

public class BbsFragment extends BaseFragment {

	private static final String TAG = BbsFragment.class.getSimpleName();
	ResultCallback innerClickListener;

	@InjectView(R.id.webview_progressbar)
	ProgressBar webview_progressbar;

	/**
	 * Shows the bar and resets it to 0 before each load, so progress left from an earlier page is
	 * not displayed for the new one.
	 */
	private void loadUrl(String url) {
		webview_progressbar.setVisibility(View.VISIBLE);
		webview_progressbar.setProgress(0);
		wv.loadUrl(url);
	}

	@InjectView(R.id.wv)
	WebView wv;

	@InjectView(R.id.back_img)
	ImageView back_img;

	@OnClick(R.id.back_img)
	final void goBack() {
		wv.goBack();
	}

	@InjectView(R.id.forward_img)
	ImageView forward_img;

	@OnClick(R.id.forward_img)
	final void goForward() {
		wv.goForward();
	}

	@InjectView(R.id.refresh_img)
	ImageView refresh_img;

	/**
	 * Loads the fixed forum address instead of reloading the current page, so refresh always
	 * returns to the forum list.
	 */
	@OnClick(R.id.refresh_img)
	final void loadForumPage() {
		loadUrl("http://bbs.carforum.example/forum.php?mod=forumdisplay&fid=104");
	}

	@InjectView(R.id.stop_img)
	ImageView stop_img;

	@OnClick(R.id.stop_img)
	final void stopLoading() {
		wv.stopLoading();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_bbs, container, false);
		ButterKnife.inject(this, rootView);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setupHeader(getActivity().getResources().getString(R.string.bbs),
				new BbsCallback(this));
		// Settings are applied before the first loadUrl in this method, so the first page already
		// runs with JavaScript, zoom, UTF-8 default encoding and file access off.
		wv.getSettings().setAllowFileAccess(false);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setSupportZoom(true);
		wv.getSettings().setBuiltInZoomControls(true);
		wv.getSettings().setDefaultTextEncodingName("UTF-8");

		// Both clients are installed before loading, so the first page's events reach them as
		// well.
		wv.setWebViewClient(new BbsWebViewClient(this));
		wv.setWebChromeClient(new BbsWebChromeClient(this));

		loadUrl("http://bbs.carforum.example/forum.php?mod=forumdisplay&fid=104");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A failed cast is rethrown with the host's name in the message.
			innerClickListener = (ResultCallback) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnInnerClickListener");
		}
	}
	
}
