/*
 * Screen for adding or editing one customer deposit record. The intent extra picks the mode:
 * CUSTOMER_ID_ADD sets IDUC to "I" and prefills the customer field, while CUSTOMER_ID_UPDATE sets
 * "U" and requests the record by id so that handleMsg can fill the form. Saving reads the trimmed
 * fields into a JSONObject and passes it to the shared logic instance, which reports back through
 * mHandler. handleMsg then shows a toast, and on success it returns the customer id as the result
 * and closes.
 */
package com.evnora.phone.myclients.fragment.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.myclients.fragment.logic.MCMaintainCKXXAUDCLogic;
import com.evnora.phone.myclients.fragment.model.MCMaintainCKXXModel;
import com.zendavel.sdk.baseapi.SuperMsgWhat;

import org.json.JSONObject;

public class MCMaintainCKXXAUCActivity extends BaseActivity{
	private RelativeLayout backButton;
	private TextView mainText;
	private Button saveButton;
	private Button fanhuiButton;
	private EditText khid;
	private EditText account;
	private EditText snmsdye;
	private EditText snmrjye;
	private EditText jdqsdye;
	private EditText jdqrjye;
	private EditText jdqhqrj;
	private EditText jdqdqrj;
	/**
	 * Mode flag: "I" means add and "U" means update. It is empty when the intent carries neither
	 * extra, and then saveCkxx builds the JSON but calls neither save nor update.
	 */
	private String IDUC = "";  //用以判断，是修改数据还是添加数据
	/**
	 * Taken from getInstance() in initLogic and left unset if that returns null; every request and
	 * the dismiss listener go through it.
	 */
	private MCMaintainCKXXAUDCLogic ckxxaudcLogic;
	private String customer_id;
	private String id = "";
	/**
	 * Filled only from a loaded record in setValue and sent as VERSION only in update mode, so the
	 * update carries the version the record had when it was read.
	 */
	private String version = "";
	 //取消dialog 相应的方法
	DialogInterface.OnDismissListener dismiss= new DialogInterface.OnDismissListener() {

		// Dismissing the progress dialog, including a user cancel, stops whatever request the
		// logic object has pending.
		@Override
		public void onDismiss(DialogInterface dialog) {
			//停止请求
			ckxxaudcLogic.stopRequest();
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myclients_maintain_ckxx_iduc);
		
		// Views must exist before listeners and values are set, and initLogic must run before
		// initValue because update mode sends its query immediately.
		initView();
		initListenter();
		initLogic();
		initValue();
	}
	/**
	 * 初始化逻辑类
	 */
	private void initLogic(){
		if(MCMaintainCKXXAUDCLogic.getInstance() != null){
			ckxxaudcLogic = MCMaintainCKXXAUDCLogic.getInstance();
		}
	}
	
	/**
	 * 赋默认值
	 */
	private void initValue(){
		// The customer id field is display-only; its text comes from the intent in add mode or
		// from the loaded record in update mode.
		khid.setFocusable(false);
		khid.setClickable(false);
		Intent intent = getIntent();
		// With no intent, IDUC keeps its initial empty value and the form stays blank.
		if(intent!=null){
			if(intent.hasExtra("CUSTOMER_ID_ADD")){
				mainText.setText("存款信息新增");
				IDUC = "I";
				customer_id = intent.getStringExtra("CUSTOMER_ID_ADD");
				khid.setText(customer_id);
			}else if(intent.hasExtra("CUSTOMER_ID_UPDATE")){
				mainText.setText("存款信息修改");
				IDUC = "U";
				customer_id = intent.getStringExtra("CUSTOMER_ID_UPDATE");
				id = intent.getStringExtra("ID_UPDATE");
				// Uses the id just read from ID_UPDATE; the reply arrives later in handleMsg as
				// MYKH_CKXX_QUERY_ID.
				queryCkxxById();
			}else{
				IDUC = "";
			}
		}
	}
	
	/**
	 * 设置监听事件
	 */
	private void initListenter(){
		// The activity itself is the listener, and onClick dispatches on the view id.
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		fanhuiButton.setOnClickListener(this);
	}
	
	/**
	 * 初始化控件
	 */
	private void initView(){
		backButton = (RelativeLayout)findViewById(R.id.backButton);
		mainText = (TextView)findViewById(R.id.mainText);
		khid = (EditText)findViewById(R.id.khid);
		account = (EditText)findViewById(R.id.account);
		snmsdye = (EditText)findViewById(R.id.snmsdye);
		snmrjye = (EditText)findViewById(R.id.snmrjye);
		jdqsdye = (EditText)findViewById(R.id.jdqsdye);
		jdqrjye = (EditText)findViewById(R.id.jdqrjye);
		jdqhqrj = (EditText)findViewById(R.id.jdqhqrj);
		jdqdqrj = (EditText)findViewById(R.id.jdqdqrj);
		saveButton = (Button) findViewById(R.id.saveButton);
		fanhuiButton = (Button)findViewById(R.id.fanhuiButton);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.fanhuiButton:
			exit();
			break;
		case R.id.saveButton:
			try {
				// Exceptions from building the JSON or from the logic call are printed and
				// swallowed, so the screen stays open.
				saveCkxx();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		super.onClick(v);
	}
	
	/**
	 * 设置数据
	 */
	private void setValue(MCMaintainCKXXModel mycy){
		// Besides filling the form, this overwrites customer_id, id and version with the server
		// copy, and a later update sends those values.
		khid.setText(mycy.getCUSTOMER_ID());
		account.setText(mycy.getACCOUNT());
		snmsdye.setText(mycy.getLAST_SDYE());
		snmrjye.setText(mycy.getLAST_RJYE());
		jdqsdye.setText(mycy.getJDQ_SDYE());
		jdqrjye.setText(mycy.getJDQ_RJYE());
		jdqhqrj.setText(mycy.getJDQ_HQRJ());
		jdqdqrj.setText(mycy.getJDQ_DQRJ());
		customer_id = mycy.getCUSTOMER_ID();
		id = mycy.getId();
		version = mycy.getVERSION();
	}
	
	private void saveCkxx() throws Exception{
		String account1 = account.getText().toString().trim();
		String snmsdye1 = snmsdye.getText().toString().trim();
		String snmrjye1 = snmrjye.getText().toString().trim();
		String jdqsdye1 = jdqsdye.getText().toString().trim();
		String jdqrjye1 = jdqrjye.getText().toString().trim();
		String jdqhqrj1 = jdqhqrj.getText().toString().trim();
		String jdqdqrj1 = jdqdqrj.getText().toString().trim();
		// The handler is registered before the request so that the reply is routed to this
		// activity's handleMsg.
		ckxxaudcLogic.setData(mHandler);
		showProcessDialog(dismiss);
		JSONObject jsonObject = new JSONObject();
		if ("I".equals(IDUC)) {
			 jsonObject.put("IDU", "I");
		} else if ("U".equals(IDUC)) {
			 jsonObject.put("IDU", "U");
			 jsonObject.put("VERSION", version);
		}
		jsonObject.put("ID",id);
		jsonObject.put("CUSTOMER_ID", customer_id);
		jsonObject.put("ACCOUNT", account1);
		jsonObject.put("LAST_SDYE", snmsdye1);
		jsonObject.put("LAST_RJYE", snmrjye1);
		jsonObject.put("JDQ_SDYE", jdqsdye1);
		jsonObject.put("JDQ_RJYE", jdqrjye1);
		jsonObject.put("JDQ_HQRJ", jdqhqrj1);
		jsonObject.put("JDQ_DQRJ", jdqdqrj1);
		// Button captions are sent along with the record data.
		jsonObject.put("bt_ok", "保存");
		jsonObject.put("bt_cancel", "返回");
		if ("I".equals(IDUC)) { // 新增客户存款信息
			ckxxaudcLogic.saveCkxx(CreditserviceApp.http, jsonObject);
		} else if ("U".equals(IDUC)) { // 修改客户存款信息
			ckxxaudcLogic
					.updateCkxx(CreditserviceApp.http, jsonObject);
		}
	}
	
	private void queryCkxxById(){
		ckxxaudcLogic.setData(mHandler);
		showProcessDialog(dismiss);
		try {
			ckxxaudcLogic.queryCkxxById(CreditserviceApp.http,id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void handleMsg(Message msg) {
		switch(msg.what){
		case RequestId.MYKH_CKXX_QUERY_ID:
			// Takes the first entry of the logic's list, so a reply carrying this code must have
			// left at least one record there.
			setValue(ckxxaudcLogic.communityList.get(0));
			break;
		case RequestId.COMMON_FAIL:
			showToast("操作失败");
			break;
		// The same success code arrives for both add and update; IDUC only picks the toast text.
		case RequestId.MYKH_CKXX_ADD: //客户存款信息（新增、修改）成功
			
			if ("U".equals(IDUC)) { 
				showToast("客户存款信息修改成功");
			} else if ("I".equals(IDUC)) {
				showToast("客户存款信息添加成功");
			}
			// The caller receives the customer id under CUSTOMER_ID_FANHUI together with
			// RESULT_OK.
			Intent it = new Intent();
			it.putExtra("CUSTOMER_ID_FANHUI",customer_id );
			setResult(RESULT_OK, it);
			finish();
			break;	
		case SuperMsgWhat.DATA_NULL: // 没有数据
			showToast("没有数据！");
			break;	
		}		
		super.handleMsg(msg);
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back key press on ACTION_DOWN opens the confirm dialog and consumes the event. Other
		// keys, and other actions, fall through to the base class.
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				exit();
				return true;
			}
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 关闭窗口
	 */
	private void exit() {
		// Confirm dismisses the dialog and finishes the activity; cancel only dismisses and keeps
		// the form open.
		new AlertDialog.Builder(this).setTitle("提示")
				.setMessage(R.string.dialog_title_exit)
				.setPositiveButton(R.string.dialog_btn_confirm, 
				new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
							dialog.dismiss();
							finish();
						}
					})
				.setNegativeButton(R.string.dialog_btn_cannel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
