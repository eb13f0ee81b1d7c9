/*
 * Shows a timeline list of SxProcessModel entries passed in the launching intent under "DATA". The
 * list is handed to SxProcessTimeLineAdapter, and the back button closes the screen.
 */
package com.evnora.phone.nvestigation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.creditloan.adapter.SxProcessTimeLineAdapter;
import com.evnora.phone.creditloan.model.SxProcessModel;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;

import java.util.ArrayList;

/**
 * CreditLoan 进度页
 * 
 *
 */
 public class CreditLoanProcessActivity extends BaseActivity  {

	private RelativeLayout backButton;
	private TextView mainText;
	
	private ListView listView;
	private ArrayList<SxProcessModel> lists = new ArrayList<SxProcessModel>();
	private SxProcessTimeLineAdapter adapter;
	private LinearLayout root;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sx_process_timeline);
		ExitAppUtils.getInstance().addActivity(this);
		// Must run before initView, because the adapter is built from lists there.
		initIntent();
		initView();
		changePicImage();
	}

	private void initIntent() {
		// 获取传入数据
		if(getIntent()!=null){
			// Replaces the empty default list with the one sent by the caller.
			lists = (ArrayList<SxProcessModel>) getIntent().getSerializableExtra("DATA");
		}
	}

	private void initView() {
		root =(LinearLayout)findViewById(R.id.root);
		mainText =(TextView)findViewById(R.id.mainText);
		mainText.setText("授信进度查询");
		backButton =(RelativeLayout)findViewById(R.id.backButton);
		adapter = new SxProcessTimeLineAdapter(this,lists);
		listView = (ListView)findViewById(R.id.list1);
		listView.setAdapter(adapter);
		backButton.setOnClickListener(this);
	}
	
	private void changePicImage() {
	}
	
	@Override
	public void onClick(View v) {
		// Only backButton is handled; other clicks do nothing.
		switch(v.getId()){
			case R.id.backButton:finish();
			 break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

}
