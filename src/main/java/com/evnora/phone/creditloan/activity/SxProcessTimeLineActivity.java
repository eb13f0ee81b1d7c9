/*
 * Displays, as a list, the credit process steps passed in by the caller, with a back button that
 * closes the screen. The steps arrive as a serialized ArrayList under the DATA intent extra and go
 * straight to the timeline adapter.
 */
package com.evnora.phone.creditloan.activity;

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

public class SxProcessTimeLineActivity extends BaseActivity {
	private RelativeLayout backButton;
	private TextView mainText;
	private LinearLayout root;
	private SxProcessTimeLineAdapter adapter;
	private ListView listView;
	/**
	 * Replaced by the DATA extra in initIntent; getSerializableExtra gives null if that extra is
	 * absent.
	 */
	private ArrayList<SxProcessModel> lists=new ArrayList<SxProcessModel>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sx_process_timeline);
		ExitAppUtils.getInstance().addActivity(SxProcessTimeLineActivity.this);
		// initIntent must run before initView so the adapter gets the passed list rather than the
		// empty default.
		initIntent();
		initView();
		changePicImage();
	}
	
	private void initIntent(){
		if(getIntent()!=null){
			// The cast is unchecked, so the caller must put an ArrayList of SxProcessModel under
			// DATA.
			lists=(ArrayList<SxProcessModel>) getIntent().getSerializableExtra("DATA");
		}
	}

	private void initView() {
		root = (LinearLayout) findViewById(R.id.root);
		mainText = (TextView) findViewById(R.id.mainText);
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		adapter=new SxProcessTimeLineAdapter(SxProcessTimeLineActivity.this,lists);
		listView=(ListView) findViewById(R.id.list1);
		listView.setAdapter(adapter);
	}

	private void changePicImage() {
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

	@Override
	protected void onResume() {
		super.onResume();

	}

}
