/*
 * Shows one member's details, passed in through the launching Intent under the "PHONEADDRESS" key,
 * and lets the user pick one address and two phone numbers from drop-down popups before returning
 * the choice to the caller. onCreate runs initView, then initValue, then the three setupViews
 * methods. The setup methods read list2 and list3, so they must run after initValue replaces those
 * lists with the model's address and phone lists. The phone1 and phone2 popups share list3, while
 * the address popup uses list2. Commit reads the displayed texts back into a new model and returns
 * it as the activity result under "SELECTINFO".
 */
package com.evnora.phone.myclients.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.model.FamilyInfoPhoneAddressModel;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class SelectPersonInfoActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout backBt;
	private TextView mainText;//主标题
	private TextView name;
	private TextView id;
	private TextView address;
	private TextView phone1;
	private TextView phone2;
	private TextView poname;
	private TextView poid;
	private Button commitButton;
	private LinearLayout fragmentroot;
	// 弹出的下拉选择框
	private SpinerPopWindow mSpinerPopWindow1;
	// 弹出的下拉选择框
		private SpinerPopWindow mSpinerPopWindow2;
		// 弹出的下拉选择框
		private SpinerPopWindow mSpinerPopWindow3;
	/**
	 * Address choices; starts empty and is replaced by the model's address list in initValue
	 * before setupViews2 reads it.
	 */
	private List<String> list2 = new ArrayList<String>();
	/**
	 * Phone choices shared by both phone popups; replaced by the model's phone list in initValue.
	 */
	private List<String> list3 = new ArrayList<String>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myclients_familyinfoadd_select_new);
		ExitAppUtils.getInstance().addActivity(this);
		this.initView();
		this.initValue();
		this.setupViews1();//电话1
		this.setupViews2();//地址
		this.setupViews3();//电话2
		changePicImage();
	}
	private void changePicImage() {
		changePicImage_login(commitButton);
	}
	/**
	* 初始化电话1下拉框
	*/
	private void setupViews1() {
		// Pre-fills the first phone, so committing without opening the popup still returns a
		// number; with an empty list the field keeps whatever text it already has.
		if(list3.size()>0){
			phone1.setText(list3.get(0)+"");
		}
		mSpinerPopWindow1 = new SpinerPopWindow(SelectPersonInfoActivity.this);
		mSpinerPopWindow1.refreshData(list3,0);
		mSpinerPopWindow1.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
		@Override
		public void onItemClick(int pos) {
		if (pos >= 0 && pos <= list3.size()) {
		// The popup position picks the matching entry of list3, and that text becomes the phone1
		// value that commit later reads.
		String value = list3.get(pos);
		phone1.setText(value);
		}
	}
});
	}
	/**
	 * 初始化UI
	 */
	private void initView(){
		backBt = (RelativeLayout)this.findViewById(R.id.backButton);
		mainText = (TextView)this.findViewById(R.id.mainText);
		mainText.setText("选择成员信息");
		name = (TextView)this.findViewById(R.id.name);
		id = (TextView)this.findViewById(R.id.id);
		address = (TextView)this.findViewById(R.id.address);
		phone1 = (TextView)this.findViewById(R.id.phone1);
		phone2 = (TextView)this.findViewById(R.id.phone2);
		poid = (TextView)this.findViewById(R.id.poid);
		poname = (TextView)this.findViewById(R.id.poname);
		commitButton = (Button)this.findViewById(R.id.commitButton);
		// Only these five views get click handling, and onClick dispatches on their ids.
		address.setOnClickListener(this);
		phone1.setOnClickListener(this);
		phone2.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		backBt.setOnClickListener(this);
	}
	
	/**
	 * 初始化页面值
	 */
	private void initValue(){
		if(this.getIntent()!=null){
			// Callers must put a FamilyInfoPhoneAddressModel under "PHONEADDRESS", since its
			// getters are called directly below.
			FamilyInfoPhoneAddressModel phoneAdd = (FamilyInfoPhoneAddressModel)this.getIntent().getSerializableExtra("PHONEADDRESS");
			name.setText(phoneAdd.getName());
			id.setText(phoneAdd.getId_card());
			poid.setText(phoneAdd.getPoid());
			poname.setText(phoneAdd.getPoname());
			// The identity fields are shown read-only; only the address and phone values can
			// change, through the popups.
			name.setEnabled(false);
			id.setEnabled(false);
			poid.setEnabled(false);
			poname.setEnabled(false);
			// These assignments replace the initial empty lists, which is why setupViews1 to
			// setupViews3 must run after this method.
			list2 = phoneAdd.getAddressList();
			list3 = phoneAdd.getPhoneList();
		}
	}
	/**
	* 初始化地址下拉框
	*/
	private void setupViews2() {
		if(list2.size()>0){
			// Pre-fills the first address, so an untouched field still commits a real address when
			// one exists.
			address.setText(list2.get(0)+"");
		}
		mSpinerPopWindow2 = new SpinerPopWindow(SelectPersonInfoActivity.this);
		mSpinerPopWindow2.refreshData(list2,0);
		mSpinerPopWindow2.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
		@Override
		public void onItemClick(int pos) {
		if (pos >= 0 && pos <= list2.size()) {
		String value = list2.get(pos);
		address.setText(value);
		}
	}
});
	}
	
	/**
	* 初始化电话2下拉框
	*/
	private void setupViews3() {
		if(list3.size()>0){
			phone2.setText(list3.get(0)+"");
		}
		mSpinerPopWindow3 = new SpinerPopWindow(SelectPersonInfoActivity.this);
		mSpinerPopWindow3.refreshData(list3,0);
		mSpinerPopWindow3.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
		@Override
		public void onItemClick(int pos) {
		if (pos >= 0 && pos <= list3.size()) {
		String value = list3.get(pos);
		phone2.setText(value);
		}
	}
});
	}
	@Override
	public void onClick(View v) {
		// Popup numbering does not follow field order: phone1 opens popup 1, address opens popup 2
		// and phone2 opens popup 3.
		switch(v.getId()){
		case R.id.backButton:this.finish();break;
		case R.id.phone1:this.showSpinWindow1();break;
		case R.id.phone2:this.showSpinWindow3();break;
		case R.id.address:this.showSpinWindow2();break;
		case R.id.commitButton:this.commit();break;
		}
	}
	//出现电话下拉列表
	private void showSpinWindow1(){

		Log.e("1", "showSpinWindow");
		// The width is matched to the anchor field each time the popup opens, so the list lines up
		// under the field once layout has sized it.
		mSpinerPopWindow1.setWidth(phone1.getWidth());
		mSpinerPopWindow1.showAsDropDown(phone1);
	}
	//出现地址下拉列表
	private void showSpinWindow2(){
		Log.e("1", "showSpinWindow");
		mSpinerPopWindow2.setWidth(address.getWidth());
		mSpinerPopWindow2.showAsDropDown(address);
	}
	//出现电话下拉列表
	private void showSpinWindow3(){
		Log.e("1", "showSpinWindow");
		mSpinerPopWindow3.setWidth(phone2.getWidth());
		mSpinerPopWindow3.showAsDropDown(phone2);
	}
	private void commit(){
		String pName = name.getText().toString();
		String pId = id.getText().toString();
		String pAddress = address.getText().toString();
		// The placeholder text shown before any address is chosen is returned as an empty address
		// rather than as a value.
		if(pAddress.equals("请选择"))
			pAddress = "";
		String pPhone1 = phone1.getText().toString();
		String pPhone2 = phone2.getText().toString();
		String poId = poid.getText().toString();
		String poName = poname.getText().toString();
		//封装用户选择的成员信息
		FamilyInfoPhoneAddressModel selectinfomodel = new FamilyInfoPhoneAddressModel();
		selectinfomodel.setName(pName);
		selectinfomodel.setId_card(pId);
		selectinfomodel.setPoid(poId);
		selectinfomodel.setPoname(poName);
		selectinfomodel.setPhone1(pPhone1);
		selectinfomodel.setPhone2(pPhone2);
		selectinfomodel.setAddress(pAddress);
		// The launching Intent is reused as the result, so its original "PHONEADDRESS" extra
		// travels back alongside "SELECTINFO".
		Intent intent = this.getIntent();
		//把返回数据存入Intent
		Bundle bundle = new Bundle();
		bundle.putSerializable("SELECTINFO", selectinfomodel);
		intent.putExtras(bundle);
		//设置返回数据
		this.setResult(RESULT_OK, intent);
		//关闭Activity
		this.finish();
	}
}
