/*
 * Shows the loan application progress entries handed over by the screen that opened it. onCreate
 * registers the activity with the shared exit helper and reads the serialized list from the "LIST"
 * extra. It then binds that list to the adapter, and the back control closes the screen.
 */
package com.evnora.phone.myclients.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.adapter.CustomerLoadApplyProcessAdapter;
import com.evnora.phone.myclients.model.CustomerLoadApplyProcessQueryModel;

import java.util.ArrayList;
import java.util.List;

public class CustomerLoadApplyProcessActivity extends BaseActivity {
	private LinearLayout root;
	private TextView mainText;
	private RelativeLayout backButton;
	private ListView listView;
	
	private List<String> fuleiList = new ArrayList<String>();
	
	private CustomerLoadApplyProcessAdapter adapter;
	private ArrayList<CustomerLoadApplyProcessQueryModel> lists;
	
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_loanapply_process);
		ExitAppUtils.getInstance().addActivity(this);
		// initIntent has to run before initView, because initView builds the adapter from lists.
		initIntent();
		initView();
	}
	
	private void changePicImage(){
	
	}
	
	
	@SuppressWarnings("unchecked")
	private void initIntent(){
		if (getIntent() != null){
			// CustomerLoanApplyActivity puts this list under "LIST". The cast is unchecked, so a
			// wrong element type would only show up when elements are read. If the extra is
			// absent, lists stays null.
			lists = (ArrayList<CustomerLoadApplyProcessQueryModel>) getIntent().getSerializableExtra("LIST");
		}
	}
	
	
	
	private void initView(){
		
		root = (LinearLayout) findViewById(R.id.root);
		
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("贷款申请进度");
		
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		// The activity is its own click listener, and onClick dispatches on the view id.
		backButton.setOnClickListener(this);
		
		adapter = new CustomerLoadApplyProcessAdapter(CustomerLoadApplyProcessActivity.this, lists);
		listView = (ListView) findViewById(R.id.list1);
		listView.setAdapter(adapter);
	}

	private void initDataPage(){

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		default:
			break;
		}
	}
	
	protected void onResume() {
		super.onResume();
	};
}
