/*
 * First verification step. checkLogin validates the typed text and picks a verification type,
 * which requestVerify passes to LoginTask through executeTask. The host activity must implement
 * ResultCallback, which onAttach checks. The two DAOs are created in onActivityCreated from
 * appContext.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.broadcast.PersonalCenterBroadcastReceiver;
import com.eltario.venuciaapp.cache.CipherKeyDao;
import com.eltario.venuciaapp.cache.MessageDao;
import com.eltario.venuciaapp.listener.ResultCallback;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.CommonUtil;

public class UserVerifyStepOneFragment extends BaseFragment {
    ResultCallback listener;

    @InjectView(R.id.login_btn)
    Button login_btn;

    @InjectView(R.id.verifybox)
    EditText verifybox_et;
    static String TAG = UserVerifyStepOneFragment.class.getSimpleName();

    @OnClick(R.id.login_btn)
    final void checkLogin() {
        // Rules on the trimmed input: empty shows an error, text containing CJK characters must be
        // exactly 7 characters and uses type 2, and other text needs at least 6 characters and
        // uses type 1. E.g. a 6-letter code gives type 1, but a 6-character text with one CJK
        // character fails the length check.
        String verifyNo = verifybox_et.getText().toString().trim();

        if (TextUtils.isEmpty(verifyNo)) {
            AppDialogs.showToastRes(R.string.verifyinfoemptyerror);
        } else if (CommonUtil.containsCjk(verifyNo)) {
            // 中文
            if (verifyNo.length() != 7) {
                AppDialogs.showToastRes(R.string.carnolengtherror);
            } else {
                requestVerify(2);
            }
        } else if (verifyNo.length() >= 6) {
            requestVerify(1);
        } else {
            AppDialogs.showToastRes(R.string.loginboxlengtherror);
        }
    }

    PersonalCenterBroadcastReceiver receiver;
    IntentFilter filter;
    String pendingValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_userverifyone, container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    CipherKeyDao loginDataManager;

    private void requestVerify(int type) {
        // Reads the box again rather than taking checkLogin's value as a parameter; checkLogin has
        // already rejected empty input before this runs.
        String loginVal = CommonUtil.trimToNull(verifybox_et.getText());

        LoginTask task = new LoginTask(UserVerifyStepOneFragment.this, loginVal, type);

        executeTask(task);
    }

    private MessageDao messageDao;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.loginDataManager = new CipherKeyDao(appContext);
        this.messageDao = new MessageDao(appContext);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time with a ClassCastException naming the activity unless it implements
        // ResultCallback, so listener is set whenever attach succeeds.
        try {
            listener = (ResultCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnInnerClickListener");
        }
    }
}
