/*
 * Shows three collapsible sections, each a header row, an arrow image and a description panel,
 * plus a row that starts booking. A click on a header flips that section's own flag. The new flag
 * value picks which animation runs on the arrow and whether the panel is shown or removed. The two
 * animations are shared by all three sections and are loaded in onCreate, right after the views
 * are bound.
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

public class CareFixEasyActivity extends SwipeBackBaseFragmentActivity {
    private final static String TAG = CareFixEasyActivity.class.getSimpleName();
    @InjectView(R.id.evnclub_layout)
    RelativeLayout evnclub_layout;
    @InjectView(R.id.evnclub_img)
    ImageView evnclub_img;
    /**
     * False means collapsed, and the flag starts false, so the first click on the header always
     * takes the expand branch, whatever visibility the layout gives the panel.
     */
    private boolean evnClubExpanded;
    private Animation clockwiseAnimation;
    private Animation anticlockwiseAnimation;
    @InjectView(R.id.evnclubdes_layout)
    RelativeLayout evnclubdes_layout;

    @OnClick(R.id.evnclub_layout)
    final void toggleEvnClubDes() {
        // Collapsing sets GONE rather than INVISIBLE, so the panel gives up its space and the rows
        // below it move up. The other two toggles follow the same steps with their own flag and
        // views.
        if (!evnClubExpanded) {
            evnclub_img.startAnimation(clockwiseAnimation);
            evnClubExpanded = true;
            evnclubdes_layout.setVisibility(View.VISIBLE);
        } else {
            evnclub_img.startAnimation(anticlockwiseAnimation);
            evnClubExpanded = false;
            evnclubdes_layout.setVisibility(View.GONE);
        }
    }

    @InjectView(R.id.carhedge_layout)
    RelativeLayout carhedge_layout;
    @InjectView(R.id.carhedge_img)
    ImageView carhedge_img;
    @InjectView(R.id.carhedgedes_layout)
    RelativeLayout carhedgedes_layout;
    private boolean carHedgeExpanded;

    @OnClick(R.id.carhedge_layout)
    final void toggleCarHedgeDes() {
        if (!carHedgeExpanded) {
            carhedge_img.startAnimation(clockwiseAnimation);
            carHedgeExpanded = true;
            carhedgedes_layout.setVisibility(View.VISIBLE);
        } else {
            carhedge_img.startAnimation(anticlockwiseAnimation);
            carHedgeExpanded = false;
            carhedgedes_layout.setVisibility(View.GONE);
        }
    }

    @InjectView(R.id.fixroadcare_img)
    ImageView fixroadcare_img;
    @InjectView(R.id.fixroadcare_layout)
    RelativeLayout fixroadcare_layout;
    @InjectView(R.id.fixroadcaredes_layout)
    RelativeLayout fixroadcaredes_layout;
    private boolean fixRoadCareExpanded;

    @OnClick(R.id.fixroadcare_layout)
    final void toggleFixRoadCareDes() {
        if (!fixRoadCareExpanded) {
            fixroadcare_img.startAnimation(clockwiseAnimation);
            fixRoadCareExpanded = true;
            fixroadcaredes_layout.setVisibility(View.VISIBLE);
        } else {
            fixroadcare_img.startAnimation(anticlockwiseAnimation);
            fixRoadCareExpanded = false;
            fixroadcaredes_layout.setVisibility(View.GONE);
        }
    }

    @InjectView(R.id.showcarefix_layout)
    RelativeLayout showcarefix_layout;

    // Users who are not verified yet are sent to verification before booking.
    @OnClick(R.id.showcarefix_layout)
    final void openBooking() {
        // The check runs on every click rather than once, so its answer can change between taps.
        if (application.checkLoggedIn())
            openActivity(CareFixBookingActivity.class);
        else
            openActivity(UserVerifyActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carefix);
        ButterKnife.inject(this);
        initHeader(getResources().getString(R.string.carefixeasy_title));
        clockwiseAnimation = AnimationUtils.loadAnimation(context, R.anim.clockwise_ninety);
        anticlockwiseAnimation = AnimationUtils.loadAnimation(context, R.anim.anticlockwise_ninety);
        // Fill-after keeps each arrow at the end position of its last animation instead of
        // snapping back. Each image therefore shows its section's state until the opposite
        // animation runs.
        clockwiseAnimation.setFillAfter(true);
        anticlockwiseAnimation.setFillAfter(true);
    }
}
