/*
 * Screen for adding or editing one customer loan record. The intent extra picks the mode:
 * CUSTOMER_ID_ADD sets IDUC to "I" and prefills the customer field, while CUSTOMER_ID_UPDATE sets
 * "U" and queries the record by id so that handleMsg fills the form. The two date fields are set
 * through a SelectBirthday popup, opened either from the field itself or from its showdate view.
 * Saving builds a JSONObject from the form and sends it through the shared logic singleton, whose
 * replies reach handleMsg through mHandler.
 */
package com.evnora.phone.myclients.fragment.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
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
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.myclients.fragment.logic.MCMaintainDKXXAUDCLogic;
import com.evnora.phone.myclients.fragment.model.MCMaintainDKXXModel;
import com.zendavel.sdk.baseapi.SuperMsgWhat;

import org.json.JSONObject;

/**
 * @类描述：维护贷款信息（新增修改）
 */
public class MCMaintainDKXXAUCActivity extends BaseActivity {

	private RelativeLayout backButton;
	private TextView mainText;
	private Button saveButton;
	private Button fanhuiButton;
	private EditText khid;
	private EditText jkje;
	private TextView jkrq;
	private TextView dqrq;
	private EditText jxfs;
	private EditText remark;
	private TextView showdate1, showdate2;
	/**
	 * Replaced by a new popup on each showDate call; only the latest one is kept here.
	 */
	private SelectBirthday birth;
	/**
	 * "I" means add and "U" means update. There is no else branch in initValue, so it stays empty
	 * when neither extra is present, and then saveDkxx sends nothing.
	 */
	private String IDUC = "";  //用以判断，是修改数据还是添加数据
	private MCMaintainDKXXAUDCLogic dkxxaudcLogic;
	private String customer_id;
	private String id = "";
	private String version = "";
	 
	//取消dialog 相应的方法
	DialogInterface.OnDismissListener dismiss= new DialogInterface.OnDismissListener() {
		// Dismissing the progress dialog, including a user cancel, stops the pending request in
		// the logic object.
		@Override
		public void onDismiss(DialogInterface dialog) {
			//停止请求
			dkxxaudcLogic.stopRequest();
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myclients_maintain_dkxx_iduc);
		
		// Views come first, and initLogic must precede initValue because update mode queries at
		// once.
		initView();
		initListenter();
		initLogic();
		initValue();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		khid = (EditText) findViewById(R.id.khid);
		jkje = (EditText) findViewById(R.id.jkje);
		jkrq = (TextView) findViewById(R.id.jkrq);
		dqrq = (TextView) findViewById(R.id.dqrq);
		jxfs = (EditText) findViewById(R.id.jxfs);
		remark = (EditText) findViewById(R.id.remark);
		showdate1 = (TextView) findViewById(R.id.showdate1);
		showdate2 = (TextView) findViewById(R.id.showdate2);
		saveButton = (Button) findViewById(R.id.saveButton);
		fanhuiButton = (Button) findViewById(R.id.fanhuiButton);
	}
	
	/**
	 * 初始化逻辑类
	 */
	private void initLogic(){
		if(MCMaintainDKXXAUDCLogic.getInstance() != null){
			dkxxaudcLogic = MCMaintainDKXXAUDCLogic.getInstance();
		}
	}
	
	/**
	 * 赋默认值 
	 */
	private void initValue(){
		Intent intent = getIntent();
		if(intent!=null){
			if(intent.hasExtra("CUSTOMER_ID_ADD")){
				mainText.setText("贷款信息新增界面");
				IDUC = "I";
				customer_id = intent.getStringExtra("CUSTOMER_ID_ADD");
				khid.setText(customer_id);
			}else if(intent.hasExtra("CUSTOMER_ID_UPDATE")){
				mainText.setText("贷款信息修改界面");
				IDUC = "U";
				customer_id = intent.getStringExtra("CUSTOMER_ID_UPDATE");
				id = intent.getStringExtra("ID_UPDATE");
				queryDkxxById(id);
			}
		}
	}
	
	/**
	 * 设置监听事件
	 */
	private void initListenter() {
		// Each date value can be picked from two views: the text field and its matching showdate
		// view. onClick maps both to the same target.
		backButton.setOnClickListener(this);
		jkrq.setOnClickListener(this);
		dqrq.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		fanhuiButton.setOnClickListener(this);
		showdate1.setOnClickListener(this);
		showdate2.setOnClickListener(this);
	}
	
	/**
	 * 贷款日期和到期日期
	 */
	private void showDate(final TextView target) {
		// The popup is anchored at the bottom of the given view. Only a completion with pos 1
		// writes the chosen string into target; any other pos leaves the text unchanged.
		birth = new SelectBirthday(MCMaintainDKXXAUCActivity.this);
		birth.showAtLocation(target, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			@Override
			public void onCompleteClick(int pos, String ages) {
				if (pos == 1) {
					target.setText(ages + "");
				}
			}
		});
	}

	/**
	 * The parameter hides the field of the same name; initValue passes that field's value.
	 */
	private void queryDkxxById(String id){
		dkxxaudcLogic.setData(mHandler);
		showProcessDialog(dismiss);
		try {
			dkxxaudcLogic.queryDkxxById(CreditserviceApp.http,id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.MYKH_DKXX_QUERY_BYID:
			// Uses the first record in the logic's list, so a reply carrying this code must leave
			// at least one entry there.
			setValue(dkxxaudcLogic.communityList.get(0));
			break;
		case RequestId.COMMON_FAIL:
			showToast("操作失败");
			break;
		// This success code is shared by add and update; IDUC only selects the toast text.
		case RequestId.MYKH_DKXX_ADD:
			if ("U".equals(IDUC)) {
				showToast("客户贷款信息修改成功");
			} else if ("I".equals(IDUC)) {
				showToast("客户贷款信息添加成功");
			}
			// The caller gets the customer id back under CUSTOMER_ID_FANHUI along with RESULT_OK.
			Intent it = new Intent();
			it.putExtra("CUSTOMER_ID_FANHUI",customer_id);
			setResult(RESULT_OK, it);
			finish();
			break;
		case SuperMsgWhat.DATA_NULL: // 没有数据
			showToast("没有数据！");
			break;
		}
		super.handleMsg(msg);
	}

	/**
	 * Only the form fields are filled; id and customer_id keep the values taken from the intent,
	 * and no version is stored.
	 */
	private void setValue(MCMaintainDKXXModel mycy){
		khid.setText(mycy.getCUSTOMER_ID());
		jkje.setText(mycy.getJKJE());
		jkrq.setText(mycy.getJKRQ());
		dqrq.setText(mycy.getDQRQ());
		jxfs.setText(mycy.getJXFS());
		remark.setText(mycy.getREMARK());
	}
	
	@Override
	public void onClick(View v) {

		// Unlike the deposit screen, this method does not forward the click to the base class.
		switch (v.getId()) {
		case R.id.saveButton:
			try {
				saveDkxx();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.backButton:
			finish();
			break;
		case R.id.showdate1:
			showDate(jkrq);
			break;
		case R.id.showdate2:
			showDate(dqrq);
			break;
		case R.id.jkrq:
			showDate(jkrq);
			break;
		case R.id.dqrq:
			showDate(dqrq);
			break;
		case R.id.fanhuiButton:
			exit();
			break;
		}
	}

	private void saveDkxx() throws Exception {
		// Only the remark is trimmed; the other values are sent exactly as typed or picked.
		String khid1 = khid.getText().toString();
		String jkje1 = jkje.getText().toString();
		String jkrq1 = jkrq.getText().toString();
		String dqrq1 = dqrq.getText().toString();
		String jxfs1 = jxfs.getText().toString();
		String remark1 = remark.getText().toString().trim();
		JSONObject jsonObject = new JSONObject();
		// ID is always sent; in add mode it is still the initial empty value.
		jsonObject.put("ID", id);
		if ("I".equals(IDUC)) {
			 jsonObject.put("IDU", "I");
		} else if ("U".equals(IDUC)) {
			 jsonObject.put("IDU", "U");
		}
		
		// CUSTOMER_ID is read back from the form field rather than taken from the customer_id
		// field.
		jsonObject.put("CUSTOMER_ID", khid1);
		jsonObject.put("JKJE", jkje1);
		jsonObject.put("JKRQ", jkrq1);
		jsonObject.put("DQRQ", dqrq1);
		jsonObject.put("JXFS", jxfs1);
		jsonObject.put("REMARK", remark1);
		// The handler is set and the progress dialog shown only after the JSON is complete, just
		// before the request goes out.
		dkxxaudcLogic.setData(mHandler);
		showProcessDialog(dismiss);
		// Errors from the logic call are printed here; errors from building the JSON propagate to
		// onClick, which also prints them.
		try {
			if ("I".equals(IDUC)) { // 新增客户贷款信息
				dkxxaudcLogic.saveDkXX(CreditserviceApp.http, jsonObject);
			} else if ("U".equals(IDUC)) { // 修改客户贷款信息
				dkxxaudcLogic.updateDkXX(CreditserviceApp.http, jsonObject);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back key press on ACTION_DOWN shows the confirm dialog and is consumed. Anything else
		// goes to the base class.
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
		// Confirm dismisses the dialog and finishes the activity without saving; cancel only
		// closes the dialog.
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
}
