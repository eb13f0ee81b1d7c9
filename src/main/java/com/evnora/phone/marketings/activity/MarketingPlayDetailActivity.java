/*
 * Read-only detail screen for one marketing plan. It takes YXJH_ID from the launching intent,
 * queries it through the shared MarketingPlayLogic and fills the views when handleMsg receives the
 * MarketingPlayJhModel reply. When the logged-in user created the plan, its state is not "1" and
 * its date is today, the add-record button is shown. That button hands the loaded
 * MarketingPlayModel to MarketingJlAddActivity and closes this screen.
 */
package com.evnora.phone.marketings.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.marketings.logic.MarketingPlayLogic;
import com.evnora.phone.marketings.model.MarketingPlayJhModel;
import com.evnora.phone.marketings.model.MarketingPlayModel;
import com.zendavel.sdk.activity.SuperActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: MarketingPlayDetailActivity
 * @Description: 营销计划详情界面
 * 
 */
public class MarketingPlayDetailActivity extends SuperActivity {
	private RelativeLayout backButton;
	private TextView mainText, card_id_add, customer_name_add, plan_date_add, tel_add, jh_title;
	private TextView address_add;
	private EditText remark_add;
	private CheckBox saving_add, loan_add, sy_bank_add, ws_bank_add, pos_add;
	private MarketingPlayLogic logic;
	/**
	 * Request body for the detail query, rebuilt for each query and released in clearData.
	 */
	private JSONObject param;
	/**
	 * Despite its name this is a plain TextView showing the stored category text.
	 */
	private TextView spinner_marketing_type;//营销类别
	private Button add_yxjl;//添加营销记录
	/**
	 * Set by setValue from the query reply; the add-record button does nothing while it is still
	 * null.
	 */
	private MarketingPlayModel marketingPlayModel;
	/**
	 * Created in initValue before the query is sent, because setValue formats today's date with
	 * it.
	 */
	private SimpleDateFormat sdf;
	private TextView marketing_type_add;

	@Override
	public void clearData() {
		logic.clear();
		logic = null;
		param = null;
		ExitAppUtils.getInstance().delActivity(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.marketing_play_detail);
		ExitAppUtils.getInstance().addActivity(this);
		initView();
		initIntenter();
		initValue();
	}

	private void initView() {
		customer_name_add = (TextView) findViewById(R.id.customer_name_add);
		card_id_add = (TextView) findViewById(R.id.card_id_add);
		plan_date_add = (TextView) findViewById(R.id.plan_date_add);
		tel_add = (TextView) findViewById(R.id.tel_add);
		jh_title = (TextView) findViewById(R.id.jh_title);
		spinner_marketing_type = (TextView) findViewById(R.id.spinner_marketing_type);
		saving_add = (CheckBox) findViewById(R.id.saving_add);
		loan_add = (CheckBox) findViewById(R.id.loan_add);
		sy_bank_add = (CheckBox) findViewById(R.id.sy_bank_add);
		ws_bank_add = (CheckBox) findViewById(R.id.ws_bank_add);
		pos_add = (CheckBox) findViewById(R.id.pos_add);
		remark_add = (EditText) findViewById(R.id.remark_add);
		address_add = (TextView) findViewById(R.id.address_add);
		customer_name_add = (TextView) findViewById(R.id.customer_name_add);
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("营销计划详情界面");
		add_yxjl = (Button) findViewById(R.id.add_yxjl);
	}

	private void initIntenter() {
		backButton.setOnClickListener(this);
		add_yxjl.setOnClickListener(this);
	}

	/**
	 * Runs inside onCreate, so initData must already have assigned logic; a missing YXJH_ID extra
	 * sends no query and leaves the views empty.
	 */
	private void initValue() {
		sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Intent intent = getIntent();
			if (intent != null) {
				String YXJH_ID = intent.getStringExtra("YXJH_ID");
				if (YXJH_ID != null) {
					param = null;
					param = new JSONObject();
					param.put("YXJH_ID", YXJH_ID);
					logic.setData(mHandler);
					showProcessDialog(dismiss);
					logic.queryYxjh(param);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initData() {
		if (MarketingPlayLogic.getInstance() != null) {
			logic = MarketingPlayLogic.getInstance();
		}
	}

	/**
	 * dialogDismiss
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {

		}
	};

	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
		// A reply with no payload returns before super.handleMsg, so the base class never sees it.
		case RequestId.MARKETING_PLAY_QUERYYXJH://营销计划详情
			if (msg.obj != null) {
				setValue(msg.obj);
				break;
			}
			return;
		default:
			break;
		}
		super.handleMsg(msg);
	}

	/**
	 * 设置数据
	 * @param obj
	 */
	private void setValue(Object obj) {
		if (obj != null) {
			// The reply nests the plan two levels deep: model, then getData(), then getParaMap();
			// a null at either level leaves every view unfilled.
			MarketingPlayJhModel model = (MarketingPlayJhModel) obj;
			MarketingPlayJhModel.BaseInfoduedate baseInfoduedate = model.getData();
			if (baseInfoduedate != null) {
				MarketingPlayModel marketingPlayModel = baseInfoduedate.getParaMap();
				this.marketingPlayModel = marketingPlayModel;
				if (marketingPlayModel != null) {
					customer_name_add.setText(marketingPlayModel.getCUSTOMER_NAME());//客户姓名
					card_id_add.setText(marketingPlayModel.getCARD_ID());//客户证件编号
					plan_date_add.setText(marketingPlayModel.getPLAN_DATE());//约访时间
					tel_add.setText(marketingPlayModel.getTEL());//客户电话
					jh_title.setText(marketingPlayModel.getJH_TITLE());//计划标题
					spinner_marketing_type.setText(marketingPlayModel.getMARKETING_TYPE());//营销类别
					// Only the exact string "1" ticks a box; "0", null or anything else leaves it
					// unticked.
					saving_add.setChecked("1".equals(marketingPlayModel.getSAVING()) ? true : false);//存款
					loan_add.setChecked("1".equals(marketingPlayModel.getLOAN()) ? true : false);//贷款
					sy_bank_add.setChecked("1".equals(marketingPlayModel.getSY_BANK()) ? true : false);//信合版微银行
					ws_bank_add.setChecked("1".equals(marketingPlayModel.getWS_BANK()) ? true : false);//网上银行
					pos_add.setChecked("1".equals(marketingPlayModel.getPOS()) ? true : false);//pos
					remark_add.setText(marketingPlayModel.getREMARK());//备注
					address_add.setText(marketingPlayModel.getADDRESS());//地址
					//当前日期和预约时间相同时 并且当前登录 等于 计划创建人员 并且状态不为1
					if (CreditserviceApp.LoignId.equals(marketingPlayModel.getPLAN_USER_ID()) && !"1".equals(marketingPlayModel.getSTATE()) && sdf.format(new Date()).equals(marketingPlayModel.getPLAN_DATE())) {
						add_yxjl.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.add_yxjl://添加营销记录
			// With no plan loaded, the method returns before super.onClick; the other cases fall
			// through to it.
			if (marketingPlayModel != null) {
				Intent intent = new Intent(this, MarketingJlAddActivity.class);
				intent.putExtra("MarketingPlayDetailActivity", "MarketingPlayDetailActivity");
				Bundle bundle = new Bundle();
				bundle.putSerializable("MARKETINGPLAYMODEL", marketingPlayModel);
				intent.putExtras(bundle);
				startActivity(intent);
				// Finishing here means returning from the record screen does not come back to this
				// detail view.
				finish();
				break;
			}
			return;
		default:
			break;
		}
		super.onClick(v);
	}
}
