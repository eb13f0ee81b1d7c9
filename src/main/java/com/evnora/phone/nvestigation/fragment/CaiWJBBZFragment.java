/*
 * Drives a balance-sheet entry form in which eight amount inputs feed five computed totals, saved
 * to and reloaded from the server through a shared logic object. The calculate button validates
 * the required inputs, copies every field into string fields, computes the totals and sets a flag.
 * The save button sends that copy as JSON only while the flag is set. Editing any input clears the
 * flag, so a save always carries totals computed from the values on screen. Responses arrive as
 * handler messages, and each save answer triggers a new query whose result refills the form.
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
import com.evnora.phone.nvestigation.logic.CaiWJBBZFragmentLogic;
import com.evnora.phone.nvestigation.model.CaiWJBModel;
import com.evnora.phone.nvestigation.model.DcZbModel;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.fragment.SuperFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资产负债表bz
 */
@SuppressLint("ValidFragment")
public class CaiWJBBZFragment extends SuperFragment {
	/**
	 * zancun sends the form to the server and zdys computes the totals; both are hidden when the
	 * form is read-only.
	 */
	private Button zancun, zdys;
	/**
	 * The first eight listed fields outside the totals are user inputs. ldzc_hj_bqye,
	 * gdzc_hj_bqye, zchj_bqye, fzhj_bqye and syzqyhj are only written by zdys() or by loaded data.
	 */
	private EditText ldzc_yhck_bqye, ldzc_yszkje_bqye, ldzc_ch_bqye,
			ldzc_hj_bqye, gdzc_dc_bqye, gdzc_bdc_bqye, gdzc_hj_bqye,
			zchj_bqye, ldfz_yhjk_bqye, ldfz_qzbhjk_bqye, qtfz_bqye, fzhj_bqye,
			syzqyhj;
	/**
	 * Snapshot of the form taken by initGet() and updated by zdys(). zancun() sends these strings,
	 * not the live EditText text, so they must be refreshed by a calculation before each save.
	 */
	private String ldzc_yhck_bqye_str, ldzc_yszkje_bqye_str, ldzc_ch_bqye_str,
			ldzc_hj_bqye_str, gdzc_dc_bqye_str, gdzc_bdc_bqye_str,
			gdzc_hj_bqye_str, zchj_bqye_str, ldfz_yhjk_bqye_str,
			ldfz_qzbhjk_bqye_str, qtfz_bqye_str, fzhj_bqye_str, syzqyhj_str;
	/**
	 * Gate for saving: 0 means the totals are stale, 1 means zdys() has just filled them. Any
	 * edit to an input field or a successful save sets it back to 0.
	 */
	private int ysFlg = 0; // 0未运算，1已运算
	/**
	 * Shared instance from getInstance(). It is given fHandler before each request so that its
	 * replies reach handleMsg.
	 */
	public CaiWJBBZFragmentLogic caiWJBBZFragmentLogic;

	private DcZbModel zbModel;
	private CaiWJBModel caiwjbModel;

	private Activity mActivity;

	@Override
	public void onAttach(Activity activity) {
		mActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sxdc_caiwjb_bz_main, container,
				false);
		initView(view);
		initListenter();
		// Resets the gate whenever the view is rebuilt, because the field survives on the fragment
		// instance and could still hold 1 from an earlier view.
		ysFlg = 0;
		initData();
		// The form is read-only when the main activity's status number is above 3 or the start
		// activity's FLAG is "1". A non-numeric status would make parseInt throw here.
		if (Integer.parseInt(CreditLoandueBZMainActivity.zbModel
				.getDC_STATUS()) > 3
				|| CreditLoandueStartActivity.FLAG.equals("1")) {
			initEnable();
		}
		return view;
	}

	private void initView(View view) {
		zancun = (Button) view.findViewById(R.id.zancun);
		zdys = (Button) view.findViewById(R.id.zdys);
		ldzc_yhck_bqye = (EditText) view.findViewById(R.id.ldzc_yhck_bqye);
		ldzc_yszkje_bqye = (EditText) view.findViewById(R.id.ldzc_yszkje_bqye);
		ldzc_ch_bqye = (EditText) view.findViewById(R.id.ldzc_ch_bqye);
		ldzc_hj_bqye = (EditText) view.findViewById(R.id.ldzc_hj_bqye);
		gdzc_dc_bqye = (EditText) view.findViewById(R.id.gdzc_dc_bqye);
		gdzc_bdc_bqye = (EditText) view.findViewById(R.id.gdzc_bdc_bqye);
		gdzc_hj_bqye = (EditText) view.findViewById(R.id.gdzc_hj_bqye);
		zchj_bqye = (EditText) view.findViewById(R.id.zchj_bqye);
		ldfz_yhjk_bqye = (EditText) view.findViewById(R.id.ldfz_yhjk_bqye);
		ldfz_qzbhjk_bqye = (EditText) view.findViewById(R.id.ldfz_qzbhjk_bqye);
		qtfz_bqye = (EditText) view.findViewById(R.id.qtfz_bqye);
		fzhj_bqye = (EditText) view.findViewById(R.id.fzhj_bqye);
		syzqyhj = (EditText) view.findViewById(R.id.syzqyhj);
		if (CaiWJBBZFragmentLogic.getInstance() != null) {
			caiWJBBZFragmentLogic = CaiWJBBZFragmentLogic.getInstance();
			// Registers this fragment's handler so query and save replies are delivered to
			// handleMsg.
			caiWJBBZFragmentLogic.setData(fHandler);
		}

	}

	private void initListenter() {
		zancun.setOnClickListener(this);
		zdys.setOnClickListener(this);
		// Only the eight inputs get watchers. The total fields are excluded, so zdys() writing
		// them does not clear the flag it sets.
		changeListen(ldzc_yhck_bqye);
		changeListen(ldzc_yszkje_bqye);
		changeListen(ldzc_ch_bqye);
		changeListen(gdzc_dc_bqye);
		changeListen(gdzc_bdc_bqye);
		changeListen(ldfz_yhjk_bqye);
		changeListen(ldfz_qzbhjk_bqye);
		changeListen(qtfz_bqye);
	}

	private void changeListen(final EditText text) {
		text.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Runs on every keystroke and also when setValue fills a field. Either way the
				// totals become stale, so both branches clear the flag and only an invalid format
				// adds a warning.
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

	private void initData() {
		caiwjbModel = new CaiWJBModel();
		zbModel = new DcZbModel();
	}

	/**
	 * 只读状态：隐藏按钮并禁用输入
	 */
	private void initEnable() {
		// Hiding both buttons is what blocks calculation and saving. Only the eight inputs are
		// disabled here; the total fields are left as they are.
		zancun.setVisibility(View.INVISIBLE);
		zdys.setVisibility(View.INVISIBLE);
		ldzc_yhck_bqye.setEnabled(false);
		ldzc_yszkje_bqye.setEnabled(false);
		ldzc_ch_bqye.setEnabled(false);
		gdzc_dc_bqye.setEnabled(false);
		gdzc_bdc_bqye.setEnabled(false);
		ldfz_yhjk_bqye.setEnabled(false);
		ldfz_qzbhjk_bqye.setEnabled(false);
		qtfz_bqye.setEnabled(false);

	}

	public void initQuery() {
		// Re-binds the handler before each request because the logic object is shared and may hold
		// another handler. The progress dialog is shown before the call.
		caiWJBBZFragmentLogic.setData(fHandler);
		showProcessDialog(dismiss);
		caiWJBBZFragmentLogic.queryInfo(CreditserviceApp.http,
				CreditLoandueStartActivity.DCB_ZB_ID);
	}

	/**
	 * Passed to showProcessDialog. Dismissing the dialog triggers no further action.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {

		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zancun:
			if (check()) {
				// Saving is refused until a calculation has run since the last edit. After
				// zancun() the flag is cleared whatever the server answers, so another save needs
				// another calculation.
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
				try {
					// check() validates only four inputs. A malformed value in another input makes
					// Double.parseDouble throw inside zdys(). That exception lands here after some
					// totals may already have been written.
					initGet();
				} catch (NumberFormatException e) {
					ysFlg = 0;
					showToast("填写金额格式不正确，请检查正确后再运算");
				}
			}
			break;

		default:
			break;
		}
	}

	private void initGet() {
		ldzc_yhck_bqye_str = ldzc_yhck_bqye.getText().toString().trim();
		ldzc_yszkje_bqye_str = ldzc_yszkje_bqye.getText().toString().trim();
		ldzc_ch_bqye_str = ldzc_ch_bqye.getText().toString().trim();
		ldzc_hj_bqye_str = ldzc_hj_bqye.getText().toString().trim();
		gdzc_dc_bqye_str = gdzc_dc_bqye.getText().toString().trim();
		gdzc_bdc_bqye_str = gdzc_bdc_bqye.getText().toString().trim();
		gdzc_hj_bqye_str = gdzc_hj_bqye.getText().toString().trim();
		zchj_bqye_str = zchj_bqye.getText().toString().trim();
		ldfz_yhjk_bqye_str = ldfz_yhjk_bqye.getText().toString().trim();
		ldfz_qzbhjk_bqye_str = ldfz_qzbhjk_bqye.getText().toString().trim();
		qtfz_bqye_str = qtfz_bqye.getText().toString().trim();
		fzhj_bqye_str = fzhj_bqye.getText().toString().trim();
		syzqyhj_str = syzqyhj.getText().toString().trim();

		zdys();
	}

	/**
	 * Example: deposits 100, receivables 50, inventory empty gives current assets 150.0. Movable
	 * 20 and immovable empty gives fixed assets 20.0 and total assets 170.0. Bank loans 80 and
	 * other liabilities 10 give liabilities 90.0 and equity 80.0. The amount borrowed from this
	 * bank is not added, since it is part of bank loans.
	 */
	private void zdys() {
		ldzc_hj_bqye.setText(toDouble(ldzc_yhck_bqye_str)
				+ toDouble(ldzc_yszkje_bqye_str)
				+ toDouble(ldzc_ch_bqye_str) + "");
		// Each total is read back from its field, so the snapshot holds exactly the text shown.
		// That text is Double.toString output, such as "150.0", and it feeds the next total.
		ldzc_hj_bqye_str = ldzc_hj_bqye.getText().toString().trim();

		gdzc_hj_bqye.setText(toDouble(gdzc_dc_bqye_str)
				+ toDouble(gdzc_bdc_bqye_str) + "");
		gdzc_hj_bqye_str = gdzc_hj_bqye.getText().toString().trim();

		zchj_bqye.setText(toDouble(ldzc_hj_bqye_str)
				+ toDouble(gdzc_hj_bqye_str) + "");
		zchj_bqye_str = zchj_bqye.getText().toString().trim();

		fzhj_bqye.setText(toDouble(ldfz_yhjk_bqye_str)
				+ toDouble(qtfz_bqye_str) + "");
		fzhj_bqye_str = fzhj_bqye.getText().toString().trim();

		syzqyhj.setText(toDouble(zchj_bqye_str) - toDouble(fzhj_bqye_str) + "");
		syzqyhj_str = syzqyhj.getText().toString().trim();

		// Set only after all five totals succeed; an exception above leaves this line unreached.
		ysFlg = 1;
	}

	private void zancun() {
		JSONObject parameter = new JSONObject();
		try {
			parameter.put("DCB_ZB_ID", CreditLoandueStartActivity.DCB_ZB_ID);
			// caiwjbModel is replaced by setValue with whatever the query returned, which may be
			// null. In that case the record identity fields are sent as empty strings.
			if (caiwjbModel == null) {
				parameter.put("ID", "");
				parameter.put("CW_CARD_ID", "");
				parameter.put("CW_XM", "");
				parameter.put("VERSION", "");
			} else {
				parameter.put("ID", caiwjbModel.getID());
				parameter.put("CW_CARD_ID", caiwjbModel.getCW_CARD_ID());
				parameter.put("CW_XM", caiwjbModel.getCW_XM());
				parameter.put("VERSION", caiwjbModel.getVERSION());
			}
			parameter.put("CW_LDZC_BQ_YHCK", ldzc_yhck_bqye_str);// 流动资产/银行存款本期余额
			parameter.put("CW_LDZC_BQ_YSZKJE", ldzc_yszkje_bqye_str);// 流动资产/应收账款金额本期余额
			parameter.put("CW_LDZC_BQ_CH", ldzc_ch_bqye_str);// 流动资产/存货本期余额
			parameter.put("CW_LDZC_BQ_LDZCHJ", ldzc_hj_bqye_str);// 流动资产/流动资产合计本期余额
			parameter.put("CW_GDZC_BQ_DC", gdzc_dc_bqye_str);// 固定资产/动产本期余额
			parameter.put("CW_GDZC_BQ_BDC", gdzc_bdc_bqye_str);// 固定资产/不动产本期余额
			parameter.put("CW_GDZC_BQ_GDZCHJ", gdzc_hj_bqye_str);// 固定资产合计本期余额
			parameter.put("CW_ZCHJ_BQ", zchj_bqye_str);// 资产合计本期余额
			parameter.put("CW_LDFZ_BQ_YHJK", ldfz_yhjk_bqye_str);// 流动负债/银行借款本期余额
			parameter.put("CW_LDFZ_BQ_BHJK", ldfz_qzbhjk_bqye_str);// 流动负债/其中本行借款本期余额
			parameter.put("CW_QTFZ_BQ", qtfz_bqye_str);// 其他负债本期余额
			parameter.put("CW_FZHJ_BQ", fzhj_bqye_str);// 负债合计本期余额
			parameter.put("CW_SYZQYHJ_BQ", syzqyhj_str);// 所有者(股东)权益本期余额

			// Handler and progress dialog are set up before the request. A JSONException skips
			// both and only prints the stack trace.
			caiWJBBZFragmentLogic.setData(fHandler);
			showProcessDialog(dismiss);
			caiWJBBZFragmentLogic.saveInfo(CreditserviceApp.http, parameter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private boolean check() {
		// Returns true only when bank deposits, bank loans, loans from this bank and other
		// liabilities are all non-empty and pass checkFormat. The first failing rule shows its own
		// message.
		boolean flag = false;
		String ldzcyhck_str = ldzc_yhck_bqye.getText().toString().trim();
		String ldfzyhjkbqye_str = ldfz_yhjk_bqye.getText().toString().trim();
		String ldfzqzbhjkbqye_str = ldfz_qzbhjk_bqye.getText().toString()
				.trim();
		String qtfzbqye_str = qtfz_bqye.getText().toString().trim();
		if (StringUtils.isEmpty(ldzcyhck_str)) {
			showToast("银行存款 不能为空");
		} else if (StringUtils.isEmpty(ldfzyhjkbqye_str)) {
			showToast("银行总贷款 不能为空");
		} else if (StringUtils.isEmpty(ldfzqzbhjkbqye_str)) {
			showToast("其中本行贷款 不能为空");
		} else if (StringUtils.isEmpty(qtfzbqye_str)) {
			showToast("其他借款 不能为空");
		} else if (StringUtils.checkFormat(ldzcyhck_str)
				&& StringUtils.checkFormat(ldfzyhjkbqye_str)
				&& StringUtils.checkFormat(ldfzqzbhjkbqye_str)
				&& StringUtils.checkFormat(qtfzbqye_str)) {
			flag = true;
		} else {
			showToast("填写金额格式不正确，请检查正确后再保存");
		}
		return flag;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.SXDC_BZ_CWJB_QUERY:
			// arg1 == 1 marks a successful query whose obj is the result map. Any other value
			// means obj holds an error message.
			if (msg.arg1 == 1) {
				Map<String, Object> loanDueMap = new HashMap<String, Object>();
				loanDueMap = (Map<String, Object>) msg.obj;
				setValue(loanDueMap);
			} else {
				showToast(msg.obj.toString());
			}
			break;
		case RequestId.SXDC_BZ_CWJB_SAVE:
			if (msg.obj != null) {
				showToast(msg.obj.toString());
			}
			// Reloads after every save reply, successful or not, so the form and caiwjbModel
			// reflect the server's current record.
			initQuery();
			break;
		default:
			break;
		}
		super.handleMsg(msg);
	}

	private void setValue(Map<String, Object> loanDueMap) {
		caiwjbModel = new CaiWJBModel();
		zbModel = new DcZbModel();
		// The record comes from key "paraMap" and the header model from "zbMap". If "paraMap" is
		// missing, the form keeps its text while later saves send empty identity fields.
		zbModel = (DcZbModel) loanDueMap.get("zbMap");
		caiwjbModel = (CaiWJBModel) loanDueMap.get("paraMap");
		if (caiwjbModel != null) {
			ldzc_yhck_bqye.setText(caiwjbModel.getLdzc_yhck_bqye());
			// Receivables and the three fixed-asset fields show "0" when empty; the other fields
			// are set as returned. Each setText on an input fires its watcher, which clears the
			// flag.
			ldzc_yszkje_bqye.setText(StringUtils.isEmpty(caiwjbModel
					.getLdzc_yszkje_bqye()) ? "0" : caiwjbModel
					.getLdzc_yszkje_bqye());
			ldzc_ch_bqye.setText(caiwjbModel.getLdzc_ch_bqye());
			ldzc_hj_bqye.setText(caiwjbModel.getLdzc_hj_bqye());
			gdzc_dc_bqye.setText(StringUtils.isEmpty(caiwjbModel
					.getGdzc_dc_bqye()) ? "0" : caiwjbModel.getGdzc_dc_bqye());
			gdzc_bdc_bqye.setText(StringUtils.isEmpty(caiwjbModel
					.getGdzc_bdc_bqye()) ? "0" : caiwjbModel
					.getGdzc_bdc_bqye());
			gdzc_hj_bqye.setText(StringUtils.isEmpty(caiwjbModel
					.getGdzc_hj_bqye()) ? "0" : caiwjbModel.getGdzc_hj_bqye());
			zchj_bqye.setText(caiwjbModel.getZchj_bqye());
			ldfz_yhjk_bqye.setText(caiwjbModel.getLdfz_yhjk_bqye());
			ldfz_qzbhjk_bqye.setText(caiwjbModel.getLdfz_qzbhjk_bqye());
			qtfz_bqye.setText(caiwjbModel.getQtfz_bqye());
			fzhj_bqye.setText(caiwjbModel.getFzhj_bqye());
			syzqyhj.setText(caiwjbModel.getSyzqyhj());
		}
	}

	// 将数字字符串转换成double，空串为0
	private double toDouble(String str) {
		double dd = 0.0;
		if (!StringUtils.isEmpty(str)) {
			dd = Double.parseDouble(str);
			if (dd == 0.0) {
				dd = 0.00;
			}
			if (dd == 0.00) {
				dd = 0;
			}
		}
		return dd;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
