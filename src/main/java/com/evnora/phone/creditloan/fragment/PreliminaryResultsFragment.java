/*
 * Shows and submits a loan application's preliminary review result: four pass/fail review
 * conclusions, the reason fields, a manual admission explanation and a chosen credit institution.
 * onCreateView builds the form and fills five dropdowns from one string array; initQuery sends a
 * query through the shared PreliminaryResultsLogic, whose reply arrives in handleMsg and is copied
 * into the form by setValue. saveInfo checks the input, merges the queried map with the form
 * values into one JSON object and posts it through the same logic instance. In "look" mode, taken
 * from the hosting CreditLoanActivity's message, the form is read-only and the submit button is
 * hidden.
 */
package com.evnora.phone.creditloan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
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
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.activity.CreditLoanActivity;
import com.evnora.phone.creditloan.fragment.logic.PreliminaryResultsLogic;
import com.evnora.phone.creditloan.model.CreditLoanModel;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.zendavel.sdk.baseapi.AppLog;
import com.zendavel.sdk.fragment.SuperFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class PreliminaryResultsFragment extends SuperFragment {
	
	
	private Button continueButton; //提交数据
	/**
	 * Kept from onAttach and cast to CreditLoanActivity to read its message and reach
	 * rightFragmentHandle.
	 */
	private Activity mActivity;
	private TextView pre_sprwhsjshjl, pre_pewhsjshjl, pre_sprzxjl, pre_pezxjl, pre_sqrzxyqyycs, pre_pezxyqyycs;
	private TextView pre_sprwhbadyjcs, pre_pewhbadyjcs, pre_csjg, pre_cswtgyycs, pre_selectjg;
	private EditText pre_rgsm;
	private LinearLayout rg;
	private TextView myh;
	
	private SpinerPopWindow mSpinerPopWindow1; //申请人稳核数据审核结论
	private SpinerPopWindow mSpinerPopWindow2; //配偶稳核数据审核结论
	private SpinerPopWindow mSpinerPopWindow3; //申请人征信数据审核结论
	private SpinerPopWindow mSpinerPopWindow4; //配偶征信数据审核结论
	private SpinerPopWindow mSpinerPopWindow5; //初审结论选择
	private SpinerPopWindow mSpinerPopWindow6;	 // 选择机构
	
	/**
	 * tv_value1List to tv_value4List and sq_dklxList each hold the same entries from
	 * R.array.sxtgSelect1 and back popups 1 to 5; an item's position is read back from the list
	 * that was passed to that popup.
	 */
	private List<String> tv_value1List;
	private List<String> sq_dklxList; //初审结论选择
	private List<String> tv_value2List;
	private List<String> tv_value3List;
	private List<String> tv_value4List;
	/**
	 * Starts empty and is replaced by the logic's jgList in setValue, just before popup 6 is
	 * built.
	 */
	private List<String> tv_value6List; 	// 机构
	
	private JSONObject jsonObject;
	
	public PreliminaryResultsLogic preliminaryResultsLogic;
	/**
	 * When true, saveInfo requires the explanation and an institution; set true in initValue and
	 * false by setValue when the queried SQ_CSJL is "1".
	 */
	private Boolean flag;
	
	public PreliminaryResultsFragment() {
		super();
	}

	@Override
	public void onAttach(Activity activity) {
		this.mActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View conentView = inflater.inflate(R.layout.credit08, container, false);
		continueButton = (Button) conentView.findViewById(R.id.continueButton);
		continueButton.setText("提交数据");
		continueButton.setOnClickListener(this);
		pre_selectjg = (TextView)conentView.findViewById(R.id.pre_selectjg);
		// Must run before initValue, which reads the button's visibility to decide whether to lock
		// the dropdowns.
		if ("look".equals(((CreditLoanActivity)mActivity).message)) {
			continueButton.setVisibility(View.GONE);
			pre_selectjg.setClickable(false);
			pre_selectjg.setEnabled(false);
		}
		// initView has to run first, because initValue and initListenter use the views it finds.
		initView(conentView);
		initValue();
		initData();
		initListenter();
		return conentView;
	}
	
	
	private void initView(View conentView){
		pre_sprwhsjshjl = (TextView)conentView.findViewById(R.id.pre_sprwhsjshjl);
		pre_pewhsjshjl = (TextView)conentView.findViewById(R.id.pre_pewhsjshjl); 
		pre_sprwhbadyjcs = (TextView)conentView.findViewById(R.id.pre_sprwhbadyjcs);
		pre_pewhbadyjcs = (TextView)conentView.findViewById(R.id.pre_pewhbadyjcs);
		pre_sprzxjl = (TextView)conentView.findViewById(R.id.pre_sprzxjl);
		pre_pezxjl = (TextView)conentView.findViewById(R.id.pre_pezxjl);
		pre_sqrzxyqyycs = (TextView)conentView.findViewById(R.id.pre_sqrzxyqyycs);
		pre_pezxyqyycs = (TextView)conentView.findViewById(R.id.pre_pezxyqyycs);
		pre_csjg = (TextView)conentView.findViewById(R.id.pre_csjg);
		pre_cswtgyycs = (TextView)conentView.findViewById(R.id.pre_cswtgyycs);  
		pre_rgsm = (EditText)conentView.findViewById(R.id.pre_rgsm);
		rg = (LinearLayout)conentView.findViewById(R.id.rg);
		myh = (TextView)conentView.findViewById(R.id.myh);
	}
	
	private void initData() {
		if (PreliminaryResultsLogic.getInstance() != null) {
			preliminaryResultsLogic = PreliminaryResultsLogic.getInstance();
			// Hands fHandler to the shared logic, whose query and save replies come back through
			// handleMsg. If getInstance returns null, preliminaryResultsLogic stays null.
			preliminaryResultsLogic.setData(fHandler);
		}
	}

	private void initListenter() {
		pre_selectjg.setOnClickListener(this);
		pre_sprwhsjshjl.setOnClickListener(this);
		pre_pewhsjshjl.setOnClickListener(this);
		pre_sprzxjl.setOnClickListener(this);
		pre_pezxjl.setOnClickListener(this);
		pre_csjg.setOnClickListener(this);
		continueButton.setOnClickListener(this);
	}
	
	/**
	 * Sends the application's SQB_ZB_ID to the logic and shows a progress dialog. Nothing is sent
	 * when the activity's model is null.
	 */
	public void initQuery() {
		try {
			CreditLoanModel creditLoanModel = CreditLoanActivity.creditLoanModel;
			if(creditLoanModel != null) {
				jsonObject = new JSONObject();
				showProcessDialog(dismiss);
				jsonObject.put("SQB_ZB_ID", creditLoanModel.getSQB_ZB_ID());
				preliminaryResultsLogic.queryInfo(CreditserviceApp.http, jsonObject);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.continueButton:
				saveInfo();
				break;
			case R.id.pre_selectjg:
				// Popup 6 is only built once the query reply has been applied, so until then a tap
				// on the institution label does nothing.
				if (mSpinerPopWindow6 != null) {
					showSpinWindow(mSpinerPopWindow6, pre_selectjg);
				}
				break;
			case R.id.pre_sprwhsjshjl:
				showSpinWindow(mSpinerPopWindow1, pre_sprwhsjshjl);
				break;
			case R.id.pre_pewhsjshjl:
				showSpinWindow(mSpinerPopWindow2, pre_pewhsjshjl);
				break;
			case R.id.pre_sprzxjl:
				showSpinWindow(mSpinerPopWindow3, pre_sprzxjl);
				break;
			case R.id.pre_pezxjl:
				showSpinWindow(mSpinerPopWindow4, pre_pezxjl);
				break;
			case R.id.pre_csjg:
				showSpinWindow(mSpinerPopWindow5, pre_csjg);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Validates the form, then builds and posts the save request; nothing is sent unless a query
	 * reply has already filled mapParam.
	 */
	private void saveInfo(){
		AppLog.out("提交数据","提交数据",(byte) 1);
		AppLog.out("提交数据",pre_rgsm.getText().toString(),(byte) 1);
		Map<String, Object> map = preliminaryResultsLogic.mapParam;
		// For example, a 49-character explanation is rejected, and a 50-character one passes on to
		// the institution check, which fails while the label still shows its placeholder text.
		if (flag){
			if (pre_rgsm.getText().toString() == null || !(pre_rgsm.getText().toString().length() > 0)){
				showToast("人工准入说明不可为空！");
				return;
			}else if(pre_rgsm.getText().toString().length()<50){
				showToast("人工准入说明至少输入50个字符！");
				return;
			}	
			if (pre_selectjg.getText().toString().equals("请选择授信机构")) {
				showToast("请选择授信机构！");
				return;
			}
		}
		// An empty map or a "param" of "0" (the query found no usable record) ends the submit
		// silently, with no toast.
		if (map == null || map.isEmpty()) {
			return;
		} else {
			Object param = map.get("param");
			if ("0".equals(param)) {
				return;
			}
		}
		try {
			CreditLoanModel creditLoanModel = CreditLoanActivity.creditLoanModel;
			if(creditLoanModel != null) {
				// Every queried field is copied first, so the puts below overwrite matching keys
				// with the current form values.
				jsonObject = mapToJson(map);
				jsonObject.put("IDU", "");
				jsonObject.put("TASKID", creditLoanModel.getTaskId());
				jsonObject.put("DBXXID", creditLoanModel.getDBXXID());				
				jsonObject.put("PROID", map.get("PROID"));				
				jsonObject.put("ID", map.get("ID"));
				jsonObject.put("SQ_RGZR_SM", pre_rgsm.getText().toString());
				jsonObject.put("SQB_ZB_ID", creditLoanModel.getSQB_ZB_ID());
				jsonObject.put("SQB_ZB_ID", creditLoanModel.getSQB_ZB_ID());
				jsonObject.put("SQB_ZB_ID", creditLoanModel.getSQB_ZB_ID());
				// Each conclusion label is encoded as "1" only when it reads "通过"; any other text,
				// including an unchanged placeholder, becomes "0".
				jsonObject.put("SQR_WHSJSHJL", "通过".equals(pre_sprwhsjshjl.getText().toString()) ? "1" : "0");
				jsonObject.put("PO_WHSJSHJL", "通过".equals(pre_pewhsjshjl.getText().toString()) ? "1" : "0");
				jsonObject.put("SQR_BLYYCS", pre_sprwhbadyjcs.getText().toString());
				jsonObject.put("PO_BLYYCS", pre_pewhbadyjcs.getText().toString());
				jsonObject.put("SQR_ZX_SJSHJL", "通过".equals(pre_sprzxjl.getText().toString()) ? "1" : "0");
				jsonObject.put("PO_ZX_SJSHJL", "通过".equals(pre_pezxjl.getText().toString()) ? "1" : "0");
				jsonObject.put("SQR_ZX_YQYYCS", pre_sqrzxyqyycs.getText().toString());
				jsonObject.put("PO_ZX_YQYYCS", pre_pezxyqyycs.getText().toString());
				jsonObject.put("SQ_CSJL", "通过".equals(pre_csjg.getText().toString()) ? "1" : "0");
				jsonObject.put("SQ_CSWTFYY", pre_cswtgyycs.getText().toString());
				String jgmcStr = pre_selectjg.getText().toString();
				// The displayed institution name is turned back into its code through jgMap. If
				// the name is not a key, get returns null, and org.json's put then removes
				// SQ_SXZX_JGM instead of storing a value.
				jsonObject.put("SQ_SXZX_JGM", preliminaryResultsLogic.jgMap.get(jgmcStr));			
				
				showProcessDialog(dismiss);
				preliminaryResultsLogic.saveInfo(CreditserviceApp.http, jsonObject);
				// The request object now belongs to the logic call, so the field is cleared.
				jsonObject = null;
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	//Map转json
	private JSONObject mapToJson(Map<String, Object> map) {
		try {
			jsonObject = new JSONObject();
			if (map == null || map.isEmpty()) {
				return jsonObject;
			} else {
				for (Map.Entry<String, Object> entry : map.entrySet()) {
					jsonObject.put(entry.getKey(), entry.getValue());
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
	
	/**
	 * Sizes the popup to its anchor view's width and drops it down below that view.
	 */
	private void showSpinWindow( SpinerPopWindow mshp,View v){
		Log.e("1", "showSpinWindow");
		mshp.setWidth(v.getWidth());
		mshp.showAsDropDown(v);
	}
	
	private void initValue(){

		this.flag = true;
		tv_value1List = new ArrayList<String>();
		tv_value2List = new ArrayList<String>();
		tv_value3List = new ArrayList<String>();
		tv_value4List = new ArrayList<String>();
		sq_dklxList = new ArrayList<String>();
		tv_value6List = new ArrayList<String>();
		// View.VISIBLE is 0, so any larger value means the button is INVISIBLE (4) or GONE (8), as
		// set for "look" mode. In that case the five conclusion dropdowns are disabled.
		int vi = continueButton.getVisibility();
		if(vi>0){
			setEnable();
		}
		statesetupViews1();
		statesetupViews2();
		statesetupViews3();
		statesetupViews4();
		statesetupViews5();
	}
	
	private void setEnable(){
		pre_sprwhsjshjl.setEnabled(false);
		pre_pewhsjshjl.setEnabled(false);
		pre_sprzxjl.setEnabled(false);
		pre_pezxjl.setEnabled(false);
		pre_csjg.setEnabled(false);
	}
	
	/**
	 * Fills tv_value1List from R.array.sxtgSelect1 and builds popup 1; a selected item's text is
	 * written into the applicant stability-check conclusion label.
	 */
	private void statesetupViews1() {
		String[] sxtgSelect1;
		sxtgSelect1 = getResources().getStringArray(R.array.sxtgSelect1);
		for (int i = 0; i < sxtgSelect1.length; i++) {
			tv_value1List.add(sxtgSelect1[i]);
		}
		//申请人稳核结论
		mSpinerPopWindow1 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow1.refreshData(tv_value1List,0);
		
		mSpinerPopWindow1.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			
			@SuppressLint("NewApi") @Override
			public void onItemClick(int pos) {
				int length = tv_value1List.size();
		
				if(pos >= 0 && pos <= length){
					String value = tv_value1List.get(pos);
					pre_sprwhsjshjl.setText(value);
				}
			}
		});
	}
	
	//配偶稳核结论-配偶稳核数据审核结论下拉框
	private void statesetupViews2() {
		String[] sxtgSelect1;
		sxtgSelect1 = getResources().getStringArray(R.array.sxtgSelect1);
		for (int i = 0; i < sxtgSelect1.length; i++) {
			tv_value2List.add(sxtgSelect1[i]);
		}
		mSpinerPopWindow2 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow2.refreshData(tv_value2List,0);
		mSpinerPopWindow2.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			
			@SuppressLint("NewApi") @Override
			public void onItemClick(int pos) {
				int length = tv_value2List.size();
		
				if(pos >= 0 && pos <= length){
					String value = tv_value2List.get(pos);
					pre_pewhsjshjl.setText(value);
				}
			}
		});
	}
	
	//申请人征信结论-申请人征信数据审核结论下拉框
	private void statesetupViews3() {
		String[] sxtgSelect1;
		sxtgSelect1 = getResources().getStringArray(R.array.sxtgSelect1);
		for (int i = 0; i < sxtgSelect1.length; i++) {
			tv_value3List.add(sxtgSelect1[i]);
		}
		mSpinerPopWindow3 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow3.refreshData(tv_value3List,0);
		mSpinerPopWindow3.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			
			@SuppressLint("NewApi") @Override
			public void onItemClick(int pos) {
				int length = tv_value3List.size();
		
				if(pos >= 0 && pos <= length){
					String value = tv_value3List.get(pos);
					pre_sprzxjl.setText(value);
				}
			}
		});
	}
	
	//配偶征信结论-配偶征信数据审核结论下拉框
		private void statesetupViews4() {
			String[] sxtgSelect1;
			sxtgSelect1 = getResources().getStringArray(R.array.sxtgSelect1);
			for (int i = 0; i < sxtgSelect1.length; i++) {
				tv_value4List.add(sxtgSelect1[i]);
			}
			mSpinerPopWindow4 = new SpinerPopWindow(mActivity);
			mSpinerPopWindow4.refreshData(tv_value4List,0);
			mSpinerPopWindow4.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
				
				@SuppressLint("NewApi") @Override
				public void onItemClick(int pos) {
					int length = tv_value4List.size();
			
					if(pos >= 0 && pos <= length){
						String value = tv_value4List.get(pos);
						pre_pezxjl.setText(value);
					}
				}
			});
		}
		
	//初审结论选择下拉框
	private void statesetupViews5() {
		String[] sxtgSelect1;
		sxtgSelect1 = getResources().getStringArray(R.array.sxtgSelect1);
		for (int i = 0; i < sxtgSelect1.length; i++) {
			sq_dklxList.add(sxtgSelect1[i]);
		}
		mSpinerPopWindow5 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow5.refreshData(sq_dklxList,0);
		mSpinerPopWindow5.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
		
		@SuppressLint("NewApi") @Override
		public void onItemClick(int pos) {
		
			int length = sq_dklxList.size();
	
			if(pos >= 0 && pos <= length){
				String value = sq_dklxList.get(pos);
				pre_csjg.setText(value);
			}
		}
		});
	}
	
	//选择授信机构
	private void statesetupViews6() {
		mSpinerPopWindow6 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow6.refreshData(tv_value6List, 0);
		mSpinerPopWindow6.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			
			@SuppressLint("NewApi") @Override
			public void onItemClick(int pos) {
				int length = tv_value6List.size();;
		
				if (pos >= 0 && pos <= length) {
					String value = tv_value6List.get(pos);
					
					pre_selectjg.setText(value);

				}
			}
		});
	}
	
	 /**
	  * Empty listener handed to every showProcessDialog call; closing the dialog triggers no
	  * action here.
	  */
	 DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface arg0) {
				
			}
		};
		
	
	//消息处理
		@Override
		public void handleMsg(Message msg) {
			switch (msg.what) {
				case RequestId.SXCSJG_QUERY_INFOR_URL_ID:		//查询返回
					setValue();
					break;
					
				case RequestId.SXCSJG_SAVE_INFOR_URL_ID:		//提交返回
					// arg1 of 1 marks a successful save. The submit button is then hidden and
					// message 886 is sent to the activity's rightFragmentHandle; on any other
					// value msg.obj is shown as the error text.
					if (msg.arg1 == 1) {
						showToast("数据提交成功");
						continueButton.setVisibility(View.GONE);
						Message mss = new Message();
						mss.what = 886;
						((CreditLoanActivity) mActivity).rightFragmentHandle.sendMessage(mss);
					} else {
						showToast(msg.obj.toString());
					}
					break;
				default:
					break;
		}
			super.handleMsg(msg);
		}
		
		/**
		 * Copies the queried record into the form, only when "param" is "1". Each conclusion code
		 * "1" is shown as "通过" and any other value as "不通过", so a missing key also shows "不通过".
		 */
		private void setValue() {
			Map<String, Object> map = preliminaryResultsLogic.mapParam;
			if (map == null || map.isEmpty()) {
				return;
			} else {
				Object param = map.get("param");
				if("1".equals(param)){
					pre_sprwhsjshjl.setText("1".equals(map.get("SQR_WHSJSHJL"))?"通过":"不通过");
					pre_pewhsjshjl.setText("1".equals(map.get("PO_WHSJSHJL"))?"通过":"不通过");
					pre_sprwhbadyjcs.setText(map.get("SQR_BLYYCS").toString());
					pre_pewhbadyjcs.setText(map.get("PO_BLYYCS").toString());
					pre_sprzxjl.setText("1".equals(map.get("SQR_ZX_SJSHJL"))?"通过":"不通过");
					pre_pezxjl.setText("1".equals(map.get("PO_ZX_SJSHJL"))?"通过":"不通过");
					pre_sqrzxyqyycs.setText(map.get("SQR_ZX_YQYYCS").toString());
					pre_pezxyqyycs.setText(map.get("PO_ZX_YQYYCS").toString());
					pre_csjg.setText("1".equals(map.get("SQ_CSJL"))?"通过":"不通过");
					pre_cswtgyycs.setText(map.get("SQ_CSWTFYY").toString());
					pre_rgsm.setText(map.get("SQ_RGZR_SM").toString());
					String jgm = map.get("SQ_SXZX_JGM").toString();
					// An empty institution code leaves the label showing its placeholder; any
					// other code is turned into a display name through jgMap_look.
					if (jgm.equals("")) {
						
					} else {
						pre_selectjg.setText(preliminaryResultsLogic.jgMap_look.get(jgm));
					}
					tv_value6List = preliminaryResultsLogic.jgList;
					statesetupViews6();
					Object sq_slzt = map.get("SQ_SLZT");
					// Any SQ_SLZT other than "1" hides the submit button, so a record in another
					// state can be viewed but not resubmitted.
					if (!"1".equals(sq_slzt)) {
						continueButton.setVisibility(View.GONE);
					}
					Object sq_cswtgyy = map.get("SQ_CSJL");
					// A queried SQ_CSJL of "1" hides the manual-admission section rg and clears
					// flag, so saveInfo stops requiring the explanation and an institution.
					if("1".equals(sq_cswtgyy)){
						flag = false;
						rg.setVisibility(View.GONE);
					}
					setEnabled();
				}				
			}
		}
		
		/**
		 * Runs after the query reply and, in "look" mode, also locks the explanation field and the
		 * institution label.
		 */
		private void setEnabled(){
			String message = ((CreditLoanActivity)mActivity).message;
			if (message.equals("look")) {
				pre_rgsm.setEnabled(false);
				pre_selectjg.setEnabled(false);
			}
		}
		
		@Override
		public void onResume() {
			super.onResume();
		}
}
