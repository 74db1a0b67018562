/*
 * Shows three collapsible sections, each with a header row, an arrow image and a description
 * panel, plus a row that opens the charge pile search screen. A click on a header reads and flips
 * that section's own flag. It then turns the arrow with one of two shared animations and shows or
 * removes the panel. The animations are loaded in onCreate, after the views are bound.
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

public class ChargeEasyActivity extends SwipeBackBaseFragmentActivity {
    private final static String TAG = ChargeEasyActivity.class.getSimpleName();
    @InjectView(R.id.chargeservice_layout)
    RelativeLayout chargeservice_layout;
    @InjectView(R.id.chargeservice_img)
    ImageView chargeservice_img;
    /**
     * False means collapsed, and the flag starts false, so the first header click always expands
     * the section, no matter how the layout sets the panel's visibility.
     */
    private boolean chargeServiceExpanded;
    private Animation clockwiseAnimation;
    private Animation anticlockwiseAnimation;
    @InjectView(R.id.chargeservicedes_layout)
    RelativeLayout chargeservicedes_layout;

    @OnClick(R.id.chargeservice_layout)
    final void toggleChargeServiceDes() {
        // Collapsing uses GONE, so the panel takes no space and the rows below it close up. The
        // device and free charge toggles repeat these steps with their own flag and views.
        if (!chargeServiceExpanded) {
            chargeservice_img.startAnimation(clockwiseAnimation);
            chargeServiceExpanded = true;
            chargeservicedes_layout.setVisibility(View.VISIBLE);
        } else {
            chargeservice_img.startAnimation(anticlockwiseAnimation);
            chargeServiceExpanded = false;
            chargeservicedes_layout.setVisibility(View.GONE);
        }
    }

    @InjectView(R.id.chargedevice_layout)
    RelativeLayout chargedevice_layout;
    @InjectView(R.id.chargedevice_img)
    ImageView chargedevice_img;
    @InjectView(R.id.chargedevicedes_layout)
    RelativeLayout chargedevicedes_layout;
    private boolean chargeDeviceExpanded;

    @OnClick(R.id.chargedevice_layout)
    final void toggleChargeDeviceDes() {
        if (!chargeDeviceExpanded) {
            chargedevice_img.startAnimation(clockwiseAnimation);
            chargeDeviceExpanded = true;
            chargedevicedes_layout.setVisibility(View.VISIBLE);
        } else {
            chargedevice_img.startAnimation(anticlockwiseAnimation);
            chargeDeviceExpanded = false;
            chargedevicedes_layout.setVisibility(View.GONE);
        }
    }

    @InjectView(R.id.freecharge_layout)
    RelativeLayout freecharge_layout;
    @InjectView(R.id.freecharge_img)
    ImageView freecharge_img;
    @InjectView(R.id.freechargedes_layout)
    RelativeLayout freechargedes_layout;
    private boolean freeChargeExpanded;

    @OnClick(R.id.freecharge_layout)
    final void toggleFreeChargeDes() {
        if (!freeChargeExpanded) {
            freecharge_img.startAnimation(clockwiseAnimation);
            freeChargeExpanded = true;
            freechargedes_layout.setVisibility(View.VISIBLE);
        } else {
            freecharge_img.startAnimation(anticlockwiseAnimation);
            freeChargeExpanded = false;
            freechargedes_layout.setVisibility(View.GONE);
        }
    }

    @InjectView(R.id.showchargestation_layout)
    RelativeLayout showchargestation_layout;

    @OnClick(R.id.showchargestation_layout)
    final void openChargePile() {
        // Opens the pile search with no login check, unlike the booking row on the care screen.
        openActivity(ChargePileActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chargeeasy);
        ButterKnife.inject(this);
        initHeader(getResources().getString(R.string.chargeeasy_title));
        clockwiseAnimation = AnimationUtils.loadAnimation(context, R.anim.clockwise_ninety);
        anticlockwiseAnimation = AnimationUtils.loadAnimation(context, R.anim.anticlockwise_ninety);
        // Fill-after holds each arrow at the end of its last animation, so the arrow keeps showing
        // its section's state instead of snapping back.
        clockwiseAnimation.setFillAfter(true);
        anticlockwiseAnimation.setFillAfter(true);
    }
}
