/*
 * Screen for signing in to and out of a village office visit. On creation it asks the shared
 * VillageOfficeSignLogic to query today's village office records for the logged-in user, and
 * replies come back through mHandler into handleMsg. A non-null result fills a dropdown popup, and
 * picking an item sets villageOfficeModel and the title text. The GPS button opens
 * LocationActivity, whose result stores longitude, latitude and range. Sign in and sign out both
 * need a non-empty title and longitude before sending a JSON request, and a success reply closes
 * the screen.
 */
package com.evnora.phone.villageoffice.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseLoginActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.activity.LocationActivity;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.photo.util.PictureUtils;
import com.evnora.phone.villageoffice.logic.VillageOfficeSignLogic;
import com.evnora.phone.villageoffice.model.VillageOfficeModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VillageOfficeSignActivity extends BaseLoginActivity {
	private RelativeLayout backButton;
	private TextView mainText;
	private TextView offic_til;
	private VillageOfficeSignLogic logic;
	private Button sign_in;
	private Button sign_out;
	private Button get_gps;

	/**
	 * Set only in onActivityResult and null until then, which signIn and signOut treat as having
	 * no position yet.
	 */
	private String LONGITUDE;// 经度
	private String LATITUDE;// 纬度
	private String ROUND;// 范围
	private Map<String, Object> valuesMap;

	/**
	 * Assigned only when a dropdown item is picked; signIn and signOut read its title and ID.
	 */
	private VillageOfficeModel villageOfficeModel;

	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		public void onDismiss(DialogInterface dialog) {
		}
	};
	/**
	 * Created only once the query returns a non-null list, at the same time offic_til gets its
	 * click listener.
	 */
	private SpinerPopWindow mSpinerPopWindow1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.village_office_sign);
		ExitAppUtils.getInstance().addActivity(this);
		initView();
		initValue();
	}

	private void initView() {
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		offic_til = (TextView) findViewById(R.id.offic_til);
		sign_in = (Button) findViewById(R.id.sign_in);
		sign_out = (Button) findViewById(R.id.sign_out);
		get_gps = (Button) findViewById(R.id.get_gps);
		backButton.setOnClickListener(this);
		sign_in.setOnClickListener(this);
		sign_out.setOnClickListener(this);
		get_gps.setOnClickListener(this);
		setbgPic(offic_til, R.drawable.dropdown);
	}

	private void initValue() {
		mainText.setText("签到/签退");
		valuesMap = new HashMap<String, Object>();
		if (VillageOfficeSignLogic.getInstance() != null) {
			logic = VillageOfficeSignLogic.getInstance();
		}

		// Any exception from building the JSON or from the logic calls is caught and dropped by
		// the empty catch below.
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("PLAN_USER_ID", CreditserviceApp.LoignId);
			// The handler is handed to the logic before every request so each reply is delivered
			// to handleMsg.
			logic.setData(mHandler);
			showProcessDialog(dismiss);
			logic.queryData(CreditserviceApp.http, jsonObject);
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		// The offic_til case can only fire after setVillage has attached the listener and built
		// the popup.
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.offic_til:
			showSpinWindow(mSpinerPopWindow1,offic_til);
			break;
		case R.id.get_gps:
			getGps();
			break;
		case R.id.sign_in:
			signIn();
			break;
		case R.id.sign_out:
			signOut();
			break;
		default:
			break;
		}
		// The base class still sees every click after the local handling.
		super.onClick(v);
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.QUERY_VILLAGE_TODAY_OFFJL: 
			// The message payload is cast to a list without a check.
			setVillage((List<VillageOfficeModel>) msg.obj);
			break;
		case RequestId.SIGNIN_VILLAGE_OFFICE: 
			showToast("签到成功");
			finish();
			break;
		case RequestId.SIGNOUT_VILLAGE_OFFICE: 
			showToast("签退成功");
			finish();
			break;
		default:
			break;
		}
		super.handleMsg(msg);
	}

	private void signIn() {

		String offtitle = offic_til.getText().toString();
		if ("".equals(offtitle) || offtitle == null) {
			showToast("请选择营销宣传主题");
		} else {
			// Calling "".equals first keeps this test from failing on null, because
			// "".equals(null) is simply false before the null check runs.
			if ("".equals(LONGITUDE) || LONGITUDE == null) {
				showToast("请请获取当前GPS位置");
			} else {
				JSONObject paramJs = new JSONObject();
				try {

					// Sign-in sends the user as INPUT_USER_ID, while sign-out sends it as
					// UPDATEUSERID; the other five keys are the same in both.
					paramJs.put("TO_THE_VILLAGE_OFFICE_TITLE", villageOfficeModel.getTITLE());
					paramJs.put("TO_THE_VILLAGE_OFFICE_ID", villageOfficeModel.getID());
					paramJs.put("IN_LONGITUDE", LONGITUDE);
					paramJs.put("IN_LATITUDE", LATITUDE);
					paramJs.put("IN_ROUND", ROUND);
					paramJs.put("INPUT_USER_ID", CreditserviceApp.LoignId);

					logic.setData(mHandler);
					showProcessDialog(dismiss);
					logic.signIn(CreditserviceApp.http, paramJs);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	}
	private void signOut() {

		String offtitle = offic_til.getText().toString();
		if ("".equals(offtitle) || offtitle == null) {
			showToast("请选择营销宣传主题");
		} else {
			if ("".equals(LONGITUDE) || LONGITUDE == null) {
				showToast("请请获取当前GPS位置");
			} else {
				JSONObject paramJs = new JSONObject();
				try {
					
					paramJs.put("TO_THE_VILLAGE_OFFICE_TITLE", villageOfficeModel.getTITLE());
					paramJs.put("TO_THE_VILLAGE_OFFICE_ID", villageOfficeModel.getID());
					paramJs.put("IN_LONGITUDE", LONGITUDE);
					paramJs.put("IN_LATITUDE", LATITUDE);
					paramJs.put("IN_ROUND", ROUND);
					paramJs.put("UPDATEUSERID", CreditserviceApp.LoignId);
					
					logic.setData(mHandler);
					showProcessDialog(dismiss);
					logic.signOut(CreditserviceApp.http, paramJs);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		}
	}

	private void getGps() {
		Intent intent = new Intent(this, LocationActivity.class);
		// The request code 123 must match the one checked in onActivityResult, or the location
		// result is ignored.
		this.startActivityForResult(intent, 123);
	}

	private void setVillage(final List<VillageOfficeModel> obj) {
		if(obj!=null){
			// The title view becomes clickable only here, so the user cannot open an empty
			// dropdown before data arrives.
			offic_til.setOnClickListener(this);
			mSpinerPopWindow1 = new SpinerPopWindow(this);
			mSpinerPopWindow1.refreshData1(obj, 0);
			mSpinerPopWindow1.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener(){
				@Override
				public void onItemClick(int pos) {
					// pos indexes the same list given to the popup, so the chosen model and the
					// shown title stay in step.
					villageOfficeModel = obj.get(pos); 
					offic_til.setText(villageOfficeModel.getTITLE());
					
				}
				
			});
		}
	}
	/**
	 * setBackground needs API 16; the annotation only silences the lint check for it.
	 */
	@SuppressLint("NewApi")
	private void setbgPic(View v, int dra) {
		 v.setBackground(PictureUtils.getDrawbale(this, dra));
	}
	private void showSpinWindow(SpinerPopWindow sp,View v) {
		Log.e("1", "showSpinWindow");
		// Matching the anchor's current width lines the popup up under the title view.
		sp.setWidth(v.getWidth());
		sp.showAsDropDown(v);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("onActivityResult==>", "running");
		// All three conditions must hold. A cancelled location screen or a null intent leaves the
		// earlier coordinates in place.
		if (requestCode == 123 && LocationActivity.RESULT_LOCATION == resultCode
				&& null != data) {
			    LONGITUDE = data.getStringExtra("LONGITUDE");// 经度
				LATITUDE = data.getStringExtra("LATITUDE");// 纬度
				ROUND = data.getStringExtra("ROUND");// 范围
		}
	}
	
	
	
	
	
}
