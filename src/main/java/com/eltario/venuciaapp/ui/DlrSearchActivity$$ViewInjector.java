/*
 * Binds the dealer search screen's views to a DlrSearchActivity. The search button calls
 * searchAction and the city button calls searchCity, while the list, city hint and query field are
 * only assigned. Each view is looked up by resource id and cast to its field's type. reset nulls
 * the five fields.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.eltario.venuciaapp.R;

public class DlrSearchActivity$$ViewInjector {
  public static void inject(Finder finder, final com.eltario.venuciaapp.ui.DlrSearchActivity target, Object source) {
    View view;
    // The local holds each button so that one required lookup serves both the field and its click
    // listener.
    view = finder.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'searchAction'");
    target.search_btn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.searchAction();
        }
      });
    view = finder.findRequiredView(source, R.id.citysearch_btn, "field 'citysearch_btn' and method 'searchCity'");
    target.citysearch_btn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.searchCity();
        }
      });
    // Views with no handler are cast and assigned in one step.
    target.dlrs_list = (ListView) finder.findRequiredView(source, R.id.dlrs_list, "field 'dlrs_list'");
    target.currentcity_hint_tv = (TextView) finder.findRequiredView(source, R.id.currentcity_hint_tv, "field 'currentcity_hint_tv'");
    target.search_condition_et = (EditText) finder.findRequiredView(source, R.id.search_condition_et, "field 'search_condition_et'");
  }

  public static void reset(com.eltario.venuciaapp.ui.DlrSearchActivity target) {
    target.search_btn = null;
    target.citysearch_btn = null;
    target.dlrs_list = null;
    target.currentcity_hint_tv = null;
    target.search_condition_et = null;
  }
}
