package com.eltario.venuciaapp.task;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.util.AppPreferences;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.RouterRequester;
import com.jauker.widget.BadgeView;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.data.JsonUtil;
import com.lorrirex.common.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 类说明：车友未读消息数（最近聊天接口20011017各会话UNREAD_NUM之和），显示为目标控件上的气泡
 */
public class UnreadCountTask extends AsyncTask {
    //------------------------------------------------------------------------------------
    private static final String TAG = UnreadCountTask.class.getSimpleName();
    //------------------------------------------------------------------------------------
    private VenuciaApplication application;
    private Context context;
    private BadgeView badgeView;
    private TextView targetView;
    //------------------------------------------------------------------------------------

    public UnreadCountTask(VenuciaApplication application,    // 当前Application
                           Context context,                   // 当前Context
                           BadgeView badgeView,               // 未读数气泡
                           TextView targetView) {             // 气泡所在控件
        this.application = application;
        this.context = context;
        this.badgeView = badgeView;
        this.targetView = targetView;
    }

    @Override
    protected Object doInBackground(Object... params) {
        HashMap resultMap = new HashMap();
        try {
            HashMap request = new HashMap();
            AppPreferences prefs = application.getUserPrefs();
            // 手机号登录时以手机号为准，否则为VIN
            if (application.hasUserName()) {
                request.put("VIN", prefs.getLoginPhone());
            } else if (application.checkLoggedIn()) {
                request.put("VIN", prefs.getVin());
            }
            resultMap = new RouterRequester(context, application)
                    .sendRouterRequest(request, new ServiceConfigBean("2001", "20011017"));
        } catch (Exception e) {
            Logger.e(TAG, "", e);
            resultMap.put("return_type", 3);
        }
        return resultMap;
    }

    @Override
    protected void onPostExecute(Object result) {
        HashMap resultMap = (HashMap) result;
        super.onPostExecute(resultMap);
        try {
            if (CommonUtil.toInt(resultMap.get("return_type")) != 1)
                return;
            DataResult data = (DataResult) resultMap.get("return_data");
            if (!"0000".equals(data.getErrorCode())) {
                Logger.e(TAG, "获取未读消息数失败：" + data.toString());
                return;
            }
            int unread = 0;
            if (!"\"\"".equals(data.getResult())) {
                ArrayList chats = JsonUtil.getJsonObjectMapper().readValue(data.getResult(), ArrayList.class);
                for (Object chat : chats)
                    unread += CommonUtil.toInt(((HashMap) chat).get("UNREAD_NUM"));
            }
            if (badgeView.getParent() == null) {
                badgeView.setBackgroundResource(R.drawable.badge_blue);
                badgeView.setTargetView(targetView);
            }
            badgeView.setBadgeCount(unread);
            badgeView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            Logger.e(TAG, "获取未读消息数失败", e);
        }
    }
}
