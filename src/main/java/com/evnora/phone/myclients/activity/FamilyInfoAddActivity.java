/*
 * Collects one household-register member's details in three modes, chosen by the launching
 * intent's FROM_FLG extra: a new household with the role fixed, a new member of an existing
 * household, or an edit of an existing member whose fields are prefilled. The picker fields show
 * text chosen from six drop-down popups, and submit converts most of those texts back to stored
 * codes through CommonVarStorage before passing a FamilyInfoModel to the shared
 * FamilyinfoaddLogic. handleMsg reacts to replies keyed by request id. A lookup by ID card opens
 * SelectPersonInfoActivity, and the person picked there refills the form. A save reply is delayed
 * one second on myHandler, which then either finishes with result code 1 or shows the logic's
 * message.
 */
package com.evnora.phone.myclients.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.myclients.common.CommonVarStorage;
import com.evnora.phone.myclients.logic.FamilyinfoaddLogic;
import com.evnora.phone.myclients.model.FamilyInfoModel;
import com.evnora.phone.myclients.model.FamilyInfoPhoneAddressModel;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.zendavel.sdk.baseapi.SuperMsgWhat;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 户籍成员添加
 */
@SuppressLint("ValidFragment")
public class FamilyInfoAddActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * The root layout anchors the birthday popup and is passed, with both buttons, to
	 * changePicImage_login.
	 */
	private RelativeLayout backBt;
	private TextView mainText;
	private LinearLayout fragmentroot;

	/**
	 * submit reads these as typed; huzhuId is also the key for query and is locked in edit mode.
	 */
	private EditText huzhuName;
	private EditText huzhuId;
	private EditText address;
	private EditText remarks;
	private EditText phone1;
	private EditText phone2;
	private EditText job;
	private EditText hobbies;
	private EditText oldHouseNum;// 老宅户号
	private EditText oper_id;// 初审经办人代码
	private EditText oper_name;// 初审经办人
	private EditText poid;// 配偶编号
	private EditText poname;// 配偶姓名

	/**
	 * These act as picker targets: tapping one opens its popup, and submit reads the shown text,
	 * mapping most of them to codes.
	 */
	private TextView education;// 学历
	private TextView birthday;// 生日
	private TextView health;// 健康状况
	private TextView marriage;// 婚姻状况
	private TextView role;// 角色
	private TextView sex;// 性别
	private TextView isMyCustomer;// 是否为尾号客户

	private Button queryButton;// 查询按钮
	private Button submitButton;// 提交按钮
	private SelectBirthday birth;

	/**
	 * Option texts backing the six popups; the index a popup reports is looked up in the matching
	 * list, so each list must stay the one its popup was built with.
	 */
	private List<String> list1 = new ArrayList<String>();// 保存数据
	private List<String> list2 = new ArrayList<String>();// 保存数据
	private List<String> list3 = new ArrayList<String>();// 保存数据
	private List<String> list4 = new ArrayList<String>();// 保存数据
	private List<String> list5 = new ArrayList<String>();// 保存数据
	private List<String> list6 = new ArrayList<String>();// 保存数据

	/**
	 * Popups 1 to 6 serve isMyCustomer, sex, role, health, education and marriage, in that order.
	 */
	private SpinerPopWindow mSpinerPopWindow1;
	private SpinerPopWindow mSpinerPopWindow2;
	private SpinerPopWindow mSpinerPopWindow3;
	private SpinerPopWindow mSpinerPopWindow4;
	private SpinerPopWindow mSpinerPopWindow5;
	private SpinerPopWindow mSpinerPopWindow6;

	/**
	 * Stays null until initData, which runs after all view setup; query and submit both depend on
	 * it.
	 */
	private FamilyinfoaddLogic familyinfoaddLogic;

	/**
	 * onActivityResult only accepts a result carrying this request code.
	 */
	private static final int requestNum = 0x4c0;// 手机通讯录 1216

	/**
	 * Left null in the new-household mode and passed as is to the save call.
	 */
	private String HJ_BH = null;// 户籍编号

	/**
	 * Stays 0 when FROM_FLG matches none of the three known values.
	 */
	private int familyinfoflg = 0;// 添加0 成员添加1 修改2
	/**
	 * id and version are set only in edit mode, so the add modes send 0 and null.
	 */
	private int id = 0;// 成员序列号
	private String version = null;// 成员版本号

	/**
	 * Replaced by the intent's model in edit mode and used only to prefill; submit builds a fresh
	 * model instead.
	 */
	private FamilyInfoModel familyInfoModel = new FamilyInfoModel();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initView must run before initIntent, because initIntent writes into the views and hides
		// queryButton.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myclients_familyinfoadd);
		ExitAppUtils.getInstance().addActivity(this);
		initView();
		initIntent();
		setupViews1();
		setupViews2();
		setupViews3();
		setupViews4();
		setupViews5();
		setupViews6();
		initData();
		changePicImage();
	}
	private void changePicImage() {
		// The root layout and both buttons are handed to the inherited changePicImage_login.
		changePicImage_login(fragmentroot);
		changePicImage_login(queryButton);
		changePicImage_login(submitButton);
	}
	/*
	 * 初始化视图
	 */
	private void initView() {
		fragmentroot = (LinearLayout) findViewById(R.id.fragmentroot);
		backBt = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		huzhuName = (EditText) findViewById(R.id.huzhuName);
		huzhuId = (EditText) findViewById(R.id.huzhuId);
		address = (EditText) findViewById(R.id.address);
		remarks = (EditText) findViewById(R.id.remarks);
		phone1 = (EditText) findViewById(R.id.phone1);
		phone2 = (EditText) findViewById(R.id.phone2);
		job = (EditText) findViewById(R.id.job);
		hobbies = (EditText) findViewById(R.id.hobbies);
		oldHouseNum = (EditText) findViewById(R.id.oldHouseNum);
		oper_id = (EditText) findViewById(R.id.oper_id);
		oper_name = (EditText) findViewById(R.id.oper_name);
		poid = (EditText) findViewById(R.id.poid);
		poname = (EditText) findViewById(R.id.poname);

		education = (TextView) findViewById(R.id.education);
		birthday = (TextView) findViewById(R.id.birthday);
		health = (TextView) findViewById(R.id.health);
		marriage = (TextView) findViewById(R.id.marriage);
		role = (TextView) findViewById(R.id.role);
		sex = (TextView) findViewById(R.id.sex);
		isMyCustomer = (TextView) findViewById(R.id.isMyCustomer);

		queryButton = (Button) findViewById(R.id.queryButton);
		submitButton = (Button) findViewById(R.id.submitButton);

		// Each picker TextView and all three buttons route to onClick, which dispatches by view
		// id.
		health.setOnClickListener(this);
		education.setOnClickListener(this);
		marriage.setOnClickListener(this);
		birthday.setOnClickListener(this);
		role.setOnClickListener(this);
		sex.setOnClickListener(this);
		isMyCustomer.setOnClickListener(this);

		backBt.setOnClickListener(this);
		queryButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	private void initIntent() {
		Intent intent = this.getIntent();
		// With ADDHJ, role is forced to the head-of-household text and disabled, so the role check
		// in submit always passes.
		if (this.getIntent() != null) {
			String flg = intent.getStringExtra("FROM_FLG");
			if (flg.equals("ADDHJ")) {// 添加户籍
				mainText.setText("新增户籍");
				role.setText("户主");
				role.setEnabled(false);
			} else if (flg.equals("ADDCY")) {// 添加户籍成员
				familyinfoflg = 1;
				mainText.setText("新增成员");
				// The household number arrives as a Serializable extra and is cast to String.
				HJ_BH = (String) intent.getSerializableExtra("HJ_BH");
			} else if (flg.equals("UPDATE")) {// 修改户籍
				mainText.setText("修改成员信息");
				familyinfoflg = 2;
				HJ_BH = (String) intent.getSerializableExtra("HJ_BH");
				familyInfoModel = (FamilyInfoModel) intent
						.getSerializableExtra("FAMILYINFOMODEL");
				// id and version are kept so the save call can target this member.
				id = familyInfoModel.getID();
				version = familyInfoModel.getVERSION();
				huzhuId.setText(familyInfoModel.getID_CARD());
				// The ID card and role are locked, and the lookup button is hidden further down,
				// so a lookup cannot overwrite the member being edited.
				huzhuId.setEnabled(false);// 编辑框不可编辑
				huzhuName.setText(familyInfoModel.getXM());
				role.setText(familyInfoModel.getJS());
				role.setEnabled(false);// 角色不可更改
				sex.setText(familyInfoModel.getSEX());
				education.setText(familyInfoModel.getXL());
				hobbies.setText(familyInfoModel.getAH());
				address.setText(familyInfoModel.getADDR());
				phone1.setText(familyInfoModel.getTEL1());
				phone2.setText(familyInfoModel.getTEL2());
				oldHouseNum.setText(familyInfoModel.getHJ_BH_OLD());
				birthday.setText(familyInfoModel.getNLSR());
				health.setText(familyInfoModel.getJKZK());
				job.setText(familyInfoModel.getJOB());
				// IS_WHKH "0" shows 否 and any other value shows 是; submit reverses this, sending
				// "1" only for 是.
				if (familyInfoModel.getIS_WHKH().equals("0")) {
					isMyCustomer.setText("否");
				} else {
					isMyCustomer.setText("是");
				}
				remarks.setText(familyInfoModel.getREMARK());
				marriage.setText(familyInfoModel.getHYZK());
				poid.setText(familyInfoModel.getPoid());
				poname.setText(familyInfoModel.getPoname());
				queryButton.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void initData() {
		// The field is assigned only when the singleton exists; otherwise it stays null.
		if (FamilyinfoaddLogic.getInstance() != null) {
			familyinfoaddLogic = FamilyinfoaddLogic.getInstance();
		}
	}

	private void setupViews1() {
		// The options are copied from the isornot string array, and index 0 is passed to
		// refreshData as the starting selection.
		String[] names = getResources().getStringArray(R.array.isornot);
		for (int i = 0; i < names.length; i++) {
			list1.add(names[i]);
		}
		mSpinerPopWindow1 = new SpinerPopWindow(this);
		mSpinerPopWindow1.refreshData(list1, 0);
		mSpinerPopWindow1.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					@Override
					public void onItemClick(int pos) {
						// A tapped option's text is written straight into isMyCustomer.
						if (pos >= 0 && pos <= list1.size()) {
							String value = list1.get(pos);
							isMyCustomer.setText(value);
						}
					}
				});
	}

	private void setupViews2() {

		// The chosen sex text is later submitted unchanged, unlike role, health, education and
		// marriage.
		String[] names = getResources().getStringArray(R.array.selectsex);
		for (int i = 0; i < names.length; i++) {
			list2.add(names[i]);
		}

		mSpinerPopWindow2 = new SpinerPopWindow(this);
		mSpinerPopWindow2.refreshData(list2, 0);
		mSpinerPopWindow2.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= list2.size()) {
					String value2 = list2.get(pos);
					sex.setText(value2);
				}
			}
		});
	}

	private void setupViews3() {

		// Role texts come from CommonVarStorage, and submit converts the chosen text back with
		// getFamilyRoleValueByText from the same store.
		list3 = CommonVarStorage.getInstance().getFamilyRoleTextList();

		mSpinerPopWindow3 = new SpinerPopWindow(this);
		mSpinerPopWindow3.refreshData(list3, 0);
		mSpinerPopWindow3.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= list3.size()) {
					String value3 = list3.get(pos);
					role.setText(value3);
				}
			}
		});
	}

	private void setupViews4() {

		// Health texts come from CommonVarStorage and are converted back through
		// getHealthStatusValueByText on submit.
		list4 = CommonVarStorage.getInstance().getHealthStatusTextList();

		mSpinerPopWindow4 = new SpinerPopWindow(this);
		mSpinerPopWindow4.refreshData(list4, 0);
		mSpinerPopWindow4.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= list4.size()) {
					String value4 = list4.get(pos);
					health.setText(value4);
				}
			}
		});
	}

	private void setupViews5() {
		// Education texts come from CommonVarStorage and are converted back through
		// getEducationValueByText on submit.
		list5 = CommonVarStorage.getInstance().getEducationTextList();


		mSpinerPopWindow5 = new SpinerPopWindow(this);
		mSpinerPopWindow5.refreshData(list5, 0);
		mSpinerPopWindow5.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= list5.size()) {
					String value5 = list5.get(pos);
					education.setText(value5);
				}
			}
		});
	}

	private void setupViews6() {
		// Marital-status texts come from CommonVarStorage and are converted back through
		// getMaritalStatusValueByText on submit.
		list6 = CommonVarStorage.getInstance().getMaritalStatusTextList();

		mSpinerPopWindow6 = new SpinerPopWindow(this);
		mSpinerPopWindow6.refreshData(list6, 0);
		mSpinerPopWindow6.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= list6.size()) {
					String value6 = list6.get(pos);
					marriage.setText(value6);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.queryButton:// 查询按钮
			query();
			break;
		case R.id.submitButton:// 提交按钮
			submit();
			break;
		case R.id.backButton:// 返回按钮
			finish();
			break;
		case R.id.role:// 角色
			showSpinWindow3();// 角色
			break;
		case R.id.health:// 健康状况
			showSpinWindow4();// 健康状况
			break;
		case R.id.marriage:// 婚姻状况
			showSpinWindow6();
			break;
		case R.id.sex:// 性别
			showSpinWindow2();
			break;
		case R.id.education:// 学历
			showSpinWindow5();
			break;
		case R.id.isMyCustomer:// 是否为尾号客户
			showSpinWindow1();
			break;
		case R.id.birthday:// 出生日期
			showDate();
			break;
		default:
			break;
		}
	}

	/*
	 * 是否为尾号客户下拉选框
	 */
	private void showSpinWindow1() {
		Log.e("1", "showSpinWindow");
		// The popup is sized to the anchor's current width; this is only called from a click, when
		// the view has already been laid out.
		mSpinerPopWindow1.setWidth(isMyCustomer.getWidth());
		mSpinerPopWindow1.showAsDropDown(isMyCustomer);
	}

	/*
	 * 性别下拉选框
	 */
	private void showSpinWindow2() {
		Log.e("1", "showSpinWindow");
		mSpinerPopWindow2.setWidth(sex.getWidth());
		mSpinerPopWindow2.showAsDropDown(sex);
	}

	/*
	 * 角色下拉选框
	 */
	private void showSpinWindow3() {
		Log.e("1", "showSpinWindow");
		mSpinerPopWindow3.setWidth(role.getWidth());
		mSpinerPopWindow3.showAsDropDown(role);
	}

	/*
	 * 健康状况选框
	 */
	private void showSpinWindow4() {
		Log.e("1", "showSpinWindow");
		mSpinerPopWindow4.setWidth(health.getWidth());
		mSpinerPopWindow4.showAsDropDown(health);
	}

	/*
	 * 学历下拉选框
	 */
	private void showSpinWindow5() {
		Log.e("1", "showSpinWindow");
		mSpinerPopWindow5.setWidth(education.getWidth());
		mSpinerPopWindow5.showAsDropDown(education);
	}

	/*
	 * 婚姻状况下拉选框
	 */
	private void showSpinWindow6() {
		Log.e("1", "showSpinWindow");
		mSpinerPopWindow6.setWidth(marriage.getWidth());
		mSpinerPopWindow6.showAsDropDown(marriage);
	}

	/*
	 * 弹出设置生日
	 */
	private void showDate() {
		// A new SelectBirthday is built on each tap and shown at the bottom of the root layout.
		birth = new SelectBirthday(this);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			@Override
			public void onCompleteClick(int pos, String ages) {
				// Only a completion with pos 1 writes the chosen date into the birthday field.
				if (pos == 1) {
					birthday.setText(new StringBuilder().append(ages).toString());
				}
			}
		});
	}

	/*
	 * 根据身份证号查询户籍成员
	 */
	private void query() {
		// mHandler is registered with the logic before validation, so replies to this lookup reach
		// this screen.
		familyinfoaddLogic.setData(mHandler);

		String huzhu_id = huzhuId.getText().toString();
		if (huzhu_id == null || huzhu_id.equals("")) {
			showToast("请填写成员身份证号");
			return;
		}

		// Encoding and JSON exceptions are only printed, so the user gets no message when they
		// occur.
		try {
			familyinfoaddLogic.requestMyClientsFamilyInfoQueryById(
					CreditserviceApp.http, huzhu_id);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("NewApi")
	private void submit() {
		// The checks run in order (name, ID present, ID format, role); each failure shows a toast
		// and returns before the progress dialog appears.
		String huzhu_name = huzhuName.getText().toString();
		if (huzhu_name == null || huzhu_name.equals("")) {
			showToast("请填写新增成员姓名");
			return;
		}

		String huzhu_id = huzhuId.getText().toString();
		if (huzhu_id == null || huzhu_id.equals("")) {
			showToast("请填写成员身份证号");
			return;
		}

		// The ID must match one of these three patterns in full: 15 digits, 18 digits, or 17
		// digits followed by an x or X, as in "12345678901234567X".
		String regx = "[0-9]{17}[xX]";
		String reg1 = "[0-9]{15}";
		String regex = "[0-9]{18}";
		if (!huzhu_id.matches(regx) && !huzhu_id.matches(reg1)
				&& !huzhu_id.matches(regex)) {
			showToast("请正确填写身份证号码");
			return;
		}

		/* 判断 */
		String role1 = role.getText().toString();
		// 请选择 is the placeholder shown when no role has been picked.
		if (role1.equals("请选择")) {
			showToast("请选择角色");
			return;
		} 
		else {
			familyinfoaddLogic.setData(mHandler);
			// The dialog gets the dismiss listener, so closing it stops the pending request.
			this.showProcessDialog(dismiss);
		}
		// Role, education, health and marital-status texts become stored codes here; sex, birthday
		// and the free-text fields are sent as typed.
		role1 = CommonVarStorage.getInstance().getFamilyRoleValueByText(role1);
		String pSex = sex.getText().toString();

		String pEducation = education.getText().toString();
		pEducation = CommonVarStorage.getInstance().getEducationValueByText(pEducation);
		String pHobbies = hobbies.getText().toString();
		String pAddress = address.getText().toString();
		String pPhone1 = phone1.getText().toString();
		String pPhone2 = phone2.getText().toString();
		String pOldHouseNum = oldHouseNum.getText().toString();
		String pBirthday = birthday.getText().toString();
		String pHealth = health.getText().toString();
		pHealth = CommonVarStorage.getInstance().getHealthStatusValueByText(pHealth);
		String pmarriage = marriage.getText().toString();
		pmarriage = CommonVarStorage.getInstance().getMaritalStatusValueByText(pmarriage);
		String pJob = job.getText().toString();
		String pIsMyCustomer = isMyCustomer.getText().toString();
		// 是 becomes "1"; anything else, including an unpicked field, becomes "0".
		if (pIsMyCustomer.equals("是")) {
			pIsMyCustomer = "1";
		} else {
			pIsMyCustomer = "0";
		}
		String pRemarks = remarks.getText().toString();
		String peiouid = poid.getText().toString();
		String peiouName = poname.getText().toString();

		// Fields that are not set here keep FamilyInfoModel's defaults.
		FamilyInfoModel familyinfoModel = new FamilyInfoModel();
		familyinfoModel.setXM(huzhu_name);
		familyinfoModel.setID_CARD(huzhu_id);
		familyinfoModel.setJS(role1);
		familyinfoModel.setSEX(pSex);
		familyinfoModel.setXL(pEducation);
		familyinfoModel.setAH(pHobbies);
		familyinfoModel.setADDR(pAddress);
		familyinfoModel.setTEL1(pPhone1);
		familyinfoModel.setTEL2(pPhone2);
		familyinfoModel.setHJ_BH_OLD(pOldHouseNum);
		familyinfoModel.setNLSR(pBirthday);
		familyinfoModel.setJKZK(pHealth);
		familyinfoModel.setJOB(pJob);
		familyinfoModel.setIS_WHKH(pIsMyCustomer);
		familyinfoModel.setREMARK(pRemarks);
		familyinfoModel.setHYZK(pmarriage);
		familyinfoModel.setPoid(peiouid);
		familyinfoModel.setPoname(peiouName);

		try {
			// The mode flag chooses the operation; for example, ADDCY sends 1, the household
			// number from the intent, id 0 and version null.
			familyinfoaddLogic.MyClientsFamilyInfoAdd(CreditserviceApp.http,
					familyinfoModel, familyinfoflg, HJ_BH, id, version);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
			// This runs whenever the progress dialog closes, for any reason.
			familyinfoaddLogic.stopRequest();
		}
	};

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		// DATA_NULL only shows a toast and falls through to super.handleMsg, which runs after
		// every case.
		case SuperMsgWhat.DATA_NULL:
			showToast("没有数据了！");
			break;
		case RequestId.MYCLIENTS_FAMILYINFOADD_QUERY:// 根据身份证号查询户籍成员操作信息回调成功
			// On success (arg1 1), only the first entry of the logic's communityList is passed on,
			// under the key PHONEADDRESS.
			if (msg.arg1 == 1) {
				final FamilyInfoPhoneAddressModel phoneAddModel = familyinfoaddLogic.communityList
						.get(0);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("PHONEADDRESS", phoneAddModel);
				intent.putExtras(bundle);
				intent.setClass(FamilyInfoAddActivity.this,
						SelectPersonInfoActivity.class);
				this.startActivityForResult(intent, requestNum);
			}

			break;
		case RequestId.MYCLIENTS_FAMILYINFOADD:// 新增户籍成员操作信息回调成功
			if (msg.arg1 == 1) {
				// Both outcomes wait 1000 ms on myHandler before the screen reacts; arg1 1 leads
				// to the finishing branch, and any other value shows the logic's message.
				myHandler.sendEmptyMessageDelayed(121628, 1000);
			} else {
				myHandler.sendEmptyMessageDelayed(RequestId.MYCLIENTS_FAMILYINFOADD2, 1000);
			}

			break;
		}
		super.handleMsg(msg);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result is applied only for this screen's request code with RESULT_OK.
		if (requestCode == requestNum && resultCode == RESULT_OK) {
			Bundle bundle = new Bundle();
			bundle = data.getExtras();
			FamilyInfoPhoneAddressModel selectinfo = (FamilyInfoPhoneAddressModel) bundle
					.getSerializable("SELECTINFO");
			// Only name, ID card, address, both phones and spouse fields are filled; pickers and
			// the remaining fields keep their values.
			huzhuName.setText(selectinfo.getName());
			huzhuId.setText(selectinfo.getId_card());
			address.setText(selectinfo.getAddress());
			phone1.setText(selectinfo.getPhone1());
			phone2.setText(selectinfo.getPhone2());
			poid.setText(selectinfo.getPoid());
			poname.setText(selectinfo.getPoname());
		}
	}

	/**
	 * Receives only the two delayed messages queued by handleMsg for a save reply.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 121628:
				showToast("操作成功!");
				Intent intent = new Intent();
				intent.putExtra("flg", "1");
				// The caller receives result code 1 plus the extra flg = "1" before this screen
				// closes.
				FamilyInfoAddActivity.this.setResult(1, intent);
				finish();
				break;
			case RequestId.MYCLIENTS_FAMILYINFOADD2:
				// The screen stays open with the form intact, so the user can correct it and
				// submit again.
				showToast(familyinfoaddLogic.msgString);
				break;
			}
			super.handleMessage(msg);
		}
	};
}
