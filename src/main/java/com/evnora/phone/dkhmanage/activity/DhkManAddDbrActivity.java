/*
 * Collects the DBR_XM, SXJE, ZH and ZY inputs and sends them, with the logged-in operator, through
 * the logic singleton. The screen closes once handleMsg receives the save reply.
 */
package com.evnora.phone.dkhmanage.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.dkhmanage.logic.DkhManAddDbrLogic;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.zendavel.sdk.activity.SuperActivity;

import java.util.Date;

import org.json.JSONObject;

public class DhkManAddDbrActivity extends SuperActivity {

	private RelativeLayout backButton;
	private TextView mainText;
	private Button save;
	private EditText SXJE, ZH, ZY, DBR_XM;
	private DkhManAddDbrLogic logic;
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		public void onDismiss(DialogInterface dialog) {
		}
	};

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.dkh_man_dbr_add);
		ExitAppUtils.getInstance().addActivity(this);
		initView();
		initInstenter();
		// initData runs after the views and listeners are set, so logic is looked up before any
		// save click can reach it.
		initData();
	}

	private void initView() {
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("担保人");
		save = (Button) findViewById(R.id.save);
		DBR_XM = (EditText) findViewById(R.id.DBR_XM);
		ZY = (EditText) findViewById(R.id.ZY);
		ZH = (EditText) findViewById(R.id.ZH);
		SXJE = (EditText) findViewById(R.id.SXJE);
	}

	private void initInstenter() {
		backButton.setOnClickListener(this);
		save.setOnClickListener(this);
	}

	@Override
	public void initData() {
		if (DkhManAddDbrLogic.getInstance() != null) {
			logic = DkhManAddDbrLogic.getInstance();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			this.finish();
			break;
		case R.id.save:
			save();
			break;
		}
	}

	/**
	 * DBR_XM, SXJE and ZY must be non-blank after trimming, while ZH may be empty. The values are
	 * sent untrimmed, together with the operator number, name and current time.
	 */
	private void save() {
		String dbr_xm = DBR_XM.getText().toString();
		String sxje = SXJE.getText().toString();
		String zh = ZH.getText().toString();
		String zy = ZY.getText().toString();
		JSONObject param = new JSONObject();
		if (dbr_xm == null || sxje == null || zh == null || zy == null
				|| "".equals(sxje.trim()) || "".equals(dbr_xm.trim())
				|| "".equals(zy.trim())) {
			showToast("关系人录入信息不能为空！");
		} else {
			try {
				param.put("DBR_XM", dbr_xm);
				param.put("SXJE", sxje);
				param.put("ZH", zh);
				param.put("ZY", zy);
				param.put("OP_NO", CreditserviceApp.LoignId);
				param.put("OP_NAME", CreditserviceApp.LoginName);
				param.put("OP_TIME", new Date());
				logic.setData(mHandler);
				showProcessDialog(dismiss);
				logic.save(param);
			} catch (Exception e) {

			}
		}
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		// Only this reply shows a toast and finishes; every message, handled or not, still goes to
		// the base class.
		case RequestId.DKH_MAN_DBR_SAVE:// 担保人添加成功
			showToast("添加成功");
			finish();
			break;
		}
		super.handleMsg(msg);
	}

	/**
	 * Removes the activity from the ExitAppUtils registry it joined in onCreate.
	 */
	@Override
	public void clearData() {
		ExitAppUtils.getInstance().delActivity(this);
	}
}
