/*
 * Builds a form for entering, editing or viewing an overdue-loan analysis record, and sends it to
 * DkhManAddYqfxLogic as a JSON object. The extra "yqfx" picks the mode. With "updata", a
 * DkhYqfxModel is passed in and shown. With "LOOK", the record is queried by ID, the reply arrives
 * in handleMsg, and the save buttons are hidden. Otherwise the form starts empty. Loan details
 * come back from DkhManQueryActivity (request 123) and guarantors from DhkManDbrQueryActivity
 * (request 121). Dropdown choices are kept in valuesMap so that save() sends their key codes and
 * not the labels shown on screen.
 */
package com.evnora.phone.dkhmanage.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.dkhmanage.logic.DkhManAddYqfxLogic;
import com.evnora.phone.dkhmanage.model.BaseInfodueResult_yqfxModel;
import com.evnora.phone.dkhmanage.model.DkhDbrModel;
import com.evnora.phone.dkhmanage.model.DkhYqfxModel;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.model.Dictionary;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.myclients.common.CommonVarStorage;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.photo.util.PictureUtils;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.baseapi.StringUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listeners are registered with this activity, so all clicks go through onClick. Server replies
 * arrive through handleMsg, using the handler given to the logic object before each request.
 */
public class DkhManAddYqfxActivity extends SuperActivity {

	private RelativeLayout backButton;
	private TextView mainText;
	private TextView JGMC;// 机构名称
	private TextView JKR_ZH;// 借款人账号
	private TextView JKR_XM;// 借款人姓名
	private TextView zjhm;// 证件号码
	private TextView DKJE;// 贷款金额
	private TextView DKYE;// 贷款余额
	private TextView FKRQ;// 放款日期
	private TextView DQRQ;// 到期日期
	private EditText YQ_REASON;// 贷款逾期原因
	private EditText GXT_QK;// 担保人
	private TextView IS_QX;// 是否欠息
	private TextView QX_JE;// 欠息金额
	private TextView JDJCQK;// 季度检查情况
	private EditText FXWT_CLCS;// 发现问题及处理措施
	private TextView DKCSPL;// 贷款催收频率（单位：次）
	private TextView DKCSSFSS;// 贷款催收情况是否详实
	private TextView CZ_DW;// 是否处置到位
	private TextView JH_CZRQ;// 计划处置日期
	private TextView CZ_CS;// 处置措施
	private EditText CZ_YJ;// 处置意见（包括结果及剩余行动计划）
	private Button save;
	private Button saveCao;
	private Button add;
	private TextView jgm;// 数据权限机构码
	private LinearLayout ly_czyj;// 处置意见
	private LinearLayout ly_fxwtjclcs;// 发现问题及处理措施
	private LinearLayout ly_add_yqfx;
	private LinearLayout xzyq;
	/**
	 * Set to "2" by the save button and "1" by the draft button just before save() runs, and sent
	 * as STATE.
	 */
	private String state;
	/**
	 * Each popup is bound to one field in initValue: 1 to IS_QX, 2 to DKCSSFSS, 3 to CZ_DW, 4 to
	 * JDJCQK, 5 to DKCSPL and 6 to CZ_CS.
	 */
	private SpinerPopWindow mSpinerPopWindow1;
	private SpinerPopWindow mSpinerPopWindow2;
	private SpinerPopWindow mSpinerPopWindow3;
	private SpinerPopWindow mSpinerPopWindow4;
	private SpinerPopWindow mSpinerPopWindow5;
	private SpinerPopWindow mSpinerPopWindow6;
	private SimpleDateFormat sdf;
	/** 所选担保人id，以;分隔 */
	private StringBuffer sb;
	/**
	 * Keyed by the field view. Each entry holds the code (key) and the label (value). save() reads
	 * the codes from here, not from the field text, and the conditional checks in save() depend on
	 * these entries.
	 */
	private Map<View, Dictionary> valuesMap;// 下拉列表的值
	/**
	 * Assigned only in initData. The LOOK branch of onCreate and save() both call it.
	 */
	private DkhManAddYqfxLogic logic;
	/** 担保人查询返回的担保人列表 */
	List<DkhDbrModel> dbrlist;
	Map<Integer, Boolean> dbrmap;
	/**
	 * VERSION and ID of the record being edited, filled only in "updata" mode and sent back by
	 * save() with IDU "U".
	 */
	private String version;
	private String ID;
	/**
	 * Mode flag read from the intent. It decides both the initial content and whether save() calls
	 * update or save.
	 */
	private String yqfx;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dkh_man_yqfx_add);
		ExitAppUtils.getInstance().addActivity(this);
		// initView must run first, because initInstenter and initValue use the view fields it
		// assigns.
		initView();
		initInstenter();
		initValue();
		Intent intent = getIntent();
		if (intent != null) {
			yqfx = intent.getStringExtra("yqfx");
			if ("updata".equals(yqfx)) {
				// The edit path takes the record straight from the intent extras, without any
				// server round trip.
				DkhYqfxModel yqfxmd = (DkhYqfxModel) intent.getExtras().getSerializable("yqfxModel");
				setValue(yqfxmd);
				ID = yqfxmd.getID();
				version = yqfxmd.getVERSION();
			} else if ("LOOK".equals(yqfx)) {// 查看
				try {
					ID = intent.getStringExtra("PRO_ID");
					JSONObject param = new JSONObject();
					param.put("ID", ID);
					logic.setData(mHandler);
					showProcessDialog(dismiss);
					logic.query(param);
					// Only the save, draft and add buttons are hidden. The fields keep their click
					// listeners.
					setEndable();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Makes the form read-only in LOOK mode by hiding the three action buttons.
	 */
	private void setEndable() {
		save.setVisibility(View.GONE);
		saveCao.setVisibility(View.GONE);
		add.setVisibility(View.GONE);
	}

	private void initView() {
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("逾期分析");
		save = (Button) findViewById(R.id.save);
		add = (Button) findViewById(R.id.add);
		jgm = (TextView) findViewById(R.id.jgm); // 数据权限机构码
		JGMC = (TextView) findViewById(R.id.JGMC); // 机构名称
		JKR_ZH = (TextView) findViewById(R.id.JKR_ZH); // 借款人账号
		JKR_XM = (TextView) findViewById(R.id.JKR_XM); // 借款人姓名
		zjhm = (TextView) findViewById(R.id.zjhm); // 证件号码
		DKJE = (TextView) findViewById(R.id.DKJE); // 贷款金额
		DKYE = (TextView) findViewById(R.id.DKYE); // 贷款余额
		FKRQ = (TextView) findViewById(R.id.FKRQ); // 放款日期
		DQRQ = (TextView) findViewById(R.id.DQRQ); // 到期日期
		YQ_REASON = (EditText) findViewById(R.id.YQ_REASON); // 贷款逾期原因
		GXT_QK = (EditText) findViewById(R.id.GXT_QK); // 担保人
		IS_QX = (TextView) findViewById(R.id.IS_QX); // 是否欠息
		QX_JE = (EditText) findViewById(R.id.QX_JE); // 欠息金额
		JDJCQK = (TextView) findViewById(R.id.JDJCQK); // 季度检查情况
		FXWT_CLCS = (EditText) findViewById(R.id.FXWT_CLCS); // 发现问题及处理措施
		DKCSPL = (TextView) findViewById(R.id.DKCSPL);// 贷款催收频率（单位：次）
		DKCSSFSS = (TextView) findViewById(R.id.DKCSSFSS);// 贷款催收情况是否详实
		CZ_DW = (TextView) findViewById(R.id.CZ_DW);// 是否处置到位
		JH_CZRQ = (TextView) findViewById(R.id.JH_CZRQ);// 计划处置日期
		CZ_CS = (TextView) findViewById(R.id.CZ_CS);// 处置措施
		CZ_YJ = (EditText) findViewById(R.id.CZ_YJ);// 处置意见（包括结果及剩余行动计划）
		ly_czyj = (LinearLayout) findViewById(R.id.ly_czyj);
		ly_fxwtjclcs = (LinearLayout) findViewById(R.id.ly_fxwtjclcs);
		ly_add_yqfx = (LinearLayout) findViewById(R.id.ly_add_yqfx);
		xzyq = (LinearLayout) findViewById(R.id.xzyq);
		saveCao = (Button) findViewById(R.id.saveCao);
		setbgPic(IS_QX, R.drawable.dropdown);
		setbgPic(JDJCQK, R.drawable.dropdown);
		setbgPic(DKCSPL, R.drawable.dropdown);
		setbgPic(DKCSSFSS, R.drawable.dropdown);
		setbgPic(CZ_DW, R.drawable.dropdown);
		setbgPic(JH_CZRQ, R.drawable.dropdown);
		// Only the dropdown-style fields get the dropdown background. The loan-detail fields,
		// which open the query screen, do not.
		setbgPic(CZ_CS, R.drawable.dropdown);
	}

	private void initInstenter() {
		backButton.setOnClickListener(this);
		add.setOnClickListener(this);
		save.setOnClickListener(this);
		JGMC.setOnClickListener(this);
		JKR_ZH.setOnClickListener(this);
		JKR_XM.setOnClickListener(this);
		zjhm.setOnClickListener(this);
		DKJE.setOnClickListener(this);
		DKYE.setOnClickListener(this);
		FKRQ.setOnClickListener(this);
		IS_QX.setOnClickListener(this);
		JDJCQK.setOnClickListener(this);
		DKCSPL.setOnClickListener(this);
		DKCSSFSS.setOnClickListener(this);
		CZ_DW.setOnClickListener(this);
		JH_CZRQ.setOnClickListener(this);
		CZ_CS.setOnClickListener(this);
		xzyq.setOnClickListener(this);
		saveCao.setOnClickListener(this);
	}

	/**
	 * Builds each dropdown's list of choices and binds it to its popup. Yes/no lists use key "1"
	 * for yes and "0" for no.
	 */
	private void initValue() {
		sdf = new SimpleDateFormat("yyyy-MM-dd");
		sb = new StringBuffer();
		valuesMap = new HashMap<View, Dictionary>();
		mSpinerPopWindow1 = new SpinerPopWindow(this);
		mSpinerPopWindow2 = new SpinerPopWindow(this);
		mSpinerPopWindow3 = new SpinerPopWindow(this);
		mSpinerPopWindow4 = new SpinerPopWindow(this);
		mSpinerPopWindow5 = new SpinerPopWindow(this);
		mSpinerPopWindow6 = new SpinerPopWindow(this);
		List<Dictionary> list = new ArrayList<Dictionary>();
		Dictionary d1 = new Dictionary();
		d1.setKey("1");
		d1.setValue("是");
		list.add(d1);

		Dictionary d2 = new Dictionary();
		d2.setKey("0");
		d2.setValue("否");
		list.add(d2);

		// The same yes/no list instance is shared by three popups. Each listener reads from it,
		// and none of them changes it.
		setXlValue(mSpinerPopWindow1, IS_QX, list);
		setXlValue(mSpinerPopWindow2,DKCSSFSS, list);
		setXlValue(mSpinerPopWindow3, CZ_DW, list);
		// The yes/no list is replaced here, so JDJCQK gets its own list, where key "1" means a
		// problem was found.
		list = new ArrayList<Dictionary>();
		Dictionary d11 = new Dictionary();
		Dictionary d21 = new Dictionary();
		list = new ArrayList<Dictionary>();
		d11.setKey("1");
		d11.setValue("发现问题");
		d21.setKey("0");
		d21.setValue("未发现问题");
		list.add(d11);
		list.add(d21);
		setXlValue(mSpinerPopWindow4, JDJCQK, list);

		List<Dictionary> list2 = new ArrayList<Dictionary>();
		// Collection frequency runs from 0 to 10 inclusive, giving eleven entries. Key "3" shows
		// as "3 次".
		for (int i = 0; i <= 10; i++) {
			Dictionary d = new Dictionary();
			d.setKey(String.valueOf(i));
			d.setValue(String.valueOf(i) + " 次");
			list2.add(d);
		}
		setXlValue(mSpinerPopWindow5, DKCSPL, list2);
		// Disposal measures come from the shared dictionary map. If there is no "CZ_CS" entry,
		// setXlValue leaves that popup unbound.
		List<Dictionary> dylist = CommonVarStorage.mapDic.get("CZ_CS");
		setXlValue(mSpinerPopWindow6, CZ_CS, dylist);
	}

	/** 用逾期分析数据填充界面 */
	private void setValue(DkhYqfxModel yq) {
		if (yq != null) {
			JGMC.setText(yq.getJGMC());
			JKR_ZH.setText(yq.getJKR_ZH());
			JKR_XM.setText(yq.getJKR_XM());
			DKJE.setText(yq.getDKJE());
			DKYE.setText(yq.getDKYE());
			FKRQ.setText(yq.getFKRQ());
			DQRQ.setText(yq.getDQRQ());
			YQ_REASON.setText(yq.getYQ_REASON());
			GXT_QK.setText(yq.getDBRS());
			// This raw value is overwritten below by the label looked up from the code table. The
			// same happens for JDJCQK, DKCSSFSS, CZ_DW and CZ_CS.
			IS_QX.setText(yq.getIS_QX());
			QX_JE.setText(yq.getQX_JE());
			JDJCQK.setText(yq.getJDJCQK());
			FXWT_CLCS.setText(yq.getFXWT_CLCS());
			DKCSPL.setText(yq.getDKCSPL());
			DKCSSFSS.setText(yq.getDKCSSFSS());
			CZ_DW.setText(yq.getCZ_DW());
			JH_CZRQ.setText(yq.getJH_CZRQ());
			CZ_CS.setText(yq.getCZ_CS());
			CZ_YJ.setText(yq.getCZ_YJ());
			zjhm.setText(yq.getZJHM());
			String isQx = yq.getIS_QX();
			String isQxStr = "1:是;0:否;";
			// The stored code with ":" appended is looked up in the "code:label;" table through
			// StringUtils.getValue. The result is both shown and stored as the entry's label.
			String isQxS = StringUtils.getValue(isQx + ":", isQxStr, ";");
			IS_QX.setText(isQxS);
			Dictionary d = new Dictionary();
			d.setKey(isQx);
			d.setValue(isQxS);
			// Pre-filling valuesMap lets save() send the original code again if the user leaves
			// the field untouched.
			valuesMap.put(IS_QX, d);
			String JDJCQKS = yq.getJDJCQK();
			String JDJCQKStr = "1:发现问题;0:未发现问题;";
			String JDJCQKSt = StringUtils.getValue(JDJCQKS + ":", JDJCQKStr, ";");
			JDJCQK.setText(JDJCQKSt);
			Dictionary dictionary = new Dictionary();
			dictionary.setKey(JDJCQKS);
			dictionary.setValue(JDJCQKSt);
			valuesMap.put(JDJCQK, dictionary);

			String DKCSPLs = yq.getDKCSPL();
			// Builds the label as code plus "次" with no space. Code "3" shows as "3次" here, while
			// the popup list shows "3 次".
			String DKCSPLStr = DKCSPLs+ "次";
			DKCSPL.setText(DKCSPLStr);
			Dictionary dictionary1 = new Dictionary();
			dictionary1.setKey(DKCSPLs);
			dictionary1.setValue(DKCSPLStr);
			valuesMap.put(DKCSPL, dictionary1);
			String DKCSSFSSS = yq.getDKCSSFSS();
			String DKCSSFSSStr = "1:是;0:否;";
			String DKCSSFSSSt = StringUtils.getValue(DKCSSFSSS + ":", DKCSSFSSStr, ";");
			DKCSSFSS.setText(DKCSSFSSSt);
			Dictionary dictionary2 = new Dictionary();
			dictionary2.setKey(DKCSSFSSS);
			dictionary2.setValue(DKCSSFSSSt);
			valuesMap.put(DKCSSFSS, dictionary2);

			String CZ_DWS = yq.getCZ_DW();
			String CZ_DWStr = "1:是;0:否;";
			String CZ_DWSt = StringUtils.getValue(CZ_DWS + ":", CZ_DWStr, ";");
			CZ_DW.setText(CZ_DWSt);
			Dictionary dictionary3 = new Dictionary();
			dictionary3.setKey(CZ_DWS);
			dictionary3.setValue(CZ_DWSt);
			valuesMap.put(CZ_DW, dictionary3);

			String CZ_CSs = yq.getCZ_CS();
			// Fixed table of disposal codes 0 to 3 used for display. Code "3" is the one that
			// makes the disposal opinion required in save().
			String CZ_CSStr = "0:借新还旧;1:收回再贷;2:债务重组;3:无法处置;";
			String CZ_CSSt = StringUtils.getValue(CZ_CSs + ":", CZ_CSStr, ";");
			CZ_CS.setText(CZ_CSSt);
			Dictionary dictionary4 = new Dictionary();
			dictionary4.setKey(CZ_CSs);
			dictionary4.setValue(CZ_CSSt);
			valuesMap.put(CZ_CS, dictionary4);

			CZ_YJ.setText(yq.getCZ_YJ());
			JH_CZRQ.setText(yq.getJH_CZRQ());
			jgm.setText(yq.getJGM());
		}
	}

	@Override
	public void clearData() {
		// Takes this activity out of the ExitAppUtils registry that onCreate added it to.
		ExitAppUtils.getInstance().delActivity(this);
	}

	@Override
	public void initData() {
		if (DkhManAddYqfxLogic.getInstance() != null) {
			logic = DkhManAddYqfxLogic.getInstance();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.save:
			state = "2";
			save();
			break;
		case R.id.zjhm: // 证件号码
		case R.id.DKJE: // 贷款金额
		case R.id.DKYE: // 贷款余额
		case R.id.FKRQ: // 放款日期
		case R.id.JGMC: // 机构名称
		case R.id.JKR_ZH: // 借款人账号
		case R.id.JKR_XM: // 借款人姓名
			// Any tap on a loan-detail field opens the loan query screen, and the chosen loan
			// returns through request code 123.
			Intent intent = new Intent(this, DkhManQueryActivity.class);
			intent.putExtra("flag", "DkhManAddYqfxActivity");
			startActivityForResult(intent, 123);
			break;
		case R.id.saveCao:
			state = "1";
			save();
			break;
		case R.id.add:
			Intent intent1 = new Intent(this, DhkManDbrQueryActivity.class);
			// Sends chooseDbr 1 to the guarantor query screen, and the result returns through
			// request code 121.
			intent1.putExtra("chooseDbr", 1);
			if (dbrlist != null) {
				Bundle bunlde = new Bundle();
				intent1.putExtras(bunlde);
			}
			startActivityForResult(intent1, 121);
			break;
		case R.id.IS_QX:
			showSpinWindow(mSpinerPopWindow1, IS_QX);
			break;
		case R.id.JDJCQK:
			showSpinWindow(mSpinerPopWindow4, JDJCQK);
			break;
		case R.id.DKCSPL:
			showSpinWindow(mSpinerPopWindow5, DKCSPL);
			break;
		case R.id.DKCSSFSS:
			showSpinWindow(mSpinerPopWindow2, DKCSSFSS);
			break;
		case R.id.CZ_DW:
			showSpinWindow(mSpinerPopWindow3, CZ_DW);
			break;
		case R.id.JH_CZRQ:
			showDate(JH_CZRQ);
			break;
		case R.id.CZ_CS:
			showSpinWindow(mSpinerPopWindow6, CZ_CS);
			break;
		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	private void setbgPic(View v, int dra) {
		v.setBackground(PictureUtils.getDrawbale(this, dra));
	}

	/**
	 * Sizes the popup to the field's current width, so the list lines up under the tapped view.
	 */
	private void showSpinWindow(SpinerPopWindow sp, View v) {
		Log.e("1", "showSpinWindow");
		sp.setWidth(v.getWidth());
		sp.showAsDropDown(v);
	}

	/** 供下拉列表使用 */
	private void setXlValue(SpinerPopWindow spinerPopWindow, final TextView tv, final List<Dictionary> list) {
		if (list != null) {
			spinerPopWindow.refreshData1(list, 0);// 设置默认值
			spinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {

				@Override
				public void onItemClick(int pos) {
					// Choosing an item updates the field text and its valuesMap entry. Two choices
					// also toggle extra input sections.
					if (list.size() > 0) {
						Dictionary dictionary = list.get(pos);
						tv.setText(dictionary.getValue());
						valuesMap.put(tv, dictionary);
						// Shows the problems-and-measures section only for quarterly check code
						// "1". Any other choice hides it again.
						if (JDJCQK.equals(tv)) {
							if("1".equals(dictionary.getKey())){
								ly_fxwtjclcs.setVisibility(View.VISIBLE);
							}else{
								ly_fxwtjclcs.setVisibility(View.GONE);
							}
						}else if(CZ_CS.equals(tv)){
							// Shows the disposal-opinion section only for disposal code "3". Codes
							// 0 to 2 hide it.
							if("3".equals(dictionary.getKey())){
								ly_czyj.setVisibility(View.VISIBLE);
							}else{
								ly_czyj.setVisibility(View.GONE);
							}
						}
					}
				}
			});
		}
	}

	/**
	 * Checks the fields in on-screen order and stops at the first failure with a toast. Only then
	 * does it build the request.
	 */
	private void save() {
		String JGMC = this.JGMC.getText().toString(); // 机构名称
		String JKR_ZH = this.JKR_ZH.getText().toString(); // 借款人账号
		String JKR_XM = this.JKR_XM.getText().toString(); // 借款人姓名
		String DKJE = this.DKJE.getText().toString(); // 贷款金额
		String DKYE = this.DKYE.getText().toString(); // 贷款余额
		String FKRQ = this.FKRQ.getText().toString(); // 放款日期
		String DQRQ = this.DQRQ.getText().toString(); // 到期日期
		// An empty borrower account means no loan has been picked yet from the query screen.
		if (JKR_ZH == null || "".equals(JKR_ZH.trim())) {
			showToast("请选择贷后逾期记录");
			return;
		}
		String YQ_REASON = this.YQ_REASON.getText().toString(); // 贷款逾期原因
		if (YQ_REASON == null || "".equals(YQ_REASON.trim())) {
			showToast("请录入贷款逾期原因");
			return;
		}
		String GXT_QK = this.GXT_QK.getText().toString(); // 担保人
		if (GXT_QK == null || "".equals(GXT_QK.trim())) {
			showToast("请选择担保人基本信息");
			return;
		}
		String IS_QX = this.IS_QX.getText().toString(); // 是否欠息
		if (IS_QX == null || "".equals(IS_QX.trim())) {
			showToast("请选择贷款是否欠息");
			return;
		}
		String QX_JE = this.QX_JE.getText().toString(); // 欠息金额
		// Interest amount is required only when the chosen IS_QX code is "1". This reads the code
		// from valuesMap, not the displayed label.
		if ("1".equals(valuesMap.get(this.IS_QX).getKey()) && (QX_JE == null || "".equals(QX_JE.trim()))) {
			showToast("请请录入欠息金额");
			return;
		}
		String JDJCQK = this.JDJCQK.getText().toString(); // 季度检查情况
		if (JDJCQK == null || "".equals(JDJCQK.trim())) {
			showToast("请选择季度检查情况");
			return;
		}
		String FXWT_CLCS = this.FXWT_CLCS.getText().toString(); // 问题处理措施
		// Problems and measures are required only when the quarterly check code is "1", the same
		// choice that makes their section visible.
		if ("1".equals(valuesMap.get(this.JDJCQK).getKey()) && (FXWT_CLCS == null || "".equals(FXWT_CLCS.trim()))) {
			showToast("请录入发现的问题及处理措施");
			return;
		}
		String DKCSPL = this.DKCSPL.getText().toString(); // 贷款催收频率
		if (DKCSPL == null || "".equals(DKCSPL.trim())) {
			showToast("请选择贷款催收频率");
			return;
		}
		String DKCSSFSS = this.DKCSSFSS.getText().toString(); // 贷款催收详实
		if (DKCSSFSS == null || "".equals(DKCSSFSS.trim())) {
			showToast("请选择催收情况是否详实");
			return;
		}
		String CZ_DW = this.CZ_DW.getText().toString(); // 是否处置到位
		if (CZ_DW == null || "".equals(CZ_DW.trim())) {
			showToast("请选择是否处置到位");
			return;
		}
		String JH_CZRQ = this.JH_CZRQ.getText().toString(); // 计划处置日期
		if (JH_CZRQ == null || "".equals(JH_CZRQ.trim())) {
			showToast("请选择处置时间");
			return;
		}
		String CZ_CS = this.CZ_CS.getText().toString(); // 处置措施
		if (CZ_CS == null || "".equals(CZ_CS.trim())) {
			showToast("请选择处置措施");
			return;
		}

		String CZ_YJ = this.CZ_YJ.getText().toString(); // 处置意见
		// A disposal opinion is required only for disposal code "3", the same choice that makes
		// its section visible.
		if ("3".equals(valuesMap.get(this.CZ_CS).getKey()) && (CZ_YJ == null || "".equals(CZ_YJ.trim()))) {
			showToast("请录入处置意见");
			return;
		}
		JSONObject param = new JSONObject();
		try {
			// 修改或新增
			if ("updata".equals(yqfx)) {
				param.put("IDU", "U");
				param.put("ID", ID);
				param.put("VERSION", version);
			} else {
				param.put("IDU", "I");
			}

			param.put("STATE", state);// 数据处理类型,1:草稿
			param.put("JGM", jgm.getText().toString());// 数据权限机构码
			param.put("JGMC", JGMC);// 机构名称
			param.put("JKR_XM", JKR_XM);// 借款人姓名
			param.put("JKR_ZH", JKR_ZH);// 借款人账号
			param.put("DKJE", DKJE);// 贷款金额
			param.put("DKYE", DKYE);// 贷款余额
			param.put("FKRQ", FKRQ);// 放款日期
			param.put("DQRQ", DQRQ);// 到期日期
			param.put("YQ_REASON", YQ_REASON);// 贷款逾期原因
			param.put("ZJHM", zjhm.getText().toString());// 证件号码

			// Dropdowns with no valuesMap entry are sent as "0".
			param.put("IS_QX", valuesMap.get(this.IS_QX) == null ? "0" : valuesMap.get(this.IS_QX).getKey());
			param.put("QX_JE", QX_JE);// 欠息金额
			param.put("JDJCQK", valuesMap.get(this.JDJCQK) == null ? "0" : valuesMap.get(this.JDJCQK).getKey());// 季度检查情况
			param.put("FXWT_CLCS", FXWT_CLCS);// 发现问题及处理措施
			param.put("DKCSPL", valuesMap.get(this.DKCSPL) == null ? "0" : valuesMap.get(this.DKCSPL).getKey());// 贷款催收频率
			param.put("DKCSSFSS", valuesMap.get(this.DKCSSFSS) == null ? "0" : valuesMap.get(this.DKCSSFSS).getKey());// 催收情况是否详实
			param.put("CZ_DW", valuesMap.get(this.CZ_DW) == null ? "0" : valuesMap.get(this.CZ_DW).getKey());// 是否处置到位
			param.put("CZ_CS", valuesMap.get(this.CZ_CS) == null ? "0" : valuesMap.get(this.CZ_CS).getKey());// 处置措施
			param.put("CZ_YJ", CZ_YJ);// 处置意见
			param.put("JH_CZRQ", JH_CZRQ);// 计划处置日期
			param.put("DBR_LIST", sb.toString());// 担保人id
			param.put("DBRS", GXT_QK);// 担保人

			// The handler is set again before each request, so the reply reaches handleMsg on this
			// activity.
			logic.setData(mHandler);
			showProcessDialog(dismiss);
			// The mode flag decides the endpoint as well as the IDU value, so the two always
			// agree.
			if ("updata".equals(yqfx)) {// 逾期分析修改
				logic.update(param);
			} else {
				logic.save(param); // 新增
			}

		} catch (Exception e) {

		}
	}

	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {

		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("onActivityResult==>", "running");
		// Request 123 carries the chosen loan as a serialized DkhYqfxModel under "yqfx".
		if (requestCode == 123) {
			if (data != null) {
				DkhYqfxModel yqmd = (DkhYqfxModel) data.getExtras().get("yqfx");
				setViewValue(yqmd);
			}
		} else if (requestCode == 121) {
			if (data != null) {
				// Request 121 carries a serialized list of DkhDbrModel under "dbrlist".
				Serializable obl = (Serializable) data.getExtras().get("dbrlist");
				dbrlist = (List<DkhDbrModel>) obl;
				String dbrName = "";
				// Previous IDs are cleared even when the new list is empty or null. In that case
				// GXT_QK keeps its old text.
				sb.delete(0, sb.length());
				if (dbrlist != null && !dbrlist.isEmpty()) {
					for (DkhDbrModel d : dbrlist) {
						// Names are joined with a trailing ";". Two guarantors give "A;B;" for
						// display and "7;9;" for their IDs in sb.
						dbrName = dbrName + d.getDBR_XM() + ";";
						sb.append(d.getID()).append(";");
					}
					GXT_QK.setText(dbrName);
				}
			}
		}
	}

	/** 用查询页返回的贷款信息填充界面 */
	private void setViewValue(DkhYqfxModel yqmd) {
		if (yqmd != null) {
			jgm.setText(yqmd.getJGM());
			JGMC.setText(yqmd.getJGMC()); // 机构名称
			JKR_ZH.setText(yqmd.getJKR_ZH()); // 借款人账号
			JKR_XM.setText(yqmd.getJKR_XM()); // 借款人姓名
			zjhm.setText(yqmd.getZJHM());// 证件号码
			DKJE.setText(yqmd.getDKJE()); // 贷款金额
			DKYE.setText(yqmd.getDKYE()); // 贷款余额
			FKRQ.setText(yqmd.getFKRQ()); // 放款日期
			DQRQ.setText(yqmd.getDQRQ()); // 到期日期
		}
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.DKH_MAN_YQFX_QUERY_LOOK:
			// The query reply is passed as an Object. The overload below unwraps it down to the
			// DkhYqfxModel.
			setValue(msg.obj);
			break;
		case RequestId.DKH_MAN_YQFX_SAVE:
			showToast("添加成功");
			finish();
			break;
		// An update reply is handled exactly like a new-record reply: the same toast, then the
		// activity closes.
		case RequestId.DKH_MAN_YQFX_UPDATE:
			showToast("添加成功");
			finish();
			break;
		default:
			break;
		}
		// Runs after the local handling, so the base class also sees every message.
		super.handleMsg(msg);
	}

	/**
	 * Unwraps the reply as model, then getData(), then getParaMap(). A null at any level leaves
	 * the form unchanged.
	 */
	private void setValue(Object obj) {
		if (obj != null) {
			BaseInfodueResult_yqfxModel model = (BaseInfodueResult_yqfxModel) obj;
			BaseInfodueResult_yqfxModel.BaseInfoduedate baseInfoduedate = model.getData();
			if (baseInfoduedate != null) {
				DkhYqfxModel model2 = baseInfoduedate.getParaMap();
				if (model2 != null) {
					setValue(model2);
				}
			}
		}

	}

	/** 选择计划处置日期 */
	private void showDate(final TextView view) {
		SelectBirthday birth = new SelectBirthday(this);
		birth.showAtLocation(ly_add_yqfx, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {

			@Override
			public void onCompleteClick(int pos, String ages) {
				// Any pos other than 1 clears the field.
				if (pos == 1) {
					Date date;
					try {
						date = sdf.parse(ages);
						// Today is formatted and parsed back through sdf to drop the time of day.
						// That way a picked date equal to today gives 0, yesterday gives a
						// negative value, and today is accepted.
						int flag = date.compareTo(sdf.parse(sdf.format(new Date())));
						if (flag >= 0) {
							view.setText(ages + "");
						} else {
							showToast("计划是不能小于今日");
							view.setText("");
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				} else {
					view.setText("");
				}
			}
		});
	}

}
