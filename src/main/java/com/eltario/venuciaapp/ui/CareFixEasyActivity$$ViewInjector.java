/*
 * Binds the views of CareFixEasyActivity's layout to its fields, wires its click handlers, and
 * clears those fields again. inject looks up each id in source, casts the view to the field's type
 * and stores it on target. Each of the four clickable rows gets a listener that calls one target
 * method. reset nulls all ten fields that inject set, so it belongs after the views are no longer
 * used.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

import com.eltario.venuciaapp.R;

public class CareFixEasyActivity$$ViewInjector {
  /**
   * Each findRequiredView call throws an exception carrying its description text when source has
   * no view with that id, and the cast fails if the view is of another class. A layout change must
   * therefore keep ids and widget types in step with these fields.
   */
  public static void inject(Finder finder, final CareFixEasyActivity target, Object source) {
    target.evnclubdes_layout = (RelativeLayout) finder.findRequiredView(source, R.id.evnclubdes_layout, "field 'evnclubdes_layout'");
    target.carhedge_img = (ImageView) finder.findRequiredView(source, R.id.carhedge_img, "field 'carhedge_img'");
    View view;
    // One local variable is reused so that each clickable view can be stored in its field and then
    // given a listener. The listener holds on to target, which is why the parameter is final.
    view = finder.findRequiredView(source, R.id.evnclub_layout, "field 'evnclub_layout' and method 'showEvnClubLayout'");
    target.evnclub_layout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View content) {
          target.toggleEvnClubDes();
        }
      });
      view = finder.findRequiredView(source, R.id.carhedge_layout, "field 'carhedge_layout' and method 'showCarHedgeLayout'");
      target.carhedge_layout = (RelativeLayout) view;
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View content) {
            target.toggleCarHedgeDes();
          }
        });
        target.evnclub_img = (ImageView) finder.findRequiredView(source, R.id.evnclub_img, "field 'evnclub_img'");
        view = finder.findRequiredView(source, R.id.fixroadcare_layout, "field 'fixroadcare_layout' and method 'showFixRoadCareLayout'");
        target.fixroadcare_layout = (RelativeLayout) view;
        view.setOnClickListener(
          new View.OnClickListener() {
            @Override public void onClick(View content) {
              target.toggleFixRoadCareDes();
            }
          });
          target.carhedgedes_layout = (RelativeLayout) finder.findRequiredView(source, R.id.carhedgedes_layout, "field 'carhedgedes_layout'");
          target.fixroadcare_img = (ImageView) finder.findRequiredView(source, R.id.fixroadcare_img, "field 'fixroadcare_img'");
          view = finder.findRequiredView(source, R.id.showcarefix_layout, "field 'showcarefix_layout' and method 'showCareFix'");
          target.showcarefix_layout = (RelativeLayout) view;
          view.setOnClickListener(
            new View.OnClickListener() {
              @Override public void onClick(View content) {
                target.openBooking();
              }
            });
            target.fixroadcaredes_layout = (RelativeLayout) finder.findRequiredView(source, R.id.fixroadcaredes_layout, "field 'fixroadcaredes_layout'");
          }

          public static void reset(CareFixEasyActivity target) {
            target.evnclubdes_layout = null;
            target.carhedge_img = null;
            target.evnclub_layout = null;
            target.carhedge_layout = null;
            target.evnclub_img = null;
            target.fixroadcare_layout = null;
            target.carhedgedes_layout = null;
            target.fixroadcare_img = null;
            target.showcarefix_layout = null;
            target.fixroadcaredes_layout = null;
          }

        }
