/*
 * Second verification step. It shows a hint built from the carNo passed to newInstance and checks
 * the typed text against the stored user map. On a match it reports success to the host activity
 * through ResultCallback.onFinish.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.listener.ResultCallback;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.CommonUtil;

import java.util.HashMap;

public class UserVerifyStepTwoFragment extends BaseFragment {

    @InjectView(R.id.verifybox2)
    EditText verifybox2;

    @InjectView(R.id.carno)
    TextView carno_tv;

    @InjectView(R.id.login_btn)
    Button login_btn;

    private String carNo;

    /**
     * carNo travels in the arguments bundle under extra_param, so it survives fragment
     * re-creation. onActivityCreated reads it back, so the fragment must be built through this
     * factory.
     */
    public static UserVerifyStepTwoFragment newInstance(String carNo) {
        UserVerifyStepTwoFragment fragment = new UserVerifyStepTwoFragment();

        Bundle arguments = new Bundle();
        arguments.putString("extra_param", carNo);
        fragment.setArguments(arguments);

        return fragment;
    }

    @OnClick(R.id.login_btn)
    final void verifyUserInfo() {
        // The input is trimmed, so blank text counts as empty and stops with an error toast.
        String loginName = CommonUtil.trimToNull(verifybox2.getText());

        if (TextUtils.isEmpty(loginName))
            AppDialogs.showToastRes(R.string.verifyinfoemptyerror);
        else {
            // The match is case-insensitive against either PHONE or CUST_NAME from the stored user
            // map; e.g. the name typed in different letter case still passes.
            HashMap<String, Object> json = app.loadUserMap();

            String phone = json.get("PHONE").toString();
            String custName = json.get("CUST_NAME").toString();

            if (loginName.equalsIgnoreCase(phone)
                    || loginName.equalsIgnoreCase(custName)) {
                listener.onFinish();
            } else {
                AppDialogs.showToast("手机号码或姓名输入错误，请重新输入！");
            }
        }
    }

    ResultCallback listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ResultCallback, because verifyUserInfo calls
        // listener.onFinish on success.
        try {
            listener = (ResultCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnInnerClickListener");
        }
    }

    private static final String TAG = UserVerifyStepTwoFragment.class
            .getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_userverifytwo, container,
                false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The hint is the resource text directly followed by carNo, with no separator added.
        String tipText = getResources().getString(R.string.customcarnohits);

        carNo = getArguments().getString("extra_param");
        carno_tv.setText(tipText + carNo);
    }
}
