/*
 * Shows a financial summary form of asset and liability amounts, computes its totals and ratios on
 * demand, and saves it through the logic object's handler round trip. onCreateView builds the
 * fields, attaches text watchers, may lock the form, and always disables three inputs. The "自动运算"
 * button validates and reads every field, writes the derived totals and ratios back, and sets
 * ysFlg to 1; any edit to a watched input resets it to 0. "暂存" saves only while ysFlg is 1,
 * sending the string snapshots taken by the last calculation. Query and save replies come back
 * through handleMsg, and a successful query fills the fields in setValue.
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
import com.evnora.phone.nvestigation.activity.CreditLoandueGXMainActivity;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.logic.CaiWJBGXFragmentLogic;
import com.evnora.phone.nvestigation.model.CaiWJBModel;
import com.evnora.phone.nvestigation.model.DcZbModel;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.fragment.SuperFragment;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 财务简表
 */
@SuppressLint("ValidFragment")
public class CaiWJBGXFragment extends SuperFragment {

	/** 宿主 Activity **/
	private Activity mActivity;
	/** 暂存 **/
	private Button zancun;
	/** 自动运算 **/
	private Button zdys;
	/** 流动资产 现金 本期余额 **/
	private EditText ldzc_xj_bqye;
	/** 银行存款本期余额 **/
	private EditText ldzc_yhck_bqye;
	/** 应收账款净额 本期余额 **/
	private EditText ldzc_yszkje_bqye;
	/** 短期投资 本期余额 **/
	private EditText ldzc_dqtz_bqye;
	/** 流动资产合计 本期余额 **/
	private EditText ldzc_hj_bqye;
	/** 固定资产 动产 本期余额 **/
	private EditText gdzc_dc_bqye;
	/** 固定资产 不动产 本期余额 **/
	private EditText gdzc_bdc_bqye;
	/** 固定资产 合计 本期余额 **/
	private EditText gdzc_hj_bqye;
	/** 长期投资 本期余额 **/
	private EditText cqtz_bqye;
	/** 资产合计 本期余额 **/
	private EditText zchj_bqye;
	/** 流动负债 银行借款 本期余额 年初数 **/
	private EditText ldfz_yhjk_bqye;
	/** 流动负债 其中：银行借款 本期余额 年初数 **/
	private EditText ldfz_qzbhjk_bqye;
	/** 流动负债 赊购货款 本期余额 年初数 **/
	private EditText ldfz_shjz_bqye;
	/** 流动负债 其他应付款 本期余额 年初数 **/
	private EditText ldfz_qtyfk_bqye;
	/** 流动负债 合计 本期余额 年初数 **/
	private EditText ldfz_hj_bqye;
	/** 长期负债 本期余额 年初数 **/
	private EditText cqfz_bqye;
	/** 其他负债 本期余额 年初数 **/
	private EditText qtfz_bqye;
	/** 负债 合计 本期余额 年初数 **/
	private EditText fzhj_bqye;
	/** 所有者权益 合计 本期余额 年初数 **/
	private EditText syzqyhj;
	/** 到期债务偿还能力 **/
	private EditText dhzcfzl;
	/** 财务比率分析 资产负债率(%) **/
	private EditText cwblfx_zcfzl;
	/** 流动比率 **/
	private EditText cwblfx_ldbl;
	/** 速动比率 **/
	private EditText cwblfx_sdbl;
	
	/** 存储自动运算的字符串 **/
	private String ldzc_xj_bqye_str;
	/**
	 * Snapshots of each field's trimmed text, captured by initGet and zdys; zancun sends these
	 * rather than rereading the views, so they must be refreshed by a calculation before each
	 * save.
	 */
	private String ldzc_yhck_bqye_str;
	private String ldzc_yszkje_bqye_str;
	private String ldzc_dqtz_bqye_str;
	private String ldzc_hj_bqye_str;
	private String gdzc_dc_bqye_str;
	private String gdzc_bdc_bqye_str;
	private String gdzc_hj_bqye_str;
	private String cqtz_bqye_str;
	private String zchj_bqye_str;
	private String ldfz_yhjk_bqye_str;
	private String ldfz_qzbhjk_bqye_str;
	private String ldfz_shjz_bqye_str;
	private String ldfz_qtyfk_bqye_str;
	private String ldfz_hj_bqye_str;
	private String cqfz_bqye_str;
	private String qtfz_bqye_str;
	private String fzhj_bqye_str;
	private String syzqyhj_str;
	private String dhzcfzl_str;
	private String cwblfx_zcfzl_str;
	private String cwblfx_ldbl_str;
	private String cwblfx_sdbl_str;

	/** 点击自动运算后 ysFlg 变为1 **/
	private int ysFlg = 0;

	/**
	 * Holds the loaded record; zancun copies its ID, CW_CARD_ID, CW_XM and VERSION into the save
	 * request, or empty strings if it is null.
	 */
	private CaiWJBModel caiwjbModel;
	private DcZbModel zbModel;
	/**
	 * Taken from CaiWJBGXFragmentLogic.getInstance() in initView; initQuery and zancun call it
	 * without a null check, so they rely on that lookup having returned an instance.
	 */
	public CaiWJBGXFragmentLogic caiWJBGXFragmentLogic;

	/** 取消网络请求对话框的监听 **/
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		// Passed to showProcessDialog before each request; its body is empty, so dismissing the
		// dialog runs no extra code here.
		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	};

	@Override
	public void onAttach(Activity activity) {
		// The host activity is stored before the superclass call.
		this.mActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The calls below run in a fixed order: views must exist before listeners are attached,
		// and the lock and initValue disable controls that initView has just looked up.
		View view = inflater.inflate(R.layout.sxdc_caiwjb_gx_main, container, false);
		initView(view);
		initListenter();
		ysFlg = 0;
		initData();
		/** 状态大于 3 或 FLAG 为 "1" 时禁止编辑 */
		if(Integer.parseInt(CreditLoandueGXMainActivity.zbModel.getDC_STATUS()) > 3 || CreditLoandueStartActivity.FLAG.equals("1")){
			// DC_STATUS is read with Integer.parseInt, so it must hold numeric text.
			// CreditLoandueGXMainActivity.zbModel and CreditLoandueStartActivity.FLAG must be set
			// before this view is created.
			initEnable();
		} 
		// Runs in both edit and locked modes, so these three inputs can never be typed into;
		// setValue gives them "0" when the loaded value is empty so check() and the sums still see
		// a number.
		initValue();
		return view;
	}

	/** 初始化控件 **/
	private void initView(View v) {
		/** 功能按钮 **/
		zancun = (Button) v.findViewById(R.id.zancun); // 暂存
		zdys = (Button) v.findViewById(R.id.zdys); // 自动运算
		/** * 资 产 **/
		// 流动资产 现金 本期余额
		ldzc_xj_bqye = (EditText) v.findViewById(R.id.ldzc_xj_bqye);
		// 银行存款 本期余额
		ldzc_yhck_bqye = (EditText) v.findViewById(R.id.ldzc_yhck_bqye);
		// 应收账款净额 本期余额
		ldzc_yszkje_bqye = (EditText) v.findViewById(R.id.ldzc_yszkje_bqye);
		// 短期投资 本期余额
		ldzc_dqtz_bqye = (EditText) v.findViewById(R.id.ldzc_dqtz_bqye);
		// 流动资产合计 本期余额
		ldzc_hj_bqye = (EditText) v.findViewById(R.id.ldzc_hj_bqye);
		// 固定资产 动产 本期余额
		gdzc_dc_bqye = (EditText) v.findViewById(R.id.gdzc_dc_bqye);
		// 固定资产 不动产 本期余额
		gdzc_bdc_bqye = (EditText) v.findViewById(R.id.gdzc_bdc_bqye);
		// 固定资产 合计 本期余额
		gdzc_hj_bqye = (EditText) v.findViewById(R.id.gdzc_hj_bqye);
		// 长期投资 本期余额
		cqtz_bqye = (EditText) v.findViewById(R.id.cqtz_bqye);
		// 资产合计 本期余额
		zchj_bqye = (EditText) v.findViewById(R.id.zchj_bqye);
		/** * 负 债 **/
		// 流动负债 银行借款 本期余额 年初数
		ldfz_yhjk_bqye = (EditText) v.findViewById(R.id.ldfz_yhjk_bqye);
		// 流动负债 其中:银行借款 本期余额 年初数
		ldfz_qzbhjk_bqye = (EditText) v.findViewById(R.id.ldfz_qzbhjk_bqye);
		// 流动负债 赊购货款 本期余额 年初数
		ldfz_shjz_bqye = (EditText) v.findViewById(R.id.ldfz_shjz_bqye);
		// 流动负债 其他应付款 本期余额 年初数
		ldfz_qtyfk_bqye = (EditText) v.findViewById(R.id.ldfz_qtyfk_bqye);
		// 流动负债 合计 本期余额 年初数
		ldfz_hj_bqye = (EditText) v.findViewById(R.id.ldfz_hj_bqye);
		// 长期负债 本期余额 年初数
		cqfz_bqye = (EditText) v.findViewById(R.id.cqfz_bqye);
		// 其他负债 本期余额 年初数
		qtfz_bqye = (EditText) v.findViewById(R.id.qtfz_bqye);
		// 负债 合计 本期余额 年初数
		fzhj_bqye = (EditText) v.findViewById(R.id.fzhj_bqye);
		/** 所有者权益 合计 本期余额 年初数 **/
		syzqyhj = (EditText) v.findViewById(R.id.syzqyhj);

		/** * 到期债务偿还能力 **/
		// 到期债务偿还能力
		dhzcfzl = (EditText) v.findViewById(R.id.dhzcfzl);

		/** * 财务比率分析 **/
		// 资产负债率(%)
		cwblfx_zcfzl = (EditText) v.findViewById(R.id.cwblfx_zcfzl);
		// 流动比率
		cwblfx_ldbl = (EditText) v.findViewById(R.id.cwblfx_ldbl);
		// 速动比率
		cwblfx_sdbl = (EditText) v.findViewById(R.id.cwblfx_sdbl);

		// 初始化业务逻辑层
		if (CaiWJBGXFragmentLogic.getInstance() != null) {
			// setData registers this fragment's fHandler so replies from queryInfo and saveInfo
			// reach handleMsg.
			caiWJBGXFragmentLogic = CaiWJBGXFragmentLogic.getInstance();
			caiWJBGXFragmentLogic.setData(fHandler);
		}
	}

	/** 初始化监听事件 **/
	private void initListenter() {
		zancun.setOnClickListener(this);
		zdys.setOnClickListener(this);
		// Only the thirteen raw inputs are watched; the total and ratio fields are not, so zdys
		// writing them does not clear ysFlg.
		changeListen(ldzc_xj_bqye);
		changeListen(ldzc_yhck_bqye);
		changeListen(ldzc_yszkje_bqye);
		changeListen(ldzc_dqtz_bqye);
		changeListen(gdzc_dc_bqye);
		changeListen(gdzc_bdc_bqye);
		changeListen(cqtz_bqye);
		changeListen(ldfz_yhjk_bqye);
		changeListen(ldfz_qzbhjk_bqye);
		changeListen(ldfz_shjz_bqye);
		changeListen(ldfz_qtyfk_bqye);
		changeListen(cqfz_bqye);
		changeListen(qtfz_bqye);
	}

	/** 监听 数据是否输入正确方法 **/
	private void changeListen(final EditText text) {
		// The watcher also fires on programmatic setText, so loading values in setValue resets
		// ysFlg as well, and a loaded value that fails checkFormat also shows the toast.
		text.addTextChangedListener(new TextWatcher() {
			// 输入字符后改变的监听,s 变化前的数据
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			// 输入字符后改变的监听,s 变化后的数据
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				
				// Any edit clears the computed flag. Invalid text also shows a toast.
				if(StringUtils.checkFormat(text.getText().toString().trim())){
					ysFlg = 0;
				}else{
					ysFlg = 0;
					showToast("格式不正确，请重新填写");
				}
			}
			// 输入字符后改变的监听,s 变化后的数据
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void initData() {
		// Starts with an empty model so zancun has a non-null record even if no query result has
		// arrived.
		caiwjbModel = new CaiWJBModel();
	}

	/** 隐藏功能按钮并禁用输入框 */
	private void initEnable() {
		// INVISIBLE hides the buttons but keeps their layout space; the computed fields are left
		// untouched because they are only written by zdys.
		zancun.setVisibility(View.INVISIBLE);
		zdys.setVisibility(View.INVISIBLE);
		ldzc_xj_bqye.setEnabled(false);
		ldzc_yhck_bqye.setEnabled(false);
		ldzc_yszkje_bqye.setEnabled(false);
		ldzc_dqtz_bqye.setEnabled(false);
		gdzc_dc_bqye.setEnabled(false);
		gdzc_bdc_bqye.setEnabled(false);
		cqtz_bqye.setEnabled(false);
		ldfz_yhjk_bqye.setEnabled(false);
		ldfz_qzbhjk_bqye.setEnabled(false);
		ldfz_shjz_bqye.setEnabled(false);
		ldfz_qtyfk_bqye.setEnabled(false);
		cqfz_bqye.setEnabled(false);
		qtfz_bqye.setEnabled(false);	
	}

	private void initValue() {
		ldzc_yszkje_bqye.setEnabled(false);
		gdzc_dc_bqye.setEnabled(false);
		gdzc_bdc_bqye.setEnabled(false);
	};

	// 从网络获取数据
	public void initQuery() {
		// Re-registering the handler before every query makes sure the reply is delivered to this
		// fragment.
		caiWJBGXFragmentLogic.setData(fHandler);
		showProcessDialog(dismiss);
		// The record is looked up by CreditLoandueStartActivity.DCB_ZB_ID; the result arrives
		// later in handleMsg as SXDC_GX_CWJB_QUERY.
		caiWJBGXFragmentLogic.queryInfo(CreditserviceApp.http,CreditLoandueStartActivity.DCB_ZB_ID);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zancun:
			/** 非空验证 **/
			if(check()){
				// A zero flag means either no calculation has run or an input changed afterwards,
				// so the snapshots might not match the screen.
				if (ysFlg == 0) {
					showToast("请先点击 自动运算 后再暂存");
				} else {
					/** 保存操作 **/
					zancun();
					// Cleared after sending, so a second save needs a fresh calculation.
					ysFlg = 0;
				}
			}
			break;
		case R.id.zdys:
			if(check()){
				/** 获取 编辑框里数值 **/
				try {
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

	/** 获取 编辑框里 的文本 **/
	private void initGet() {
		/** 自动运算_Start **/
		// 流动资产 现金 本期余额
		ldzc_xj_bqye_str = ldzc_xj_bqye.getText().toString().trim();
		// 银行存款本期余额
		ldzc_yhck_bqye_str = ldzc_yhck_bqye.getText().toString().trim();
		// 应收账款净额 本期余额
		ldzc_yszkje_bqye_str = ldzc_yszkje_bqye.getText().toString().trim();
		// 短期投资 本期余额
		ldzc_dqtz_bqye_str = ldzc_dqtz_bqye.getText().toString().trim();
		// 流动资产合计 本期余额
		ldzc_hj_bqye_str = ldzc_hj_bqye.getText().toString().trim();
		// 固定资产 动产 本期余额
		gdzc_dc_bqye_str = gdzc_dc_bqye.getText().toString().trim();
		// 固定资产 不动产 本期余额
		gdzc_bdc_bqye_str = gdzc_bdc_bqye.getText().toString().trim();
		// 固定资产 合计 本期余额
		gdzc_hj_bqye_str = gdzc_hj_bqye.getText().toString().trim();
		// 长期投资 本期余额
		cqtz_bqye_str = cqtz_bqye.getText().toString().trim();
		// 资产合计 本期余额
		zchj_bqye_str = zchj_bqye.getText().toString().trim();
		// 流动负债 银行借款 本期余额 年初数
		ldfz_yhjk_bqye_str = ldfz_yhjk_bqye.getText().toString().trim();
		// 流动负债 其中:银行借款 本期余额 年初数
		ldfz_qzbhjk_bqye_str = ldfz_qzbhjk_bqye.getText().toString().trim();
		// 流动负债 赊购货款 本期余额 年初数
		ldfz_shjz_bqye_str = ldfz_shjz_bqye.getText().toString().trim();
		// 流动负债 其他应付款 本期余额 年初数
		ldfz_qtyfk_bqye_str = ldfz_qtyfk_bqye.getText().toString().trim();
		// 流动负债 合计 本期余额 年初数
		ldfz_hj_bqye_str = ldfz_hj_bqye.getText().toString().trim();
		// 长期负债 本期余额 年初数
		cqfz_bqye_str = cqfz_bqye.getText().toString().trim();
		// 其他负债 本期余额 年初数
		qtfz_bqye_str = qtfz_bqye.getText().toString().trim();
		// 负债 合计 本期余额 年初数
		fzhj_bqye_str = fzhj_bqye.getText().toString().trim();
		/** 所有者权益 合计 本期余额 年初数 **/
		syzqyhj_str = syzqyhj.getText().toString().trim();
		/** * 到期债务偿还能力 **/
		// 到期债务偿还能力
		dhzcfzl_str = dhzcfzl.getText().toString().trim();
		/** * 财务比率分析 **/
		// 资产负债率(%)
		cwblfx_zcfzl_str = cwblfx_zcfzl.getText().toString().trim();
		// 流动比率
		cwblfx_ldbl_str = cwblfx_ldbl.getText().toString().trim();
		// 速动比率
		cwblfx_sdbl_str = cwblfx_sdbl.getText().toString().trim();
		/** 自动运算_End **/
		zdys();
	}

	/** 自动运算 **/
	private void zdys() {
		/* 流动资产 本期余额 **/
		// 流动资产合计 = 现金 + 银行存款 + 应收账款净额 + 短期投资
		ldzc_hj_bqye.setText(""
				+ (toDouble(ldzc_xj_bqye_str) + toDouble(ldzc_yhck_bqye_str)
						+ toDouble(ldzc_yszkje_bqye_str) + toDouble(ldzc_dqtz_bqye_str)));
		// Each total is reread from its field so later sums use the same text that will be saved.
		// Example: cash 100, deposits 200, receivables 0, short-term 50 gives "350.0"; Java's
		// double-to-string also yields forms such as "1.0E7" for values from ten million up.
		ldzc_hj_bqye_str = ldzc_hj_bqye.getText().toString().trim();
		/* 动产不动产合计 计算 */
		// 固定资产合计 = 动产 + 不动产
		gdzc_hj_bqye
				.setText("" + (toDouble(gdzc_dc_bqye_str) + toDouble(gdzc_bdc_bqye_str)));
		// Continuing the example: movables 1000 and real estate 0 give "1000.0", and an empty
		// long-term investment counts as 0, so total assets become 1350.0.
		gdzc_hj_bqye_str = gdzc_hj_bqye.getText().toString().trim();
		/*** 资产合计 本期余额 **/
		// 资产合计 = 流动资产合计 + 固定资产合计 + 长期投资
		zchj_bqye.setText("" + (toDouble(ldzc_hj_bqye_str) + toDouble(gdzc_hj_bqye_str) + toDouble(cqtz_bqye_str)));
		zchj_bqye_str = zchj_bqye.getText().toString().trim();
		/* 负债 本期余额 计算 **/
		// 流动负债合计 = 银行借款 + 赊购货款 + 其他应付款
		ldfz_hj_bqye.setText(""
				+ (toDouble(ldfz_yhjk_bqye_str) + toDouble(ldfz_shjz_bqye_str) + toDouble(ldfz_qtyfk_bqye_str)));
		// The "其中" bank-loan field is validated in check() but left out of this sum. Example:
		// loans 300 with empty payables gives "300.0".
		ldfz_hj_bqye_str = ldfz_hj_bqye.getText().toString().trim();
		// 负债合计 = 流动负债合计 + 长期负债 + 其他负债
		fzhj_bqye.setText("" + (toDouble(ldfz_hj_bqye_str) + toDouble(cqfz_bqye_str) + toDouble(qtfz_bqye_str)));
		fzhj_bqye_str = fzhj_bqye.getText().toString().trim();
		/* 所有者权益 合计 **/
		// 所有者权益合计 = 资产合计 - 负债合计
		syzqyhj.setText("" + (toDouble(zchj_bqye_str) - toDouble(fzhj_bqye_str)));
		// With the example, equity is 1350 − 300 = 1050.0; a negative value is kept as is.
		syzqyhj_str = syzqyhj.getText().toString().trim();
		/* 到期债务偿还能力 只读取输入值 **/
		dhzcfzl_str = dhzcfzl.getText().toString().trim();
		/* 资产负债率(%) = 负债合计/资产合计 * 100，保留两位小数 **/
		cwblfx_zcfzl.setText("" + (new BigDecimal(toDouble(zchj_bqye_str) == 0 ? 0.0 : (toDouble(fzhj_bqye_str) / toDouble(zchj_bqye_str)) * 100).setScale(2, BigDecimal.ROUND_HALF_UP)));
		// A zero asset total yields "0.00" instead of dividing by zero. Example: 300 / 1350 × 100
		// = 22.222… rounds half-up to 22.22; new BigDecimal(double) carries the exact binary value
		// before rounding.
		cwblfx_zcfzl_str = cwblfx_zcfzl.getText().toString().trim();
		/* 流动比率 = 流动资产合计/流动负债合计 * 100，保留两位小数 **/
		cwblfx_ldbl.setText("" + (new BigDecimal(toDouble(ldfz_hj_bqye_str) == 0 ? 0.0 : (toDouble(ldzc_hj_bqye_str) / toDouble(ldfz_hj_bqye_str)) * 100).setScale(2, BigDecimal.ROUND_HALF_UP)));
		// Guarded on zero current liabilities. Example: 350 / 300 × 100 = 116.666… becomes 116.67.
		cwblfx_ldbl_str = cwblfx_ldbl.getText().toString().trim();
		/* 速动比率 = 流动资产合计/流动负债合计 * 100，保留两位小数 **/
		cwblfx_sdbl.setText("" + (new BigDecimal((toDouble(ldfz_hj_bqye_str) != 0 ? (toDouble(ldzc_hj_bqye_str) / toDouble(ldfz_hj_bqye_str)) : 0.0) * 100).setScale(2, BigDecimal.ROUND_HALF_UP)));
		// Uses the same inputs and formula as the line above, so with the example it also gives
		// 116.67, and 0.00 when current liabilities are zero.
		cwblfx_sdbl_str = cwblfx_sdbl.getText().toString().trim();
		// Saving is allowed only while this flag is 1. Any edit to a watched input resets
		// it, so the saved totals always match the saved inputs.
		ysFlg = 1;
	}

	/** 暂存操作 **/
	private void zancun() {
		JSONObject object = new JSONObject();
		try {
			// Every amount below is the snapshot from the last zdys, which ysFlg guarantees
			// matches the screen.
			object.put("DCB_ZB_ID", CreditLoandueStartActivity.DCB_ZB_ID);
			if (caiwjbModel == null) {
				object.put("ID", "");
				object.put("CW_CARD_ID", "");
				object.put("CW_XM", "");
				object.put("VERSION", "");
			}else{
				object.put("ID", caiwjbModel.getID());
				object.put("CW_CARD_ID", caiwjbModel.getCW_CARD_ID());
				object.put("CW_XM", caiwjbModel.getCW_XM());
				object.put("VERSION", caiwjbModel.getVERSION());
			}
			object.put("CW_LDZC_BQ_XJ", ldzc_xj_bqye_str);
			object.put("CW_LDZC_BQ_YHCK", ldzc_yhck_bqye_str);
			object.put("CW_LDZC_BQ_YSZKJE", ldzc_yszkje_bqye_str);
			object.put("CW_LDZC_BQ_DQTZ", ldzc_dqtz_bqye_str);
			object.put("CW_LDZC_BQ_LDZCHJ", ldzc_hj_bqye_str);
			object.put("CW_GDZC_BQ_DC", gdzc_dc_bqye_str);
			object.put("CW_GDZC_BQ_BDC", gdzc_bdc_bqye_str);
			object.put("CW_GDZC_BQ_GDZCHJ", gdzc_hj_bqye_str);
			object.put("CW_CQTZ_BQ", cqtz_bqye_str);
			object.put("CW_ZCHJ_BQ", zchj_bqye_str);
			object.put("CW_LDFZ_BQ_YHJK", ldfz_yhjk_bqye_str);
			// The "其中" bank-loan input is sent under the key CW_LDFZ_BQ_BHJK.
			object.put("CW_LDFZ_BQ_BHJK", ldfz_qzbhjk_bqye_str);
			object.put("CW_LDFZ_BQ_SHJZ", ldfz_shjz_bqye_str);
			object.put("CW_LDFZ_BQ_QTYFK", ldfz_qtyfk_bqye_str);
			object.put("CW_LDFZ_BQ_LDFZHJ", ldfz_hj_bqye_str);
			object.put("CW_CQFZ_BQ", cqfz_bqye_str);
			object.put("CW_QTFZ_BQ", qtfz_bqye_str);
			object.put("CW_FZHJ_BQ", fzhj_bqye_str);
			object.put("CW_SYZQYHJ_BQ", syzqyhj_str);
			object.put("CW_DHZCFZL_BQ", dhzcfzl_str);
			object.put("CW_CWBLFX_BQ_SDBL", cwblfx_sdbl_str);
			object.put("CW_CWBLFX_BQ_LDBL", cwblfx_ldbl_str);
			object.put("CW_CWBLFX_BQ_ZCFZL", cwblfx_zcfzl_str);

			// The handler is set again just before saving, and the progress dialog is shown before
			// the asynchronous saveInfo call.
			caiWJBGXFragmentLogic.setData(fHandler);
			showProcessDialog(dismiss);
			caiWJBGXFragmentLogic.saveInfo(CreditserviceApp.http, object);
		} catch (JSONException e) {
			// A JSON error only prints a stack trace; no request is sent and no dialog is shown,
			// because both follow the puts.
			e.printStackTrace();
		}
	}
	/** 必填项非空及金额格式校验 **/
	private boolean check() {
		// Stays false unless every check passes; at most one toast is shown per call.
		boolean flg = false;
		String ldzcyhckbqye_str = ldzc_yhck_bqye.getText().toString().trim();
		String ldzcyszkjebqye_str = ldzc_yszkje_bqye.getText().toString().trim();
		String gdzcdcbqye_str = gdzc_dc_bqye.getText().toString().trim();
		String gdzcbdcbqye_str = gdzc_bdc_bqye.getText().toString().trim();
		String ldfzyhjkbqye_str = ldfz_yhjk_bqye.getText().toString().trim();
		String ldfzqzbhjkbqye_str = ldfz_qzbhjk_bqye.getText().toString().trim();
		
		// Empty fields are reported in this fixed order, and only the first empty one is named.
		if(ldzcyhckbqye_str.equals("")){
			showToast("请填写  流动资产 银行存款  本期余额");
		}else if(ldzcyszkjebqye_str.equals("")){
			showToast("请填写  流动资产 应收账款净额 本期余额");
		}else if(gdzcdcbqye_str.equals("")){
			showToast("请填写  固定资产 动产 本期余额");
		}else if(gdzcbdcbqye_str.equals("")){
			showToast("请填写  固定资产 不动产 本期余额");
		}else if(ldfzyhjkbqye_str.equals("")){
			showToast("请填写  流动负债 银行借款 本期余额");
		}else if(ldfzqzbhjkbqye_str.equals("")){
			showToast("请填写 流动负债 其中银行借款 本期余额");
		}else{
			// Format is tested only once all six fields are non-empty, so an empty field never
			// gets the format message.
			if(!StringUtils.checkFormat(ldzcyhckbqye_str) || !StringUtils.checkFormat(ldzcyszkjebqye_str)
							|| !StringUtils.checkFormat(gdzcdcbqye_str) || !StringUtils.checkFormat(gdzcbdcbqye_str)
							|| !StringUtils.checkFormat(ldfzyhjkbqye_str) || !StringUtils.checkFormat(ldfzqzbhjkbqye_str)){
				showToast("填写金额格式不正确，请检查正确后再保存");
			}else{
				flg = true;
			}
		}
		
		return flg;
	}
	
	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.SXDC_GX_CWJB_QUERY:// 查询信息
			// arg1 of 1 marks a successful query whose obj is a map; otherwise obj carries message
			// text.
			if (msg.arg1 == 1) {
				Map<String, Object> map = new HashMap<String, Object>();
				map = (Map<String, Object>) msg.obj;
				setValue(map);
			} else {
				// 提示错误信息
				showToast(msg.obj.toString());
			}
			break;
		// The save reply's obj text is shown as a toast whatever the outcome.
		case RequestId.SXDC_GX_CWJB_SAVE:
			// 提示错误信息
			showToast(msg.obj.toString());
			break;
		default:
			break;
		}
		// The superclass handling runs after this fragment's own cases.
		super.handleMsg(msg);
	}

	/** 初始化控件中的值 **/
	private void setValue(Map<String, Object> map) {
		caiwjbModel = new CaiWJBModel();
		zbModel = new DcZbModel();
		// The map supplies the record under "paraMap" and the main model under "zbMap"; either
		// lookup may give null.
		zbModel = (DcZbModel) map.get("zbMap");
		caiwjbModel = (CaiWJBModel) map.get("paraMap");
		// A missing record leaves the current fields unchanged.
		if (caiwjbModel != null) {
			ldzc_xj_bqye.setText(caiwjbModel.getLdzc_xj_bqye());
			ldzc_yhck_bqye.setText(caiwjbModel.getLdzc_yhck_bqye());
			ldzc_yszkje_bqye.setText(StringUtils.isEmpty(caiwjbModel.getLdzc_yszkje_bqye()) ? "0" : caiwjbModel.getLdzc_yszkje_bqye());
			ldzc_dqtz_bqye.setText(caiwjbModel.getLdzc_dqtz_bqye());
			ldzc_hj_bqye.setText(caiwjbModel.getLdzc_hj_bqye());
			gdzc_dc_bqye.setText(StringUtils.isEmpty(caiwjbModel.getGdzc_dc_bqye()) ? "0" : caiwjbModel.getGdzc_dc_bqye());
			gdzc_bdc_bqye.setText(StringUtils.isEmpty(caiwjbModel.getGdzc_bdc_bqye()) ? "0": caiwjbModel.getGdzc_bdc_bqye());
			gdzc_hj_bqye.setText(StringUtils.isEmpty(caiwjbModel.getGdzc_hj_bqye()) ? "0" : caiwjbModel.getGdzc_hj_bqye());
			cqtz_bqye.setText(caiwjbModel.getCqtz_bqye());
			zchj_bqye.setText(caiwjbModel.getZchj_bqye());
			ldfz_yhjk_bqye.setText(caiwjbModel.getLdfz_yhjk_bqye());
			ldfz_qzbhjk_bqye.setText(caiwjbModel.getLdfz_qzbhjk_bqye());
			ldfz_shjz_bqye.setText(caiwjbModel.getLdfz_shjz_bqye());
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

	// 字串转 double 封装一下
	private double toDouble(String str) {
		double dou = 0;
		// Empty text counts as 0, so optional inputs add nothing to the sums; other text goes to
		// Double.parseDouble, whose NumberFormatException reaches onClick.
		if (!StringUtils.isEmpty(str)) {
			dou = Double.parseDouble(str);
			// A parsed −0.0 compares equal to zero, so this replaces it with positive 0.
			if (dou == 0.00000) {
				dou = 0;
			}
			if (dou == 0.0000) {
				dou = 0;
			}
		}
		return dou;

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
