/*
 * Runs the change-password screen: it reads the old, new and confirmation passwords, validates
 * them locally, and posts them as a JSON body to PostUrl.url + PostUrl.UPDATE_MODIFY_. The
 * server's JSON reply is handled asynchronously. A true "success" flag shows a toast and closes
 * the screen; otherwise the server's "msg" text is shown. The back button and the fanhui button
 * both just close the screen.
 */
package com.evnora.phone.main.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zendavel.sdk.baseapi.AppLog;
import com.zendavel.sdk.baseapi.StringUtils;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */
public class UpdateModifyActivity extends BaseActivity {

	private RelativeLayout back;
	private TextView mainTextView;

	private EditText oldMM;
	private EditText newMM;
	private EditText comPwd;

	private Button saveButton;
	private Button fanhuiButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_modify);
		// Registers this screen with ExitAppUtils so it can be closed along with the app's other
		// tracked activities.
		ExitAppUtils.getInstance().addActivity(this);
		initView();
		initListenter();
	}

	private void initView() {
		back = (RelativeLayout) findViewById(R.id.backButton);
		mainTextView = (TextView) findViewById(R.id.mainText);
		mainTextView.setText("修改密码");

		oldMM = (EditText) findViewById(R.id.oldMM);
		newMM = (EditText) findViewById(R.id.newMM);
		comPwd = (EditText) findViewById(R.id.comPwd);

		saveButton = (Button) findViewById(R.id.saveButton);
		fanhuiButton = (Button) findViewById(R.id.fanhuiButton);

	}

	private void initListenter() {

		back.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		fanhuiButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Buttons are told apart by view id because this activity is the single listener set in
		// initListenter.
		switch (v.getId()) {
		case R.id.backButton:
			this.finish();
			break;
		// 保存
		case R.id.saveButton:
			saveMM();
			break;
		// 返回
		case R.id.fanhuiButton:
			this.finish();
			break;
		}
	}

	private void saveMM() {
		String old = oldMM.getText().toString();
		String newMM1 = newMM.getText().toString();
		String comPwd1 = comPwd.getText().toString();

		int newMM1len = newMM1.length();
		int comPwd1Len = comPwd1.length();

		// The length rule runs before the emptiness checks. For example, a blank old password with
		// new password "abc" shows the six-character message, not the old-password prompt.
		if (newMM1len < 6 || comPwd1Len < 6) {
			showToast("输入的密码至少6位");
		} else {
			if (StringUtils.isEmpty(old)) {
				showToast("请输入旧密码");
			} else if (StringUtils.isEmpty(newMM1)) {
				showToast("请输入新密码");
			} else if (StringUtils.isEmpty(comPwd1)) {
				showToast("请确认密码");
			} else {
				String url = PostUrl.url + PostUrl.UPDATE_MODIFY_;

				Log.d("url", url);

				RequestParams params = new RequestParams();

				// The request body looks like {"oldPwd":"…","newPwd":"…","comPwd":"…"}, with the
				// confirmation sent as its own field.
				JSONObject jsonObject = new JSONObject();
				StringEntity stringEntity = null;
				try {
					jsonObject.put("oldPwd", old);
					jsonObject.put("newPwd", newMM1);
					jsonObject.put("comPwd", comPwd1);
					stringEntity = new StringEntity(jsonObject.toString(), "utf-8");
				} catch (Exception e) {
					AppLog.out("stringEntity", "返回异常响应：msg=" + e.getMessage(),
							(byte) 2);
					e.printStackTrace();
				}
				stringEntity.setContentEncoding("utf-8");
				params.setBodyEntity(stringEntity);
				params.setHeader("Content-Type", "text/html;charset=utf-8");
				// The send is asynchronous, so saveMM returns at once, and the callbacks below
				// decide whether the screen closes.
				CreditserviceApp.http.send(HttpRequest.HttpMethod.POST, url,
						params, new RequestCallBack<String>() {

							@Override
							public void onStart() {

							}

							@Override
							public void onFailure(HttpException exception,
									String msg) {
								// A network failure is only logged; the user gets no toast and the
								// screen stays open.
								AppLog.out("HttpUtils", "返回异常响应：exceptionCode="
										+ exception.getExceptionCode()
										+ ";msg=" + msg,
										(byte) 2);
							}

							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								AppLog.out("HttpUtils", "返回响应："
										+ responseInfo.result,
										(byte) 1);
								try {
									// 修改信息本地接口返回json格式
									JSONObject jsonObject = new JSONObject(
											responseInfo.result);
									// If "success" is missing or not a boolean, getBoolean throws
									// a JSONException. The catch below only prints it, so no
									// message is shown.
									Boolean isSuccess = jsonObject.getBoolean("success");

									if (isSuccess) {
										showToast("修改成功");
										// The screen closes only after the server confirms the
										// change.
										UpdateModifyActivity.this.finish();
									} else {
										String failinfo = jsonObject.getString("msg");
										String jobdata = StringUtils
												.parseNull(failinfo);
										showToast(jobdata);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}

							}

						});
			}
		}
	}
}
