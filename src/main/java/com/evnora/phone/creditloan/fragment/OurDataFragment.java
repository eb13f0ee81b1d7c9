/*
 * Shows a credit-loan applicant's relationship data with the bank, and lets the user pick a
 * business-cooperation relationship and enter an explanation of bad records before saving them.
 * onCreateView binds the views, hands the fragment's handler to the OurDataLogic singleton and
 * builds three drop-down pop-ups from string arrays; query() then sends the application's
 * SQB_ZB_ID through that logic object. Replies reach handleMsg: a query reply fills the form from
 * ourDataLogic.mapParam, and a save reply shows a toast and sends what 105 to the activity's
 * rightFragmentHandle. saveInfo reads ID and VERSION from that same mapParam, so a save depends on
 * a query having filled it first.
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
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.activity.CreditLoanActivity;
import com.evnora.phone.creditloan.fragment.logic.OurDataLogic;
import com.evnora.phone.creditloan.model.CreditLoanModel;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.fragment.SuperFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class OurDataFragment extends SuperFragment {
	/**
	 * Set in onAttach and cast to CreditLoanActivity for its message and rightFragmentHandle, so
	 * this fragment must be attached to that activity.
	 */
	private Activity mActivity;
	/**
	 * Read-only fields filled by setValue1 from mapParam keys; each _po field shows the value of
	 * the matching key ending in _PO.
	 */
	private TextView data_ysxje, data_yxje, data_dkjl, data_badjl,
			data_bnbaddk, data_outbadjl, data_dbbad, data_ckye, data_ckavgye,
			data_sjyh, data_wsyh, data_pos, data_hxt, data_yjsf, data_sqjjnj,
			data_sqwjfl, data_outdb, data_f, data_s, data_t, data_four,
			data_five, data_sixe, data_lastyxrq, data_lastdkbxjqrq,
			data_befsxsqrq, data_fyss, data_kk, data_ddrjsr, data_xdfxyj,
			data_whsjshjl, data_xtshjl, data_scwcgyy, data_ywhgx,data_ysxje_po,
			data_badjl_po,data_bnbaddk_po,data_outbadjl_po,data_dbbad_po,data_ckye_po,data_ckavgye_po;
	/**
	 * The only free-text input; its text is sent as BLYYCS, and saveInfo refuses to save while it
	 * is empty.
	 */
	private EditText data_whbadyycs;
 
	/**
	 * Its visibility also serves as the read-only flag that setEnabled checks.
	 */
	private Button continueButton;

	/**
	 * Each list backs one pop-up; lists 1 and 2 are both filled from the array sxtgSelect.
	 */
	private List<String> tv_value1List;
	private List<String> tv_value2List;
	private List<String> tv_value3List;
	private SpinerPopWindow mSpinerPopWindow1;
	private SpinerPopWindow mSpinerPopWindow2;
	private SpinerPopWindow mSpinerPopWindow3; 

	/**
	 * Request body, rebuilt for every query or save request.
	 */
	private JSONObject jsonObject;

	/**
	 * Every pop-up drops down under this view (R.id.re), whichever field was tapped.
	 */
	private TextView view;

	public OurDataFragment() {

	}
	
	/**
	 * Passed to showProcessDialog; dismissing the dialog triggers no action.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	};

	@Override
	public void onAttach(Activity activity) {
		mActivity = activity;
		super.onAttach(activity);
	}
 
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.credit04, container, false);
		continueButton = (Button) rootView.findViewById(R.id.continueButton);
		// In "look" mode the continue button is hidden, which later makes setEnabled lock the
		// choice fields and the text input.
		if(((CreditLoanActivity) mActivity).message.equals("look")){ 
			continueButton.setVisibility(View.GONE);
		};
		// initView must run first because the listener and pop-up setup use the bound views;
		// initValue also needs mActivity from onAttach.
		initView(rootView);
		initData();
		initListenter();
		initValue();
		return rootView;
	}
 
	private void initView(View rootView) {
		data_ysxje = (TextView) rootView.findViewById(R.id.data_ysxje);
		data_yxje = (TextView) rootView.findViewById(R.id.data_yxje);
		data_dkjl = (TextView) rootView.findViewById(R.id.data_dkjl);
		data_badjl = (TextView) rootView.findViewById(R.id.data_badjl);
		data_bnbaddk = (TextView) rootView.findViewById(R.id.data_bnbaddk);
		data_outbadjl = (TextView) rootView.findViewById(R.id.data_outbadjl);
		data_dbbad = (TextView) rootView.findViewById(R.id.data_dbbad);
		data_ckye = (TextView) rootView.findViewById(R.id.data_ckye);
		data_ckavgye = (TextView) rootView.findViewById(R.id.data_ckavgye);
		data_sjyh = (TextView) rootView.findViewById(R.id.data_sjyh);
		data_wsyh = (TextView) rootView.findViewById(R.id.data_wsyh);
		data_pos = (TextView) rootView.findViewById(R.id.data_pos);
		data_hxt = (TextView) rootView.findViewById(R.id.data_hxt);
		data_yjsf = (TextView) rootView.findViewById(R.id.data_yjsf);
		data_sqjjnj = (TextView) rootView.findViewById(R.id.data_sqjjnj);
		data_sqwjfl = (TextView) rootView.findViewById(R.id.data_sqwjfl);
		data_outdb = (TextView) rootView.findViewById(R.id.data_outdb);
		data_f = (TextView) rootView.findViewById(R.id.data_f);
		data_s = (TextView) rootView.findViewById(R.id.data_s);
		data_t = (TextView) rootView.findViewById(R.id.data_t);
		data_four = (TextView) rootView.findViewById(R.id.data_four);
		data_five = (TextView) rootView.findViewById(R.id.data_five);
		data_sixe = (TextView) rootView.findViewById(R.id.data_sixe);
		data_lastyxrq = (TextView) rootView.findViewById(R.id.data_lastyxrq);
		data_lastdkbxjqrq = (TextView) rootView
				.findViewById(R.id.data_lastdkbxjqrq);
		data_befsxsqrq = (TextView) rootView.findViewById(R.id.data_befsxsqrq);
		data_fyss = (TextView) rootView.findViewById(R.id.data_fyss);
		data_kk = (TextView) rootView.findViewById(R.id.data_kk);
		data_ddrjsr = (TextView) rootView.findViewById(R.id.data_ddrjsr);
		data_xdfxyj = (TextView) rootView.findViewById(R.id.data_xdfxyj);
		data_whsjshjl = (TextView) rootView.findViewById(R.id.data_whsjshjl);
		data_xtshjl = (TextView) rootView.findViewById(R.id.data_xtshjl);
		data_scwcgyy = (TextView) rootView.findViewById(R.id.data_scwcgyy);
		data_ywhgx = (TextView) rootView.findViewById(R.id.data_ywhgx);
		data_whbadyycs = (EditText) rootView.findViewById(R.id.data_whbadyycs);
		
		data_ysxje_po = (TextView) rootView.findViewById(R.id.data_ysxje_po);
		data_badjl_po = (TextView) rootView.findViewById(R.id.data_badjl_po);
		data_bnbaddk_po = (TextView) rootView.findViewById(R.id.data_bnbaddk_po);
		data_outbadjl_po = (TextView) rootView.findViewById(R.id.data_outbadjl_po);
		data_dbbad_po = (TextView) rootView.findViewById(R.id.data_dbbad_po);
		data_ckye_po = (TextView) rootView.findViewById(R.id.data_ckye_po);
		data_ckavgye_po = (TextView) rootView.findViewById(R.id.data_ckavgye_po);
		
		view = (TextView) rootView.findViewById(R.id.re);
	}

	private void initData() {
		// When no singleton exists, ourDataLogic stays null and no handler is registered.
		if (OurDataLogic.getInstance() == null) {
		} else {
			ourDataLogic = OurDataLogic.getInstance();
			// Gives the logic object the handler inherited from SuperFragment so it has somewhere
			// to report results.
			ourDataLogic.setData(fHandler);
		}

	}

	private void initListenter() {
		// Only the relationship field and the continue button are registered here; both route
		// through onClick below.
		data_ywhgx.setOnClickListener(this);
		continueButton.setOnClickListener(this);

	}

	private void initValue() {
		tv_value1List = new ArrayList<String>();
		tv_value2List = new ArrayList<String>();
		tv_value3List = new ArrayList<String>();
		statesetupViews1();
		statesetupViews2();
		statesetupViews3();
	}

	public OurDataLogic ourDataLogic;

	/**
	 * Does nothing when CreditLoanActivity.creditLoanModel is null; otherwise shows the progress
	 * dialog and requests the record for SQB_ZB_ID with IDU "U".
	 */
	public void query() {
		try {
			CreditLoanModel model = CreditLoanActivity.creditLoanModel;
			if (model == null) {

			} else {
				showProcessDialog(dismiss);
				jsonObject = null;
				jsonObject = new JSONObject();
				jsonObject.put("SQB_ZB_ID", model.getSQB_ZB_ID());
				jsonObject.put("IDU", "U");
				ourDataLogic.queryInfo(CreditserviceApp.http, jsonObject);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置"授信结果"信息
	 */
	private void statesetupViews1() {
		// Copies the array into tv_value1List and builds a pop-up over it; a chosen item's text is
		// written into data_whsjshjl.
		String[] arrStr = getResources().getStringArray(R.array.sxtgSelect);
		for (int i = 0; i < arrStr.length; i++) {
			tv_value1List.add(arrStr[i]);
		}
		mSpinerPopWindow1 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow1.refreshData(tv_value1List, 0);
		mSpinerPopWindow1.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {

			public void onItemClick(int pos) {

					int size = tv_value1List.size();
					if (pos >= 0 && pos <= size) {
						String value = tv_value1List.get(pos);
						data_whsjshjl.setText(value);
					}
				
			}
		});

	}

	/**
	 * 设置"授信结果"信息
	 */
	private void statesetupViews2() {
		// Same setup as statesetupViews1 from the same array, but a choice is written into
		// data_xtshjl.
		String[] arrStr = getResources().getStringArray(R.array.sxtgSelect);
		for (int i = 0; i < arrStr.length; i++) {
			tv_value2List.add(arrStr[i]);
		}
		mSpinerPopWindow2 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow2.refreshData(tv_value2List, 0);
		mSpinerPopWindow2.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {

			public void onItemClick(int pos) {

				
				int size = tv_value2List.size();
				if (pos >= 0 && pos <= size) {
					String value = tv_value2List.get(pos);
					data_xtshjl.setText(value);
				}
			}
		});

	}

	/**
	 * 设置"业务合作关系"信息
	 */
	private void statesetupViews3() {
		// These labels must match the three literals in saveInfo exactly, otherwise the chosen
		// relationship is sent without a YWHHZGX code.
		String[] arrStr = getResources().getStringArray(R.array.sxYwhGX);
		for (int i = 0; i < arrStr.length; i++) {
			tv_value3List.add(arrStr[i]);
		}
		mSpinerPopWindow3 = new SpinerPopWindow(mActivity);
		mSpinerPopWindow3.refreshData(tv_value3List, 0);
		mSpinerPopWindow3.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {

			public void onItemClick(int pos) {

				int size = tv_value3List.size();
				if (pos >= 0 && pos <= size) {
					String value =  tv_value3List.get(pos);
					data_ywhgx.setText(value);
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id; the three choice fields open their pop-up and the continue button
		// starts saveInfo.
		switch (v.getId()) {
		case R.id.data_whsjshjl:

			showSpinWindow(mSpinerPopWindow1, data_whsjshjl);

			break;
		case R.id.data_xtshjl:

			showSpinWindow(mSpinerPopWindow2, data_xtshjl);

			break;
		case R.id.data_ywhgx:

			showSpinWindow(mSpinerPopWindow3, data_ywhgx);
			break;
		case R.id.continueButton:
			saveInfo();
			break;
		}
	}

	private void saveInfo() {

		// The displayed label is read back and turned into a code below, so the field's text is
		// the only record of the choice.
		String YWHHZGX = data_ywhgx.getText().toString();// 业务合作关系
		String BLYYCS = data_whbadyycs.getText().toString();// 我行不良原因陈述

		// The placeholder "请选择" counts as no choice, so the user must pick one of the pop-up
		// labels first.
		if (StringUtils.isEmpty(YWHHZGX)
				|| "请选择".equals(YWHHZGX)) {
			showToast("请选择与我行关系");
		} else if (StringUtils.isEmpty(BLYYCS)) {
			showToast("我行不良原因陈述不能为空！");
		} else {
			jsonObject = new JSONObject();
			// ID and VERSION come from the last query reply; if mapParam is null the save is
			// silently skipped.
			Map<String, Object> map = ourDataLogic.mapParam;
			if (map == null) {

			} else {
				try {
					jsonObject.put("ID", map.get("ID"));

					// Label to code: for example "未合作" is sent as "3"; any label other than the
					// three listed leaves YWHHZGX out of the request.
					if ("开展的合作业务多，贡献大".equals(YWHHZGX)) {
						jsonObject.put("YWHHZGX", "1");
					} else if ("合作关系一般，贡献一般".equals(YWHHZGX)) {
						jsonObject.put("YWHHZGX", "2");
					} else if ("未合作".equals(YWHHZGX)) {
						jsonObject.put("YWHHZGX", "3");
					}

					jsonObject.put("BLYYCS", BLYYCS);
					jsonObject.put("VERSION", map.get("VERSION"));
					jsonObject.put("IDU", "U");

					showProcessDialog(dismiss);
					ourDataLogic.saveInfo(CreditserviceApp.http, jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Cleared after the request is handed off, and also after a JSONException.
				jsonObject = null;
			}
		}
	}

	/**
	 * The pop-up takes the tapped field's width but is always positioned under the anchor view.
	 */
	private void showSpinWindow(SpinerPopWindow mshp, View v) {
		Log.e("1", "showSpinWindow");
		mshp.setWidth(v.getWidth());
		mshp.showAsDropDown(view);
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		// The query reply fills every field from mapParam.
		case RequestId.SX_MYDATA_QUERY_URL_ID:
			setValue1();
			break;
		case RequestId.SXMYDATA_SAVE_URL_ID:
			showToast("保存成功");
			// After a successful save, what 105 is posted to the activity's right-hand handler.
			Message msg1 =new Message();
			msg1.what = 105;
			((CreditLoanActivity) mActivity).rightFragmentHandle.sendMessage(msg1);
			break;
		}
		// Runs after this fragment's own handling of the message.
		super.handleMsg(msg);
	}

	/**
	 * Fills fields only when mapParam's "param" equals "1"; each key is read with toString, so
	 * every listed key must be present and non-null.
	 */
	private void setValue1() {
		Map<String, Object> map = ourDataLogic.mapParam;
		if (map == null) {

		} else {
			Object param = map.get("param");
			if ("1".equals(param)) {
				data_ysxje.setText(map.get("YSXJE").toString());
				data_ysxje_po.setText(map.get("YSXJE_PO").toString());
				data_yxje.setText(map.get("YSYE").toString());
				data_dkjl.setText(map.get("DKCS").toString());
				data_badjl.setText(map.get("BLCS").toString());
				data_badjl_po.setText(map.get("BLCS_PO").toString());
				data_bnbaddk.setText(map.get("BNBLDK").toString());
				data_bnbaddk_po.setText(map.get("BNBLDK_PO").toString());
				
				data_outbadjl.setText(map.get("BWBLDK").toString());
				data_outbadjl_po.setText(map.get("BWBLDK_PO").toString());
				data_dbbad.setText(map.get("DBBL").toString());
				data_dbbad_po.setText(map.get("DBBL_PO").toString());
				data_ckye.setText(map.get("CKSJYE").toString());
				data_ckye_po.setText(map.get("CKSJYE_PO").toString());
				data_ckavgye.setText(map.get("CKRJYE").toString());
				data_ckavgye_po.setText(map.get("CKRJYE_PO").toString());
				data_sjyh.setText(map.get("SJYH").toString());
				data_wsyh.setText(map.get("WSYH").toString());
				data_pos.setText(map.get("POS").toString());
				data_hxt.setText(map.get("HXT").toString());
				data_yjsf.setText(map.get("YJSF").toString());
				data_sqjjnj.setText(map.get("SQNJJJ").toString());
				data_sqwjfl.setText(map.get("SQWJFL").toString());
				data_outdb.setText(map.get("DWDB").toString());
				data_f.setText(map.get("JYXYQMX1").toString());
				data_s.setText(map.get("JYXYQMX2").toString());
				data_t.setText(map.get("JYXYQMX3").toString());
				data_four.setText(map.get("JYXYQMX4").toString());
				data_five.setText(map.get("JYXYQMX5").toString());
				data_sixe.setText(map.get("JYXYQMX6").toString());
				data_lastyxrq.setText(map.get("MBYXRQ").toString());
				data_lastdkbxjqrq.setText(map.get("MBDKBXJQRQ").toString());
				data_befsxsqrq.setText(map.get("SCSXSQSJ").toString());
				data_fyss.setText(map.get("FYSS").toString());
				data_kk.setText(map.get("FYSS_PO").toString());
				data_ddrjsr.setText(map.get("DDRJSR").toString());
				data_xdfxyj.setText(map.get("XDFXYJ").toString());
				// An empty code or "1" shows "通过", any other code shows "不通过"; for example "0"
				// gives "不通过".
				String WHSJSHJL = map.get("WHSJSHJL").toString();
				if(StringUtils.isEmpty(WHSJSHJL)){
					data_whsjshjl.setText("通过");
				}else{
					if("1".equals(WHSJSHJL)){
						data_whsjshjl.setText("通过");
					}else{
						data_whsjshjl.setText("不通过");
					}
				}
				// Same rule as above for XTSHJL.
				String XTSHJL = map.get("XTSHJL").toString();
				if(StringUtils.isEmpty(XTSHJL)){
					data_xtshjl.setText("通过");
				}else{
					if("1".equals(XTSHJL)){
						data_xtshjl.setText("通过");
					}else{
						data_xtshjl.setText("不通过");
					}
				}
				
				data_scwcgyy.setText(map.get("SCSXWCGYY").toString());
				// Reverse of the mapping in saveInfo: empty shows the placeholder, "1" to "3" show
				// their labels, and any other code leaves the field's current text.
				String YWHHZGX = map.get("YWHHZGX").toString();
				if(StringUtils.isEmpty(YWHHZGX)){
					data_ywhgx.setText("请选择");
				}else if("1".equals(YWHHZGX)){
					data_ywhgx.setText("开展的合作业务多，贡献大");
				}else if("2".equals(YWHHZGX)){
					data_ywhgx.setText("合作关系一般，贡献一般");
				}else if("3".equals(YWHHZGX)){
					data_ywhgx.setText("未合作");
				}
				data_whbadyycs.setText(map.get("BLYYCS").toString());

			}
		}
		// Runs even when mapParam is null or "param" is not "1", so look mode is locked after
		// every query reply.
		setEnabled();
	}
	/**进入详情时不可编辑**/
	private void setEnabled(){
		// A hidden continue button means look mode; the choice fields stop taking clicks and the
		// text input can no longer be focused.
		int vi =continueButton.getVisibility();
		if(vi != View.VISIBLE){
			data_whsjshjl.setEnabled(false);
			data_xtshjl.setEnabled(false);
			data_ywhgx.setEnabled(false);
			data_whbadyycs.setFocusable(false);
			data_whbadyycs.setClickable(false);
		}
	}
}
