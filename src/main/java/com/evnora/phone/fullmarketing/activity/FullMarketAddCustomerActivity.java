/*
 * Collects a customer's ID number, name, address, two phone numbers, type and role, either for a
 * new customer or to edit one passed in the intent, and returns the filled FullMarketCustomerModel
 * to the caller through setResult. The FROM_FLG extra chooses the mode and with it the result
 * code: 1 for add, 2 for edit. Two spinner popups pick the type and the role, and the role choices
 * are rebuilt from CommonVarStorage whenever the type changes. Querying by ID number opens
 * FullMarketSelectPersonInfoActivity with the first match, and the record picked there fills the
 * form.
 */
package com.evnora.phone.fullmarketing.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.fullmarketing.logic.FullmarketCustomeraddLogic;
import com.evnora.phone.fullmarketing.model.FullMarketCustomerModel;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.common.CommonVarStorage;
import com.evnora.phone.myclients.model.FamilyInfoPhoneAddressModel;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加客户界面（全民营销添加客户Activity）、修改客户界面（客户信息Activity）
 * 
 *
 */
@SuppressLint("ValidFragment")
public class FullMarketAddCustomerActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Obtained in initData(); query(), handleMsg and myHandler all read it when sending requests
	 * or reading results.
	 */
	private FullmarketCustomeraddLogic fullmarketCustomerLogic;
	
	private RelativeLayout backBt;
	private TextView mainText;
	
	private EditText zjh,name,address,phone1,phone2;

	private Button queryButton,submitButton;

	private TextView role,customertype;

	private List<String> list1 = new ArrayList<String>();
	private List<String> list2 = new ArrayList<String>();
	
	private TextView text1,text2;         //所属网点编号、名称
	
	private LinearLayout fragmentroot;		//fragment 根布局
	
	private int commit_flg = 0; //0-->添加，1-->修改

	private SpinerPopWindow mSpinerPopWindow1;
	private SpinerPopWindow mSpinerPopWindow2;
	/**
	 * Request code for FullMarketSelectPersonInfoActivity; onActivityResult only reacts to answers
	 * carrying it.
	 */
	private static final int requestNum = 1218;
	
	/**
	 * 进度框消失时
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			fullmarketCustomerLogic.stopRequest();
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullmarket_customerrl_add);
		ExitAppUtils.getInstance().addActivity(this);
		// Views must be bound before the spinners read customertype and role; initIntent may then
		// overwrite them with the edited customer's values.
		initView();
		setupViews1();
		setupViews2();
		initIntent();
		initData();
		changePicImage();
	}

	/**
	 * 初始化控件
	 */
	private void initView(){
		text1 = (TextView) findViewById(R.id.text1);
		text2 = (TextView) findViewById(R.id.text2);
		fragmentroot = (LinearLayout) this.findViewById(R.id.fragmentroot);
		backBt = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("添加客户");
		
		zjh = (EditText) findViewById(R.id.zjh);
		queryButton = (Button) findViewById(R.id.queryButton);
		name = (EditText) findViewById(R.id.name);
		address = (EditText) findViewById(R.id.address);
		phone1 = (EditText) findViewById(R.id.phone1);
		phone2 = (EditText) findViewById(R.id.phone2);
		customertype = (TextView) findViewById(R.id.customertype);
		role = (TextView) findViewById(R.id.role);
		submitButton = (Button) findViewById(R.id.submitButton);
		role.setOnClickListener(this);
		customertype.setOnClickListener(this);;
		backBt.setOnClickListener(this);
		queryButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	
	/**
	 * 初始化
	 */
	private void initIntent(){
		Intent intent = getIntent();
		//String来源, ADDCUSTOMER
		if(this.getIntent() != null){ 
			String flg = intent.getStringExtra("FROM_FLG");
			//添加客户
			if(flg.equals("ADDCUSTOMER")){
				commit_flg = 0;
				mainText.setText("添加客户");
			} else if(flg.equals("UPDATECUSTOMER")){		//修改客户
				mainText.setText("修改客户");
				commit_flg = 1;
				FullMarketCustomerModel model = new FullMarketCustomerModel();
				// The customer to edit arrives as a Serializable extra under UPDATECUSTOMERMODEL.
				// The ID field is then disabled so it cannot be changed.
				model = (FullMarketCustomerModel) intent.getSerializableExtra("UPDATECUSTOMERMODEL");
				zjh.setText(model.getCustomer_id());
				zjh.setEnabled(false);
				name.setText(model.getCustomer_name());
				address.setText(model.getAddress());
				phone1.setText(model.getPhone1());
				phone2.setText(model.getPhone2());
				//类型
				if(StringUtils.isEmpty(model.getCustomer_type())){
					// An empty stored type falls back to 家庭, which also selects the family role
					// list in setupViews2.
					customertype.setText("家庭");
				} else {
					customertype.setText(model.getCustomer_type());
				}
				// Rebuilds the role list for the restored type. This resets role to the list's
				// first entry, so the stored role has to be written after this call.
				setupViews2();
				//角色
				role.setText(model.getCustomer_role());
			} 
		}
	}
	
	/** 
	 * 初始化数据
	 */
	@Override
	public void initData() {
		if(FullmarketCustomeraddLogic.getInstance() != null){
			fullmarketCustomerLogic = FullmarketCustomeraddLogic.getInstance();
		}
	}
	/**
	 * 设置
	 */
	private void setupViews1(){
		// Type choices come from the customerType array resource, and the popup starts with index
		// 0 selected.
		String[] customer = getResources().getStringArray(R.array.customerType);
		for(int i=0;i<customer.length;i++){
			list1.add(customer[i]);
		}
		mSpinerPopWindow1 = new SpinerPopWindow(this);
		mSpinerPopWindow1.refreshData(list1, 0);
		mSpinerPopWindow1.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener(){
			@Override
			public void onItemClick(int pos){
				if (pos >= 0 && pos <= list1.size()){
					String value = list1.get(pos);
					customertype.setText(value);
					// Choosing a type rebuilds the role popup so the role choices match the new
					// type.
					setupViews2();
				}
			}
		});
	}
	
	
	/**
	 * 设置
	 */
	private void setupViews2(){
		//客户类型
		String types = customertype.getText()+"";
		
		// Only the exact text 家庭 picks the family role list; any other text, including an empty
		// one, picks the company list.
		if(types.equals("家庭")){
			list2 = CommonVarStorage.getInstance().getFamilyRoleTextList();
		} else {
			list2 = CommonVarStorage.getInstance().getCompanyRoleTextList();
		}
		
		if(!(list2.isEmpty()) &&  list2 != null){
			// Role is reset to the first entry of the chosen list.
			role.setText(list2.get(0)+"");
		}
		
		// A new popup replaces the previous one each time, so showSpinWindow2 always shows the
		// list for the current type.
		mSpinerPopWindow2 = new SpinerPopWindow(this);
		mSpinerPopWindow2.refreshData(list2, 0);
		mSpinerPopWindow2.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener(){
			@Override
			public void onItemClick(int pos){
				if (pos >= 0 && pos <= list2.size()){
					String value = list2.get(pos);
					role.setText(value);
				}
			}
		});
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.queryButton:
			query();
			break;
		case R.id.submitButton:
			submit();
			break;
		case R.id.backButton:
			this.finish();
			break;
		case R.id.role:
			showSpinWindow2();
			break;
		case R.id.customertype:
			showSpinWindow1();
			break;
		}
	}
	
	/**
	 * 显示下拉框
	 */
	private void showSpinWindow1(){
		Log.e("1", "showSpinWindow");
		// The popup is sized to the width of the view it drops below.
		mSpinerPopWindow1.setWidth(customertype.getWidth());
		mSpinerPopWindow1.showAsDropDown(customertype);
	}
	/**
	 * 显示下拉框
	 */
	private void showSpinWindow2(){
		Log.e("1", "showSpinWindow");
		mSpinerPopWindow2.setWidth(role.getWidth());
		mSpinerPopWindow2.showAsDropDown(role);
	}
	
	
	/**
	 * 根据家庭成员身份证号查询数据库，便于录入
	 */
	private void query(){
		// An empty ID number only shows a toast. Otherwise mHandler is registered so the answer
		// arrives in handleMsg as FULLMARKET_ADDCUSTOMER_QUERY.
		String huzhu_id=  zjh.getText().toString();
		if((huzhu_id != null) && !huzhu_id.equals("")){
			fullmarketCustomerLogic.setData(mHandler);
			fullmarketCustomerLogic.requestMyClientsFamilyInfoQueryById(CreditserviceApp.http, huzhu_id);
		} else {
			showToast("请填写成员身份证号");
		}
	}
	
	/**
	 * 提交信息
	 */
	@SuppressLint("NewApi")
	private void submit(){
		// Checks run in the order phone 1, address, ID number, name, and only the first failing
		// one is reported. For example, with phone 1 and name both blank, only the phone message
		// shows.
		String phoneString = phone1.getText()+"";
		String addressString = address.getText()+"";
		if(phoneString.equals("")){
			showToast("联系电话1不能为空");
		} else if(addressString.equals("")){
			showToast("户籍地址不能为空");
		} else {
			//户主id
			String huzhu_id=  zjh.getText().toString();
			if((huzhu_id != null) && !huzhu_id.equals("")){
				//户主名字
				String huzhu_name=  name.getText().toString();
				if((huzhu_name != null) && !huzhu_name.equals("")){
					String role1 = role.getText().toString();
					String type = customertype.getText().toString();
					String pAddress = address.getText().toString();
					String pPhone1 = phone1.getText().toString();
					String pPhone2 = phone2.getText().toString();

					FullMarketCustomerModel model = new FullMarketCustomerModel();
					//客户信息
					model.setCustomer_name(huzhu_name);
					model.setCustomer_id(huzhu_id);
					model.setCustomer_role(role1);
					model.setAddress(pAddress);
					model.setPhone1(pPhone1);
					model.setPhone2(pPhone2);
					model.setCustomer_type(type);
					// Outlet number and name come from text1 and text2, which onActivityResult
					// fills from the selected record; without a lookup they keep whatever they
					// already show.
					model.setPoid(text1.getText()+"");
					model.setPoname(text2.getText()+"");
					
					// The model is added to the intent that started this screen and returned with
					// result code 1 for add or 2 for edit, after which the screen closes.
					Intent intent = this.getIntent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("FULLMARKETCUSTOMERMODEL", model);
					intent.putExtras(bundle);
					
					if(commit_flg == 0) 	//添加
						this.setResult( 1 , intent);
					if(commit_flg == 1)//修改
						this.setResult(2, intent);
					this.finish();
				} else {
					showToast("请填写新增客户姓名");
				}
			} else
				showToast("请填写成员身份证号");
		}
	}
	
	/**
	 * 消息处理
	 */
	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case SuperMsgWhat.DATA_NULL:
			showToast("没有数据了！");
			break;
		case RequestId.FULLMARKET_ADDCUSTOMER_QUERY:	//根据身份证号查询成员信息
			// arg1 == 1 marks a found record. Only the first entry of communityList is forwarded
			// to the selection screen, whose answer is handled in onActivityResult.
			if(msg.arg1 == 1){
				FamilyInfoPhoneAddressModel phoneAddModel = fullmarketCustomerLogic.communityList.get(0);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("FULLMARKETPHONEADDRESS", phoneAddModel);
				intent.putExtras(bundle);
				intent.setClass(FullMarketAddCustomerActivity.this,
						FullMarketSelectPersonInfoActivity.class);
				startActivityForResult(intent, requestNum);
			}
			break;
		case RequestId.MYCLIENTS_FAMILYINFOADD:
			if(msg.arg1 == 1){
				// Either outcome is handled a second later by myHandler. Code 121628 shows success
				// and returns result 1 with extra flg = 1; MYCLIENTS_FAMILYINFOADD2 shows the
				// logic's msgString.
				myHandler.sendEmptyMessageDelayed(121628, 1000);
			}else {
				myHandler.sendEmptyMessageDelayed(RequestId.MYCLIENTS_FAMILYINFOADD2, 1000);
			}
			break;
		}
		super.handleMsg(msg);
	}
	
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 提交客户信息结束
			case 121628:
				showToast("操作成功!");
				Intent intent = new Intent();
				intent.putExtra("flg", "1");
				FullMarketAddCustomerActivity.this.setResult(1, intent);
				finish();
				break;
			case RequestId.MYCLIENTS_FAMILYINFOADD2:
				showToast(fullmarketCustomerLogic.msgString);
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only answers to requestNum with RESULT_OK fill the form; a cancelled selection leaves it
		// unchanged.
		if (requestCode == requestNum && resultCode == Activity.RESULT_OK) {
			Bundle bundle = new Bundle();
			FamilyInfoPhoneAddressModel selectinfo = (FamilyInfoPhoneAddressModel) data.getExtras().getSerializable("FULLMARKETSELECTINFO");
			name.setText(selectinfo.getName());
			zjh.setText(selectinfo.getId_card());
			address.setText(selectinfo.getAddress());
			phone1.setText(selectinfo.getPhone1());
			phone2.setText(selectinfo.getPhone2());
			text1.setText(selectinfo.getPoid()+"");
			text2.setText(selectinfo.getPoname()+"");
		} 
	}
	
	private void changePicImage() {
		// Passes each of the nine form controls to the inherited changePicImage_login.
		changePicImage_login(zjh);
		changePicImage_login(queryButton);
		changePicImage_login(name);
		changePicImage_login(address);
		changePicImage_login(phone1);
		changePicImage_login(phone2);
		changePicImage_login(customertype);
		changePicImage_login(role);
		changePicImage_login(submitButton);
	}
}
