/*
 * Holds the eight text views of one repair record row so the adapter finds them once per inflated
 * view and reuses them when rows are recycled.
 */
package com.eltario.venuciaapp.ui.adapter;

import android.widget.TextView;

final class FixHistoryViewHolder {
	/** 进站时间 */
	public TextView fixTimeView;
	/** 出站时间 */
	public TextView deliveryTimeView;
	/** 经销商 */
	public TextView dlrView;
	/** 维修状态 */
	public TextView fixStatusView;
	/** 工时费用 */
	public TextView workItemFeeView;
	/** 配件费用 */
	public TextView sparePartsFeeView;
	/** 其他费用 */
	public TextView othersFeeView;
	/** 客户付款凭证 */
	public TextView receiptTotalView;
}
