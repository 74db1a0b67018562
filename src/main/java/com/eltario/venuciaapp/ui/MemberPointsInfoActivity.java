/*
 * Shows the member's virtual points account. A header holds the PV and dealer balances and the
 * expiry date, read from the intent's "intentextra_nametag" map. Below it is a pull-to-refresh
 * list. VirtualPointTask receives the list, header, footer, adapter and item list, and is started
 * once at creation. Pull-down refreshes go to MemberPointsRefreshListener. The item list is one
 * instance shared by the adapter and the task.
 */
package com.eltario.venuciaapp.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.task.VirtualPointTask;
import com.eltario.venuciaapp.ui.adapter.VirtualPointsAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能： 虚拟积分账户详细信息列表
 * 
 */
public class MemberPointsInfoActivity extends SwipeBackBaseFragmentActivity {

	private static final String TAG = MemberPointsInfoActivity.class.getSimpleName();

    private TextView pvBalanceText;
    private TextView dlrBalanceText;
    private TextView pvValidDayText;
    private TextView dlrValidDayText;

	@InjectView(R.id.memberpoints_pulltorefresh_list) 
    PullToRefreshListView mPullRefreshListView;

	private ListView listView;
    View headerView;
    View footerView;
    VirtualPointsAdapter adapter;
    /**
     * The same list object goes to the adapter and to VirtualPointTask, so the two must not swap
     * it for a new list.
     */
    ArrayList items = new ArrayList();
    //PV积分余额
    private double pvCanUsePoint = 0;
    //经销商积分余额
    private double dlrCanUsePoint = 0;
    //积分有效期
    private String endDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memberpointsinfo);

    	ButterKnife.inject(this);
    	//设置标题
    	String pointsTitle = getResources().getString(R.string.pointsdetail_title);
    	initHeader(pointsTitle);

        // The header is inflated without a parent and passed to the task. Its text views are kept
        // here so the balances can be filled in below.
        headerView = getLayoutInflater().inflate(R.layout.membervirtual_header_view, null);
        pvBalanceText = (TextView) headerView.findViewById(R.id.pv_balance);
        dlrBalanceText = (TextView) headerView.findViewById(R.id.dlr_balance);
        pvValidDayText = (TextView) headerView.findViewById(R.id.pv_validay);
        dlrValidDayText = (TextView) headerView.findViewById(R.id.dlr_validay);

		adapter = new VirtualPointsAdapter(this, items);
    	listView = mPullRefreshListView.getRefreshableView();
        listView.setAdapter(adapter);
		footerView =getLayoutInflater().inflate(R.layout.listview_footer, null);
    	// Only pull-down from the top triggers a refresh. Scrolling stays enabled while a refresh
    	// runs.
    	mPullRefreshListView.setMode(Mode.PULL_FROM_START );
    	mPullRefreshListView.setScrollingWhileRefreshingEnabled(true);
    	mPullRefreshListView.setOnRefreshListener(new MemberPointsRefreshListener(this));

    	//引用数据处理
    	if (getIntent().getExtras().getSerializable("intentextra_nametag") != null) {
    		HashMap nameTagMap = (HashMap) getIntent().getExtras().getSerializable("intentextra_nametag");
    		pvCanUsePoint = Double.parseDouble(nameTagMap.get("PV_CAN_USE_POINT").toString());
    		dlrCanUsePoint = Double.parseDouble(nameTagMap.get("DLR_CAN_USE_POINT").toString());
    		endDate = nameTagMap.get("END_DATE").toString();
    		// The balances are shown as doubles, so "120" displays as "120.0".
    		pvBalanceText.setText(pvCanUsePoint+"");
    		dlrBalanceText.setText(dlrCanUsePoint+"");
    		// One END_DATE value fills both the PV and dealer validity fields.
    		pvValidDayText.setText(endDate);
    		dlrValidDayText.setText(endDate);
		}
    	// The task gets the application and every view and collection it fills. executeTask starts
    	// it even when no map was passed.
    	VirtualPointTask virtualPointTask = new VirtualPointTask(MemberPointsInfoActivity.this
    			, this.application, mPullRefreshListView, headerView, footerView, adapter, items);
		
		executeTask(virtualPointTask);
        
    }
}
