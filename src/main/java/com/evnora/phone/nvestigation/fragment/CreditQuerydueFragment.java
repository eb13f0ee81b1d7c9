/*
 * Drives a credit-check form with an applicant section and a spouse section: it loads saved
 * figures, lets the user run a credit-system lookup, and saves the edited figures back. Every
 * server call goes through the CreditQuerydueLogic singleton, and its mapParam map is the state
 * the methods share: setValue reads it to fill the views, the dropdown listeners write the chosen
 * codes into it, and saveInfo reads both the views and the map to build the save body. Replies
 * arrive in handleMsg keyed by RequestId, and the save and update replies end by calling query,
 * which reloads the map and repaints the form through setValue. When
 * CreditLoandueStartActivity.FLAG is "1" the form is locked read-only.
 */
package com.evnora.phone.nvestigation.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.MyWebView;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.activity.CreditPoqmActivity;
import com.evnora.phone.nvestigation.logic.CreditQuerydueLogic;
import com.zendavel.sdk.baseapi.AppLog;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.fragment.SuperFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment with only a no-argument constructor; its inputs come from static fields of
 * CreditLoandueStartActivity and from the logic singleton, not from arguments.
 */
@SuppressLint("ValidFragment")
public class CreditQuerydueFragment extends SuperFragment {
	/**
	 * Spouse-signature button. setEna hides it in read-only mode, setValue shows it only when
	 * param_po is "4" and existZXPO is "1", and a signing result of 888 hides it again.
	 */
	public Button poqz;
	/**
	 * Scratch request body shared by every sender; each method builds it fresh and sets it back to
	 * null afterwards, so no value carries over from one call to the next.
	 */
	private JSONObject jsonObject;
	/**
	 * Host activity stored in onAttach; used as the context for the dropdowns, the login dialog
	 * and the intents.
	 */
	private Activity mActivity;
	/**
	 * Panel visibility doubles as a flag: saveInfo sends the applicant section only when ll_1 is
	 * VISIBLE, and the spouse section only when ll_2 is VISIBLE.
	 */
	private LinearLayout ll_1;
	private LinearLayout ll_2;
	/**
	 * Left null when CreditQuerydueLogic.getInstance() returns null in initData; every map access
	 * goes through its mapParam field.
	 */
	public CreditQuerydueLogic creditQuerydueLogic;
	/**
	 * Dropdowns 1 and 3 pick the credit-record rating for the applicant and the spouse; 2 and 4
	 * pick the review verdict.
	 */
	private SpinerPopWindow mSpinerPopWindow1;
	private SpinerPopWindow mSpinerPopWindow2;
	private SpinerPopWindow mSpinerPopWindow3;
	private SpinerPopWindow mSpinerPopWindow4;
	private EditText zx_yhm, zx_mm,emp_no,emp_xm;
	private TextView zj_tg;
	private TextView tv_value3;
	private EditText zj_whye;
	private EditText zj_thye;
	private EditText zj_whye1;
	private EditText zj_thye1;
	private EditText zj_wufl1;
	private EditText zj_wufl2;
	private EditText zj_wufl3;
	private EditText zj_badye;
	private EditText zj_cs1;
	private EditText zj_cs2;
	private EditText zj_cs3;
	private EditText zj_je1;
	private EditText zj_je2;
	private EditText zj_je3;
	private EditText zj_zyyycs;
	private Button continueButton;
	private Button queryButton;
	private Button queryButton1;
	
	
	private TextView zj_tg_po;
	private EditText zj_whye_po;
	private EditText zj_thye_po;
	private TextView tv_value3_po;
	private EditText zj_whye1_po;
	private EditText zj_thye1_po;
	private EditText zj_wufl1_po;
	private EditText zj_wufl2_po;
	private EditText zj_wufl3_po;
	private EditText zj_badye_po;
	private EditText zj_cs1_po;
	private EditText zj_cs2_po;
	private EditText zj_cs3_po;
	private EditText zj_je1_po;
	private EditText zj_je2_po;
	private EditText zj_je3_po;
	private EditText zj_zyyycs_po;
	private Button queryButton_po;
	private Button queryButton1_po;
	/**
	 * Items behind the four dropdowns, appended from string resources in initValue.
	 */
	private List<String> tv_value1List = new ArrayList<String>();
	private List<String> tv_value2List = new ArrayList<String>();
	private List<String> tv_value3List = new ArrayList<String>();
	private List<String> tv_value4List = new ArrayList<String>();
	/**
	 * "1" after the applicant's query button, "0" after the spouse's; doUpdateZx uses it to choose
	 * between SQID and SQID_PO, and while it is still "" neither id is sent.
	 */
	private String str = "";
	/**
	 * Record ids copied from the map's ID and ID_PO by setValue when they are non-empty.
	 */
	public String SQID = "";
	public String SQID_PO = "";
	/**
	 * saveInfo goes ahead only when ZX_ISCHA is the String "1"; setValue assigns it only when
	 * param is "1".
	 */
	private Object ZX_ISCHA;
	private Object ZX_ISCHA_PO;
	private TextView te;
	/**
	 * A value of "1" makes the spouse section mandatory in saveInfo. It starts as "2", and
	 * setValue overwrites it with the map's existZXPO.
	 */
	private String existZXPO = "2";

	public CreditQuerydueFragment() {
		AppLog.out("CreditQuerydueFragment", "构造方法", (byte) 1);
	}
	@Override
	public void onAttach(Activity activity) {
		// Stored before super so the activity reference is set before onCreateView builds the
		// dropdowns.
		this.mActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public void onResume() {
		AppLog.out("CreditQuerydueFragment", "onResume", (byte) 1);
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		AppLog.out("CreditQuerydueFragment", "onCreateView", (byte) 1);
		View rootView = inflater.inflate(R.layout.credit06, container, false);
		continueButton = ((Button) rootView.findViewById(R.id.continueButton));
		// The shared layout's continue button is relabelled here as the save button.
		continueButton.setText("保存");
		// initData must run before initValue and initListenter, because the dropdown listeners and
		// onClick read creditQuerydueLogic.mapParam. setEna must run before initQuery, because
		// initQuery decides from the save button's visibility whether to lock the fields.
		initView(rootView);
		initData();
		initValue();
		initListenter();
		if (CreditLoandueStartActivity.FLAG.equals("1")){
			setEna();
		} 
		initQuery();
		return rootView;
	}
	
	/**
	 * Read-only mode: hides the save and spouse-signature buttons and disables every entry field
	 * and all four dropdown labels; the query and report buttons are left untouched.
	 */
	private void setEna() {
		continueButton.setVisibility(View.GONE);
		poqz.setVisibility(View.GONE);
		zj_whye.setEnabled(false);
		zj_thye.setEnabled(false);
		zj_whye1.setEnabled(false);
		zj_thye1.setEnabled(false);
		zj_wufl1.setEnabled(false);
		zj_wufl2.setEnabled(false);
		zj_wufl3.setEnabled(false);
		zj_badye.setEnabled(false);
		tv_value3.setEnabled(false);
		zj_cs1.setEnabled(false);
		zj_cs2.setEnabled(false);
		zj_cs3.setEnabled(false);
		zj_je1.setEnabled(false);
		zj_je2.setEnabled(false);
		zj_je3.setEnabled(false);
		zj_tg.setEnabled(false);
		zj_zyyycs.setEnabled(false);
		
		zj_whye_po.setEnabled(false);
		zj_thye_po.setEnabled(false);
		zj_whye1_po.setEnabled(false);
		zj_thye1_po.setEnabled(false);
		zj_wufl1_po.setEnabled(false);
		zj_wufl2_po.setEnabled(false);
		zj_wufl3_po.setEnabled(false);
		zj_badye_po.setEnabled(false);
		
		tv_value3_po.setEnabled(false);
		zj_cs1_po.setEnabled(false);
		zj_cs2_po.setEnabled(false);
		zj_cs3_po.setEnabled(false);
		zj_je1_po.setEnabled(false);
		zj_je2_po.setEnabled(false);
		zj_je3_po.setEnabled(false);

		zj_tg_po.setEnabled(false);
		zj_zyyycs_po.setEnabled(false);
	}

	private void initQuery() {
		// This runs in every mode: both verdict selectors can be picked only while the form can
		// be saved. zxjl and zxjl_po keep whatever setValue put in the map until a pick.
		zj_tg_po.setEnabled(continueButton.getVisibility() == View.VISIBLE);
		zj_tg.setEnabled(continueButton.getVisibility() == View.VISIBLE);
		// With the save button hidden, the fields are also made unfocusable and unclickable, so in
		// read-only mode they end up locked by both methods.
		int vi = continueButton.getVisibility();
		if (vi != View.VISIBLE) {
			setEnabled();
		}
	}

	/**
	 * Blocks input on the text fields by removing focus and click handling instead of disabling
	 * them, and disables the four dropdown labels so their popups cannot open.
	 */
	private void setEnabled() {
		zj_whye.setFocusable(false);
		zj_whye.setClickable(false);
		zj_thye.setFocusable(false);
		zj_thye.setClickable(false);
		zj_whye1.setFocusable(false);
		zj_whye1.setClickable(false);
		zj_thye1.setFocusable(false);
		zj_thye1.setClickable(false);
		zj_wufl1.setFocusable(false);
		zj_wufl1.setClickable(false);
		zj_wufl2.setFocusable(false);
		zj_wufl2.setClickable(false);
		zj_wufl3.setFocusable(false);
		zj_wufl3.setClickable(false);
		zj_badye.setFocusable(false);
		zj_badye.setClickable(false);
		tv_value3.setEnabled(false);
		zj_cs1.setFocusable(false);
		zj_cs1.setClickable(false);
		zj_cs2.setFocusable(false);
		zj_cs2.setClickable(false);
		zj_cs3.setFocusable(false);
		zj_cs3.setClickable(false);
		zj_je1.setFocusable(false);
		zj_je1.setClickable(false);
		zj_je2.setFocusable(false);
		zj_je2.setClickable(false);
		zj_je3.setFocusable(false);
		zj_je3.setClickable(false);
		zj_tg.setEnabled(false);
		zj_zyyycs.setFocusable(false);
		zj_zyyycs.setClickable(false);
		zj_whye_po.setFocusable(false);
		zj_whye_po.setClickable(false);
		zj_thye_po.setFocusable(false);
		zj_thye_po.setClickable(false);
		zj_whye1_po.setFocusable(false);
		zj_whye1_po.setClickable(false);
		zj_thye1_po.setFocusable(false);
		zj_thye1_po.setClickable(false);
		zj_wufl1_po.setFocusable(false);
		zj_wufl1_po.setClickable(false);
		zj_wufl2_po.setFocusable(false);
		zj_wufl2_po.setClickable(false);
		zj_wufl3_po.setFocusable(false);
		zj_wufl3_po.setClickable(false);
		zj_badye_po.setFocusable(false);
		zj_badye_po.setClickable(false);
		tv_value3_po.setEnabled(false);
		zj_cs1_po.setFocusable(false);
		zj_cs1_po.setClickable(false);
		zj_cs2_po.setFocusable(false);
		zj_cs2_po.setClickable(false);
		zj_cs3_po.setFocusable(false);
		zj_cs3_po.setClickable(false);
		zj_je1_po.setFocusable(false);
		zj_je1_po.setClickable(false);
		zj_je2_po.setFocusable(false);
		zj_je2_po.setClickable(false);
		zj_je3_po.setFocusable(false);
		zj_je3_po.setClickable(false);
		zj_tg_po.setEnabled(false);
		zj_zyyycs_po.setFocusable(false);
		zj_zyyycs_po.setClickable(false);
	}

	/**
	 * Builds the four dropdowns; each has its own list and target label, so the calls do not
	 * depend on one another.
	 */
	private void initValue() {
		statesetupViews1();
		statesetupViews2();
		statesetupViews3();
		statesetupViews4();
	}

	/**
	 * 查询方法
	 */
	public void query() {
		try {
			// Registers fHandler with the logic object again before each request, the same call
			// initData makes.
			creditQuerydueLogic.setData(fHandler);// 刷新信息
			showProcessDialog(dismiss);
			jsonObject = new JSONObject();
			jsonObject.put("DCB_ZB_ID", CreditLoandueStartActivity.sxdcMainModel.getDCB_ZB_ID());
			// Putting null into an org.json object removes the key, so the body carries only
			// DCB_ZB_ID. The reply comes back as SXZXCQ_QUERY_URL_ID, which handleMsg passes to
			// setValue.
			jsonObject.put("IDU",null);
			creditQuerydueLogic.queryInfo(CreditserviceApp.http, jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// Runs even when put throws, so the scratch body is always cleared.
			jsonObject = null;
		}

	}

	/**
	 * Applicant rating dropdown. The label starts blank until setValue fills it, and a pick writes
	 * the chosen position into the map under grpj.
	 */
	private void statesetupViews1() {
		String sex[] = getResources().getStringArray(R.array.sxzxpf);
		for (int i = 0; i < sex.length; i++) {
			tv_value1List.add(sex[i]);
		}

		mSpinerPopWindow1 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow1.refreshData(tv_value1List, 0);

		tv_value3.setText("");
		mSpinerPopWindow1
				.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					@Override
					public void onItemClick(int pos) {
						int len = tv_value1List.size();
						if (pos >= 0 && pos <= len) {
							String value = tv_value1List.get(pos);
							tv_value3.setText(value);
							Map<String, Object> map = creditQuerydueLogic.mapParam;
							if(map!=null){
								// Stores the raw position as an Integer, while setValue stores the
								// same codes as Strings from "0" to "6"; saveInfo forwards
								// whichever one is present as ZX_GRXYJLPJ.
								map.put("grpj", pos);
							}
						}
					}
				});
	}

	/**
	 * Applicant verdict dropdown; a pick writes the shifted position into the map under zxjl.
	 */
	private void statesetupViews2() {
		String sex[] = getResources().getStringArray(R.array.sxtgSelect);
		for (int i = 0; i < sex.length; i++) {
			tv_value2List.add(sex[i]);
		}

		mSpinerPopWindow2 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow2.refreshData(tv_value2List, 0);

		zj_tg.setText("");
		mSpinerPopWindow2
				.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					@Override
					public void onItemClick(int pos) {
						int len = tv_value2List.size();
						if (pos >= 0 && pos <= len) {
							String value = tv_value2List.get(pos);
							zj_tg.setText(value);
							// The position is shifted down by one: index 0 gives "-1", which
							// saveInfo rejects as no verdict chosen, index 1 gives "0" and index 2
							// gives "1". These match the codes setValue writes for empty, 0 and 1.
							int pp = (pos - 1);
							Map<String, Object> map = creditQuerydueLogic.mapParam;
							if(map!=null){
								map.put("zxjl", pp + "");
							}
						}
					}
				});
	}

	/**
	 * Spouse rating dropdown, the same as statesetupViews1 but writing grpj_po and filling
	 * tv_value3_po.
	 */
	private void statesetupViews3() {
		String sex[] = getResources().getStringArray(R.array.sxzxpf);
		for (int i = 0; i < sex.length; i++) {
			tv_value3List.add(sex[i]);
		}

		mSpinerPopWindow3 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow3.refreshData(tv_value3List, 0);

		tv_value3_po.setText("");
		mSpinerPopWindow3
				.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					@Override
					public void onItemClick(int pos) {
						int len = tv_value3List.size();
						if (pos >= 0 && pos <= len) {
							String value = tv_value3List.get(pos);
							tv_value3_po.setText(value);
							Map<String, Object> map = creditQuerydueLogic.mapParam;
							if(map!=null){
								map.put("grpj_po", pos);
							}
						}
					}
				});
	}

	/**
	 * Spouse verdict dropdown, the same as statesetupViews2 but writing zxjl_po, so position 0
	 * again becomes "-1".
	 */
	private void statesetupViews4() {
		String sex[] = getResources().getStringArray(R.array.sxtgSelect);
		for (int i = 0; i < sex.length; i++) {
			tv_value4List.add(sex[i]);
		}

		mSpinerPopWindow4 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow4.refreshData(tv_value4List, 0);

		zj_tg_po.setText("");
		mSpinerPopWindow4
				.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					@Override
					public void onItemClick(int pos) {
						int len = tv_value4List.size();
						if (pos >= 0 && pos <= len) {
							String value = tv_value4List.get(pos);
							zj_tg_po.setText(value);
							int pp = (pos - 1);
							Map<String, Object> map = creditQuerydueLogic.mapParam;
							if(map!=null){
								map.put("zxjl_po", pp + "");
							}
						}
					}
				});
	}

	/**
	 * Looks up every view and holds no logic. It must finish before initValue and initListenter,
	 * which attach data and listeners to these views.
	 */
	private void initView(View rootView) {
		// 主借款
		poqz = (Button) rootView.findViewById(R.id.poqz);
		ll_1 = (LinearLayout) rootView.findViewById(R.id.ll_1);
		zj_whye = (EditText) rootView.findViewById(R.id.zj_whye);
		zj_thye = (EditText) rootView.findViewById(R.id.zj_thye);
		zj_whye1 = (EditText) rootView.findViewById(R.id.zj_whye1);
		zj_thye1 = (EditText) rootView.findViewById(R.id.zj_thye1);
		zj_wufl1 = (EditText) rootView.findViewById(R.id.zj_wufl1);
		zj_wufl2 = (EditText) rootView.findViewById(R.id.zj_wufl2);
		zj_wufl3 = (EditText) rootView.findViewById(R.id.zj_wufl3);
		zj_badye = (EditText) rootView.findViewById(R.id.zj_badye);
		tv_value3 = (TextView) rootView.findViewById(R.id.tv_value3);
		zj_cs1 = (EditText) rootView.findViewById(R.id.zj_cs1);
		zj_cs2 = (EditText) rootView.findViewById(R.id.zj_cs2);
		zj_cs3 = (EditText) rootView.findViewById(R.id.zj_cs3);
		zj_je1 = (EditText) rootView.findViewById(R.id.zj_je1);
		zj_je2 = (EditText) rootView.findViewById(R.id.zj_je2);
		zj_je3 = (EditText) rootView.findViewById(R.id.zj_je3);
		zj_tg = (TextView) rootView.findViewById(R.id.zj_tg);
		zj_zyyycs = (EditText) rootView.findViewById(R.id.zj_zyyycs);
		queryButton = (Button) rootView.findViewById(R.id.queryButton);
		queryButton1 = (Button) rootView.findViewById(R.id.queryButton1);
		// 配偶
		ll_2 = (LinearLayout) rootView.findViewById(R.id.ll_2);
		// The spouse panel starts hidden. Only setValue shows it, when param_po is "3" and ID_PO
		// is non-empty; otherwise saveInfo leaves the spouse data out.
		ll_2.setVisibility(View.GONE);
		zj_whye_po = (EditText) rootView.findViewById(R.id.zj_whye_po);
		zj_thye_po = (EditText) rootView.findViewById(R.id.zj_thye_po);
		zj_whye1_po = (EditText) rootView.findViewById(R.id.zj_whye1_po);
		zj_thye1_po = (EditText) rootView.findViewById(R.id.zj_thye1_po);
		zj_wufl1_po = (EditText) rootView.findViewById(R.id.zj_wufl1_po);
		zj_wufl2_po = (EditText) rootView.findViewById(R.id.zj_wufl2_po);
		zj_wufl3_po = (EditText) rootView.findViewById(R.id.zj_wufl3_po);
		zj_badye_po = (EditText) rootView.findViewById(R.id.zj_badye_po);
		tv_value3_po = (TextView) rootView.findViewById(R.id.tv_value3_po);
		zj_cs1_po = (EditText) rootView.findViewById(R.id.zj_cs1_po);
		zj_cs2_po = (EditText) rootView.findViewById(R.id.zj_cs2_po);
		zj_cs3_po = (EditText) rootView.findViewById(R.id.zj_cs3_po);
		zj_je1_po = (EditText) rootView.findViewById(R.id.zj_je1_po);
		zj_je2_po = (EditText) rootView.findViewById(R.id.zj_je2_po);
		zj_je3_po = (EditText) rootView.findViewById(R.id.zj_je3_po);
		zj_tg_po = (TextView) rootView.findViewById(R.id.zj_tg_po);
		zj_zyyycs_po = (EditText) rootView.findViewById(R.id.zj_zyyycs_po);
		queryButton_po = (Button) rootView.findViewById(R.id.queryButton_po);
		queryButton1_po = (Button) rootView.findViewById(R.id.queryButton1_po);
		te = (TextView) rootView.findViewById(R.id.te);
	}

	/**
	 * Takes the shared logic instance and points its replies at this fragment's fHandler; if
	 * getInstance returns null, the field stays null.
	 */
	private void initData() {
		if (CreditQuerydueLogic.getInstance() != null) {
			creditQuerydueLogic = CreditQuerydueLogic.getInstance();
			creditQuerydueLogic.setData(fHandler);
		}
	}

	/**
	 * The fragment handles every click itself through onClick, keyed by view id.
	 */
	private void initListenter() {
		queryButton.setOnClickListener(this);
		continueButton.setOnClickListener(this);
		tv_value3.setOnClickListener(this);
		zj_tg.setOnClickListener(this);
		queryButton1.setOnClickListener(this);
		queryButton_po.setOnClickListener(this);
		queryButton1_po.setOnClickListener(this);
		tv_value3_po.setOnClickListener(this);
		zj_tg_po.setOnClickListener(this);
		poqz.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The map is read once, up front. The two report cases do nothing while it is null, and
		// the other cases don't read it here.
		Map<String, Object> map = creditQuerydueLogic.mapParam;
		switch (v.getId()) {
		case R.id.tv_value3: {
			showSpinWindow(mSpinerPopWindow1, tv_value3);
		}
			break;
		case R.id.queryButton: {// 发送查询请求
			// Records which person the lookup is for, so that after the login dialog's save reply
			// doUpdateZx sends SQID ("1") rather than SQID_PO ("0").
			str = "1";
			queryZxXt();
		}
			break;
		case R.id.continueButton: {
			saveInfo();
		}
			break;
		case R.id.queryButton1: {// 查看报告
			if(map!=null){
				Intent intent = new Intent();
				// The report page gets the record id as a query parameter; with map ID 42 the URL
				// ends in "?ZXID=42". The spouse case uses ID_PO and a different path constant.
				intent.putExtra("urlbpm", PostUrl.url + PostUrl.sxzxbg_query_url_dc + "?ZXID="+map.get("ID"));
				intent.setClass(mActivity, MyWebView.class);
				// Request code 1123 makes onActivityResult reload the form, whatever the result
				// code.
				startActivityForResult(intent, 1123);
			}
		}
			break;
		case R.id.zj_tg: {
			showSpinWindow(mSpinerPopWindow2, zj_tg);
		}
			break;
		case R.id.poqz: {// 配偶签字
			showQmActivity();
		}
			break;

		case R.id.queryButton_po: {// 发送查询请求
			str = "0";
			queryZxXt();
		}
			break;
		case R.id.queryButton1_po: {// 查看报告
			if(map!=null){
				Intent intent = new Intent();
				intent.putExtra("urlbpm", PostUrl.url + PostUrl.sxzxbg_query_url + "?ZXID="+map.get("ID_PO"));
				intent.setClass(mActivity, MyWebView.class);
				startActivityForResult(intent, 1123);
			}
		}
			break;
		case R.id.tv_value3_po: {
			showSpinWindow(mSpinerPopWindow3, tv_value3_po);
		}
			break;
		case R.id.zj_tg_po: {
			showSpinWindow(mSpinerPopWindow4, zj_tg_po);
		}
			break;
		}
	}

	/**
	 * 配偶签字 
	 */
	private void showQmActivity() {
		// Opens the spouse-signature screen for the current survey; onActivityResult reloads only
		// when it comes back with result code 888.
		Intent intent = new Intent(mActivity,CreditPoqmActivity.class);
		intent.putExtra("DCB_ZB_ID", CreditLoandueStartActivity.sxdcMainModel.getDCB_ZB_ID());
		startActivityForResult(intent, 1314);
	}

	/**
	 * 征信系统查询 
	 */
	private void queryZxXt() {
		// Sends an empty body. The reply id SXZXXT_QUERY_URL_ID makes handleMsg open the login
		// dialog.
		jsonObject = new JSONObject();
		showProcessDialog(dismiss);
		creditQuerydueLogic.queryZxXt(CreditserviceApp.http, jsonObject);
		jsonObject = null;
	}

	/**
	 * 征信系统登录弹窗
	 */
	private void showDialogMy() {
		// Inflates a new dialog view on each call and rebinds the four EditText fields to it.
		View myView = LayoutInflater.from(mActivity).inflate(R.layout.my_dialog,	null);
		emp_no = (EditText) myView.findViewById(R.id.emp_no);
		emp_xm = (EditText) myView.findViewById(R.id.emp_xm);
		zx_yhm = (EditText) myView.findViewById(R.id.zx_yhm);
		zx_mm = (EditText) myView.findViewById(R.id.zx_mm);
		TextView view = (TextView) myView.findViewById(R.id.te);
		Map<String, Object> map = creditQuerydueLogic.mapParam;
		if(map!=null){
			// Only when param3 is "1" are the employee and login fields prefilled from the map's
			// "_1" entries.
			String param3 = map.get("param3").toString();
			if("1".equals(param3)){
				emp_no.setText(map.get("YGH_1").toString());
				emp_xm.setText(map.get("XM_1").toString());
				zx_yhm.setText(map.get("ZXUSERNAME_1").toString());
				zx_mm.setText(map.get("ZXPASSWORD_1").toString());
			}
		}
		Dialog dialog = new AlertDialog.Builder(mActivity)
				.setTitle("征信系统查询")
				.setPositiveButton("查询", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							Map<String, Object> map = creditQuerydueLogic.mapParam;
							jsonObject = new JSONObject();
							// ID, name, version and employee number come from the map, not from
							// emp_no or emp_xm, so edits to those two fields are not sent; only
							// the username and password fields are read from the dialog.
							jsonObject.put("ID", map.get("ID_1"));
							jsonObject.put("XM", map.get("XM_1"));
							jsonObject.put("VERSION", map.get("VERSION_1"));
							jsonObject.put("YGH", map.get("YGH_1"));
							jsonObject.put("ZXUSERNAME", zx_yhm.getText());
							jsonObject.put("ZXPASSWORD", zx_mm.getText());
							showProcessDialog(dismiss);
							// Its reply, SXZXXT_SAVE_URL_ID, makes handleMsg schedule doUpdateZx
							// 100 ms later, which in turn leads to a reload.
							creditQuerydueLogic.saveZxXt(CreditserviceApp.http,	jsonObject);
						} catch (JSONException e) {
							e.printStackTrace();
						} 
						jsonObject=null;
						dialog.dismiss();
					}
				})
				.setNegativeButton("返回", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.setView(myView)
				.create();
		dialog.show();
	}

	/**
	 * 保存信息
	 */
	private void saveInfo() {
		// Nothing is saved until the applicant's lookup is recorded (ZX_ISCHA "1").
		if(!"1".equals(ZX_ISCHA)){
			showToast("申请人必须查询征信系统后才能下一步");
		}else{
			Map<String, Object> map = creditQuerydueLogic.mapParam;
			if(map!=null){
			// When a spouse record is required but the spouse panel is still hidden, the save is
			// refused until signing.
			if(existZXPO.equals("1")&&ll_2.getVisibility() == View.GONE){
				showToast("配偶必须签字");
			}else{
				try {
					jsonObject = new JSONObject();
					// A hidden applicant panel means there is no applicant record, so the zxMap
					// entry is left out below.
					int vi = ll_1.getVisibility();
					if (vi == View.VISIBLE) {
						String whye = zj_whye.getText().toString();
						String thye = zj_thye.getText().toString();
						String whye1 = zj_whye1.getText().toString();
						String thye1 = zj_thye1.getText().toString();
						String wufl1 = zj_wufl1.getText().toString();
						String badye = zj_badye.getText().toString();
						String gxpj = tv_value3.getText().toString();
						String cs1 = zj_cs1.getText().toString();
						String cs2 = zj_cs2.getText().toString();
						String cs3 = zj_cs3.getText().toString();
						String zyyycs = zj_zyyycs.getText().toString();
						String je1 = zj_je1.getText().toString();
						String je2 = zj_je2.getText().toString();
						String je3 = zj_je3.getText().toString();
						String jl = map.get("zxjl").toString();
						// Either the empty label or the placeholder "请选择" that setValue writes for
						// a missing rating counts as no rating chosen.
						if (StringUtils.isEmpty(gxpj) || "请选择".equals(gxpj)) {
							showToast("请选择个人信用记录评价");
							// Returning inside the try still runs the finally block, so jsonObject
							// is cleared and nothing is sent.
							return;
						} else if("-1".equals(jl)){
							showToast("请选择征信审核结论");
							return;
						}else{
							JSONObject jsonObject1 = new JSONObject();
							jsonObject1.put("ID", map.get("ID"));
							jsonObject1.put("VERSION", map.get("VERSION"));
							// Each section sends DCB_ZB_ID blank; the real survey id goes to the
							// logic's saveInfo as a separate argument.
							jsonObject1.put("DCB_ZB_ID", "");
							jsonObject1.put("ZX_ISCHA", map.get("ZX_ISCHA"));
							jsonObject1.put("ZX_ZC_JYX_WHYE", whye);
							jsonObject1.put("ZX_ZC_JYX_THYE", thye);
							jsonObject1.put("ZX_ZC_FJYX_WHYE", whye1);
							jsonObject1.put("ZX_ZC_FJYX_THYE", thye1);
							jsonObject1.put("ZX_FZC_JYX_WJFL", wufl1);
							jsonObject1.put("ZX_FZC_JYX_WJFL2", "");
							jsonObject1.put("ZX_FZC_JYX_WJFL3", "");
							jsonObject1.put("ZX_FZC_JYX_BLYE", badye);
							jsonObject1.put("ZX_GRXYJLPJ", map.get("grpj"));
							jsonObject1.put("ZX_FZX_FJYX_YQJJ1_CS", cs1);
							jsonObject1.put("ZX_FZX_FJYX_YQJJ2_CS", cs2);
							jsonObject1.put("ZX_FZX_FJYX_YQJJ3_CS", cs3);
							jsonObject1.put("ZX_FZX_FJYX_YQJJ1_JE", je1);
							jsonObject1.put("ZX_FZX_FJYX_YQJJ2_JE", je2);
							jsonObject1.put("ZX_FZX_FJYX_YQJJ3_JE", je3);
							// jl is "0" or "1" by the time it gets here, because "-1" was rejected
							// above.
							jsonObject1.put("ZX_SJSHJL", jl);// 审核结论 0 不通过|1 通过
							jsonObject1.put("ZX_YQYYCS", zyyycs);
							jsonObject.put("zxMap", jsonObject1);
						}
					} else {
						// A null put removes the key, so the body simply has no zxMap.
						jsonObject.put("zxMap", null);
					}
					int vi1 = ll_2.getVisibility();
					if (vi1 == View.VISIBLE) {
						String whye_po = zj_whye_po.getText().toString();
						String thye_po = zj_thye_po.getText().toString();
						String whye1_po = zj_whye1_po.getText().toString();
						String thye1_po = zj_thye1_po.getText().toString();
						String wufl1_po = zj_wufl1_po.getText().toString();
						String badye_po = zj_badye_po.getText().toString();
						String gxpj_po = tv_value3_po.getText().toString();
						String cs1_po = zj_cs1_po.getText().toString();
						String cs2_po = zj_cs2_po.getText().toString();
						String cs3_po = zj_cs3_po.getText().toString();
						String re_po = zj_zyyycs_po.getText().toString();
						String je1_po = zj_je1_po.getText().toString();
						String je2_po = zj_je2_po.getText().toString();
						String je3_po = zj_je3_po.getText().toString();
						// Same checks and layout as the applicant section, using the "_PO" map
						// keys.
						String jl_po = map.get("zxjl_po").toString();
						
						if (StringUtils.isEmpty(gxpj_po) || "请选择".equals(gxpj_po)) {
							showToast("请选择配偶个人信用记录评价");
							return;
						} else if("-1".equals(jl_po)){
							showToast("请选择配偶征信审核结论");
							return;
						}else{
							JSONObject jsonObject1 = new JSONObject();
							jsonObject1.put("ID", map.get("ID_PO"));
							jsonObject1.put("VERSION", map.get("VERSION_PO"));
							jsonObject1.put("DCB_ZB_ID", "");
							jsonObject1.put("ZX_ISCHA", map.get("ZX_ISCHA_PO"));
							jsonObject1.put("ZX_ZC_JYX_WHYE", whye_po);
							jsonObject1.put("ZX_ZC_JYX_THYE", thye_po);
							jsonObject1.put("ZX_ZC_FJYX_WHYE", whye1_po);
							jsonObject1.put("ZX_ZC_FJYX_THYE", thye1_po);
							jsonObject1.put("ZX_FZC_JYX_WJFL", wufl1_po);
							jsonObject1.put("ZX_FZC_JYX_WJFL2", "");
							jsonObject1.put("ZX_FZC_JYX_WJFL3", "");
							jsonObject1.put("ZX_FZC_JYX_BLYE", badye_po);
							jsonObject1.put("ZX_GRXYJLPJ", map.get("grpj_po"));
							jsonObject1.put("ZX_FZX_FJYX_YQJJ1_CS", cs1_po);
							jsonObject1.put("ZX_FZX_FJYX_YQJJ2_CS", cs2_po);
							jsonObject1.put("ZX_FZX_FJYX_YQJJ3_CS", cs3_po);
							jsonObject1.put("ZX_FZX_FJYX_YQJJ1_JE", je1_po);
							jsonObject1.put("ZX_FZX_FJYX_YQJJ2_JE", je2_po);
							jsonObject1.put("ZX_FZX_FJYX_YQJJ3_JE", je3_po);
							jsonObject1.put("ZX_SJSHJL", jl_po);// 审核结论 0 不通过|1 通过
							jsonObject1.put("ZX_YQYYCS", re_po);
							jsonObject.put("zxpoMap", jsonObject1);
						}
					} else {
						jsonObject.put("zxpoMap",null);
					}
					showProcessDialog(dismiss);
					// The reply SXZXDATA_SAVE_URL_ID shows a toast and schedules a reload 800 ms
					// later.
					creditQuerydueLogic.saveInfo(CreditserviceApp.http,
							jsonObject,CreditLoandueStartActivity.sxdcMainModel.getDCB_ZB_ID());
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					jsonObject = null;
				}
			  }
			}
		}
	}

	/**
	 * 显示下拉
	 */
	private void showSpinWindow(SpinerPopWindow mshp, View v) {
		Log.e("1", "showSpinWindow");
		// Makes the popup as wide as the label it drops down from.
		mshp.setWidth(v.getWidth());
		mshp.showAsDropDown(v);
	}

	/**
	 * No-op listener handed to every showProcessDialog call.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	};
	/**
	 * Message 123 comes from the save reply in handleMsg and reloads the form.
	 */
	Handler mymisHanlder = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 123:// 保存成功后延迟刷新
				query(); // 刷新
				break;
			}
		};
	};

	/**
	 * Continues the lookup chain: 1213 sends the status update in doUpdateZx, and 1214, after that
	 * update succeeds, reloads the form.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1213:// 更新征信查询状态
				doUpdateZx();
				break;
			case 1214:// 修改征信成功
				query();
				break;
			}
		};
	};

	/**
	 * Turns reply ids into the next step: query reply to setValue, save reply to a delayed reload,
	 * lookup reply to the login dialog, login-save reply to doUpdateZx, and update reply to a
	 * reload. Every message still goes to super afterwards.
	 */
	@Override
	public void handleMsg(android.os.Message msg) {
		switch (msg.what) {
		case RequestId.SXZXCQ_QUERY_URL_ID:
			setValue();
			break;
		case RequestId.SXZXDATA_SAVE_URL_ID:
			showToast("保存成功");
			mymisHanlder.sendEmptyMessageDelayed(123, 800);
			break;
		case RequestId.SXZXXT_QUERY_URL_ID:// 征信系统登录弹窗
			showDialogMy();
			break;
		case RequestId.SXZXXT_SAVE_URL_ID:
			myHandler.sendEmptyMessageDelayed(1213, 100);
			break;
		case RequestId.SXZXXT_UPDATE_URL_ID:// 修改征信成功
			myHandler.sendEmptyMessageDelayed(1214, 100);
			break;
		}
		super.handleMsg(msg);
	}
	
	/**
	 * Marks the lookup as done for the person chosen by str. With str "1" it sends ZX_ID = SQID;
	 * with str "0" it sends SQID_PO; with the initial "" no ZX_ID is sent at all. TYPE is always
	 * "DCB".
	 */
	private void doUpdateZx() {
		Map<String, Object> map = creditQuerydueLogic.mapParam;
		if(map!=null){
		try {
			jsonObject = new JSONObject();
			if("1".equals(str)){
			jsonObject.put("ZX_ID", SQID);
			}else if("0".equals(str)){
			jsonObject.put("ZX_ID", SQID_PO);
			}
			jsonObject.put("TYPE", "DCB");
			creditQuerydueLogic.saveZxUpdateInfo(
					CreditserviceApp.http, jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}finally{
			jsonObject =null;
		}
	  }
	}

	private void setValue() {
		Map<String, Object> map = creditQuerydueLogic.mapParam;
		// A null or empty map leaves every view as it was.
		if (map != null && map.isEmpty() == false) {
			Object param = map.get("param");
			// param "0" means there is no applicant record yet: only the query button shows, and
			// the section's fields stay as they were.
			if("0".equals(param)){
				queryButton.setVisibility(View.VISIBLE);
				queryButton1.setVisibility(View.INVISIBLE);
			}else if("1".equals(param)){
				String id = map.get("ID").toString();
				ZX_ISCHA = map.get("ZX_ISCHA");
				// An empty ID hides the applicant panel, so saveInfo will send no zxMap.
				if (StringUtils.isEmpty(id)) {
					ll_1.setVisibility(View.GONE);
				} else {
					SQID = id;
					ll_1.setVisibility(View.VISIBLE);
					// Once the lookup is recorded ("1"), the query button gives way to the report
					// button; any other value keeps the query button.
					if(creditQuerydueLogic.mapParam.get("ZX_ISCHA").toString().equals("1")){
					queryButton.setVisibility(View.INVISIBLE);
					queryButton1.setVisibility(View.VISIBLE);
					}else{
					queryButton.setVisibility(View.VISIBLE);
					queryButton1.setVisibility(View.INVISIBLE);
					}
					// Empty amounts are shown as "0.00" and empty counts as "0", so the fields
					// never come up blank.
					zj_whye.setText(map.get("ZX_ZC_JYX_WHYE").toString().equals("") ? "0.00 "
							: map.get("ZX_ZC_JYX_WHYE").toString());
					zj_thye.setText(map.get("ZX_ZC_JYX_THYE").toString().equals("") ? "0.00"
							: map.get("ZX_ZC_JYX_THYE").toString());
					zj_whye1.setText(map.get("ZX_ZC_FJYX_WHYE").toString().equals("") ? "0.00"
							: map.get("ZX_ZC_FJYX_WHYE").toString());
					zj_thye1.setText(map.get("ZX_ZC_FJYX_THYE").toString().equals("") ? "0.00"
							: map.get("ZX_ZC_FJYX_THYE").toString());
					zj_wufl1.setText(map.get("ZX_FZC_JYX_WJFL").toString().equals("") ? "0.00"
							: map.get("ZX_FZC_JYX_WJFL").toString());
					zj_wufl2.setText(map.get("ZX_FZC_JYX_WJFL2").toString().equals("") ? "0.00"
							: map.get("ZX_FZC_JYX_WJFL2").toString());
					zj_wufl3.setText(map.get("ZX_FZC_JYX_WJFL3").toString().equals("") ? "0.00"
							: map.get("ZX_FZC_JYX_WJFL3").toString());
					zj_badye.setText(map.get("ZX_FZC_JYX_BLYE").toString().equals("") ? "0.00"
							: map.get("ZX_FZC_JYX_BLYE").toString());
					// This local str shadows the field str, so loading data does not change which
					// id doUpdateZx later sends.
					String str = map.get("ZX_GRXYJLPJ").toString();
					// Maps the stored rating code to its label and writes the same code back as
					// grpj; a code outside "1" to "6" that is not empty leaves both the label and
					// grpj unchanged.
					if (StringUtils.isEmpty(str)) {
						tv_value3.setText("请选择");
						map.put("grpj", "0");
					} else if ("1".equals(str)) {
						tv_value3.setText("有借款，无不良记录");
						map.put("grpj", "1");
					} else if ("2".equals(str)) {
						tv_value3.setText("无借款记录");
						map.put("grpj", "2");
					} else if ("3".equals(str)) {
						tv_value3.setText("偶有1-2次非恶意拖欠记录，但目前信用良好");
						map.put("grpj", "3");
					} else if ("4".equals(str)) {
						tv_value3.setText("偶有3-10次非恶意拖欠记录，但目前信用良好");
						map.put("grpj", "4");
					} else if ("5".equals(str)) {
						tv_value3.setText("拖欠记录10次以上，但目前信用良好");
						map.put("grpj", "5");
					} else if ("6".equals(str)) {
						tv_value3.setText("有不良贷款余额(含担保)");
						map.put("grpj", "6");
					}
					zj_cs1.setText(map.get("ZX_FZX_FJYX_YQJJ1_CS").toString().equals("") ? "0"
							: map.get("ZX_FZX_FJYX_YQJJ1_CS").toString());
					zj_cs2.setText(map.get("ZX_FZX_FJYX_YQJJ2_CS").toString().equals("") ? "0"
							: map.get("ZX_FZX_FJYX_YQJJ2_CS").toString());
					zj_cs3.setText(map.get("ZX_FZX_FJYX_YQJJ3_CS").toString().equals("") ? "0"
							: map.get("ZX_FZX_FJYX_YQJJ3_CS").toString());
					zj_je1.setText(map.get("ZX_FZX_FJYX_YQJJ1_JE").toString().equals("") ? "0.00"
							: map.get("ZX_FZX_FJYX_YQJJ1_JE").toString());
					zj_je2.setText(map.get("ZX_FZX_FJYX_YQJJ2_JE").toString().equals("") ? "0.00"
							: map.get("ZX_FZX_FJYX_YQJJ2_JE").toString());
					zj_je3.setText(map.get("ZX_FZX_FJYX_YQJJ3_JE").toString().equals("") ? "0.00"
							: map.get("ZX_FZX_FJYX_YQJJ3_JE").toString());
					// Verdict codes: empty becomes the "-1" placeholder that saveInfo rejects, "0"
					// fails and "1" passes; any other value leaves zxjl unchanged.
					String sjshjl = map.get("ZX_SJSHJL").toString();
					if (StringUtils.isEmpty(sjshjl)) {
						zj_tg.setText("请选择");
						map.put("zxjl", "-1");
					} else if ("0".equals(sjshjl)) {
						zj_tg.setText("不通过");
						map.put("zxjl", "0");
					} else if ("1".equals(sjshjl)) {
						zj_tg.setText("通过");
						map.put("zxjl", "1");
					}
					zj_zyyycs.setText(map.get("ZX_YQYYCS").toString());
				}
			}
			// Spouse state is read whatever the param value. existZXPO and ZX_ISCHA_PO are
			// overwritten from the map on every load.
			Object param_po = map.get("param_po");
			existZXPO = (String) map.get("existZXPO");
			ZX_ISCHA_PO = map.get("ZX_ISCHA_PO");
			// param_po "3" means a spouse record exists and the spouse panel is filled in the same
			// way as the applicant's, using the "_PO" keys.
			if ("3".equals(param_po)) {
				String id_po = map.get("ID_PO").toString();
				if (StringUtils.isEmpty(id_po)) {
					ll_2.setVisibility(View.GONE);
				} else {
					if(creditQuerydueLogic.mapParam.get("ZX_ISCHA_PO").toString().equals("1")){
					queryButton_po.setVisibility(View.INVISIBLE);
					queryButton1_po.setVisibility(View.VISIBLE);
					}else{
					queryButton_po.setVisibility(View.VISIBLE);
					queryButton1_po.setVisibility(View.INVISIBLE);
					}
					SQID_PO = id_po;
					ll_2.setVisibility(View.VISIBLE);
					zj_whye_po.setText(map.get("ZX_ZC_JYX_WHYE_PO").toString().equals("") ? "0.00"
							: map.get("ZX_ZC_JYX_WHYE_PO").toString());
					zj_thye_po.setText(map.get("ZX_ZC_JYX_THYE_PO").toString().equals("") ? "0.00"
							: map.get("ZX_ZC_JYX_THYE_PO").toString());
					zj_whye1_po.setText(map.get("ZX_ZC_FJYX_WHYE_PO").toString().equals("") ? "0.00"
							: map.get("ZX_ZC_FJYX_WHYE_PO").toString());
					zj_thye1_po.setText(map.get("ZX_ZC_FJYX_THYE_PO").toString().equals("") ? "0.00"
							: map.get("ZX_ZC_FJYX_THYE_PO").toString());
					zj_wufl1_po.setText(map.get("ZX_FZC_JYX_WJFL_PO").toString().equals("") ? "0.00"
							: map.get("ZX_FZC_JYX_WJFL_PO").toString());
					zj_badye_po.setText(map.get("ZX_FZC_JYX_BLYE_PO").toString().equals("") ? "0.00"
							: map.get("ZX_FZC_JYX_BLYE_PO").toString());
					String str = map.get("ZX_GRXYJLPJ_PO").toString();
					if (StringUtils.isEmpty(str)) {
						tv_value3_po.setText("请选择");
						map.put("grpj_po", "0");
					} else if ("1".equals(str)) {
						tv_value3_po.setText("有借款，无不良记录");
						map.put("grpj_po", "1");
					} else if ("2".equals(str)) {
						tv_value3_po.setText("无借款记录");
						map.put("grpj_po", "2");
					} else if ("3".equals(str)) {
						tv_value3_po.setText("偶有1-2次非恶意拖欠记录，但目前信用良好");
						map.put("grpj_po", "3");
					} else if ("4".equals(str)) {
						tv_value3_po.setText("偶有3-10次非恶意拖欠记录，但目前信用良好");
						map.put("grpj_po", "4");
					} else if ("5".equals(str)) {
						tv_value3_po.setText("拖欠记录10次以上，但目前信用良好");
						map.put("grpj_po", "5");
					} else if ("6".equals(str)) {
						tv_value3_po.setText("有不良贷款余额(含担保)");
						map.put("grpj_po", "6");
					}
					zj_cs1_po.setText(map.get("ZX_FZX_FJYX_YQJJ1_CS_PO").toString().equals("") ? "0"
							: map.get("ZX_FZX_FJYX_YQJJ1_CS_PO").toString());
					zj_cs2_po.setText(map.get("ZX_FZX_FJYX_YQJJ2_CS_PO").toString().equals("") ? "0"
							: map.get("ZX_FZX_FJYX_YQJJ2_CS_PO").toString());
					zj_cs3_po.setText(map.get("ZX_FZX_FJYX_YQJJ3_CS_PO").toString().equals("") ? "0"
							: map.get("ZX_FZX_FJYX_YQJJ3_CS_PO").toString());
					zj_je1_po.setText(map.get("ZX_FZX_FJYX_YQJJ1_JE_PO").toString().equals("") ? "0.00"
							: map.get("ZX_FZX_FJYX_YQJJ1_JE_PO").toString());
					zj_je2_po.setText(map.get("ZX_FZX_FJYX_YQJJ2_JE_PO").toString().equals("") ? "0.00"
							: map.get("ZX_FZX_FJYX_YQJJ2_JE_PO").toString());
					zj_je3_po.setText(map.get("ZX_FZX_FJYX_YQJJ3_JE_PO").toString().equals("") ? "0.00"
							: map.get("ZX_FZX_FJYX_YQJJ3_JE_PO").toString());
					String sjshjl_po = map.get("ZX_SJSHJL_PO").toString();
					if (StringUtils.isEmpty(sjshjl_po)) {
						zj_tg_po.setText("请选择");
						map.put("zxjl_po", "-1");
					} else if ("0".equals(sjshjl_po)) {
						zj_tg_po.setText("不通过");
						map.put("zxjl_po", "0");
					} else if ("1".equals(sjshjl_po)) {
						zj_tg_po.setText("通过");
						map.put("zxjl_po", "1");
					}
					zj_zyyycs_po.setText(map.get("ZX_YQYYCS_PO").toString());
				}
			}else if("4".equals(param_po)){
				ll_2.setVisibility(View.GONE);
				poqz.setVisibility(View.GONE);
				if(existZXPO.equals("1")){
				poqz.setVisibility(View.VISIBLE);
				}
				if(CreditLoandueStartActivity.FLAG.equals("1")){
					poqz.setEnabled(false);
				}
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both results reload through query so the form shows the latest server state after the
		// report or signing screen closes.
		switch (requestCode) {
		case 1123:// 查看报告
			query();// 刷新
			break;
		case 1314:
			// Only result 888 from the signing screen counts as signed; any other result leaves
			// the button and the data as they were.
			if(resultCode==888){
			query();// 刷新
			poqz.setVisibility(View.GONE);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
