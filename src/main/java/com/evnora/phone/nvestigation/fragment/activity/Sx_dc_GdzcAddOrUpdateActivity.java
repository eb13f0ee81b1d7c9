/*
 * Form for one fixed-asset record, whose mode comes from the "IDU" extra: "I" adds, "U" loads and
 * then updates, and "L" loads read-only. For "U" and "L", query sends the ID through the shared
 * Sx_dc_GdzcAddOrUpdateLogic. The SXDC_GDZCUPDATEQ_ID reply makes setValue copy the logic's
 * mapParam into the fields and keep ID, VERSION and DCB_ZB_ID for the save. A successful save or
 * update sets result 1 and finishes, which the list screen treats as a request to reload.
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
import com.evnora.phone.nvestigation.fragment.activity.logic.Sx_dc_GdzcAddOrUpdateLogic;
import com.evnora.phone.nvestigation.model.SxdcMainModel;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.baseapi.StringUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Sx_dc_GdzcAddOrUpdateActivity extends SuperActivity{
	
	private RelativeLayout backButton;
	private TextView mainText;
	private Spinner sx_dc_lx;
	private EditText sx_dc_mc;
	private EditText sx_dc_dj;
	private EditText sx_dc_xz;
	private EditText sx_dc_zt;
	private EditText sx_dc_bz;
	private Button saveButton;
	private Button back;
	
	private JSONObject jsonObject;
	
	/**
	 * Mode from the caller: "I", "U" or "L"; it is also sent to the server with each request.
	 */
	private String IDU;
	/**
	 * id, version and sx_dc_zb_id are filled only by setValue; in insert mode they stay null, and
	 * JSONObject.put with a null value leaves the key out.
	 */
	private Object id;
	private Object version;
	private Object sx_dc_zb_id;
	
	private Sx_dc_GdzcAddOrUpdateLogic addOrUpdateLogic;
	
	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);
		setTitle("授信调查");
		setContentView(R.layout.sx_dc_zcfz_gdzc_addorupdate);
		initView();
		initListenter();
		initValue();
		// Runs after initView because it retitles the screen and may disable the fields.
		initQuery();
		ExitAppUtils.getInstance().addActivity(this);
	}

	private void initView() {
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView)findViewById(R.id.mainText);
		mainText.setText("新增授信-授信调查表-固定资产明细");
		sx_dc_lx = (Spinner)findViewById(R.id.sx_dc_lx);
		sx_dc_lx.setPrompt("请选择");
		sx_dc_mc = (EditText)findViewById(R.id.sx_dc_mc);
		sx_dc_dj = (EditText)findViewById(R.id.sx_dc_dj);
		sx_dc_xz = (EditText)findViewById(R.id.sx_dc_xz);
		sx_dc_zt = (EditText)findViewById(R.id.sx_dc_zt);
		sx_dc_bz = (EditText)findViewById(R.id.sx_dc_bz);
		
		saveButton = (Button)findViewById(R.id.saveButton);
		back = (Button)findViewById(R.id.back);
	}

	private void initListenter() {
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	private void initValue() {
		
	}
	
	private void initQuery() {
		Intent intent = getIntent();
		if (intent != null && intent.hasExtra("IDU")) {
			IDU = intent.getStringExtra("IDU");
			// For "I", or when no mode is given, no query is made and the form starts empty.
			if ("U".equals(IDU)) {
				String id = intent.getStringExtra("ID");
				mainText.setText("修改授信-授信调查表-固定资产明细");
				query(id);
			} else if ("L".equals(IDU)) {
				String id = intent.getStringExtra("ID");
				setEnabled();
				mainText.setText("查看授信-授信调查表-固定资产明细");
				query(id);
			}
		}
	}
	
	private void setEnabled(){
		sx_dc_lx.setEnabled(false);
		sx_dc_mc.setEnabled(false);
		sx_dc_dj.setEnabled(false);
		sx_dc_xz.setEnabled(false);
		sx_dc_zt.setEnabled(false);
		sx_dc_bz.setEnabled(false);
		// In view mode the save button is hidden, so save is never reached.
		saveButton.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * @param id
	 * 查询
	 */
	private void query(String id) {

		try {
			jsonObject = new JSONObject();
			jsonObject.put("IDU",IDU);
			jsonObject.put("ID",id);
			showProcessDialog(dismiss);
			// The reply arrives in handleMsg as SXDC_GDZCUPDATEQ_ID and fills the form.
			addOrUpdateLogic.requestQueryGdzc(jsonObject); 
			jsonObject = null;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void initData() {
		if (Sx_dc_GdzcAddOrUpdateLogic.getInstance() != null) {
			addOrUpdateLogic = Sx_dc_GdzcAddOrUpdateLogic.getInstance();
			addOrUpdateLogic.setData(mHandler);
		}
	}
	
	/**
	 * @Description: 保存方法
	 */
	private void save() {
		// The spinner position is shifted to the type code: position 0 gives type 1, matching
		// setValue's reverse mapping.
		int lx = sx_dc_lx.getSelectedItemPosition() + 1;
		String mc = sx_dc_mc.getText().toString();
		String dj = sx_dc_dj.getText().toString();
		String xz = sx_dc_xz.getText().toString();
		String zt = sx_dc_zt.getText().toString();
		String bz = sx_dc_bz.getText().toString();
		
		// Only the name and the current value are required; the other fields may be sent empty.
		if (StringUtils.isEmpty(mc)) {
			showToast("名称不能为空！");
		} else if(StringUtils.isEmpty(xz)){
			showToast("现值不能为空！");
		}else {
			try {
				SxdcMainModel sxdcMainModel = CreditLoandueStartActivity.sxdcMainModel;
				if (sxdcMainModel != null) {
					jsonObject = new JSONObject();
					jsonObject.put("IDU",IDU);
					jsonObject.put("ID",id);
					jsonObject.put("GDZC_TYPE", lx);
					jsonObject.put("GDZC_MC", mc);
					jsonObject.put("GDZC_DJ", dj);
					jsonObject.put("GDZC_XZ", xz);
					jsonObject.put("GDZC_ZT", zt);
					jsonObject.put("GDZC_BZ", bz);
					jsonObject.put("VERSION", version);
					// A new record takes the survey's DCB_ZB_ID, while an update sends back the
					// one loaded with the record; any other mode sends nothing.
					if ("I".equals(IDU)) {
						jsonObject.put("DCB_ZB_ID", sxdcMainModel.getDCB_ZB_ID());
						showProcessDialog(dismiss);
						addOrUpdateLogic.requestSaveGdzc(jsonObject);
					} else if("U".equals(IDU)){
						jsonObject.put("DCB_ZB_ID", sx_dc_zb_id);
						showProcessDialog(dismiss);
						addOrUpdateLogic.requestSave_UpdateGdzc(jsonObject);
					}
					jsonObject = null;
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.SXDC_GDZCSAVE_ID:// 保存成功
			showToast("保存成功");
			setResult(1);
			finish();
			break;
		case RequestId.SXDC_GDZCUPDATEQ_ID:// 有数据回显会来这里  查询后会来这里
			setValue();
			break;
		case RequestId.SXDC_GDZCUPDATES_ID:// 更新成功
			showToast("修改成功");
			setResult(1);
			finish();
			break;
		}
		super.handleMsg(msg);
	}
	
	private void setValue() {
		Map<String, Object> map = addOrUpdateLogic.mapParam;
		id = map.get("ID");
		version = map.get("VERSION");
		sx_dc_zb_id = map.get("DCB_ZB_ID");
		
		Object lx = map.get("GDZC_TYPE");
		// The type is compared as the text "1" or "2"; any other value leaves the spinner at its
		// current position.
		if ("1".equals(lx)){
			sx_dc_lx.setSelection(0);
		} else if("2".equals(lx)){
			sx_dc_lx.setSelection(1);
		}
		// Each of these keys must be present in the map, because toString on a missing value
		// throws.
		sx_dc_mc.setText(map.get("GDZC_MC").toString());
		sx_dc_dj.setText(map.get("GDZC_DJ").toString());
		sx_dc_xz.setText(map.get("GDZC_XZ").toString());
		sx_dc_zt.setText(map.get("GDZC_ZT").toString());
		sx_dc_bz.setText(map.get("GDZC_BZ").toString());
	}

	/** 提示动画的监听 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		public void onDismiss(DialogInterface dialog) {
		}
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			// Both back controls also return 1, so the list reloads even when nothing was saved.
			setResult(1);
			finish();
			break;
		case R.id.back:
			setResult(1);
			finish();
			break;
		case R.id.saveButton:
			save();
			break;
		}
		super.onClick(v);
	}


	@Override
	public void clearData() {
		// Releases the shared logic and the dismiss listener when the screen is torn down.
		addOrUpdateLogic.clear();
		addOrUpdateLogic = null;
		jsonObject = null;
		dismiss = null;
		ExitAppUtils.getInstance().delActivity(this);
	}
}
