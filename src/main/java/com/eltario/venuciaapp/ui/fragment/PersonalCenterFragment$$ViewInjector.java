/*
 * Binds the personal-center layout's views onto a PersonalCenterFragment and wires three of them
 * to its click handlers. inject looks up each id under source through the Finder and casts it to
 * the field's type. For the avatar-picker image and the two row layouts it also attaches a
 * listener that calls the matching fragment method. reset nulls the same five fields, so the
 * fragment keeps no view references after teardown.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.view.circleimg.CircularImage;

public class PersonalCenterFragment$$ViewInjector {
  public static void inject(Finder finder, final com.eltario.venuciaapp.ui.fragment.PersonalCenterFragment target, Object source) {
    View view;
    // findRequiredView fails with this description string when the id is absent under source, so a
    // layout missing any of these ids stops injection here.
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.takepic_img, "field 'takepic_img' and method 'showImagePickUp'");
    target.takepic_img = (ImageView) view;
    // DebouncingOnClickListener drops a tap that arrives while a previous one is still pending, so
    // a quick double tap opens the picker once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showImagePickUp();
        }
      });
    view = finder.findRequiredView(source, R.id.mybusiness_layout, "field 'mybusiness_layout' and method 'showMyBusiness'");
    target.mybusiness_layout = (RelativeLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showMyBusiness();
        }
      });
    view = finder.findRequiredView(source, R.id.myaccount_layout, "field 'myaccount_layout' and method 'showMyAccount'");
    target.myaccount_layout = (RelativeLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showMyAccount();
        }
      });
    // The avatar view only receives a reference and no listener; the fragment sets its image
    // itself.
    view = finder.findRequiredView(source, R.id.customer_avatar, "field 'customer_avatar'");
    target.customer_avatar = (CircularImage) view;
  }

  public static void reset(com.eltario.venuciaapp.ui.fragment.PersonalCenterFragment target) {
    target.user_name = null;
    target.takepic_img = null;
    target.mybusiness_layout = null;
    target.myaccount_layout = null;
    target.customer_avatar = null;
  }
}
