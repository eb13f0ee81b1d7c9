/*
 * Collects a reason for a fund decline and submits it to the server. onCreate reads the record's
 * code and table name from the "BUNDLE" extra, registers mHandler with the shared
 * FundAscInfoLogic, and starts the reason-list query behind a progress dialog. handleMsg receives
 * that list and builds the reason dropdown. commit checks the reason, the 是否回笼 choice, the return
 * date and amount (only when the answer is 是) and the analysis, then asks for confirmation before
 * sending. A successful response sets result 1 and closes the screen. Dismissing the progress
 * dialog stops the pending request.
 */
package com.evnora.phone.myclients.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.evnora.phone.myclients.logic.FundAscInfoLogic;
import com.evnora.phone.myclients.model.FundDescCustomerModel;
import com.evnora.phone.myclients.model.FundReasonModel;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.zendavel.sdk.baseapi.SuperMsgWhat;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 
 * Activity {下降原因填写 }
 * 
 */
@SuppressLint("ValidFragment")
public class FundFillReasonActivity extends BaseActivity implements
		View.OnClickListener {
	// 显示框
	private TextView mainText;
	// 根控件
	private LinearLayout fragmentroot;
	// 返回按钮
	private RelativeLayout backBt;
	/**
	 * Rows for the return date and amount: shown when option 0 of the 是否回笼 dropdown is picked and
	 * hidden for option 1.
	 */
	private RelativeLayout fl_layout3;
	private RelativeLayout fl_layout4;
	// 下降原因
	private TextView reason;
	// 是否回笼
	private TextView sfhl;
	// 分析
	private EditText reasonAly;
	// 回笼日期
	private TextView hlrq;
	// 回笼资金
	private EditText hlzj;
	// 提交按钮
	private Button submitButton;
	/**
	 * Date picker popup, rebuilt each time the date field is tapped.
	 */
	private SelectBirthday birth;
	/**
	 * Stays null until the reason query answers, so the reason dropdown cannot open before then.
	 */
	private SpinerPopWindow mSpinerPopWindow;
	private SpinerPopWindow sfhlSpinerPopWindow;
	/**
	 * code and table come from the launching intent and are passed unchanged to fundCommitReason.
	 */
	private String code;
	private String zt;
	private String table;
	private String analysis;
	/**
	 * Holds the displayed reason text until commit swaps it for the matching reason ID.
	 */
	private String reasonT;
	private int sfhlpos;
	/**
	 * Holds the dropdown text during validation, then "1" for 是 or "0" otherwise, which is the
	 * value sent.
	 */
	private String sfhlT;
	/**
	 * These defaults ("" and "0") are what gets sent unless the answer is 是.
	 */
	private String hlrqT = "";
	private String hlzjT = "0";
	private FundDescCustomerModel fundDescCustomer;
	private FundAscInfoLogic fundAscInfoLogic;
	/**
	 * Replaced by the logic object's list when the query returns; reasonText holds the same
	 * entries' texts in the same order.
	 */
	private List<FundReasonModel> reasonList = new ArrayList<FundReasonModel>();
	private List<String> reasonText = new ArrayList<String>();
	private List<String> sfhlList = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myclients_funddesc_fillreason);
		ExitAppUtils.getInstance().addActivity(this);
		initView();
		// initData must run before initParams, because initParams calls methods on
		// fundAscInfoLogic.
		initData();
		initParams();
		changePicImage();
	}

	private void changePicImage() {
		changePicImage_login(submitButton);
	}

	/**
	 * initView
	 */
	private void initView() {
		fragmentroot = (LinearLayout) findViewById(R.id.fragmentroot);
		backBt = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("填写下降原因");
		sfhl = (TextView) findViewById(R.id.sfhl);
		sfhlSetupViews();
		hlrq = (TextView) findViewById(R.id.date);
		hlzj = (EditText) findViewById(R.id.hlzj);
		reasonAly = (EditText) findViewById(R.id.reasonAly);
		reason = (TextView) findViewById(R.id.reason);
		submitButton = (Button) findViewById(R.id.submitButton);
		fundDescCustomer = new FundDescCustomerModel();
		fl_layout3 = (RelativeLayout) findViewById(R.id.fl_layout3);
		fl_layout4 = (RelativeLayout) findViewById(R.id.fl_layout4);
		sfhl.setOnClickListener(this);
		hlrq.setOnClickListener(this);
		backBt.setOnClickListener(this);
		reason.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	/**
	 * initialization logic server object
	 */
	@Override
	public void initData() {
		if (FundAscInfoLogic.getInstance() != null) {
			fundAscInfoLogic = FundAscInfoLogic.getInstance();
		}
	}

	private void initParams() {
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = new Bundle();
			bundle = intent.getBundleExtra("BUNDLE");
			code = bundle.getString("REASONCODE");
			zt = bundle.getString("REASONZT");
			table = bundle.getString("TABLE_NAME");
		}
		// Registering the handler before the query routes its response to handleMsg; the dismiss
		// listener stops the request if the dialog is closed.
		fundAscInfoLogic.setData(mHandler);
		showProcessDialog(dismiss);
		fundAscInfoLogic.funddDescReasonQuery(CreditserviceApp.http);
	};

	// 是否回笼下拉
	private void sfhlSetupViews() {
		String[] isornot = getResources().getStringArray(R.array.isornot);
		for (int i = 0; i < isornot.length; i++) {
			sfhlList.add(isornot[i]);
		}
		sfhlSpinerPopWindow = new SpinerPopWindow(FundFillReasonActivity.this);
		sfhlSpinerPopWindow.refreshData(sfhlList, 0);
		sfhlSpinerPopWindow
				.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					public void onItemClick(int pos) {
						// Positions follow R.array.isornot: picking 0 shows the date and amount
						// rows, and picking 1 hides them.
						if (pos >= 0 && pos <= sfhlList.size()) {
							String value = sfhlList.get(pos);
							sfhl.setText(value);
							if (pos == 0) {
								fl_layout3.setVisibility(View.VISIBLE);
								fl_layout4.setVisibility(View.VISIBLE);
							}
							if (pos == 1) {
								fl_layout3.setVisibility(View.GONE);
								fl_layout4.setVisibility(View.GONE);
							}

						}
					}
				});

	}

	private void setupViews() {
		// Builds the display list in reasonList order, so a dropdown position is also the index of
		// the matching model.
		for (int i = 0; i < reasonList.size(); i++) {
			reasonText.add(reasonList.get(i).getTEXT());
		}
		mSpinerPopWindow = new SpinerPopWindow(FundFillReasonActivity.this);
		mSpinerPopWindow.refreshData(reasonText, 0);
		mSpinerPopWindow
				.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					public void onItemClick(int pos) {
						if (pos >= 0 && pos <= reasonText.size()) {
							String value = reasonText.get(pos);
							reason.setText(value);
						}
					}
				});
	}

	/**
	 * methods to handle click events
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submitButton:
			commit();
			break;
		case R.id.backButton:
			finish();
			break;
		case R.id.reason:
			showSpinWindow();
			break;
		case R.id.sfhl:
			showsfhlSpinWindow();
			break;
		case R.id.date:
			showDate();
			break;
		default:
			break;
		}

	}

	private void showDate() {
		birth = new SelectBirthday(this);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {

			@Override
			public void onCompleteClick(int completeFlg, String data) {
				// Only completeFlg 1 writes the picked date; any other flag leaves the field
				// unchanged.
				if (completeFlg == 1) {
					hlrq.setText(data + "");
				}
			}
		});
	}

	/**
	 * showSpinWindow
	 */
	private void showSpinWindow() {
		Log.e("1", "showSpinWindow");
		if (mSpinerPopWindow == null) {
			return;
		}
		mSpinerPopWindow.setWidth(reason.getWidth());
		mSpinerPopWindow.showAsDropDown(reason);
	}

	/**
	 * showSpinWindow
	 */
	private void showsfhlSpinWindow() {
		Log.e("1", "showsfhlSpinWindow");
		sfhlSpinerPopWindow.setWidth(sfhl.getWidth());
		sfhlSpinerPopWindow.showAsDropDown(sfhl);
	}

	public void commit() {
		reasonT = reason.getText().toString();
		// The field still shows the placeholder when no reason has been picked, so the placeholder
		// counts as empty.
		if (reasonT.equals("--请选择--")) {
			showToast("请选择下降原因");
			return;
		}
		sfhlT = sfhl.getText().toString();
		if (sfhlT.equals("--请选择--")) {
			showToast("请选择资金是否回笼");
			return;
		}
		// Only 是 makes the date and amount mandatory. For example, 是 with an empty amount shows a
		// toast and stops here.
		if ("是".equals(sfhlT)) {
			hlrqT = hlrq.getText().toString();
			hlzjT = hlzj.getText().toString();
			if (hlrqT.length() == 0 || hlzjT.length() == 0) {
				showToast("请选择回笼日期并填写资金");
				return;
			}
			sfhlT = "1";
		} else {
			sfhlT = "0";
		}
		// Replaces the text with the ID of the entry whose TEXT matches. With an entry {TEXT "A",
		// ID "01"}, "A" becomes "01"; if no entry matches, the text itself is sent.
		for (int i = 0; i < reasonList.size(); i++) {
			reasonT = reasonT.equals(reasonList.get(i).getTEXT()) ? reasonList
					.get(i).getID() : reasonT;
		}
		// The analysis is checked last, after the reason has already been mapped to its ID.
		analysis = reasonAly.getText().toString();
		if (analysis.length() == 0) {
			showToast("请填写原因分析");
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示:");
		builder.setMessage("确认提交?");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The handler is registered again on the shared logic object so the commit
				// response also arrives in handleMsg.
				fundAscInfoLogic.setData(mHandler);
				showProcessDialog(dismiss);
				// The literal "3" is sent as given, alongside the values collected by commit.
				fundAscInfoLogic.fundCommitReason(CreditserviceApp.http,
						reasonT, analysis, code, "3", sfhlT, hlrqT, hlzjT,
						table);
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	/**
	 * Passed to each showProcessDialog call, so closing the progress dialog cancels the running
	 * request.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			fundAscInfoLogic.stopRequest();
		}
	};

	/**
	 * handing of parent class handled messages
	 */
	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.MYCLIENT_FUNDDESC_REASON_QUERY:
			// The dropdown is built only once the server list arrives.
			reasonList = fundAscInfoLogic.reasonList;
			setupViews();
			break;
		case RequestId.MYCLIENT_FUNDDESC_REASON_COMMIT:
			// arg1 1 means success; result code 1 tells the calling screen a reason was saved.
			if (msg.arg1 == 1) {
				showToast("填写原因提交成功!");
				setResult(1);
				finish();
			} else {
				// On failure the server text is shown and the method returns early, so
				// super.handleMsg is not called for this message.
				showToast(msg.obj.toString());
				return;
			}
			break;
		case SuperMsgWhat.DATA_NULL:
			showToast("没有数据！");
			break;
		default:
			break;
		}
		// Every other path also hands the message to the base activity.
		super.handleMsg(msg);
	}

}
