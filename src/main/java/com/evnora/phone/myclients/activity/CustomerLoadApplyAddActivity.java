/*
 * Collects a new loan application: the customer's ID number, name, mobile number, amount and
 * purpose, plus a branch and a customer manager chosen from dropdowns. On creation it asks the
 * shared CustomerLoanApplyAddLogic for the branch list. When that list arrives, handleMsg builds
 * the branch popup, and picking a branch requests that branch's managers, whose arrival builds the
 * second popup. Saving validates the fields in order, sends them as one JSON object, and on the
 * save-success message returns result code 1 and closes.
 */
package com.evnora.phone.myclients.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.logic.CustomerLoanApplyAddLogic;
import com.evnora.phone.myclients.model.KhjlModel;
import com.evnora.phone.myclients.model.OrgationModel;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;

import org.json.JSONObject;

/**
 * 贷款申请(iud)
 */
public class CustomerLoadApplyAddActivity extends BaseActivity{
	private RelativeLayout back;
	private TextView mainText;
	private EditText card_id,khxm,sjhm,loanje,loanApplyYT;
	private TextView xzzh,xzkhjl;
	/**
	 * The selected branch; null until a branch is picked, and the manager dropdown refuses to open
	 * while it is null.
	 */
	private OrgationModel orgationModel;
	/**
	 * The selected manager; reset to null whenever the branch changes, so a manager chosen for the
	 * previous branch is dropped.
	 */
	private KhjlModel khjlModel;
	private Button saveButton,fanhuiButton;
	private SpinerPopWindow mSpinerPopWindow,mSpinerPopWindow1;
	private CustomerLoanApplyAddLogic customerLogic;
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface arg0) {
			customerLogic.stopRequest();
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myclients_maintain_load_apply_iduc);
		//添加到堆栈里去管理
		ExitAppUtils.getInstance().addActivity(this);
		//初始化页面组件
		initView();
		//初始化逻辑处理
		initData();
		//监听事件
		initListenter();
		initValue();
	}
	@Override
	public void initData() {
		if(CustomerLoanApplyAddLogic.getInstance() != null){
			customerLogic = CustomerLoanApplyAddLogic.getInstance();
		}
	}
	
	private void initValue() {
		queryZh();//请求所有支行
	}

	private void initView() {
		back = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("贷款申请界面");
		card_id = (EditText) findViewById(R.id.card_id);
		khxm = (EditText) findViewById(R.id.khxm);
		sjhm = (EditText) findViewById(R.id.sjhm);
		loanje = (EditText) findViewById(R.id.loanje);
		loanApplyYT = (EditText) findViewById(R.id.loanApplyYT);
		xzzh = (TextView) findViewById(R.id.xzzh);
		xzkhjl = (TextView) findViewById(R.id.xzkhjl);
		saveButton = (Button) findViewById(R.id.saveButton);
		fanhuiButton = (Button) findViewById(R.id.fanhuiButton);
	}
	
	private void initListenter() {
		back.setOnClickListener(this);
		xzzh.setOnClickListener(this);
		xzkhjl.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		fanhuiButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.xzzh:
			showSpinWindow1();
			break;
		case R.id.xzkhjl:
			// The manager list is fetched by the branch's JGM, so managers can be chosen only
			// after a branch.
			if(orgationModel == null){
				showToast("请先选择支行");
			}else{
				showSpinWindow2();
			}
			break;
		case R.id.saveButton:
			// saveDkApply declares Exception because JSONObject.put can throw JSONException;
			// failures here are only printed.
			try {
				saveDkApply();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.fanhuiButton:
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * 显示支行数据框
	 */
	private void showSpinWindow1(){
		// The popup is created only once the branch list has arrived, so taps before then do
		// nothing.
		if(null != mSpinerPopWindow){
			Log.e("1", "showSpinWindow");
			mSpinerPopWindow.setWidth(xzzh.getWidth());
			mSpinerPopWindow.showAsDropDown(xzzh);
		}
	}
	/**
	 * 显示客户经理数据框
	 */
	private void showSpinWindow2(){
		if(null != mSpinerPopWindow1){
			Log.e("2", "showSpinWindow2");
			mSpinerPopWindow1.setWidth(xzkhjl.getWidth());
			mSpinerPopWindow1.showAsDropDown(xzkhjl);
		}
	}
	/**
	 * 保存申请信息
	 */
	private void saveDkApply() throws Exception {
		String card_id1 = card_id.getText().toString();
		String khxm1 = khxm.getText().toString();
		String sjhm1 = sjhm.getText().toString();
		String loanje1 = loanje.getText().toString();
		String loanApplyYT1 = loanApplyYT.getText().toString();
		// Missing selections become empty strings, which the isEmpty checks below turn into the
		// select-branch or select-manager prompts.
		String jgm = orgationModel == null ? "" : orgationModel.getJGM();
		String jgmc = orgationModel == null ? "" : orgationModel.getJGMC();
		String khjlxm = khjlModel == null ? "" : khjlModel.getXM();
		String khjlemp = khjlModel == null ? "" : khjlModel.getYGH();
		// Checks run in order, and the first failure shows its toast and sends nothing; e.g. a
		// 17-character ID number stops at this first check even if every other field is empty.
		if(StringUtils.isEmpty(card_id1) || card_id1.length() != 18){
			showToast("请输入18位证件号客户证件号！");
		}else if(StringUtils.isEmpty(khxm1)){
			showToast("请输入客户名称！");
		}else if(khxm1.length() > 6){
			showToast("客户名称字数过多，请不要超过6位！");
		}else if(StringUtils.isEmpty(sjhm1) || sjhm1.length() != 11){
			showToast("请输入11位的手机号码！");
		}else if(StringUtils.isEmpty(loanje1)){
			showToast("请输入客户贷款金额！");
		}else if(StringUtils.isEmpty(loanApplyYT1) || khxm1.length() > 6){
			showToast("请输入客户贷款用途！");
		}else if(loanApplyYT1.length() > 6){
			showToast("客户贷款用途字数过多，请不要超过6位！");
		}else if(StringUtils.isEmpty(jgm)){
			showToast("请选择支行！");
		}else if(StringUtils.isEmpty(khjlemp)){
			showToast("请选择客户经理！");
		}else{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("IDU", "I");//操作标志
			jsonObject.put("ID", "");//id
			jsonObject.put("SQ_SQSOURCE", "2");//申请来源
			jsonObject.put("SQ_CARD_ID", card_id1);//客户证件号
			jsonObject.put("SQ_XM", khxm1);//客户姓名
			jsonObject.put("SQ_TEL", sjhm1);//手机号码
			jsonObject.put("SQ_SQSXJE", loanje1);//申请授信金额
			jsonObject.put("SQ_YT", loanApplyYT1);//贷款用途
			jsonObject.put("SQ_SLJGM", jgm);//受理机构码
			jsonObject.put("SQ_SLJGMC", jgmc);//受理机构名称
			jsonObject.put("SQ_SLYGH", khjlemp);//受理员工号
			jsonObject.put("SQ_SLXM", khjlxm);//受理姓名
			customerLogic.saveLoanApply(CreditserviceApp.http, jsonObject);
		}
	}
	/**
	 * 加载支行下拉列表
	 */
    private void setupViews() {
    	// Built when the branch reply arrives, from the logic's list; choosing a branch stores it,
    	// clears the manager text and model, and requests that branch's managers by JGM.
    	mSpinerPopWindow = new SpinerPopWindow(this);
        mSpinerPopWindow.refreshData1(customerLogic.list, 0);
        mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener(){
			public void onItemClick(int pos) {
				int size = customerLogic.list.size();
				if (pos >= 0 && pos <= size) {
					OrgationModel value = customerLogic.list.get(pos);
					xzzh.setText(value.getJGMC());
					orgationModel = null;
					orgationModel = value;
					xzkhjl.setText("");
					khjlModel = null;
					queryKhjl(value.getJGM());
				}
			}
        });
    }
    /**
     * 加载客户经理
     */
    private void setupViews1() {
    	// Rebuilt from listJl each time a manager reply arrives, replacing the previous branch's
    	// popup.
    	mSpinerPopWindow1 = new SpinerPopWindow(this);
        mSpinerPopWindow1.refreshData1(customerLogic.listJl, 0);
        mSpinerPopWindow1.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener(){
			public void onItemClick(int pos) {
				int size = customerLogic.listJl.size();
				if (pos >= 0 && pos <= size) {
					KhjlModel value = customerLogic.listJl.get(pos);
					xzkhjl.setText(value.getXM());
					khjlModel = null;
					khjlModel = value;
				}
			}
        });
    }
    
    /**
     * 查询某个支行下的客户经理
     */
	protected void queryKhjl(String jgm) {
		// Each request first hands mHandler to the logic object, and handleMsg reacts to the reply
		// by its RequestId code.
		customerLogic.setData(mHandler);
		try {
			customerLogic.requestQueryKhjlByZHCole(CreditserviceApp.http,jgm);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 查询支行
	 */
	private void queryZh(){
		customerLogic.setData(mHandler);
		try {
			customerLogic.requestQueryZh(CreditserviceApp.http);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case SuperMsgWhat.DATA_NULL:
			showToast("没有数据");
			break;
		case RequestId.COMMON_FAIL:
			showToast("保存失败");
			break;
		case RequestId.MYKH_LOAD_APPLY_QUERY_ZH://加载支行数据框
			setupViews();
			break;
		case RequestId.MYKH_LOAD_APPLY_QUERY_JL://加载经理数据框
			setupViews1();
			break;
		// Returns result code 1 to the caller before closing.
		case RequestId.MYKH_LOAD_APPLY_SAVE:
			showToast("保存成功");
			setResult(1);
			finish();
			break;
		default:
			break;
		}
		super.handleMsg(msg);
	}
}
