/*
 * Edits one liability detail row in the mode given by the "IDU" extra: "I" leaves the form empty
 * for inserting, "U" loads the row by ID and saves it as an update, and "L" loads it read-only
 * with the save button hidden. Loading and saving go through Sx_dc_fzmxAddOrUpdateLogic, which
 * initData binds to the handler. handleMsg fills the fields from the logic's mapParam when a load
 * reply arrives. On an add or update success it sets result 1 and finishes, so the list screen
 * reloads.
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
import com.evnora.phone.nvestigation.fragment.activity.logic.Sx_dc_fzmxAddOrUpdateLogic;
import com.evnora.phone.nvestigation.model.SxdcMainModel;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.baseapi.StringUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * (负债明细)新增/修改
 */
public class Sx_dc_fzmxAddOrUpdateActivity extends SuperActivity {

	/** 负债明细新增/修改 */
	private Sx_dc_fzmxAddOrUpdateLogic dc_fzmxAddOrUpdateLogic;

	/**
	 * Mode flag taken from the intent and also sent with each request.
	 */
	private String IDU;

	/**
	 * ID, VERSION and DCB_ZB_ID of the loaded row are kept for the update; in insert mode they
	 * stay null, and org.json drops a key put with a null value.
	 */
	private Object id;
	
	private Object version;
	
	private Object sx_dc_zb_id;
	/* 负债明细新增/修改页面控件 */
	/** 返回按钮 */
	private RelativeLayout backButton;
	/** 抬头 */
	private TextView mainText;
	/** 名称 */
	private EditText sx_dc_mc;
	/** 金额 */
	private EditText sx_dc_je;
	/** 电话 */
	private EditText sx_dc_tel;
	/** 备注 */
	private EditText sx_dc_bz;

	/** 保存按钮 */
	private Button saveButton;
	/** 返回按钮 */
	private Button back;

	private JSONObject jsonObject;

	/** 弹出对话框监听 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		// Empty, so dismissing the progress dialog here does not stop the request.
		public void onDismiss(DialogInterface dialog) {
		}
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("授信调查");
		setContentView(R.layout.sx_dc_zcfz_fzmx_addorupdate);
		initView();
		initListenter();
		initValue();
		initQuery();
		ExitAppUtils.getInstance().addActivity(this);
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("新增授信-授信调查表-负债明细");

		sx_dc_mc = (EditText) findViewById(R.id.sx_dc_mc);
		sx_dc_je = (EditText) findViewById(R.id.sx_dc_je);
		sx_dc_tel = (EditText) findViewById(R.id.sx_dc_tel);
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

	/**
	 * With no IDU extra, or with "I", nothing is loaded and the form stays empty for an insert.
	 */
	private void initQuery() {
		Intent intent = this.getIntent();
		if (intent != null) {// 初始化
			if (intent.hasExtra("IDU")) {
				IDU = intent.getStringExtra("IDU");
				if ("U".equals(IDU)) {// 修改
					String id = intent.getStringExtra("ID");
					mainText.setText("修改授信-授信调查表-负债明细");
					query(id);
				} else if ("L".equals(IDU)) {// 查看
					String id = intent.getStringExtra("ID");
					// In view mode the fields are disabled and save is hidden before the row is
					// loaded.
					setEnabled();
					mainText.setText("查看授信-授信调查表-负债明细");
					query(id);
				}
			}
		}
	}

	private void setEnabled() {
		sx_dc_mc.setEnabled(false);
		sx_dc_je.setEnabled(false);
		sx_dc_tel.setEnabled(false);
		sx_dc_bz.setEnabled(false);
		saveButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * 根据ID获取对应信息
	 * 
	 * @param id
	 */
	private void query(String id) {
		try {
			jsonObject = new JSONObject();
			jsonObject.put("IDU", IDU);
			jsonObject.put("ID", id);
			// The reply arrives in handleMsg as SXDC_ZXCFUPDATEQ_ID.
			dc_fzmxAddOrUpdateLogic.requestQueryZcfz(jsonObject);
			jsonObject = null;
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public void initData() {
		if (Sx_dc_fzmxAddOrUpdateLogic.getInstance() != null) {
			dc_fzmxAddOrUpdateLogic = Sx_dc_fzmxAddOrUpdateLogic.getInstance();
			dc_fzmxAddOrUpdateLogic.setData(mHandler);
		}
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		// 查询负债明细成功
		case RequestId.SXDC_ZXCFUPDATEQ_ID:
			setValue();

			break;
		case RequestId.SXDC_ZXCFADD_ID:
			showToast("保存成功！");
			// Result 1 is the code the list activity checks before it reloads.
			setResult(1);
			finish();
			break;
		case RequestId.SXDC_ZXCFUPDATES_ID:
			showToast("修改成功！");
			setResult(1);
			finish();
			break;
		}
		super.handleMsg(msg);
	}

	private void setValue() {

		Map<String, Object> map = dc_fzmxAddOrUpdateLogic.mapParam;
		// toString is called on each of the four text values, so the loaded map must contain
		// FZ_MC, FZ_JE, FZ_TEL and FZ_BZ.
		id = map.get("ID");
		version = map.get("VERSION");
		sx_dc_zb_id=map.get("DCB_ZB_ID");
		sx_dc_mc.setText(map.get("FZ_MC").toString());
		sx_dc_je.setText(map.get("FZ_JE").toString());
		sx_dc_tel.setText(map.get("FZ_TEL").toString());
		sx_dc_bz.setText(map.get("FZ_BZ").toString());

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
		case R.id.back:
			finish();
			break;
		case R.id.saveButton:// 保存

			save();

			break;
		}
		super.onClick(v);
	}

	/**
	 * 保存基础数据
	 */
	private void save() {

		String mc = sx_dc_mc.getText().toString();
		String je = sx_dc_je.getText().toString();
		String tel = sx_dc_tel.getText().toString();
		String bz = sx_dc_bz.getText().toString();

		// Name and amount are required; phone and remark may be empty.
		if (StringUtils.isEmpty(mc)) {
			showToast("名称不能为空");
		} else if (StringUtils.isEmpty(je)) {
			showToast("金额不能为空");
		} else {
			try {
				SxdcMainModel sxdcModel = CreditLoandueStartActivity.sxdcMainModel;
				// Nothing is sent, and no progress dialog appears, when no survey record is held.
				if (sxdcModel != null) {
					jsonObject = new JSONObject();
					jsonObject.put("ID", id);
					jsonObject.put("IDU", IDU);
					jsonObject.put("FZ_MC", mc);
					jsonObject.put("FZ_JE", je);
					jsonObject.put("FZ_TEL", tel);
					jsonObject.put("FZ_BZ", bz);
					jsonObject.put("VERSION", version);
					showProcessDialog(dismiss);
					// An insert takes the parent ID from the current survey record, while an
					// update reuses the one loaded with the row.
					if ("I".equals(IDU)) {
						jsonObject.put("DCB_ZB_ID", sxdcModel.getDCB_ZB_ID());
						dc_fzmxAddOrUpdateLogic.saveSxdc_fzmx(jsonObject);
					} else if ("U".equals(IDU)) {
						jsonObject.put("DCB_ZB_ID", sx_dc_zb_id);
						dc_fzmxAddOrUpdateLogic.updateSxdc_fzmx(jsonObject);
					}
					jsonObject = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Releases the logic and removes this activity from ExitAppUtils.
	 */
	public void clearData() {
		dc_fzmxAddOrUpdateLogic.clear();
		dc_fzmxAddOrUpdateLogic = null;
		jsonObject = null;
		ExitAppUtils.getInstance().delActivity(this);
	}

}
