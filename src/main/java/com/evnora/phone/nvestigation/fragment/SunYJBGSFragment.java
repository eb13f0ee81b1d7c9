/*
 * Shows an editable income-and-expense forecast form with three numeric columns and a remarks
 * column, loads a saved record into it and sends it back for storage. initView binds the widgets
 * and registers this fragment's handler with the shared SunYJBGSFragmentLogic. initQuery asks that
 * logic for the record, and the reply arrives in handleMsg, which fills the screen through
 * setValue. The 自动运算 button runs check, then initGet, which snapshots every field into the _str
 * strings, then zdys, which derives the totals and profits and sets ysFlg. The 暂存 button runs
 * check and, only once ysFlg is set, zancun, which builds a JSON body from those snapshots and the
 * live remark fields and passes it to saveInfo. When the survey status is past 3 or the start
 * screen's FLAG is "1", initEnable makes the whole form read-only.
 */
package com.evnora.phone.nvestigation.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.nvestigation.activity.CreditLoandueGSMainActivity;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.logic.SunYJBGSFragmentLogic;
import com.evnora.phone.nvestigation.model.DcZbModel;
import com.evnora.phone.nvestigation.model.SunYJBModel;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.fragment.SuperFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class SunYJBGSFragment extends SuperFragment {
	/**
	 * Runs the derived-field calculation through onClick, check and initGet; saving stays blocked
	 * until it has succeeded.
	 */
	private Button zdys;//自动运算
	/**
	 * Save button; onClick only calls zancun after check passes and ysFlg is 1.
	 */
	private Button zancun;
	/**
	 * The two _ksz fields are watched for edits and their text is read live at save time, so a
	 * change to them clears ysFlg.
	 */
	private EditText zyysrjy_ksz;
	/**
	 * zyysrjy and njlrjy are not watched, so editing them leaves ysFlg unchanged; zancun reads
	 * their current text when it builds the save body.
	 */
	private EditText zyysrjy;
	private EditText njlrjy_ksz;
	private EditText njlrjy;
	/**
	 * Dropdown label whose text is chosen from sdsList through mSpinerPopWindow; zancun turns that
	 * text into a code.
	 */
	private TextView bz_sds;
	/**
	 * Column fields; zsr, zzc, zymlr and jlr in each column are overwritten by zdys, and the other
	 * amounts are user input.
	 */
	private EditText sxq_zsr;//收益类预测三期
	private EditText sxq_zyywsr;
	private EditText sxq_gzsr;
	private EditText sxq_tdsr;
	private EditText sxq_wgsr;
	private EditText sxq_qtsr;
	private EditText sxq_zzc;
	private EditText sxq_zyywcb;
	private EditText sxq_zfgz;
	private EditText sxq_zfzj;
	private EditText sxq_sdf;
	private EditText sxq_txf;
	private EditText sxq_jtf;
	private EditText sxq_clss;
	private EditText sxq_ggjwhf;
	private EditText sxq_zdf;
	private EditText sxq_lxzc;
	private EditText sxq_jtkz;
	private EditText sxq_qtzc;
	private EditText sxq_zymlr;
	private EditText sxq_sds;
	private EditText sxq_jlr;
	private EditText sxq_ydpjjlr;
	/**
	 * Last-year column; qn_ydpjjlr is also derived, as qn_jlr divided by 12, and is the only field
	 * in this column that is not watched.
	 */
	private EditText qn_zsr;//收益类预测去年
	private EditText qn_zyywsr;
	private EditText qn_gzsr;
	private EditText qn_tdsr;
	private EditText qn_wgsr;
	private EditText qn_qtsr;
	private EditText qn_zzc;
	private EditText qn_zyywcb;
	private EditText qn_zfgz;
	private EditText qn_zfzj;
	private EditText qn_sdf;
	private EditText qn_txf;
	private EditText qn_jtf;
	private EditText qn_clss;
	private EditText qn_ggjwhf;
	private EditText qn_zdf;
	private EditText qn_lxzc;
	private EditText qn_jtkz;
	private EditText qn_qtzc;
	private EditText qn_zymlr;
	private EditText qn_sds;
	private EditText qn_jlr;
	private EditText qn_ydpjjlr;
	/**
	 * Forecast column; unlike last year, its ydpjjlr is typed by the user and zdys does not
	 * recompute it.
	 */
	private EditText yc_zsr;//收益类预测今年
	private EditText yc_zyywsr;
	private EditText yc_gzsr;
	private EditText yc_tdsr;
	private EditText yc_wgsr;
	private EditText yc_qtsr;
	private EditText yc_zzc;
	private EditText yc_zyywcb;
	private EditText yc_zfgz;
	private EditText yc_zfzj;
	private EditText yc_sdf;
	private EditText yc_txf;
	private EditText yc_jtf;
	private EditText yc_clss;
	private EditText yc_ggjwhf;
	private EditText yc_zdf;
	private EditText yc_lxzc;
	private EditText yc_jtkz;
	private EditText yc_qtzc;
	private EditText yc_zymlr;
	private EditText yc_sds;
	private EditText yc_jlr;
	private EditText yc_ydpjjlr;
	/**
	 * Remark fields are never watched or parsed, and zancun reads them straight from the screen.
	 */
	private EditText bz_zsr;//收益类预测备注
	private EditText bz_zyywsr;
	private EditText bz_gzsr;
	private EditText bz_tdsr;
	private EditText bz_wgsr;
	private EditText bz_qtsr;
	private EditText bz_zzc;
	private EditText bz_zyywcb;
	private EditText bz_zfgz;
	private EditText bz_zfzj;
	private EditText bz_sdf;
	private EditText bz_txf;
	private EditText bz_jtf;
	private EditText bz_clss;
	private EditText bz_ggjwhf;
	private EditText bz_zdf;
	private EditText bz_lxzc;
	private EditText bz_jtkz;
	private EditText bz_qtzc;
	private EditText bz_zymlr;
	private EditText bz_jlr;
	private EditText bz_ydpjjlr;
	/**
	 * Snapshots taken by initGet and partly rewritten by zdys; zancun sends these rather than the
	 * live fields, so the saved numbers are those from the last 自动运算 run.
	 */
	private String sxq_zsr_str;//收益类预测三期
	private String sxq_zyywsr_str;
	private String sxq_gzsr_str;
	private String sxq_tdsr_str;
	private String sxq_wgsr_str;
	private String sxq_qtsr_str;
	private String sxq_zzc_str;
	private String sxq_zyywcb_str;
	private String sxq_zfgz_str;
	private String sxq_zfzj_str;
	private String sxq_sdf_str;
	private String sxq_txf_str;
	private String sxq_jtf_str;
	private String sxq_clss_str;
	private String sxq_ggjwhf_str;
	private String sxq_zdf_str;
	private String sxq_lxzc_str;
	private String sxq_jtkz_str;
	private String sxq_qtzc_str;
	private String sxq_zymlr_str;
	private String sxq_sds_str;
	private String sxq_jlr_str;
	private String sxq_ydpjjlr_str;
	private String qn_zsr_str;//收益类预测去年
	private String qn_zyywsr_str;
	private String qn_gzsr_str;
	private String qn_tdsr_str;
	private String qn_wgsr_str;
	private String qn_qtsr_str;
	private String qn_zzc_str;
	private String qn_zyywcb_str;
	private String qn_zfgz_str;
	private String qn_zfzj_str;
	private String qn_sdf_str;
	private String qn_txf_str;
	private String qn_jtf_str;
	private String qn_clss_str;
	private String qn_ggjwhf_str;
	private String qn_zdf_str;
	private String qn_lxzc_str;
	private String qn_jtkz_str;
	private String qn_qtzc_str;
	private String qn_zymlr_str;
	private String qn_sds_str;
	private String qn_jlr_str;
	private String qn_ydpjjlr_str;
	private String yc_zsr_str;//收益类预测今年
	private String yc_zyywsr_str;
	private String yc_gzsr_str;
	private String yc_tdsr_str;
	private String yc_wgsr_str;
	private String yc_qtsr_str;
	private String yc_zzc_str;
	private String yc_zyywcb_str;
	private String yc_zfgz_str;
	private String yc_zfzj_str;
	private String yc_sdf_str;
	private String yc_txf_str;
	private String yc_jtf_str;
	private String yc_clss_str;
	private String yc_ggjwhf_str;
	private String yc_zdf_str;
	private String yc_lxzc_str;
	private String yc_jtkz_str;
	private String yc_qtzc_str;
	private String yc_zymlr_str;
	private String yc_sds_str;
	private String yc_jlr_str;
	private String yc_ydpjjlr_str;
	
	
	/**
	 * Kept from onAttach so initData can build the popup before the view is attached.
	 */
	private Activity mActivity;
	/**
	 * Replaced by setValue from the "zbMap" entry of a query reply.
	 */
	private DcZbModel zbModel;
	/**
	 * Record from the last successful query; null until then, and zancun sends empty ID,
	 * SY_CARD_ID, SY_XM and VERSION while it is null.
	 */
	private SunYJBModel sunyjbModel;
	/**
	 * Shared instance obtained in initView; both the query and the save go through it.
	 */
	public SunYJBGSFragmentLogic sunYJBGSFragmentLogic;
	private SpinerPopWindow mSpinerPopWindow;
    /**
     * Options for the bz_sds dropdown, filled from the bzsds string array in initData.
     */
    private List<String> sdsList = new ArrayList<String>();
	@Override
	public void onAttach(Activity activity) {
		// Stored before super so the activity is available to initData, which onCreateView calls
		// later.
		this.mActivity = activity;
		super.onAttach(activity);
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The order matters: initView binds the fields that initListenter and initData use, and
		// initEnable relies on both.
		View view = inflater.inflate(R.layout.sxdc_sunyjb_main, container, false);
		initView(view);
		initListenter();
		// A fresh view starts with no calculation done, so 暂存 is refused until 自动运算 runs.
		ysFlg=0;
		// The list is replaced before initData appends to it, so recreating the view does not
		// duplicate the dropdown options.
		sdsList = new ArrayList<String>();
        initData();
        
        // Read-only mode: a survey status above 3, for example "4", or FLAG "1" disables every
        // input and hides both buttons.
        if(Integer.parseInt(CreditLoandueGSMainActivity.zbModel.getDC_STATUS())>3 || CreditLoandueStartActivity.FLAG.equals("1")){
        	initEnable();
        }
		return view;
	}
	
	/**
	 * Passed to each showProcessDialog call; it does nothing when the dialog is dismissed.
	 */
	DialogInterface.OnDismissListener dismiss= new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			
		}
	};
	
	
	/**
	 * Binds the 4 summary widgets, the 92 form fields and the 2 buttons from sxdc_sunyjb_main,
	 * then connects to the logic singleton.
	 */
	private void initView(View view) {
		zancun = (Button) view.findViewById(R.id.zancun);
		zdys = (Button) view.findViewById(R.id.zdys);
		bz_sds = (TextView) view.findViewById(R.id.bz_sds);
		zyysrjy_ksz = (EditText) view.findViewById(R.id.zyysrjy_ksz);
		zyysrjy = (EditText) view.findViewById(R.id.zyysrjy);
		njlrjy_ksz = (EditText) view.findViewById(R.id.njlrjy_ksz);
		njlrjy = (EditText) view.findViewById(R.id.njlrjy);
		sxq_zsr = (EditText) view.findViewById(R.id.sxq_zsr);//收益类预测三期
		sxq_zyywsr = (EditText) view.findViewById(R.id.sxq_zyywsr);
		sxq_gzsr = (EditText) view.findViewById(R.id.sxq_gzsr);
		sxq_tdsr = (EditText) view.findViewById(R.id.sxq_tdsr);
		sxq_wgsr = (EditText) view.findViewById(R.id.sxq_wgsr);
		sxq_qtsr = (EditText) view.findViewById(R.id.sxq_qtsr);
		sxq_zzc = (EditText) view.findViewById(R.id.sxq_zzc);
		sxq_zyywcb = (EditText) view.findViewById(R.id.sxq_zyywcb);
		sxq_zfgz = (EditText) view.findViewById(R.id.sxq_zfgz);
		sxq_zfzj = (EditText) view.findViewById(R.id.sxq_zfzj);
		sxq_sdf = (EditText) view.findViewById(R.id.sxq_sdf);
		sxq_txf = (EditText) view.findViewById(R.id.sxq_txf);
		sxq_jtf = (EditText) view.findViewById(R.id.sxq_jtf);
		sxq_clss = (EditText) view.findViewById(R.id.sxq_clss);
		sxq_ggjwhf = (EditText) view.findViewById(R.id.sxq_ggjwhf);
		sxq_zdf = (EditText) view.findViewById(R.id.sxq_zdf);
		sxq_lxzc = (EditText) view.findViewById(R.id.sxq_lxzc);
		sxq_jtkz = (EditText) view.findViewById(R.id.sxq_jtkz);
		sxq_qtzc = (EditText) view.findViewById(R.id.sxq_qtzc);
		sxq_zymlr = (EditText) view.findViewById(R.id.sxq_zymlr);
		sxq_sds = (EditText) view.findViewById(R.id.sxq_sds);
		sxq_jlr = (EditText) view.findViewById(R.id.sxq_jlr);
		sxq_ydpjjlr = (EditText) view.findViewById(R.id.sxq_ydpjjlr);
		qn_zsr = (EditText) view.findViewById(R.id.qn_zsr);//收益类预测去年
		qn_zyywsr = (EditText) view.findViewById(R.id.qn_zyywsr);
		qn_gzsr = (EditText) view.findViewById(R.id.qn_gzsr);
		qn_tdsr = (EditText) view.findViewById(R.id.qn_tdsr);
		qn_wgsr = (EditText) view.findViewById(R.id.qn_wgsr);
		qn_qtsr = (EditText) view.findViewById(R.id.qn_qtsr);
		qn_zzc = (EditText) view.findViewById(R.id.qn_zzc);
		qn_zyywcb = (EditText) view.findViewById(R.id.qn_zyywcb);
		qn_zfgz = (EditText) view.findViewById(R.id.qn_zfgz);
		qn_zfzj = (EditText) view.findViewById(R.id.qn_zfzj);
		qn_sdf = (EditText) view.findViewById(R.id.qn_sdf);
		qn_txf = (EditText) view.findViewById(R.id.qn_txf);
		qn_jtf = (EditText) view.findViewById(R.id.qn_jtf);
		qn_clss = (EditText) view.findViewById(R.id.qn_clss);
		qn_ggjwhf = (EditText) view.findViewById(R.id.qn_ggjwhf);
		qn_zdf = (EditText) view.findViewById(R.id.qn_zdf);
		qn_lxzc = (EditText) view.findViewById(R.id.qn_lxzc);
		qn_jtkz = (EditText) view.findViewById(R.id.qn_jtkz);
		qn_qtzc = (EditText) view.findViewById(R.id.qn_qtzc);
		qn_zymlr = (EditText) view.findViewById(R.id.qn_zymlr);
		qn_sds = (EditText) view.findViewById(R.id.qn_sds);
		qn_jlr = (EditText) view.findViewById(R.id.qn_jlr);
		qn_ydpjjlr = (EditText) view.findViewById(R.id.qn_ydpjjlr);
		yc_zsr = (EditText) view.findViewById(R.id.yc_zsr);//收益类预测今年
		yc_zyywsr = (EditText) view.findViewById(R.id.yc_zyywsr);
		yc_gzsr = (EditText) view.findViewById(R.id.yc_gzsr);
		yc_tdsr = (EditText) view.findViewById(R.id.yc_tdsr);
		yc_wgsr = (EditText) view.findViewById(R.id.yc_wgsr);
		yc_qtsr = (EditText) view.findViewById(R.id.yc_qtsr);
		yc_zzc = (EditText) view.findViewById(R.id.yc_zzc);
		yc_zyywcb = (EditText) view.findViewById(R.id.yc_zyywcb);
		yc_zfgz = (EditText) view.findViewById(R.id.yc_zfgz);
		yc_zfzj = (EditText) view.findViewById(R.id.yc_zfzj);
		yc_sdf = (EditText) view.findViewById(R.id.yc_sdf);
		yc_txf = (EditText) view.findViewById(R.id.yc_txf);
		yc_jtf = (EditText) view.findViewById(R.id.yc_jtf);
		yc_clss = (EditText) view.findViewById(R.id.yc_clss);
		yc_ggjwhf = (EditText) view.findViewById(R.id.yc_ggjwhf);
		yc_zdf = (EditText) view.findViewById(R.id.yc_zdf);
		yc_lxzc = (EditText) view.findViewById(R.id.yc_lxzc);
		yc_jtkz = (EditText) view.findViewById(R.id.yc_jtkz);
		yc_qtzc = (EditText) view.findViewById(R.id.yc_qtzc);
		yc_zymlr = (EditText) view.findViewById(R.id.yc_zymlr);
		yc_sds = (EditText) view.findViewById(R.id.yc_sds);
		yc_jlr = (EditText) view.findViewById(R.id.yc_jlr);
		yc_ydpjjlr = (EditText) view.findViewById(R.id.yc_ydpjjlr);
		bz_zsr = (EditText) view.findViewById(R.id.bz_zsr);//收益类预测备注
		bz_zyywsr = (EditText) view.findViewById(R.id.bz_zyywsr);
		bz_gzsr = (EditText) view.findViewById(R.id.bz_gzsr);
		bz_tdsr = (EditText) view.findViewById(R.id.bz_tdsr);
		bz_wgsr = (EditText) view.findViewById(R.id.bz_wgsr);
		bz_qtsr = (EditText) view.findViewById(R.id.bz_qtsr);
		bz_zzc = (EditText) view.findViewById(R.id.bz_zzc);
		bz_zyywcb = (EditText) view.findViewById(R.id.bz_zyywcb);
		bz_zfgz = (EditText) view.findViewById(R.id.bz_zfgz);
		bz_zfzj = (EditText) view.findViewById(R.id.bz_zfzj);
		bz_sdf = (EditText) view.findViewById(R.id.bz_sdf);
		bz_txf = (EditText) view.findViewById(R.id.bz_txf);
		bz_jtf = (EditText) view.findViewById(R.id.bz_jtf);
		bz_clss = (EditText) view.findViewById(R.id.bz_clss);
		bz_ggjwhf = (EditText) view.findViewById(R.id.bz_ggjwhf);
		bz_zdf = (EditText) view.findViewById(R.id.bz_zdf);
		bz_lxzc = (EditText) view.findViewById(R.id.bz_lxzc);
		bz_jtkz = (EditText) view.findViewById(R.id.bz_jtkz);
		bz_qtzc = (EditText) view.findViewById(R.id.bz_qtzc);
		bz_zymlr = (EditText) view.findViewById(R.id.bz_zymlr);
		bz_jlr = (EditText) view.findViewById(R.id.bz_jlr);
		bz_ydpjjlr = (EditText) view.findViewById(R.id.bz_ydpjjlr);
		// If no logic instance exists yet, no handler is registered and sunYJBGSFragmentLogic
		// stays null.
		if(SunYJBGSFragmentLogic.getInstance()!=null){
			sunYJBGSFragmentLogic = SunYJBGSFragmentLogic.getInstance();
			// fHandler is inherited from SuperFragment; replies from the logic come back through
			// it to handleMsg.
			sunYJBGSFragmentLogic.setData(fHandler);
		}
	}

	/**
	 * Makes this fragment the click listener for both buttons and the dropdown, and watches the
	 * user-entered amount fields.
	 */
	private void initListenter() {
		zancun.setOnClickListener(this);
		zdys.setOnClickListener(this);
		bz_sds.setOnClickListener(this);
		//三期
		changeListen(sxq_zyywsr);
		changeListen(sxq_gzsr);
		changeListen(sxq_tdsr);
		changeListen(sxq_wgsr);
		changeListen(sxq_qtsr);
		changeListen(sxq_zyywcb);
		changeListen(sxq_zfgz);
		changeListen(sxq_zfzj);
		changeListen(sxq_sdf);
		changeListen(sxq_txf);
		changeListen(sxq_jtf);
		changeListen(sxq_clss);
		changeListen(sxq_ggjwhf);
		changeListen(sxq_zdf);
		changeListen(sxq_lxzc);
		changeListen(sxq_jtkz);
		changeListen(sxq_qtzc);
		changeListen(sxq_sds);
		changeListen(sxq_ydpjjlr);
		//去年
		changeListen(qn_zyywsr);
		changeListen(qn_gzsr);
		changeListen(qn_tdsr);
		changeListen(qn_wgsr);
		changeListen(qn_qtsr);
		changeListen(qn_zyywcb);
		changeListen(qn_zfgz);
		changeListen(qn_zfzj);
		changeListen(qn_sdf);
		changeListen(qn_txf);
		changeListen(qn_jtf);
		changeListen(qn_clss);
		changeListen(qn_ggjwhf);
		changeListen(qn_zdf);
		changeListen(qn_lxzc);
		changeListen(qn_jtkz);
		changeListen(qn_qtzc);
		changeListen(qn_sds);
		//今年预测
		changeListen(yc_zyywsr);
		changeListen(yc_gzsr);
		changeListen(yc_tdsr);
		changeListen(yc_wgsr);
		changeListen(yc_qtsr);
		changeListen(yc_zyywcb);
		changeListen(yc_zfgz);
		changeListen(yc_zfzj);
		changeListen(yc_sdf);
		changeListen(yc_txf);
		changeListen(yc_jtf);
		changeListen(yc_clss);
		changeListen(yc_ggjwhf);
		changeListen(yc_zdf);
		changeListen(yc_lxzc);
		changeListen(yc_jtkz);
		changeListen(yc_qtzc);
		changeListen(yc_sds);
		changeListen(yc_ydpjjlr);
		
		// Only these two of the four summary inputs are watched.
		changeListen(zyysrjy_ksz);
		changeListen(njlrjy_ksz);
		
		
	}

/**
 * Adds a watcher that format-checks the field's whole trimmed text through StringUtils.checkFormat
 * after each edit.
 */
private void changeListen(final EditText text){
	text.addTextChangedListener(new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Every change clears ysFlg; a rejected edit also shows the toast. The whole field is
			// checked on every change, so
			// partial input that fails the format shows the toast while typing.
			if(StringUtils.checkFormat(text.getText().toString().trim())){
				ysFlg = 0;
			}else{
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
	 * Loads the tax-status options into the popup, shows the first default label and wires
	 * selection back to bz_sds.
	 */
	private void initData() {
	    String[] selectList = getResources().getStringArray(R.array.bzsds);
        for (int i = 0; i < selectList.length; i++) {
            sdsList.add(selectList[i]);
        }
        mSpinerPopWindow = new SpinerPopWindow(mActivity);
        mSpinerPopWindow.refreshData(sdsList, 0);
        // This default is the text zancun maps to code "1", so an untouched form saves "1".
        bz_sds.setText("按时足额纳税");
		
        mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            
            @Override
            public void onItemClick(int pos) {
                // The guard is checked against the list size before the selected text is read.
                int size = sdsList.size();
                if (pos < 0 || pos > size) {
                    return;
                }
                String value = sdsList.get(pos);
                // The chosen text is what zancun compares later; any option other than the two
                // literal strings it checks is saved as "3".
                bz_sds.setText(value);
                
            }
        });
       }
	
	/**
	 * Hides rather than removes the buttons, so the layout keeps their space, and disables every
	 * input, so nothing can be edited, calculated or saved.
	 */
	private void initEnable() {
		zancun.setVisibility(View.INVISIBLE);
		zdys.setVisibility(View.INVISIBLE);
		bz_sds.setEnabled(false);//收益类预测备注
		zyysrjy_ksz.setEnabled(false);
		zyysrjy.setEnabled(false);
		njlrjy_ksz.setEnabled(false);
		njlrjy.setEnabled(false);
		sxq_zsr.setEnabled(false);//收益类预测三期
		sxq_zyywsr.setEnabled(false);
		sxq_gzsr.setEnabled(false);
		sxq_tdsr.setEnabled(false);
		sxq_wgsr.setEnabled(false);
		sxq_qtsr.setEnabled(false);
		sxq_zzc.setEnabled(false);
		sxq_zyywcb.setEnabled(false);
		sxq_zfgz.setEnabled(false);
		sxq_zfzj.setEnabled(false);
		sxq_sdf.setEnabled(false);
		sxq_txf.setEnabled(false);
		sxq_jtf.setEnabled(false);
		sxq_clss.setEnabled(false);
		sxq_ggjwhf.setEnabled(false);
		sxq_zdf.setEnabled(false);
		sxq_lxzc.setEnabled(false);
		sxq_jtkz.setEnabled(false);
		sxq_qtzc.setEnabled(false);
		sxq_zymlr.setEnabled(false);
		sxq_sds.setEnabled(false);
		sxq_jlr.setEnabled(false);
		sxq_ydpjjlr.setEnabled(false);
		qn_zsr.setEnabled(false);//收益类预测去年
		qn_zyywsr.setEnabled(false);
		qn_gzsr.setEnabled(false);
		qn_tdsr.setEnabled(false);
		qn_wgsr.setEnabled(false);
		qn_qtsr.setEnabled(false);
		qn_zzc.setEnabled(false);
		qn_zyywcb.setEnabled(false);
		qn_zfgz.setEnabled(false);
		qn_zfzj.setEnabled(false);
		qn_sdf.setEnabled(false);
		qn_txf.setEnabled(false);
		qn_jtf.setEnabled(false);
		qn_clss.setEnabled(false);
		qn_ggjwhf.setEnabled(false);
		qn_zdf.setEnabled(false);
		qn_lxzc.setEnabled(false);
		qn_jtkz.setEnabled(false);
		qn_qtzc.setEnabled(false);
		qn_zymlr.setEnabled(false);
		qn_sds.setEnabled(false);
		qn_jlr.setEnabled(false);
		qn_ydpjjlr.setEnabled(false);
		yc_zsr.setEnabled(false);//收益类预测今年
		yc_zyywsr.setEnabled(false);
		yc_gzsr.setEnabled(false);
		yc_tdsr.setEnabled(false);
		yc_wgsr.setEnabled(false);
		yc_qtsr.setEnabled(false);
		yc_zzc.setEnabled(false);
		yc_zyywcb.setEnabled(false);
		yc_zfgz.setEnabled(false);
		yc_zfzj.setEnabled(false);
		yc_sdf.setEnabled(false);
		yc_txf.setEnabled(false);
		yc_jtf.setEnabled(false);
		yc_clss.setEnabled(false);
		yc_ggjwhf.setEnabled(false);
		yc_zdf.setEnabled(false);
		yc_lxzc.setEnabled(false);
		yc_jtkz.setEnabled(false);
		yc_qtzc.setEnabled(false);
		yc_zymlr.setEnabled(false);
		yc_sds.setEnabled(false);
		yc_jlr.setEnabled(false);
		yc_ydpjjlr.setEnabled(false);
		bz_zsr.setEnabled(false);//收益类预测备注
		bz_zyywsr.setEnabled(false);
		bz_gzsr.setEnabled(false);
		bz_tdsr.setEnabled(false);
		bz_wgsr.setEnabled(false);
		bz_qtsr.setEnabled(false);
		bz_zzc.setEnabled(false);
		bz_zyywcb.setEnabled(false);
		bz_zfgz.setEnabled(false);
		bz_zfzj.setEnabled(false);
		bz_sdf.setEnabled(false);
		bz_txf.setEnabled(false);
		bz_jtf.setEnabled(false);
		bz_clss.setEnabled(false);
		bz_ggjwhf.setEnabled(false);
		bz_zdf.setEnabled(false);
		bz_lxzc.setEnabled(false);
		bz_jtkz.setEnabled(false);
		bz_qtzc.setEnabled(false);
		bz_zymlr.setEnabled(false);
		bz_jlr.setEnabled(false);
		bz_ydpjjlr.setEnabled(false);
	}
	/**
	 * Starts loading the record for CreditLoandueStartActivity.DCB_ZB_ID; a progress dialog is
	 * shown first, and the reply is handled in handleMsg.
	 */
	public void initQuery() {
		showProcessDialog(dismiss);
		sunYJBGSFragmentLogic.queryInfo(CreditserviceApp.http,CreditLoandueStartActivity.DCB_ZB_ID);
	}
	/**
	 * 0 means inputs may have changed since the last 自动运算 run; 1 means the _str snapshots match
	 * the screen. Only zdys sets it to 1. An edit in a watched field, loading a record, a new
	 * view and a finished save all put it back to 0, and zancun will not run while it is 0.
	 */
	private int ysFlg = 0;
	/**
	 * Dispatches the 3 clickable widgets; both buttons run check first, so empty or badly
	 * formatted required amounts stop either action.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zancun:
			if(check()){
				// A zero flag means the snapshots may not match the screen, so the save is refused
				// with a prompt to calculate first.
				if(ysFlg==0){
					showToast("请先点击 自动运算 后再暂存");
				}else{
					zancun();
					// Cleared as soon as zancun returns, so a second save needs another
					// calculation.
					ysFlg = 0;
				}
				
			}
				
			
			break;
		case R.id.zdys:
			if(check()){
				// A field that Double.parseDouble rejects in zdys ends the calculation here;
				// fields set before the failing one keep their new values and ysFlg stays 0.
				try{
					initGet();
				}catch(NumberFormatException e){
					ysFlg = 0;
					showToast("格式不正确，请重新填写");
				}
			}
			
			break;
		case R.id.bz_sds:
			showSpinWindow();
			break;
		default:
			break;
		}
	}
	/**
	 * Copies every column field, trimmed, into its _str snapshot before any calculation, so zdys
	 * works from one consistent reading of the screen.
	 */
	private void initGet() {
		sxq_zsr_str=sxq_zsr.getText().toString().trim();
		sxq_zyywsr_str=sxq_zyywsr.getText().toString().trim();
		sxq_gzsr_str=sxq_gzsr.getText().toString().trim();
		sxq_tdsr_str=sxq_tdsr.getText().toString().trim();
		sxq_wgsr_str=sxq_wgsr.getText().toString().trim();
		sxq_qtsr_str=sxq_qtsr.getText().toString().trim();
		sxq_zzc_str=sxq_zzc.getText().toString().trim();
		sxq_zyywcb_str=sxq_zyywcb.getText().toString().trim();
		sxq_zfgz_str=sxq_zfgz.getText().toString().trim();
		sxq_zfzj_str=sxq_zfzj.getText().toString().trim();
		sxq_sdf_str=sxq_sdf.getText().toString().trim();
		sxq_txf_str=sxq_txf.getText().toString().trim();
		sxq_jtf_str=sxq_jtf.getText().toString().trim();
		sxq_clss_str=sxq_clss.getText().toString().trim();
		sxq_ggjwhf_str=sxq_ggjwhf.getText().toString().trim();
		sxq_zdf_str=sxq_zdf.getText().toString().trim();
		sxq_lxzc_str=sxq_lxzc.getText().toString().trim();
		sxq_jtkz_str=sxq_jtkz.getText().toString().trim();
		sxq_qtzc_str=sxq_qtzc.getText().toString().trim();
		sxq_zymlr_str=sxq_zymlr.getText().toString().trim();
		sxq_sds_str=sxq_sds.getText().toString().trim();
		sxq_jlr_str=sxq_jlr.getText().toString().trim();
		sxq_ydpjjlr_str=sxq_ydpjjlr.getText().toString().trim();
		qn_zsr_str=qn_zsr.getText().toString().trim();
		qn_zyywsr_str=qn_zyywsr.getText().toString().trim();
		qn_gzsr_str=qn_gzsr.getText().toString().trim();
		qn_tdsr_str=qn_tdsr.getText().toString().trim();
		qn_wgsr_str=qn_wgsr.getText().toString().trim();
		qn_qtsr_str=qn_qtsr.getText().toString().trim();
		qn_zzc_str=qn_zzc.getText().toString().trim();
		qn_zyywcb_str=qn_zyywcb.getText().toString().trim();
		qn_zfgz_str=qn_zfgz.getText().toString().trim();
		qn_zfzj_str=qn_zfzj.getText().toString().trim();
		qn_sdf_str=qn_sdf.getText().toString().trim();
		qn_txf_str=qn_txf.getText().toString().trim();
		qn_jtf_str=qn_jtf.getText().toString().trim();
		qn_clss_str=qn_clss.getText().toString().trim();
		qn_ggjwhf_str=qn_ggjwhf.getText().toString().trim();
		qn_zdf_str=qn_zdf.getText().toString().trim();
		qn_lxzc_str=qn_lxzc.getText().toString().trim();
		qn_jtkz_str=qn_jtkz.getText().toString().trim();
		qn_qtzc_str=qn_qtzc.getText().toString().trim();
		qn_zymlr_str=qn_zymlr.getText().toString().trim();
		qn_sds_str=qn_sds.getText().toString().trim();
		qn_jlr_str=qn_jlr.getText().toString().trim();
		qn_ydpjjlr_str=qn_ydpjjlr.getText().toString().trim();
		yc_zsr_str=yc_zsr.getText().toString().trim();
		yc_zyywsr_str=yc_zyywsr.getText().toString().trim();
		yc_gzsr_str=yc_gzsr.getText().toString().trim();
		yc_tdsr_str=yc_tdsr.getText().toString().trim();
		yc_wgsr_str=yc_wgsr.getText().toString().trim();
		yc_qtsr_str=yc_qtsr.getText().toString().trim();
		yc_zzc_str=yc_zzc.getText().toString().trim();
		yc_zyywcb_str=yc_zyywcb.getText().toString().trim();
		yc_zfgz_str=yc_zfgz.getText().toString().trim();
		yc_zfzj_str=yc_zfzj.getText().toString().trim();
		yc_sdf_str=yc_sdf.getText().toString().trim();
		yc_txf_str=yc_txf.getText().toString().trim();
		yc_jtf_str=yc_jtf.getText().toString().trim();
		yc_clss_str=yc_clss.getText().toString().trim();
		yc_ggjwhf_str=yc_ggjwhf.getText().toString().trim();
		yc_zdf_str=yc_zdf.getText().toString().trim();
		yc_lxzc_str=yc_lxzc.getText().toString().trim();
		yc_jtkz_str=yc_jtkz.getText().toString().trim();
		yc_qtzc_str=yc_qtzc.getText().toString().trim();
		yc_zymlr_str=yc_zymlr.getText().toString().trim();
		yc_sds_str=yc_sds.getText().toString().trim();
		yc_jlr_str=yc_jlr.getText().toString().trim();
		yc_ydpjjlr_str=yc_ydpjjlr.getText().toString().trim();
		
		
		// Needs every snapshot filled first; zdys reads only the _str values and the derived
		// fields it has just written.
		zdys();
	}

	private void zdys() {
		
		//三期 总收入；总支出；主营毛利润；净利润
		sxq_zsr.setText(new StringBuilder(String.valueOf(toDouble(sxq_zyywsr_str)+toDouble(sxq_gzsr_str)+toDouble(sxq_tdsr_str)+toDouble(sxq_wgsr_str)+toDouble(sxq_qtsr_str))).toString());
		sxq_zsr_str = sxq_zsr.getText().toString();
		
		// Total expense is the sum of twelve amounts, from zyywcb through qtzc; sds is not one of
		// them.
		sxq_zzc.setText(new StringBuilder(String.valueOf(toDouble(sxq_zyywcb_str)+toDouble(sxq_zfgz_str)+toDouble(sxq_zfzj_str)+toDouble(sxq_sdf_str)+toDouble(sxq_txf_str)+toDouble(sxq_jtf_str)+toDouble(sxq_clss_str)+toDouble(sxq_ggjwhf_str)+toDouble(sxq_zdf_str)
				+toDouble(sxq_lxzc_str)+toDouble(sxq_jtkz_str)+toDouble(sxq_qtzc_str))).toString());
		sxq_zzc_str=sxq_zzc.getText().toString();
		
		// Gross margin is main income minus main cost: 100 − 60 gives "40.0".
		sxq_zymlr.setText(new StringBuilder(String.valueOf(toDouble(sxq_zyywsr_str)-toDouble(sxq_zyywcb_str))).toString());
		sxq_zymlr_str=sxq_zymlr.getText().toString();
		
		// Net profit is total income minus total expense minus sds, using the snapshots just
		// refreshed: 125.0 − 80.0 − 5.0 gives "40.0".
		sxq_jlr.setText(new StringBuilder(String.valueOf(toDouble(sxq_zsr_str)-toDouble(sxq_zzc_str)-toDouble(sxq_sds_str))).toString());
		sxq_jlr_str=sxq_jlr.getText().toString();
		//去年
		qn_zsr.setText(new StringBuilder(String.valueOf(toDouble(qn_zyywsr_str)+toDouble(qn_gzsr_str)+toDouble(qn_tdsr_str)+toDouble(qn_wgsr_str)+toDouble(qn_qtsr_str))).toString());
		qn_zsr_str = qn_zsr.getText().toString();
		
		qn_zzc.setText(new StringBuilder(String.valueOf(toDouble(qn_zyywcb_str)+toDouble(qn_zfgz_str)+toDouble(qn_zfzj_str)+toDouble(qn_sdf_str)+toDouble(qn_txf_str)+toDouble(qn_jtf_str)+toDouble(qn_clss_str)+toDouble(qn_ggjwhf_str)+toDouble(qn_zdf_str)
				+toDouble(qn_lxzc_str)+toDouble(qn_jtkz_str)+toDouble(qn_qtzc_str))).toString());
		qn_zzc_str=qn_zzc.getText().toString();
		
		qn_zymlr.setText(new StringBuilder(String.valueOf(toDouble(qn_zyywsr_str)-toDouble(qn_zyywcb_str))).toString());
		qn_zymlr_str=qn_zymlr.getText().toString();
		
		// Reads back the total fields just written; their text equals qn_zsr_str and qn_zzc_str,
		// so the result is the same as in the other columns.
		qn_jlr.setText(new StringBuilder(String.valueOf(toDouble(qn_zsr.getText().toString())-toDouble(qn_zzc.getText().toString())-toDouble(qn_sds_str))).toString());
		qn_jlr_str=qn_jlr.getText().toString();
		
		// Monthly average is last year's net profit divided by 12, rounded half-up to 2 places:
		// 1000.0 / 12 = 83.333… gives "83.33", and 50.0 / 12 = 4.1666… gives "4.17".
		qn_ydpjjlr.setText(new BigDecimal((Double.parseDouble(qn_jlr_str))/12).setScale(2, BigDecimal.ROUND_HALF_UP)+"");
		qn_ydpjjlr_str=qn_ydpjjlr.getText().toString();
		//本年预测
		yc_zsr.setText(new StringBuilder(String.valueOf(toDouble(yc_zyywsr_str)+toDouble(yc_gzsr_str)+toDouble(yc_tdsr_str)+toDouble(yc_wgsr_str)+toDouble(yc_qtsr_str))).toString());
		yc_zsr_str = yc_zsr.getText().toString();
		
		yc_zzc.setText(new StringBuilder(String.valueOf(toDouble(yc_zyywcb_str)+toDouble(yc_zfgz_str)+toDouble(yc_zfzj_str)+toDouble(yc_sdf_str)+toDouble(yc_txf_str)+toDouble(yc_jtf_str)+toDouble(yc_clss_str)+toDouble(yc_ggjwhf_str)+toDouble(yc_zdf_str)
				+toDouble(yc_lxzc_str)+toDouble(yc_jtkz_str)+toDouble(yc_qtzc_str))).toString());
		yc_zzc_str=yc_zzc.getText().toString();
		
		yc_zymlr.setText(new StringBuilder(String.valueOf(toDouble(yc_zyywsr_str)-toDouble(yc_zyywcb_str))).toString());
		yc_zymlr_str=yc_zymlr.getText().toString();
		
		yc_jlr.setText(new StringBuilder(String.valueOf(toDouble(yc_zsr.getText().toString())-toDouble(yc_zzc.getText().toString())-toDouble(yc_sds_str))).toString());
		yc_jlr_str=yc_jlr.getText().toString();
		
		// Set after every setText above, so no watcher that fires during those writes can clear
		// it.
		ysFlg  = 1;
		
	}

	/**
	 * 判断必填项和金额格式
	 */
	private boolean check() {
		// Only last year's and this year's main income and main cost are required; the first
		// failing rule shows its toast and the result stays false.
		boolean b = false;
		String qn_zyywsr_str=qn_zyywsr.getText().toString().trim();
		String yc_zyywsr_str=yc_zyywsr.getText().toString().trim();
		String qn_zyywcb_str=qn_zyywcb.getText().toString().trim();
		String yc_zyywcb_str=yc_zyywcb.getText().toString().trim();
		
		if(qn_zyywsr_str.equals("")){
    		showToast("去年 主营业务收入 不能为空");
    	}else if(yc_zyywsr_str.equals("")){
    		showToast("今年预测 主营业务收入 不能为空");
    	}else if(qn_zyywcb_str.equals("")){
       		showToast("去年 主营业务成本 不能为空");
       	}else if(yc_zyywcb_str.equals("")){
       		showToast("今年预测 主营业务成本 不能为空");
       	}else if(!StringUtils.checkFormat(qn_zyywsr_str) || !StringUtils.checkFormat(yc_zyywsr_str) 
       			|| !StringUtils.checkFormat(qn_zyywcb_str) || !StringUtils.checkFormat(yc_zyywcb_str)){
       		showToast("填写金额格式不正确，请检查正确后再保存");
       	}else{
        	b = true;
        }
		return b;
	}
	
	/**
	 * Sizes the popup to the label's current width and opens it directly below the label.
	 */
	private void showSpinWindow() {
	    Log.e("1", "showSpinWindow");
	    mSpinerPopWindow.setWidth(bz_sds.getWidth());
	    mSpinerPopWindow.showAsDropDown(bz_sds);
	}

	/**
	 * Builds the save request; amounts come from the snapshots of the last calculation, while the
	 * remarks and summary fields are read live.
	 */
	private void zancun() {
	    
		
		JSONObject json = new JSONObject();
		try {
			json.put("DCB_ZB_ID", CreditLoandueStartActivity.DCB_ZB_ID);
			// Without a loaded record, the identity and version keys are sent as empty strings.
			if(sunyjbModel==null){
				json.put("ID", "");
				json.put("SY_CARD_ID", "");
				json.put("SY_XM", "");
				json.put("VERSION", "");
			}else{
				json.put("ID", sunyjbModel.getID());
				json.put("SY_CARD_ID", sunyjbModel.getSY_CARD_ID());
				json.put("SY_XM", sunyjbModel.getSY_XM());
				json.put("VERSION", sunyjbModel.getVERSION());
			}
			
			
			// Maps the label to a code: "按时足额纳税" gives "1", "无应纳税" gives "2", and any other text
			// gives "3".
			json.put("SY_BZ_SDS", bz_sds.getText().toString().equals("按时足额纳税")?"1":bz_sds.getText().toString().equals("无应纳税")?"2":"3");
			json.put("SY_LJYZ_ZYYWSRJYKSZ", zyysrjy_ksz.getText().toString().trim());
			json.put("SY_LJYZ_ZYYWSRJYMS", zyysrjy.getText().toString().trim());
			json.put("SY_LJYZ_NJLRJYKSZ", njlrjy_ksz.getText().toString().trim());
			json.put("SY_LJYZ_NJLRJYMS", njlrjy.getText().toString().trim());
			// From here the _str snapshots are used, not the current field text, so edits made
			// after 自动运算 and before 暂存 are not in the body; such edits in watched fields reset
			// ysFlg and block the save.
			json.put("SY_SXQ_ZSR", sxq_zsr_str);
			json.put("SY_SXQ_ZYYWSR", sxq_zyywsr_str);
			json.put("SY_SXQ_GZSR", sxq_gzsr_str);
			json.put("SY_SXQ_TDSR", sxq_tdsr_str);
			json.put("SY_SXQ_WGSR", sxq_wgsr_str);
			json.put("SY_SXQ_QTSR", sxq_qtsr_str);
			json.put("SY_SXQ_ZZC", sxq_zzc_str);
			json.put("SY_SXQ_ZYYWCB", sxq_zyywcb_str);
			json.put("SY_SXQ_ZFGZ", sxq_zfgz_str);
			json.put("SY_SXQ_ZFZJ", sxq_zfzj_str);
			json.put("SY_SXQ_SDF", sxq_sdf_str);
			json.put("SY_SXQ_TXF", sxq_txf_str);
			json.put("SY_SXQ_JTF", sxq_jtf_str);
			json.put("SY_SXQ_CLSS", sxq_clss_str);
			json.put("SY_SXQ_GGJWHF", sxq_ggjwhf_str);
			json.put("SY_SXQ_ZDF", sxq_zdf_str);
			json.put("SY_SXQ_LXZC", sxq_lxzc_str);
			json.put("SY_SXQ_JTKZ", sxq_jtkz_str);
			json.put("SY_SXQ_QTZC", sxq_qtzc_str);
			json.put("SY_SXQ_ZYMLR", sxq_zymlr_str);
			json.put("SY_SXQ_SDS", sxq_sds_str);
			json.put("SY_SXQ_JLR", sxq_jlr_str);
			json.put("SY_SXQ_YDPJJLR", sxq_ydpjjlr_str);
			json.put("SY_QN_ZSR", qn_zsr_str);
			json.put("SY_QN_ZYYWSR", qn_zyywsr_str);
			json.put("SY_QN_GZSR", qn_gzsr_str);
			json.put("SY_QN_TDSR", qn_tdsr_str);
			json.put("SY_QN_WGSR", qn_wgsr_str);
			json.put("SY_QN_QTSR", qn_qtsr_str);
			json.put("SY_QN_ZZC", qn_zzc_str);
			json.put("SY_QN_ZYYWCB", qn_zyywcb_str);
			json.put("SY_QN_ZFGZ", qn_zfgz_str);
			json.put("SY_QN_ZFZJ", qn_zfzj_str);
			json.put("SY_QN_SDF", qn_sdf_str);
			json.put("SY_QN_TXF", qn_txf_str);
			json.put("SY_QN_JTF", qn_jtf_str);
			json.put("SY_QN_CLSS", qn_clss_str);
			json.put("SY_QN_GGJWHF", qn_ggjwhf_str);
			json.put("SY_QN_ZDF", qn_zdf_str);
			json.put("SY_QN_LXZC", qn_lxzc_str);
			json.put("SY_QN_JTKZ", qn_jtkz_str);
			json.put("SY_QN_QTZC", qn_qtzc_str);
			json.put("SY_QN_ZYMLR", qn_zymlr_str);
			json.put("SY_QN_SDS", qn_sds_str);
			json.put("SY_QN_JLR", qn_jlr_str);
			json.put("SY_QN_YDPJJLR", qn_ydpjjlr_str);
			json.put("SY_JN_ZSR", yc_zsr_str);
			json.put("SY_JN_ZYYWSR", yc_zyywsr_str);
			json.put("SY_JN_GZSR", yc_gzsr_str);
			json.put("SY_JN_TDSR", yc_tdsr_str);
			json.put("SY_JN_WGSR", yc_wgsr_str);
			json.put("SY_JN_QTSR", yc_qtsr_str);
			json.put("SY_JN_ZZC", yc_zzc_str);
			json.put("SY_JN_ZYYWCB", yc_zyywcb_str);
			json.put("SY_JN_ZFGZ", yc_zfgz_str);
			json.put("SY_JN_ZFZJ", yc_zfzj_str);
			json.put("SY_JN_SDF", yc_sdf_str);
			json.put("SY_JN_TXF", yc_txf_str);
			json.put("SY_JN_JTF", yc_jtf_str);
			json.put("SY_JN_CLSS", yc_clss_str);
			json.put("SY_JN_GGJWHF", yc_ggjwhf_str);
			json.put("SY_JN_ZDF", yc_zdf_str);
			json.put("SY_JN_LXZC", yc_lxzc_str);
			json.put("SY_JN_JTKZ", yc_jtkz_str);
			json.put("SY_JN_QTZC", yc_qtzc_str);
			json.put("SY_JN_ZYMLR", yc_zymlr_str);
			json.put("SY_JN_SDS", yc_sds_str);
			json.put("SY_JN_JLR", yc_jlr_str);
			json.put("SY_JN_YDPJJLR", yc_ydpjjlr_str);
			json.put("SY_BZ_ZSR", bz_zsr.getText().toString().trim());
			json.put("SY_BZ_ZYYWSR", bz_zyywsr.getText().toString().trim());
			json.put("SY_BZ_GZSR", bz_gzsr.getText().toString().trim());
			json.put("SY_BZ_TDSR", bz_tdsr.getText().toString().trim());
			json.put("SY_BZ_WGSR", bz_wgsr.getText().toString().trim());
			json.put("SY_BZ_QTSR", bz_qtsr.getText().toString().trim());
			json.put("SY_BZ_ZZC", bz_zzc.getText().toString().trim());
			json.put("SY_BZ_ZYYWCB", bz_zyywcb.getText().toString().trim());
			json.put("SY_BZ_ZFGZ", bz_zfgz.getText().toString().trim());
			json.put("SY_BZ_ZFZJ", bz_zfzj.getText().toString().trim());
			json.put("SY_BZ_SDF", bz_sdf.getText().toString().trim());
			json.put("SY_BZ_TXF", bz_txf.getText().toString().trim());
			json.put("SY_BZ_JTF", bz_jtf.getText().toString().trim());
			json.put("SY_BZ_CLSS", bz_clss.getText().toString().trim());
			json.put("SY_BZ_GGJWHF", bz_ggjwhf.getText().toString().trim());
			json.put("SY_BZ_ZDF", bz_zdf.getText().toString().trim());
			json.put("SY_BZ_LXZC", bz_lxzc.getText().toString().trim());
			json.put("SY_BZ_JTKZ", bz_jtkz.getText().toString().trim());
			json.put("SY_BZ_QTZC", bz_qtzc.getText().toString().trim());
			json.put("SY_BZ_ZYMLR", bz_zymlr.getText().toString().trim());
			json.put("SY_BZ_JLR", bz_jlr.getText().toString().trim());
			json.put("SY_BZ_YDPJJLR", bz_ydpjjlr.getText().toString().trim());
			
			// The dialog is shown only after every key has been put, just before the request; the
			// reply is handled in handleMsg.
			showProcessDialog(dismiss);
			sunYJBGSFragmentLogic.saveInfo(CreditserviceApp.http,json);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	
	
	/**
	 * Handles replies from the logic: a query reply with arg1 1 fills the form, other query
	 * replies and all save replies show msg.obj as a toast, and every message then goes on to the
	 * superclass.
	 */
	@Override
	public void handleMsg(Message msg) {
		switch(msg.what){
		case RequestId.SXDC_GS_SYJB_QUERY:
			if(msg.arg1==1){
    			Map<String, Object> map = new HashMap<String, Object>();
    			// The reply object is cast unchecked to a map expected to hold a "zbMap" and a
    			// "paraMap" entry.
    			map = (Map<String, Object>) msg.obj;
    			setValue(map);
    		}else{
    			showToast(msg.obj.toString());
    		}
			break;
		case RequestId.SXDC_GS_SYJB_SAVE:
			showToast(msg.obj.toString());
			break;
		default:
			break;
		}
		super.handleMsg(msg);
	}

	/**
	 * Replaces both models with the reply's entries, then copies each stored string onto its
	 * widget.
	 */
	private void setValue(Map<String, Object> map) {
		sunyjbModel = new SunYJBModel();
		zbModel = new DcZbModel();
		// The freshly created objects are discarded; if an entry is null, the field becomes null,
		// and with no "paraMap" the screen is left as it was.
		zbModel = (DcZbModel) map.get("zbMap");
        sunyjbModel = (SunYJBModel) map.get("paraMap");
		if(sunyjbModel!=null){
			// Loading overwrites the derived fields too, but the _str snapshots keep their old
			// values until the next 自动运算.
			bz_sds.setText(sunyjbModel.getBZ_SDS());
			zyysrjy_ksz.setText(sunyjbModel.getZYYSRJY_KSZ());
			zyysrjy.setText(sunyjbModel.getZYYSRJY());
			njlrjy_ksz.setText(sunyjbModel.getNJLRJY_KSZ());
			njlrjy.setText(sunyjbModel.getNJLRJY());
			sxq_zsr.setText(sunyjbModel.getSXQ_ZSR());
			sxq_zyywsr.setText(sunyjbModel.getSXQ_ZYYWSR());
			sxq_gzsr.setText(sunyjbModel.getSXQ_GZSR());
			sxq_tdsr.setText(sunyjbModel.getSXQ_TDSR());
			sxq_wgsr.setText(sunyjbModel.getSXQ_WGSR());
			sxq_qtsr.setText(sunyjbModel.getSXQ_QTSR());
			sxq_zzc.setText(sunyjbModel.getSXQ_ZZC());
			sxq_zyywcb.setText(sunyjbModel.getSXQ_ZYYWCB());
			sxq_zfgz.setText(sunyjbModel.getSXQ_ZFGZ());
			sxq_zfzj.setText(sunyjbModel.getSXQ_ZFZJ());
			sxq_sdf.setText(sunyjbModel.getSXQ_SDF());
			sxq_txf.setText(sunyjbModel.getSXQ_TXF());
			sxq_jtf.setText(sunyjbModel.getSXQ_JTF());
			sxq_clss.setText(sunyjbModel.getSXQ_CLSS());
			sxq_ggjwhf.setText(sunyjbModel.getSXQ_GGJWHF());
			sxq_zdf.setText(sunyjbModel.getSXQ_ZDF());
			sxq_lxzc.setText(sunyjbModel.getSXQ_LXZC());
			sxq_jtkz.setText(sunyjbModel.getSXQ_JTKZ());
			sxq_qtzc.setText(sunyjbModel.getSXQ_QTZC());
			sxq_zymlr.setText(sunyjbModel.getSXQ_ZYMLR());
			sxq_sds.setText(sunyjbModel.getSXQ_SDS());
			sxq_jlr.setText(sunyjbModel.getSXQ_JLR());
			sxq_ydpjjlr.setText(sunyjbModel.getSXQ_YDPJJLR());
			qn_zsr.setText(sunyjbModel.getQN_ZSR());
			qn_zyywsr.setText(sunyjbModel.getQN_ZYYWSR());
			qn_gzsr.setText(sunyjbModel.getQN_GZSR());
			qn_tdsr.setText(sunyjbModel.getQN_TDSR());
			qn_wgsr.setText(sunyjbModel.getQN_WGSR());
			qn_qtsr.setText(sunyjbModel.getQN_QTSR());
			qn_zzc.setText(sunyjbModel.getQN_ZZC());
			qn_zyywcb.setText(sunyjbModel.getQN_ZYYWCB());
			qn_zfgz.setText(sunyjbModel.getQN_ZFGZ());
			qn_zfzj.setText(sunyjbModel.getQN_ZFZJ());
			qn_sdf.setText(sunyjbModel.getQN_SDF());
			qn_txf.setText(sunyjbModel.getQN_TXF());
			qn_jtf.setText(sunyjbModel.getQN_JTF());
			qn_clss.setText(sunyjbModel.getQN_CLSS());
			qn_ggjwhf.setText(sunyjbModel.getQN_GGJWHF());
			qn_zdf.setText(sunyjbModel.getQN_ZDF());
			qn_lxzc.setText(sunyjbModel.getQN_LXZC());
			qn_jtkz.setText(sunyjbModel.getQN_JTKZ());
			qn_qtzc.setText(sunyjbModel.getQN_QTZC());
			qn_zymlr.setText(sunyjbModel.getQN_ZYMLR());
			qn_sds.setText(sunyjbModel.getQN_SDS());
			qn_jlr.setText(sunyjbModel.getQN_JLR());
			qn_ydpjjlr.setText(sunyjbModel.getQN_YDPJJLR());
			yc_zsr.setText(sunyjbModel.getYC_ZSR());
			yc_zyywsr.setText(sunyjbModel.getYC_ZYYWSR());
			yc_gzsr.setText(sunyjbModel.getYC_GZSR());
			yc_tdsr.setText(sunyjbModel.getYC_TDSR());
			yc_wgsr.setText(sunyjbModel.getYC_WGSR());
			yc_qtsr.setText(sunyjbModel.getYC_QTSR());
			yc_zzc.setText(sunyjbModel.getYC_ZZC());
			yc_zyywcb.setText(sunyjbModel.getYC_ZYYWCB());
			yc_zfgz.setText(sunyjbModel.getYC_ZFGZ());
			yc_zfzj.setText(sunyjbModel.getYC_ZFZJ());
			yc_sdf.setText(sunyjbModel.getYC_SDF());
			yc_txf.setText(sunyjbModel.getYC_TXF());
			yc_jtf.setText(sunyjbModel.getYC_JTF());
			yc_clss.setText(sunyjbModel.getYC_CLSS());
			yc_ggjwhf.setText(sunyjbModel.getYC_GGJWHF());
			yc_zdf.setText(sunyjbModel.getYC_ZDF());
			yc_lxzc.setText(sunyjbModel.getYC_LXZC());
			yc_jtkz.setText(sunyjbModel.getYC_JTKZ());
			yc_qtzc.setText(sunyjbModel.getYC_QTZC());
			yc_zymlr.setText(sunyjbModel.getYC_ZYMLR());
			yc_sds.setText(sunyjbModel.getYC_SDS());
			yc_jlr.setText(sunyjbModel.getYC_JLR());
			yc_ydpjjlr.setText(sunyjbModel.getYC_YDPJJLR());
			bz_zsr.setText(sunyjbModel.getBZ_ZSR());
			bz_zyywsr.setText(sunyjbModel.getBZ_ZYYWSR());
			bz_gzsr.setText(sunyjbModel.getBZ_GZSR());
			bz_tdsr.setText(sunyjbModel.getBZ_TDSR());
			bz_wgsr.setText(sunyjbModel.getBZ_WGSR());
			bz_qtsr.setText(sunyjbModel.getBZ_QTSR());
			bz_zzc.setText(sunyjbModel.getBZ_ZZC());
			bz_zyywcb.setText(sunyjbModel.getBZ_ZYYWCB());
			bz_zfgz.setText(sunyjbModel.getBZ_ZFGZ());
			bz_zfzj.setText(sunyjbModel.getBZ_ZFZJ());
			bz_sdf.setText(sunyjbModel.getBZ_SDF());
			bz_txf.setText(sunyjbModel.getBZ_TXF());
			bz_jtf.setText(sunyjbModel.getBZ_JTF());
			bz_clss.setText(sunyjbModel.getBZ_CLSS());
			bz_ggjwhf.setText(sunyjbModel.getBZ_GGJWHF());
			bz_zdf.setText(sunyjbModel.getBZ_ZDF());
			bz_lxzc.setText(sunyjbModel.getBZ_LXZC());
			bz_jtkz.setText(sunyjbModel.getBZ_JTKZ());
			bz_qtzc.setText(sunyjbModel.getBZ_QTZC());
			bz_zymlr.setText(sunyjbModel.getBZ_ZYMLR());
			bz_jlr.setText(sunyjbModel.getBZ_JLR());
			bz_ydpjjlr.setText(sunyjbModel.getBZ_YDPJJLR());
			
		}
	}	
	
	
	/**
	 * Turns a snapshot into a number: "" gives 0, so a blank amount adds nothing to a sum, and a
	 * string Double.parseDouble rejects throws NumberFormatException up to onClick.
	 */
	private double toDouble(String str){
		double b = 0;
		if(!str.equals("")){
			b = Double.parseDouble(str);
		}
		return b;
	}
	
	
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	/**
	 * Nothing is reloaded on resume; the only query call in this class is initQuery.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}
}
