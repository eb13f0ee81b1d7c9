/*
 * Screen that lists two sets of approval detail records, YSPLIST and WSPLIST, in two separate list
 * views, each with its own adapter. onCreate loads both lists from the "APPROVE" bundle in the
 * launching intent, then builds the views; the order matters because initView reads the lists that
 * initIntent fills. The back button closes the activity.
 */
package com.evnora.phone.myclients.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.adapter.CustomerApproveInfoWspAdapter;
import com.evnora.phone.myclients.adapter.CustomerApproveInfoYspAdapter;
import com.evnora.phone.myclients.model.CustomerMaintainSeeDetailModel;

import java.util.List;

@SuppressLint("ValidFragment")
public class ApproveInfoActivity extends BaseActivity implements View.OnClickListener{

	private CustomerApproveInfoYspAdapter ysp_customerMaintainSeeAdapter;
	private CustomerApproveInfoWspAdapter wsp_customerMaintainSeeAdapter;
	private RelativeLayout backBt;

	private List<CustomerMaintainSeeDetailModel> ysp_list;
	private List<CustomerMaintainSeeDetailModel> wsp_list;
	private ListView customerYspListView;
	private ListView customerWspListView;

	private TextView mainText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myclients_approveinfo_main);
		ExitAppUtils.getInstance().addActivity(this);
		initIntent();
		initView();
	}

	/**
	 * Reads both lists from the nested bundle stored under "APPROVE"; if the intent is null, both
	 * fields stay null.
	 */
	private void initIntent(){
		Intent intent	= getIntent();
		if (intent != null){
			Bundle bundle 	= intent.getBundleExtra("APPROVE");
			ysp_list		= (List<CustomerMaintainSeeDetailModel>) bundle.getSerializable("YSPLIST");
			wsp_list		= (List<CustomerMaintainSeeDetailModel>) bundle.getSerializable("WSPLIST");
		}
	}

	private void initView()
	{
		backBt 					= (RelativeLayout) findViewById(R.id.backButton);

		mainText				= (TextView) findViewById(R.id.mainText);
		mainText.setText("审批信息");
		customerYspListView 	= (ListView) findViewById(R.id.customerYspListView);
		ysp_customerMaintainSeeAdapter = new CustomerApproveInfoYspAdapter(this);
		customerYspListView.setAdapter(ysp_customerMaintainSeeAdapter);
		// setLists is skipped for an empty list, so the adapter is left as its constructor set it
		// up.
		if(ysp_list.size() > 0){
			ysp_customerMaintainSeeAdapter.setLists(ysp_list);
		}

		customerWspListView 	= (ListView) findViewById(R.id.customerWspListView);
		wsp_customerMaintainSeeAdapter = new CustomerApproveInfoWspAdapter(this);
		customerWspListView.setAdapter(wsp_customerMaintainSeeAdapter);
		// Same empty-list rule as above, for the second adapter.
		if(wsp_list.size() > 0){
			wsp_customerMaintainSeeAdapter.setLists(wsp_list);
		}
		backBt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled; clicks from any other view fall through and do nothing.
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;

		default:
			break;
		}
	}
}
