/*
 * List item for a charge-pile correction comment that shows the bean's name and count. Taps on the
 * header check login, then check whether the user has already voted. Only then does it start
 * ChargePileCorrectTask for this bean. The vote state comes from a map stored as the tag of the
 * given container, so the caller must set that tag before the header can be tapped.
 */
package com.eltario.venuciaapp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.model.ChargePileShareCorrectBean;
import com.eltario.venuciaapp.task.ChargePileCorrectTask;
import com.eltario.venuciaapp.ui.NoneCustomerLoginDialogActivity;
import com.eltario.venuciaapp.ui.fragment.BaseFragment;
import com.eltario.venuciaapp.util.AppDialogs;

import java.util.HashMap;

public class ShareCommentItemView extends LinearLayout implements OnClickListener{
	private static final String TAG = ShareCommentItemView.class.getSimpleName();
	
	private Context context;
	private RelativeLayout itemView;
	/**
	 * Comment record shown by this item and sent to ChargePileCorrectTask when the header is
	 * tapped.
	 */
	private ChargePileShareCorrectBean bean;
	private RelativeLayout header;
	private TextView nameView;
	private TextView numView;
	/**
	 * Its tag carries the IS_UP/IS_DOWN map read in onClick; the view itself is not modified.
	 */
	private LinearLayout container;
	private LayoutInflater inflater;
	private VenuciaApplication app;
	private BaseFragment fragment;
    
    public ShareCommentItemView(Context context, VenuciaApplication app, BaseFragment fragment, final ChargePileShareCorrectBean bean,
			LinearLayout container) {
		super(context);
		this.context = context;
		this.app = app;
		this.fragment = fragment;
		this.bean = bean;
		this.container = container;
		inflater = LayoutInflater.from(context);
		itemView = (RelativeLayout) inflater.inflate(R.layout.chargepilesharecorrent_item,
				null);
		header = (RelativeLayout) itemView.findViewById(R.id.header);
		nameView = (TextView) itemView.findViewById(R.id.comment_content_name);
		numView = (TextView) itemView.findViewById(R.id.comment_num);
		addView(itemView);
		itemView.setOnClickListener(this);
		header.setOnClickListener(this);
			// Concatenating with an empty string turns any field type into text for setText.
			nameView.setText(this.bean.getComment_content_name()+"");
			numView.setText(this.bean.getComment_num()+"");
	}

	@Override
	public void onClick(View view) {
		// Both the item and the header use this listener, but only the header id leads to an
		// action.
		switch (view.getId()) {
		case R.id.header: {
			// A guest who is neither logged in nor has a user name is sent to the login dialog
			// activity instead.
			if (!app.checkLoggedIn() && !app.hasUserName()) {
				fragment.startActivityForClass(NoneCustomerLoginDialogActivity.class);
				return;
			}
			// The tag must be a HashMap holding IS_UP and IS_DOWN as numeric strings; a missing or
			// non-numeric value makes parseInt throw.
			HashMap map = (HashMap) this.container.getTag();
			int up = Integer.parseInt((String) map.get("IS_UP"));
			int down = Integer.parseInt((String) map.get("IS_DOWN"));
			// Any positive count means a vote was already cast: IS_UP "0" with IS_DOWN "1" shows
			// the toast, and only "0"/"0" goes on to the task.
			if (up > 0 || down > 0) {
				AppDialogs.showToastRes(R.string.chargepileshare_commented);
				return;
			}
			new ChargePileCorrectTask(app,fragment, bean).execute(0);
		}
			break;
		}
		
	}

}
