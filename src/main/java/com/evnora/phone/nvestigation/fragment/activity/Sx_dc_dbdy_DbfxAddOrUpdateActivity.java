/*
 * Form screen that creates, edits or displays one record whose fields are sent as DB_* keys,
 * choosing its mode from the Intent extra IDU: "U" edits, "L" shows the record read-only, and any
 * other value or a missing extra leaves the form blank for entry. Network work goes through the
 * singleton Sx_dc_dbdy_DbfxAddOrUpdateLogic, which initData wires to this activity's handler.
 * Requests pass a JSONObject, and replies come back to handleMsg keyed by RequestId, after which
 * setValue or setValueZx read the logic's shared mapParam. Saving validates the inputs, sends an
 * insert or an update depending on IDU, and closes the screen when the matching reply arrives.
 */
package com.evnora.phone.nvestigation.fragment.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.fragment.activity.logic.Sx_dc_dbdy_DbfxAddOrUpdateLogic;
import com.evnora.phone.nvestigation.model.SxdcMainModel;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.baseapi.StringUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Sx_dc_dbdy_DbfxAddOrUpdateActivity extends SuperActivity{
	
	private TextView mainText;
	private RelativeLayout backButton;
	private EditText sx_dc_xm;
	private EditText sx_dc_cardid;
	private EditText sx_dc_mainyz;
	private Spinner sx_dc_yjkrgx;
	private EditText sx_dc_jzc;
	private EditText sx_dc_nsr;
	private EditText sx_dc_whsx;
	private EditText sx_dc_tel;
	private EditText sx_dc_bz;
	private Button czxButton;
	private Button saveButton;
	private Button back;
	/**
	 * Scratch request body, rebuilt for each request and set to null once handed to the logic
	 * object.
	 */
	private JSONObject jsonObject;
	/**
	 * Mode code read from the Intent; it is sent with every query and save, and save compares it
	 * with "I" and "U" to pick insert or update.
	 */
	private String IDU;
	/**
	 * id, version and sx_dc_zb_id are filled only by setValue from a loaded record and echoed back
	 * on save, so on a fresh insert they stay null.
	 */
	private Object id;
	private Object version;
	private Object sx_dc_zb_id;
	private Sx_dc_dbdy_DbfxAddOrUpdateLogic dbfxAddOrUpdateLogic;
	/**
	 * Empty listener handed to showProcessDialog, so closing the progress dialog runs no extra
	 * action.
	 */
	DialogInterface.OnDismissListener dismiss=new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	};
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("授信调查");
		setContentView(R.layout.sx_dc_dbdy_dbfx_addorupdate);
		// Views must be bound before initQuery, because initQuery may change the title text and
		// disable the inputs.
		initView();
		initListenter();
		initValue();
		initQuery();
		// Registered here and removed again in clearData.
		ExitAppUtils.getInstance().addActivity(this);
	}


	private void initView() {
		backButton=(RelativeLayout) findViewById(R.id.backButton);
		mainText=(TextView) findViewById(R.id.mainText);
		mainText.setText("授信调查表-新增担保分析");
		sx_dc_xm=(EditText) findViewById(R.id.sx_dc_xm);
		sx_dc_cardid=(EditText) findViewById(R.id.sx_dc_cardid);
		sx_dc_mainyz=(EditText) findViewById(R.id.sx_dc_mainyz);
		sx_dc_yjkrgx=(Spinner) findViewById(R.id.sx_dc_yjkrgx);
		sx_dc_yjkrgx.setPrompt("请选择");
		sx_dc_jzc=(EditText) findViewById(R.id.sx_dc_jzc);
		sx_dc_nsr=(EditText) findViewById(R.id.sx_dc_nsr);
		sx_dc_whsx=(EditText) findViewById(R.id.sx_dc_whsx);
		sx_dc_tel=(EditText) findViewById(R.id.sx_dc_tel);
		sx_dc_bz=(EditText) findViewById(R.id.sx_dc_bz);
		czxButton=(Button) findViewById(R.id.czxButton);
		saveButton=(Button) findViewById(R.id.saveButton);
		back=(Button) findViewById(R.id.back);
	}


	private void initListenter() {
		czxButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		back.setOnClickListener(this);
	}


	private void initValue() {
		
	}
	
	/**
	 * Only "U" and "L" trigger a load; "L" also locks the form before querying.
	 */
	private void initQuery() {
		Intent intent=getIntent();
		if(intent!=null){
			if(intent.hasExtra("IDU")){
				IDU=intent.getStringExtra("IDU");
				if ("U".equals(IDU)) {
					String id=intent.getStringExtra("ID");
					mainText.setText("修改授信-授信调查表-担保分析");
					query(id);
				}else if ("L".equals(IDU)) {
					String id=intent.getStringExtra("ID");
					setEnabled();
					mainText.setText("查看授信-授信调查表-担保分析");
					query(id);
				}
			}
		}
	}
	
	/**
	 * Disables all nine inputs and hides the lookup and save buttons while leaving both back
	 * controls active, so view mode cannot change or submit data.
	 */
	private void setEnabled(){
		sx_dc_xm.setEnabled(false);
		sx_dc_cardid.setEnabled(false);
		sx_dc_mainyz.setEnabled(false);
		sx_dc_yjkrgx.setEnabled(false);
		sx_dc_jzc.setEnabled(false);
		sx_dc_nsr.setEnabled(false);
		sx_dc_whsx.setEnabled(false);
		sx_dc_tel.setEnabled(false);
		sx_dc_bz.setEnabled(false);
		czxButton.setVisibility(View.INVISIBLE);
		saveButton.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Relies on dbfxAddOrUpdateLogic having been assigned by initData; the reply arrives later as
	 * SXDC_DBFXUPDATEQ_ID in handleMsg.
	 */
	private void query(String ID) {
		try {
			jsonObject=new JSONObject();
			jsonObject.put("IDU",IDU);
			jsonObject.put("ID",ID);
			dbfxAddOrUpdateLogic.requestQueryDbfx(jsonObject);
			jsonObject=null;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void initData() {
		// The logic object is a shared singleton; giving it mHandler routes its replies into
		// handleMsg here.
		if (Sx_dc_dbdy_DbfxAddOrUpdateLogic.getInstance()!=null) {
			dbfxAddOrUpdateLogic=Sx_dc_dbdy_DbfxAddOrUpdateLogic.getInstance();
			dbfxAddOrUpdateLogic.setData(mHandler);
		}
		
	}


	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		/** #########################初始化请求########################### **/
		/** 成功，设置数据源 **/
		case RequestId.SXDC_DBFXUPDATEQ_ID:
			setValue();
			break;
		// Insert success returns result code 1 to the caller before closing; the update case below
		// closes without setting a result.
		case RequestId.SXDC_DBFXADD_ID:
			showToast("保存成功！");
			setResult(1);
			finish();
			break;
		case RequestId.SXDC_DBFXUPDATES_ID:
			showToast("修改成功！");
			finish();
			break;
		case RequestId.SXDC_DBFXQUERYZX_ID:
			setValueZx();
			break;
		// Reply code for a card-number lookup that found no matching application.
		case 12123:
			showToast("该证件号没有授信申请信息");
			break;
		default:
			break;
		}
		// The base class still receives every message after the local handling.
		super.handleMsg(msg);
	}


	private void setValue() {
		// Reads the map the logic object filled for the last reply, so it is meant to run only
		// from the matching handleMsg case.
		Map<String, Object> mapParam = dbfxAddOrUpdateLogic.mapParam;
		id=mapParam.get("ID");
		version=mapParam.get("VERSION");
		sx_dc_zb_id=mapParam.get("DCB_ZB_ID");
		// Only DB_YJKRGX is null-checked; toString is called directly on the other values, so they
		// are expected in every reply.
		sx_dc_xm.setText(mapParam.get("DB_MC").toString());
		sx_dc_cardid.setText(mapParam.get("DB_CARD_ID").toString());
		sx_dc_mainyz.setText(mapParam.get("DB_ZYYWYZW").toString());
		// Spinner position is the stored code minus one: a stored 3 selects position 2, and a
		// missing value selects position 0; save applies the reverse.
		sx_dc_yjkrgx.setSelection(mapParam.get("DB_YJKRGX")==null?0:Integer.valueOf(mapParam.get("DB_YJKRGX").toString())-1);
		sx_dc_jzc.setText(mapParam.get("DB_JZC").toString());
		sx_dc_nsr.setText(mapParam.get("DB_NSR").toString());
		sx_dc_whsx.setText(mapParam.get("DB_WHSX").toString());
		sx_dc_tel.setText(mapParam.get("DB_TEL").toString());
		sx_dc_bz.setText(mapParam.get("DB_BZ").toString());
	}
	
	/**
	 * Fills only two inputs from the lookup reply and leaves the others as typed.
	 */
	private void setValueZx() {
		Map<String, Object> mapParam = dbfxAddOrUpdateLogic.mapParam;
		sx_dc_xm.setText(mapParam.get("KHMC_ZX").toString());
		sx_dc_whsx.setText(mapParam.get("YSXJE_ZX").toString());
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
		case R.id.back:
			finish();
			break;
		case R.id.saveButton:
			save();
			break;
		case R.id.czxButton:
			queryZx();
			break;
		default:
			break;
		}
		super.onClick(v);
	}
	
	/**
	 * Sends the typed card number as KHH; with an empty box only a toast is shown and nothing is
	 * sent.
	 */
	private void queryZx() {
		String strCard=sx_dc_cardid.getText().toString();
		if (StringUtils.isEmpty(strCard)) {
			showToast("请输入身份证号");
		}else {
			try {
				jsonObject=new JSONObject();
				jsonObject.put("KHH",strCard);
				showProcessDialog(dismiss);
				dbfxAddOrUpdateLogic.queryZx(jsonObject);
				jsonObject=null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}


	private void save() {
		String str_xm=sx_dc_xm.getText().toString();
		String str_cardid=sx_dc_cardid.getText().toString();
		String str_mainyz=sx_dc_mainyz.getText().toString();
		// Converts the zero-based spinner position to the stored one-based code, so position 0
		// saves 1.
		int str_yjkrgx=sx_dc_yjkrgx.getSelectedItemPosition()+1;
		String str_jzc=sx_dc_jzc.getText().toString();
		String str_nsr=sx_dc_nsr.getText().toString();
		String str_whsx=sx_dc_whsx.getText().toString();
		String str_tel=sx_dc_tel.getText().toString();
		String str_bz=sx_dc_bz.getText().toString();
		// Checks run in this order and stop at the first empty field with its own toast; sx_dc_bz
		// and the spinner are not checked.
		if (StringUtils.isEmpty(str_cardid)) {
			showToast("身份证号不能为空");
		}else if (StringUtils.isEmpty(str_xm)) {
			showToast("姓名不能为空");
		}else if (StringUtils.isEmpty(str_tel)) {
			showToast("联系电话不能为空");
		}else if (StringUtils.isEmpty(str_mainyz)) {
			showToast("主营业务与职务不能为空");
		}else if (StringUtils.isEmpty(str_jzc)) {
			showToast("净资产不能为空");
		}else if (StringUtils.isEmpty(str_nsr)) {
			showToast("年收入不能为空");
		}else if (StringUtils.isEmpty(str_whsx)) {
			showToast("我行授信不能为空");
		}else {
			try {
				SxdcMainModel sxdcMainModel=CreditLoandueStartActivity.sxdcMainModel;
				// Without the shared main model from CreditLoandueStartActivity, nothing is sent
				// and no message is shown.
				if (sxdcMainModel!=null) {
					jsonObject=new JSONObject();
					jsonObject.put("ID",id);
					jsonObject.put("IDU",IDU);
					jsonObject.put("DB_CARD_ID",str_cardid);
					jsonObject.put("DB_MC",str_xm);
					jsonObject.put("DB_YJKRGX",str_yjkrgx);
					jsonObject.put("DB_TEL",str_tel);
					jsonObject.put("DB_ZYYWYZW",str_mainyz);
					jsonObject.put("DB_JZC",str_jzc);
					jsonObject.put("DB_NSR",str_nsr);
					jsonObject.put("DB_WHSX",str_whsx);
					jsonObject.put("DB_BZ",str_bz);
					jsonObject.put("VERSION",version);
					showProcessDialog(dismiss);
					// Insert takes the parent DCB_ZB_ID from the main model, while update reuses
					// the one loaded by setValue.
					if ("I".equals(IDU)) {
						jsonObject.put("DCB_ZB_ID",sxdcMainModel.getDCB_ZB_ID());
						dbfxAddOrUpdateLogic.saveSxdc_dbfx(jsonObject);
					}else if ("U".equals(IDU)) {
						jsonObject.put("DCB_ZB_ID",sx_dc_zb_id);
						dbfxAddOrUpdateLogic.updateSxdc_dbfx(jsonObject);
					}
					jsonObject=null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	@Override
	public void clearData() {
		// Drops the logic reference and unregisters the activity, pairing with addActivity in
		// onCreate.
		dbfxAddOrUpdateLogic.clear();
		dbfxAddOrUpdateLogic=null;
		jsonObject=null;
		ExitAppUtils.getInstance().delActivity(this);
	}
	
}
