/*
 * Shows the approval details that the launching screen passed in. Approved records (ysp) go in a
 * pull-refresh list with a horizontally scrolling header, and pending records (wsp) go in a plain
 * ListView. onCreate builds the views and both adapters first, then initIntent reads the two lists
 * from the intent bundle and loads them into the adapters. The screen only displays the data:
 * pulling down just ends the refresh indicator, and the back button closes the activity.
 */
package com.evnora.phone.myclients.fragment.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.fragment.adapter.VipCustomerApproveDetailWspAdapter;
import com.evnora.phone.myclients.fragment.adapter.VipCustomerApproveDetailYspAdapter;
import com.evnora.phone.myclients.fragment.model.VipCustomerApplyApproveModel;
import com.evnora.phone.myclients.fragment.model.VipCustomerApplyApproveWModel;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

/** 重点客户审批详情页面. */
@SuppressLint("ValidFragment")
public class VipCustomerApproveDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private RelativeLayout backBt;
	private TextView mainText;
	// 上拉刷新ListView
	private RelativeLayout mHead;
	private PullRefreshListView yspApproveListView;
	private VipCustomerApproveDetailYspAdapter yspAdapter;

    private ListView wspApproveListView;
    private VipCustomerApproveDetailWspAdapter wspAdapter;

	//详情原数据集合
	private List<VipCustomerApplyApproveModel> ysp_list;
	/**
	 * Both fields start as empty lists and are then replaced by the bundle's contents when the
	 * intent is present.
	 */
	private List<VipCustomerApplyApproveWModel> wsp_list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myclients_vipcustomerapprove_detailmain);
		
		ExitAppUtils.getInstance().addActivity(this);
		initView();
		initData();
		initListen();
		// Must run after initView because it fills the adapters created there.
		initIntent();
	}

	private void initView() {
		backBt = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("审批信息");
		
		mHead=(RelativeLayout)findViewById(R.id.head_loadapply);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(Color.BLACK);
		// Replaces the black background set on the line above with the whitbe colour.
		mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));

		yspApproveListView = (PullRefreshListView) findViewById(R.id.yspApproveListView);
		yspAdapter = new VipCustomerApproveDetailYspAdapter(this,mHead);
		yspApproveListView.setAdapter(yspAdapter);
		yspApproveListView.setCacheColorHint(0);
		yspApproveListView.setRefreshable(true);
		yspApproveListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        wspApproveListView = (ListView) findViewById(R.id.wspApproveListView);
        // The pending list has no header, no refresh and no touch forwarding.
        wspAdapter = new VipCustomerApproveDetailWspAdapter(this);
        wspApproveListView.setAdapter(wspAdapter);
	}

	private void initListen() {
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		yspApproveListView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		yspApproveListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// No data is reloaded; the indicator is simply closed.
				refreshcomplete();
				
			}
		});
		backBt.setOnClickListener(this);
	}
	
	/** 刷新完毕. */
	private void refreshcomplete() {
		yspApproveListView.onRefreshComplete(); 
		yspApproveListView.showLoadFinish();
	}
	
	/**
	* 初始化intent.
	*
	*/
	private void initIntent() {
        ysp_list = new ArrayList<VipCustomerApplyApproveModel>();
        wsp_list = new ArrayList<VipCustomerApplyApproveWModel>();
        Intent intent = getIntent();
		if (null != intent) {
			// Expects a Bundle extra named DETAILINFO with lists under YSPINFO and WSPINFO. The
			// casts are unchecked, so the sender must store lists of these model types.
			Bundle bundle = intent.getBundleExtra("DETAILINFO");
			ysp_list = (List<VipCustomerApplyApproveModel>) bundle.get("YSPINFO");
			wsp_list = (List<VipCustomerApplyApproveWModel>) bundle.get("WSPINFO");

			// Empties the adapter's current rows and refreshes with that empty list before the new
			// list is set.
			List<VipCustomerApplyApproveModel> list = yspAdapter.getObjlist();
            if (list != null && list.size() > 0) {
                list.clear();
                yspAdapter.setLists(list);
            }
            yspAdapter.setLists(ysp_list);

            // Repeats the clear-then-set steps for the pending adapter, which exposes its list
            // through getList.
            List<VipCustomerApplyApproveWModel> list1 = wspAdapter.getList();
            if (list1 != null && list1.size() > 0) {
                list1.clear();
                wspAdapter.setLists(list1);
            }
            wspAdapter.setLists(wsp_list);
		}
	}

	/** 点击处理. */
	@Override
	public void onClick(View v){
		switch (v.getId()) {
			case R.id.backButton://返回
				finish();
				break;

			default:
				break;
		}
	}
	
	/**
	 * Forwards each touch to the header's horizontal scroll view and returns false, so the list
	 * still scrolls normally.
	 */
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			HorizontalScrollView headScrollView = (HorizontalScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			headScrollView.onTouchEvent(event);
			return false;
		}
	}
}
