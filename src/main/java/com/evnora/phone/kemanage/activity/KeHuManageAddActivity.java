/*
 * Collects a customer's details for a new record or for editing an existing one, validates them,
 * and sends them to a server through KeHuManageAddLogic. onCreate builds the views, takes the
 * shared logic instance, wires listeners and then fills the dropdowns from CommonVarStorage.mapDic
 * and CommonQuery lists. In edit mode it looks the customer up by ID number; the reply fills the
 * form and starts a chain that fetches the house photo through DownloanLogic and the local
 * handler. Dropdown choices are kept in valuesMap and read back by save(), which also needs a GPS
 * result and a photo taken through the camera intent.
 */
package com.evnora.phone.kemanage.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.MyApplication;
import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.jjnjsxjy.fragment.logic.DownloanLogic;
import com.evnora.phone.kemanage.logic.KeHuManageAddLogic;
import com.evnora.phone.kemanage.model.BaseInfodueResult_kehuManageModel;
import com.evnora.phone.kemanage.model.CountryModel;
import com.evnora.phone.kemanage.model.KehuManageModel;
import com.evnora.phone.kemanage.model.VillageModel;
import com.evnora.phone.main.activity.BaseLoginActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.activity.LocationActivity;
import com.evnora.phone.main.model.Dictionary;
import com.evnora.phone.main.model.OrgModel;
import com.evnora.phone.myclients.common.CommonVarStorage;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.mytasks.logic.CommonQuery;
import com.evnora.phone.photo.util.PictureUtils;
import com.zendavel.comm.upload.UpLoadDFile;
import com.zendavel.sdk.baseapi.AppLog;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.widget.zoom.DragImageActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增客户
 */
@SuppressLint("NewApi")
public class KeHuManageAddActivity extends BaseLoginActivity {
	private RelativeLayout backButton;
	private TextView mainText;
	private EditText FULLNAME;// 客户名称
	private EditText mobileTelephone;// 移动电话
	private TextView teamName;// 城区
	private TextView village_code;// 乡镇
	private TextView CERTTYPE;// 证件类型
	private EditText CERTID;// 证件号码
	private TextView SEX;// 性别
	private TextView familyRole;// 家庭角色
	private TextView health;// 身体状况
	private TextView eduExperience;// 文化程度
	private TextView marriage;// 婚姻状况
	private EditText familyAdd;// 家庭地址
	private TextView manageorgid;// 所属机构
	private Button saveCao;// 草稿
	private EditText familyId;// 家庭ID
	private EditText age;// 年龄
	private EditText mainProOrIncome;// 主要经营项目或主要收入
	private EditText businessAddress;// 经营场所地址

	private Button pz;// 拍照
	private ImageView housePic;// 拍照的图片
	private Button GPS;// 定位
	private Button save;// 保存

	/**
	 * Set either from LocationActivity's result or from the loaded record's ATTRIBUTE16; save()
	 * refuses to send until it is non-empty.
	 */
	private String LATITUDE;// 纬度
	private String LONGITUDE;// 经度
	/**
	 * Together with LATITUDE and LONGITUDE, sent twice by save(): once under ATTRIBUTE15-17 and
	 * once under its own key.
	 */
	private String ROUND;// 半径

	// 相机
	private String localTempImgFileName = "";

	private KeHuManageAddLogic logic;// 添加修改详情
	/**
	 * Overwritten from the launching intent's "IDU" extra; save() then calls logic.save for "I"
	 * and logic.update for anything else.
	 */
	private String IDU = "I";// U是修改客户，I是新增客户
	private JSONObject param;
	SimpleDateFormat sd;
	/**
	 * Holds the chosen dropdown objects under keys such as "CERTTYPE", "teamName", "village_code"
	 * and "manageorgid"; save() casts each back to its model type, so every key must keep the type
	 * its listener stores.
	 */
	private Map<String, Object> valuesMap;
	/**
	 * Full local path of the house photo; non-empty is required by save(), and after a successful
	 * save it is the single file handed to UpLoadDFile.
	 */
	private String imagePath;
	private String certId;// 证件号码
	private String id;// 主键
	/**
	 * Sent as ATTRIBUTE1: stays "0" until a button is pressed, then "2" for the save button and
	 * "1" for the draft button.
	 */
	private String attribute1 = "0";// 操作状态
	/**
	 * Only filled from a loaded record and sent back unchanged on update; a new record always
	 * sends "0" instead.
	 */
	private String attribute22;

	private UpLoadDFile upLoadDFile;

	private SpinerPopWindow mSpinerPopWindow1;// 客户证件类型
	private SpinerPopWindow mSpinerPopWindow2;// 城区
	/**
	 * Not created in InitValue; setVillage builds a fresh one each time a village list arrives.
	 */
	private SpinerPopWindow mSpinerPopWindow3;// 乡镇
	private SpinerPopWindow mSpinerPopWindow4;// 性别
	private SpinerPopWindow mSpinerPopWindow5;// 家庭角色
	private SpinerPopWindow mSpinerPopWindow6;// 身体状况
	private SpinerPopWindow mSpinerPopWindow7;// 文化程度
	private SpinerPopWindow mSpinerPopWindow8;// 婚姻状况
	private SpinerPopWindow mSpinerPopWindow9;// 所属机构

	private DownloanLogic downloanLogic;

	/**
	 * No-op dismiss callback passed to every showProcessDialog call.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ke_man_add);
		ExitAppUtils.getInstance().addActivity(this);
		initView();
		initData();
		initInstenter();
		InitValue();
	}

	private void initView() {
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("新增客户");
		FULLNAME = (EditText) findViewById(R.id.FULLNAME);
		mobileTelephone = (EditText) findViewById(R.id.mobileTelephone);
		CERTTYPE = (TextView) findViewById(R.id.CERTTYPE);
		teamName = (TextView) findViewById(R.id.teamName);
		village_code = (TextView) findViewById(R.id.village_code);
		SEX = (TextView) findViewById(R.id.SEX);
		familyRole = (TextView) findViewById(R.id.familyRole);
		health = (TextView) findViewById(R.id.health);
		eduExperience = (TextView) findViewById(R.id.eduExperience);
		marriage = (TextView) findViewById(R.id.marriage);
		familyAdd = (EditText) findViewById(R.id.familyAdd);
		manageorgid = (TextView) findViewById(R.id.manageorgid);
		familyId = (EditText) findViewById(R.id.familyId);
		CERTID = (EditText) findViewById(R.id.CERTID);
		age = (EditText) findViewById(R.id.age);
		mainProOrIncome = (EditText) findViewById(R.id.mainProOrIncome);
		businessAddress = (EditText) findViewById(R.id.businessAddress);
		pz = (Button) findViewById(R.id.pz);
		housePic = (ImageView) findViewById(R.id.housePic);
		GPS = (Button) findViewById(R.id.GPS);
		save = (Button) findViewById(R.id.save);
		saveCao = (Button) findViewById(R.id.saveCao);
		setbgPic(teamName, R.drawable.dropdown);
		setbgPic(village_code, R.drawable.dropdown);
		setbgPic(CERTTYPE, R.drawable.dropdown);
		setbgPic(familyRole, R.drawable.dropdown);
		setbgPic(health, R.drawable.dropdown);
		setbgPic(eduExperience, R.drawable.dropdown);
		setbgPic(SEX, R.drawable.dropdown);
		setbgPic(marriage, R.drawable.dropdown);
		setbgPic(manageorgid, R.drawable.dropdown);
	}

	private void setbgPic(View v, int dra) {
		v.setBackground(PictureUtils.getDrawbale(this, dra));
	}

	/**
	 * 下拉框显示
	 * 
	 * @param sp
	 * @param v
	 */
	private void showSpinWindow(SpinerPopWindow sp, View v) {
		Log.e("1", "showSpinWindow");
		sp.setWidth(v.getWidth());
		sp.showAsDropDown(v);
	}

	@Override
	public void clearData() {
		ExitAppUtils.getInstance().delActivity(this);
	}

	@Override
	public void initData() {
		// If the singleton is null, logic stays null and every later logic call in this activity
		// would fail.
		if (KeHuManageAddLogic.getInstance() != null) {
			logic = KeHuManageAddLogic.getInstance();
		}
	}

	private void initInstenter() {
		// The village field is left out here; it only gets a click listener in setVillage, so its
		// dropdown cannot open before a village list has arrived.
		backButton.setOnClickListener(this);
		pz.setOnClickListener(this);
		GPS.setOnClickListener(this);
		save.setOnClickListener(this);
		CERTTYPE.setOnClickListener(this);
		teamName.setOnClickListener(this);
		SEX.setOnClickListener(this);
		familyRole.setOnClickListener(this);
		health.setOnClickListener(this);
		eduExperience.setOnClickListener(this);
		marriage.setOnClickListener(this);
		manageorgid.setOnClickListener(this);
		saveCao.setOnClickListener(this);
		// 证件输入框失去焦点事件
		CERTID.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					String certType = "";
					// valuesMap is created later in InitValue, which is fine because focus can
					// only change after onCreate has finished.
					if (valuesMap.get("CERTTYPE") == null) {
						certType = "";
					} else {
						certType = ((Dictionary) valuesMap.get("CERTTYPE"))
								.getKey();
					}
					if ("Ind01".equals(certType)) {
						// 身份证
						String idCard = CERTID.getText().toString();
						if (StringUtils.isIDCard(idCard)) {
							age.setText(StringUtils.getAge(idCard) + "");
						} else {
							showToast("请输入正确的身份");
						}
					}
				}
			}
		});
	}

	/**
	 * The dropdowns are filled only when CommonVarStorage.mapDic is non-null; when it is null the
	 * intent is not read either, so edit mode loads nothing.
	 */
	private void InitValue() {
		sd = new SimpleDateFormat("yyyy-MM-dd");
		valuesMap = new HashMap<String, Object>();
		mSpinerPopWindow1 = new SpinerPopWindow(this);
		mSpinerPopWindow2 = new SpinerPopWindow(this);
		mSpinerPopWindow4 = new SpinerPopWindow(this);
		mSpinerPopWindow5 = new SpinerPopWindow(this);
		mSpinerPopWindow6 = new SpinerPopWindow(this);
		mSpinerPopWindow7 = new SpinerPopWindow(this);
		mSpinerPopWindow8 = new SpinerPopWindow(this);
		mSpinerPopWindow9 = new SpinerPopWindow(this);

		Map<String, List<Dictionary>> map = CommonVarStorage.mapDic;
		if (map != null) {
			List<CountryModel> list = CommonQuery.countryList;
			// 证件类型
			setXlValue(mSpinerPopWindow1, CERTTYPE, map.get("CertType"),
					"CERTTYPE");
			// 城区
			setXlValue(mSpinerPopWindow2, teamName, list);
			// 性别
			setXlValue(mSpinerPopWindow4, SEX, map.get("Sex"), "SEX");
			// 家庭角色
			setXlValue(mSpinerPopWindow5, familyRole, map.get("SunFamilyRole"),
					"familyRole");
			// 身体状况
			setXlValue(mSpinerPopWindow6, health, map.get("Health"), "health");
			// 文化程度
			setXlValue(mSpinerPopWindow7, eduExperience,
					map.get("EducationExperience"), "eduExperience");
			// 婚姻状况
			setXlValue(mSpinerPopWindow8, marriage, map.get("Marriage"),
					"marriage");
			// 所属机构
			List<OrgModel> orgList = CommonQuery.orgList;
			// List<CountryModel> and List<OrgModel> erase to the same type, so the extra int
			// argument is what picks the organisation overload.
			setXlValue(mSpinerPopWindow9, manageorgid, orgList, 1);
			// 判断是否是修改
			Intent intent = getIntent();
			if (intent != null) {
				try {
					IDU = intent.getStringExtra("IDU");// U是修改客户，I是新增客户
					if ("U".equals(IDU)) {
						mainText.setText("修改客户");
					} else if ("I".equals(IDU)) {
						mainText.setText("新增客户");
					}
					String flag = intent.getStringExtra("flag");
					// Coming from the family-information screen only presets the family ID; no
					// customer lookup is made on that path.
					if ("KEHUJTXXFRAGMENT".equals(flag)) {
						//客户家庭信息页面进入，设置familyId
						familyId.setText(intent.getStringExtra("FAMILYID"));
					} else {
						certId = intent.getStringExtra("CERTID");// U证件号码
						param = null;
						param = new JSONObject();
						param.put("CERTID", certId);
						// A lookup is started only for a non-empty ID number; its reply arrives in
						// handleMsg as YXGL_QUERY_KEHU_BYCERTID.
						if (certId != null && !"".equals(certId)) {
							// 查询客户的详细信息
							logic.setData(mHandler);
							showProcessDialog(dismiss);
							logic.queryCustomerByCertId(param);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 城区
	 * 
	 * @param mSpinerPopWindow
	 * @param teamName2
	 * @param countryList
	 */
	private void setXlValue(SpinerPopWindow mSpinerPopWindow,
			final TextView teamName2, final List<CountryModel> countryList) {
		if (countryList != null) {
			mSpinerPopWindow.refreshData1(countryList, 0);
			mSpinerPopWindow
					.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
						@Override
						public void onItemClick(int pos) {
							if (countryList.size() > 0) {
								CountryModel model = countryList.get(pos);
								teamName2.setText(model.getCOUNTRY_NAME());
								// A city with an empty code only changes the shown text; the
								// previously stored city and village in valuesMap stay as they
								// were.
								if (!"".equals(StringUtils.sNull(model
										.getCOUNTRY_CODE()))) {
									queryVillage(model.getCOUNTRY_CODE());
									village_code.setText("");
									valuesMap.remove("village_code");
									valuesMap.put("teamName", model);
								}
							}
						}
					});
		}
	}

	/**
	 * 机构
	 * 
	 * @param mSpinerPopWindow
	 * @param teamName2
	 * @param countryList
	 */
	private void setXlValue(SpinerPopWindow mSpinerPopWindow,
			final TextView teamName2, final List<OrgModel> countryList, int i) {
		if (countryList != null) {
			mSpinerPopWindow.refreshData1(countryList, 0);
			mSpinerPopWindow
					.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
						@Override
						public void onItemClick(int pos) {
							if (countryList.size() > 0) {
								OrgModel model = countryList.get(pos);
								teamName2.setText(model.getJGMC());
								if (!"".equals(StringUtils.sNull(model.getJGM()))) {
									valuesMap.put("manageorgid", model);
								}
							}
						}
					});
		}
	}

	/**
	 * 查询乡镇
	 */
	protected void queryVillage(String code) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("COUNTRY_CODE", code);
			logic.setData(mHandler);
			showProcessDialog(dismiss);
			logic.queryVillage(CreditserviceApp.http, jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills a dictionary dropdown and stores the chosen Dictionary in valuesMap under bzs; save()
	 * later sends its getKey(), and for sex and family role also its getValue().
	 */
	private void setXlValue(SpinerPopWindow spinerPopWindow, final TextView tv,
			final List<Dictionary> list, final String bzs) {
		if (list != null) {
			spinerPopWindow.refreshData1(list, 0);
			spinerPopWindow
					.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
						@Override
						public void onItemClick(int pos) {
							if (list.size() > 0) {
								tv.setText(list.get(pos).getValue());
							}
							valuesMap.put(bzs, list.get(pos));
						}
					});
		}
	}

	// 处理点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pz:
			@SuppressLint("SimpleDateFormat")
			DateFormat df = new DateFormat();
			// The photo name is only a date-time stamp plus ".jpg", so two photos taken within the
			// same second share a name.
			localTempImgFileName = df.format("yyyyMMdd_hhmmss",
					Calendar.getInstance(Locale.CHINA)) + ".jpg";

			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				try {
					File dir = new File(PostUrl.pic_path_bd);
					if (!dir.exists()) {
						dir.mkdirs();
					}
					File f = new File(dir, localTempImgFileName);
					Uri u = Uri.fromFile(f);
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra("orientation", 0);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
					// Request code 1 is the one onActivityResult treats as a camera result.
					startActivityForResult(intent, 1);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(this, "没有找到储存目录", Toast.LENGTH_LONG)
							.show();
				}
			} else {
				Toast.makeText(this, "没有储存卡", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.housePic:
			if (!"".equals(StringUtils.sNull(imagePath))) {
				Intent intent = new Intent(this, DragImageActivity.class);
				intent.putExtra("path", imagePath);
				startActivity(intent);
			}
			break;
		case R.id.GPS:
			// GPS
			Intent intent = new Intent(this, LocationActivity.class);
			// Request code 123 is the one onActivityResult reads LONGITUDE, LATITUDE and ROUND
			// from.
			startActivityForResult(intent, 123);
			break;
		case R.id.save:
			// 保存
			attribute1 = "2";
			save();
			break;
		case R.id.saveCao:
			// 草稿
			attribute1 = "1";
			save();
			break;
		case R.id.teamName:
			// 城区
			showSpinWindow(mSpinerPopWindow2, teamName);
			break;
		case R.id.village_code:
			// 乡镇
			showSpinWindow(mSpinerPopWindow3, village_code);
			break;
		case R.id.CERTTYPE:
			// 证件类型
			showSpinWindow(mSpinerPopWindow1, CERTTYPE);
			break;
		case R.id.health:
			// 身体状况
			showSpinWindow(mSpinerPopWindow6, health);
			break;
		case R.id.eduExperience:
			// 文化程度
			showSpinWindow(mSpinerPopWindow7, eduExperience);
			break;
		case R.id.SEX:
			// 性别
			showSpinWindow(mSpinerPopWindow4, SEX);
			break;
		case R.id.marriage:
			// 婚姻状况
			showSpinWindow(mSpinerPopWindow8, marriage);
			break;
		case R.id.manageorgid:
			// 所属机构
			showSpinWindow(mSpinerPopWindow9, manageorgid);
			break;
		case R.id.familyRole:
			// 家庭角色
			showSpinWindow(mSpinerPopWindow5, familyRole);
			break;
		}
		// Called after the switch, so the base class still sees every click, including the back
		// button, which has no case here.
		super.onClick(v);
	}

	/**
	 * 保存
	 */
	private void save() {
		String fullname = StringUtils.sNull(FULLNAME.getText().toString());
		// getBytes() uses the platform charset, UTF-8 on Android, so the limits count bytes rather
		// than characters: 67 Chinese characters take 201 bytes and are rejected.
		if(fullname.getBytes().length > 200){
			showToast("客户名称输入的太长");
			return;
		}
		String mobileTelephones = StringUtils.sNull(mobileTelephone.getText()
				.toString());// 移动电话
		String teamNameStr = StringUtils.sNull(teamName.getText().toString());// 城区中文前台用
		String village_codeStr = village_code.getText().toString();
		String familyAddS = StringUtils.sNull(familyAdd.getText().toString());// 家庭地址
		String manageOrgId = StringUtils
				.sNull(manageorgid.getText().toString());// 所属机构
		String familyIdS = StringUtils.sNull(familyId.getText().toString());// 家庭ID
		String CERTIDS = StringUtils.sNull(CERTID.getText().toString());// 证件号码
		String ageStr = StringUtils.sNull(age.getText().toString());// 年龄
		String mainProOrIncomeStr = StringUtils.sNull(mainProOrIncome.getText()
				.toString());// 主要经营项目或主要收入
		String businessAddressStr = StringUtils.sNull(businessAddress.getText()
				.toString());// 经营场所地址
		if ("".equals(fullname)) {
			showToast("户名不能为空");
		} else if ("".equals(CERTIDS)) {
			showToast("证件号码不能为空");
		} else if (familyAddS.getBytes().length > 200) {
			showToast("家庭地址信息输入超长");
		} else if (LATITUDE == null || "".equals(LATITUDE)) {
			showToast("请获得GPS信息");
		} else if (imagePath == null || "".equals(imagePath)) {
			showToast("请拍照");
		} else if ("I".equals(IDU)
				&& (manageOrgId == null || "".equals(manageOrgId) || "请选择"
						.equals(manageOrgId))) {
			showToast("请选择机构");
		} else if (!StringUtils.isIDCard(CERTIDS)
				&& "身份证".equals(CERTTYPE.getText().toString())) {
			showToast("请输入有效的身份证号码");
		} else if (!StringUtils.isMobileNO(mobileTelephones)) {
			showToast("请输入有效的手机号码");
		} else if(mainProOrIncomeStr.getBytes().length > 200){
			showToast("主要经营项目输入超长");
		} else if(businessAddressStr.getBytes().length > 300){
			showToast("经营地址输入超长");
		} else {
			try {
				param = null;
				param = new JSONObject();
				param.put("IDU", IDU);
				param.put("FULLNAME", fullname);
				// Letters in the ID number are sent upper-cased, so a trailing "x" goes out as
				// "X".
				param.put("CERTID", CERTIDS.toUpperCase());
				param.put("MOBILETELEPHONE", mobileTelephones);
				param.put(
						"CERTTYPE",
						valuesMap.get("CERTTYPE") == null ? ""
								: ((Dictionary) valuesMap.get("CERTTYPE"))
										.getKey());
				param.put("TEAMNAME", teamNameStr);
				param.put(
						"COUNTRY_CODE",
						valuesMap.get("teamName") == null ? ""
								: ((CountryModel) valuesMap.get("teamName"))
										.getCOUNTRY_CODE());
				param.put("REMARK3", village_codeStr);
				param.put(
						"VILLAGE_CODE",
						valuesMap.get("village_code") == null ? ""
								: ((VillageModel) valuesMap.get("village_code"))
										.getVILLAGE_CODE());
				param.put(
						"SEX",
						valuesMap.get("SEX") == null ? "" : ((Dictionary) valuesMap
								.get("SEX")).getKey());
				param.put(
						"SEX_NAME",
						valuesMap.get("SEX") == null ? "" : ((Dictionary) valuesMap
								.get("SEX")).getValue());
				param.put(
						"FAMILYROLE",
						valuesMap.get("familyRole") == null ? ""
								: ((Dictionary) valuesMap.get("familyRole"))
										.getKey());
				param.put(
						"FAMILYROLE_NAME",
						valuesMap.get("familyRole") == null ? ""
								: ((Dictionary) valuesMap.get("familyRole"))
										.getValue());
				param.put(
						"HEALTH",
						valuesMap.get("health") == null ? "" : ((Dictionary) valuesMap
								.get("health")).getKey());
				param.put("EDUEXPERIENCE", valuesMap.get("eduExperience") == null ? ""
						: ((Dictionary) valuesMap.get("eduExperience"))
								.getKey());
				param.put("MARRIAGE",
						valuesMap.get("marriage") == null ? ""
								: ((Dictionary) valuesMap.get("marriage"))
										.getKey());
				param.put("AGE", ageStr);
				// New records take the organisation ID from the stored OrgModel and reuse the same
				// user and organisation for manager, input and update fields, dated today in
				// yyyy-MM-dd form.
				if ("I".equals(IDU)) {
					String manageOrgIds = ((OrgModel) valuesMap
							.get("manageorgid")).getJGM();// 所属机构ID
					param.put("MANAGEORGID", manageOrgIds);// 所属机构ID
					param.put("MANAGEORGNAME", manageOrgId);// 所属机构名称
					param.put("MANAGEUSERID", CreditserviceApp.LoignId);// 管护人员工号
					param.put("MANAGEUSERNAME", CreditserviceApp.LoginName);// 管护人员名称
					param.put("INPUTUSERID", CreditserviceApp.LoignId);// 录入人员编号
					param.put("INPUTUSERNAME", CreditserviceApp.LoginName);// 录入人员名称
					param.put("INPUTORGID", manageOrgIds);// 录入人员机构编号
					param.put("INPUTORGNAME", manageOrgId);// 录入人员机构名称
					param.put("INPUTDATE", sd.format(new Date()));// 录入日期
					param.put("UPDATEUSERID", CreditserviceApp.LoignId);// 修改人员ID
					param.put("UPDATEUSERNAME", CreditserviceApp.LoginName);// 修改人员名称
					param.put("UPDATEORGID", manageOrgIds);// 修改人员机构ID
					param.put("UPDATEORGNAME", manageOrgId);// 修改人员机构名称
					param.put("UPDATEDATE", sd.format(new Date()));// 修改时间
					param.put("ATTRIBUTE22", "0");
				} else {
					param.put("UPDATEUSERID", CreditserviceApp.LoignId);// 修改人员ID
					param.put("UPDATEUSERNAME", CreditserviceApp.LoginName);// 修改人员名称
					// Updates send the logged-in user's orgCode as the updating organisation
					// instead of the selected one.
					param.put("UPDATEORGID", CreditserviceApp.orgCode);// 修改人员机构ID
					param.put("UPDATEDATE", sd.format(new Date()));// 修改时间
					param.put("ATTRIBUTE22", attribute22);
				}

				param.put("FAMILYADD", familyAddS);// 家庭地址
				param.put("FAMILYID", familyIdS);// 家庭id
				param.put("MAINPROORINCOME", mainProOrIncomeStr);// 主要经营项目或主要收入
				param.put("BUSINESSADDRESS", businessAddressStr);// 经营场所地址
				// Only the file name is sent; the file itself is uploaded after the server
				// confirms the save.
				param.put("HOUSEPIC", getFileName(imagePath));// 住房照片图片名称
				// For a new customer id is still null, and putting a null value into a JSONObject
				// leaves the ID key out.
				param.put("ID", id);// 主键id
				param.put("IS_DEL", "0");// 是否删除
				param.put("ATTRIBUTE15", LONGITUDE);
				param.put("ATTRIBUTE16", LATITUDE);
				param.put("ATTRIBUTE17", ROUND);
				param.put("LONGITUDE", LONGITUDE);// 经度
				param.put("LATITUDE", LATITUDE);// 纬度
				param.put("ATTRIBUTE1", attribute1);// 操作状态
				param.put("ROUND", ROUND);// 半径
				logic.setData(mHandler);
				showProcessDialog(dismiss);
				if ("I".equals(IDU)) {
					logic.save(param);
				} else {
					logic.update(param);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	// 获取文件名
	private String getFileName(String fi) {
		// Keeps the text after the last slash: "/a/b/c.jpg" gives "c.jpg"; with no slash
		// lastIndexOf returns -1, so the whole string is kept; null or empty gives "".
		return fi != null && !"".equals(fi) ? fi.substring(fi
				.lastIndexOf("/") + 1) : "";
	}

	/**
	 * 接受消息处理消息
	 * 
	 * @param msg
	 */
	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.YXGL_QUERY_KEHU_BYCERTID:
			BaseInfodueResult_kehuManageModel obj = (BaseInfodueResult_kehuManageModel) msg.obj;
			setKehuxx(obj);
			break;
		case RequestId.YXGL_ADD_KEHU:
			// 保存后执行图片上传
			if (imagePath != null && !"".equals(imagePath)) {
				ArrayList<String> list = new ArrayList<String>();
				list.add(imagePath);
				upLoadDFile = new UpLoadDFile(MyApplication.myApplication, list);
			}
			this.setResult(RESULT_OK);
			showToast("添加成功");
			finish();
			break;
		case RequestId.YXGL_UPDATE_KEHU_BYCERTID:
			// 保存后执行图片上传
			if (imagePath != null && !"".equals(imagePath)) {
				ArrayList<String> list = new ArrayList<String>();
				list.add(imagePath);
				upLoadDFile = new UpLoadDFile(MyApplication.myApplication, list);
			}
			this.setResult(RESULT_OK);
			showToast("修改成功");
			finish();
			break;
		case RequestId.download:
			// Passes the returned file name to the local handler as message 123 after a 100 ms
			// delay; that handler then performs the actual download.
			Message msgs = new Message();
			msgs.what = 123;
			msgs.obj = msg.obj;
			handler.sendMessageDelayed(msgs, 100);
			break;
		case RequestId.YXGL_QUERY_VILLAGEBYCOUNTRYCODE:
			List<VillageModel> obj1 = (List<VillageModel>) msg.obj;
			setVillage(obj1);
			break;
		}
		// The base handler also sees every message after the cases here are handled.
		super.handleMsg(msg);
	}

	/**
	 * Second stage of the photo fetch: message 123 downloads the named file from PostUrl.url plus
	 * PostUrl.yxgl_pic, and message 1 shows the cached copy if that file exists.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 123:
				// 下载图片
				if (msg.obj != null) {
					// The download reports to this handler rather than to mHandler, so its
					// completion arrives as a case below and not in handleMsg.
					downloanLogic.setData(handler);
					downloanLogic.download(1, PostUrl.url
							+ PostUrl.yxgl_pic + msg.obj, (String) msg.obj);
				}
				break;
			case 1:
				// The cached path is built from the name in imagePath, which for a loaded record
				// holds only the file name from the server.
				String picna = PostUrl.root_url
						+ PostUrl.soundCacheUrl
						+ getFileName(imagePath);
				File file = new File(picna);
				if (file.exists())
					housePic.setBackgroundDrawable(PictureUtils
							.bitmap2Drawable(PictureUtils.getBitmap(picna)));
				break;
			}
		}
	};

	// 客户信息显示
	private void setKehuxx(BaseInfodueResult_kehuManageModel obj) {
		if (obj != null) {
			BaseInfodueResult_kehuManageModel.BaseInfoduedate baseInfoduedate = obj
					.getData();
			if (baseInfoduedate != null) {
				KehuManageModel model = baseInfoduedate.getParaMap();
				if (model != null) {
					id = model.getID();
					attribute22 = model.getATTRIBUTE22();
					FULLNAME.setText(model.getFULLNAME());
					mobileTelephone.setText(model.getMOBILETELEPHONE());
					CERTID.setText(model.getCERTID());
					// City and village models are rebuilt from the record's codes and names, so
					// save() can read them the same way as a dropdown choice.
					CountryModel model2 = new CountryModel();
					model2.setCOUNTRY_CODE(model.getCOUNTRY_CODE());
					model2.setCOUNTRY_NAME(model.getTEAMNAME());
					teamName.setText(model.getTEAMNAME());
					valuesMap.put("teamName", model2);
					VillageModel model3 = new VillageModel();
					model3.setVILLAGE_CODE(model.getVILLAGE_CODE());
					model3.setVILLAGE_NAME(model.getREMARK3());
					valuesMap.put("village_code", model3);
					village_code.setText(model.getREMARK3());
					Map<String, List<Dictionary>> map = CommonVarStorage.mapDic;
					if (map != null) {
						// 证件类型
						if (model.getCERTTYPE() != null) {
							List<Dictionary> certTypeList = map.get("CertType");
							// Each dictionary match is found by a linear scan over the key; a code
							// with no matching key leaves that field and its valuesMap entry
							// empty.
							for (int i = 0; i < certTypeList.size(); i++) {
								if (model.getCERTTYPE().equals(
										certTypeList.get(i).getKey())) {
									valuesMap.put("CERTTYPE",
											certTypeList.get(i));
									CERTTYPE.setText(certTypeList.get(i)
											.getValue());
								}
							}
						}
						// 身体状况
						if (model.getHEALTH() != null) {
							List<Dictionary> heathList = map.get("Health");
							for (int i = 0; i < heathList.size(); i++) {
								if (model.getHEALTH().equals(
										heathList.get(i).getKey())) {
									valuesMap.put("health", heathList.get(i));
									health.setText(heathList.get(i).getValue());
								}
							}
						}
						// 文化程度
						if (model.getEDUEXPERIENCE() != null) {
							List<Dictionary> EducationDegreeList = map
									.get("EducationExperience");
							for (int i = 0; i < EducationDegreeList.size(); i++) {
								if (model.getEDUEXPERIENCE().equals(
										EducationDegreeList.get(i).getKey())) {
									valuesMap.put("eduExperience",
											EducationDegreeList.get(i));
									eduExperience.setText(EducationDegreeList
											.get(i).getValue());
								}
							}
						}
						// 性别
						if (model.getSEX() != null) {
							List<Dictionary> SEXList = map.get("Sex");
							for (int i = 0; i < SEXList.size(); i++) {
								if (model.getSEX()
										.equals(SEXList.get(i).getKey())) {
									valuesMap.put("SEX", SEXList.get(i));
									SEX.setText(SEXList.get(i).getValue());
								}
							}
						}
						// 婚姻状态
						if (model.getMARRIAGE() != null) {
							List<Dictionary> marriageList = map.get("Marriage");
							for (int i = 0; i < marriageList.size(); i++) {
								if (model.getMARRIAGE().equals(
										marriageList.get(i).getKey())) {
									valuesMap.put("marriage",
											marriageList.get(i));
									marriage.setText(marriageList.get(i)
											.getValue());
								}
							}
						}
						// 家庭角色
						if (model.getFAMILYROLE() != null) {
							List<Dictionary> familyRoleList = map
									.get("SunFamilyRole");
							for (int i = 0; i < familyRoleList.size(); i++) {
								if (model.getFAMILYROLE().equals(
										familyRoleList.get(i).getKey())) {
									valuesMap.put("familyRole",
											familyRoleList.get(i));
									familyRole.setText(familyRoleList.get(i)
											.getValue());
								}
							}
						}
					}
					mainProOrIncome.setText(model.getMAINPROORINCOME());
					businessAddress.setText(model.getBUSINESSADDRESS());
					age.setText(model.getAGE());
					manageorgid.setText(model.getMANAGEORGNAME());
					// Edit mode keeps the saved organisation: the field is made unclickable so its
					// list cannot open, and save() skips the organisation fields.
					manageorgid.setClickable(false);//防止打开机构列表
					familyId.setText(model.getFAMILYID());
					familyAdd.setText(model.getFAMILYADD());
					// From here imagePath holds the server's file name, which meets save()'s photo
					// check without a new photo being taken.
					imagePath = model.getHOUSEPIC();
					LONGITUDE = model.getATTRIBUTE15();
					LATITUDE = model.getATTRIBUTE16();
					ROUND = model.getATTRIBUTE17();
					// downloanLogic is only assigned when the singleton exists; it is used
					// immediately for queryDown.
					if (DownloanLogic.getIntance() != null) {
						downloanLogic = DownloanLogic.getIntance();
					}
					try {
						param = null;
						param = new JSONObject();
						param.put("fileName", model.getHOUSEPIC());
						downloanLogic.setData(mHandler);
						// The reply comes to handleMsg as RequestId.download, which starts the
						// delayed download through the local handler.
						downloanLogic.queryDown(param);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Each arriving village list gets a new popup, replacing any earlier one, and from this point
	 * the village field opens it on click.
	 */
	private void setVillage(final List<VillageModel> obj) {
		if (obj != null) {
			village_code.setOnClickListener(this);
			mSpinerPopWindow3 = new SpinerPopWindow(this);
			mSpinerPopWindow3.refreshData1(obj, 0);
			mSpinerPopWindow3
					.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
						@Override
						public void onItemClick(int pos) {
							VillageModel model = obj.get(pos);
							village_code.setText(model.getVILLAGE_NAME());
							valuesMap.put("village_code", model);
						}
					});
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("onActivityResult==>", "running");
		// Camera result: adds the photo to the media store, shrinks it in place, requests a media
		// scan, then records its path and shows it.
		if (requestCode == 1) {
			Toast.makeText(this, "图片正在处理,请稍等...", Toast.LENGTH_SHORT).show();
			if (resultCode == RESULT_OK) {
				if (!Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					Toast.makeText(this, "没有sd卡", Toast.LENGTH_SHORT).show();
					Log.i("TestFile",
							"SD card is not avaiable/writeable right now.");
					return;
				} else {
					Uri uri = null;
					// The path must match the file named in onClick, so it is rebuilt from the
					// same directory and the saved file name.
					File f = new File(PostUrl.pic_path_bd
							+ this.localTempImgFileName);
					try {
						String inserted = MediaStore.Images.Media.insertImage(
								this.getContentResolver(),
								f.getAbsolutePath(), null, null);
						uri = inserted != null ? Uri.parse(inserted) : null;
					} catch (FileNotFoundException e1) {
						e1.printStackTrace();
					}
					try {
						compressPicture(f.toString());
						// 扫描某个文件
						Intent intent = new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						Log.e("拍照uri", f.toString());
						// imagePath is set only if compression succeeds; if compressPicture
						// throws, the catch skips this and save() still asks for a photo.
						imagePath = f.toString();
						uri = Uri.fromFile(f);
						intent.setData(uri);
						this.sendBroadcast(intent);
						housePic
								.setImageBitmap(PictureUtils.getBitmap(imagePath));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		} else if (requestCode == 123) {
			// Location values are taken only when LocationActivity answers with its
			// RESULT_LOCATION code and sends data back.
			if (LocationActivity.RESULT_LOCATION == resultCode) {
				if (data != null) {
					LONGITUDE = data.getStringExtra("LONGITUDE");
					LATITUDE = data.getStringExtra("LATITUDE");
					ROUND = data.getStringExtra("ROUND");
				}
			}
		}
	}

	/**
	 * 按比例压缩照片
	 * 
	 * @param picPath
	 * @throws Exception
	 */
	private void compressPicture(String picPath) throws Exception {
		AppLog.out("图片路径", picPath, (byte) 1);
		if (!StringUtils.isEmpty(picPath)) {
			Bitmap thumbnail = PictureUtils.getSmallBitmap(picPath, 960, 539);
			// 保存
			PictureUtils.saveBitmap(thumbnail, picPath);
		}
	}

}
