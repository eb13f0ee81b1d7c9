/*
 * Shows a balance-sheet form of current-period and average balances, totals, owner's equity and
 * three financial ratios. It fills the form from a server query and saves it back as JSON.
 * handleMsg routes a query result through setValue into the EditTexts. Pressing auto-calc runs
 * check, then initGet copies every field into a String snapshot and zdys writes the derived totals
 * and ratios back. Pressing save runs check again and posts the snapshot through
 * CaiWJBFragmentLogic only when ysFlg shows a finished auto-calc. Edits reset ysFlg, zdys sets it,
 * and a save response calls initQuery so the form reloads from the server.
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
import com.evnora.phone.nvestigation.activity.CreditLoandueMainActivity;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.logic.CaiWJBFragmentLogic;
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
 * Form state lives in three places that must stay in step: the EditTexts, the parallel _str
 * snapshot fields, and ysFlg. CaiWJBFragmentLogic performs the query and save calls, and handleMsg
 * handles their results by request id.
 */
@SuppressLint("ValidFragment")
public class CaiWJBFragment extends SuperFragment {
	
	private Activity mActivity;
	private Button zancun = null;
	private Button zdys = null;
	/**
	 * One EditText per cell of the sheet, all bound in initView. The _bqye and _pjye fields that
	 * initListenter watches are user inputs. The total, equity and ratio fields are written by
	 * zdys or setValue.
	 */
	private EditText ldzc_xj_bqye // 流动资产 现金 本期余额
			, ldzc_xj_pjye // 流动资产 现金 平均余额
			, ldzc_yhck_bqye // 流动资产 银行存款 本期余额
			, ldzc_yhck_pjye // 流动资产 银行存款 平均余额
			, ldzc_yszkje_bqye // 流动资产 应收账款净额 本期余额
			, ldzc_yszkje_pjye // 流动资产 应收账款净额 平均余额
			, ldzc_yfzk_bqye // 流动资产 预付帐款 本期余额
			, ldzc_yfzk_pjye // 流动资产 预付帐款 平均余额
			, ldzc_ch_bqye // 流动资产 存货 本期余额
			, ldzc_ch_pjye // 流动资产 存货 平均余额
			, ldzc_dqtz_bqye // 流动资产 短期投资 本期余额
			, ldzc_dqtz_pjye // 流动资产 短期投资 平均余额
			, ldzc_hj_bqye // 流动资产 合计 本期余额
			, ldzc_hj_pjye // 流动资产 合计 平均余额
			, gdzc_dc_bqye // 固定资产 动产 本期余额
			, gdzc_bdc_bqye // 固定资产 不动产 本期余额
			, gdzc_hj_bqye // 固定资产 合计 本期余额
			, gdzc_dc_pjye // 固定资产 动产 平均余额
			, gdzc_bdc_pjye // 固定资产 不动产 平均余额
			, gdzc_hj_pjye // 固定资产 合计 平均余额
			, cqtz_bqye // 长期投资 本期余额
			, cqtz_pjye // 长期投资 平均余额
			, zchj_bqye // 资产合计 本期余额
			, zchj_pjye // 资产合计 平均余额
			, ldfz_yhjk_bqye // 流动负债 银行借款 本期余额
			, ldfz_yhjk_pjye // 流动负债 银行借款 平均余额
			, ldfz_qzbhjk_bqye // 流动负债 其中本行借据 本期余额
			, ldfz_qzbhjk_pjye // 流动负债 其中本行借据 平均余额
			, ldfz_shjz_bqye // 流动负债 商业承兑汇票 本期余额
			, ldfz_shjz_pjye // 流动负债 商业承兑汇票 平均余额
			, ldfz_yfzk_bqye // 流动负债 应付账款 本期余额
			, ldfz_yfzk_pjye // 流动负债 应付账款 平均余额
			, ldfz_yszk_bqye // 流动负债 预收账款 本期余额
			, ldfz_yszk_pjye // 流动负债 预收账款 平均余额
			, ldfz_qtyfk_bqye // 流动负债 其他应付款 本期余额
			, ldfz_qtyfk_pjye // 流动负债 其他应付款 平均余额
			, ldfz_hj_bqye // 流动负债 合计 本期余额
			, ldfz_hj_pjye // 流动负债 合计 平均余额
			, cqfz_bqye // 长期负债 本期余额
			, cqfz_pjye // 长期负债 平均余额
			, qtfz_bqye // 其他负债 本期余额
			, qtfz_pjye // 其他负债 平均余额
			, fzhj_bqye // 负债合计 本期余额
			, fzhj_pjye // 负债合计 平均余额
			, syzqyhj // 所有者权益合计
			, dhzcfzl // 当期资产负债率
			
			, cwblfx_zcfzl // 财务报表分析 资产负债率
			, cwblfx_ldbl // 财务报表分析 流动比率
			, cwblfx_sdbl // 财务报表分析 速动比率

			, ldzjqkcs_chzqcs // 流动资金情况透视 存货周期次数
			, ldzjqkcs_yszzcs // 流动资金情况透视 应收账款周转次数
			, ldzjqkcs_yuszzcs // 流动资金情况透视 预收账款周转次数
			, ldzjqkcs_yufzzcs // 流动资金情况透视 预付账款周转次数
			, ldzjqkcs_yfzzcs // 流动资金情况透视 应付账款周转次数
			, ldzjqkcs_zjqk	// 流动资金情况透视 资金情况
			;
	/**
	 * Snapshot of the field texts taken by initGet and updated by zdys as each derived value is
	 * written. zancun sends these strings, not the live field text, so a save carries the values
	 * from the last auto-calc.
	 */
	private String ldzc_xj_bqye_str // 流动资产 现金 本期余额
			, ldzc_xj_pjye_str // 流动资产 现金 平均余额
			, ldzc_yhck_bqye_str // 流动资产 银行存款 本期余额
			, ldzc_yhck_pjye_str // 流动资产 银行存款 平均余额
			, ldzc_yszkje_bqye_str // 流动资产 应收账款净额 本期余额
			, ldzc_yszkje_pjye_str // 流动资产 应收账款净额 平均余额
			, ldzc_yfzk_bqye_str // 流动资产 预付帐款 本期余额
			, ldzc_yfzk_pjye_str // 流动资产 预付帐款 平均余额
			, ldzc_ch_bqye_str // 流动资产 存货 本期余额
			, ldzc_ch_pjye_str // 流动资产 存货 平均余额
			, ldzc_dqtz_bqye_str // 流动资产 短期投资 本期余额
			, ldzc_dqtz_pjye_str // 流动资产 短期投资 平均余额
			, ldzc_hj_bqye_str // 流动资产 合计 本期余额
			, ldzc_hj_pjye_str // 流动资产 合计 平均余额
			, gdzc_dc_bqye_str // 固定资产 动产 本期余额
			, gdzc_bdc_bqye_str // 固定资产 不动产 本期余额
			, gdzc_hj_bqye_str // 固定资产 合计 本期余额
			, gdzc_dc_pjye_str // 固定资产 动产 平均余额
			, gdzc_bdc_pjye_str // 固定资产 不动产 平均余额
			, gdzc_hj_pjye_str // 固定资产 合计 平均余额
			, cqtz_bqye_str // 长期投资 本期余额
			, cqtz_pjye_str // 长期投资 平均余额
			, zchj_bqye_str // 资产合计 本期余额
			, zchj_pjye_str // 资产合计 平均余额
			, ldfz_yhjk_bqye_str // 流动负债 银行借款 本期余额
			, ldfz_yhjk_pjye_str // 流动负债 银行借款 平均余额
			, ldfz_qzbhjk_bqye_str // 流动负债 其中本行借据 本期余额
			, ldfz_qzbhjk_pjye_str // 流动负债 其中本行借据 平均余额
			, ldfz_shjz_bqye_str // 流动负债 商业承兑汇票 本期余额
			, ldfz_shjz_pjye_str // 流动负债 商业承兑汇票 平均余额
			, ldfz_yfzk_bqye_str // 流动负债 应付账款 本期余额
			, ldfz_yfzk_pjye_str // 流动负债 应付账款 平均余额
			, ldfz_yszk_bqye_str // 流动负债 预收账款 本期余额
			, ldfz_yszk_pjye_str // 流动负债 预收账款 平均余额
			, ldfz_qtyfk_bqye_str // 流动负债 其他应付款 本期余额
			, ldfz_qtyfk_pjye_str // 流动负债 其他应付款 平均余额
			, ldfz_hj_bqye_str // 流动负债 合计 本期余额
			, ldfz_hj_pjye_str // 流动负债 合计 平均余额
			, cqfz_bqye_str // 长期负债 本期余额
			, cqfz_pjye_str // 长期负债 平均余额
			, qtfz_bqye_str // 其他负债 本期余额
			, qtfz_pjye_str // 其他负债 平均余额
			, fzhj_bqye_str // 负债合计 本期余额
			, fzhj_pjye_str // 负债合计 平均余额
			, syzqyhj_str // 所有者权益合计
			, dhzcfzl_str // 当期资产负债率
			
			, cwblfx_zcfzl_str // 财务报表分析 资产负债率
			, cwblfx_ldbl_str // 财务报表分析 流动比率
			, cwblfx_sdbl_str // 财务报表分析 速动比率

			, ldzjqkcs_chzqcs_str // 流动资金情况透视 存货周期次数
			, ldzjqkcs_yszzcs_str // 流动资金情况透视 应收账款周转次数
			, ldzjqkcs_yuszzcs_str // 流动资金情况透视 预收账款周转次数
			, ldzjqkcs_yufzzcs_str // 流动资金情况透视 预付账款周转次数
			, ldzjqkcs_yfzzcs_str // 流动资金情况透视 应付账款周转次数
			, ldzjqkcs_zjqk_str	// 流动资金情况透视 资金情况
			;
	
	// 0: 点击自动运算之前, 1: 点击自动运算之后
	private int ysFlg = 0;
	private int intoFlg = 1;
	/**
	 * Supplies ID, CW_CARD_ID, CW_XM and VERSION to zancun. initData creates it empty, and
	 * setValue replaces it with the response's paraMap entry, which can be null.
	 */
	private CaiWJBModel caiwjbModel;
	private DcZbModel zbModel;
	/**
	 * Shared instance from CaiWJBFragmentLogic.getInstance(), assigned in initView. initQuery and
	 * zancun both dereference it.
	 */
	public CaiWJBFragmentLogic caiWJBFragmentLogic;

	@Override
	public void onAttach(Activity activity) {
		this.mActivity = activity;
		super.onAttach(activity);
	}
	
	/**
	 * Order matters here. Views must be bound before listeners and enable states are set.
	 * initValue runs last, so the four locked inputs stay disabled whichever branch is taken.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sxdc_caiwjb_main, container, false);
		this.initView(view);
		this.initListenter();
		// A freshly built view has had no auto-calc, so save is refused until zdys runs.
		this.ysFlg = 0;
		this.initData();
		// Read-only mode applies when CreditLoandueMainActivity.zbModel's DC_STATUS, parsed as an
		// integer, is above 3, or when CreditLoandueStartActivity.FLAG equals "1". DC_STATUS must
		// therefore be a numeric string and FLAG must be non-null.
		if(Integer.parseInt(CreditLoandueMainActivity.zbModel.getDC_STATUS())>3 || CreditLoandueStartActivity.FLAG.equals("1")){
			this.initEnable();
		}
		this.initValue();
		return view;
	}
	
	/**
	 * Locks the current balances of receivables, inventory, and movable and immovable fixed
	 * assets. check still requires all four to be non-empty, so their text comes only from
	 * setValue, which writes "0" when the server value is empty.
	 */
	private void initValue(){

		ldzc_yszkje_bqye.setEnabled(false);
		ldzc_ch_bqye.setEnabled(false);
		gdzc_dc_bqye.setEnabled(false);
		gdzc_bdc_bqye.setEnabled(false);
	};

	/**
	 * Binds every button and EditText by id from the inflated layout. It must run before
	 * initListenter, initEnable and initValue, which all use these fields.
	 */
	private void initView(View v){
		
		zancun = (Button) v.findViewById(R.id.zancun);
		zdys = (Button) v.findViewById(R.id.zdys);
		ldzc_xj_bqye = (EditText) v.findViewById(R.id.ldzc_xj_bqye);
		ldzc_xj_pjye = (EditText) v.findViewById(R.id.ldzc_xj_pjye);
		ldzc_yhck_bqye = (EditText) v.findViewById(R.id.ldzc_yhck_bqye);
		ldzc_yhck_pjye = (EditText) v.findViewById(R.id.ldzc_yhck_pjye);
		ldzc_yszkje_bqye = (EditText) v.findViewById(R.id.ldzc_yszkje_bqye);
		ldzc_yszkje_pjye = (EditText) v.findViewById(R.id.ldzc_yszkje_pjye);
		ldzc_yfzk_bqye = (EditText) v.findViewById(R.id.ldzc_yfzk_bqye);
		ldzc_yfzk_pjye = (EditText) v.findViewById(R.id.ldzc_yfzk_pjye);
		ldzc_ch_bqye = (EditText) v.findViewById(R.id.ldzc_ch_bqye);
		ldzc_ch_pjye = (EditText) v.findViewById(R.id.ldzc_ch_pjye);
		ldzc_dqtz_bqye = (EditText) v.findViewById(R.id.ldzc_dqtz_bqye);
		ldzc_dqtz_pjye = (EditText) v.findViewById(R.id.ldzc_dqtz_pjye);
		ldzc_hj_bqye = (EditText) v.findViewById(R.id.ldzc_hj_bqye);
		ldzc_hj_pjye = (EditText) v.findViewById(R.id.ldzc_hj_pjye);
		gdzc_dc_bqye = (EditText) v.findViewById(R.id.gdzc_dc_bqye);
		gdzc_bdc_bqye = (EditText) v.findViewById(R.id.gdzc_bdc_bqye);
		gdzc_hj_bqye = (EditText) v.findViewById(R.id.gdzc_hj_bqye);
		gdzc_dc_pjye = (EditText) v.findViewById(R.id.gdzc_dc_pjye);
		gdzc_bdc_pjye = (EditText) v.findViewById(R.id.gdzc_bdc_pjye);
		gdzc_hj_pjye = (EditText) v.findViewById(R.id.gdzc_hj_pjye);
		cqtz_bqye = (EditText) v.findViewById(R.id.cqtz_bqye);
		cqtz_pjye = (EditText) v.findViewById(R.id.cqtz_pjye);
		zchj_bqye = (EditText) v.findViewById(R.id.zchj_bqye);
		zchj_pjye = (EditText) v.findViewById(R.id.zchj_pjye);
		ldfz_yhjk_bqye = (EditText) v.findViewById(R.id.ldfz_yhjk_bqye);
		ldfz_yhjk_pjye = (EditText) v.findViewById(R.id.ldfz_yhjk_pjye);
		ldfz_qzbhjk_bqye = (EditText) v.findViewById(R.id.ldfz_qzbhjk_bqye);
		ldfz_qzbhjk_pjye = (EditText) v.findViewById(R.id.ldfz_qzbhjk_pjye);
		ldfz_shjz_bqye = (EditText) v.findViewById(R.id.ldfz_shjz_bqye);
		ldfz_shjz_pjye = (EditText) v.findViewById(R.id.ldfz_shjz_pjye);
		ldfz_yfzk_bqye = (EditText) v.findViewById(R.id.ldfz_yfzk_bqye);
		ldfz_yfzk_pjye = (EditText) v.findViewById(R.id.ldfz_yfzk_pjye);
		ldfz_yszk_bqye = (EditText) v.findViewById(R.id.ldfz_yszk_bqye);
		ldfz_yszk_pjye = (EditText) v.findViewById(R.id.ldfz_yszk_pjye);
		ldfz_qtyfk_bqye = (EditText) v.findViewById(R.id.ldfz_qtyfk_bqye);
		ldfz_qtyfk_pjye = (EditText) v.findViewById(R.id.ldfz_qtyfk_pjye);
		ldfz_hj_bqye = (EditText) v.findViewById(R.id.ldfz_hj_bqye);
		ldfz_hj_pjye = (EditText) v.findViewById(R.id.ldfz_hj_pjye);
		cqfz_bqye = (EditText) v.findViewById(R.id.cqfz_bqye);
		cqfz_pjye = (EditText) v.findViewById(R.id.cqfz_pjye);
		qtfz_bqye = (EditText) v.findViewById(R.id.qtfz_bqye);
		qtfz_pjye = (EditText) v.findViewById(R.id.qtfz_pjye);
		fzhj_bqye = (EditText) v.findViewById(R.id.fzhj_bqye);
		fzhj_pjye = (EditText) v.findViewById(R.id.fzhj_pjye);
		syzqyhj = (EditText) v.findViewById(R.id.syzqyhj);
		dhzcfzl = (EditText) v.findViewById(R.id.dhzcfzl);
		
		

		cwblfx_zcfzl = (EditText) v.findViewById(R.id.cwblfx_zcfzl);
		cwblfx_ldbl = (EditText) v.findViewById(R.id.cwblfx_ldbl);
		cwblfx_sdbl = (EditText) v.findViewById(R.id.cwblfx_sdbl);
		ldzjqkcs_chzqcs = (EditText) v.findViewById(R.id.ldzjqkcs_chzqcs);
		ldzjqkcs_yszzcs = (EditText) v.findViewById(R.id.ldzjqkcs_yszzcs);
		ldzjqkcs_yuszzcs = (EditText) v.findViewById(R.id.ldzjqkcs_yuszzcs);
		ldzjqkcs_yufzzcs = (EditText) v.findViewById(R.id.ldzjqkcs_yufzzcs);
		ldzjqkcs_yfzzcs = (EditText) v.findViewById(R.id.ldzjqkcs_yfzzcs);
		ldzjqkcs_zjqk = (EditText) v.findViewById(R.id.ldzjqkcs_zjqk);
		
		// The logic is adopted only when getInstance returns non-null. setData is handed fHandler
		// here, and again before each query and save.
		if(CaiWJBFragmentLogic.getInstance()!=null){
			this.caiWJBFragmentLogic = CaiWJBFragmentLogic.getInstance();
			this.caiWJBFragmentLogic.setData(this.fHandler);
		}
		
		
	}
	
	/**
	 * Both buttons route to this fragment's onClick. Each input EditText gets the ysFlg-resetting
	 * watcher from changeListen.
	 */
	private void initListenter(){
		this.zancun.setOnClickListener(this);
		this.zdys.setOnClickListener(this);
		this.changeListen(this.ldzc_xj_bqye);
		this.changeListen(this.ldzc_xj_pjye);
		this.changeListen(this.ldzc_yhck_bqye);
		
		this.changeListen(this.ldzc_yszkje_bqye);
		this.changeListen(this.ldzc_yfzk_bqye);
		this.changeListen(this.ldzc_yfzk_pjye);
		this.changeListen(this.ldzc_ch_bqye);
		this.changeListen(this.ldzc_dqtz_bqye);
		this.changeListen(this.ldzc_dqtz_pjye);
		
		this.changeListen(this.gdzc_dc_bqye);
		this.changeListen(this.gdzc_bdc_bqye);
		this.changeListen(this.gdzc_dc_pjye);
		this.changeListen(this.gdzc_bdc_pjye);
		
		this.changeListen(this.cqtz_bqye);
		this.changeListen(this.cqtz_pjye);
		
		this.changeListen(this.ldfz_yhjk_bqye);
		this.changeListen(this.ldfz_yhjk_pjye);
		this.changeListen(this.ldfz_qzbhjk_bqye);
		this.changeListen(this.ldfz_qzbhjk_pjye);
		this.changeListen(this.ldfz_shjz_bqye);
		this.changeListen(this.ldfz_shjz_pjye);
		this.changeListen(this.ldfz_yfzk_bqye);
		this.changeListen(this.ldfz_yfzk_pjye);
		this.changeListen(this.ldfz_yszk_bqye);
		this.changeListen(this.ldfz_yszk_pjye);
		
		this.changeListen(this.ldfz_qtyfk_bqye);
		this.changeListen(this.ldfz_qtyfk_pjye);
		this.changeListen(this.cqfz_bqye);
		
		this.changeListen(this.cqfz_pjye);
		this.changeListen(this.qtfz_bqye);
		this.changeListen(this.qtfz_pjye);
	};
	
	/**
	 * Any edit sets ysFlg back to 0, so the user must run auto-calc again before saving. An edit
	 * that fails checkFormat also shows a toast. The
	 * watcher also fires for programmatic setText, so loading data through setValue clears the
	 * flag too. Derived fields such as the totals and the 0.9 averages are not watched.
	 */
	private void changeListen(final EditText ed){
		ed.addTextChangedListener(new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(StringUtils.checkFormat(ed.getText().toString().trim())){
					ysFlg = 0;
				}else{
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

	/**
	 * Gives zancun a non-null model until the first query result arrives, so the identity keys
	 * come from the model's getters rather than the empty-string branch.
	 */
	private void initData(){
		
		this.caiwjbModel = new CaiWJBModel();
		
	}
	
	/**
	 * Read-only mode hides both buttons, so neither auto-calc nor save can run. It disables the
	 * user-input fields, while the derived total and ratio fields keep their current state.
	 */
	private void initEnable(){
		this.zancun.setVisibility(View.INVISIBLE);
		this.zdys.setVisibility(View.INVISIBLE);
		this.ldzc_xj_bqye.setEnabled(false);
		this.ldzc_xj_pjye.setEnabled(false);
		this.ldzc_yhck_bqye.setEnabled(false);
		this.ldzc_yszkje_bqye.setEnabled(false);
		this.ldzc_yfzk_bqye.setEnabled(false);
		this.ldzc_yfzk_pjye.setEnabled(false);
		this.ldzc_ch_bqye.setEnabled(false);
		this.ldzc_dqtz_bqye.setEnabled(false);
		this.ldzc_dqtz_pjye.setEnabled(false);
		this.gdzc_dc_bqye.setEnabled(false);
		this.gdzc_bdc_bqye.setEnabled(false);
		this.gdzc_dc_pjye.setEnabled(false);
		this.gdzc_bdc_pjye.setEnabled(false);
		this.cqtz_bqye.setEnabled(false);
		this.cqtz_pjye.setEnabled(false);
		this.ldfz_yhjk_bqye.setEnabled(false);
		this.ldfz_yhjk_pjye.setEnabled(false);
		this.ldfz_qzbhjk_bqye.setEnabled(false);
		this.ldfz_qzbhjk_pjye.setEnabled(false);
		this.ldfz_shjz_bqye.setEnabled(false);
		this.ldfz_shjz_pjye.setEnabled(false);
		this.ldfz_yfzk_bqye.setEnabled(false);
		this.ldfz_yfzk_pjye.setEnabled(false);
		this.ldfz_yszk_bqye.setEnabled(false);
		this.ldfz_yszk_pjye.setEnabled(false);
		this.ldfz_qtyfk_bqye.setEnabled(false);
		this.ldfz_qtyfk_pjye.setEnabled(false);
		this.cqfz_bqye.setEnabled(false);
		this.cqfz_pjye.setEnabled(false);
		this.qtfz_bqye.setEnabled(false);
		this.qtfz_pjye.setEnabled(false);
		
	}
	
	/**
	 * Re-registers fHandler before the request, opens the progress dialog, and queries by
	 * CreditLoandueStartActivity.DCB_ZB_ID. It is public and is also called after each save
	 * response so the form reloads.
	 */
	public void initQuery(){
		this.caiWJBFragmentLogic.setData(this.fHandler);
		
		this.showProcessDialog(dismiss);
		this.caiWJBFragmentLogic.queryInfo(CreditserviceApp.http, CreditLoandueStartActivity.DCB_ZB_ID);
	};
	
	/**
	 * Passed to showProcessDialog by initQuery and zancun. It takes no action when the dialog is
	 * dismissed.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			
		}
	};

	/**
	 * Both buttons validate the seven required inputs first. Auto-calc then computes, and save
	 * needs ysFlg to be 1.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zancun: 
			if(check()){
				// ysFlg is 0 until zdys finishes and returns to 0 on any watched edit. Save is
				// therefore blocked whenever the inputs changed after the last auto-calc.
				if(ysFlg==0){
					showToast("请先点击 自动运算 后再暂存");
				}else{
					zancun();
					// After a save, another auto-calc is needed before saving again.
					ysFlg = 0;
				}
			}
			break;
		case R.id.zdys:
			if(check()){
				try {
					initGet();
				} catch (NumberFormatException e) {
					ysFlg = 0;
					showToast("填写金额格式不正确，请检查正确后再运算");
				}
			}
			break;
		default: break;
		}
	}
	
		/**
		 * Copies the trimmed text of every field into its _str snapshot, then calls zdys. zdys
		 * reads its inputs only from these snapshots, so this step must come first.
		 */
		private void initGet(){
			
			this.ldzc_xj_bqye_str = this.ldzc_xj_bqye.getText().toString().trim();
			this.ldzc_xj_pjye_str = this.ldzc_xj_pjye.getText().toString().trim();
			this.ldzc_yhck_bqye_str = this.ldzc_yhck_bqye.getText().toString().trim();
			this.ldzc_yhck_pjye_str = this.ldzc_yhck_pjye.getText().toString().trim();
			this.ldzc_yszkje_bqye_str = this.ldzc_yszkje_bqye.getText().toString().trim();
			this.ldzc_yszkje_pjye_str = this.ldzc_yszkje_pjye.getText().toString().trim();
			this.ldzc_yfzk_bqye_str = this.ldzc_yfzk_bqye.getText().toString().trim();
			this.ldzc_yfzk_pjye_str = this.ldzc_yfzk_pjye.getText().toString().trim();
			this.ldzc_ch_bqye_str = this.ldzc_ch_bqye.getText().toString().trim();
			this.ldzc_ch_pjye_str = this.ldzc_ch_pjye.getText().toString().trim();
			this.ldzc_dqtz_bqye_str = this.ldzc_dqtz_bqye.getText().toString().trim();
			this.ldzc_dqtz_pjye_str = this.ldzc_dqtz_pjye.getText().toString().trim();
			this.ldzc_hj_bqye_str = this.ldzc_hj_bqye.getText().toString().trim();
			this.ldzc_hj_pjye_str = this.ldzc_hj_pjye.getText().toString().trim();
			this.gdzc_dc_bqye_str = this.gdzc_dc_bqye.getText().toString().trim();
			this.gdzc_bdc_bqye_str = this.gdzc_bdc_bqye.getText().toString().trim();
			this.gdzc_hj_bqye_str = this.gdzc_hj_bqye.getText().toString().trim();
			this.gdzc_dc_pjye_str = this.gdzc_dc_pjye.getText().toString().trim();
			this.gdzc_bdc_pjye_str = this.gdzc_bdc_pjye.getText().toString().trim();
			this.gdzc_hj_pjye_str = this.gdzc_hj_pjye.getText().toString().trim();
			this.cqtz_bqye_str = this.cqtz_bqye.getText().toString().trim();
			this.cqtz_pjye_str = this.cqtz_pjye.getText().toString().trim();
			this.zchj_bqye_str = this.zchj_bqye.getText().toString().trim();
			this.zchj_pjye_str = this.zchj_pjye.getText().toString().trim();
			this.ldfz_yhjk_bqye_str = this.ldfz_yhjk_bqye.getText().toString().trim();
			this.ldfz_yhjk_pjye_str = this.ldfz_yhjk_pjye.getText().toString().trim();
			this.ldfz_qzbhjk_bqye_str = this.ldfz_qzbhjk_bqye.getText().toString().trim();
			this.ldfz_qzbhjk_pjye_str = this.ldfz_qzbhjk_pjye.getText().toString().trim();
			this.ldfz_shjz_bqye_str = this.ldfz_shjz_bqye.getText().toString().trim();
			this.ldfz_shjz_pjye_str = this.ldfz_shjz_pjye.getText().toString().trim();
			this.ldfz_yfzk_bqye_str = this.ldfz_yfzk_bqye.getText().toString().trim();
			this.ldfz_yfzk_pjye_str = this.ldfz_yfzk_pjye.getText().toString().trim();
			this.ldfz_yszk_bqye_str = this.ldfz_yszk_bqye.getText().toString().trim();
			this.ldfz_yszk_pjye_str = this.ldfz_yszk_pjye.getText().toString().trim();
			this.ldfz_qtyfk_bqye_str = this.ldfz_qtyfk_bqye.getText().toString().trim();
			this.ldfz_qtyfk_pjye_str = this.ldfz_qtyfk_pjye.getText().toString().trim();
			this.ldfz_hj_bqye_str = this.ldfz_hj_bqye.getText().toString().trim();
			this.ldfz_hj_pjye_str = this.ldfz_hj_pjye.getText().toString().trim();
			this.cqfz_bqye_str = this.cqfz_bqye.getText().toString().trim();
			this.cqfz_pjye_str = this.cqfz_pjye.getText().toString().trim();
			this.qtfz_bqye_str = this.qtfz_bqye.getText().toString().trim();
			this.qtfz_pjye_str = this.qtfz_pjye.getText().toString().trim();
			this.fzhj_bqye_str = this.fzhj_bqye.getText().toString().trim();
			this.fzhj_pjye_str = this.fzhj_pjye.getText().toString().trim();
			this.syzqyhj_str = this.syzqyhj.getText().toString().trim();
			this.dhzcfzl_str = this.dhzcfzl.getText().toString().trim();
			
			
			this.cwblfx_zcfzl_str = this.cwblfx_zcfzl.getText().toString().trim();
			this.cwblfx_ldbl_str = this.cwblfx_ldbl.getText().toString().trim();
			this.cwblfx_sdbl_str = this.cwblfx_sdbl.getText().toString().trim();
			this.ldzjqkcs_chzqcs_str = this.ldzjqkcs_chzqcs.getText().toString().trim();
			this.ldzjqkcs_yszzcs_str = this.ldzjqkcs_yszzcs.getText().toString().trim();
			this.ldzjqkcs_yuszzcs_str = this.ldzjqkcs_yuszzcs.getText().toString().trim();
			this.ldzjqkcs_yufzzcs_str = this.ldzjqkcs_yuszzcs.getText().toString().trim();
			this.ldzjqkcs_yfzzcs_str = this.ldzjqkcs_yfzzcs.getText().toString().trim();
			this.ldzjqkcs_zjqk_str = this.ldzjqkcs_zjqk.getText().toString().trim();

			
			// zdys always runs right after the snapshot, so every field it re-reads ends up
			// holding its own field's current text.
			zdys();
		}
		
		/**
		 * Each derived value is written to its EditText and then read back into its _str field, so
		 * later steps use the new total. Example: cash 100, deposits 200, receivables 300,
		 * inventory 400 and empty prepaid and short-term investment give a current-asset total of
		 * 1000.0. Movable 500 plus immovable 1500 gives fixed assets of 2000.0. With empty
		 * long-term investment, total assets are 3000.0. Results are String.valueOf of a double,
		 * so whole numbers show a trailing ".0".
		 */
		private void zdys(){
			//本期余额
			//流动资产合计
			this.ldzc_hj_bqye.setText(new StringBuilder(String.valueOf(toDouble(ldzc_xj_bqye_str)+toDouble(ldzc_yhck_bqye_str)+toDouble(ldzc_yszkje_bqye_str)+toDouble(ldzc_yfzk_bqye_str)+toDouble(ldzc_ch_bqye_str)+toDouble(ldzc_dqtz_bqye_str))).toString());
			// Read back right away because the fixed-asset and total-asset steps below depend on
			// the current-asset total.
			this.ldzc_hj_bqye_str = this.ldzc_hj_bqye.getText().toString().trim();
			//固定资产合计
			this.gdzc_hj_bqye.setText(new StringBuilder(String.valueOf(toDouble(gdzc_dc_bqye_str)+toDouble(gdzc_bdc_bqye_str))).toString());
			this.gdzc_hj_bqye_str = this.gdzc_hj_bqye.getText().toString().trim();
			//资产合计
			this.zchj_bqye.setText(new StringBuilder(String.valueOf(toDouble(ldzc_hj_bqye_str)+toDouble(gdzc_hj_bqye_str)+toDouble(cqtz_bqye_str))).toString());
			this.zchj_bqye_str = this.zchj_bqye.getText().toString().trim();
			//流动负债合计
			this.ldfz_hj_bqye.setText(new StringBuilder(String.valueOf(toDouble(ldfz_yhjk_bqye_str)+toDouble(ldfz_shjz_bqye_str)+toDouble(ldfz_yfzk_bqye_str)+toDouble(ldfz_yszk_bqye_str)+toDouble(ldfz_qtyfk_bqye_str))).toString());
			// The current-liability total adds bank loans, commercial bills, payables, advance
			// receipts and other payables; ldfz_qzbhjk is not part of the sum. Example: 600 + 0 +
			// 300 + 0 + 100 = 1000.0.
			this.ldfz_hj_bqye_str = this.ldfz_hj_bqye.getText().toString().trim();
			//负债合计
			this.fzhj_bqye.setText(new StringBuilder(String.valueOf(toDouble(ldfz_hj_bqye_str)+toDouble(cqfz_bqye_str)+toDouble(qtfz_bqye_str))).toString());
			// Total liabilities add long-term and other liabilities to the current-liability
			// total. Example: 1000.0 + 500 + empty = 1500.0.
			this.fzhj_bqye_str = this.fzhj_bqye.getText().toString().trim();
			//所有者权益合计
			this.syzqyhj.setText(new StringBuilder(String.valueOf(toDouble(zchj_bqye_str)-toDouble(fzhj_bqye_str))).toString());
			// Equity just written is total assets minus total liabilities, e.g. 3000.0 - 1500.0 =
			// 1500.0. It goes negative when liabilities exceed assets. The dhzcfzl field is read
			// back as typed, not computed.
			this.syzqyhj_str = this.syzqyhj.getText().toString().trim();
			//当期资产负债率
			this.dhzcfzl_str = this.dhzcfzl.getText().toString().trim();
			
			//平均余额
			this.ldzc_yhck_pjye_str = this.ldzc_yhck_pjye.getText().toString().trim();
			//平均余额：应收账款净额本期余额*0.9
			this.ldzc_yszkje_pjye.setText(new StringBuilder(String.valueOf(toDouble(ldzc_yszkje_bqye_str)*0.9)).toString());
			// The receivables average just written is the current balance times 0.9, e.g. 100
			// gives 90.0. Any text already in that field is overwritten.
			this.ldzc_yszkje_pjye_str = this.ldzc_yszkje_pjye.getText().toString().trim();
			//平均余额：存货本期余额*0.9
			this.ldzc_ch_pjye.setText(new StringBuilder(String.valueOf(toDouble(ldzc_ch_bqye_str)*0.9)).toString());
			// The inventory average is the inventory current balance times 0.9, computed the same
			// way as receivables.
			this.ldzc_ch_pjye_str = this.ldzc_ch_pjye.getText().toString().trim();
			//流动资产合计
			this.ldzc_hj_pjye.setText(new StringBuilder(String.valueOf(toDouble(ldzc_xj_pjye_str)+toDouble(ldzc_yhck_pjye_str)+toDouble(ldzc_yszkje_pjye_str)+toDouble(ldzc_yfzk_pjye_str)+toDouble(ldzc_ch_pjye_str)+toDouble(ldzc_dqtz_pjye_str))).toString());
			// The average current-asset total sums the average snapshots, including deposits
			// re-read just above and the two 0.9 figures computed just before.
			this.ldzc_hj_pjye_str = this.ldzc_hj_pjye.getText().toString().trim();
			//流动负债合计
			this.ldfz_hj_pjye.setText(new StringBuilder(String.valueOf(toDouble(ldfz_yhjk_pjye_str)+toDouble(ldfz_shjz_pjye_str)+toDouble(ldfz_yfzk_pjye_str)+toDouble(ldfz_yszk_pjye_str)+toDouble(ldfz_qtyfk_pjye_str))).toString());
			// The average current-liability total uses the same five components as the
			// current-period sum. gdzc_hj_pjye and zchj_pjye are not recomputed and keep the text
			// initGet read.
			this.ldfz_hj_pjye_str = this.ldfz_hj_pjye.getText().toString().trim();
			//负债合计
			this.fzhj_pjye.setText(new StringBuilder(String.valueOf(toDouble(ldfz_hj_pjye_str)+toDouble(cqfz_pjye_str)+toDouble(qtfz_pjye_str))).toString());
			this.fzhj_pjye_str = this.fzhj_pjye.getText().toString().trim();
			
			
			//资产负债率

			this.cwblfx_zcfzl.setText(new StringBuilder().append(new BigDecimal(((toDouble(zchj_bqye_str)==0.0?0.0:(toDouble(fzhj_bqye_str)/toDouble(zchj_bqye_str)))*100)).setScale(2, BigDecimal.ROUND_HALF_UP)).toString());

			// Debt ratio is total liabilities over total assets times 100, rounded half-up to 2
			// places. Example: 1500/3000 gives 50.00. When total assets are 0 the division is
			// skipped and the result is 0.00.
			this.cwblfx_zcfzl_str = this.cwblfx_zcfzl.getText().toString().trim();
			//流动比率  
			this.cwblfx_ldbl.setText(new StringBuilder().append(new BigDecimal(((toDouble(ldfz_hj_bqye_str)==0.0?0.0:(toDouble(ldzc_hj_bqye_str)/toDouble(ldfz_hj_bqye_str)))*100)).setScale(2, BigDecimal.ROUND_HALF_UP)).toString());

			// Current ratio is current assets over current liabilities, also expressed times 100.
			// Example: 1000/1000 gives 100.00. When current liabilities are 0 the result is 0.00.
			this.cwblfx_ldbl_str = this.cwblfx_ldbl.getText().toString().trim();
			//速动比率  
			this.cwblfx_sdbl.setText(new StringBuilder().append(new BigDecimal(((toDouble(ldfz_hj_bqye_str)==0.0?0.0:((toDouble(ldzc_hj_bqye_str)-toDouble(ldzc_ch_bqye_str))/toDouble(ldfz_hj_bqye_str)))*100)).setScale(2, BigDecimal.ROUND_HALF_UP)).toString());

			// Quick ratio subtracts the inventory current balance before dividing. Example: (1000
			// - 400)/1000 * 100 gives 60.00. When current liabilities are 0 the result is 0.00.
			this.cwblfx_sdbl_str = this.cwblfx_sdbl.getText().toString().trim();

			// The turnover and funding fields are typed by the user and are not watched. They are
			// re-read here, so text typed after an auto-calc is saved only after another
			// auto-calc.
			this.ldzjqkcs_chzqcs_str = this.ldzjqkcs_chzqcs.getText().toString().trim();
			this.ldzjqkcs_yszzcs_str = this.ldzjqkcs_yszzcs.getText().toString().trim();
			this.ldzjqkcs_yuszzcs_str = this.ldzjqkcs_yuszzcs.getText().toString().trim();
			this.ldzjqkcs_yufzzcs_str = this.ldzjqkcs_yufzzcs.getText().toString().trim();
			this.ldzjqkcs_yfzzcs_str = this.ldzjqkcs_yfzzcs.getText().toString().trim();
			this.ldzjqkcs_zjqk_str = this.ldzjqkcs_zjqk.getText().toString().trim();
			
			// Set last, after every setText above. Any watcher that fires during those writes
			// cannot leave the flag at 0, so saving is allowed until the next edit.
			ysFlg = 1;
		}
		
		/**
		 * Builds the save payload from the snapshots and hands it to saveInfo. onClick calls it
		 * only after check passes and ysFlg is 1.
		 */
		private void zancun(){
			
			JSONObject obj = new JSONObject();
			try {
				// Keys are the server's field names. Each value is a _str snapshot from the last
				// zdys rather than the live field text.
				obj.put("DCB_ZB_ID", CreditLoandueStartActivity.DCB_ZB_ID);
				// With no model, the identity keys go out as empty strings. A null getter result
				// drops its key, because JSONObject.put removes a key whose value is null.
				if(caiwjbModel==null){
					obj.put("ID", "");
					obj.put("CW_CARD_ID", "");
					obj.put("CW_XM", "");
					obj.put("VERSION", "");
				}else{
					obj.put("ID", caiwjbModel.getID());
					obj.put("CW_CARD_ID", caiwjbModel.getCW_CARD_ID());
					obj.put("CW_XM", caiwjbModel.getCW_XM());
					obj.put("VERSION", caiwjbModel.getVERSION());
				}
			//本期余额
				obj.put("CW_LDZC_BQ_XJ", this.ldzc_xj_bqye_str);
				obj.put("CW_LDZC_BQ_YHCK", this.ldzc_yhck_bqye_str);
				obj.put("CW_LDZC_BQ_YSZKJE", this.ldzc_yszkje_bqye_str);
				obj.put("CW_LDZC_BQ_YFZK", this.ldzc_yfzk_bqye_str);
				obj.put("CW_LDZC_BQ_CH", this.ldzc_ch_bqye_str);
				obj.put("CW_LDZC_BQ_DQTZ", this.ldzc_dqtz_bqye_str);
				obj.put("CW_LDZC_BQ_LDZCHJ", this.ldzc_hj_bqye_str);
				
			//平均余额
				obj.put("CW_LDZC_PJ_XJ", this.ldzc_xj_pjye_str);
				obj.put("CW_LDZC_PJ_YHCK", this.ldzc_yhck_pjye_str);
				obj.put("CW_LDZC_PJ_YSZKJE", this.ldzc_yszkje_pjye_str);
				obj.put("CW_LDZC_PJ_YFZK", this.ldzc_yfzk_pjye_str);
				obj.put("CW_LDZC_PJ_CH", this.ldzc_ch_pjye_str);
				obj.put("CW_LDZC_PJ_DQTZ", this.ldzc_dqtz_pjye_str);
				obj.put("CW_LDZC_PJ_LDZCHJ", this.ldzc_hj_pjye_str);
				
			//本期余额
				obj.put("CW_GDZC_BQ_DC", this.gdzc_dc_bqye_str);
				obj.put("CW_GDZC_BQ_BDC", this.gdzc_bdc_bqye_str);
				obj.put("CW_GDZC_BQ_GDZCHJ", this.gdzc_hj_bqye_str);
			//平均余额
				obj.put("CW_GDZC_PJ_DC", this.gdzc_dc_pjye_str);
				obj.put("CW_GDZC_PJ_BDC", this.gdzc_bdc_pjye_str);
				obj.put("CW_GDZC_PJ_GDZCHJ", this.gdzc_hj_pjye_str);
				
				obj.put("CW_CQTZ_BQ", this.cqtz_bqye_str);
				obj.put("CW_CQTZ_PJ", this.cqtz_pjye_str);
				obj.put("CW_ZCHJ_BQ", this.zchj_bqye_str);
				obj.put("CW_ZCHJ_PJ", this.zchj_pjye_str);

			//本期余额
				obj.put("CW_LDFZ_BQ_YHJK", this.ldfz_yhjk_bqye_str);
				obj.put("CW_LDFZ_BQ_BHJK", this.ldfz_qzbhjk_bqye_str);
				obj.put("CW_LDFZ_BQ_SHJZ", this.ldfz_shjz_bqye_str);
				obj.put("CW_LDFZ_BQ_YFZK", this.ldfz_yfzk_bqye_str);
				obj.put("CW_LDFZ_BQ_YSZK", this.ldfz_yszk_bqye_str);
				obj.put("CW_LDFZ_BQ_QTYFK", this.ldfz_qtyfk_bqye_str);
				obj.put("CW_LDFZ_BQ_LDFZHJ", this.ldfz_hj_bqye_str);

			//平均余额
				obj.put("CW_LDFZ_PJ_YHJK", this.ldfz_yhjk_pjye_str);
				obj.put("CW_LDFZ_PJ_BHJK", this.ldfz_qzbhjk_pjye_str);
				obj.put("CW_LDFZ_PJ_SHJZ", this.ldfz_shjz_pjye_str);
				obj.put("CW_LDFZ_PJ_YFZK", this.ldfz_yfzk_pjye_str);
				obj.put("CW_LDFZ_PJ_YSZK", this.ldfz_yszk_pjye_str);
				obj.put("CW_LDFZ_PJ_QTYFK", this.ldfz_qtyfk_pjye_str);
				obj.put("CW_LDFZ_PJ_LDFZHJ", this.ldfz_hj_pjye_str);
				
				obj.put("CW_CQFZ_BQ", this.cqfz_bqye_str);
				obj.put("CW_CQFZ_PJ", this.cqfz_pjye_str);
				obj.put("CW_QTFZ_BQ", this.qtfz_bqye_str);
				obj.put("CW_QTFZ_PJ", this.qtfz_pjye_str);
				obj.put("CW_FZHJ_BQ", this.fzhj_bqye_str);
				obj.put("CW_FZHJ_PJ", this.fzhj_pjye_str);
				
				obj.put("CW_SYZQYHJ_BQ", this.syzqyhj_str);
				obj.put("CW_DHZCFZL_BQ", this.dhzcfzl_str);
				obj.put("CW_CHZZCS", this.ldzjqkcs_chzqcs_str);
				obj.put("CW_YISZZCS", this.ldzjqkcs_yszzcs_str);
				obj.put("CW_YUSZZCS", this.ldzjqkcs_yuszzcs_str);
				obj.put("CW_YUFZZCS", this.ldzjqkcs_yufzzcs_str);
				obj.put("CW_YIFZZCS", this.ldzjqkcs_yfzzcs_str);
				obj.put("CW_ZJQK", this.ldzjqkcs_zjqk_str);
				obj.put("CW_CWBLFX_BQ_SDBL", this.cwblfx_sdbl_str);
				obj.put("CW_CWBLFX_BQ_LDBL", this.cwblfx_ldbl_str);
				obj.put("CW_CWBLFX_BQ_ZCFZL", this.cwblfx_zcfzl_str);

			
				// The handler is registered and the progress dialog is shown before the request
				// starts. If any put above throws, none of these three calls runs.
				this.caiWJBFragmentLogic.setData(this.fHandler);
				this.showProcessDialog(dismiss);
				this.caiWJBFragmentLogic.saveInfo(CreditserviceApp.http, obj);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		
		/**
		 * Checks the required fields in a fixed order and toasts only the first empty one, then
		 * checks all seven with StringUtils.checkFormat. Returns true only when all seven are
		 * non-empty and pass the format check. Other fields may stay blank and count as 0 in zdys.
		 */
		private boolean check(){
			boolean b = false;
			String ldzcyhck_str = this.ldzc_yhck_bqye.getText().toString().trim();
			String ldzcyszkjebqye_str = this.ldzc_yszkje_bqye.getText().toString().trim();
			String ldzcchbqye_str = this.ldzc_ch_bqye.getText().toString().trim();
			String gdzcdcbqye_str = this.gdzc_dc_bqye.getText().toString().trim();
			String gdzcbdcbqye_str = this.gdzc_bdc_bqye.getText().toString().trim();
			String ldfzyhjkbqye_str = this.ldfz_yhjk_bqye.getText().toString().trim();
			String ldfzqzbhjkbqye_str = this.ldfz_qzbhjk_bqye.getText().toString().trim();
			if(ldzcyhck_str.equals("")){
				this.showToast("请填写  流动资产 银行存款  本期余额");
			}else if(ldzcyszkjebqye_str.equals("")){
				this.showToast("请填写  流动资产 应收账款净额 本期余额");
			}else if(ldzcchbqye_str.equals("")){
				this.showToast("请填写  流动资产 存货 本期余额");
			}else if(gdzcdcbqye_str.equals("")){
				this.showToast("请填写  固定资产 动产 本期余额");
			}else if(gdzcbdcbqye_str.equals("")){
				this.showToast("请填写  固定资产 不动产 本期余额");
			}else if(ldfzyhjkbqye_str.equals("")){
				this.showToast("请填写  流动负债 银行借款 本期余额");
			}else if(ldfzqzbhjkbqye_str.equals("")){
				this.showToast("请填写 流动负债 其中银行借款 本期余额");
			}else if(!StringUtils.checkFormat(ldzcyhck_str) || !StringUtils.checkFormat(ldzcyszkjebqye_str) || !StringUtils.checkFormat(ldzcchbqye_str) || !StringUtils.checkFormat(gdzcdcbqye_str) || !StringUtils.checkFormat(gdzcbdcbqye_str) || !StringUtils.checkFormat(ldfzyhjkbqye_str) || !StringUtils.checkFormat(ldfzqzbhjkbqye_str)){
				// Reached when every required field is non-empty but at least one fails
				// StringUtils.checkFormat.
				this.showToast("填写金额格式不正确，请检查正确后再保存");
			}else{
				b = true;
			}
			return b;
		}
		
		/**
		 * Dispatches on the request id. A query result fills the form, and a save result toasts
		 * and reloads. super.handleMsg runs after either case.
		 */
		@Override
		public void handleMsg(Message msg) {
			switch (msg.what) {
			case RequestId.SXDC_JY_CWJB_QUERY:
				// arg1 of 1 marks a successful query whose obj is a map. Any other arg1 means obj
				// carries a message for the toast.
				if(msg.arg1==1){
					Map<String, Object> map = new HashMap<String,Object>();
					map = (Map<String, Object>) msg.obj;
					setValue(map);
				}else{
					showToast(msg.obj.toString());
				}
				break;
			case RequestId.SXDC_JY_CWJB_SAVE:
				showToast(msg.obj.toString());
				// Reloads the saved record so the form and the model's identity fields match the
				// server. The reload's setText calls also reset ysFlg through the watchers.
				initQuery();
				break;
			default:
				break;
			}
			super.handleMsg(msg);
		}
		
		/**
		 * Replaces zbModel and caiwjbModel with the response's zbMap and paraMap entries, then
		 * copies each model value into its field. When paraMap is absent, caiwjbModel becomes
		 * null, the fields keep their text, and zancun sends empty identity keys.
		 */
		private void setValue(Map<String, Object> map){
			this.caiwjbModel = new CaiWJBModel();
			this.zbModel = new DcZbModel();
			this.zbModel = (DcZbModel) map.get("zbMap");
			this.caiwjbModel = (CaiWJBModel) map.get("paraMap");
			if(this.caiwjbModel!=null){
				this.ldzc_xj_bqye.setText(caiwjbModel.getLdzc_xj_bqye());
				this.ldzc_xj_pjye.setText(caiwjbModel.getLdzc_xj_pjye());
				this.ldzc_yhck_bqye.setText(caiwjbModel.getLdzc_yhck_bqye());
				this.ldzc_yhck_pjye.setText(caiwjbModel.getLdzc_yhck_pjye());
				// The four locked fields get "0" when the server value is empty, since the user
				// cannot type into them and check rejects them when blank.
				this.ldzc_yszkje_bqye.setText(StringUtils.isEmpty(caiwjbModel.getLdzc_yszkje_bqye())?"0":caiwjbModel.getLdzc_yszkje_bqye());
				this.ldzc_yszkje_pjye.setText(caiwjbModel.getLdzc_yszkje_pjye());
				this.ldzc_yfzk_bqye.setText(caiwjbModel.getLdzc_yfzk_bqye());
				this.ldzc_yfzk_pjye.setText(caiwjbModel.getLdzc_yfzk_pjye());
				this.ldzc_ch_bqye.setText(StringUtils.isEmpty(caiwjbModel.getLdzc_ch_bqye())?"0":caiwjbModel.getLdzc_ch_bqye());
				this.ldzc_ch_pjye.setText(caiwjbModel.getLdzc_ch_pjye());
				this.ldzc_dqtz_bqye.setText(caiwjbModel.getLdzc_dqtz_bqye());
				this.ldzc_dqtz_pjye.setText(caiwjbModel.getLdzc_dqtz_pjye());
				this.ldzc_hj_bqye.setText(caiwjbModel.getLdzc_hj_bqye());
				this.ldzc_hj_pjye.setText(caiwjbModel.getLdzc_hj_pjye());
				this.gdzc_dc_bqye.setText(StringUtils.isEmpty(caiwjbModel.getGdzc_dc_bqye())?"0":caiwjbModel.getGdzc_dc_bqye());
				this.gdzc_bdc_bqye.setText(StringUtils.isEmpty(caiwjbModel.getGdzc_bdc_bqye())?"0":caiwjbModel.getGdzc_bdc_bqye());
				this.gdzc_hj_bqye.setText(caiwjbModel.getGdzc_hj_bqye());
				this.gdzc_dc_pjye.setText(caiwjbModel.getGdzc_dc_pjye());
				this.gdzc_bdc_pjye.setText(caiwjbModel.getGdzc_bdc_pjye());
				this.gdzc_hj_pjye.setText(caiwjbModel.getGdzc_hj_pjye());
				this.cqtz_bqye.setText(caiwjbModel.getCqtz_bqye());
				this.cqtz_pjye.setText(caiwjbModel.getCqtz_pjye());
				this.zchj_bqye.setText(caiwjbModel.getZchj_bqye());
				this.zchj_pjye.setText(caiwjbModel.getZchj_pjye());
				this.ldfz_yhjk_bqye.setText(caiwjbModel.getLdfz_yhjk_bqye());
				this.ldfz_yhjk_pjye.setText(caiwjbModel.getLdfz_yhjk_pjye());
				this.ldfz_qzbhjk_bqye.setText(caiwjbModel.getLdfz_qzbhjk_bqye());
				this.ldfz_qzbhjk_pjye.setText(caiwjbModel.getLdfz_qzbhjk_pjye());
				this.ldfz_shjz_bqye.setText(caiwjbModel.getLdfz_shjz_bqye());
				this.ldfz_shjz_pjye.setText(caiwjbModel.getLdfz_shjz_pjye());
				this.ldfz_yfzk_bqye.setText(caiwjbModel.getLdfz_yfzk_bqye());
				this.ldfz_yfzk_pjye.setText(caiwjbModel.getLdfz_yfzk_pjye());
				this.ldfz_yszk_bqye.setText(caiwjbModel.getLdfz_yszk_bqye());
				this.ldfz_yszk_pjye.setText(caiwjbModel.getLdfz_yszk_pjye());
				this.ldfz_qtyfk_bqye.setText(caiwjbModel.getLdfz_qtyfk_bqye());
				this.ldfz_qtyfk_pjye.setText(caiwjbModel.getLdfz_qtyfk_pjye());
				this.ldfz_hj_bqye.setText(caiwjbModel.getLdfz_hj_bqye());
				this.ldfz_hj_pjye.setText(caiwjbModel.getLdfz_hj_pjye());
				this.cqfz_bqye.setText(caiwjbModel.getCqfz_bqye());
				this.cqfz_pjye.setText(caiwjbModel.getCqfz_pjye());
				this.qtfz_bqye.setText(caiwjbModel.getQtfz_bqye());
				this.qtfz_pjye.setText(caiwjbModel.getQtfz_pjye());
				this.fzhj_bqye.setText(caiwjbModel.getFzhj_bqye());
				this.fzhj_pjye.setText(caiwjbModel.getFzhj_pjye());
				this.syzqyhj.setText(caiwjbModel.getSyzqyhj());
				this.dhzcfzl.setText(caiwjbModel.getDhzcfzl());
				
				this.cwblfx_zcfzl.setText(caiwjbModel.getCwblfx_zcfzl());
				this.cwblfx_ldbl.setText(caiwjbModel.getCwblfx_ldbl());
				this.cwblfx_sdbl.setText(caiwjbModel.getCwblfx_sdbl());
				this.ldzjqkcs_chzqcs.setText(caiwjbModel.getLdzjqkcs_chzqcs());
				this.ldzjqkcs_yszzcs.setText(caiwjbModel.getLdzjqkcs_yszzcs());
				this.ldzjqkcs_yuszzcs.setText(caiwjbModel.getLdzjqkcs_yuszzcs());
				this.ldzjqkcs_yufzzcs.setText(caiwjbModel.getLdzjqkcs_yufzzcs());
				this.ldzjqkcs_yfzzcs.setText(caiwjbModel.getLdzjqkcs_yfzzcs());
				this.ldzjqkcs_zjqk.setText(caiwjbModel.getLdzjqkcs_zjqk());
			}
		}
		
		/**
		 * Converts a snapshot string to a double for zdys. An empty string, as judged by
		 * StringUtils.isEmpty, gives 0.0, so blank optional fields add nothing. Non-numeric text
		 * throws NumberFormatException from Double.parseDouble, which onClick catches.
		 */
		private double toDouble(String str){
			double d = 0.0;
			if(!StringUtils.isEmpty(str)){
				d =Double.parseDouble(str);
				if(d==0.0){
					d = 0.0;
				}
				if(d==0.0){
					d = 0.0;
				}
			}
			return d;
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
