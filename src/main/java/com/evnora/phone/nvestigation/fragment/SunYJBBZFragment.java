/*
 * Edits one record of yearly income and expense amounts and saves it through the shared
 * SunYJBBZFragmentLogic instance. initQuery requests the stored record, and handleMsg hands a
 * successful reply to setValue, which fills the inputs and keeps the record's identity in
 * sunyjbModel. The calculate button runs check() and then zdys(), which writes total income and
 * net profit and sets ysFlg. The save button also runs check() and saves only when ysFlg is 1,
 * sending the strings captured at calculation time. When the record's status is above 3 or FLAG is
 * "1", the buttons are hidden and every input is disabled.
 */
package com.evnora.phone.nvestigation.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.nvestigation.activity.CreditLoandueBZMainActivity;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.logic.SunYJBBZFragmentLogic;
import com.evnora.phone.nvestigation.model.DcZbModel;
import com.evnora.phone.nvestigation.model.SunYJBModel;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.fragment.SuperFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class SunYJBBZFragment extends SuperFragment {

	public SunYJBBZFragmentLogic sunYJBBZFragmentLogic;

	private SunYJBModel sunyjbModel;

	private Button zancun, zdys;

	private EditText sy_qn_zsr, sy_qn_zyywsr, sy_qn_tdsr, sy_qn_wgsr,
			sy_qn_qtsr, sy_qn_zzc, sy_qn_zyywcb, sy_qn_jlr;

	private String sy_qn_zsr_str, sy_qn_zyywsr_str, sy_qn_tdsr_str,
			sy_qn_wgsr_str, sy_qn_qtsr_str, sy_qn_zzc_str, sy_qn_zyywcb_str,
			sy_qn_jlr_str;
	private DcZbModel zbModel;
	private Activity mActivity;
	/**
	 * 1 after zdys() has computed the totals, 0 otherwise. An edit resets it, so every save
	 * needs a fresh calculation.
	 */
	private int ysFlg = 0;

	@Override
	public void onAttach(Activity activity) {
		mActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sxdc_sunyjb_bz_main, container,
				false);
		initView(view);
		initListenter();
		ysFlg = 0;
		// DC_STATUS is parsed as an integer, so a status of "4", for example, makes the form
		// read-only, as does FLAG "1" whatever the status is.
		if (Integer.parseInt(CreditLoandueBZMainActivity.zbModel
                .getDC_STATUS()) > 3|| CreditLoandueStartActivity.FLAG.equals("1")) {
			initEnable();
		}
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void onResume() {
		super.onResume();
	}

	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {

		}
	};

	private void initView(View v) {
		zancun = (Button) v.findViewById(R.id.zancun);
		zdys = (Button) v.findViewById(R.id.zdys);

		sy_qn_zsr = (EditText) v.findViewById(R.id.sy_qn_zsr);
		sy_qn_zyywsr = (EditText) v.findViewById(R.id.sy_qn_zyywsr);
		sy_qn_tdsr = (EditText) v.findViewById(R.id.sy_qn_tdsr);
		sy_qn_wgsr = (EditText) v.findViewById(R.id.sy_qn_wgsr);
		sy_qn_qtsr = (EditText) v.findViewById(R.id.sy_qn_qtsr);

		sy_qn_zzc = (EditText) v.findViewById(R.id.sy_qn_zzc);
		sy_qn_zyywcb = (EditText) v.findViewById(R.id.sy_qn_zyywcb);
		sy_qn_jlr = (EditText) v.findViewById(R.id.sy_qn_jlr);
		if (SunYJBBZFragmentLogic.getInstance() != null) {
			sunYJBBZFragmentLogic = SunYJBBZFragmentLogic.getInstance();
			// The logic is given fHandler here so that replies to later requests arrive at this
			// fragment; initQuery and zancun pass it again before each request.
			sunYJBBZFragmentLogic.setData(fHandler);
		}

	}

	private void initListenter() {
		// Both buttons are routed to this fragment's onClick, which tells them apart by view id.
		zancun.setOnClickListener(this);
		zdys.setOnClickListener(this);

		changeListen(sy_qn_zsr);
		changeListen(sy_qn_zyywsr);
		changeListen(sy_qn_tdsr);
		changeListen(sy_qn_wgsr);
		changeListen(sy_qn_qtsr);
		changeListen(sy_qn_zzc);
		changeListen(sy_qn_zyywcb);
		changeListen(sy_qn_jlr);

	}

	private void changeListen(final EditText text) {
		text.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Each change clears ysFlg. Badly formed text also shows a toast.
				if (StringUtils.checkFormat(text.getText().toString().trim())) {
					ysFlg = 0;
				} else {
					ysFlg = 0;
					showToast("格式不正确，请重新填写");

				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * 权限控制
	 */
	private void initEnable() {
		// INVISIBLE hides the buttons while keeping their space in the layout; disabling the eight
		// inputs stops any edits.
		zancun.setVisibility(View.INVISIBLE);
		zdys.setVisibility(View.INVISIBLE);
		sy_qn_zsr.setEnabled(false);
		sy_qn_zyywsr.setEnabled(false);
		sy_qn_tdsr.setEnabled(false);
		sy_qn_wgsr.setEnabled(false);
		sy_qn_qtsr.setEnabled(false);
		sy_qn_zzc.setEnabled(false);
		sy_qn_zyywcb.setEnabled(false);
		sy_qn_jlr.setEnabled(false);

	}

	public void initQuery() {
		sunYJBBZFragmentLogic.setData(fHandler);
		this.showProcessDialog(dismiss);
		sunYJBBZFragmentLogic.queryInfo(CreditserviceApp.http, CreditLoandueStartActivity.DCB_ZB_ID);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.zancun:
			if (check()) {
				// A save needs a prior calculation, and ysFlg goes back to 0 after the save
				// request is sent, so saving again needs another calculation too.
				if (ysFlg == 0) {
					showToast("请先点击 自动运算 后再暂存");
				} else {
					zancun();
					ysFlg = 0;
				}
			}
			break;
		case R.id.zdys:
			if (check()) {
				initGet();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The trimmed texts are kept in fields because zancun sends these captured values rather than
	 * reading the inputs again.
	 */
	private void initGet() {
		sy_qn_zsr_str = sy_qn_zsr.getText().toString().trim();
		sy_qn_zyywsr_str = sy_qn_zyywsr.getText().toString().trim();
		sy_qn_tdsr_str = sy_qn_tdsr.getText().toString().trim();
		sy_qn_wgsr_str = sy_qn_wgsr.getText().toString().trim();
		sy_qn_qtsr_str = sy_qn_qtsr.getText().toString().trim();
		sy_qn_zzc_str = sy_qn_zzc.getText().toString().trim();
		sy_qn_zyywcb_str = sy_qn_zyywcb.getText().toString().trim();
		sy_qn_jlr_str = sy_qn_jlr.getText().toString().trim();
		zdys();

	}

	private void zdys() {
		// Total income is the sum of four amounts, with an empty land income counting as 0. For
		// 1000, empty, 300 and 50 it writes "1350.0", because the double sum is turned into text.
		sy_qn_zsr.setText(toDouble(sy_qn_zyywsr_str)
				+ toDouble(sy_qn_tdsr_str) + toDouble(sy_qn_wgsr_str)
				+ toDouble(sy_qn_qtsr_str) + "");// 总收入
		sy_qn_zsr_str = sy_qn_zsr.getText().toString();
		// Net profit is the new total minus total expense, so 1350.0 and 800 give "550.0". The
		// production cost amount is not part of either sum.
		sy_qn_jlr.setText(toDouble(sy_qn_zsr_str) - toDouble(sy_qn_zzc_str)
				+ "");// 净利润
		sy_qn_jlr_str = sy_qn_jlr.getText().toString();
		// Setting ysFlg last matters because each setText above fires the text watchers, which
		// clear ysFlg.
		ysFlg = 1;
	}

	private boolean check() {
		String syqnzyywsr = sy_qn_zyywsr.getText().toString().trim();
		String syqnwgsr = sy_qn_wgsr.getText().toString().trim();
		String syqntdsr = sy_qn_tdsr.getText().toString().trim();
		String syqnqtsr = sy_qn_qtsr.getText().toString().trim();
		String syqnzzc = sy_qn_zzc.getText().toString().trim();
		String syqnzyywcb = sy_qn_zyywcb.getText().toString().trim();
		
		// Checks stop at the first failure, so only one message is shown. Land income may be
		// empty, and the two computed fields are not checked.
		if (syqnzyywsr.equals("")) {
			showToast("其中经营项目收入 不能为空");
		} else if (syqnwgsr.equals("")) {
			showToast("务工收入  不能为空");
		} else if (syqnqtsr.equals("")) {
			showToast("其他收入 不能为空");
		} else if (syqnzzc.equals("")) {
			showToast("家庭总支出 不能为空");
		}else if (syqnzyywcb.equals("")) {
			showToast("其中生产及经营支出  不能为空");
		}else if (!StringUtils.checkFormat(syqnzyywsr)
				|| !StringUtils.checkFormat(syqnwgsr)
				|| (!syqntdsr.equals("") && !StringUtils.checkFormat(syqntdsr))
				|| !StringUtils.checkFormat(syqnqtsr)
				|| !StringUtils.checkFormat(syqnzzc)
				|| !StringUtils.checkFormat(syqnzyywcb)) {
			showToast("填写金额格式不正确，请检查正确后再保存");
		}else{
			return true;
		}
		return false;
	}

	private void zancun() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("DCB_ZB_ID", CreditLoandueStartActivity.DCB_ZB_ID);
			// With no loaded record, the identity fields go out as empty strings.
			if (sunyjbModel == null) {
				jsonObject.put("ID", "");
				jsonObject.put("SY_CARD_ID", "");
				jsonObject.put("SY_XM", "");
				jsonObject.put("VERSION", "");
			} else {
				jsonObject.put("ID", sunyjbModel.getID());
				jsonObject.put("SY_CARD_ID", sunyjbModel.getSY_CARD_ID());
				jsonObject.put("SY_XM", sunyjbModel.getSY_XM());
				jsonObject.put("VERSION", sunyjbModel.getVERSION());
			}

			jsonObject.put("SY_QN_ZSR", sy_qn_zsr_str);
			jsonObject.put("SY_QN_ZYYWSR", sy_qn_zyywsr_str);
			jsonObject.put("SY_QN_TDSR", sy_qn_tdsr_str);
			jsonObject.put("SY_QN_WGSR", sy_qn_wgsr_str);
			jsonObject.put("SY_QN_QTSR", sy_qn_qtsr_str);

			jsonObject.put("SY_QN_ZZC", sy_qn_zzc_str);
			jsonObject.put("SY_QN_ZYYWCB", sy_qn_zyywcb_str);
			jsonObject.put("SY_QN_JLR", sy_qn_jlr_str);

			sunYJBBZFragmentLogic.setData(fHandler);
			this.showProcessDialog(dismiss);
			sunYJBBZFragmentLogic.saveInfo(CreditserviceApp.http, jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.SXDC_BZ_SYJB_SAVE:
			// The save reply's text is shown whatever its outcome.
			showToast(msg.obj.toString());
			break;
		case RequestId.SXDC_BZ_SYJB_QUERY:
			if (msg.arg1 == 1) {
				Map<String, Object> result_Map = new HashMap<String, Object>();
				result_Map = (Map<String, Object>) msg.obj;
				// Only a reply with arg1 equal to 1 carries the map; other replies carry a message
				// to show.
				setValue(result_Map);
			} else {
				showToast(msg.obj.toString());
			}
			break;
		}
		super.handleMsg(msg);
	}

	private void setValue(Map<String, Object> map) {
		sunyjbModel = new SunYJBModel();
		zbModel = new DcZbModel();
		// The record comes from the map's "paraMap" entry. If that entry is absent, sunyjbModel
		// becomes null, the inputs keep their text and a later save sends empty identity fields.
		zbModel = (DcZbModel) map.get("zbMap");
		sunyjbModel = (SunYJBModel) map.get("paraMap");

		if (sunyjbModel != null) {
			// Filling the inputs fires the text watchers, so loading a record also clears ysFlg.
			sy_qn_zsr.setText(sunyjbModel.getQN_ZSR());
			sy_qn_zyywsr.setText(sunyjbModel.getQN_ZYYWSR());
			sy_qn_tdsr.setText(sunyjbModel.getQN_TDSR());
			sy_qn_wgsr.setText(sunyjbModel.getQN_WGSR());
			sy_qn_qtsr.setText(sunyjbModel.getQN_QTSR());
			sy_qn_zzc.setText(sunyjbModel.getQN_ZZC());
			sy_qn_zyywcb.setText(sunyjbModel.getQN_ZYYWCB());
			sy_qn_jlr.setText(sunyjbModel.getQN_JLR());
		}
	}

	private double toDouble(String str) {
		// Empty text counts as 0; otherwise the text is parsed with Double.parseDouble. zdys is
		// only reached after check() has passed.
		double a = 0;
		if (!str.equals("")) {
			a = Double.parseDouble(str);
		}
		return a;
	}

}
