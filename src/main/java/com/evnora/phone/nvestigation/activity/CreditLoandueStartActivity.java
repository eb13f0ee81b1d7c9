/*
 * Shows an applicant's personal and business details for a credit investigation, lets the user
 * pick an investigation template, and then starts or resumes the investigation through
 * CreditLoandueLogic. onCreate runs initView, initData, dropDownSelect, initListen and initIntent
 * in that order. initIntent copies three models from the "OBJ" extra into static fields that the
 * click handlers and loadDcActivity read later. Server replies reach handleMsg. A successful start
 * schedules a delayed template reload through myHandler. A successful reload passes the returned
 * status to loadDcActivity, which opens one of four template screens and finishes this one.
 */
package com.evnora.phone.nvestigation.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.activity.CreditLoanActivity;
import com.evnora.phone.creditloan.model.CreditLoanModel;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.mytasks.activity.MyTasksActivity;
import com.evnora.phone.mytasks.model.SXDCModel;
import com.evnora.phone.mytasks.model.SxdcBaseModel;
import com.evnora.phone.mytasks.model.SxdcZbModel;
import com.evnora.phone.nvestigation.logic.CreditLoandueLogic;
import com.evnora.phone.nvestigation.model.SxdcMainModel;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class CreditLoandueStartActivity extends BaseActivity {

	private TextView mainText;
	private RelativeLayout backButton;
	private Button sxxq;
	private Button kssx;

	private TextView sqrxm;
	private TextView sfzhm;
	private TextView ll;
	private TextView xb;
	private TextView xl;
	private TextView jkzk;
	private TextView lxdh;
	private TextView zy;
	private TextView jzdz;
	private TextView jydz;
	private TextView jyxm;
	private TextView sqyt;
	private TextView jynx;
	private TextView sqje;
	private TextView mblx;

	private SpinerPopWindow spiner; // model select
	/**
	 * Filled from the R.array.sxdcmblx string array in dropDownSelect; a list index is the spinner
	 * position, and positions 1 to 4 become the investigation type.
	 */
	private List<String> mblx_list = new ArrayList<String>();
	
	private CreditLoandueLogic creditLoandueLogic;
	/**
	 * The model fields below are static, so they keep their values after this activity finishes,
	 * and each new instance overwrites them in initIntent.
	 */
	public static SXDCModel ryxxModel;
	public static SxdcBaseModel baseModel;
	public static SxdcZbModel zbModel;
	/**
	 * Created once when the class loads and then reused; initIntent and loadDcActivity write the
	 * sub-table and application ids into it.
	 */
	public static SxdcMainModel sxdcMainModel = new SxdcMainModel();
	public static String DBXXID;
	private String DC_STATUS;
	public static String DCB_ZB_ID;
	/**
	 * Replaced in initIntent by the "FLG" extra; only the value "0" makes initIntent read DBXXID
	 * from the intent.
	 */
	public static String FLAG = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.creditdue_start);
		ExitAppUtils.getInstance().addActivity(this);
		// These static ids are reset so that a previous instance's values do not leak into this
		// one; DBXXID stays empty unless FLAG is "0".
		DBXXID = "";
		DCB_ZB_ID = "";
		initView();
		// initData must run before initIntent, because initIntent may call reLoadSxdcMb on
		// creditLoandueLogic straight away.
		initData();
		dropDownSelect();
		initListen();
		initIntent();
	}

	private void initView() {
		mainText = (TextView) findViewById(R.id.mainText);
		backButton = (RelativeLayout) findViewById(R.id.backButton);

		sxxq = (Button) findViewById(R.id.sxxq);
		kssx = (Button) findViewById(R.id.kssx);

		sqrxm = (TextView) findViewById(R.id.sqrxm);
		sfzhm = (TextView) findViewById(R.id.sfzhm);
		ll = (TextView) findViewById(R.id.ll);
		xb = (TextView) findViewById(R.id.xb);
		xl = (TextView) findViewById(R.id.xl);
		jkzk = (TextView) findViewById(R.id.jkzk);
		lxdh = (TextView) findViewById(R.id.lxdh);
		zy = (TextView) findViewById(R.id.zy);
		jzdz = (TextView) findViewById(R.id.jzdz);
		jydz = (TextView) findViewById(R.id.jydz);
		jyxm = (TextView) findViewById(R.id.jyxm);
		sqyt = (TextView) findViewById(R.id.sqyt);
		jynx = (TextView) findViewById(R.id.jynx);
		sqje = (TextView) findViewById(R.id.sqje);
		mblx = (TextView) findViewById(R.id.mblx);

		mainText.setText("授信数据");

	}

	/**
	 * 初始化数据
	 */
	@Override
	public void initData() {
		// If getInstance returns null, creditLoandueLogic stays null; every request method in this
		// class calls it without a check.
		if (CreditLoandueLogic.getInstance() != null) {
			creditLoandueLogic = CreditLoandueLogic.getInstance();
			creditLoandueLogic.setData(mHandler);
		}
	}

	/**
	 * 模板选择事项下拉
	 */
	private void dropDownSelect() {
		String[] names = this.getResources().getStringArray(R.array.sxdcmblx);
		for (int i = 0; i < names.length; i++) {
			mblx_list.add(names[i]);
		}

		spiner = new SpinerPopWindow(this);
		spiner.refreshData(mblx_list, 0);
		spiner.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				if (pos >= 0 && pos <= mblx_list.size()) {
					// Position 0 sets the text but no type, so zbModel keeps its earlier
					// DC_DCTYPE; picking position 2, for example, sets type "2", which later opens
					// CreditLoandueGXMainActivity.
					String value = mblx_list.get(pos).toString();
					mblx.setText(value);
					// 按选中位置设置调查类型
					if (pos==1) {
						zbModel.setDC_DCTYPE("1");
					}
					if (pos==2) {
						zbModel.setDC_DCTYPE("2");
					}
					if (pos==3) {
						zbModel.setDC_DCTYPE("3");
					}
					if (pos==4) {
						zbModel.setDC_DCTYPE("4");
					}
				}
			}
		});
	}

	/**
	 * 监听初始化
	 */
	private void initListen() {
		backButton.setOnClickListener(this);
		sxxq.setOnClickListener(this);
		kssx.setOnClickListener(this);
		mblx.setOnClickListener(this);
	}

	private void initIntent() {
		Intent intent = this.getIntent();
		if (intent != null) {

			FLAG = intent.getStringExtra("FLG");

			ArrayList<Object> list = new ArrayList<Object>();
			// The "OBJ" list is read by position: index 0 must be an SXDCModel, 1 an SxdcBaseModel
			// and 2 an SxdcZbModel.
			list = (ArrayList<Object>) intent.getSerializableExtra("OBJ");
			ryxxModel = new SXDCModel();
			baseModel = new SxdcBaseModel();
			zbModel = new SxdcZbModel();
			ryxxModel = (SXDCModel) list.get(0);
			baseModel = (SxdcBaseModel) list.get(1);
			zbModel = (SxdcZbModel) list.get(2);
			SxdcZbModel intentModel = (SxdcZbModel) list.get(2);
			DCB_ZB_ID = intent.getStringExtra("DCB_ZB_ID");
			sxdcMainModel.setDCB_ZB_ID(DCB_ZB_ID);
			sxdcMainModel.setFlag(FLAG);
			// When FLAG is not "0", DBXXID stays as the empty string set in onCreate, so the
			// reload URL carries "&DBXXID=" with no value.
			if (FLAG.equals("0")) {
				DBXXID = intent.getStringExtra("DBXXID");
			}

			// 如果存在子表，请求模板中的调查项
			if (intentModel != null) {
				// 如果调查模板已经选择，
				String DC_DCTYPE = intentModel.getDC_DCTYPE();
				// 如果已经选择后 进行次级进入，则请求
				if (DC_DCTYPE!=null&&!DC_DCTYPE.equals("")) {
					String DC_DCTYPE1 = intentModel.getDC_DCTYPE();
					String SQB_ZB_ID = intentModel.getDC_SQID();
					String PROID = intentModel.getPROID();
					String Flag = "";
					// Builds a query fragment that starts with "&"; with DCB_ZB_ID "A", empty
					// DBXXID and type "2" it begins "&DCB_ZB_ID=A&DBXXID=&DC_DCTYPE=2", and Flag
					// is always empty.
					String urlStr = "&DCB_ZB_ID=" + DCB_ZB_ID + "&DBXXID="
							+ DBXXID + "&DC_DCTYPE=" + DC_DCTYPE1
							+ "&SQB_ZB_ID=" + SQB_ZB_ID + "&PROID=" + PROID
							+ "&Flag=" + Flag;

					creditLoandueLogic.setData(mHandler);
					// The dismiss listener calls stopRequest, so closing the progress dialog also
					// cancels this request.
					showProcessDialog(dismiss);
					creditLoandueLogic.reLoadSxdcMb(
							CreditserviceApp.http, urlStr);
				}else{
					// The detail fields are filled only when no template type was chosen yet; the
					// reload path instead leads to a template screen.
					initValues();
				}
			}
		}
	}

	private void initValues() {

		sqrxm.setText(ryxxModel.getRY_XM());
		sfzhm.setText(ryxxModel.getRY_CARD_ID());
		ll.setText(ryxxModel.getRY_AGE());
		xb.setText(ryxxModel.getRY_SEX().equals("1") ? "男" : "女");
		// String.valueOf turns a null education code into "null", which matches no branch, so the
		// field keeps its layout text; other unknown codes behave the same way.
		String xuel = new StringBuilder(String.valueOf(ryxxModel.getRY_XL()))
				.toString();
		if (xuel.equals("10")) {
			xl.setText("研究生");
		} else if (xuel.equals("20")) {
			xl.setText("本科生");
		} else if (xuel.equals("30")) {
			xl.setText("大专");
		} else if (xuel.equals("40")) {
			xl.setText("中专高中");
		} else if (xuel.equals("50")) {
			xl.setText("初中");
		} else if (xuel.equals("60")) {
			xl.setText("小学");
		}
		String jkzkStr = ryxxModel.getRY_JKZK();
		// Health codes "001" to "004" map to four labels; any other code leaves the field
		// unchanged.
		if (jkzkStr.equals("001")) {
			jkzk.setText("健康");
		} else if (jkzkStr.equals("002")) {
			jkzk.setText("良好");
		} else if (jkzkStr.equals("003")) {
			jkzk.setText("一般");
		} else if (jkzkStr.equals("004")) {
			jkzk.setText("差");
		}
		lxdh.setText(ryxxModel.getRY_TEL());
		zy.setText(ryxxModel.getRY_JOB());
		jzdz.setText(baseModel.getBS_CZDZ());
		jydz.setText(baseModel.getBS_CZDZ());
		jyxm.setText(baseModel.getBS_JYXM());
		sqyt.setText(baseModel.getBS_YT());
		jynx.setText(baseModel.getBS_JYNX());
		sqje.setText(baseModel.getBS_SQJE());
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			this.finish();
			break;
		case R.id.sxxq:
			// 查看授信详情
			Intent intent_look = new Intent(this, CreditLoanActivity.class);
			intent_look.putExtra("message", "look");
			Bundle bundle = new Bundle();
			CreditLoanModel creditLoanModel = new CreditLoanModel();
			// The detail screen receives only the applicant's card id and the application id,
			// wrapped in a Bundle under "bundleS".
			creditLoanModel.setSQ_CARD_ID(ryxxModel.getRY_CARD_ID());
			creditLoanModel.setSQB_ZB_ID(zbModel.getDC_SQID());
			bundle.putSerializable("creditLoanModel", creditLoanModel);
			intent_look.putExtra("bundleS", bundle);
			startActivity(intent_look);
			break;
		case R.id.kssx:
			// The template text is empty until the spinner has set it, so this check stops a start
			// request with no template chosen.
			if (mblx.getText().toString().equals("")) {
				showToast("请选择授信调查模板");
				break;
			}
			// 开始授信
			kssx();
			break;
		case R.id.mblx:
			// 展开模板选择
			mblxSpiner();
			break;
		}
	}

	private void kssx() {
		// Gathers the sub-table fields for saveSxdcMb; DCB_ZB_ID comes from
		// MyTasksActivity.BASE_DCB_ZB_ID rather than from this class's static field, and the reply
		// comes back as SXDC_START_ID.
		String ID = zbModel.getID();
		String DC_SQID = zbModel.getDC_SQID();
		String VERSION = zbModel.getVERSION();
		String PROID = zbModel.getPROID();
		String DCB_ZB_ID = MyTasksActivity.BASE_DCB_ZB_ID;
		String DC_DCTYPE = zbModel.getDC_DCTYPE();
		
		creditLoandueLogic.setData(mHandler);
		showProcessDialog(dismiss);
		creditLoandueLogic.saveSxdcMb(CreditserviceApp.http,ID,DC_SQID,
				VERSION, PROID,DCB_ZB_ID,DC_DCTYPE);
	}

	/**
	 * 弹出下拉控件（模板类型）
	 */
	private void mblxSpiner() {
		Log.e("1", "showSpinWindow");
		spiner.setWidth(mblx.getWidth());// 设置弹窗宽度与控件宽度一致。
		spiner.showAsDropDown(mblx);// 使弹窗与控件对齐；
	}

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		case RequestId.SXDC_START_ID:
			// arg1 equal to 1 marks success; on failure msg.obj holds the text for the toast, and
			// the return skips super.handleMsg.
			if (msg.arg1 == 1) {
				// 延时重新请求模板数据
				myHandler.sendEmptyMessageDelayed(12306, 500L);
			} else {
				showToast(msg.obj.toString());
				return;
			}
			break;

		case RequestId.SXDC_STARTRELOAD_ID:
			if (msg.arg1 == 1) {
				// Concatenating with "" turns a null reply object into the string "null" instead
				// of throwing.
				DC_STATUS = "" + msg.obj;
				loadDcActivity(DC_STATUS);
			} else {
				showToast(msg.obj.toString());
				return;
			}
			break;
		}
		super.handleMsg(msg);
	}

	/**
	 * 进入调查模板界面
	 */
	private void loadDcActivity(String DC_STATUS) {
		String DC_DCTYPE = zbModel.getDC_DCTYPE();
		String SQB_ZB_ID = zbModel.getDC_SQID();
		String PROID = zbModel.getPROID();
		String Flag = "";
		String STATUS = DC_STATUS;
		Bundle bundle = new Bundle();
		Intent intent = new Intent();
		
		// Types "1" to "4" each choose one template activity; for any other value no target class
		// is set on the intent.
		if (DC_DCTYPE.equals("1")) {
			intent.setClass(CreditLoandueStartActivity.this,
					CreditLoandueMainActivity.class);
		} else if (DC_DCTYPE.equals("2")) {
			intent.setClass(CreditLoandueStartActivity.this,
					CreditLoandueGXMainActivity.class);
		} else if (DC_DCTYPE.equals("3")) {
			intent.setClass(CreditLoandueStartActivity.this,
					CreditLoandueGSMainActivity.class);
		} else if (DC_DCTYPE.equals("4")) {
			intent.setClass(CreditLoandueStartActivity.this,
					CreditLoandueBZMainActivity.class);
		}
		
		intent.putExtra("DCB_ZB_ID", DCB_ZB_ID);

		intent.putExtra("DBXXID", DBXXID);
		intent.putExtra("DC_DCTYPE", DC_DCTYPE);
		intent.putExtra("SQB_ZB_ID", SQB_ZB_ID);
		// The shared static sxdcMainModel is updated with the same ids that go into the intent
		// extras.
		sxdcMainModel.setDCB_ZB_ID(DCB_ZB_ID);
		sxdcMainModel.setSQB_ZB_ID(SQB_ZB_ID);
		intent.putExtra("PROID", PROID);
		intent.putExtra("Flag", Flag);
		intent.putExtra("STATUS", STATUS);
		bundle.putSerializable("ZBMODEL", zbModel);
		intent.putExtra("ZBMODEL_BUNDLE", bundle);
		
		startActivity(intent);
		// Finishing here removes this screen, so going back from the template screen does not
		// return to it.
		finish();
	}

	/**
	 * Handles only what code 12306, which is posted from handleMsg after a successful start.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 12306:
				// 重新请求模板，获取数据
				redirectLoad();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 重新加载模板数据
	 */
	private void redirectLoad() {
		// Unlike initIntent, this reload takes both ids from MyTasksActivity's static fields; the
		// type and application id come from zbModel, and the reply arrives as SXDC_STARTRELOAD_ID.
		String DCB_ZB_ID = MyTasksActivity.BASE_DCB_ZB_ID;
		String DBXXID = MyTasksActivity.BASE_ID;
		String DC_DCTYPE = zbModel.getDC_DCTYPE();
		String SQB_ZB_ID = zbModel.getDC_SQID();
		String PROID = zbModel.getPROID();
		String Flag = "";
		String urlStr = "&DCB_ZB_ID=" + DCB_ZB_ID + "&DBXXID=" + DBXXID
				+ "&DC_DCTYPE=" + DC_DCTYPE + "&SQB_ZB_ID=" + SQB_ZB_ID
				+ "&PROID=" + PROID + "&Flag=" + Flag;
		creditLoandueLogic.setData(mHandler);
		showProcessDialog(dismiss);
		creditLoandueLogic.reLoadSxdcMb(CreditserviceApp.http, urlStr);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On a back-key press this finishes the activity and still passes the event to
		// super.onKeyDown.
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				finish();
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface arg0) {
			// Runs whenever a progress dialog shown with this listener closes, including when the
			// user cancels it, and stops the pending request.
			creditLoandueLogic.stopRequest();
		}

	};

	@Override
	public void clearData() {
		// Undoes the addActivity call made in onCreate, removing this activity from ExitAppUtils'
		// list.
		ExitAppUtils.getInstance().delActivity(this);
	}
}
