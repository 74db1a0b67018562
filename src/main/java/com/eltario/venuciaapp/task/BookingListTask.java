/*
 * Loads one page of maintenance or repair bookings for the user's vehicle and feeds it into a
 * pull-to-refresh list. onPreExecute builds the request parameters and service config on the UI
 * thread. doInBackground sends them through RouterRequester. onPostExecute reads the returned map
 * and either fills the adapter or shows a footer hint. A fresh load replaces the adapter data,
 * while a pull-up load appends to it and sends the last booking ID seen as LAST_ID; that ID lives
 * in static fields of CareInfoFragment or FixInfoFragment, chosen by bookingType, so each pull-up
 * relies on the previous load having stored it.
 */
package com.eltario.venuciaapp.task;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.ui.adapter.CarFixBookingAdapter;
import com.eltario.venuciaapp.ui.fragment.CareInfoFragment;
import com.eltario.venuciaapp.ui.fragment.FixInfoFragment;
import com.eltario.venuciaapp.ui.fragment.BaseFragment;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.RouterRequester;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.data.JsonUtil;
import com.lorrirex.common.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 获取维修/保养预约信息
 *
 * @param bookingType 1-保养 2-维修
 */

public class BookingListTask extends AsyncTask {

	private static final String tag = BookingListTask.class.getSimpleName();

	private BaseFragment fragment;

	private VenuciaApplication app;

	private PullToRefreshListView listView;

	private View footerView;

	private CarFixBookingAdapter adapter;

	/**
	 * Holds the parsed page after a successful response. The caller's list is cleared in place
	 * only when a fresh load returns no data; otherwise this field is replaced by a newly parsed
	 * list.
	 */
	private ArrayList bookingList;

	private int loadMode; // 0-定位刷新或跳转 1-上拉加载

	private int bookingType;// 1-保养预约 | 2-维修预约

	/**
	 * Shared between callbacks: onPreExecute fills params and config before doInBackground reads
	 * them, and result is either overwritten by the request or, on exception, keeps its entries
	 * plus return_type 3.
	 */
	HashMap result = new HashMap();
	HashMap params = new HashMap();
	ServiceConfigBean config = null;

	public BookingListTask(BaseFragment fragment, VenuciaApplication app,
			PullToRefreshListView listView, View footerView,
			CarFixBookingAdapter adapter,
			ArrayList bookingList, int loadMode,
			int bookingType) {
		this.fragment = fragment;
		this.app = app;
		this.listView = listView;
		this.footerView = footerView;
		this.adapter = adapter;
		this.bookingList = bookingList;
		this.bookingType = bookingType;
		this.loadMode = loadMode;
	}

	private HashMap requestBookings() {

		try {

			RouterRequester requester = new RouterRequester(fragment.getActivity(), app);

			result = requester.sendRouterRequestWithLogin(params, config);

		} catch (Exception e) {
			e.printStackTrace();
			// A return_type of 3 marks a local failure, which onPostExecute treats the same as a
			// server data error.
			result.put("return_type", 3);
		}
		return result;

	}

	@Override
	protected Object doInBackground(Object... params) {
		return requestBookings();
	}

	@Override
	protected void onPostExecute(Object result) {
		HashMap result_map = (HashMap) result;
		super.onPostExecute(result_map);

		// The footer hint is looked up once; its text is set on every outcome without data before
		// the footer is re-attached.
		TextView refresh_hint = (TextView) footerView.findViewById(R.id.listview_foot_more);
		try {

			fragment.dismissLoadingDialog();
			
			// Stops the pull-to-refresh spinner whatever the outcome.
			listView.onRefreshComplete();
			int return_type = CommonUtil.toInt(result_map.get("return_type"));
			
			// Both 0 and 3 switch the list to pull-down-only mode and show the data-error footer,
			// so the user can only retry from the top.
			if (return_type == 0) {
				
				listView.setMode(Mode.PULL_FROM_START);
				
				refresh_hint.setText(R.string.network_returndata_error);
				
				listView.getRefreshableView().addFooterView(footerView);
								
			} else if (3 == return_type) {
				
				listView.setMode(Mode.PULL_FROM_START);
				
				refresh_hint.setText(R.string.network_returndata_error);
				
				listView.getRefreshableView().addFooterView(footerView);
				
			} else {

				DataResult result_data = (DataResult) result_map.get("return_data");

				// An error code of 0000 means the call succeeded, and a body equal to the JSON
				// empty-string literal means there are no bookings to show.
				if ("0000".equalsIgnoreCase(result_data.getErrorCode())) {
					if (!"\"\"".equals(result_data.getResult())) {
						
						bookingList = JsonUtil.getJsonObjectMapper()
								.readValue(result_data.getResult(), ArrayList.class);
						Logger.i(tag, "获取保养/预约预约信息成功："
								+ result_data.getResult());
						
						if (loadMode == 0) {
							
							adapter.setData(bookingList);
							
							// The last element's REPAIR_BOOKING_ID becomes the cursor for the next
							// pull-up load. For example, a page ending with ID 4711 makes the next
							// request carry LAST_ID 4711.
							HashMap ticketMap = (HashMap) bookingList.get(bookingList.size() - 1);
							if(bookingType == 1) {
								CareInfoFragment.currentPage = CommonUtil.toInt(ticketMap.get("REPAIR_BOOKING_ID"));
							} else {
								FixInfoFragment.pageIndex = CommonUtil.toInt(ticketMap.get("REPAIR_BOOKING_ID"));
							}
							
						} else {
							
							adapter.addData(bookingList);
							
							HashMap ticketMap = (HashMap) bookingList.get(bookingList.size() - 1);
							if(bookingType == 1) {
								CareInfoFragment.currentPage = CommonUtil.toInt(ticketMap.get("REPAIR_BOOKING_ID"));
							} else {
								FixInfoFragment.pageIndex = CommonUtil.toInt(ticketMap.get("REPAIR_BOOKING_ID"));
							}
							
						}
					} else {
						
						// With no data, a fresh load clears the list and shows an empty hint,
						// while a pull-up load shows an end-of-data hint. Both disable pull-up.
						if (loadMode == 0) {
							
							listView.setMode(Mode.PULL_FROM_START);

							refresh_hint.setText(R.string.getdata_empty);
							
							bookingList.clear();
							if(adapter != null) {
								adapter.setData(bookingList);
							}
							
						} else {
							
							listView.setMode(Mode.PULL_FROM_START);

							refresh_hint.setText(R.string.getalldata_end);
							
						}
						
						listView
								.getRefreshableView().addFooterView(footerView);
					}
				} else {

					Logger.e(tag, "获取保养/维修预约信息失败："
							+ result_data.toString());
					listView.setMode(Mode.PULL_FROM_START);

					refresh_hint.setText(R.string.network_returndata_error);
					listView.getRefreshableView().addFooterView(footerView);
				}
			}

		} catch (Exception e) {
			
			// Any exception in handling, such as a JSON parse or cast error, falls back to the
			// data-error footer.
			listView.setMode(Mode.PULL_FROM_START);

			refresh_hint.setText(R.string.network_returndata_error);
			listView.getRefreshableView().addFooterView(footerView);
			
		}
	}

	@Override
	protected void onPreExecute() {

		fragment.showLoadingDialog(R.string.getting_data);

		HashMap userMap = app.loadUserMap();

		// A fresh load enables both pull directions and removes the footer. The footer serves only
		// as an end or error hint, and onPostExecute attaches it again when one is needed.
		if (loadMode == 0) {
			
			listView.setMode(Mode.BOTH);

			listView
					.getRefreshableView().removeFooterView(footerView);

			params.put("VIN", userMap.get("VIN"));
			params.put("BOOKING_TYPE", bookingType);// 1：保养预约，2：维修预约
			params.put("PAGE_SIZE", 20);
			params.put("CURRENT_PAGE", 1);

		} else {

			// Pull-up loads still send CURRENT_PAGE 1. Paging is carried by LAST_ID, read from the
			// static cursor set by the previous onPostExecute.
			params.put("VIN", userMap.get("VIN"));
			params.put("BOOKING_TYPE", bookingType); // 1：保养预约，2：维修预约
			params.put("PAGE_SIZE", 20);
			params.put("CURRENT_PAGE", 1);
			if (bookingType == 1) {
				params.put("LAST_ID", CareInfoFragment.currentPage);
			} else {
				params.put("LAST_ID", FixInfoFragment.pageIndex);
			}

		}

		// Service identifiers passed to RouterRequester for this booking query.
		config = new ServiceConfigBean("2001", "20010002");

		super.onPreExecute();

	}

}
