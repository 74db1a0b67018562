/*
 * Binds the ten views of ChargeEasyActivity to its fields, wires four clickable rows to target
 * methods, and nulls the same fields in reset. The three section headers call the section toggles,
 * and the station row calls the method that opens the charge pile screen. Views that get no
 * listener are only looked up, cast and stored.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

import com.eltario.venuciaapp.R;

public class ChargeEasyActivity$$ViewInjector {
  /**
   * Every lookup is required. A missing id throws with the quoted description, and a view of
   * another widget class fails the cast, so the ids and types in the layout must match these
   * fields.
   */
  public static void inject(Finder finder, final ChargeEasyActivity target, Object source) {
    target.chargeservice_img = (ImageView) finder.findRequiredView(source, R.id.chargeservice_img, "field 'chargeservice_img'");
    target.chargedevicedes_layout = (RelativeLayout) finder.findRequiredView(source, R.id.chargedevicedes_layout, "field 'chargedevicedes_layout'");
    target.freecharge_img = (ImageView) finder.findRequiredView(source, R.id.freecharge_img, "field 'freecharge_img'");
    // One local variable is reused so that each clickable view can be stored and then given its
    // listener. Each anonymous listener captures the final target and calls it on every click.
    View view;
    view = finder.findRequiredView(source, R.id.showchargestation_layout, "field 'showchargestation_layout' and method 'showChargestation'");
    target.showchargestation_layout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View content) {
          target.openChargePile();
        }
      });
      target.chargedevice_img = (ImageView) finder.findRequiredView(source, R.id.chargedevice_img, "field 'chargedevice_img'");
      view = finder.findRequiredView(source, R.id.freecharge_layout, "field 'freecharge_layout' and method 'showFreeChargeDesLayout'");
      target.freecharge_layout = (RelativeLayout) view;
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View content) {
            target.toggleFreeChargeDes();
          }
        });
        view = finder.findRequiredView(source, R.id.chargedevice_layout, "field 'chargedevice_layout' and method 'showChargeDeviceDesLayout'");
        target.chargedevice_layout = (RelativeLayout) view;
        view.setOnClickListener(
          new View.OnClickListener() {
            @Override public void onClick(View content) {
              target.toggleChargeDeviceDes();
            }
          });
          target.freechargedes_layout = (RelativeLayout) finder.findRequiredView(source, R.id.freechargedes_layout, "field 'freechargedes_layout'");
          target.chargeservicedes_layout = (RelativeLayout) finder.findRequiredView(source, R.id.chargeservicedes_layout, "field 'chargeservicedes_layout'");
          view = finder.findRequiredView(source, R.id.chargeservice_layout, "field 'chargeservice_layout' and method 'showChargeServiceDesLayout'");
          target.chargeservice_layout = (RelativeLayout) view;
          view.setOnClickListener(
            new View.OnClickListener() {
              @Override public void onClick(View content) {
                target.toggleChargeServiceDes();
              }
            });
          }

          /**
           * Only the fields are cleared here. The listeners added in inject stay on the views and
           * still call into target.
           */
          public static void reset(ChargeEasyActivity target) {
            target.chargeservice_img = null;
            target.chargedevicedes_layout = null;
            target.freecharge_img = null;
            target.showchargestation_layout = null;
            target.chargedevice_img = null;
            target.freecharge_layout = null;
            target.chargedevice_layout = null;
            target.freechargedes_layout = null;
            target.chargeservicedes_layout = null;
            target.chargeservice_layout = null;
          }

        }
