/*
 * Switches between two charge pile search fragments, official and friend share, in one container
 * by way of two tabs. onCreate binds the tab views, sets the header, and adds or recovers both
 * fragments, showing the official one. Each tab handler first calls hideSoftInput, then swaps the
 * tab backgrounds and hides one fragment while showing the other. Both fragments therefore keep
 * their state.
 */
package com.eltario.venuciaapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.ui.fragment.FriendShareChargePileSearchFragment;
import com.eltario.venuciaapp.ui.fragment.OfficialChargePileSearchFragment;

public class ChargePileActivity extends SwipeBackBaseFragmentActivity {
    private final static String TAG = ChargePileActivity.class.getSimpleName();
    @InjectView(R.id.official_tv)
    TextView official_tv;
    @InjectView(R.id.friendshare_tv)
    TextView friendshare_tv;
    private OfficialChargePileSearchFragment officialFragment;
    private FriendShareChargePileSearchFragment friendShareFragment;

    @OnClick(R.id.official_tv)
    final void showOfficialPile() {
        hideSoftInput();
        official_tv.setBackgroundResource(R.drawable.tab_bg_p);
        friendshare_tv.setBackgroundResource(R.drawable.tab_bg_n);
        // The other fragment is hidden, not removed, so its views and state survive. commit only
        // schedules the change, so it takes effect after the backgrounds have updated.
        getSupportFragmentManager().beginTransaction().hide(friendShareFragment).show(officialFragment).commit();
    }

    @OnClick(R.id.friendshare_tv)
    final void showFriendSharePile() {
        hideSoftInput();
        official_tv.setBackgroundResource(R.drawable.tab_bg_n);
        friendshare_tv.setBackgroundResource(R.drawable.tab_bg_p);
        getSupportFragmentManager().beginTransaction().hide(officialFragment).show(friendShareFragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chargepilesearch);
        ButterKnife.inject(this);
        initHeader(getResources().getString(R.string.chargepile_title));
        // The fragments are created before the tab handlers can run, since those handlers pass
        // them to hide and show; after a recreation the restored ones are found by their tags.
        // The official tab shows first, as the tab header starts on it.
        officialFragment = (OfficialChargePileSearchFragment) getSupportFragmentManager().findFragmentByTag("official");
        friendShareFragment = (FriendShareChargePileSearchFragment) getSupportFragmentManager().findFragmentByTag("friendshare");
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        // The two fragments are added together under their tags, so if the official fragment was
        // restored, the friend share fragment was too, and both fields end up set.
        if (officialFragment == null) {
            officialFragment = new OfficialChargePileSearchFragment();
            friendShareFragment = new FriendShareChargePileSearchFragment();
            trans.add(R.id.fragment_container, officialFragment, "official").add(R.id.fragment_container, friendShareFragment, "friendshare");
        }
        // This line runs on both paths, so after a recreation the friend share fragment is hidden
        // again even if it was the one showing.
        trans.hide(friendShareFragment).show(officialFragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
