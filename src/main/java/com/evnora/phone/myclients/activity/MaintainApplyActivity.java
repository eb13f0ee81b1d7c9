/*
 * Edits a person's record, in either add mode or update mode, and hands the result back to the
 * calling screen. initIntent reads APPLYADDFLG to choose the mode, the role flags and, in update
 * mode, the existing model, then starts the role query. handleMsg uses the role list to build the
 * dropdown. Role selection and check() both reject code X300 when roleFlg is 1, except in update
 * mode when hzselfflg is not 0. submit builds a CustomerMaintainModel from the fields and returns
 * it to the caller with result 1 for add or 2 for update; this screen does not save it itself.
 */
package com.evnora.phone.myclients.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.logic.MCMaintainSitLogic;
import com.evnora.phone.myclients.model.CustomerMaintainModel;
import com.evnora.phone.myclients.model.CustomerMaintainRoleModel;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.zendavel.sdk.baseapi.StringUtils;

import java.util.List;

/**
 * 
 * 
 * Activity {申请界面 }
 * 
 */
@SuppressLint("ValidFragment")
public class MaintainApplyActivity extends BaseActivity implements
		View.OnClickListener {
	// 显示框
	private TextView mainText;
	// 根控件
	private LinearLayout fragmentroot;
	// 返回按钮
	private RelativeLayout backBt;
	/**
	 * Filled from the logic object when the role query succeeds; submit uses it to map role text
	 * to role ID.
	 */
	public List<CustomerMaintainRoleModel> role_list;
	private SpinerPopWindow roleSpinerWindow;
	private TextView applyrole;
	private EditText applyname;
	private EditText applyidcard;
	private EditText applytel1;
	private EditText applytel2;
	private EditText applyadd;
	private EditText applymark;
	private Button comfirmButton;
	private int roleFlg = 0;// 0：没有，1：有
	private int fromFLg = 0;// 0：添加，1：修改
	/**
	 * Only checked in update mode: when it is not 0, X300 may be chosen even though roleFlg is 1.
	 */
	private int hzselfflg = 0;
	/**
	 * Starts as "" so the rolecode.equals calls in check() work before any role is picked.
	 */
	private String rolecode = "";
	private String roleText = "";
	private CustomerMaintainModel updateModel;
	private MCMaintainSitLogic mCMaintainSitLogic;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maintain_apply_addandupdate);
		ExitAppUtils.getInstance().addActivity(this);
		// initIntent runs before initView because initView reads fromFLg and updateModel to choose
		// the title and fill in the fields.
		initIntent();
		initView();
		initListen();
		initData();
		changePicImage();
	}

	private void initIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			// Both branches read the same extra, so it must be present. A value that matches
			// neither branch leaves the add-mode defaults in place.
			if (intent.getStringExtra("APPLYADDFLG").equals("APPLYADD")) {
				// 添加
				fromFLg = 0;
				Bundle bundle;
				bundle = intent.getBundleExtra("APPLYADD");
				// The bundle entry is unboxed to an int, so it must hold an Integer.
				roleFlg = (Integer) bundle.get("APPLY_HZFLG");
			}
			if (intent.getStringExtra("APPLYADDFLG").equals("APPLYUPDATE")) {
				// 修改
				fromFLg = 1;
				Bundle bundle;
				bundle = intent.getBundleExtra("APPLYUPDATE");
				roleFlg = (Integer) bundle.get("APPLY_HZFLG");
				hzselfflg = (Integer) bundle.get("APPLY_HZSELFFLG");
				updateModel = (CustomerMaintainModel) bundle
						.getSerializable("UPDATEMODEL");
			}

		}
		// The role query response arrives in handleMsg, which builds the dropdown.
		mCMaintainSitLogic.setData(mHandler);
		showProcessDialog(dismiss);
		mCMaintainSitLogic.queryRole(CreditserviceApp.http);
	}

	/**
	 * initView
	 */
	private void initView() {
		fragmentroot = (LinearLayout) findViewById(R.id.fragmentroot);
		backBt = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		if (fromFLg == 0) {
			mainText.setText("添加界面");
		} else {
			mainText.setText("修改界面");
		}

		applyrole = (TextView) findViewById(R.id.applyrole);
		applyname = (EditText) findViewById(R.id.applyname);
		applyidcard = (EditText) findViewById(R.id.applyidcard);
		// The ID-card field is locked when editing a record that already has a maintain_hh value.
		if (updateModel != null
				&& StringUtils.isNotEmpty(updateModel.getMaintain_hh())) {
			applyidcard.setEnabled(false);
		}
		applytel1 = (EditText) findViewById(R.id.applytel1);
		applytel2 = (EditText) findViewById(R.id.applytel2);
		applyadd = (EditText) findViewById(R.id.applyadd);
		applymark = (EditText) findViewById(R.id.applymark);
		comfirmButton = (Button) findViewById(R.id.comfirmButton);

		// Update mode fills every field from the passed model, so updateModel must be present
		// there.
		if (fromFLg == 1) {
			applyrole.setText(updateModel.getMaintain_role());
			applyname.setText(updateModel.getMaintain_name());
			applyidcard.setText(updateModel.getMaintain_id());
			applytel1.setText(updateModel.getMaintain_tel1());
			applytel2.setText(updateModel.getMaintain_tel2());
			applyadd.setText(updateModel.getMaintain_add());
			applymark.setText(updateModel.getMaintain_remark());
		}
	}

	private void initListen() {
		applyidcard.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String idcardStr = applyidcard.getText().toString().trim();
				// Only lengths 15 and 18 are tested. Valid forms are 15 digits, 18 digits, or 17
				// digits plus an x or X. The toast repeats on each edit while the text stays
				// invalid.
				if (idcardStr.length() == 15 || idcardStr.length() == 18) {
					String check1 = "[0-9]{17}[xX]";
					String check2 = "[0-9]{15}";
					String check3 = "[0-9]{18}";
					boolean idcardflg = true;
					if (idcardStr.matches(check1)) {
						idcardflg = true;
					} else if (idcardStr.matches(check2)) {
						idcardflg = true;
					} else if (idcardStr.matches(check3)) {
						idcardflg = true;
					} else {
						idcardflg = false;
					}
					if (idcardflg == false) {
						showToast("请正确填写身份证号码");
					}
				}
			}
		});
		backBt.setOnClickListener(this);
		applyrole.setOnClickListener(this);
		comfirmButton.setOnClickListener(this);
	}

	/**
	 * initialization logic server object
	 */
	@Override
	public void initData() {
		if (MCMaintainSitLogic.getInstance() != null) {
			mCMaintainSitLogic = MCMaintainSitLogic.getInstance();
		}
	}

	private void roleInit() {
		roleSpinerWindow = new SpinerPopWindow(MaintainApplyActivity.this);
		roleSpinerWindow.refreshData1(role_list, 0);
		roleSpinerWindow
				.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					public void onItemClick(int pos) {
						if (pos >= 0 && pos <= role_list.size()) {
							CustomerMaintainRoleModel value = role_list
									.get(pos);
							applyrole.setText(value.getTEXT());
							rolecode = value.getID();
							roleText = value.getTEXT();

							// Picking X300 is refused in add mode when roleFlg is 1, and in update
							// mode when roleFlg is 1 and hzselfflg is 0.
							if (fromFLg == 0 && roleFlg == 1
									&& rolecode.equals("X300")) {
								showToast("当前户已有户主，请重新选择角色");
								// Only the text is reset; rolecode keeps X300, so check() still
								// refuses until another role is picked.
								applyrole.setText("请选择");
							} else if ((fromFLg == 1) && roleFlg == 1
									&& hzselfflg == 0
									&& rolecode.equals("X300")) {
								showToast("当前户已有户主，请重新选择角色");
								applyrole.setText("请选择");
							}
						}
					}
				});
	}

	private void changePicImage() {
		changePicImage_login(comfirmButton);
	}

	/**
	 * methods to handle click events
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.applyrole:
			roleWindow();
			break;
		case R.id.comfirmButton:
			if (check()) {
				submit();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * showSpinWindow
	 */
	private void roleWindow() {
		Log.e("1", "roleWindow");
		if (roleSpinerWindow == null) {
			return;
		}
		roleSpinerWindow.setWidth(applyrole.getWidth());
		roleSpinerWindow.showAsDropDown(applyrole);
	}

	/**
	 * Tests run in order: role, X300 rule, ID card, name, phone 1, address. The first failure
	 * shows its toast and returns false.
	 */
	private boolean check() {
		if (StringUtils.isEmpty(applyrole.getText().toString().trim())) {
			showToast("请选择角色");
			return false;
		}
		if (fromFLg == 0 && roleFlg == 1 && rolecode.equals("X300")) {
			showToast("当前户已有户主，请重新选择角色");
			applyrole.setText("请选择");
			return false;
		}
		if ((fromFLg == 1) && roleFlg == 1 && hzselfflg == 0
				&& "X300".equals(rolecode)) {
			showToast("当前户已有户主，请重新选择角色");
			applyrole.setText("请选择");
			return false;
		}
		if (StringUtils.isEmpty(applyidcard.getText().toString().trim())) {
			showToast("请填写身份证号码");
			return false;
		} else {
			// 身份证号码长度校验
			if (applyidcard.getText().toString().trim().length() == 15
					|| applyidcard.getText().toString().trim().length() == 18) {
			} else {
				// Only the length is tested here. For example, 16 characters are refused, but 15
				// letters would pass.
				showToast("请正确填写身份证号码");
				return false;
			}
		}
		if (StringUtils.isEmpty(applyname.getText().toString().trim())) {
			showToast("请填写姓名");
			return false;
		}
		if (StringUtils.isEmpty(applytel1.getText().toString().trim())) {
			showToast("电话1不能为空");
			return false;
		}
		if (StringUtils.isEmpty(applyadd.getText().toString().trim())) {
			showToast("请填写地址");
			return false;
		}
		return true;
	}

	// 将输入的信息提交
	@SuppressLint("NewApi")
	private void submit() {

		// The model is returned to the caller and not sent to the server from this screen.
		CustomerMaintainModel customerMaintainModel = new CustomerMaintainModel();

		customerMaintainModel.setMaintain_role(applyrole.getText().toString()
				.trim());

		// The role ID is found by matching the displayed text against each TEXT. If nothing
		// matches, for example "请选择" or an unloaded list, the ID is left unset.
		for (int i = 0; role_list != null && i < role_list.size(); i++) {
			if (role_list.get(i).getTEXT().equals(applyrole.getText().toString())) {
				customerMaintainModel.setMaintain_roleid(role_list.get(i).getID());
			}
		}

		customerMaintainModel
				.setMaintain_name(applyname.getText().toString().trim());
		customerMaintainModel
				.setMaintain_id(applyidcard.getText().toString().trim());
		customerMaintainModel.setMaintain_tel1(applytel1.getText().toString()
				.trim());
		// Phone 2, the address and the remark are stored untrimmed, unlike the fields above.
		customerMaintainModel.setMaintain_tel2(applytel2.getText().toString());
		customerMaintainModel.setMaintain_add(applyadd.getText().toString());
		customerMaintainModel.setMaintain_remark(applymark.getText().toString());
		// Carrying maintain_hh over lets the caller tell which existing record was edited.
		if (fromFLg == 1) {
			customerMaintainModel.setMaintain_hh(updateModel.getMaintain_hh());
		}
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("ApplyAddModel", customerMaintainModel);
		intent.putExtra("addApply", bundle);

		// Result code 1 marks an added model and 2 an updated one; both are under "ApplyAddModel"
		// in the "addApply" bundle.
		if (fromFLg == 0) {
			setResult(1, intent);
		} else {
			setResult(2, intent);
		}
		finish();

	}
	
	/**
	 * Passed to showProcessDialog, so closing the progress dialog stops the role query.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
        @Override  
        public void onDismiss(DialogInterface dialog)
        {
            mCMaintainSitLogic.stopRequest();
        }
    };

	/**
	 * handing of parent class handled messages
	 */
	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		// Add and update responses return result 1 or 2 with a flag extra, in place of a model.
		case RequestId.MYCLIENT_JT_SITUATIONADD:
			if (msg.arg1 == 1) {
				showToast("保存成功");
				Intent intent = new Intent();
				intent.putExtra("addflg", 1);
				setResult(1, intent);
				finish();
			} else {
				showToast("操作失败,请重新提交");
			}
			break;
		case RequestId.MYCLIENT_JT_SITUATIONUPDATE:
			if (msg.arg1 == 1) {
				showToast("修改成功");
				Intent intent = new Intent();
				intent.putExtra("updateflg", 1);
				setResult(2, intent);
				finish();
			} else {
				showToast("操作失败,请重新提交");
			}
			break;
		// The dropdown is built only when arg1 is 1; otherwise roleSpinerWindow stays null and
		// tapping the role field does nothing.
		case RequestId.CUSTOMERMAINTAINAPPLY_ROLEQUERY:
			if (msg.arg1 == 1) {
				role_list = mCMaintainSitLogic.rolelist;
				roleInit();
			}
			break;

		default:
			break;
		}
		// Every message, handled here or not, is also passed to the base activity.
		super.handleMsg(msg);
	}
}
