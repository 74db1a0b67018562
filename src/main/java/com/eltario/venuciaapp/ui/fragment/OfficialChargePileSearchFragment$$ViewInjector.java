/*
 * Binds OfficialChargePileSearchFragment's search field, pull-to-refresh list, city hint and two
 * buttons from a source view, and attaches click listeners to both buttons. reset nulls the same
 * five fields that inject sets.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.eltario.venuciaapp.R;

public class OfficialChargePileSearchFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final com.eltario.venuciaapp.ui.fragment.OfficialChargePileSearchFragment target, Object source)
  {
    target.search_condition_et = ((android.widget.EditText)finder.findRequiredView(source, R.id.search_condition_et, "field 'search_condition_et'"));
    // The list field is filled from the chargepile_list id. Each required lookup fails at once if
    // the layout lacks its id.
    target.mPullRefreshListView = ((com.handmark.pulltorefresh.library.PullToRefreshListView)finder.findRequiredView(source, R.id.chargepile_list, "field 'mPullRefreshListView'"));
    target.currentcity_hint_tv = ((android.widget.TextView)finder.findRequiredView(source, R.id.currentcity_hint_tv, "field 'currentcity_hint_tv'"));
    
    View localView1=finder.findRequiredView(source,R.id.search_btn,"field 'search_btn' and method 'searchAction'");
    target.search_btn = ((android.widget.Button) localView1);
    // Both listeners are built with target, so they keep the fragment reachable while they stay
    // attached.
    localView1.setOnClickListener(new ChargePileSearchClickListener(target));
    
    View localView2=finder.findRequiredView(source,R.id.citysearch_btn,"field 'citysearch_btn' and method 'searchCity'");
    target.citysearch_btn = ((android.widget.Button) localView2);
    localView2.setOnClickListener(new ChargePileCityClickListener(target));
  }
  
  /**
   * Clears only the five field references; the button listeners remain on the views.
   */
  public static void reset(com.eltario.venuciaapp.ui.fragment.OfficialChargePileSearchFragment target) {
    target.search_condition_et = null;
    target.mPullRefreshListView = null;
    target.currentcity_hint_tv = null;
    target.search_btn = null;
    target.citysearch_btn = null;
  }
}
