/*
 * Drives one form screen of a loan application hosted by CreditLoanActivity: it binds the views,
 * builds choice popups from string arrays and server lists, loads a saved record, validates the
 * form and sends it back as JSON. Requests go out through the shared singletons BasicInfoLogic and
 * QueryYxrLogic, which are handed fHandler. Their results arrive in handleMsg keyed by request id,
 * and handleMsg then reads the singletons' public maps and lists to fill popups or fields. When
 * the host's message field equals "look", the continue button is hidden and the inputs are locked,
 * and the code elsewhere treats a visible continue button as edit mode.
 */
package com.evnora.phone.creditloan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.activity.CreditLoanActivity;
import com.evnora.phone.creditloan.fragment.logic.BasicInfoLogic;
import com.evnora.phone.creditloan.fragment.logic.QueryYxrLogic;
import com.evnora.phone.creditloan.fragment.model.CommModel;
import com.evnora.phone.creditloan.model.CreditLoanModel;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.fragment.SuperFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基本信息界面
 *
 */
@SuppressLint("ValidFragment")
public class BasicInfoFragment extends SuperFragment{

	/**
	 * Popups for tv_value1 (1), tv_value2 (2), tv_value3 (3), tv_value4 (4), sq_dklx (5) and
	 * sq_bhyg (6). Each stays null until its setup method runs, and showSpinWindow shows a "没有数据"
	 * toast instead of opening a null popup.
	 */
	private SpinerPopWindow mSpinerPopWindow1;
	private SpinerPopWindow mSpinerPopWindow2;
	private SpinerPopWindow mSpinerPopWindow3;
	private SpinerPopWindow mSpinerPopWindow4;
	private SpinerPopWindow mSpinerPopWindow5;
	private SpinerPopWindow mSpinerPopWindow6;
	/**
	 * Scratch request body, rebuilt for each request and set back to null once handed to the logic
	 * object, so it holds nothing between requests.
	 */
	private JSONObject jsonObject;
	/**
	 * Shared singleton whose mapParam holds the latest server results read by setValue, setValue1,
	 * check, queryButton and handleMsg.
	 */
	public BasicInfoLogic basicInfoLogic;
	private Button queryButton;
	private Button continueButton;
	private TextView tv_value1;
	private TextView tv_value2;
	private EditText sq_yxr;
	private EditText sq_slr;
	private TextView tv_value3;
	private TextView tv_value4;
	private EditText sq_rks;
	private EditText sq_czdz;
	private EditText sq_jyxm;
	private EditText sq_sqnx;
	private EditText sq_sqyt;
	private EditText sq_jydz;
	private TextView sq_yjys;
	private EditText sq_sqje;
	private EditText sq_dyw;
	private EditText sq_zbr;
	private EditText sq_ndkje;
	private TextView sq_dklx;
	private TextView sq_cdtnll;
	private EditText sq_dkqx;
	private TextView dbfs;
	private Button btn_yxr;
	private TextView sp_jg;
	private TextView sp_yxr;
	/**
	 * Current picks for tv_value1, tv_value2 and sq_dklx. While one is null, check and queryButton
	 * fall back to the matching values loaded into mapParam.
	 */
	private CommModel model1;
	private CommModel model2;
	private CommModel model3;
	private SpinerPopWindow mSpinerPopWindow7;
	private SpinerPopWindow mSpinerPopWindow8;
	private QueryYxrLogic yxrLogic;
	/**
	 * Placeholder list that statesetupViews2 shows when the server returns no entries for
	 * tv_value2.
	 */
	private List<CommModel> listModel0;
	private List<CommModel> listModel3;
	private List<CommModel> listModel4;
	private List<CommModel> listModel5;
	private List<String> list1;
	private List<String> list2;
	/**
	 * Maps each name in list2 to the code that showDialog stores in ygh. It stays null until
	 * setupViews2 runs.
	 */
	private Map mapYxr = null;
	private Activity mActivity;
	private EditText et_sqdcyj;//申请调查意见
		
	private TextView sq_bhyg;
	
	/**
	 * Options for the three fixed popups. statesetupViews3, 4 and 6 append to these lists, and the
	 * item listeners index into them by popup position.
	 */
	private List<String> tv_value3List;
	private List<String> tv_value4List;
	private List<String> tv_value5List;
	private Context context;
	
	/**
	 * Set only when the user confirms the selection dialog, and sent by check as SQ_YXYGH and
	 * SQ_YXXM. Both stay null until then.
	 */
	private String ygh;
	private String yxr;
	private SimpleDateFormat sdf;
	private SelectBirthday birth;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The activity is kept under two names. Later code casts context to CreditLoanActivity, so
		// this fragment works only when attached to that activity.
		this.context = activity;
		this.mActivity=activity;
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.credit03, container, false);	
	    continueButton = (Button) rootView.findViewById(R.id.continueButton);
	    // Any host message other than "look" leaves continueButton visible, and initQuery,
	    // statesetupViews1 and statesetupViews2 read that visibility as edit mode.
	    if(((CreditLoanActivity)context).message.equals("look")){
	    	continueButton.setVisibility(View.GONE);
	    }
		// initView must come first because initValue, initListenter and initQuery all use the
		// views it binds. initValue must also run before any server result arrives, since it
		// creates listModel0.
		initView(rootView);
		initData();
		initValue();
		initListenter();
		initQuery();
		return rootView;
	}


	/**
	 * 初始化网点下拉框
	 * 
	 * @param listModel
	 */
	private void statesetupViews1(final List<CommModel> listModel) {
		// A null list leaves mSpinerPopWindow1 null, so clicking tv_value1 only shows a toast.
		if (listModel != null) {
			mSpinerPopWindow1 = new SpinerPopWindow(context);
			mSpinerPopWindow1.refreshData1(listModel, 0);
			// Preselects the entry whose getValue2 equals SQ_SLJGM from the loaded data. If
			// several entries match, the last one wins, and model1 is set so that check sends it
			// without a new pick.
			Object jgmc = basicInfoLogic.mapParam.get("SQ_SLJGM");
			for (CommModel model : listModel) {
				if(model.getValue2().equals(jgmc)){
					tv_value1.setText(model.getDispValue());
					model1 = model;
				}
			}

			mSpinerPopWindow1
					.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
						// model1 changes even in look mode, but the text and the reload happen
						// only in edit mode. Picking an entry with a non-empty code clears
						// tv_value2 and model2 and calls queryZt, so tv_value2 must be chosen
						// again from the list for the new code.
						public void onItemClick(int pos) {
							model1 = listModel.get(pos);

							int vi = continueButton.getVisibility();
							if (vi == View.VISIBLE) {
								tv_value1.setText(model1.getDispValue());
								String jgm = model1.getValue2();
								if (!StringUtils.isEmpty(jgm)) {
									tv_value2.setText("");
									model2 = null;
									queryZt(jgm);
								}
							}
						}
					});
		}
	}

	/**
	 * Sends {"JGM": jgm} behind a progress dialog. The answer comes back as
	 * SX_OUTDATA_ZTQUERY_BY_JGM_ID, which runs setValue1 and then statesetupViews2. If put throws,
	 * the error is printed and no dialog or request follows.
	 */
	protected void queryZt(String jgm) {
		try {
			jsonObject = new JSONObject();
			jsonObject.put("JGM", jgm);
			showProcessDialog(dismiss);
			basicInfoLogic.queryZt(CreditserviceApp.http, jsonObject);
			jsonObject = null;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 填充中台
	 */
	private void statesetupViews2(final List<CommModel> listModel) {
		// The popup is created once and reused, so each reload only swaps its data.
		if (mSpinerPopWindow2 == null) {
			mSpinerPopWindow2 = new SpinerPopWindow(context);
		}

		// With no entries, a blank item is appended to listModel0 and tv_value2 is disabled and
		// emptied, so check stops at "请选择中台" until a non-empty list arrives.
		if (listModel == null || listModel.isEmpty()) {
			CommModel model = new CommModel();
			model.setDispValue("");
			listModel0.add(model);
			tv_value2.setText("");
			tv_value2.setEnabled(false);
			model2 = null;
			mSpinerPopWindow2.refreshData1(listModel0, 0);
		} else {
			// A non-empty list drops the placeholder, and tv_value2 is re-enabled only in edit
			// mode.
			listModel0.clear();
			int vi = continueButton.getVisibility();
			if (vi == View.VISIBLE) {
				tv_value2.setEnabled(true);
			}
			mSpinerPopWindow2.refreshData1(listModel, 0);

		}
		// The listener reads from the list passed in this call, so each reload rebinds picks to
		// the newest list.
		mSpinerPopWindow2
				.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					public void onItemClick(int pos) {
						// 每次选择后都清空
						model2 = null;
						model2 = listModel.get(pos);
						tv_value2.setText(model2.getDispValue());
					}
				});
	}

	/**
	 * 填充所属营销分类
	 */
	private void statesetupViews3() {

		// 所属营销分类
		String[] sxyxfl = getResources().getStringArray(
				R.array.sxyxflSelectText);
		// tv_value3 starts empty, so check rejects the form until an option is picked. check then
		// maps "营销" to 1 and "受理" to 2.
		for (int i = 0; i < sxyxfl.length; i++) {
			tv_value3List.add(sxyxfl[i]);
		}

		// 处理所属营销分类的下拉菜单，不可编辑，只能点击弹出选择窗口；
		mSpinerPopWindow3 = new SpinerPopWindow(context);
		mSpinerPopWindow3.refreshData(tv_value3List, 0);

		mSpinerPopWindow3
				.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					public void onItemClick(int pos) {
						int size = tv_value3List.size();
						if (pos >= 0 && pos <= size) {
							String value = tv_value3List.get(pos);
							tv_value3.setText(value);
						}
					}
				});
	}

	/**
	 * 填充客户类型
	 */
	private void statesetupViews4() {

		// 客户类型
		String[] sxkhlx = getResources().getStringArray(R.array.sxkhlxSelectText);
		for (int i = 0; i < sxkhlx.length; i++) {
			tv_value4List.add(sxkhlx[i]);
		}

		// 处理客户类型的下拉菜单，不可编辑，只能点击弹出选择窗口；
		mSpinerPopWindow4 = new SpinerPopWindow(context);
		mSpinerPopWindow4.refreshData(tv_value4List, 0);
		// tv_value4 shows the first array entry at start. check treats the text "请选择" as no
		// choice, so a first entry with that text forces a pick.
		tv_value4.setText(tv_value4List.get(0).toString());

		mSpinerPopWindow4
				.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					public void onItemClick(int pos) {
						int size = tv_value4List.size();
						if (pos >= 0 && pos <= size) {
							String value = tv_value4List.get(pos);
							tv_value4.setText(value);
						}
					}
				});
	}

	/**
	 * 填充贷款类型
	 */
	private void statesetupViews5(final List<CommModel> listModel) {
		// With no list, mSpinerPopWindow5 keeps its previous value, which is null on the first
		// load, and clicking sq_dklx then only shows a toast.
		if (listModel == null || listModel.isEmpty()) {
			return;
		}

		mSpinerPopWindow5 = new SpinerPopWindow(context);
		mSpinerPopWindow5.refreshData1(listModel, 0);
		sq_dklx.setText("");
		Map<String, Object> map = basicInfoLogic.mapParam;
		String dbfs = "";
		// The stored value is concatenated onto "", so a numeric 3 becomes "3" and can match the
		// string getValue1. A missing value leaves "", which matches only entries whose value1 is
		// "".
		if (map != null && map.get("SQ_CDTDKLX")!=null) {
			dbfs = dbfs+ map.get("SQ_CDTDKLX");
		}
		
		for (CommModel model : listModel) {
			if (model.getValue1().equals(dbfs)) {
				sq_dklx.setText(model.getDispValue());
			}
		}

		mSpinerPopWindow5
				.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					public void onItemClick(int pos) {
						// model3 overrides the loaded SQ_CDTDKLX in both check and queryButton.
						model3 = listModel.get(pos);
						sq_dklx.setText(model3.getDispValue());
					}
				});
	}
	
	/**
	 * Fills sq_bhyg's popup from whkhSelectText and starts the text blank. check rejects blank or
	 * "请选择", then sends "是" as "1" and "否" as "0".
	 */
	private void statesetupViews6() {

		// 是否本行员工
		String[] khbz = getResources().getStringArray(R.array.whkhSelectText);
		for (int i = 0; i < khbz.length; i++) {
			tv_value5List.add(khbz[i]);
		}

		// 处理是否本行员工的下拉菜单，不可编辑，只能点击弹出选择窗口；
		mSpinerPopWindow6 = new SpinerPopWindow(context);
		mSpinerPopWindow6.refreshData(tv_value5List, 0);
		sq_bhyg.setText("");

		mSpinerPopWindow6
				.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					public void onItemClick(int pos) {
						int size = tv_value5List.size();
						if (pos >= 0 && pos <= size) {
							String value = tv_value5List.get(pos);
							sq_bhyg.setText(value);
						}
					}
				});
	}


	/**
	 * 选择日期
	 */
	private void showDate(final TextView vo) {
		// A new picker is created on each call. Only a completion of type 1 writes the date into
		// the target view; other types leave its text unchanged.
		birth = new SelectBirthday(mActivity);
		birth.showAtLocation(vo, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			
			@Override
			public void onCompleteClick(int type, String date) {
				if(type == 1){
					vo.setText(date+"");
				}
			}
		});
	}

	// 初始化页面
	private void initView(View rootView) {
		// Binds every field of the credit03 layout. continueButton is bound earlier in
		// onCreateView because the mode check needs it first.
		dbfs = (TextView) rootView.findViewById(R.id.dbfs);
		tv_value1 = (TextView) rootView.findViewById(R.id.tv_value1);
		sq_yxr = (EditText) rootView.findViewById(R.id.sq_yxr);

		tv_value2 = (TextView) rootView.findViewById(R.id.tv_value2);
		sq_slr = (EditText) rootView.findViewById(R.id.sq_slr);

		tv_value3 = (TextView) rootView.findViewById(R.id.tv_value3);
		tv_value4 = (TextView) rootView.findViewById(R.id.tv_value4);
		et_sqdcyj = (EditText) rootView.findViewById(R.id.et_sqdcyj);
		sq_rks = (EditText) rootView.findViewById(R.id.sq_rks);
		sq_czdz = (EditText) rootView.findViewById(R.id.sq_czdz);
		sq_jyxm = (EditText) rootView.findViewById(R.id.sq_jyxm);
		sq_sqnx = (EditText) rootView.findViewById(R.id.sq_sqnx);
		sq_sqyt = (EditText) rootView.findViewById(R.id.sq_sqyt);
		sq_jydz = (EditText) rootView.findViewById(R.id.sq_jydz);
		sq_yjys = (TextView) rootView.findViewById(R.id.sq_yjys);
		sq_sqje = (EditText) rootView.findViewById(R.id.sq_sqje);
		sq_dyw = (EditText) rootView.findViewById(R.id.sq_dyw);
		sq_zbr = (EditText) rootView.findViewById(R.id.sq_zbr);
		sq_ndkje = (EditText) rootView.findViewById(R.id.sq_ndkje);
		sq_dkqx = (EditText) rootView.findViewById(R.id.sq_dkqx);
		sq_dklx = (TextView) rootView.findViewById(R.id.sq_dklx);
		sq_cdtnll = (TextView) rootView.findViewById(R.id.sq_cdtnll);
		queryButton = (Button) rootView.findViewById(R.id.queryButton);
		btn_yxr = (Button) rootView.findViewById(R.id.btn_yxr);
		sq_bhyg = (TextView) rootView.findViewById(R.id.sq_bhyg);
		// queryButton starts GONE here, and setEnabled later makes it INVISIBLE, so it stays
		// hidden in both modes in this code.
		queryButton.setVisibility(View.GONE);

	}

	/**
	 * The lists must exist before statesetupViews3, 4 and 6 append to them, and listModel0 must
	 * exist before statesetupViews2 can add its placeholder.
	 */
	private void initValue() {
		sdf=new SimpleDateFormat("yyyy-MM-dd");
		tv_value3List = new ArrayList<String>();
		tv_value4List = new ArrayList<String>();
		tv_value5List = new ArrayList<String>();

		listModel0 = new ArrayList<CommModel>();
		listModel4 = new ArrayList<CommModel>();
		listModel5 = new ArrayList<CommModel>();
		list1 = new ArrayList<String>();
		list2 = new ArrayList<String>();
		statesetupViews3();
		statesetupViews4();
		statesetupViews6();
		
	}

	/**
	 * tv_value1, tv_value2 and sq_dklx are left out here. setValue wires them only after their
	 * popups have been built from server data.
	 */
	private void initListenter() {
		tv_value3.setOnClickListener(this);
		tv_value4.setOnClickListener(this);
		sq_bhyg.setOnClickListener(this);
		sq_yjys.setOnClickListener(this);
		continueButton.setOnClickListener(this);
		queryButton.setOnClickListener(this);
		btn_yxr.setOnClickListener(this);
	}

	/**
	 * In look mode the form is locked right after it is built, before any saved data arrives.
	 */
	private void initQuery() {
		int vi = continueButton.getVisibility();
		if (vi != View.VISIBLE) {
			setEnabled();
		}
	}

	// 查询已经保存的数据
	public void queryInfo() {
		try {
			CreditLoanModel crModel = CreditLoanActivity.creditLoanModel;
			if (crModel != null) {
				jsonObject = new JSONObject();
				showProcessDialog(dismiss);
				jsonObject.put("SQB_ZB_ID", crModel.getSQB_ZB_ID());
				basicInfoLogic.queryInfo(CreditserviceApp.http, jsonObject);
				jsonObject = null;
			}

		} catch (JSONException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Popup-backed TextViews are disabled with setEnabled, while EditTexts are made non-focusable
	 * and non-clickable so their text still shows but cannot be edited.
	 */
	private void setEnabled() {
		tv_value1.setEnabled(false);
		sq_yxr.setFocusable(false);
		sq_yxr.setClickable(false);
		tv_value2.setEnabled(false);
		sq_slr.setFocusable(false);
		sq_slr.setClickable(false);

		tv_value3.setEnabled(false);

		tv_value4.setEnabled(false);
		sq_rks.setFocusable(false);
		sq_rks.setClickable(false);
		sq_czdz.setFocusable(false);
		sq_czdz.setClickable(false);
		sq_jyxm.setFocusable(false);
		sq_jyxm.setClickable(false);
		sq_sqnx.setFocusable(false);
		sq_sqnx.setClickable(false);
		sq_sqyt.setFocusable(false);
		sq_sqyt.setClickable(false);
		sq_jydz.setFocusable(false);
		sq_jydz.setClickable(false);
		sq_yjys.setFocusable(false);
		sq_yjys.setClickable(false);
		sq_sqje.setFocusable(false);
		sq_sqje.setClickable(false);
		sq_sqyt.setFocusable(false);
		sq_sqyt.setClickable(false);
		sq_jydz.setFocusable(false);
		sq_jydz.setClickable(false);
		sq_yjys.setFocusable(false);
		sq_yjys.setClickable(false);
		sq_sqje.setFocusable(false);
		sq_sqje.setClickable(false);
		sq_dyw.setFocusable(false);
		sq_dyw.setClickable(false);
		sq_zbr.setFocusable(false);
		sq_zbr.setClickable(false);
		sq_ndkje.setFocusable(false);
		sq_ndkje.setClickable(false);
		sq_dkqx.setFocusable(false);
		sq_dkqx.setClickable(false);

		sq_dklx.setEnabled(false);
		sq_dklx.setClickable(false);
		sq_cdtnll.setFocusable(false);
		sq_cdtnll.setClickable(false);
		sq_dyw.setFocusable(false);
		sq_dyw.setClickable(false);
		sq_yjys.setEnabled(false);
		sq_bhyg.setEnabled(false);
		btn_yxr.setEnabled(false);
		
		// INVISIBLE keeps the button's layout space, unlike the GONE set in initView.
		queryButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * Hands fHandler to both singletons so that their responses reach this fragment's handleMsg.
	 * If a getInstance call returns null, the matching field stays null.
	 */
	private void initData() {
		if (BasicInfoLogic.getInstance() != null) {
			basicInfoLogic = BasicInfoLogic.getInstance();
			basicInfoLogic.setData(fHandler);
		}
		if (QueryYxrLogic.getInstance() != null) {
			yxrLogic = QueryYxrLogic.getInstance();
			yxrLogic.setData(fHandler);
		}
	}

	// 保存
	private boolean check() {
		// Validates in a fixed order, and the first empty field shows its toast and returns false,
		// so the user sees one message at a time. Only after every check passes is the save
		// request built.
		String wd = tv_value1.getText().toString();
		String zt = tv_value2.getText().toString();
		String yx = tv_value3.getText().toString();
		String kh = tv_value4.getText().toString();// 客户类型
		String rk = sq_rks.getText().toString();
		String dz = sq_czdz.getText().toString();
		String xm = sq_jyxm.getText().toString();
		String nx = sq_sqnx.getText().toString();
		String yt = sq_sqyt.getText().toString();
		String jydz = sq_jydz.getText().toString();
		String yxsj = sq_yjys.getText().toString();
		String je = sq_sqje.getText().toString();
		String dyw = sq_dyw.getText().toString();
		String zbr = sq_zbr.getText().toString();
		String dkje = sq_ndkje.getText().toString();
		String dkqx = sq_dkqx.getText().toString();
		String ll = sq_cdtnll.getText().toString();
		String bhyg = sq_bhyg.getText().toString();
		String sqdcyj = et_sqdcyj.getText().toString();// 申请调查意见

		if (StringUtils.isEmpty(je)) {
			showToast("申请授信金额不能为空");
			return false;
		}
		if (StringUtils.isEmpty(bhyg)) {
			showToast("请选择是否是本行员工");
			return false;
		}
		if (StringUtils.isEmpty(yx)) {
			showToast("请选择营销分类");
			return false;
		}
		if (StringUtils.isEmpty(wd)) {
			showToast("请选择网点");
			return false;
		}
		if (StringUtils.isEmpty(zt)) {
			showToast("请选择中台");
			return false;
		}
		if (StringUtils.isEmpty(rk)) {
			showToast("请输入人口数");
			return false;
		}

		if (StringUtils.isEmpty(dz)) {
			showToast("常住地址不能为空！");
			return false;
		}

		if (StringUtils.isEmpty(xm)) {
			showToast("经营项目不能为空！");
			return false;
		}
		if (StringUtils.isEmpty(nx)) {
			showToast("经营年限不能为空！");
			return false;
		}
		if (StringUtils.isEmpty(yt)) {
			showToast("申请用途不能为空！");
			return false;
		}
		if (StringUtils.isEmpty(jydz)) {
			showToast("经营地址不能为空！");
			return false;
		}
		if (StringUtils.isEmpty(yxsj)) {
			showToast("预计用时不能为空！");
			return false;
		}
		// Repeats the sq_bhyg check and also rejects the text "请选择", which the first check let
		// through.
		if (StringUtils.isEmpty(bhyg)||"请选择".equals(bhyg)) {
			showToast("请选择是否为本行员工");
			return false;
		}
		if (StringUtils.isEmpty(kh)||"请选择".equals(kh)) {
			showToast("请选择客户类型");
			return false;
		}
		jsonObject = new JSONObject();
		try {
			Map<String, Object> map = basicInfoLogic.mapParam;
			// Returns false without a toast when no record has been loaded, or when the loaded
			// data lacks param "1", which setValue also requires before filling the form.
			if(map==null){
				return false;	
			}
			Object param = map.get("param");
			if (!"1".equals(param)) {
				return false;
			}
			// The picked model wins, and otherwise the value loaded in mapParam is sent, so an
			// untouched field keeps its saved code and name.
			jsonObject.put("SQ_BLWDJGM", model1 == null ? map.get("SQ_BLWDJGM") : model1.getValue2());
			jsonObject.put("SQ_BLWDJGMC", model1 == null ? map
					.get("SQ_BLWDJGMC") : model1.getDispValue());
			jsonObject.put("SQ_ZTYGH",model2 == null ? map.get("SQ_ZTYGH") : model2.getValue2());
			jsonObject.put("SQ_ZTXM", model2 == null ? map.get("SQ_ZTXM") : model2.getDispValue());
			                                                             
			
			jsonObject.put("ID", map.get("ID"));
			jsonObject.put("VERSION", map.get("VERSION"));
			jsonObject.put("SQ_SLJGM", model1 == null ? map.get("SQ_SLJGM") : model1.getValue2());// 受理机构码
			jsonObject.put("SQ_SLJGMC", model1 == null ? map.get("SQ_SLJGMC") : model1.getDispValue());
			jsonObject.put("SQ_YXXM", map.get("SQ_YXXM"));
			jsonObject.put("SQ_SLXM", map.get("SQ_SLXM"));
			jsonObject.put("SQ_YXYGH", ygh);// 营销员工号
			// This put replaces the SQ_YXXM copied from mapParam. While yxr is still null,
			// Android's JSONObject.put removes the key, so the name, and likewise ygh under
			// SQ_YXYGH, is left out of the request.
			jsonObject.put("SQ_YXXM", yxr); // 营销人
			jsonObject.put("SQ_SLYJ",sqdcyj);

			// Any text other than these two sends no SQ_YXFLBH, only the name.
			if ("营销".equals(yx)) {
				jsonObject.put("SQ_YXFLBH", 1);
			} else if ("受理".equals(yx)) {
				jsonObject.put("SQ_YXFLBH", 2);
			}
			jsonObject.put("SQ_YXFLMC", yx);

			// The code is the option's position plus one. If kh is the third entry of
			// tv_value4List, changeToStr returns 2 and 3 is sent; text that is not found also
			// returns 0 and sends 1.
			jsonObject.put("SQ_KHLXBH", changeToStr(tv_value4List, kh) + 1);// 客户类型编号
			jsonObject.put("SQ_KHLXMC", kh);// 客户类型名称
			jsonObject.put("SQ_RKZS", rk);
			// Only "否" and "是" produce SQ_ISBHZG; other text sends no flag.
			if("否".equals(bhyg)){
				jsonObject.put("SQ_ISBHZG","0");
			}else if("是".equals(bhyg)){
				jsonObject.put("SQ_ISBHZG","1");
			}
			jsonObject.put("SQ_CZDZ", dz);
			jsonObject.put("SQ_JYXM", xm);
			jsonObject.put("SQ_JYNX", nx);
			jsonObject.put("SQ_YT", yt);
			jsonObject.put("SQ_JYDZ", jydz);
			jsonObject.put("SQ_YJYXSJ", yxsj);
			jsonObject.put("SQ_SQSXJE", je);

			jsonObject.put("SQ_DYW", dyw);
			jsonObject.put("SQ_DBR", zbr);
			jsonObject.put("SQ_NDKJE", dkje);
			jsonObject.put("SQ_DKQX", dkqx);

			jsonObject
					.put("SQ_CDTDKLX", model3 == null ? map.get("SQ_CDTDKLX")
							: model3.getValue1());
			jsonObject.put("SQ_CDTLLCS", ll);
			// The IDU value "U" is sent with the loaded ID and VERSION, so the request targets the
			// existing record.
			jsonObject.put("IDU", "U");

			// The result arrives as SX_BASEDATA_SAVE_URL_ID. A JSONException skips the request but
			// the method still returns true.
			showProcessDialog(dismiss);
			basicInfoLogic.saveInfo(CreditserviceApp.http, jsonObject);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		jsonObject = null;

		return true;
	}

	/**
	 * 在列表中查找字符串的下标
	 * 
	 * @param list
	 *            ,在list中查找该字符串
	 * @param value
	 *            ,查找该字符串，并返回其下标
	 * @return 下标，找不到时返回0
	 */
	private int changeToStr(List<String> list, String value) {
		// Returns the index of the first equal entry. For example, "c" in [a, b, c] gives 2, and a
		// miss gives 0, the same as a match at the first position.
		if (list == null || value == null) {
			return 0;
		}
		int len = list.size();
		for (int i = 0; i < len; i++) {
			if (value.equals(list.get(i))) {
				return i;
			}
		}
		return 0;
	}

	@Override
	public void onClick(View v) {

		// One handler serves the form and the selection dialog, whose sp_jg and sp_yxr views are
		// bound in showDialog.
		switch (v.getId()) {
		case R.id.tv_value1:// 请选择网点
			showSpinWindow(mSpinerPopWindow1, tv_value1);
			break;

		case R.id.tv_value2:
			showSpinWindow(mSpinerPopWindow2, tv_value2);
			break;
		case R.id.tv_value3:
			showSpinWindow(mSpinerPopWindow3, tv_value3);
			break;
		case R.id.queryButton:
			queryButton();
			break;

		case R.id.continueButton:
			// check reports its own errors by toast, and success is reported later by handleMsg.
			boolean flag = check();
			if (!flag) {
			}
			break;
		case R.id.btn_yxr:
			// The dialog is shown first so that sp_jg exists when QUERY_YXJG_ID arrives and
			// setupViews1 builds mSpinerPopWindow7.
			showDialog();
			yxrLogic.queryJg(CreditserviceApp.http);
			break;
		case R.id.tv_value4:
			showSpinWindow(mSpinerPopWindow4, tv_value4);
			break;
		case R.id.sq_bhyg:
			showSpinWindow(mSpinerPopWindow6, sq_bhyg);
			break;
		case R.id.sq_yjys:
			showDate(sq_yjys);
			break;
		case R.id.sq_dklx:
			showSpinWindow(mSpinerPopWindow5, sq_dklx, 1);
			break;
		case R.id.sp_jg:
			showSpinWindow(mSpinerPopWindow7, sp_jg);
			break;
		case R.id.sp_yxr:
			showSpinWindow(mSpinerPopWindow8, sp_yxr);
			break;
		default:
			break;
		}
	}

	// 当前已经选择营销人值，清楚之前的值

	private void showDialog() {
		// A fresh dialog view is inflated on each call, and sp_jg and sp_yxr are rebound to it.
		// The button labelled "取消" only dismisses, while the button labelled "确定" takes the picked
		// name.
		View myView = LayoutInflater.from(context).inflate(
				R.layout.select_yxr, null);
		sp_jg = (TextView) myView.findViewById(R.id.sp_jg);
		sp_yxr = (TextView) myView.findViewById(R.id.sp_yxr);
		sp_jg.setOnClickListener(this);
		sp_yxr.setOnClickListener(this);

		Dialog dialog = new AlertDialog.Builder(context)
				.setTitle("选择营销人")
				.setPositiveButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.setNegativeButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// ygh is looked up by the shown name in mapYxr, so a name missing from the
						// map yields a null ygh.
						if (mapYxr != null && !"请选择".equals(sp_yxr.getText().toString())) {
							yxr = (String) sp_yxr.getText();
							ygh = (String) mapYxr.get(yxr);
						}

						// If nothing new was picked, an earlier yxr stays in sq_yxr. The reset
						// text only affects this dialog's view, which is discarded.
						if (yxr != null && !yxr.equals("请选择")) {
							sq_yxr.setText(yxr);
						}
						dialog.dismiss();
						sp_yxr.setText("请选择");
					}
				}).setView(myView).create();
		dialog.show();
	}

	/**
	 * 填充营销人所属机构
	 */
	private void setupViews1() {
		// Uses yxrLogic's organisation names and name-to-code map. Picking a name sends its code
		// through queryYxr, whose QUERY_YXR_ID answer runs setupViews2.
		list1 = yxrLogic.zhlist;

		final Map map = yxrLogic.zhmap;

		mSpinerPopWindow7 = new SpinerPopWindow(context);
		mSpinerPopWindow7.refreshData(list1, 0);
		mSpinerPopWindow7
				.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					public void onItemClick(int pos) {

						if (pos >= 0 && pos <= list1.size()) {
							String value = list1.get(pos);
							sp_jg.setText(value);
							String jgm = (String) map.get(value);
							yxrLogic.queryYxr(CreditserviceApp.http, jgm);
						}
					}
				});

	}

	private void setupViews2() {
		// With an empty or null name list, mSpinerPopWindow8 keeps its previous value, which is
		// null before the first non-empty result, and sp_yxr then only shows a toast.
		mapYxr = yxrLogic.khjlmap;
		list2 = yxrLogic.khjllist;
		if (list2 != null && list2.size() != 0) {
			mSpinerPopWindow8 = new SpinerPopWindow(context);
			mSpinerPopWindow8.refreshData(list2, 1);
			mSpinerPopWindow8
					.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
						public void onItemClick(int pos) {
							String value = list2.get(pos);
							sp_yxr.setText(value);
						}
					});
		}

	}

	
	/**
	 * 查询贷款利率
	 */
	private void queryButton(){
		// Requires sq_ndkje, sq_dkqx and sq_dklx in that order and shows a toast for the first
		// empty one. With loaded data and a creditLoanModel, it sends the request, and the rate
		// comes back as SXBASE_QUERY_CDT_URL_ID.
		String sqNdkje=sq_ndkje.getText().toString();
		String sqDkqx=sq_dkqx.getText().toString();
		String sqDklx=sq_dklx.getText().toString();
		if(StringUtils.isEmpty(sqNdkje)){
			showToast("拟贷款金额，不能为空！");
		}else if (StringUtils.isEmpty(sqDkqx)) {
			showToast("贷款期限，不能为空！");
		}else if(StringUtils.isEmpty(sqDklx)){
			showToast("贷款类型，不能为空！");
		}else{
			Map<String, Object> map = basicInfoLogic.mapParam;
			CreditLoanModel model = CreditLoanActivity.creditLoanModel;
			if(map!=null&&model!=null){
				try {
					jsonObject= new JSONObject();
					jsonObject.put("SQB_ZB_ID", model.getSQB_ZB_ID());
					
					jsonObject.put("SQ_NDKJE", sqNdkje);//拟贷款金额SQ_NDKJE
					jsonObject.put("SQ_DKQX", sqDkqx);//贷款期限SQ_DKQX
					jsonObject.put("SQ_CDTDKLX", model3 == null ? map.get("SQ_CDTDKLX")
							: model3.getValue1());//贷款类型
					jsonObject.put("SQ_SLJGM", map.get("SQ_SLJGM"));//受理机构码
					basicInfoLogic.requestQueryLoanLL(CreditserviceApp.http,jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{
					jsonObject=null;
				}
			}
		}
	}
	
	/**
	 * 显示弹框，没有弹框时提示没有数据
	 */
	private void showSpinWindow(SpinerPopWindow mshp, View v) {
		// Both overloads toast on a null popup, and otherwise size the popup to the anchor's width
		// and drop it below the anchor.
		Log.e("1", "showSpinWindow");
		if (mshp == null) {
			Toast.makeText(context, "没有数据", Toast.LENGTH_LONG).show();
		} else {
			mshp.setWidth(v.getWidth());
			mshp.showAsDropDown(v);
		}
	}

	/**
	 * 显示弹框
	 */
	private void showSpinWindow(SpinerPopWindow mshp, View v,int x) {
		Log.e("1", "showSpinWindow");
		if (mshp == null) {
			Toast.makeText(context, "没有数据", Toast.LENGTH_LONG).show();
			return;
		}
		mshp.setWidth(v.getWidth());
		mshp.showAsDropDown(v);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		jsonObject = null;
		super.onDestroy();
	}

	@Override
	public void handleMsg(Message msg) {

		// Dispatches on request id, then passes every message on to super.handleMsg.
		switch (msg.what) {
		case RequestId.SX_OUTDATA_QUERY_ID:// 查询基本信息成功
			setValue();
			break;
		case RequestId.SX_OUTDATA_ZTQUERY_BY_JGM_ID:// 查询中台成功
			setValue1();
			break;
		
		case RequestId.SX_BASEDATA_SAVE_URL_ID:// 保存成功
			showToast("保存成功");
			// Tells the host activity through its rightFragmentHandle using what 104; the response
			// to that value is handled there.
			Message msg1 = new Message();
			msg1.what = 104;
			((CreditLoanActivity) context).rightFragmentHandle
					.sendMessage(msg1);

			break;
		case SuperMsgWhat.DATA_NULL:
			showToast("没有数据");
			break;
		case RequestId.SXBASE_QUERY_CDT_URL_ID:// 贷款利率
			
			Map<String, Object> map1 = basicInfoLogic.mapParam;
			// The rate is written only when the response stored a non-null cdtdata in mapParam.
			if(map1!=null&&map1.get("cdtdata")!=null){
				sq_cdtnll.setText(map1.get("cdtdata").toString());
			}
			
			break;
		case RequestId.QUERY_YXJG_ID:// 营销人所属机构
			setupViews1();
			break;
		case RequestId.QUERY_YXR_ID:// 营销人
			setupViews2();
			break;
		default:
			break;
		}

		super.handleMsg(msg);
	}

	/**
	 * A null mapParam does nothing. If ztMap1 is absent, statesetupViews2 receives null and takes
	 * its placeholder path.
	 */
	private void setValue1() {

		Map<String, Object> map = basicInfoLogic.mapParam;
		if (map != null) {
			List<CommModel> listModel2 = (List<CommModel>) map.get("ztMap1");
			statesetupViews2(listModel2);
		}
	}

	// 查询基本信息
	private void setValue() {
		// Builds the three server-backed popups first, then enables clicks on their views, then
		// fills the fields only for a record marked with param "1".
		Map<String, Object> map = basicInfoLogic.mapParam;
		if (map == null || map.isEmpty()) {
			return;
		}
		listModel4 = (List<CommModel>) map.get("zhMap");// 受理机构码
		
		listModel5 = (List<CommModel>) map.get("ztMap");// 中台
		listModel3 = (List<CommModel>) map.get("dklxMap");// 贷款类型
		
		statesetupViews1(listModel4);
		statesetupViews2(listModel5);
		statesetupViews5(listModel3);
		tv_value1.setOnClickListener(this);
		tv_value2.setOnClickListener(this);
		sq_dklx.setOnClickListener(this);
	
		Object param = map.get("param");
		if ("1".equals(param)) {
			setValue3(map);
		}
	}

	/**
	 * 根据返回的map,填充界面
	 * 
	 * @param map
	 */
	private void setValue3(Map<String, Object> map) {
		// Every key read here must be present in map, because each value goes through toString.
		sq_dyw.setText(map.get("SQ_DYW").toString());
		sq_slr.setText(map.get("SQ_SLXM").toString());
		sq_rks.setText(map.get("SQ_RKZS").toString());
		sq_czdz.setText(map.get("SQ_CZDZ").toString());
		sq_sqnx.setText(map.get("SQ_JYNX").toString());
		sq_sqje.setText(map.get("SQ_SQSXJE").toString());
		sq_jydz.setText(map.get("SQ_JYDZ").toString());
		sq_yxr.setText(map.get("SQ_YXXM").toString());
		sq_sqyt.setText(map.get("SQ_YT").toString());
		sq_zbr.setText(map.get("SQ_DBR").toString());
		sq_ndkje.setText(map.get("SQ_NDKJE").toString());
		sq_dkqx.setText(map.get("SQ_DKQX").toString());
		sq_jyxm.setText(map.get("SQ_JYXM").toString());
		sq_yjys.setText(map.get("SQ_YJYXSJ").toString());
		sq_cdtnll.setText(map.get("SQ_CDTLLCS").toString());
		et_sqdcyj.setText(map.get("SQ_SLYJ").toString());// 申请调查意见

		tv_value2.setText(map.get("SQ_ZTXM").toString());
		// model2 is rebuilt from the loaded data so that check sends the saved SQ_ZTYGH even if
		// tv_value2 is never picked again.
		model2 = new CommModel();
		model2.setDispValue(map.get("SQ_ZTXM").toString());
		model2.setValue2(map.get("SQ_ZTYGH").toString());
		
		Object yxbh = map.get("SQ_YXFLBH");
		// Only the String "1" shows "营销"; any other value, including a missing one, shows "受理".
		tv_value3.setText("1".equals(yxbh) ? "营销" : "受理");

		Object khbh = map.get("SQ_KHLXBH");
		// Codes "1" to "7" map to fixed labels, and anything else blanks the view. For a loaded
		// label to be saved under the same code, it must sit at position code minus one in
		// sxkhlxSelectText.
		if ("1".equals(khbh)) {
			tv_value4.setText("营销新户");
		} else if ("2".equals(khbh)) {
			tv_value4.setText("营销他行挖转");
		} else if ("3".equals(khbh)) {
			tv_value4.setText("营销认领户调增");
		} else if ("4".equals(khbh)) {
			tv_value4.setText("受理新户");
		} else if ("5".equals(khbh)) {
			tv_value4.setText("受理存量重新授信");
		} else if ("6".equals(khbh)) {
			tv_value4.setText("受理存量调增");
		} else if ("7".equals(khbh)) {
			tv_value4.setText("受理存量变更方式");
		} else {
			tv_value4.setText("");
		}

		Object bhbz = map.get("SQ_ISBHZG");
		// Only the String "1" shows "是"; every other value shows "否".
		sq_bhyg.setText("1".equals(bhbz) ? "是" : "否");


	}

	/**
	 * Passed to each showProcessDialog call; dismissing the progress dialog triggers no further
	 * action.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {

		}
	};
}
