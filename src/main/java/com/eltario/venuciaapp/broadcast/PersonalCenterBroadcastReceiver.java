/*
 * Listens for the app's login and logout broadcast actions and changes the login hint text on the
 * settings fragment's current instance. After login it shows the logout title, and after logout it
 * shows the login title.
 */
package com.eltario.venuciaapp.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.ui.fragment.SettingFragment;
import com.lorrirex.common.log.Logger;

/**
 * @ClassName: PersonalCenterBroadcastReceiver
 * @PackageName: com.eltario.venuciaapp.broadcast
 * @Description: 客户端登录和退出APP广播触发
 */
public class PersonalCenterBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = PersonalCenterBroadcastReceiver.class.getSimpleName();
    private TextView hintView;

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        // Actions are matched ignoring case, and any other action is ignored. When no settings
        // fragment instance exists, the broadcast is only logged and no text changes.
        if ("com.eltario.venuciaapp.action.LOGIN_ACTION".equalsIgnoreCase(action)) {
            Logger.i(TAG, action + "_登录广播");
            if (SettingFragment.getInstance() != null) {
                hintView = SettingFragment.getInstance().login_hint;
                hintView.setText(R.string.logouttitle);
            }
        } else if ("com.eltario.venuciaapp.action.LOGOUT_ACTION".equalsIgnoreCase(action)) {
            Logger.i(TAG, action + "_注销广播");
            if (SettingFragment.getInstance() != null) {
                hintView = SettingFragment.getInstance().login_hint;
                hintView.setText(R.string.logintitle);
            }
        }
    }
}
