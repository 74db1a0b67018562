/*
 * Fetches the chat history between myVin and friendVin in the background with a RouterRequester
 * service call. On the main thread, onPostExecute checks return_type and the result's error code.
 * It turns each returned record into a MsgBean with status 1, saves it through messageDb, and
 * appends it to chatAdapter, scrolling to the last item. Every failure path only logs.
 */
package com.eltario.venuciaapp.ui.friendoption;

import android.os.AsyncTask;

import com.eltario.venuciaapp.model.MsgBean;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.RouterRequester;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.data.JsonUtil;
import com.lorrirex.common.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

final class HistoryLoadTask extends AsyncTask {
  HistoryLoadTask(ChatActivity activity) {
    this.activity = activity;
  }

  final ChatActivity activity;

    private HashMap queryMessages() {
	HashMap resultMap = new HashMap();

	try {
		RouterRequester requester = new RouterRequester(activity.context,
				activity.application);  
		HashMap requestDataMap = new HashMap();
		requestDataMap.put("VIN", activity.myVin);
		requestDataMap.put("SEND_VIN", activity.friendVin);
		// 服务参数设置
		ServiceConfigBean service = new ServiceConfigBean("2001", "20011008");
		// 调用服务路由请求方法
		resultMap = requester.sendRouterRequest(requestDataMap, service);
	} catch (Exception e) {
		e.printStackTrace();
		// Any exception during the request becomes return_type 3, so onPostExecute logs a data
		// error instead of parsing.
		resultMap.put("return_type", 3);
	}
	return resultMap;
}

  @Override
  protected final Object doInBackground(Object... unused) {
    return this.queryMessages();
  }

  @Override
  protected final void onPostExecute(Object o) {
    HashMap result = (HashMap) o;
      super.onPostExecute(result);
		// 0 is logged as no network and 3 as a request error. Any other value is treated as
		// success and expects a DataResult under return_data.
		int returnType = CommonUtil.toInt(result.get("return_type"));
		if (returnType == 0) {
			Logger.e(ChatActivity.TAG, "请打开网络连接后重试！");
		} else if (3 == returnType) {
			Logger.e(ChatActivity.TAG, "获取网络数据错误！");
		} else {
			DataResult dataResult = (DataResult) result.get("return_data");
			// Only error code "0000", matched ignoring case, counts as success; other codes are
			// logged with the whole result.
			if (!("0000".equalsIgnoreCase(dataResult.getErrorCode()))) {
				Logger.e(ChatActivity.TAG, "获取对话记录失败：" + dataResult.toString());
			} else {
				try {
					// A result that is just a pair of double quotes means the two users have no
					// messages yet.
					if (!("\"\"".equals(dataResult.getResult()))) {
						// The result text is parsed as a JSON array, and each element is cast to
						// HashMap below.
						ArrayList myMsgList = JsonUtil
								.getJsonObjectMapper().readValue(
										dataResult.getResult(),
										ArrayList.class);
						List<MsgBean> insertMsgList = new ArrayList<MsgBean>();
						for (Iterator iterator = myMsgList.iterator(); iterator
								.hasNext();) {
							HashMap myMsg = (HashMap) iterator.next();
							MsgBean bean = new MsgBean();
							bean.setCarFriendMsgId((String) myMsg
									.get("CAR_FRIEND_MSG_ID"));
							bean.setMsgSendVin((String) myMsg.get("SEND_VIN"));
							bean.setMsgReceiveVin((String) myMsg
									.get("RECEIVE_VIN"));
							bean.setMsgContent((String) myMsg
									.get("MSG_CONTENT"));
							// MSG_TYPE and IS_ENABLE arrive as strings. A missing or non-numeric
							// value throws, the catch below logs it, the rows already inserted
							// stay in the database, and nothing is added to the adapter.
							bean.setMsgType(Integer.parseInt((String) myMsg
									.get("MSG_TYPE")));
							// Every fetched message is stored with status 1, whatever the server
							// sent.
							bean.setStatus(1);
							bean.setIsEnable(Integer.parseInt((String) myMsg
									.get("IS_ENABLE")));
							bean.setCreator((String) myMsg.get("CREATOR"));
							bean.setCreateDate(CommonUtil
									.parseSlashDateTime((String) myMsg
											.get("CREATED_DATE")));
							bean.setModifier((String) myMsg.get("MODIFIER"));
							bean.setLastUpdatedDate(CommonUtil
									.parseSlashDateTime((String) myMsg
											.get("LAST_UPDATED_DATE")));
							bean.setSdpUserId((String) myMsg.get("SDP_USER_ID"));

							// 保存到本地
							activity.messageDb.insertMessage(bean);
							insertMsgList.add(bean);
						}

						// The list scrolls only when at least one message was added.
						if (insertMsgList.size() != 0) {
							int size = insertMsgList.size();
							for (int i = 0; i < size; i++) {
								activity.chatAdapter.addItem(insertMsgList.get(i));
							}
							activity.mListView.setSelection(activity.chatAdapter.getCount() - 1);
						}

					} else {
						Logger.i(ChatActivity.TAG, "该用户与对话用户暂无聊天记录！");
					}
				} catch (Exception e) {
					Logger.e(ChatActivity.TAG, "", e);
				}
			}
		}
	}
	}
