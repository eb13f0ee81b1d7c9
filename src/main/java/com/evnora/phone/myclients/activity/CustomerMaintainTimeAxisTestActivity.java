/*
 * Shows a read-only expandable list built from a year list passed in the launching intent. Each
 * year entry becomes one group header, and that entry's child list becomes the group's items.
 * onCreate runs initIntent before initView, because the header text and the adapter read the
 * fields that initIntent fills. Every group is opened at start, the screen is held in landscape on
 * resume, and the back button closes the screen.
 */
package com.evnora.phone.myclients.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.adapter.BaseExpandableListAdapter;
import com.evnora.phone.myclients.model.CustomerMaintaintimeAxisSQXXModel;
import com.evnora.phone.myclients.model.CustomerMaintaintimeAxisYearModel;

import java.util.ArrayList;
import java.util.List;

public class CustomerMaintainTimeAxisTestActivity extends BaseActivity {
	private TextView mainText;
	private RelativeLayout backButton;
	private String pro_id;
	private String khmc;
	private String zjh;
	/**
	 * fulei_valuelList and child_valuelList are filled in step, so index i of each comes from
	 * yearList entry i; this keeps group i's title aligned with its children.
	 */
	private List<String> fulei_valuelList = new ArrayList<String>();
    private List<List<CustomerMaintaintimeAxisSQXXModel>> child_valuelList = new ArrayList<List<CustomerMaintaintimeAxisSQXXModel>>();
    private BaseExpandableListAdapter adapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_maintain_timeaxis);
		ExitAppUtils.getInstance().addActivity(this);
		initIntent();
		initView();
		changePicImage();
	}
	private void changePicImage() {
		
	}
	List<CustomerMaintaintimeAxisYearModel> yearList;
	private void initIntent() {
		Intent mIntent = getIntent();
		if(mIntent != null ){
			Bundle bundleWHJL = mIntent.getBundleExtra("WHJL");
			// The "WHJL" bundle must hold a serializable list under "YEARLIST"; the loop then
			// copies each entry's year and child list.
			yearList = (List<CustomerMaintaintimeAxisYearModel>) bundleWHJL.getSerializable("YEARLIST");
			for (int i = 0; i < yearList.size(); i ++){
				fulei_valuelList.add(yearList.get(i).getYear());
				yearList.get(i).getChild();
				child_valuelList.add(yearList.get(i).getChild());
			}
			pro_id = bundleWHJL.getString("PRO_ID");
			khmc = bundleWHJL.getString("KHMC");
			zjh = bundleWHJL.getString("ZJH");
		}
	}
	private void initView() {
		 mainText = (TextView) findViewById(R.id.mainText);
		 // Bundle.getString returns null for a missing key, so the title then shows the text
		 // "null" for that value.
		 mainText.setText("时间轴查看                    证件号："+zjh+"   客户名称："+khmc);
		 backButton = (RelativeLayout) findViewById(R.id.backButton);
		 backButton.setOnClickListener(this);
		 
		 adapter = new BaseExpandableListAdapter(this, fulei_valuelList, child_valuelList);
	        ExpandableListView expandableListView = (ExpandableListView) findViewById(R.id.list);
	        expandableListView.setAdapter(adapter);
	       
	        // Before any group is expanded, getCount equals the number of groups; count is read
	        // once, so three years give count 3 and groups 0, 1 and 2 are expanded.
	        int count = expandableListView.getCount();
	        for (int i = 0; i < count; i++) {
	        	expandableListView.expandGroup(i);
	        }
	        
	        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener(){   
	        	  
	            @Override  
	            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,int childPosition, long id) {  
	            	// Returning false leaves the click unconsumed, so the list's default
	            	// child-click handling still runs.
	            	return false;
	            }
	        });

	}
	private void initDataPage() {
		 
	}
	@Override
	protected void onResume() {
		// Landscape is requested only when it is not already set, and before super.onResume.
		if ( getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
		{
		   //禁止横竖屏切换,当用户在横屏或者竖屏下都不让其切换,只采用横屏或者竖屏其中之一  
		   setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		super.onResume();
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backButton://返回
			finish();
			break;
		}
	}

	 
}
