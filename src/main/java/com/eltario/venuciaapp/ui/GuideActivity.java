/*
 * Shows the app's first-run guide as swipeable fragment pages with a circle indicator. When the
 * guide reports it is finished, it turns off the show-guide preference, opens MainTabActivity and
 * closes itself.
 */
package com.eltario.venuciaapp.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.listener.ResultCallback;
import com.eltario.venuciaapp.ui.adapter.GuidePagerAdapter;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * 软件引导页
 * 
 */
public class GuideActivity extends VenuciaBaseFragmentActivity implements ResultCallback {

    @SuppressWarnings("unused")
    private static final String TAG = GuideActivity.class.getSimpleName();
    
    private GuidePagerAdapter pagerAdapter;
    
    @InjectView(R.id.guidepager)
    ViewPager mPager;

    @InjectView(R.id.indicator)
    CirclePageIndicator mIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.inject(this);

        // Pages are fragments from GuidePagerAdapter, held by the support fragment manager.
        pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager());

        mPager.setAdapter(pagerAdapter);
        // The indicator is attached after the pager has its adapter, because the indicator reads
        // the pager's adapter when it is set.
        mIndicator.setViewPager(mPager);
    }

    @Override
    public final void onFinish() {
    	app.getUserPrefs().setShowGuide(false);
    	openActivity(MainTabActivity.class);
        
        finish();
    }

    @Override
    public final void onResult(Object... params) {
    }

    @Override
    public final void onProgress(int progress) {
    }

    /**
     * Returns false for every key without calling the superclass, so Back does not run the
     * activity's default back handling here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
