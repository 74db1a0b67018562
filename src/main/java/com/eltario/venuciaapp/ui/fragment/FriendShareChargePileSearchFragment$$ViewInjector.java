/*
 * Binds FriendShareChargePileSearchFragment's city button, search button, pull-to-refresh list,
 * city hint text and search field from its layout through ButterKnife. One click listener is
 * attached to each button, each given the target fragment. reset nulls the five fields.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltario.venuciaapp.R;

public class FriendShareChargePileSearchFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, FriendShareChargePileSearchFragment target, Object source)
    {
        View view = finder.findRequiredView(source, R.id.citysearch_btn, "field 'citysearch_btn' and method 'searchCity'");
        target.citysearch_btn = ((Button)view);
        // The city button's clicks are handled by FriendShareCityClickListener.
        view.setOnClickListener(new FriendShareCityClickListener(target));
        target.mPullRefreshListView = ((PullToRefreshListView)finder.findRequiredView(source, R.id.chargepile_list, "field 'mPullRefreshListView'"));
        // The same view variable is reused for the second button, so the search listener is set on
        // the search button only after this reassignment.
        view = finder.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'searchAction'");
        target.search_btn = ((Button)view);
        // The search button's clicks are handled by FriendShareSearchClickListener.
        view.setOnClickListener(new FriendShareSearchClickListener(target));
        target.currentcity_hint_tv = ((TextView)finder.findRequiredView(source, R.id.currentcity_hint_tv, "field 'currentcity_hint_tv'"));
        target.search_condition_et = ((EditText) finder.findRequiredView(source, R.id.search_condition_et, "field 'search_condition_et'"));
    }

    /**
     * Clears the five fields but leaves both click listeners on their buttons.
     */
    public static void reset(FriendShareChargePileSearchFragment target)
    {
        target.citysearch_btn = null;
        target.mPullRefreshListView = null;
        target.search_btn = null;
        target.currentcity_hint_tv = null;
        target.search_condition_et = null;
    }
}
