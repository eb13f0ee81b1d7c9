/*
 * Lists the application records of a claim in a plain ListView. The list arrives as the
 * Serializable SQLIST entry of the SQBUNDLE extra packed by the claim approval screen and is given
 * to the adapter once. The screen fetches nothing itself, and the back button closes it.
 */
package com.evnora.phone.mytasks.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.main.activity.BaseLoginActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.adapter.MyclientsClaimSqAdapter;
import com.evnora.phone.myclients.model.MyclientsClaimSpModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 认领客户时界面
 */
@SuppressLint("NewApi")
public class MyClientsClaimSpSqActivity extends BaseLoginActivity {
	private RelativeLayout backButton;
	private TextView mainText;

	private ListView sqListView;
	private MyclientsClaimSqAdapter sqAdapter;
	private List<MyclientsClaimSpModel> sqList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myclients_claim_sp_sq_mian);
		ExitAppUtils.getInstance().addActivity(this);
		initView();
		initListen();
		initIntent();
	}

	private void initView() {
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("申请信息");

		sqListView = (ListView) findViewById(R.id.sqListView);
		// The adapter is attached while empty; initIntent fills it after the views exist.
		sqAdapter = new MyclientsClaimSqAdapter(this);
		sqListView.setAdapter(sqAdapter);
	}

	@Override
	public void initData() {
		// Placeholder list; initIntent replaces it with the one from the intent.
		sqList = new ArrayList<MyclientsClaimSpModel>();
	}

	private void initListen() {
		backButton.setOnClickListener(this);
	}

	@SuppressWarnings("unchecked")
	private void initIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			// The bundle is used without a null check, so the launching intent has to carry
			// SQBUNDLE.
			Bundle bundle = intent.getBundleExtra("SQBUNDLE");
			sqList = (List<MyclientsClaimSpModel>) bundle.getSerializable("SQLIST");
			sqAdapter.setLists(sqList);
		}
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

	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {

		}
	};

	@Override
	public void handleMsg(Message msg) {
		// No message types are handled here; every message goes on to the base handler.
		switch (msg.what) {

		default:
			break;
		}
		super.handleMsg(msg);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void clearData() {
		// Pairs with the addActivity call in onCreate.
		ExitAppUtils.getInstance().delActivity(this);
	}
}
