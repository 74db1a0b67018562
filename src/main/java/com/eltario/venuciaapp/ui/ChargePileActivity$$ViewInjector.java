/*
 * Binds the two tab text views of ChargePileActivity and makes a click on either one call the
 * matching tab method on target. reset nulls both fields.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.eltario.venuciaapp.R;

public class ChargePileActivity$$ViewInjector {
  public static void inject(Finder finder, final ChargePileActivity target, Object source) {
    View view;
    // A missing id throws here with this description, and a view other than a TextView fails the
    // cast, so binding never leaves a null field.
    view = finder.findRequiredView(source, R.id.official_tv, "field 'official_tv' and method 'clickCareTextView'");
    target.official_tv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View content) {
          target.showOfficialPile();
        }
      });
      view = finder.findRequiredView(source, R.id.friendshare_tv, "field 'friendshare_tv' and method 'clickFixTextView'");
      target.friendshare_tv = (TextView) view;
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View content) {
            target.showFriendSharePile();
          }
        });
      }

      public static void reset(ChargePileActivity target) {
        target.official_tv = null;
        target.friendshare_tv = null;
      }

    }
