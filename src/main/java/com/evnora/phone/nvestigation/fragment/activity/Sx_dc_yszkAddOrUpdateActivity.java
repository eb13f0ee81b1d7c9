/*
 * A form for one receivable record, opened from the list screen with an IDU extra. For "U" and "L"
 * it asks the shared Sx_dc_yszkAddOrUpdateLogic for the record by ID, and handleMsg fills the
 * fields from the logic's mapParam. "L" also locks the fields and hides save. Saving checks the
 * name and present value, then sends a save or an update request depending on IDU. A successful
 * reply returns result 1 so the list screen reloads.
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
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.fragment.activity.logic.Sx_dc_yszkAddOrUpdateLogic;
import com.evnora.phone.nvestigation.model.SxdcMainModel;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.baseapi.StringUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类描述的是：应收账款-新增/修改/查看页面
 */
public class Sx_dc_yszkAddOrUpdateActivity extends SuperActivity  {
	
	private RelativeLayout backButton;
	private TextView mainText;
	
	private EditText sx_dc_mc;
	private EditText sx_dc_zl;
	private EditText sx_dc_zlv;
	private EditText sx_dc_xz;
	private EditText sx_dc_bz;
	private Button saveButton;
	private Button back;
	
	/**
	 * ID, VERSION and DCB_ZB_ID from the loaded record, kept so that an update sends them back
	 * unchanged; they stay null for a new record.
	 */
	private Object id;
	private Object version;
	private Object sx_dc_zb_id;
	/**
	 * Mode read from the intent: "U", "L", "I", or null when the extra is missing.
	 */
	private String IDU;
	
	private Sx_dc_yszkAddOrUpdateLogic yszkAddOrUpdateLogic;
	private JSONObject jsonObject;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("授信调查");
		setContentView(R.layout.sx_dc_zcfz_yszk_addorupdate);
		
		initView();
		initListenter();
		initValue();
		initQuery();
		//将该Activity加入Activity集合
		ExitAppUtils.getInstance().addActivity(this);
	}
	
	private void initView(){
		backButton = (RelativeLayout)findViewById(R.id.backButton);
		mainText = (TextView)findViewById(R.id.mainText);
		mainText.setText("新增授信-授信调查表-应收账款明细");
		
		sx_dc_mc = (EditText)findViewById(R.id.sx_dc_mc);
		sx_dc_zl = (EditText)findViewById(R.id.sx_dc_zl);
		sx_dc_zlv = (EditText)findViewById(R.id.sx_dc_zlv);
		sx_dc_xz= (EditText)findViewById(R.id.sx_dc_xz);
		sx_dc_bz= (EditText)findViewById(R.id.sx_dc_bz);
		
		saveButton = (Button)findViewById(R.id.saveButton);
		back = (Button)findViewById(R.id.back);
	}
	
	private void initListenter(){
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		back.setOnClickListener(this);
	}
	
	private void initValue(){
		
	}
	
	private void initQuery(){
		Intent intent = getIntent();
		// Without an IDU extra, or with "I", nothing is loaded and the form starts empty.
		if(null != intent && intent.hasExtra("IDU")){
			IDU = intent.getStringExtra("IDU");
			if("U".equals(IDU)){
				String id = intent.getStringExtra("ID");
				mainText.setText("修改授信-授信调查表-应收账款明细");
				query(id);
			}else if("L".equals(IDU)){
				String id = intent.getStringExtra("ID");
				// View mode disables every input and hides save before the record is fetched.
				setEnabled();
				mainText.setText("查看授信-授信调查表-应收账款明细");
				query(id);
			}
		}
	}
	private void setEnabled() {
		sx_dc_mc.setEnabled(false);
		sx_dc_zl.setEnabled(false);
		sx_dc_zlv.setEnabled(false);
		sx_dc_xz.setEnabled(false);
		sx_dc_bz.setEnabled(false);
		saveButton.setVisibility(View.INVISIBLE);
	}
	
	private void query(String id){
		try {
			jsonObject = new JSONObject();
			jsonObject.put("IDU", IDU);
			jsonObject.put("ID", id);
			// The reply comes back as SXDC_YSZKUPDATEQ_ID in handleMsg, which fills the form.
			yszkAddOrUpdateLogic.requestQueryYszk(jsonObject);
			jsonObject = null;
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
	
	@Override
	public void initData() {
		// Attaches the shared logic singleton to this screen's handler; if no instance exists, the
		// logic field stays unset.
		if (Sx_dc_yszkAddOrUpdateLogic.getInstance() != null) {
			yszkAddOrUpdateLogic = Sx_dc_yszkAddOrUpdateLogic.getInstance();
			yszkAddOrUpdateLogic.setData(mHandler);
		}
	}
	
	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.SXDC_YSZKUPDATEQ_ID:
			setValue();
			break;		
		case RequestId.SXDC_YSZKADD_ID:
			showToast("保存成功！");
			// Result 1 tells the list screen to reload from page 1 in its onActivityResult.
			setResult(1);
			finish();
			break;
		case RequestId.SXDC_YSZKUPDATES_ID:
			showToast("修改成功！");
			setResult(1);
			finish();
			break;
		}
		super.handleMsg(msg);
	}
	
	private void setValue(){
		// Relies on mapParam holding all five text keys, since each value is read through
		// toString; the three id-like values are kept for a later update.
		Map<String, Object> mapParam = yszkAddOrUpdateLogic.mapParam;
		id = mapParam.get("ID");
		version = mapParam.get("VERSION");
		sx_dc_zb_id = mapParam.get("DCB_ZB_ID");
		
		sx_dc_mc.setText(mapParam.get("YSZK_MC").toString());
		sx_dc_zl.setText(mapParam.get("YSZK_ZL").toString());
		sx_dc_zlv.setText(mapParam.get("YSZK_ZLV").toString());
		sx_dc_xz.setText(mapParam.get("YSZK_XZ").toString());
		sx_dc_bz.setText(mapParam.get("YSZK_BZ").toString());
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
		}
		super.onClick(v);
	}
	
	private void save(){
		String mc = sx_dc_mc.getText().toString();
		String zl = sx_dc_zl.getText().toString();
		String zlv = sx_dc_zlv.getText().toString();
		String xz = sx_dc_xz.getText().toString();
		String bz = sx_dc_bz.getText().toString();

		// Only the name and present value are required; the other three fields may be sent as
		// empty strings.
		if(StringUtils.isEmpty(mc)){
			showToast("名称不能为空");
			return;
		}
		if(StringUtils.isEmpty(xz)){
			showToast("现值不能为空");
			return;
		}
		
		try {
			SxdcMainModel sxdcMainModel = CreditLoandueStartActivity.sxdcMainModel;
			// With no survey main model, nothing is sent and no progress dialog appears.
			if(sxdcMainModel != null){
				jsonObject = new JSONObject();
				jsonObject.put("ID", id);
				jsonObject.put("IDU", IDU);
				jsonObject.put("YSZK_MC", mc);
				jsonObject.put("YSZK_ZL", zl);
				jsonObject.put("YSZK_ZLV", zlv);
				jsonObject.put("YSZK_XZ", xz);
				jsonObject.put("YSZK_BZ", bz);
				// For a new record, id and version are null, and org.json's put with a null value
				// leaves those keys out of the body.
				jsonObject.put("VERSION", version);
				showProcessDialog(dismiss);
				// A new record takes DCB_ZB_ID from the current survey model, while an update
				// reuses the one loaded in setValue; in "L" mode neither request is sent.
				if("I".equals(IDU)){
					jsonObject.put("DCB_ZB_ID", sxdcMainModel.getDCB_ZB_ID());
					yszkAddOrUpdateLogic.saveSxdc_yszk(jsonObject);
				}else if("U".equals(IDU)){					
					jsonObject.put("DCB_ZB_ID", sx_dc_zb_id);
					yszkAddOrUpdateLogic.updateSxdc_yszk(jsonObject);
				}
				jsonObject = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface arg0) {

		}
	};

	@Override
	public void clearData() {
		// Detaches from the shared logic and drops the pending request body.
		yszkAddOrUpdateLogic.clear();
		yszkAddOrUpdateLogic = null;
		jsonObject = null;
		//将该Activity从容器中移除
		ExitAppUtils.getInstance().delActivity(this);
	}

}
