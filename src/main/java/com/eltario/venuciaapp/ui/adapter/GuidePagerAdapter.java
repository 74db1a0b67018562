/*
 * Supplies guide pages to a view pager, one GuideFragment per layout in guideLayouts, each created
 * through GuideFragment.newInstance with that layout id. It also implements IconPagerAdapter for a
 * page indicator and returns 0 as every page's icon.
 */
package com.eltario.venuciaapp.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.ui.fragment.GuideFragment;
import com.viewpagerindicator.IconPagerAdapter;

/**
 * PagerAdapter
 */
public final class GuidePagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

    protected static final int[] guideLayouts = new int[] { R.layout.guide01_layout,
            R.layout.guide02_layout, };

    /**
     * Set from the array length, so adding a layout to guideLayouts adds a page.
     */
    private int pageCount = guideLayouts.length;

    public GuidePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final int getCount() {
        return pageCount;
    }

    @Override
    public final Fragment getItem(int position) {
        // The modulo keeps the index inside the array; for example, position 3 with two layouts
        // loads index 1.
        return GuideFragment.newInstance(guideLayouts[position % guideLayouts.length]);
    }

    @Override
    public final int getIconResId(int index) {
        return 0;
    }

}
