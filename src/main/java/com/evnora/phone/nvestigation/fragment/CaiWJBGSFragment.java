/*
 * Shows an editable balance-sheet form, works out its totals and ratios on request, and saves them
 * as JSON through CaiWJBGSFragmentLogic. Clicking zdys snapshots every field into the matching
 * *_str field and then overwrites the computed fields. Clicking zancun posts those snapshots, but
 * only when ysFlg says a computation has run since the last edit. Query and save results come back
 * through fHandler into handleMsg; a completed save always triggers a fresh query, whose result
 * setValue loads into the form.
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
import com.evnora.phone.nvestigation.activity.CreditLoandueGSMainActivity;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.logic.CaiWJBGSFragmentLogic;
import com.evnora.phone.nvestigation.model.CaiWJBModel;
import com.evnora.phone.nvestigation.model.DcZbModel;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.fragment.SuperFragment;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class CaiWJBGSFragment extends SuperFragment{
	private Activity mActivity;

	/**
	 * zancun saves and zdys computes; both are hidden in read-only mode.
	 */
	private Button zancun, zdys;
	//流动资产   本期余额
	private EditText ldzc_xj_bqye, ldzc_yhck_bqye, ldzc_yszkje_bqye,ldzc_yfzk_bqye,ldzc_ch_bqye,ldzc_dqtz_bqye,ldzc_hj_bqye;
	//固定资产、长期投资、资产合计   本期余额
	private EditText gdzc_dc_bqye, gdzc_bdc_bqye, gdzc_hj_bqye, cqtz_bqye, zchj_bqye;
	//流动负债	本期余额
	private EditText ldfz_yhjk_bqye,ldfz_qzbhjk_bqye,ldfz_shjz_bqye,ldfz_yfzk_bqye,ldfz_yszk_bqye,ldfz_qtyfk_bqye,ldfz_hj_bqye;
	//长期负债、其他负债、负债合计、所有者权益合计	本期余额
	private EditText cqfz_bqye, qtfz_bqye, fzhj_bqye, syzqyhj, dhzcfzl;
	//财务比率分析 资产负债率  流动比率   速动比率
	private EditText cwblfx_zcfzl,cwblfx_ldbl,cwblfx_sdbl;

	// 流动资产
	private String ldzc_xj_bqye_str, ldzc_yhck_bqye_str, ldzc_yszkje_bqye_str,ldzc_yfzk_bqye_str;
	/**
	 * The *_str fields are snapshots taken by initGet and updated by zdys; zancun sends these
	 * snapshots, not the current text of the fields.
	 */
	private String ldzc_ch_bqye_str, ldzc_dqtz_bqye_str,ldzc_hj_bqye_str;
	// 固定资产
	private String gdzc_dc_bqye_str, gdzc_bdc_bqye_str, gdzc_hj_bqye_str, cqtz_bqye_str, zchj_bqye_str;
	// 流动负债
	private String ldfz_yhjk_bqye_str,ldfz_qzbhjk_bqye_str;
	private String ldfz_shjz_bqye_str, ldfz_yfzk_bqye_str, ldfz_yszk_bqye_str,ldfz_qtyfk_bqye_str,ldfz_hj_bqye_str;
	// 负债
	private String cqfz_bqye_str, qtfz_bqye_str, fzhj_bqye_str, syzqyhj_str, dhzcfzl_str;
	// 财务比率
	private String cwblfx_zcfzl_str,cwblfx_ldbl_str,cwblfx_sdbl_str;


	/**
	 * Carries ID, CW_CARD_ID, CW_XM and VERSION into the save request; setValue replaces it with
	 * the queried record, which may be null.
	 */
	private CaiWJBModel caiwjbModel;
	private DcZbModel zbModel;

	/**
	 * Stays null when CaiWJBGSFragmentLogic.getInstance() returns null in initView, yet initQuery
	 * and zancun call it directly.
	 */
	public CaiWJBGSFragmentLogic caiWJBGSFragmentLogic;

	/**
	 * Any edit resets this to 0, and zancun refuses to save while it
	 * is 0. So the totals must be computed again after the last edit.
	 */
	private int ysFlg = 0;// 有没有点击运算 0 未运算 ； 1 点击了运算。

	@Override
	public void onAttach(Activity activity) {
		mActivity=activity;
		super.onAttach(activity);
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The order below matters: listeners are attached before any value is loaded, and the
		// read-only switch runs before initValue.
		View view = inflater.inflate(R.layout.sxdc_caiwjb_gs_main, container,false);

		initView(view);
		initListenter();
		ysFlg = 0;

		initData();

		// Read-only mode applies when DC_STATUS parses to an integer above 3 or FLAG is "1".
		// initValue still runs afterwards, so its four fields are disabled in both modes.
		if (Integer.parseInt(CreditLoandueGSMainActivity.zbModel.getDC_STATUS())>3 ||CreditLoandueStartActivity.FLAG.equals("1")) {
			initEnable();
		}

		initValue();

		return view;
	}


	private void initView(View view) {
		zancun = (Button) view.findViewById(R.id.zancun);
		zdys = (Button) view.findViewById(R.id.zdys);

		ldzc_xj_bqye = (EditText) view.findViewById(R.id.ldzc_xj_bqye);
		ldzc_yhck_bqye = (EditText) view.findViewById(R.id.ldzc_yhck_bqye);
		ldzc_yszkje_bqye = (EditText) view.findViewById(R.id.ldzc_yszkje_bqye);
		ldzc_yfzk_bqye = (EditText) view.findViewById(R.id.ldzc_yfzk_bqye);
		ldzc_ch_bqye = (EditText) view.findViewById(R.id.ldzc_ch_bqye);
		ldzc_dqtz_bqye = (EditText) view.findViewById(R.id.ldzc_dqtz_bqye);
		ldzc_hj_bqye = (EditText) view.findViewById(R.id.ldzc_hj_bqye);

		gdzc_dc_bqye = (EditText) view.findViewById(R.id.gdzc_dc_bqye);
		gdzc_bdc_bqye = (EditText) view.findViewById(R.id.gdzc_bdc_bqye);
		gdzc_hj_bqye = (EditText) view.findViewById(R.id.gdzc_hj_bqye);
		cqtz_bqye = (EditText) view.findViewById(R.id.cqtz_bqye);
		zchj_bqye = (EditText) view.findViewById(R.id.zchj_bqye);

		ldfz_yhjk_bqye = (EditText) view.findViewById(R.id.ldfz_yhjk_bqye);
		ldfz_qzbhjk_bqye = (EditText) view.findViewById(R.id.ldfz_qzbhjk_bqye);

		ldfz_shjz_bqye = (EditText) view.findViewById(R.id.ldfz_shjz_bqye);
		ldfz_yfzk_bqye = (EditText) view.findViewById(R.id.ldfz_yfzk_bqye);
		ldfz_yszk_bqye = (EditText) view.findViewById(R.id.ldfz_yszk_bqye);
		ldfz_qtyfk_bqye = (EditText) view.findViewById(R.id.ldfz_qtyfk_bqye);
		ldfz_hj_bqye = (EditText) view.findViewById(R.id.ldfz_hj_bqye);

		cqfz_bqye = (EditText) view.findViewById(R.id.cqfz_bqye);
		qtfz_bqye = (EditText) view.findViewById(R.id.qtfz_bqye);
		fzhj_bqye = (EditText) view.findViewById(R.id.fzhj_bqye);
		syzqyhj = (EditText) view.findViewById(R.id.syzqyhj);
		dhzcfzl = (EditText) view.findViewById(R.id.dhzcfzl);

		cwblfx_zcfzl = (EditText) view.findViewById(R.id.cwblfx_zcfzl);
		cwblfx_ldbl = (EditText) view.findViewById(R.id.cwblfx_ldbl);
		cwblfx_sdbl = (EditText) view.findViewById(R.id.cwblfx_sdbl);

		// The handler is registered here and registered again before each query and save, so
		// replies reach this fragment's handleMsg.
		if (CaiWJBGSFragmentLogic.getInstance() != null) {
			caiWJBGSFragmentLogic = CaiWJBGSFragmentLogic.getInstance();
			caiWJBGSFragmentLogic.setData(fHandler);
		}

	}

	private void initListenter() {
		zancun.setOnClickListener(this);
		zdys.setOnClickListener(this);

		// Only the seventeen fields typed by hand get watchers. Computed fields have none, so
		// setText in zdys never resets ysFlg.
		changeListen(ldzc_xj_bqye);
		changeListen(ldzc_yhck_bqye);
		changeListen(ldzc_yszkje_bqye);
		changeListen(ldzc_yfzk_bqye);
		changeListen(ldzc_ch_bqye);
		changeListen(ldzc_dqtz_bqye);

		changeListen(gdzc_dc_bqye);
		changeListen(gdzc_bdc_bqye);
		changeListen(cqtz_bqye);

		changeListen(ldfz_yhjk_bqye);
		changeListen(ldfz_qzbhjk_bqye);
		changeListen(ldfz_shjz_bqye);
		changeListen(ldfz_yfzk_bqye);
		changeListen(ldfz_yszk_bqye);
		changeListen(ldfz_qtyfk_bqye);

		changeListen(cqfz_bqye);
		changeListen(qtfz_bqye);

	}

	private void changeListen(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				String dz = editText.getText().toString().trim();
				// Runs on every keystroke, so a half-typed value can raise the toast. Both
				// branches clear ysFlg; only bad text adds the message.
				if (StringUtils.checkFormat(dz)) { // 格式正确
					ysFlg = 0;
				} else {
					ysFlg = 0;
					showToast("格式不正确，请重新填写");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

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

	private void initEnable() {
		// Hides the buttons and locks every hand-typed field, leaving the form display-only.
		zancun.setVisibility(View.INVISIBLE);
		zdys.setVisibility(View.INVISIBLE);

		ldzc_xj_bqye.setEnabled(false);
		ldzc_yhck_bqye.setEnabled(false);
		ldzc_yszkje_bqye.setEnabled(false);
		ldzc_yfzk_bqye.setEnabled(false);
		ldzc_ch_bqye.setEnabled(false);
		ldzc_dqtz_bqye.setEnabled(false);
		gdzc_dc_bqye.setEnabled(false);
		gdzc_bdc_bqye.setEnabled(false);
		cqtz_bqye.setEnabled(false);

		ldfz_yhjk_bqye.setEnabled(false);
		ldfz_qzbhjk_bqye.setEnabled(false);
		ldfz_shjz_bqye.setEnabled(false);
		ldfz_yfzk_bqye.setEnabled(false);
		ldfz_yszk_bqye.setEnabled(false);
		ldfz_qtyfk_bqye.setEnabled(false);

		cqfz_bqye.setEnabled(false);
		qtfz_bqye.setEnabled(false);

	}

	private void initValue(){

		//自动带值，不可输入

		ldzc_yszkje_bqye.setEnabled(false);
		// These four stay disabled even in edit mode; setValue fills them and puts "0" in when the
		// record has no value.
		ldzc_ch_bqye.setEnabled(false);
		gdzc_dc_bqye.setEnabled(false);
		gdzc_bdc_bqye.setEnabled(false);
	}

	public void initQuery() {
		// The reply arrives as SXDC_GS_CWJB_QUERY in handleMsg. Nothing in onCreateView calls
		// this, so the form loads only when this method is called, including after each save.
		caiWJBGSFragmentLogic.setData(fHandler);
		showProcessDialog(dismiss);
		caiWJBGSFragmentLogic.queryInfo(CreditserviceApp.http,
				CreditLoandueStartActivity.DCB_ZB_ID);

	}

	/**
	 * Passed to showProcessDialog; closing the dialog triggers no action.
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
			// check() runs before the ysFlg test, so empty or badly formatted required fields are
			// reported even before any computation.
			if (check()) { // 数据检查

				if (ysFlg == 0) {
					showToast("请先点击 自动运算 后再暂存");// 防止未运算点击暂存--
					return;
				}
				zancun();
				// Clearing ysFlg after each save means the next save needs another zdys click,
				// even when nothing was edited.
				ysFlg = 0;

			}
			break;
		case R.id.zdys:
			if (check()) {
				try {
					// check() validates only seven required fields. Any other field that
					// Double.parseDouble rejects surfaces here as NumberFormatException. Totals
					// written before the failure stay on screen, while ysFlg stays 0.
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
		// Reads every field, including the computed ones, so zancun still has values if zdys stops
		// partway through.
		ldzc_xj_bqye_str = ldzc_xj_bqye.getText().toString().trim();
		ldzc_yhck_bqye_str = ldzc_yhck_bqye.getText().toString().trim();
		ldzc_yszkje_bqye_str = ldzc_yszkje_bqye.getText().toString().trim();
		ldzc_yfzk_bqye_str = ldzc_yfzk_bqye.getText().toString().trim();
		ldzc_ch_bqye_str = ldzc_ch_bqye.getText().toString().trim();
		ldzc_dqtz_bqye_str = ldzc_dqtz_bqye.getText().toString().trim();
		ldzc_hj_bqye_str = ldzc_hj_bqye.getText().toString().trim();

		gdzc_dc_bqye_str = gdzc_dc_bqye.getText().toString().trim();
		gdzc_bdc_bqye_str = gdzc_bdc_bqye.getText().toString().trim();
		gdzc_hj_bqye_str = gdzc_hj_bqye.getText().toString().trim();
		cqtz_bqye_str = cqtz_bqye.getText().toString().trim();
		zchj_bqye_str = zchj_bqye.getText().toString().trim();

		ldfz_yhjk_bqye_str = ldfz_yhjk_bqye.getText().toString().trim();
		ldfz_qzbhjk_bqye_str = ldfz_qzbhjk_bqye.getText().toString().trim();
		ldfz_shjz_bqye_str = ldfz_shjz_bqye.getText().toString().trim();
		ldfz_yfzk_bqye_str = ldfz_yfzk_bqye.getText().toString().trim();
		ldfz_yszk_bqye_str = ldfz_yszk_bqye.getText().toString().trim();
		ldfz_qtyfk_bqye_str = ldfz_qtyfk_bqye.getText().toString().trim();
		ldfz_hj_bqye_str = ldfz_hj_bqye.getText().toString().trim();

		cqfz_bqye_str = cqfz_bqye.getText().toString().trim();
		qtfz_bqye_str = qtfz_bqye.getText().toString().trim();
		fzhj_bqye_str = fzhj_bqye.getText().toString().trim();
		syzqyhj_str = syzqyhj.getText().toString().trim();
		dhzcfzl_str = dhzcfzl.getText().toString().trim();

		cwblfx_zcfzl_str = cwblfx_zcfzl.getText().toString().trim();
		cwblfx_ldbl_str = cwblfx_ldbl.getText().toString().trim();
		cwblfx_sdbl_str = cwblfx_sdbl.getText().toString().trim();
		zdys();

	}

	/**
	 * Writes each total into its field and re-reads it, so later sums use the printed form.
	 * Example: xj empty, yhck "100", yszkje "0", yfzk "20.5", ch "30", dqtz empty gives 150.5 and
	 * shows "150.5"; an integer sum shows as "150.0".
	 */
	private void zdys() {// 自动运算
		// 流动资产
		ldzc_hj_bqye.setText(new StringBuilder().append(
				toDouble(ldzc_xj_bqye_str) + toDouble(ldzc_yhck_bqye_str)
						+ toDouble(ldzc_yszkje_bqye_str) + toDouble(ldzc_yfzk_bqye_str)
						+ toDouble(ldzc_ch_bqye_str)+ toDouble(ldzc_dqtz_bqye_str)).toString());

		ldzc_hj_bqye_str = ldzc_hj_bqye.getText().toString().trim();

		// 固定资产
		gdzc_hj_bqye.setText(new StringBuilder()
				.append(toDouble(gdzc_dc_bqye_str) + toDouble(gdzc_bdc_bqye_str))
				.toString());

		// The fixed-asset total adds only gdzc_dc_bqye and gdzc_bdc_bqye; cqtz_bqye joins only the
		// overall asset total that follows.
		gdzc_hj_bqye_str = gdzc_hj_bqye.getText().toString().trim();

		// 期末资产合计
		zchj_bqye.setText(new StringBuilder().append(
				toDouble(ldzc_hj_bqye_str) + toDouble(gdzc_hj_bqye_str)
						+ toDouble(cqtz_bqye_str)).toString());

		zchj_bqye_str = zchj_bqye.getText().toString().trim();

		// 流动负债
		ldfz_hj_bqye.setText(new StringBuilder().append(
				toDouble(ldfz_yhjk_bqye_str)
						+ toDouble(ldfz_shjz_bqye_str)
						+ toDouble(ldfz_yfzk_bqye_str)
						+ toDouble(ldfz_yszk_bqye_str)
						+ toDouble(ldfz_qtyfk_bqye_str)).toString());

		// The current-liability sum above leaves out ldfz_qzbhjk_bqye, so that field affects the
		// save payload but no total.
		ldfz_hj_bqye_str = ldfz_hj_bqye.getText().toString().trim();

		// 负债合计
		fzhj_bqye.setText(new StringBuilder().append(
				toDouble(ldfz_hj_bqye_str)
						+ toDouble(cqfz_bqye_str)
						+ toDouble(qtfz_bqye_str)).toString());

		fzhj_bqye_str = fzhj_bqye.getText().toString().trim();

		// 所有者权益合计
		//公式		syzqyhj=zchj-fzhj
		syzqyhj.setText(new StringBuilder().append(
				toDouble(zchj_bqye_str) - toDouble(fzhj_bqye_str))
				.toString());
		// Owner's equity is assets minus liabilities; for example, 240 - 60 gives "180.0", and it
		// goes negative when liabilities exceed assets.
		syzqyhj_str = syzqyhj.getText().toString().trim();

		// dhzcfzl is never computed; it is only re-read so the save sends whatever text the field
		// holds.
		dhzcfzl_str = dhzcfzl.getText().toString().trim();

		//公式:财务比率分析（期末金额）资产负债率=负债合计/资产合计（期末金额）    结果为百分比 保留两位小数
		double fzl = 0;
		// A zero asset total makes the ratio 0 instead of dividing by zero.
		if(toDouble(zchj_bqye_str) == 0){
			fzl = 0;
		}else{
			// Example: liabilities 60 and assets 240 give 60/240*100 = 25, shown as "25.00".
			fzl = toDouble(fzhj_bqye_str)/toDouble(zchj_bqye_str)*100;
		}
		// BigDecimal(double) keeps the full binary value; setScale(2, HALF_UP) then rounds it to
		// two decimals for display.
		cwblfx_zcfzl.setText(new StringBuilder().append(new BigDecimal(fzl).setScale(2,BigDecimal.ROUND_HALF_UP)).toString());
		cwblfx_zcfzl_str = cwblfx_zcfzl.getText().toString().trim();

		//流动比率=流动资产/流动负债  结果为百分比 保留两位小数
		double ldbl = 0;
		// If the current liabilities sum is 0, the ratio is shown as "0.00".
		if(toDouble(ldfz_hj_bqye_str) == 0){
			ldbl = 0;
		}else{
			// Example: current assets 150.5 over current liabilities 50 gives 301, shown as
			// "301.00".
			ldbl = toDouble(ldzc_hj_bqye_str)/toDouble(ldfz_hj_bqye_str)*100;
		}
		cwblfx_ldbl.setText(new StringBuilder().append(new BigDecimal(ldbl).setScale(2,BigDecimal.ROUND_HALF_UP)).toString());
		cwblfx_ldbl_str = cwblfx_ldbl.getText().toString().trim();

		//速动比率=(流动资产-存货)/流动负债   结果为百分比 保留两位小数
		double sdbl = 0;
		if(toDouble(ldfz_hj_bqye_str) == 0){
			sdbl = 0;
		}else{
			// Subtracts the ch amount from current assets before dividing: (150.5 - 30)/50*100 =
			// 241, shown as "241.00".
			sdbl = (toDouble(ldzc_hj_bqye_str) - toDouble(ldzc_ch_bqye_str))/toDouble(ldfz_hj_bqye_str)*100;
		}
		cwblfx_sdbl.setText(new StringBuilder().append(new BigDecimal(sdbl).setScale(2,BigDecimal.ROUND_HALF_UP)).toString());
		cwblfx_sdbl_str = cwblfx_sdbl.getText().toString().trim();

		// Set only after every field is written, so an exception earlier in this method leaves
		// ysFlg at 0.
		ysFlg = 1;
	}

	private void zancun() {
		JSONObject json = new JSONObject();
		try {
			// DCB_ZB_ID is sent as-is whether or not a record was loaded.
			json.put("DCB_ZB_ID", CreditLoandueStartActivity.DCB_ZB_ID);
			if (caiwjbModel == null) {
				// With no loaded record, blank identity values are sent.
				json.put("ID", "");
				json.put("CW_CARD_ID", "");
				json.put("CW_XM", "");
				json.put("VERSION", "");
			} else {
				json.put("ID", caiwjbModel.getID());
				json.put("CW_CARD_ID", caiwjbModel.getCW_CARD_ID());
				json.put("CW_XM", caiwjbModel.getCW_XM());
				json.put("VERSION", caiwjbModel.getVERSION());
			}

			// 流动资产
			json.put("CW_LDZC_BQ_XJ", ldzc_xj_bqye_str);
			json.put("CW_LDZC_BQ_YHCK", ldzc_yhck_bqye_str);
			json.put("CW_LDZC_BQ_YSZKJE", ldzc_yszkje_bqye_str);
			json.put("CW_LDZC_BQ_YFZK", ldzc_yfzk_bqye_str);
			json.put("CW_LDZC_BQ_CH", ldzc_ch_bqye_str);
			json.put("CW_LDZC_BQ_DQTZ", ldzc_dqtz_bqye_str);
			json.put("CW_LDZC_BQ_LDZCHJ", ldzc_hj_bqye_str);

			// 固定资产
			json.put("CW_GDZC_BQ_DC", gdzc_dc_bqye_str);
			json.put("CW_GDZC_BQ_BDC", gdzc_bdc_bqye_str);
			json.put("CW_GDZC_BQ_GDZCHJ", gdzc_hj_bqye_str);

			// 长期投资
			json.put("CW_CQTZ_BQ", cqtz_bqye_str);

			// 资产合计
			json.put("CW_ZCHJ_BQ", zchj_bqye_str);

			// 流动负债
			json.put("CW_LDFZ_BQ_YHJK", ldfz_yhjk_bqye_str);
			// The JSON key here is CW_LDFZ_BQ_BHJK, which does not follow the field's name
			// pattern; it must match whatever saveInfo's receiver expects.
			json.put("CW_LDFZ_BQ_BHJK", ldfz_qzbhjk_bqye_str);
			json.put("CW_LDFZ_BQ_SHJZ", ldfz_shjz_bqye_str);
			json.put("CW_LDFZ_BQ_YFZK", ldfz_yfzk_bqye_str);
			json.put("CW_LDFZ_BQ_YSZK", ldfz_yszk_bqye_str);
			json.put("CW_LDFZ_BQ_QTYFK", ldfz_qtyfk_bqye_str);
			json.put("CW_LDFZ_BQ_LDFZHJ", ldfz_hj_bqye_str);

			// 长期负债
			json.put("CW_CQFZ_BQ", cqfz_bqye_str);

			// 其他负债
			json.put("CW_QTFZ_BQ", qtfz_bqye_str);

			// 负债合计
			json.put("CW_FZHJ_BQ", fzhj_bqye_str);

			// 所有者权益合计
			json.put("CW_SYZQYHJ_BQ", syzqyhj_str);

			json.put("CW_DHZCFZL_BQ", dhzcfzl_str);

			// 财务比率分析（期末金额）
			json.put("CW_CWBLFX_BQ_SDBL", cwblfx_sdbl_str);
			json.put("CW_CWBLFX_BQ_LDBL", cwblfx_ldbl_str);
			json.put("CW_CWBLFX_BQ_ZCFZL", cwblfx_zcfzl_str);

			// A JSONException skips these three calls, so no dialog is shown and no request is
			// sent; the error is only printed.
			caiWJBGSFragmentLogic.setData(fHandler);
			showProcessDialog(dismiss);
			caiWJBGSFragmentLogic.saveInfo(
					CreditserviceApp.http, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private boolean check() { // 保存校验

		String ldzcyhck_str = ldzc_yhck_bqye.getText().toString().trim();
		String ldzcyszkjebqye_str = ldzc_yszkje_bqye.getText().toString().trim();
		String ldzcchbqye_str = ldzc_ch_bqye.getText().toString().trim();
		String gdzcdcbqye_str = gdzc_dc_bqye.getText().toString().trim();
		String gdzcbdcbqye_str = gdzc_bdc_bqye.getText().toString().trim();
		
		String ldfzyhjkbqye_str = ldfz_yhjk_bqye.getText().toString().trim();
		String ldfzqzbhjkbqye_str = ldfz_qzbhjk_bqye.getText().toString().trim();
		
		// 校验必须输入的项是否输入
		if (StringUtils.isEmpty(ldzcyhck_str)) {
			showToast("请填写  流动资产 银行存款  本期余额");
			return false;
		}else if(StringUtils.isEmpty(ldzcyszkjebqye_str)){
			showToast("请填写  流动资产 应收账款净额 本期余额");
			return false;
		}else if(StringUtils.isEmpty(ldzcchbqye_str)){
			showToast("请填写  流动资产 存货 本期余额");
			return false;
		}else if(StringUtils.isEmpty(gdzcdcbqye_str)){
			showToast("请填写  固定资产 动产 本期余额");
			return false;
		}else if(StringUtils.isEmpty(gdzcbdcbqye_str)){
			showToast("请填写  固定资产 不动产 本期余额");
			return false;
		}else if(StringUtils.isEmpty(ldfzyhjkbqye_str)){
			showToast("请填写  流动负债 银行借款 本期余额");
			return false;
		}else if(StringUtils.isEmpty(ldfzqzbhjkbqye_str)){
			showToast("请填写 流动负债 其中银行借款 本期余额");
			return false;
		}

		// Runs only once all seven are non-empty; a single message covers a format failure in any
		// of them.
		if (!StringUtils.checkFormat(ldzcyhck_str)
				|| !StringUtils.checkFormat(ldzcyszkjebqye_str)
				|| !StringUtils.checkFormat(ldzcchbqye_str)
				|| !StringUtils.checkFormat(gdzcdcbqye_str)
				|| !StringUtils.checkFormat(gdzcbdcbqye_str)
				|| !StringUtils.checkFormat(ldfzyhjkbqye_str)
				|| !StringUtils.checkFormat(ldfzqzbhjkbqye_str)) {
			showToast("填写金额格式不正确，请检查正确后再保存");
			return false;
		} else {
			return true;
		}
	
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		// arg1 == 1 marks success, with msg.obj holding a map keyed "zbMap" and "paraMap";
		// otherwise msg.obj carries the message text.
		case RequestId.SXDC_GS_CWJB_QUERY:
			// 查询返回
			if (msg.arg1 == 1) {
				Map<String, Object> dataMap = new HashMap<String, Object>();

				dataMap = (Map<String, Object>) msg.obj;
				setValue(dataMap);
			} else {
				showToast(msg.obj.toString());
			}
			break;
		case RequestId.SXDC_GS_CWJB_SAVE:
			// 保存返回
			showToast(msg.obj.toString());
			initQuery();
			break;
		default:
			break;
		}

		// Runs after every message, handled or not.
		super.handleMsg(msg);
	}

	private void setValue(Map<String, Object> dataMap) {
		// These new instances are overwritten at once by the map values, so a missing key leaves
		// the field null.
		caiwjbModel = new CaiWJBModel();
		zbModel = new DcZbModel();

		zbModel = (DcZbModel) dataMap.get("zbMap");
		caiwjbModel = (CaiWJBModel) dataMap.get("paraMap");
		if (caiwjbModel != null) {

			// setText on a watched field fires its watcher, so loading a record resets ysFlg to 0
			// and requires a fresh zdys before saving.
			ldzc_xj_bqye.setText(caiwjbModel.getLdzc_xj_bqye());
			ldzc_yhck_bqye.setText(caiwjbModel.getLdzc_yhck_bqye());
			ldzc_yszkje_bqye.setText(StringUtils.isEmpty(caiwjbModel.getLdzc_yszkje_bqye())?"0":caiwjbModel.getLdzc_yszkje_bqye());
			ldzc_yfzk_bqye.setText(caiwjbModel.getLdzc_yfzk_bqye());
			ldzc_ch_bqye.setText(StringUtils.isEmpty(caiwjbModel.getLdzc_ch_bqye())?"0":caiwjbModel.getLdzc_ch_bqye());
			ldzc_dqtz_bqye.setText(caiwjbModel.getLdzc_dqtz_bqye());
			ldzc_hj_bqye.setText(caiwjbModel.getLdzc_hj_bqye());

			gdzc_dc_bqye.setText(StringUtils.isEmpty(caiwjbModel.getGdzc_dc_bqye())?"0":caiwjbModel.getGdzc_dc_bqye());
			gdzc_bdc_bqye.setText(StringUtils.isEmpty(caiwjbModel.getGdzc_bdc_bqye())?"0":caiwjbModel.getGdzc_bdc_bqye());
			gdzc_hj_bqye.setText(StringUtils.isEmpty(caiwjbModel.getGdzc_hj_bqye())?"0":caiwjbModel.getGdzc_hj_bqye());
			cqtz_bqye.setText(caiwjbModel.getCqtz_bqye());
			zchj_bqye.setText(caiwjbModel.getZchj_bqye());

			ldfz_yhjk_bqye.setText(caiwjbModel.getLdfz_yhjk_bqye());
			ldfz_qzbhjk_bqye.setText(caiwjbModel.getLdfz_qzbhjk_bqye());
			ldfz_shjz_bqye.setText(caiwjbModel.getLdfz_shjz_bqye());
			ldfz_yfzk_bqye.setText(caiwjbModel.getLdfz_yfzk_bqye());
			ldfz_yszk_bqye.setText(caiwjbModel.getLdfz_yszk_bqye());
			ldfz_qtyfk_bqye.setText(caiwjbModel.getLdfz_qtyfk_bqye());
			ldfz_hj_bqye.setText(caiwjbModel.getLdfz_hj_bqye());

			cqfz_bqye.setText(caiwjbModel.getCqfz_bqye());
			qtfz_bqye.setText(caiwjbModel.getQtfz_bqye());
			fzhj_bqye.setText(caiwjbModel.getFzhj_bqye());
			syzqyhj.setText(caiwjbModel.getSyzqyhj());
			dhzcfzl.setText(caiwjbModel.getDhzcfzl());

			cwblfx_zcfzl.setText(caiwjbModel.getCwblfx_zcfzl());
			cwblfx_ldbl.setText(caiwjbModel.getCwblfx_ldbl());
			cwblfx_sdbl.setText(caiwjbModel.getCwblfx_sdbl());

		}
	}

	/**
	 * Empty text gives 0; anything else goes to Double.parseDouble, whose NumberFormatException
	 * reaches onClick.
	 */
	private double toDouble(String str) {
		double sz = 0;
		if (!StringUtils.isEmpty(str)) {
			sz = Double.parseDouble(str);
		} else {
			sz = 0;
		}

		// The comparison also matches -0.0, so a parsed "-0" comes back as positive zero.
		if (sz == 0) {
			sz = 0;
		}
		if (sz == 0) {
			sz = 0;
		}
		return sz;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// Nothing is reloaded on resume; the form refreshes only through initQuery.
		super.onResume();  
	}
}
