/*
 * Binds GuideFragment's start_now_btn through ButterKnife and routes its clicks to a
 * GuideClickListener that holds the fragment; reset clears the field.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.eltario.venuciaapp.R;

public class GuideFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.eltario.venuciaapp.ui.fragment.GuideFragment target, Object source) {
        View view;
        // A required lookup, so the layout being injected must contain start_now_btn.
        view = finder.findRequiredView(source, R.id.start_now_btn, "field 'start_now_btn' and method 'startNow'");
        target.start_now_btn = (Button) view;
        view.setOnClickListener(new GuideClickListener(target));
    }

    public static void reset(com.eltario.venuciaapp.ui.fragment.GuideFragment target) {
        target.start_now_btn = null;
    }
}
