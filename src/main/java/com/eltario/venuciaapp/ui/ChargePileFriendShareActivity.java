/*
 * Runs a two-step flow in one container. onCreate puts the first-step fragment in, and onResult
 * swaps in a second-step fragment built from the map it receives. That swap is added to the back
 * stack, so pressing back returns to step one.
 */
package com.eltario.venuciaapp.ui;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.listener.ResultCallback;
import com.eltario.venuciaapp.ui.fragment.FriendShareChargePileAddOneFragment;
import com.eltario.venuciaapp.ui.fragment.FriendShareChargePileAddTwoFragment;

import java.util.HashMap;

public class ChargePileFriendShareActivity extends SwipeBackBaseFragmentActivity implements ResultCallback {
    private final static String TAG = ChargePileFriendShareActivity.class.getSimpleName();

    private FriendShareChargePileAddOneFragment addOneFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chargepilefriendshare);
        ButterKnife.inject(this);
        initHeader(getResources().getString(R.string.chargepileshare_title));
        addOneFragment = new FriendShareChargePileAddOneFragment();
        // replace clears whatever the container already holds, so each onCreate starts at step
        // one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, addOneFragment).commit();
    }

    // Passes the data of the first step on to the second step.
    @Override
    public final void onResult(Object... objects) {
        // objects[0] must be a HashMap; an empty array or an argument of another type throws here.
        // The map goes into the arguments under the intentextra_nametag key, so any code reading
        // it from there must use the same key.
        HashMap nameTagMap = (HashMap) objects[0];
        Bundle bundle = new Bundle();
        bundle.putSerializable("intentextra_nametag", nameTagMap);
        FriendShareChargePileAddTwoFragment addTwoFragment = new FriendShareChargePileAddTwoFragment();
        addTwoFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,addTwoFragment).addToBackStack(null)
                .commit();
    }

    /**
     * Progress and finish reports are ignored; only onResult changes the screen.
     */
    @Override
    public final void onProgress(int i) {

    }

    @Override
    public final void onFinish() {

    }
}
