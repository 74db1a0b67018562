/*
 * Shows a buy-a-car page with two expandable sections and a dealer search entry. Tapping a section
 * row flips its boolean flag, turns its arrow image with a shared animation and shows or hides its
 * description layout. The flags start false, so the first tap expands a section. The dealer row
 * opens DlrSearchActivity.
 */
package com.eltario.venuciaapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.eltario.venuciaapp.R;

/**
 * Buy Car Easy page
 */
public class BuyCarEasyActivity extends SwipeBackBaseFragmentActivity {
	private static final String TAG = ChargeEasyActivity.class.getSimpleName();

	// The first RelativeLayout( It is composed
	// of ImageView,green-finacle-cross textView, etc )
	@InjectView(R.id.greenfinaclecross_layout)
	RelativeLayout greenfinaclecross_layout;

	// The first RelativeLayout( description )
	@InjectView(R.id.greenfinaclecrossdes_layout)
	RelativeLayout greenfinaclecrossdes_layout;

	// The second RelativeLayout( It is composed
	// of ImageView,EV insure textView, etc )
	@InjectView(R.id.evinsure_layout)
	RelativeLayout evinsure_layout;

	// The third RelativeLayout( It is composed
	// of ImageView,search dealer textview,etc )
	@InjectView(R.id.searchdlr_layout)
	RelativeLayout searchdlr_layout;

	// The second RelativeLayout( description )
	@InjectView(R.id.evinsuredes_layout)
	RelativeLayout evinsuredes_layout;

	@InjectView(R.id.greenfinaclecross_img)
	ImageView greenfinaclecross_img;

	@InjectView(R.id.evinsuredes_img)
	ImageView evinsuredes_img;

	// clockwise animation
	private Animation clockwiseAnimation;
	// anticlockwise animation
	private Animation anticlockwiseAnimation;

	/**
	 * Starts false, so the first tap expands; it must stay in step with the visibility of
	 * greenfinaclecrossdes_layout.
	 */
	private boolean greenFinacleExpanded;

	private boolean evInsureExpanded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buycareasy);
		ButterKnife.inject(this);
		// title
		initHeader(getResources().getString(R.string.buycareasy_title));

		clockwiseAnimation = AnimationUtils.loadAnimation(context, R.anim.clockwise_ninety);
		anticlockwiseAnimation = AnimationUtils.loadAnimation(context, R.anim.anticlockwise_ninety);
		// setFillAfter keeps each image at the end position of its animation; without it the arrow
		// would snap back once the animation ends.
		clockwiseAnimation.setFillAfter(true);
		anticlockwiseAnimation.setFillAfter(true);

	}

	/**
	 * expanded or shrinked layout which related with green-finacle-cross
	 */
	@OnClick(R.id.greenfinaclecross_layout)
	final void showGreenFinacleCrossLayout() {

		if (!greenFinacleExpanded) {

			// A clockwise turn marks the expanded state, and the anticlockwise turn in the else
			// branch reverses it.
			greenfinaclecross_img.startAnimation(clockwiseAnimation);
			greenFinacleExpanded = true;

			greenfinaclecrossdes_layout.setVisibility(View.VISIBLE);

		} else {

			greenfinaclecross_img.startAnimation(anticlockwiseAnimation);
			greenFinacleExpanded = false;

			// GONE rather than INVISIBLE, so the collapsed description takes up no space.
			greenfinaclecrossdes_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * expanded or shrinked layout which related with EVinsure
	 */
	@OnClick(R.id.evinsure_layout)
	final void showEvInsureLayout() {

		if (!evInsureExpanded) {

			// Same toggle as above, applied to the EV insure image, flag and description.
			evinsuredes_img.startAnimation(clockwiseAnimation);
			evInsureExpanded = true;

			evinsuredes_layout.setVisibility(View.VISIBLE);

		} else {

			evinsuredes_img.startAnimation(anticlockwiseAnimation);
			evInsureExpanded = false;

			evinsuredes_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * Show DLR search task
	 */
	@OnClick(R.id.searchdlr_layout)
	final void showDlrs() {
		Intent intent = new Intent();
		// The brand code is put as the String "-1", not an int, so the receiving side must read it
		// as a String extra.
		intent.putExtra("CarBrandCode", "-1");
		intent.putExtra("dlrsearch_type", 2);
		intent.setClass(this, DlrSearchActivity.class);
		// start search dealer
		startSwipeActivity(intent);
	}
}
