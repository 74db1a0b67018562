/*
 * Binds MainPageFragment's ArcMenu and control layout from its inflated view through ButterKnife.
 * No click handlers are attached here, and reset nulls both fields.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.view.ArcMenu.ArcMenu;

public class MainPageFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.eltario.venuciaapp.ui.fragment.MainPageFragment target, Object source) {
        View view;
        // Both lookups are required, so inject throws if either id is missing from the layout.
        view = finder.findRequiredView(source, R.id.arc_menu, "field 'arcMenu'");
        target.arcMenu = (ArcMenu) view;
        view = finder.findRequiredView(source, R.id.control_layout, "field 'controlLayout'");
        target.controlLayout = (ViewGroup) view;
    }

    public static void reset(com.eltario.venuciaapp.ui.fragment.MainPageFragment target) {
        target.arcMenu = null;
        target.controlLayout = null;
    }
}
