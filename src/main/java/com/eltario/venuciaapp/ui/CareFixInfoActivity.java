/*
 * Shows two tabs over one container and switches between a care fragment and a fix fragment by
 * hiding one and showing the other. onCreate binds the views, sets up the header with a button,
 * and adds or recovers both fragments. After that, the tab handlers only swap the tab backgrounds
 * and the fragments' visibility. Both fragments stay added the whole time, so each keeps its state
 * while hidden.
 */
package com.eltario.venuciaapp.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.ui.fragment.CareInfoFragment;
import com.eltario.venuciaapp.ui.fragment.FixInfoFragment;

public class CareFixInfoActivity extends SwipeBackBaseFragmentActivity {
    private final static String TAG = CareFixEasyActivity.class.getSimpleName();
    private CareInfoFragment careInfoFragment;
    private FixInfoFragment fixInfoFragment;
    @InjectView(R.id.care_tv)
    TextView care_tv;
    @InjectView(R.id.fix_tv)
    TextView fix_tv;

    @OnClick(R.id.care_tv)
    final void showCareInfo() {
        care_tv.setBackgroundResource(R.drawable.tab_bg_p);
        fix_tv.setBackgroundResource(R.drawable.tab_bg_n);
        // Hide and show keep both fragments attached. commit only schedules the transaction, so
        // the swap takes effect on a later pass of the main thread, after the backgrounds have
        // already changed.
        getSupportFragmentManager().beginTransaction().hide(fixInfoFragment).show(careInfoFragment).commit();
    }

    @OnClick(R.id.fix_tv)
    final void showFixInfo() {
        care_tv.setBackgroundResource(R.drawable.tab_bg_n);
        fix_tv.setBackgroundResource(R.drawable.tab_bg_p);
        getSupportFragmentManager().beginTransaction().hide(careInfoFragment).show(fixInfoFragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carefixinfo);
        ButterKnife.inject(this);
        initHeaderWithButton(getResources().getString(R.string.carefixbooking_info_title), R.drawable.pageinner_btn_background, "预约", new CareFixInfoNavigateListener(this));
        // Both fragments go in with fix hidden, so the care tab shows first. They have to exist
        // before either tab handler runs. After a recreation the restored ones are found by their
        // tags and kept, and the care tab shows again, as the tab header starts on it.
        careInfoFragment = (CareInfoFragment) getSupportFragmentManager().findFragmentByTag("care");
        fixInfoFragment = (FixInfoFragment) getSupportFragmentManager().findFragmentByTag("fix");
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // Both fragments are added in one transaction under their tags, so they are restored
        // together. Testing the care fragment alone is enough to know whether the fix fragment
        // exists too.
        if (careInfoFragment == null) {
            careInfoFragment = new CareInfoFragment();
            fixInfoFragment = new FixInfoFragment();
            trans.add(R.id.fragment_container, careInfoFragment, "care")
                    .add(R.id.fragment_container, fixInfoFragment, "fix");
        }
        trans.hide(fixInfoFragment)
                .show(careInfoFragment)
                .commit();
    }
}
