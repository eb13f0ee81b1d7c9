/*
 * Shows one marketing plan in detail and, when allowed, opens the screen for carrying it out. The
 * plan either arrives as a serialized VillageOfficeModel from the list screen or, when the
 * intent's flag is "mytask", is fetched by its YXJH_ID through VillageOfficeAddLogic. The fetched
 * plan comes back in handleMsg and is unwrapped. In both cases setV fills the fields and decides
 * whether the practice button is shown. A successful practice result is passed back to the caller
 * as RESULT_OK and this screen closes.
 */
package com.evnora.phone.villageoffice.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.kemanage.logic.KeHuManageAddLogic;
import com.evnora.phone.main.activity.BaseLoginActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.villageoffice.logic.VillageOfficeAddLogic;
import com.evnora.phone.villageoffice.model.BaseInfodueResult_villageModel;
import com.evnora.phone.villageoffice.model.VillageOfficeModel;
import com.zendavel.sdk.baseapi.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看计划信息
 */

public class VillageOfficePlanInfoActivity extends BaseLoginActivity {

	private TextView mainText, title, inputUserName, planUserName, countryName,
			vaillageName, contentText, officeType, planDate, practiceUserName;
	private RelativeLayout backButton;
	private VillageOfficeAddLogic logic;
	private JSONObject param;
	private Button pratice;
	private VillageOfficeModel vill;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.village_office_plan_info);
		ExitAppUtils.getInstance().addActivity(this);
		initView();
		// initData runs before initValue because the "mytask" path sends a request through logic
		// straight away.
		initData();
		initInstenter();
		initValue();
	}

	private void initView() {

		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("营销宣传计划详情");
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		title = (TextView) findViewById(R.id.tit);
		inputUserName = (TextView) findViewById(R.id.czy);
		planUserName = (TextView) findViewById(R.id.bgry);
		contentText = (TextView) findViewById(R.id.yj);
		officeType = (TextView) findViewById(R.id.bglx);
		planDate = (TextView) findViewById(R.id.jhsj);
		countryName = (TextView) findViewById(R.id.xzmc);
		vaillageName = (TextView) findViewById(R.id.cm);
		pratice = (Button) findViewById(R.id.pratice);
		practiceUserName = (TextView) findViewById(R.id.zzp);

	}

	private void initInstenter() {
		backButton.setOnClickListener(this);
		pratice.setOnClickListener(this);

	}

	@Override
	public void initData() {
		if (KeHuManageAddLogic.getInstance() != null) {
			logic = VillageOfficeAddLogic.getInstance();

		}
	}
	

	public void initValue() {
		Intent intent = getIntent();
		if (intent != null) {

			String flag = intent.getStringExtra("flag");
			// Only the "mytask" flag triggers a fetch by id; any other intent is expected to carry
			// the model itself.
			if("mytask".equals(flag)){
				
				String villId = intent.getStringExtra("YXJH_ID");
				queryData(villId);
				
			}else{
				vill = (VillageOfficeModel) intent
						.getSerializableExtra("villageOfficeModel");
				if (vill != null) {
					setV();
				}
			}
		}

	}

	/**
	 * 查询数据
	 */
	private void queryData(String villId) {
		try {
			String s = StringUtils.sNull(villId);

			// An id that sNull turns into an empty string sends no request, so the fields stay
			// blank.
			if (!"".equals(s)) {
				param = null;
				param = new JSONObject();
				param.put("ID", s);
				showProcessDialog(dismiss);
				// The handler is given to the logic before the request so that the reply reaches
				// handleMsg.
				logic.setData(mHandler);
				logic.queryData(param);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {

		}
	};

	/**
	 * 赋值
	 */
	private void setV() {

		if (vill != null) {
			title.setText(vill.getTITLE());
			inputUserName.setText(vill.getPLAN_USER_NAME());
			planUserName.setText(vill.getJOIN_PEOPLE());
			contentText.setText(vill.getCONTENT());
			officeType.setText(vill.getOFFICE_TYPE_NAME());
			planDate.setText(vill.getPLAN_DATE());
			countryName.setText(vill.getCOUNTRY_NAME());
			vaillageName.setText(vill.getVAILLAGE_NAME());
			practiceUserName.setText(vill.getPLAN_USER_NAME());

			// The practice button is shown only for a plan whose STATE is not "1" and whose
			// PLAN_USER_ID matches the logged-in id.
			if ("1".equals(vill.getSTATE())
					|| !CreditserviceApp.LoignId
							.equals(vill.getPLAN_USER_ID())) {
				pratice.setVisibility(View.GONE);
			} else {
				pratice.setVisibility(View.VISIBLE);
			}

			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Date dt = sdf.parse(vill.getPLAN_DATE());
				String planDay = sdf.format(dt);
				String today = sdf.format(new Date());
				// The plan date is parsed and reformatted so that only the day is compared. A plan
				// for any day other than today hides the button. If the date cannot be parsed, the
				// choice made above stands.
				if (!today.equals(planDay)) {

					pratice.setVisibility(View.GONE);
				}

			} catch (ParseException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.backButton:

			finish();

			break;
		case R.id.pratice:

			Intent intent = new Intent(this, VillageOfficePraticeActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("plan", vill);
			intent.putExtras(bundle);
			startActivityForResult(intent, 1);
			break;
		default:

			break;
		}
		super.onClick(v);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == RESULT_OK) {
			// A successful practice is passed back as RESULT_OK, which makes the list screen
			// reload from page 1.
			setResult(RESULT_OK);
			finish();

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void handleMsg(Message msg) {

		switch (msg.what) {
		case RequestId.YX_GL_VILL_QUERYBY_ID:// 营销推广详情查询
			setValue(msg.obj);
			break;
		}

		super.handleMsg(msg);
	}

	private void setValue(Object obj) {

		if (null != obj) {

			// The reply is unwrapped in two steps, from getData to getParaMap. A null data part
			// leaves the screen unchanged.
			BaseInfodueResult_villageModel base = (BaseInfodueResult_villageModel) obj;
			BaseInfodueResult_villageModel.BaseInfoduedate base1 = base.getData();
			if (base1 != null) {
				vill = base1.getParaMap();
				setV();
			}

		}
	}
}
