/*
 * Screen for adding a marketing plan: the user picks a customer from the customer list, picks a
 * visit date, ticks product checkboxes, and chooses a marketing category from a spinner. save()
 * checks the date and the remark length, builds a JSON request and sends it through the shared
 * MarketingPlayLogic, with mHandler registered as the receiver. The reply arrives in handleMsg,
 * which closes the screen on success. initData must have assigned logic before the first save or
 * clearData, since both use it without a null check.
 */
package com.evnora.phone.marketings.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.kemanage.activity.KehuManageActivity;
import com.evnora.phone.kemanage.model.KehuManageModel;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.marketings.logic.MarketingPlayLogic;
import com.zendavel.sdk.activity.SuperActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * @ClassName: MarketingPlayAddActivity
 * @Description: 营销计划 新增界面
 * 
 */
public class MarketingPlayAddActivity extends SuperActivity {
	private RelativeLayout backButton;
	private LinearLayout fragmentroot;
	private TextView mainText, card_id_add, customer_name, plan_date, tel, address;
	private EditText remark, jh_title;
	private CheckBox saving, loan, sy_bank, ws_bank, pos;
	private Button btn_save;
	private MarketingPlayLogic logic;
	private SelectBirthday birth;
	/**
	 * Shows the category choices; the chosen label is copied into marketing_type_add, which save()
	 * reads.
	 */
	private Spinner spinner_marketing_type;// 营销类别下拉选
	private ArrayAdapter adapter_marketing_type;
	private TextView marketing_type_add;
	/**
	 * Created in initLister and used both to validate the picked date and to normalise today to
	 * midnight.
	 */
	private SimpleDateFormat sdf;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_marketing_play_add);
		ExitAppUtils.getInstance().addActivity(this);
		initView();
		initLister();
	}

	/**
	 * Only looks up views; listeners and the spinner adapter are attached afterwards in
	 * initLister.
	 */
	private void initView() {
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		fragmentroot = (LinearLayout) findViewById(R.id.fragmentroot);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("营销管理_添加营销计划");
		card_id_add = (TextView) findViewById(R.id.card_id_add);
		customer_name = (TextView) findViewById(R.id.customer_name_add);
		plan_date = (TextView) findViewById(R.id.plan_date_add);
		tel = (TextView) findViewById(R.id.tel_add);
		address = (TextView) findViewById(R.id.address_add);
		remark = (EditText) findViewById(R.id.remark_add);
		saving = (CheckBox) findViewById(R.id.saving_add);
		loan = (CheckBox) findViewById(R.id.loan_add);
		sy_bank = (CheckBox) findViewById(R.id.sy_bank_add);
		ws_bank = (CheckBox) findViewById(R.id.ws_bank_add);
		pos = (CheckBox) findViewById(R.id.pos_add);
		btn_save = (Button) findViewById(R.id.btn_save_add);
		marketing_type_add = (TextView) findViewById(R.id.marketing_type_add);
		jh_title = (EditText) findViewById(R.id.jh_title);
		spinner_marketing_type = (Spinner) findViewById(R.id.spinner_marketing_type);

	}

	/**
	 * Also creates sdf, so save() depends on this having run in onCreate.
	 */
	private void initLister() {
		sdf = new SimpleDateFormat("yyyy-MM-dd");
		backButton.setOnClickListener(this);
		btn_save.setOnClickListener(this);
		plan_date.setOnClickListener(this);
		card_id_add.setOnClickListener(this);
		customer_name.setOnClickListener(this);
		// 营销类别下拉选数据填充
		adapter_marketing_type = ArrayAdapter.createFromResource(this, R.array.marketing_type, android.R.layout.simple_spinner_item);
		adapter_marketing_type.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_marketing_type.setAdapter(adapter_marketing_type);
		// 营销类别下拉选监听
		spinner_marketing_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Mirrors the selected category text into the hidden TextView so save() reads one
				// place regardless of which widget is visible.
				marketing_type_add.setText(adapter_marketing_type.getItem(position) + "");
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// The spinner is the input and the TextView stays hidden, so the category is taken only
		// from the selection above.
		spinner_marketing_type.setVisibility(View.VISIBLE);
		marketing_type_add.setVisibility(View.GONE);

	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.btn_save_add:
			save();
			break;
		// Tapping either the name or the ID field opens the same customer picker, which then fills
		// both fields together.
		case R.id.customer_name_add:
		case R.id.card_id_add:
			initUserActvity();
			break;
		case R.id.plan_date_add:
			showDate();
			break;

		case R.id.backButton:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 保存输入内容
	 */
	private void save() {
		try {
			String _card_id = card_id_add.getText().toString();// 身份证号码
			String _customer_name = customer_name.getText().toString();// 客户名称
			String _plan_date = plan_date.getText().toString();// 预约时间
			// An empty date stops the save before parsing, so sdf.parse below never sees an empty
			// string.
			if ("".equals(_plan_date)) {
				showToast("请选择预约时间");
				return;
			}
			long planDate = sdf.parse(_plan_date).getTime();
			// Formatting and reparsing the current time drops its time of day, so both values are
			// midnight. A plan dated today compares equal and passes, while one dated yesterday is
			// smaller and is rejected.
			long today = sdf.parse(sdf.format(new Date())).getTime();
			if (planDate < today) {
				showToast("预约时间不能小于今天");
				return;
			}
			String _tel = tel.getText().toString();// 电话
			String _address = address.getText().toString();// 地址
			String _remark = remark.getText().toString();// 备注
			// Each product checkbox is sent as "1" when ticked and "0" otherwise; the detail
			// screen reads back "1" the same way.
			String _saving = saving.isChecked() ? "1" : "0";// 存款
			String _loan = loan.isChecked() ? "1" : "0";// 贷款
			String _sy_bank = sy_bank.isChecked() ? "1" : "0";// 信合版微银行
			String _ws_bank = ws_bank.isChecked() ? "1" : "0";// 网上银行
			String _pos = pos.isChecked() ? "1" : "0";// pos
			String _marketing_type = marketing_type_add.getText().toString();// 营销类别
			String _jh_title = jh_title.getText().toString();
			// The limit counts bytes in the platform default charset (UTF-8 on Android), where a
			// Chinese character takes three bytes, so about 166 Chinese characters already exceed
			// 500.
			if (_remark.getBytes().length > 500) {// 备注长度最大为500个字节
				showToast("您输入的文字太多了");
				return;
			}
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("CARD_ID", _card_id);// 身份证号码
			jsonObject.put("CUSTOMER_NAME", _customer_name);// 客户名称
			jsonObject.put("PLAN_DATE", _plan_date);// 预约时间
			jsonObject.put("TEL", _tel);
			jsonObject.put("ADDRESS", _address);// 地址
			jsonObject.put("REMARK", _remark);// 备注
			jsonObject.put("SAVING", _saving);// 存款
			jsonObject.put("LOAN", _loan);// 贷款
			jsonObject.put("SY_BANK", _sy_bank);// 信合版微银行
			jsonObject.put("WS_BANK", _ws_bank);// 网上银行
			jsonObject.put("JH_TITLE", _jh_title);
			jsonObject.put("PLAN_USER_ID", CreditserviceApp.LoignId);// 创建人id
			jsonObject.put("PLAN_USER_NAME", CreditserviceApp.LoginName);// 创建人name
			jsonObject.put("INPUT_USER_ID", CreditserviceApp.LoignId);// 录入人id
			// New plans start in state "0"; the detail screen offers adding a record only while
			// the state is not "1".
			jsonObject.put("STATE", "0");// 状态 默认0
			jsonObject.put("POS", _pos);// POS
			jsonObject.put("MARKETING_TYPE", _marketing_type);// 营销类别
			// The handler must be registered before the request is sent, so the reply reaches this
			// screen's handleMsg.
			logic.setData(mHandler);
			showProcessDialog(dismiss);
			logic.reqAddData(CreditserviceApp.http, jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void clearData() {
		logic.clear();
		logic = null;
		ExitAppUtils.getInstance().delActivity(this);
	}

	@Override
	public void initData() {
		if (MarketingPlayLogic.getInstance() != null) {
			logic = MarketingPlayLogic.getInstance();
		}
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		// Only a successful add produces feedback here; every message still dismisses the progress
		// dialog below.
		case RequestId.ADD_MARKETING_PLAY:// 添加营销计划成功
			showToast("添加营销计划成功.");
			finish();
			break;
		default:
			break;
		}
		dismissProgress();
		super.handleMsg(msg);
	}

	/**
	 * Passed to showProcessDialog; dismissing the dialog triggers no action.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	};

	private void showDate() {
		birth = new SelectBirthday(this);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {

			@Override
			public void onCompleteClick(int pos, String date) {
				// Only pos == 1 stores the picked date; any other value clears the field, so
				// save() will then ask for a date.
				if (pos == 1)
					plan_date.setText(date + "");
				else
					plan_date.setText("");
			}
		});
	}

	/**
	 * 选择客户
	 */
	private void initUserActvity() {
		Intent intent = new Intent(MarketingPlayAddActivity.this, KehuManageActivity.class);
		// The extra's key and value are the same string, which tells the customer list that it was
		// opened to pick a customer.
		intent.putExtra("MarketingPlayAddActivity", "MarketingPlayAddActivity");
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode is checked; requestCode 0 is ignored. RESULT_OK assumes data carries a
		// KehuManageModel under "KehuManageModel".
		switch (resultCode) {
		case RESULT_OK:
			KehuManageModel kehuManageModel = (KehuManageModel) data.getSerializableExtra("KehuManageModel");
			card_id_add.setText(kehuManageModel.getCERTID());// 客户证件号码
			customer_name.setText(kehuManageModel.getFULLNAME());// 客户姓名
			tel.setText(kehuManageModel.getMOBILETELEPHONE());// 客户电话
			address.setText(kehuManageModel.getFAMILYADD());// 客户住宅详址
			break;

		default:
			break;
		}
	}
}
