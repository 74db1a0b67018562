/*
 * One row toggles a description panel and plays one of two animations on its image; another row
 * opens UrgentSaveActivity. The expanded flag records which state is showing, and the animations
 * are loaded once in onCreate.
 */
package com.eltario.venuciaapp.ui;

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

public class OutSideEasyActivity extends SwipeBackBaseFragmentActivity {

	private static final String logTag = OutSideEasyActivity.class.getSimpleName();

	@InjectView(R.id.carreplace_layout)
	RelativeLayout carreplace_layout;

	@InjectView(R.id.carreplace_img)
	ImageView carreplace_img;

	@InjectView(R.id.carreplacedes_layout)
	RelativeLayout carreplacedes_layout;

	@InjectView(R.id.showurgentsave_layout)
	RelativeLayout showurgentsave_layout;

	private boolean expanded;

	private Animation showAnimation;
	private Animation hideAnimation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_outsideeasy);
		ButterKnife.inject(this);
		initHeader(getResources().getString(R.string.outsideeasy_title));
		showAnimation = AnimationUtils.loadAnimation(context, R.anim.clockwise_ninety);
		hideAnimation = AnimationUtils.loadAnimation(context, R.anim.anticlockwise_ninety);
		// With fillAfter set, the image keeps the end state of each animation instead of snapping
		// back. Its look then matches the panel until the next tap.
		showAnimation.setFillAfter(true);
		hideAnimation.setFillAfter(true);
	}

	@OnClick(R.id.carreplace_layout)
	final void showCaReplaceDesLayout() {
		if (!expanded) {
			carreplace_img.startAnimation(showAnimation);
			expanded = true;
			carreplacedes_layout.setVisibility(View.VISIBLE);
		} else {
			carreplace_img.startAnimation(hideAnimation);
			expanded = false;
			carreplacedes_layout.setVisibility(View.GONE);
		}
	}

	@OnClick(R.id.showurgentsave_layout)
	final void showUrgentSave() {
		openActivity(UrgentSaveActivity.class);
	}
}
