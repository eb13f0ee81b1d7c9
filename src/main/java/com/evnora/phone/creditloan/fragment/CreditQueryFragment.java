/*
 * Displays and edits credit-check results for a loan applicant and, when there is one, the spouse
 * (the widgets ending in _po), as one step inside CreditLoanActivity. All network work goes
 * through the shared CreditQueryLogic singleton. Its mapParam map holds both the server data and
 * the user's spinner choices, and replies come back into handleMsg keyed by RequestId. A
 * credit-system query runs as a chain of requests: queryZxXt, the login dialog, saveZxXt,
 * doUpdateZx, query, and finally setValue, which repaints the form. saveInfo reads the visible
 * sections back into JSON and, once the save reply arrives, signals the host activity.
 */
package com.evnora.phone.creditloan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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
import com.evnora.phone.creditloan.activity.CreditLoanActivity;
import com.evnora.phone.creditloan.fragment.logic.CreditQueryLogic;
import com.evnora.phone.creditloan.model.CreditLoanModel;
import com.evnora.phone.main.activity.MyWebView;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.zendavel.sdk.baseapi.AppLog;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.fragment.SuperFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 征信查询Fragment
 */
@SuppressLint("ValidFragment")
public class CreditQueryFragment extends SuperFragment {

	private Context context;
	private Button continueButton;

	/**
	 * ll_1 wraps the applicant's result fields and ll_2 the spouse's; setValue decides their
	 * visibility, and saveInfo only sends a section whose layout is visible.
	 */
	private LinearLayout ll_1;
	private LinearLayout ll_2;
	private EditText zj_whye, zj_thye, zj_whye1, zj_thye1, zj_wufl1, zj_wufl2, zj_wufl3, zj_badye;
	private TextView tv_value3;
	private EditText zj_cs1, zj_je1, zj_cs2, zj_je2, zj_cs3, zj_je3;
	private TextView zj_tg;
	private EditText zj_zyyycs;
	/**
	 * Shared singleton set in initData; its mapParam is read and written by the spinner listeners,
	 * setValue, the login dialog and saveInfo.
	 */
	public CreditQueryLogic creditQueryLogic;
	/**
	 * queryButton starts a credit-system query and queryButton1 opens the stored report; only one
	 * of the pair is visible at a time, chosen by whether ZX_ISCHA is "1".
	 */
	private Button queryButton;

	private Button queryButton1;

	/**
	 * Popups 1 and 3 list the credit rating options from sxzxpf, popups 2 and 4 the conclusion
	 * options from sxtgSelect; 1 and 2 serve the applicant, 3 and 4 the spouse.
	 */
	private SpinerPopWindow mSpinerPopWindow1, mSpinerPopWindow2,mSpinerPopWindow3,mSpinerPopWindow4;

	private List<String> tv_value1List, tv_value2List,tv_value3List,tv_value4List;

	/**
	 * Built in getHandler; re-posts network replies as local what codes 1213 and 1214 to continue
	 * the query chain.
	 */
	private Handler myHandler;
	/**
	 * Scratch request body shared by every request method; each one builds a fresh object and sets
	 * the field back to null after handing it to creditQueryLogic.
	 */
	private JSONObject jsonObject;

	/**
	 * Cast to CreditLoanActivity in several places, so the host must be that activity; it is also
	 * the context for popups, dialogs and intents.
	 */
	private Activity mActivity;

	private EditText zj_whye_po,zj_thye_po,zj_whye1_po,zj_thye1_po,zj_wufl1_po,zj_badye_po,zj_wufl2_po,zj_wufl3_po;
	private  TextView tv_value3_po;
	private EditText zj_cs1_po,zj_je1_po,zj_cs2_po,zj_je2_po,zj_cs3_po,zj_je3_po;
	private TextView zj_tg_po;
	private EditText zj_zyyycs_po;

	private Button queryButton_po;
	private Button queryButton1_po;
	/**
	 * Which person the pending credit-system query is for: "1" is the applicant and "0" the
	 * spouse. Set by the query buttons and read by doUpdateZx after the login step has been saved.
	 */
	private String str = "";
	/**
	 * Inputs of the login dialog built in showDialogMy.
	 */
	private EditText emp_no,emp_xm,zx_yhm,zx_mm;
	private TextView te;

	/**
	 * Copied from mapParam by setValue; only the string "1" counts as already queried, both for
	 * the button toggles and for the gate in saveInfo.
	 */
	private Object ZX_ISCHA,ZX_ISCHA_PO;
	
	/**
	 * Record ids remembered by setValue from ID and ID_PO; doUpdateZx sends one of them as ZX_ID.
	 */
	public String SQID = "";
	public String SQID_PO = "";
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stored here because getActivity is never used; every later cast and context use reads
		// this field.
		this.mActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.credit06, container, false);

		continueButton = (Button) rootView.findViewById(R.id.continueButton);

		// In "look" mode the continue button is hidden, and initQuery then treats that hidden
		// button as the signal to lock every input.
		if(((CreditLoanActivity) mActivity).message.equals("look"))
		{
			continueButton.setVisibility(View.GONE);
		}

		// initView must run first, because the later init steps use its views; initData must also
		// run before any click, since onClick reads creditQueryLogic.mapParam.
		initView(rootView);
		initData();
		initValue();
		initListenter();
        // ZX_ISCHA is only set by setValue, so on a freshly created fragment it is null and the
        // query buttons, not the report buttons, are shown.
        initQuery();
		return rootView;
	}

    /**
     * Toggles each query/report button pair from the last known queried flags, then locks the form
     * when the continue button is not visible.
     */
    private void initQuery() {
        if("1".equals(ZX_ISCHA)){
            queryButton.setVisibility(View.INVISIBLE);
            queryButton1.setVisibility(View.VISIBLE);
        }else{
            queryButton.setVisibility(View.VISIBLE);
            queryButton1.setVisibility(View.INVISIBLE);
        }
        if("1".equals(ZX_ISCHA_PO)){
            queryButton_po.setVisibility(View.INVISIBLE);
            queryButton1_po.setVisibility(View.VISIBLE);
        }else{
            queryButton_po.setVisibility(View.VISIBLE);
            queryButton1_po.setVisibility(View.INVISIBLE);
        }
        int vi = continueButton.getVisibility();
		if(vi!=View.VISIBLE){
            setEnabled();
        }
    }
	
	/**
	 * Makes the form read-only. Every EditText loses focus and clickability, and the four selector
	 * TextViews are disabled so their popups cannot open. The query and report buttons are left
	 * untouched.
	 */
	private void setEnabled(){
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

	// 初始化数据
	private void initValue() {
		// The handler is created before the popups so that replies arriving later always find it
		// set.
		getHandler();

		tv_value1List = new ArrayList<String>();
		tv_value2List = new ArrayList<String>();
		tv_value3List = new ArrayList<String>();
		tv_value4List = new ArrayList<String>();
		statesetupViews1();
		statesetupViews2();
		statesetupViews3();
		statesetupViews4();
	}

	/**
	 * Local message codes: 1213 sends the query-status update and 1214 reloads the form data.
	 */
	private void getHandler() {
		myHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1213:
					// Reached 100 ms after the login save succeeds; see handleMsg.
					doUpdateZx();
					break;
				case 1214:
					// Reached 100 ms after the status update succeeds, and it ends the chain by
					// reloading everything.
					query();
					break;

				default:
					break;
				}
			}

		};
	}

	/**
	 * Reloads the whole credit form for the current application. It does nothing when
	 * CreditLoanActivity has no model; otherwise it sends SQB_ZB_ID, and the reply reaches
	 * setValue through SXZXCQ_QUERY_URL_ID.
	 */
	public void query() {
		try {
			CreditLoanModel cm = CreditLoanActivity.creditLoanModel;
            if(cm==null){
                return;
            }
			jsonObject = new JSONObject();
			jsonObject.put("SQB_ZB_ID", cm.getSQB_ZB_ID());
			// org.json removes a key that is put with a null value, so IDU ends up absent from the
			// request.
			jsonObject.put("IDU", null);
			showProcessDialog(dismiss);
			creditQueryLogic.queryInfo(CreditserviceApp.http, jsonObject);
		} catch (JSONException e2) {
			e2.printStackTrace();
		}finally{
			// Runs on the early return as well, so jsonObject is always null when query returns.
			jsonObject = null;
		}
	}

	/**
	 * Fills the applicant rating popup from sxzxpf; the text starts empty until setValue writes
	 * the saved rating.
	 */
	private void statesetupViews1() {
		String[] items = getResources().getStringArray(R.array.sxzxpf);
		for (int i = 0; i < items.length; i++) {
			tv_value1List.add(items[i]);
		}
		mSpinerPopWindow1 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow1.refreshData(tv_value1List, 0);
		tv_value3.setText("");
		mSpinerPopWindow1.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			public void onItemClick(int pos) {
				int count = tv_value1List.size();
				if (pos >= 0 && pos <= count) {
					String value = tv_value1List.get(pos);
                    tv_value3.setText(value);

					Map<String, Object> mapParam = creditQueryLogic.mapParam;
					if(mapParam!=null){
                        // Stores the row position itself as an Integer, while setValue stores the
                        // same codes as strings ("0" to "6"); saveInfo forwards either form as
                        // ZX_GRXYJLPJ.
                        mapParam.put("grpj",pos);
                    }
				}
			}
		});
	}

	private void statesetupViews2() {
		String[] items = getResources().getStringArray(R.array.sxtgSelect);
		for (int i = 0; i < items.length; i++) {
			tv_value2List.add(items[i]);
		}
		mSpinerPopWindow2 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow2.refreshData(tv_value2List, 0);
		zj_tg.setText("");
		mSpinerPopWindow2.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			public void onItemClick(int pos) {
				int count = tv_value2List.size();
				if (pos >= 0 && pos <= count) {
					String value = tv_value2List.get(pos);
                    zj_tg.setText(value);
					// Shifts the position down by one, so row 0 gives "-1", row 1 gives "0" and
					// row 2 gives "1"; these are the same codes setValue stores for no saved
					// conclusion, "0" and "1".
					int pp = pos-1;
					Map<String, Object> mapParam = creditQueryLogic.mapParam;
					if(mapParam!=null){
						mapParam.put("zxjl",pp+"");
					}
				}
			}
		});
	}
	
	
	/**
	 * Spouse copy of the rating popup, writing grpj_po instead of grpj.
	 */
	private void statesetupViews3() {
		String[] items = getResources().getStringArray(R.array.sxzxpf);
		for (int i = 0; i < items.length; i++) {
			tv_value3List.add(items[i]);
		}
		mSpinerPopWindow3 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow3.refreshData(tv_value3List, 0);
		tv_value3_po.setText("");
		mSpinerPopWindow3.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			public void onItemClick(int pos) {
				int count = tv_value3List.size();
				if (pos >= 0 && pos <= count) {
					String value = tv_value3List.get(pos);
					tv_value3_po.setText(value);

					Map<String, Object> mapParam = creditQueryLogic.mapParam;
					if(mapParam!=null){
						mapParam.put("grpj_po",pos);
					}
				}
			}
		});
	}
	
	/**
	 * Spouse copy of the conclusion popup; the same pos-1 shift goes into zxjl_po.
	 */
	private void statesetupViews4() {
		String[] items = getResources().getStringArray(R.array.sxtgSelect);
		for (int i = 0; i < items.length; i++) {
			tv_value4List.add(items[i]);
		}
		mSpinerPopWindow4 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow4.refreshData(tv_value4List, 0);
		zj_tg_po.setText("");
		mSpinerPopWindow4.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			public void onItemClick(int pos) {
				int count = tv_value4List.size();
				if (pos >= 0 && pos <= count) {
					String value = tv_value4List.get(pos);
					zj_tg_po.setText(value);
					int pp = pos-1;
					Map<String, Object> mapParam = creditQueryLogic.mapParam;
					if(mapParam!=null){
						mapParam.put("zxjl_po", pp+"");
					}
				}
			}
		});
	}

	/**
	 * Binds every view from credit06.
	 */
	private void initView(View rootView) {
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
		ll_2 = (LinearLayout) rootView.findViewById(R.id.ll_2);
		// The spouse section stays hidden until setValue sees param_po "3" together with a
		// non-empty ID_PO.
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
	 * When getInstance returns null, creditQueryLogic stays null; otherwise the inherited fHandler
	 * is registered with the singleton.
	 */
	private void initData() {
		if (CreditQueryLogic.getInstance() != null) {
			creditQueryLogic = CreditQueryLogic.getInstance();
			creditQueryLogic.setData(fHandler);
		}
	}

	/**
	 * All nine clickable views route into onClick below.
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
	}

	@Override
	public void onClick(View v) {
		// Read once per click; the selector cases do not use it, and the report cases skip the
		// request when it is null.
		Map<String, Object> mapParam = creditQueryLogic.mapParam;
		switch (v.getId()) {

		case R.id.tv_value3: //信用状况评估
			showSpinWindow(mSpinerPopWindow1, tv_value3);
			break;
		case R.id.queryButton:
			// Marks the applicant as the target before the chain starts, so doUpdateZx later sends
			// SQID.
			str = "1";
			queryZxXt();
			break;
		case R.id.continueButton:
			saveInfo();
			break;
		case R.id.queryButton1:
			if(mapParam!=null){
				Intent intent = new Intent();
				// The report URL is the base url plus the report path, with ZXID set to the
				// applicant record ID from mapParam.
				AppLog.out("请求", PostUrl.url+PostUrl.sxzxbg_query_url+"?ZXID="+mapParam.get("ID"), (byte) 2);
				intent.putExtra("urlbpm",
						PostUrl.url+PostUrl.sxzxbg_query_url+"?ZXID="+mapParam.get("ID"));
				intent.setClass(mActivity, MyWebView.class);
				// Request code 1123 makes onActivityResult reload the form when the report viewer
				// closes.
				startActivityForResult(intent, 1123);
			}
			break;
		case R.id.zj_tg:// 征信结论
			showSpinWindow(mSpinerPopWindow2, zj_tg);
			break;
		case R.id.queryButton_po:
			// Marks the spouse as the target, so doUpdateZx later sends SQID_PO.
			str = "0";
			queryZxXt();
			break;
		case R.id.queryButton1_po:
			if(mapParam!=null){
				Intent intent = new Intent();
				intent.putExtra("urlbpm",
						PostUrl.url+PostUrl.sxzxbg_query_url+"?ZXID="+mapParam.get("ID_PO"));
				intent.setClass(mActivity, MyWebView.class);
				startActivityForResult(intent, 1123);
			}
			break;
		case R.id.tv_value3_po:
			showSpinWindow(mSpinerPopWindow3, tv_value3_po);
			break;
		case R.id.zj_tg_po:
			showSpinWindow(mSpinerPopWindow4, zj_tg_po);
			break;
		}
	}

	/**
	 * First step of a credit-system query. It sends an empty body, and the SXZXXT_QUERY_URL_ID
	 * reply opens the login dialog.
	 */
	private void queryZxXt(){
		jsonObject = new JSONObject();
		showProcessDialog(dismiss);
		creditQueryLogic.queryZxXt(CreditserviceApp.http, jsonObject);
		jsonObject = null;
	}
	
    /**
     * Login dialog for the credit system. Its fields are prefilled from the *_1 entries of
     * mapParam when param3 is "1", and confirming saves the login through saveZxXt.
     */
    private void showDialogMy(){
		View myView = LayoutInflater.from(mActivity).inflate(R.layout.my_dialog, null);
		emp_no = (EditText) myView.findViewById(R.id.emp_no);
		emp_xm = (EditText) myView.findViewById(R.id.emp_xm);
		zx_yhm = (EditText) myView.findViewById(R.id.zx_yhm);
		zx_mm = (EditText) myView.findViewById(R.id.zx_mm);
		TextView dialogTe = (TextView) myView.findViewById(R.id.te);
		Map<String, Object> mapParam = creditQueryLogic.mapParam;
		if(mapParam!=null){
			// param3 must be present whenever mapParam is non-null, because toString is called on
			// it directly.
			String param3 = mapParam.get("param3").toString();
			if("1".equals(param3)){

				emp_no.setText(mapParam.get("YGH_1").toString());
				emp_xm.setText(mapParam.get("XM_1").toString());
				zx_yhm.setText(mapParam.get("ZXUSERNAME_1").toString());
				zx_mm.setText(mapParam.get("ZXPASSWORD_1").toString());
			}
		}

		Dialog dialog = new AlertDialog.Builder(mActivity)
				.setTitle("征信系统查询")
				.setPositiveButton("查询", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						try {
							Map<String, Object> mapParam = creditQueryLogic.mapParam;
							jsonObject = new JSONObject();
							// ID, XM, VERSION and YGH come from mapParam, not from the dialog;
							// only the entered credit-system username and password are read from
							// the edits.
							jsonObject.put("ID", mapParam.get("ID_1"));
							jsonObject.put("XM", mapParam.get("XM_1"));
							jsonObject.put("VERSION", mapParam.get("VERSION_1"));
							jsonObject.put("YGH", mapParam.get("YGH_1"));
							jsonObject.put("ZXUSERNAME", zx_yhm.getText());
							jsonObject.put("ZXPASSWORD", zx_mm.getText());
							showProcessDialog(dismiss);
							// A successful reply arrives as SXZXXT_SAVE_URL_ID and continues the
							// chain in handleMsg.
							creditQueryLogic.saveZxXt(CreditserviceApp.http, jsonObject);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						jsonObject = null;
						dialog.dismiss();
					}
					
				})
				.setNegativeButton("返回", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						
						dialog.dismiss();
					}
					
				})
				.setView(myView)
				.create();
		dialog.show();
	}


	/**
	 * Collects each visible section into its own JSON map and saves both under the current
	 * application's SQB_ZB_ID. It returns without sending when mapParam is null, when the
	 * applicant has not been queried, when a visible section has no rating chosen, or when there
	 * is no loan model.
	 */
	private void saveInfo() {
		Map<String, Object> mapParam = creditQueryLogic.mapParam;
		if(mapParam!=null){

			// The toast says the applicant's credit must be queried before moving on, so ZX_ISCHA
			// must be the string "1".
			if(!"1".equals(ZX_ISCHA)){
				showToast("申请人的征信必须查询后才能下一步!");
				return;
			}
			try {
				String whye = "";
				String thye = "";
				String whye1 = "";
				String thye1 = "";
				String wufl1 = "";
				String badye = "";
				String gxpj = "";
				String cs1 = "";
				String cs2 = "";
				String cs3 = "";
				String re = "";
				String je1 = "";
				String je2 = "";
				String je3 = "";
				String jl = "";
				jsonObject = new JSONObject();
				// Applicant values are read only while ll_1 is shown; otherwise zxMap is left out
				// of the request.
				int vi = ll_1.getVisibility();
				if(vi==View.VISIBLE){
					whye = zj_whye.getText().toString();
					thye = zj_thye.getText().toString();
					whye1 = zj_whye1.getText().toString();
					thye1 = zj_thye1.getText().toString();
					wufl1 = zj_wufl1.getText().toString();
					badye = zj_badye.getText().toString();
					gxpj = tv_value3.getText().toString();
					cs1 = zj_cs1.getText().toString();
					cs2 = zj_cs2.getText().toString();
					cs3 = zj_cs3.getText().toString();
					re = zj_zyyycs.getText().toString();
					je1 = zj_je1.getText().toString();
					je2 = zj_je2.getText().toString();
					je3 = zj_je3.getText().toString();
					// sNull converts the stored conclusion code to a string, so a missing zxjl
					// does not fail here.
					jl = StringUtils.sNull(mapParam.get("zxjl"));

					// An empty text or the placeholder "请选择" that setValue writes both count as no
					// rating chosen.
					if(StringUtils.isEmpty(gxpj) || "请选择".equals(gxpj)){
						showToast("请选择个人信用记录评价");
						return;
					}

					JSONObject zxj = new JSONObject();
					zxj.put("ID",mapParam.get("ID"));
					zxj.put("VERSION",mapParam.get("VERSION"));
					zxj.put("DCB_ZB_ID",  "");
					zxj.put("ZX_ISCHA",mapParam.get("ZX_ISCHA"));
					zxj.put("ZX_ZC_JYX_WHYE", whye);
					zxj.put("ZX_ZC_JYX_THYE", thye);
					zxj.put("ZX_ZC_FJYX_WHYE", whye1);
					zxj.put("ZX_ZC_FJYX_THYE", thye1);
					zxj.put("ZX_FZC_JYX_WJFL", wufl1);
					// The WJFL2 and WJFL3 keys are always sent as empty strings; the zj_wufl2 and
					// zj_wufl3 fields are not read here.
					zxj.put("ZX_FZC_JYX_WJFL2", "");
					zxj.put("ZX_FZC_JYX_WJFL3", "");
					zxj.put("ZX_FZC_JYX_BLYE", badye);
					// The rating code comes from mapParam, set by the popup or by setValue, not
					// from the displayed text.
					zxj.put("ZX_GRXYJLPJ", mapParam.get("grpj"));
					zxj.put("ZX_FZX_FJYX_YQJJ1_CS", cs1);
					zxj.put("ZX_FZX_FJYX_YQJJ2_CS", cs2);
					zxj.put("ZX_FZX_FJYX_YQJJ3_CS", cs3);
					zxj.put("ZX_FZX_FJYX_YQJJ1_JE", je1);
					zxj.put("ZX_FZX_FJYX_YQJJ2_JE", je2);
					zxj.put("ZX_FZX_FJYX_YQJJ3_JE", je3);
					zxj.put("ZX_SJSHJL", jl);
					zxj.put("ZX_YQYYCS", re);

					jsonObject.put("zxMap", zxj);
				}else{
					// A null value removes the key, so a hidden section is simply missing from the
					// body.
					jsonObject.put("zxMap", null);
				}

				int vi1 = ll_2.getVisibility();
				if(vi1==View.VISIBLE){
					String whye_po = "";
					String thye_po = "";
					String whye1_po = "";
					String thye1_po = "";
					String wufl1_po = "";
					String badye_po = "";
					String gxpj_po = "";
					String cs1_po = "";
					String cs2_po = "";
					String cs3_po = "";
					String re_po = "";
					String je1_po = "";
					String je2_po = "";
					String je3_po = "";
					String jl_po = "";
					whye_po = zj_whye_po.getText().toString();
					thye_po = zj_thye_po.getText().toString();
					whye1_po = zj_whye1_po.getText().toString();
					thye1_po = zj_thye1_po.getText().toString();
					wufl1_po = zj_wufl1_po.getText().toString();
					badye_po = zj_badye_po.getText().toString();
					gxpj_po = tv_value3_po.getText().toString();
					cs1_po = zj_cs1_po.getText().toString();
					cs2_po = zj_cs2_po.getText().toString();
					cs3_po = zj_cs3_po.getText().toString();
					re_po = zj_zyyycs_po.getText().toString();
					je1_po = zj_je1_po.getText().toString();
					je2_po = zj_je2_po.getText().toString();
					je3_po = zj_je3_po.getText().toString();
					// zxjl_po must be in mapParam here; setValue or the spouse popup puts it
					// there.
					jl_po = mapParam.get("zxjl_po").toString();

					// Same placeholder check as for the applicant, with a spouse-specific message.
					if(StringUtils.isEmpty(gxpj_po) || "请选择".equals(gxpj_po)){
						showToast("请选择配偶个人信用记录评价");
						return;
					}
					JSONObject zxpo = new JSONObject();
					zxpo.put("ID",mapParam.get("ID_PO"));
					zxpo.put("VERSION",mapParam.get("VERSION_PO"));
					zxpo.put("DCB_ZB_ID",  "");
					zxpo.put("ZX_ISCHA",mapParam.get("ZX_ISCHA_PO"));
					zxpo.put("ZX_ZC_JYX_WHYE", whye_po);
					zxpo.put("ZX_ZC_JYX_THYE", thye_po);
					zxpo.put("ZX_ZC_FJYX_WHYE", whye1_po);
					zxpo.put("ZX_ZC_FJYX_THYE", thye1_po);
					zxpo.put("ZX_FZC_JYX_WJFL", wufl1_po);
					zxpo.put("ZX_FZC_JYX_WJFL2", "");
					zxpo.put("ZX_FZC_JYX_WJFL3", "");
					zxpo.put("ZX_FZC_JYX_BLYE", badye_po);
					zxpo.put("ZX_GRXYJLPJ", mapParam.get("grpj_po"));
					zxpo.put("ZX_FZX_FJYX_YQJJ1_CS", cs1_po);
					zxpo.put("ZX_FZX_FJYX_YQJJ2_CS", cs2_po);
					zxpo.put("ZX_FZX_FJYX_YQJJ3_CS", cs3_po);
					zxpo.put("ZX_FZX_FJYX_YQJJ1_JE", je1_po);
					zxpo.put("ZX_FZX_FJYX_YQJJ2_JE", je2_po);
					zxpo.put("ZX_FZX_FJYX_YQJJ3_JE", je3_po);
					zxpo.put("ZX_SJSHJL", jl_po);
					zxpo.put("ZX_YQYYCS", re_po);
					
					jsonObject.put("zxpoMap", zxpo);
				}else{
					jsonObject.put("zxpoMap", null);
				}
				// Checked only after the body is built; returning here still clears jsonObject in
				// finally.
				CreditLoanModel cm = CreditLoanActivity.creditLoanModel;
				if (cm == null) {
					return;
				}
				showProcessDialog(dismiss);
				// A successful reply arrives as SXZXDATA_SAVE_URL_ID.
				creditQueryLogic.saveInfo(CreditserviceApp.http, jsonObject,
						cm.getSQB_ZB_ID());
			} catch (JSONException e) {
				e.printStackTrace();
			}finally {
                jsonObject = null;
            }
		}
	}

	/**
	 * No-op listener passed to every showProcessDialog call.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {

		}
	};

	/**
	 * Matches the popup width to its anchor view and opens the popup below it.
	 */
	private void showSpinWindow(SpinerPopWindow mshp, View v) {
		Log.e("1", "showSpinWindow");
		mshp.setWidth(v.getWidth());
		mshp.showAsDropDown(v);
	}

	/**
	 * Receives replies to the requests above and routes each one to the next step, then lets the
	 * base class handle the message as well.
	 */
	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
			case RequestId.SXZXCQ_QUERY_URL_ID:
				setValue();
				break;
			case RequestId.SXZXDATA_SAVE_URL_ID:
				// Tells the host activity, through its rightFragmentHandle, that the credit data
				// was saved, using what code 108.
				Message msgs = new Message();
				msgs.what = 108;
				((CreditLoanActivity) mActivity).rightFragmentHandle.sendMessage(msgs);
				break;
			case RequestId.SXZXXT_QUERY_URL_ID:
				showDialogMy();
				break;
			case RequestId.SXZXXT_SAVE_URL_ID:
				// The update is posted to myHandler 100 ms later instead of being sent from inside
				// this callback.
				myHandler.sendEmptyMessageDelayed(1213, 100);
				break;
			case RequestId.SXZXXT_UPDATE_URL_ID:
				myHandler.sendEmptyMessageDelayed(1214, 100);
				break;
			default:
				break;
		}
		super.handleMsg(msg);
	}
	
	/**
	 * Second-to-last step of the query chain. It sends the id chosen by str with TYPE "SQB", and
	 * its SXZXXT_UPDATE_URL_ID reply triggers query().
	 */
	private void doUpdateZx() {
		Map<String, Object> mapParam = creditQueryLogic.mapParam;
		if(mapParam!=null){
			try {
				jsonObject = new JSONObject();
				// When str is neither "1" nor "0", ZX_ID is left out of the request.
				if("1".equals(str)){
					jsonObject.put("ZX_ID", SQID);
				}else if("0".equals(str)){
					jsonObject.put("ZX_ID", SQID_PO);
				}
				jsonObject.put("TYPE", "SQB");
				creditQueryLogic.saveZxUpdateInfo(CreditserviceApp.http, jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}finally{
				jsonObject = null;
			}
		}
	}

	/**
	 * Writes the reply stored in mapParam into both sections. It also maps stored codes to display
	 * text, and writes the matching grpj and zxjl codes back into mapParam so that saveInfo can
	 * send them without any popup being touched.
	 */
	private void setValue() {
		Map<String, Object> mapParam = creditQueryLogic.mapParam;
		if(mapParam!=null && !mapParam.isEmpty()){
			// Stored here so that a later initQuery and saveInfo see the same queried flag.
			ZX_ISCHA = mapParam.get("ZX_ISCHA");
			Object param = mapParam.get("param");
			// param "0" only resets the applicant buttons; param "1" fills the section when there
			// is a record ID.
			if("0".equals(param)){
				queryButton.setVisibility(View.VISIBLE);
				queryButton1.setVisibility(View.INVISIBLE);
			}else if("1".equals(param)){
				// An empty ID hides the applicant section, which also keeps saveInfo from sending
				// zxMap.
				String id = mapParam.get("ID").toString();
				if(StringUtils.isEmpty(id)){
					ll_1.setVisibility(View.GONE);
				}else{
					SQID = id;
					ll_1.setVisibility(View.VISIBLE);
					
					if(creditQueryLogic.mapParam.get("ZX_ISCHA").toString().equals("1")){
						queryButton.setVisibility(View.INVISIBLE);
						queryButton1.setVisibility(View.VISIBLE);
					}else{
						queryButton.setVisibility(View.VISIBLE);
						queryButton1.setVisibility(View.INVISIBLE);
					}
					// Empty amounts show as 0.00 and empty counts, further down, as 0; every key
					// read here must exist, because toString is called directly.
					zj_whye.setText(mapParam.get("ZX_ZC_JYX_WHYE").toString().equals("")?"0.00 ":mapParam.get("ZX_ZC_JYX_WHYE").toString());
					zj_thye.setText(mapParam.get("ZX_ZC_JYX_THYE").toString().equals("")?"0.00":mapParam.get("ZX_ZC_JYX_THYE").toString());
					zj_whye1.setText(mapParam.get("ZX_ZC_FJYX_WHYE").toString().equals("")?"0.00":mapParam.get("ZX_ZC_FJYX_WHYE").toString());
					zj_thye1.setText(mapParam.get("ZX_ZC_FJYX_THYE").toString().equals("")?"0.00":mapParam.get("ZX_ZC_FJYX_THYE").toString());
					zj_wufl1.setText(mapParam.get("ZX_FZC_JYX_WJFL").toString().equals("")?"0.00":mapParam.get("ZX_FZC_JYX_WJFL").toString());
					zj_wufl2.setText(mapParam.get("ZX_FZC_JYX_WJFL2").toString().equals("")?"0.00":mapParam.get("ZX_FZC_JYX_WJFL2").toString());
					zj_wufl3.setText(mapParam.get("ZX_FZC_JYX_WJFL3").toString().equals("")?"0.00":mapParam.get("ZX_FZC_JYX_WJFL3").toString());
					zj_badye.setText(mapParam.get("ZX_FZC_JYX_BLYE").toString().equals("")?"0.00":mapParam.get("ZX_FZC_JYX_BLYE").toString());
					
					// This local str hides the str field, so the pending query target is not
					// changed here.
					String str = mapParam.get("ZX_GRXYJLPJ").toString();
					
					// Codes 1 to 6 each get their own text; an empty code shows the placeholder
					// and stores "0". Any other value leaves both the text and grpj unchanged.
					if(StringUtils.isEmpty(str)){
						tv_value3.setText("请选择");
						mapParam.put("grpj","0");
					}else{
						if("1".equals(str)){
							tv_value3.setText("有借款，无不良记录");
							mapParam.put("grpj","1");
						}else if("2".equals(str)){
							tv_value3.setText("无借款记录");
							mapParam.put("grpj","2");
						}else if("3".equals(str)){
							tv_value3.setText("偶有1-2次非恶意拖欠记录，但目前信用良好");
							mapParam.put("grpj","3");
						}else if("4".equals(str)){
							tv_value3.setText("偶有3-10次非恶意拖欠记录，但目前信用良好");
							mapParam.put("grpj","4");
						}else if("5".equals(str)){
							tv_value3.setText("拖欠记录10次以上，但目前信用良好");
							mapParam.put("grpj","5");
						}else if("6".equals(str)){
							tv_value3.setText("有不良贷款余额(含担保)");
							mapParam.put("grpj","6");
						}
					}
					zj_cs1.setText(mapParam.get("ZX_FZX_FJYX_YQJJ1_CS").toString().equals("")?"0":mapParam.get("ZX_FZX_FJYX_YQJJ1_CS").toString());
					zj_cs2.setText(mapParam.get("ZX_FZX_FJYX_YQJJ2_CS").toString().equals("")?"0":mapParam.get("ZX_FZX_FJYX_YQJJ2_CS").toString());
					zj_cs3.setText(mapParam.get("ZX_FZX_FJYX_YQJJ3_CS").toString().equals("")?"0":mapParam.get("ZX_FZX_FJYX_YQJJ3_CS").toString());
					
					zj_je1.setText(mapParam.get("ZX_FZX_FJYX_YQJJ1_JE").toString().equals("")?"0.00":mapParam.get("ZX_FZX_FJYX_YQJJ1_JE").toString());
					zj_je2.setText(mapParam.get("ZX_FZX_FJYX_YQJJ2_JE").toString().equals("")?"0.00":mapParam.get("ZX_FZX_FJYX_YQJJ2_JE").toString());
					zj_je3.setText(mapParam.get("ZX_FZX_FJYX_YQJJ3_JE").toString().equals("")?"0.00":mapParam.get("ZX_FZX_FJYX_YQJJ3_JE").toString());
					// An empty conclusion clears the text and stores "-1", the same code the
					// conclusion popup gives for row 0.
					String sjshjl = mapParam.get("ZX_SJSHJL").toString();
					if(StringUtils.isEmpty(sjshjl)){
						zj_tg.setText("");
						mapParam.put("zxjl","-1");
					}else{
						if("0".equals(sjshjl)){
							zj_tg.setText("不通过");
							mapParam.put("zxjl","0");
						}else if("1".equals(sjshjl)){
							zj_tg.setText("通过");
							mapParam.put("zxjl","1");
						}
					}
					zj_zyyycs.setText(mapParam.get("ZX_YQYYCS").toString());
				}
			}
			
			// The spouse part runs whatever value param had: "3" shows the spouse data when ID_PO
			// is set, "4" hides the section, and any other value leaves ll_2 as it was.
			Object param_po = mapParam.get("param_po");
			ZX_ISCHA_PO = mapParam.get("ZX_ISCHA_PO");
			if("3".equals(param_po)){
				String id_po = mapParam.get("ID_PO").toString();

				if(!StringUtils.isEmpty(id_po)){
					if(creditQueryLogic.mapParam.get("ZX_ISCHA_PO").toString().equals("1")){
						queryButton_po.setVisibility(View.INVISIBLE);
						queryButton1_po.setVisibility(View.VISIBLE);
					}else{
						queryButton_po.setVisibility(View.VISIBLE);
						queryButton1_po.setVisibility(View.INVISIBLE);
					}
					SQID_PO = id_po;
					ll_2.setVisibility(View.VISIBLE);
					// Only the first WJFL field is filled for the spouse; zj_wufl2_po and
					// zj_wufl3_po keep their current text.
					zj_whye_po.setText(mapParam.get("ZX_ZC_JYX_WHYE_PO").toString().equals("")?"0.00":mapParam.get("ZX_ZC_JYX_WHYE_PO").toString());
					zj_thye_po.setText(mapParam.get("ZX_ZC_JYX_THYE_PO").toString().equals("")?"0.00":mapParam.get("ZX_ZC_JYX_THYE_PO").toString());
					zj_whye1_po.setText(mapParam.get("ZX_ZC_FJYX_WHYE_PO").toString().equals("")?"0.00":mapParam.get("ZX_ZC_FJYX_WHYE_PO").toString());
					zj_thye1_po.setText(mapParam.get("ZX_ZC_FJYX_THYE_PO").toString().equals("")?"0.00":mapParam.get("ZX_ZC_FJYX_THYE_PO").toString());
					
					zj_wufl1_po.setText(mapParam.get("ZX_FZC_JYX_WJFL_PO").toString().equals("")?"0.00":mapParam.get("ZX_FZC_JYX_WJFL_PO").toString());
					
					zj_badye_po.setText(mapParam.get("ZX_FZC_JYX_BLYE_PO").toString().equals("")?"0.00":mapParam.get("ZX_FZC_JYX_BLYE_PO").toString());
					
					String str = mapParam.get("ZX_GRXYJLPJ_PO").toString();
					
					if(StringUtils.isEmpty(str)){
						tv_value3_po.setText("请选择");
						mapParam.put("grpj_po","0");
					}else{
						if("1".equals(str)){
							tv_value3_po.setText("有借款，无不良记录");
							mapParam.put("grpj_po","1");
						}else if("2".equals(str)){
							tv_value3_po.setText("无借款记录");
							mapParam.put("grpj_po","2");
						}else if("3".equals(str)){
							tv_value3_po.setText("偶有1-2次非恶意拖欠记录，但目前信用良好");
							mapParam.put("grpj_po","3");
						}else if("4".equals(str)){
							tv_value3_po.setText("偶有3-10次非恶意拖欠记录，但目前信用良好");
							mapParam.put("grpj_po","4");
						}else if("5".equals(str)){
							tv_value3_po.setText("拖欠记录10次以上，但目前信用良好");
							mapParam.put("grpj_po","5");
						}else if("6".equals(str)){
							tv_value3_po.setText("有不良贷款余额(含担保)");
							mapParam.put("grpj_po","6");
						}
					}
					zj_cs1_po.setText(mapParam.get("ZX_FZX_FJYX_YQJJ1_CS_PO").toString().equals("")?"0":mapParam.get("ZX_FZX_FJYX_YQJJ1_CS_PO").toString());
					zj_cs2_po.setText(mapParam.get("ZX_FZX_FJYX_YQJJ2_CS_PO").toString().equals("")?"0":mapParam.get("ZX_FZX_FJYX_YQJJ2_CS_PO").toString());
					zj_cs3_po.setText(mapParam.get("ZX_FZX_FJYX_YQJJ3_CS_PO").toString().equals("")?"0":mapParam.get("ZX_FZX_FJYX_YQJJ3_CS_PO").toString());
					
					zj_je1_po.setText(mapParam.get("ZX_FZX_FJYX_YQJJ1_JE_PO").toString().equals("")?"0.00":mapParam.get("ZX_FZX_FJYX_YQJJ1_JE_PO").toString());
					zj_je2_po.setText(mapParam.get("ZX_FZX_FJYX_YQJJ2_JE_PO").toString().equals("")?"0.00":mapParam.get("ZX_FZX_FJYX_YQJJ2_JE_PO").toString());
					zj_je3_po.setText(mapParam.get("ZX_FZX_FJYX_YQJJ3_JE_PO").toString().equals("")?"0.00":mapParam.get("ZX_FZX_FJYX_YQJJ3_JE_PO").toString());
					String sjshjl_po = mapParam.get("ZX_SJSHJL_PO").toString();
					if(StringUtils.isEmpty(sjshjl_po)){
						// Unlike the applicant section, an empty spouse conclusion shows the
						// placeholder text; the stored code is still "-1".
						zj_tg_po.setText("请选择");
						mapParam.put("zxjl_po","-1");
					}else{
						if("0".equals(sjshjl_po)){
							zj_tg_po.setText("不通过");
							mapParam.put("zxjl_po","0");;
						}else if("1".equals(sjshjl_po)){
							zj_tg_po.setText("通过");
							mapParam.put("zxjl_po","1");
						}
					}
					zj_zyyycs_po.setText(mapParam.get("ZX_YQYYCS_PO").toString());
				}else{
					ll_2.setVisibility(View.GONE);
				}
			}else if("4".equals(param_po)){
				ll_2.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any return from the report page (request code 1123) reloads the form, whatever the
		// result code.
		switch (requestCode) {   
	        case 1123:   
	        	query();
	            break;   
        }   
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {

		// Clears fragment-held references before the base class runs its own teardown.
		myHandler = null;
		tv_value1List = null;
		tv_value2List = null;
		jsonObject = null;
		str = null;
		super.onDestroy();
	}

}
