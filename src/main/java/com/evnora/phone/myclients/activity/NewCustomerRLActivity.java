/*
 * Drives a form for claiming a new customer as a household (家庭) or an enterprise (企业). typeFlg
 * follows the type picker, and the spouse section is shown only for a household. fromFlg comes
 * from the intent flags; when it is 1, the head fields are prefilled from a serialized
 * CustomerClaimModel and the role pickers become editable for a household. On submit, check()
 * validates the head fields and commit() builds a JSON request whose type marker and role codes
 * depend on both flags. commit() sends the request through CustomerClaimRLLogic, and handleMsg
 * shows the reply and closes the screen.
 */
package com.evnora.phone.myclients.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.logic.CustomerClaimRLLogic;
import com.evnora.phone.myclients.model.CustomerClaimModel;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewCustomerRLActivity extends BaseActivity implements View.OnClickListener{

	private RelativeLayout backBt;
	private TextView mainText;
	private TextView hz_khTpye, hz_role, po_role;

	private Button commitButton;

	private EditText hz_zjh, hz_mc, hz_phone1, hz_phone2, hz_address;
	private EditText po_zjh, po_mc, po_phone1, po_phone2, po_address;
	
	private LinearLayout hz, po;
	
	// 类型0家庭，1企业
	private int typeFlg;
	// 来源，取自Intent的flags，为1时带入认领信息
	private int fromFlg;
	
	/**
	 * Three popup pickers, each backed by its own list and filled from string arrays during
	 * onCreate.
	 */
	private SpinerPopWindow hz_Spiner_type;
	private List<String> hzTypeList = new ArrayList<String>();
	
	private SpinerPopWindow hz_Spiner_role;
	private List<String> hzList = new ArrayList<String>();
	
	private SpinerPopWindow po_Spiner_role;
	private List<String> poList = new ArrayList<String>();
	
	private CustomerClaimRLLogic customerClaimRLLogic;

	private CustomerClaimModel claimModel;
	
	/**
	 * Closing the progress dialog stops the pending submit request on the logic singleton.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {

			customerClaimRLLogic.stopRequest();
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myclients_newcustomerclaim_add);
        ExitAppUtils.getInstance().addActivity(this);
		// initLayout sets the defaults (both flags 0, spouse hidden, roles disabled). initIntent
		// runs last so a claim launch can override fromFlg and prefill the fields.
		initLayout();
		initListen();
		hzTypeSpinner();
		initHzSpinner();
		initPoSpinner();
		initIntent();
	}
	
	private void initLayout() {
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("新客户认领");
		backBt = (RelativeLayout) findViewById(R.id.backButton);
		// 户主
		hz = (LinearLayout) findViewById(R.id.hz);
		hz_khTpye = (TextView) findViewById(R.id.hz_khTpye);
		hz_role = (TextView) findViewById(R.id.hz_role);
		hz_zjh = (EditText) findViewById(R.id.hz_zjh);
		hz_mc = (EditText) findViewById(R.id.hz_mc);
		hz_phone1 = (EditText) findViewById(R.id.hz_phone1);
		hz_phone2 = (EditText) findViewById(R.id.hz_phone2);
		hz_address = (EditText) findViewById(R.id.hz_address);
		
		// 配偶
		po = (LinearLayout) findViewById(R.id.po);
		po_role = (TextView) findViewById(R.id.po_role);
		po_zjh = (EditText) findViewById(R.id.po_zjh);
		po_mc = (EditText) findViewById(R.id.po_mc);
		po_phone1 = (EditText) findViewById(R.id.po_phone1);
		po_phone2 = (EditText) findViewById(R.id.po_phone2);
		po_address = (EditText) findViewById(R.id.po_address);
		
		commitButton = (Button) findViewById(R.id.commitButton);
		
		po.setVisibility(View.GONE);
		// Disabled role views get no clicks, so their pickers cannot open until a household type
		// is chosen on a claim launch.
		hz_role.setEnabled(false);
		po_role.setEnabled(false);
		typeFlg = 0;
		fromFlg = 0;
		
		claimModel = new CustomerClaimModel();

	}
	
	private void initListen(){
		backBt.setOnClickListener(this);
		hz_khTpye.setOnClickListener(this);
		hz_role.setOnClickListener(this);
		po_role.setOnClickListener(this);
		commitButton.setOnClickListener(this);
	}
	
	private void hzTypeSpinner() {
		String[] arr = getResources().getStringArray(R.array.KHRLTYPE);
		for (int a = 0; a < arr.length; a++) {
			hzTypeList.add(arr[a]);
		}
		hz_Spiner_type = new SpinerPopWindow(this);
		hz_Spiner_type.refreshData(hzTypeList, 0);
		hz_Spiner_type.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				// Options are matched by their literal text. A household shows the spouse section
				// with default role labels, while an enterprise hides it and fixes the head role
				// to "对公账户".
				if (pos >= 0 && pos <= hzTypeList.size()) {
					String value = hzTypeList.get(pos);
					hz_khTpye.setText(value);
					if (value.equals("家庭")) {
						po.setVisibility(View.VISIBLE);
						hz_role.setText("户主");
						po_role.setText("配偶");
						typeFlg = 0;
						if (fromFlg==1) {
							hz_role.setEnabled(true);
							po_role.setEnabled(true);
						}
					} else if (value.equals("企业")) {
						po.setVisibility(View.GONE);
						hz_role.setText("对公账户");
						typeFlg = 1;
						hz_role.setEnabled(false);
					}
				}
			}
		});
	}
	
	private void initHzSpinner() {
		String[] arr = getResources().getStringArray(R.array.KHRLJTJS);
		for (int a = 0; a < arr.length; a++) {
			hzList.add(arr[a]);
		}
		hz_Spiner_role = new SpinerPopWindow(this);
		hz_Spiner_role.refreshData(hzList, 0);
		hz_Spiner_role.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= hzList.size()) {
					String value = hzList.get(pos);
					hz_role.setText(value);
				}
			}
		});
	}
	
	/**
	 * The spouse picker offers the same role array as the head picker.
	 */
	private void initPoSpinner() {
		String[] arr = getResources().getStringArray(R.array.KHRLJTJS);
		for (int a = 0; a < arr.length; a++) {
			poList.add(arr[a]);
		}
		po_Spiner_role = new SpinerPopWindow(this);
		po_Spiner_role.refreshData(poList, 0);
		po_Spiner_role.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= poList.size()) {
					String value = poList.get(pos);
					po_role.setText(value);
				}
			}
		});
	}
	
	private void initIntent() {
		Intent intent = getIntent();
		// The intent flags double as the source marker. When they equal 1, the CLAIMBUNDLE extra
		// holding CLAIMMODEL must be present, because it is dereferenced without a null check.
		fromFlg = intent.getFlags();
		if (fromFlg == 1) {
			Bundle bundle_cb= intent.getBundleExtra("CLAIMBUNDLE");
			claimModel=(CustomerClaimModel) bundle_cb.getSerializable("CLAIMMODEL");
		    hz_zjh.setText(claimModel.getZJH());
		    hz_mc.setText(claimModel.getMC());
		    // The claimed role name goes into hz_role so getRole can map it to a code at submit
		    // time.
		    hz_role.setText(claimModel.getJSMC());
		}
	}
	
	@Override
	public void initData() {
		if (CustomerClaimRLLogic.getInstance() != null) {
			customerClaimRLLogic = CustomerClaimRLLogic.getInstance();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
        case R.id.commitButton:
        	// The request is sent only after validation passes.
        	if(check()){
        		commit();
        	}
            break;
		case R.id.hz_khTpye:
			showTypeSpinner();
			break;
		case R.id.hz_role:
			showHzSpinner();
			break;
		case R.id.po_role:
			showPoSpinner();
			break;
		}
	}
	
	private void showTypeSpinner() {
		Log.e("1", "showSpinWindow");
		hz_Spiner_type.setWidth(hz_khTpye.getWidth());
		hz_Spiner_type.showAsDropDown(hz_khTpye);
	}

	private void showHzSpinner() {
		// Disabling the view here affects later clicks; the picker below still opens for this one.
		if (fromFlg == 1 &&  typeFlg == 1) {
			// 企业类型时户主角色不可修改
			hz_role.setEnabled(false);
		}
		Log.e("2", "showSpinWindow");
		hz_Spiner_role.setWidth(hz_role.getWidth());
		hz_Spiner_role.showAsDropDown(hz_role);
	}

	private void showPoSpinner() {
		Log.e("3", "showSpinWindow");
		po_Spiner_role.setWidth(po_role.getWidth());
		po_Spiner_role.showAsDropDown(po_role);
	}
	
	private boolean check(){
		// Fields are checked in a fixed order and the first empty one shows its toast and returns
		// false. For example, with a type and role set but a blank ID number, the user sees
		// "请填写证件号". Only head fields are required.
		boolean flg=false;
		String khlx=hz_khTpye.getText().toString();
		if (khlx.equals("")) {
			showToast("请选择客户类型");
		}
		else{
			String hz_role_str=hz_role.getText().toString();
			if (hz_role_str.equals("")) {
				showToast("请选择角色");
			}
			else{
				String hz_p1=hz_phone1.getText().toString().trim();
				String hz_zjh_str=hz_zjh.getText().toString().trim();
				
				if (hz_zjh_str.equals("")) {
					showToast("请填写证件号");
				} else {
					String hz_mc_str=hz_mc.getText().toString().trim();
					if (hz_mc_str.equals("")) {
						showToast("请填写名称");
					}else {
						if (hz_p1.equals("")) {
							showToast("请填写联系电话1");
						}
						else{
							String hz_address_str=hz_address.getText().toString().trim();
							if (hz_address_str.equals("")) {
								showToast("请填写地址");
							}
							else {
								flg=true;
							}
						}
					}
				}
			}
		}
		return flg;
	}

	private void commit(){
		try {
			JSONObject json = new JSONObject();
			// Four branches cover each 0/1 combination of the flags. If the intent flags hold any
			// other value, none of them match and no BJ_QYJT or JS fields are added.
			if (typeFlg == 0 && fromFlg == 0) {
				// 类型为家庭，使用默认角色
				json.put("BJ_QYJT", "J");
				json.put("JS_HZ", "X300");
				json.put("JS_PO", "0301");
			} else if (typeFlg == 1 && fromFlg == 0) {
				// 类型为企业
				json.put("BJ_QYJT", "Q");
				json.put("JS_HZ", "X100");
				json.put("JS_PO", "X100");
			} else if (typeFlg == 0 && fromFlg == 1) {
				// 类型为家庭，角色取自所选
				json.put("BJ_QYJT", "J");
				// Role labels are mapped to codes: "户主" gives X300 and "配偶" gives 0301. A label
				// with no mapping gives an empty string.
				String hz_access=getRole(hz_role.getText().toString().trim());
				String po_access=getRole(po_role.getText().toString().trim());
				json.put("JS_HZ", hz_access);
				json.put("JS_PO", po_access);
			} else if (typeFlg == 1 && fromFlg == 1) {
				// 类型为企业
				json.put("BJ_QYJT", "Q");
				json.put("JS_HZ", "X100");
				json.put("JS_PO", "X100");
			}
			// Spouse fields are always sent, even when the section is hidden, carrying whatever
			// text they hold.
			json.put("ZJH_HZ", hz_zjh.getText().toString().trim());
			json.put("MC_HZ", hz_mc.getText().toString().trim());
			json.put("TEL1_HZ", hz_phone1.getText().toString().trim());
			json.put("TEL2_HZ", hz_phone2.getText().toString().trim());
			json.put("ADDRESS_HZ", hz_address.getText().toString().trim());
			json.put("ZJH_PO", po_zjh.getText().toString().trim());
			json.put("MC_PO", po_mc.getText().toString().trim());
			json.put("TEL1_PO", po_phone1.getText().toString().trim());
			json.put("TEL2_PO", po_phone2.getText().toString().trim());
			json.put("ADDRESS_PO", po_address.getText().toString().trim());
			// "f" names the server operation to run.
			json.put("f", "doSaveYrl");
			// The handler is registered before the dialog and the request so the reply is
			// delivered to handleMsg.
			customerClaimRLLogic.setData(mHandler);
			showProcessDialog(dismiss);
			customerClaimRLLogic.commitRL(CreditserviceApp.http, json);

		} catch (Exception e) {
			// Any failure while building or sending is only printed, and the dialog is left to be
			// dismissed.
			e.printStackTrace();
		}
	}

	// 获取具体的角色编码
	private String getRole(String hzRole){
		// Each known Chinese role label maps to one code; anything else, including an empty label,
		// returns "".
		String flg="";
		if (hzRole.equals("户主")) {
			flg="X300";
		}
		else if(hzRole.equals("配偶")){
			flg="0301";
		}
		else if(hzRole.equals("父母")){
			flg="0302";
		}
		else if(hzRole.equals("子女")){
			flg="0303";
		}
		else if(hzRole.equals("其他血亲")){
			flg="0304";
		}
		else if(hzRole.equals("其他姻亲")){
			flg="0305";
		}
		return flg;
	}
	
	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.MYCLIENTS_CUSTOMRECLAIM_RLCOMMIT:
			// The reply object is shown as the toast text. Result 1 is set only when arg1 is 1 and
			// the screen came from a claim, and the screen closes either way.
			showToast(msg.obj.toString());
			if (msg.arg1 == 1&& fromFlg==1) {
				setResult(1);
			}
			finish();
			break;

		default:
			break;
		}
		super.handleMsg(msg);
	}
	
    @Override
    protected void onResume() {
        super.onResume();
    }
}
