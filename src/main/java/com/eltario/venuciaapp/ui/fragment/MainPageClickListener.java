/*
 * Routes clicks on the main page's entry icons, using the view tag that holds a drawable resource
 * id as text. Four of the icons open their own activity, and the forum icon is handed to the
 * fragment's listener instead.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.ui.BuyCarEasyActivity;
import com.eltario.venuciaapp.ui.CareFixEasyActivity;
import com.eltario.venuciaapp.ui.ChargeEasyActivity;
import com.eltario.venuciaapp.ui.OutSideEasyActivity;

final class MainPageClickListener implements View.OnClickListener {
	final MainPageFragment fragment;
	MainPageClickListener(MainPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// The tag's text must parse as an int. A null tag or non-numeric text throws here, and an
		// id that matches no case falls to default and does nothing.
		switch (Integer.parseInt(v.getTag().toString())) {
		case R.drawable.icon_carefix_selector:
			fragment
					.startActivityForClass(CareFixEasyActivity.class);
			break;
		case R.drawable.icon_buycar_discount_selector:
			fragment
					.startActivityForClass(BuyCarEasyActivity.class);
			break;
		case R.drawable.icon_charge_selector:
			fragment.startActivityForClass(ChargeEasyActivity.class);
			break;
		case R.drawable.icon_urgent_selector:
			fragment.startActivityForClass(OutSideEasyActivity.class);
			break;
		// This icon opens no activity. It passes its own drawable id to the listener's onProgress.
		case R.drawable.icon_bbs_selector:
			fragment.listener.onProgress(R.drawable.icon_bbs_selector);
			break;
		default:
			break;
		}
	}
}
