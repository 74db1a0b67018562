/*
 * Binds the two tab text views of CareFixInfoActivity and gives each one a listener that calls the
 * matching tab method on target. reset nulls both fields again.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.eltario.venuciaapp.R;

public class CareFixInfoActivity$$ViewInjector {
  public static void inject(Finder finder, final CareFixInfoActivity target, Object source) {
    View view;
    // If the layout lacks either id, binding throws at this call. If the view is not a TextView,
    // the cast fails. Either way no field is left null.
    view = finder.findRequiredView(source, R.id.care_tv, "field 'care_tv' and method 'clickCareTextView'");
    target.care_tv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View content) {
          target.showCareInfo();
        }
      });
      view = finder.findRequiredView(source, R.id.fix_tv, "field 'fix_tv' and method 'clickFixTextView'");
      target.fix_tv = (TextView) view;
      view.setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View content) {
            target.showFixInfo();
          }
        });
      }

      public static void reset(CareFixInfoActivity target) {
        target.care_tv = null;
        target.fix_tv = null;
      }

    }
