/*
 * Shows a five-field form whose mode comes from the "IDU" intent extra. "U" loads an existing row
 * for editing, "L" loads it read-only, and a missing extra leaves the form blank. Requests go
 * through the shared Sx_dc_ckmxAddOrUpdateLogic instance, which replies through mHandler.
 * handleMsg then either fills the fields from the logic's mapParam, or closes the screen with
 * result code 1 after an add or update. The ID, VERSION and DCB_ZB_ID values loaded by a query are
 * kept so that an update sends them back.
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
import com.evnora.phone.nvestigation.fragment.activity.logic.Sx_dc_ckmxAddOrUpdateLogic;
import com.evnora.phone.nvestigation.model.SxdcMainModel;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.baseapi.StringUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Sx_dc_ckmxAddOrUpdateActivity extends SuperActivity {
	private Sx_dc_ckmxAddOrUpdateLogic ckmxAddOrUpdateLogic;
	private EditText sx_dc_mc;
	private EditText sx_dc_dj;
	private EditText sx_dc_sl;
	private EditText sx_dc_xz;
	private EditText sx_dc_bz;
	private Button saveButton;
	private Button back;
	private JSONObject jsonObject;
	private RelativeLayout backButton;
	private TextView mainText;
	private String IDU;
	private Object id;
	private Object sx_dc_zb_id;
	private Object version;
	/**
	 * Passed to showProcessDialog. Dismissing the dialog triggers no further action.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	};

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setTitle("授信调查");
		setContentView(R.layout.sx_dc_zcfz_ckmx_addorupdate);
		initView();
		initListenter();
		// initQuery runs last because it may call setEnabled and query, which need the views found
		// by initView and the ckmxAddOrUpdateLogic assigned in initData.
		initValue();
		initQuery();
		ExitAppUtils.getInstance().addActivity(this);
	}

	private void initView() {
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("新增授信-授信调查表-存货明细");
		sx_dc_mc = (EditText) findViewById(R.id.sx_dc_mc);
		sx_dc_dj = (EditText) findViewById(R.id.sx_dc_dj);
		sx_dc_sl = (EditText) findViewById(R.id.sx_dc_sl);
		sx_dc_xz = (EditText) findViewById(R.id.sx_dc_xz);
		sx_dc_bz = (EditText) findViewById(R.id.sx_dc_bz);
		saveButton = (Button) findViewById(R.id.saveButton);
		back = (Button) findViewById(R.id.back);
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
		// Without an "IDU" extra, IDU stays null and the fields stay empty.
		if (intent != null && intent.hasExtra("IDU")) {
			IDU = intent.getStringExtra("IDU");
			if ("U".equals(IDU)) {
				String id = intent.getStringExtra("ID");
				mainText.setText("修改授信-授信调查表-存货明细");
				query(id);
			} else if ("L".equals(IDU)) {
				String id = intent.getStringExtra("ID");
				setEnabled();
				mainText.setText("查看授信-授信调查表-存货明细");
				query(id);
			}
		}
	}

	/**
	 * Locks every input and hides the save button. INVISIBLE keeps the button's space in the
	 * layout.
	 */
	private void setEnabled() {
		sx_dc_mc.setEnabled(false);
		sx_dc_dj.setEnabled(false);
		sx_dc_sl.setEnabled(false);
		sx_dc_xz.setEnabled(false);
		sx_dc_bz.setEnabled(false);
		saveButton.setVisibility(View.INVISIBLE);
	}

	private void query(String id) {
		try {
			// The query reply arrives later through handleMsg as SXDC_CKMXUPDATEQ_ID, not as a
			// return value.
			jsonObject = new JSONObject();
			jsonObject.put("IDU", IDU);
			jsonObject.put("ID", id);
			ckmxAddOrUpdateLogic.requestQueryCkmx(jsonObject);
			// Cleared after the hand-off so the field does not hold on to the sent request.
			jsonObject = null;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initData() {
		// If the logic has no instance, the field stays null.
		if (Sx_dc_ckmxAddOrUpdateLogic.getInstance() != null) {
			ckmxAddOrUpdateLogic = Sx_dc_ckmxAddOrUpdateLogic.getInstance();
			ckmxAddOrUpdateLogic.setData(mHandler);
		}
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.SXDC_CKMXUPDATEQ_ID:
			setValue();
			break;
		case RequestId.SXDC_CKMXADD_ID:
			showToast("保存成功！");
			setResult(1);
			finish();
			break;
		case RequestId.SXDC_CKMXUPDATES_ID:
			showToast("修改成功！");
			setResult(1);
			finish();
			break;
		}
		// The superclass sees every message after the local handling, including the cases that
		// call finish().
		super.handleMsg(msg);
	}

	/**
	 * Each CH_ value is converted with toString(), so every CH_ key must be present and non-null
	 * in mapParam. ID, VERSION and DCB_ZB_ID are stored as raw objects and written back by save().
	 */
	private void setValue() {
		@SuppressWarnings("unchecked")
		Map<String, Object> map = ckmxAddOrUpdateLogic.mapParam;
		id = map.get("ID");
		version = map.get("VERSION");
		sx_dc_zb_id = map.get("DCB_ZB_ID");
		sx_dc_mc.setText(map.get("CH_MC").toString());
		sx_dc_dj.setText(map.get("CH_DJ").toString());
		sx_dc_sl.setText(map.get("CH_NUM").toString());
		sx_dc_xz.setText(map.get("CH_XZ").toString());
		sx_dc_bz.setText(map.get("CH_BZ").toString());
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

	private void save() {
		String mc = sx_dc_mc.getText().toString();
		String dj = sx_dc_dj.getText().toString();
		String sl = sx_dc_sl.getText().toString();
		String xz = sx_dc_xz.getText().toString();
		String bz = sx_dc_bz.getText().toString();
		// Only the name and the present value are required. They are checked in this order, so
		// only the first missing one is reported.
		if (StringUtils.isEmpty(mc)) {
			showToast("名称不能为空");
		} else if (StringUtils.isEmpty(xz)) {
			showToast("现值不能为空");
		} else {
			try {
				SxdcMainModel sxdcMainModel = CreditLoandueStartActivity.sxdcMainModel;
				// If the shared model is null, nothing is sent and no message is shown.
				if (sxdcMainModel != null) {
					jsonObject = new JSONObject();
					// JSONObject.put with a null value removes the key. For a new entry id and
					// version are never loaded, so ID and VERSION are left out of the request.
					jsonObject.put("ID", id);
					jsonObject.put("IDU", IDU);
					jsonObject.put("CH_MC", mc);
					jsonObject.put("CH_DJ", dj);
					jsonObject.put("CH_NUM", sl);
					jsonObject.put("CH_XZ", xz);
					jsonObject.put("CH_BZ", bz);
					jsonObject.put("VERSION", version);
					showProcessDialog(dismiss);
					// A new row takes DCB_ZB_ID from the shared main model. An update reuses the
					// DCB_ZB_ID loaded by setValue.
					if ("I".equals(IDU)) {
						jsonObject.put("DCB_ZB_ID",
								sxdcMainModel.getDCB_ZB_ID());
						ckmxAddOrUpdateLogic.saveSxdc_ckmx(jsonObject);
					} else if ("U".equals(IDU)) {
						jsonObject.put("DCB_ZB_ID", sx_dc_zb_id);
						ckmxAddOrUpdateLogic.updateSxdc_cjkmx(jsonObject);
					}
					jsonObject = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void clearData() {
		// Releases the logic reference and unregisters the activity from ExitAppUtils.
		ckmxAddOrUpdateLogic.clear();
		ckmxAddOrUpdateLogic = null;
		jsonObject = null;
		ExitAppUtils.getInstance().delActivity(this);
	}
}
