/*
 * Adds or edits one income-history entry with two dates, a business item, yearly income, yearly
 * spending and net income for the period. initValue reads the flag extra, and for "update" it
 * pre-fills the fields from the serialized RecordIncomeModel. Saving first checks the fields, then
 * sends them through RecordSavaOrUpdateLogic as an update or an insert. The reply arrives in
 * handleMsg, which closes the screen with a result code on success.
 */
package com.evnora.phone.nvestigation.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.nvestigation.logic.RecordSavaOrUpdateLogic;
import com.evnora.phone.nvestigation.model.RecordIncomeModel;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.baseapi.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class SaveRecordIncomeActivity extends SuperActivity{
	private EditText et_date1,et_date2,et_jyxm,et_nsr,et_nzc,et_jsr;
	private Button btn_cancel,btn_save;
	private RecordIncomeModel recordModel;
	private TextView tv_title;
	private LinearLayout fragmentroot;
	private Map map = new HashMap();
	/**
	 * Dismissing the progress dialog stops the running request.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		public void onDismiss(DialogInterface dialog) {
			recordLogic.stopRequest();
		}
	};
	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		// Result code 10001 marks an insert and 10002 an update, so the caller can tell them
		// apart; on error the screen stays open for another try.
		case RequestId.RECORD_INCOME_INSERT:
			showToast("操作成功！");
			setResult(10001);
			SaveRecordIncomeActivity.this.finish();
			break;
		case RequestId.RECORD_INCOME_UPDATE:
			showToast("操作成功！");
			setResult(10002);
			SaveRecordIncomeActivity.this.finish();
			break;
		case RequestId.RECORD_INCOME_ERROR:
			showToast("操作失败！");
			break;
		}
		super.handleMsg(msg);
	}
	/**
	 * Date picker popup; each tap on a date field builds a new one.
	 */
	private SelectBirthday birth;
	private RecordSavaOrUpdateLogic recordLogic;
	private String flag;
	private String id;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("授信调查");
		setContentView(R.layout.recordincome_dialog);
		fragmentroot = (LinearLayout) findViewById(R.id.fragmentroot);
		et_date1 = (EditText) findViewById(R.id.et_date1);
		et_date2 = (EditText) findViewById(R.id.et_date2);
		et_jyxm = (EditText) findViewById(R.id.et_jyxm);
		et_nsr = (EditText) findViewById(R.id.et_nsr);
		et_nzc = (EditText) findViewById(R.id.et_nzc);
		et_jsr = (EditText) findViewById(R.id.et_jsr);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		btn_save = (Button) findViewById(R.id.btn_save);
		tv_title = (TextView) findViewById(R.id.tv_title);
		et_date1.setOnClickListener(this);
		et_date2.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		btn_save.setOnClickListener(this);
		initData();
		initValue();
	}
	
	@Override
	public void initData() {
		if(RecordSavaOrUpdateLogic.getInstance() != null) {
			recordLogic = RecordSavaOrUpdateLogic.getInstance();
		}
	}
	public void initValue(){
		Intent intent = getIntent();
		// Any flag other than "update" leaves the fields empty, and saving then inserts a new
		// entry.
		flag=intent.getStringExtra("flag");
		if (flag.equals("update")) {
			tv_title.setText("授信-授信调查-履历及收入修改");
			// The model also supplies the row id and version that updateRecord sends.
			recordModel=(RecordIncomeModel) intent.getSerializableExtra("recordModel");
			et_date1.setText(recordModel.getStartTime());
			et_date2.setText(recordModel.getEndTime());
			et_jyxm.setText(recordModel.getJyxm());
			et_nsr.setText(recordModel.getNsr());
			et_nzc.setText(recordModel.getNzc());
			et_jsr.setText(recordModel.getJsr());
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			this.finish();
			break;
		case R.id.btn_save:
			saveOrupdate();
			break;
		case R.id.et_date1:
			showDate1();
			break;
		case R.id.et_date2:
			showDate2();
			break;
		}
	}
	private void saveOrupdate() {
		// The record id comes from a static field of CreditLoandueStartActivity, so that model
		// must be set before save is pressed.
		String DCB_ZB_ID=CreditLoandueStartActivity.zbModel.getID();
		String date1 = et_date1.getText().toString();
		String date2 = et_date2.getText().toString();
		String jyxm = et_jyxm.getText().toString();
		String nsr = et_nsr.getText().toString();
		String nzc = et_nzc.getText().toString();
		String jsr = et_jsr.getText().toString();
		
		// Fields are checked in screen order and only the first empty one is reported; nothing is
		// sent until all six are filled.
		if(StringUtils.parseNull(date1).equals("")) {
			showToast("时间不能为空");
		}else if(StringUtils.parseNull(date2).equals("")) {
			showToast("时间不能为空");
		}else if(StringUtils.parseNull(jyxm).equals((""))) {
			showToast("经营项目路不能为空");
		}else if(StringUtils.parseNull(nsr).equals((""))) {
			showToast("年收入不能为空");
		}else if(StringUtils.parseNull(nzc).equals((""))) {
			showToast("年支出不能为空");
		}else if(StringUtils.parseNull(jsr).equals((""))) {
			showToast("期间净收入不能为空");
		}else {
			// The handler is registered just before each request so that its reply reaches
			// handleMsg.
			recordLogic.setData(mHandler);
			showProcessDialog(dismiss);
			if(flag.equals("update")){
				String id=recordModel.getId();
				recordLogic.updateRecord(CreditserviceApp.http,DCB_ZB_ID,id,date1,date2,jyxm,nsr,nzc,jsr,recordModel.getVersion());
			}else{
				recordLogic.saveRecord(CreditserviceApp.http,DCB_ZB_ID,date1,date2,jyxm,nsr,nzc,jsr);
			}
		}
	}
	/**
	 * showDate1 and showDate2 differ only in which field receives the picked date.
	 */
	private void showDate1() {
		birth = new SelectBirthday(this);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			@Override
			public void onCompleteClick(int pos, String date) {
				// Only pos 1 writes the date; any other value leaves the field unchanged.
				if (pos == 1) {
					et_date1.setText(date + "");
				}
			}
		});
	}
	private void showDate2() {
		birth = new SelectBirthday(this);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			@Override
			public void onCompleteClick(int pos, String date) {
				if (pos == 1) {
					et_date2.setText(date + "");
				}
			}
		});
	}
	@Override
	public void clearData() {
		
	}
}
