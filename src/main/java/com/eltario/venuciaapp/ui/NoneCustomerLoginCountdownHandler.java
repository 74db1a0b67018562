/*
 * Counts down the verification code button: each message with what equal to 1 takes one off
 * countdownSeconds and shows the result.
 */
package com.eltario.venuciaapp.ui;

import android.os.Handler;
import android.os.Message;

import com.eltario.venuciaapp.R;

final class NoneCustomerLoginCountdownHandler extends Handler
{
    final NoneCustomerLoginDialogActivity activity;
    
    NoneCustomerLoginCountdownHandler(NoneCustomerLoginDialogActivity loginActivity)
    {
        this.activity = loginActivity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:
                // 倒计时
                activity.countdownSeconds--;
                activity.getverifycode_btn.setText(activity.countdownSeconds + "s");
                if (activity.countdownSeconds < 0)
                {
                    // 结束后，把按钮设置为可以重新点击
                    activity.getverifycode_btn.setEnabled(true);
                    activity.getverifycode_btn.setTextColor(activity.getResources().getColor(R.color.white));
                    activity.getverifycode_btn.setText(R.string.getverifycode);
                }
                break;
        }
        super.handleMessage(msg);
    }
}
