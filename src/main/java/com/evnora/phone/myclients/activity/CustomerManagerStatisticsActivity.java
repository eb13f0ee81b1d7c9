/*
 * Shows per-manager customer statistics as a table with a fixed left column, a horizontally
 * scrollable header and list, and a totals row. Tapping a tab sets FLAG and queries again, and
 * tapping a header cell calls sort, which sets the column and direction and queries again. Both
 * query paths empty the adapter and register mHandler on the logic object. They also show a
 * progress dialog whose dismissal stops the request, and they send the date shown in date_tv. When
 * handleMsg gets a result id, initDataPage fills the totals from custHj and loads the list that
 * matches FLAG.
 */
package com.evnora.phone.myclients.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.myclients.adapter.CustomerManagerStatisticsAdapter;
import com.evnora.phone.myclients.logic.CustomerManagerStatisticsLogic;
import com.evnora.phone.myclients.model.CustomerManagerStatisticsModel;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

//客户经理客户统计的主界面
public class CustomerManagerStatisticsActivity extends BaseActivity {
	private RelativeLayout back;
	private TextView mainText;
	private ListView customerManagerStatisticsListView;
	private TextView messagerTab1;
	private TextView messagerTab2;
	private Button btn_query;
	private TextView date_tv;
	private SelectBirthday birth;
	private RelativeLayout mHead;
	// 客户经理客户统计主界面下listview适配器
	private CustomerManagerStatisticsAdapter customerManagerStatisticsAdapter;
	private CustomerManagerStatisticsLogic customerManagerStatisticsLogic;
	private Context context;
	private LinearLayout fragmentroot;

	/**
	 * An empty sort means no column has been chosen yet, and order starts as "desc"; sort and
	 * order together decide how the next header tap toggles.
	 */
	private String sort = "";
	private String order = "desc";
	private String fragmentBz = "";

	// 进度框关闭时停止请求
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface arg0) {
			customerManagerStatisticsLogic.stopRequest();
		}
	};

	@Override
	public void handleMsg(Message msg) {
		// Both result ids lead to the same refresh; which list is shown depends on FLAG, not on
		// which id arrived.
		switch (msg.what) {
		case RequestId.CUSTOMER_STATISTICS_QUERY_CQ:
			initDataPage();
			break;
		case RequestId.CUSTOMER_STATISTICS_QUERY_NC:
			initDataPage();
			break;
		default:
			break;
		}
		super.handleMsg(msg);
	}

	/**
	 * 动态加载数据
	 */
	private void initDataPage() {
		// The totals row and its 合计 label (in the fixed left part) stay hidden until the first
		// result arrives. Each total is concatenated with "", so it is shown as text even when it
		// is a number.
		mroot.setVisibility(View.VISIBLE);
		textmain0.setVisibility(View.VISIBLE);
		textmain1.setText(customerManagerStatisticsLogic.custHj.getSQZHS() + "");
		textmain2.setText(customerManagerStatisticsLogic.custHj.getSQZRS() + "");
		textmain3.setText(customerManagerStatisticsLogic.custHj.getYXZHS() + "");
		textmain4.setText(customerManagerStatisticsLogic.custHj.getYXZRS() + "");
		textmain5.setText(customerManagerStatisticsLogic.custHj.getRYLHS() + "");
		textmain6.setText(customerManagerStatisticsLogic.custHj.getRYLRS() + "");
		textmain7.setText(customerManagerStatisticsLogic.custHj.getCLHS() + "");
		textmain8.setText(customerManagerStatisticsLogic.custHj.getCLRS() + "");
		textmain9.setText(customerManagerStatisticsLogic.custHj.getZLHS() + "");
		textmain10.setText(customerManagerStatisticsLogic.custHj.getZLRS() + "");
		textmain11.setText(customerManagerStatisticsLogic.custHj.getHS() + "");
		textmain12.setText(customerManagerStatisticsLogic.custHj.getRS() + "");
		List<CustomerManagerStatisticsModel> lists = customerManagerStatisticsAdapter
				.getList();
		// The adapter's current list is emptied and set back before the new list is loaded.
		if (lists != null) {
			lists.clear();
			customerManagerStatisticsAdapter.setLists(lists);
		}
		// FLAG "1" loads communityListCQ and "2" loads communityListNC; any other value leaves the
		// adapter holding the emptied list.
		if ("1".equals(FLAG)) {
			customerManagerStatisticsAdapter
					.setLists(customerManagerStatisticsLogic.communityListCQ);
		} else if ("2".equals(FLAG)) {
			customerManagerStatisticsAdapter
					.setLists(customerManagerStatisticsLogic.communityListNC);
		}	
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_manager_statistics_main);
		ExitAppUtils.getInstance().addActivity(this);
		initView();
		changePicImage();// 变换图片
	}

	private void changePicImage() {
		changePicImage_login(messagerTab1);
		changePicImage_login(messagerTab2);
		changePicImage_login(btn_query);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initView() {
		back = (RelativeLayout) this.findViewById(R.id.backButton);
		mainText = (TextView) this.findViewById(R.id.mainText);
		mainText.setText("客户经理客户统计");
		messagerTab1 = (TextView) findViewById(R.id.messagerTab1);
		messagerTab1.setText("城区客户经理客户统计");
		messagerTab2 = (TextView) findViewById(R.id.messagerTab2);
		messagerTab2.setText("农村客户经理客户统计");

		messagerTab1.setOnClickListener(this);
		messagerTab2.setOnClickListener(this);

		back.setOnClickListener(this);

		// The totals row stays hidden until initDataPage shows it on the first result.
		mroot = (LinearLayout) findViewById(R.id.mroot);
		mroot.setVisibility(View.GONE);

		btn_query = (Button) findViewById(R.id.queryButton);
		date_tv = (TextView) findViewById(R.id.date_value);
		// The date defaults to today in yyyy-MM-dd form; this text is what both query methods send
		// as the date.
		Date d = new Date(System.currentTimeMillis());
		SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
		String today = sp.format(d);
		date_tv.setText(today);

		fragmentroot = (LinearLayout) findViewById(R.id.root);

		date_tv.setOnClickListener(this);
		btn_query.setOnClickListener(this);

		mHead = (RelativeLayout) findViewById(R.id.head);
		// The header is made focusable and clickable so it receives touches; it and the list share
		// the same touch listener, so a drag on either one reaches the header's horizontal scroll
		// view.
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(Color.BLACK);
		mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));
		customerManagerStatisticsAdapter = new CustomerManagerStatisticsAdapter(
				this, mHead);
		customerManagerStatisticsListView = (ListView) this
				.findViewById(R.id.customerListView);
		customerManagerStatisticsListView
				.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());

		// A cache color hint of 0 is transparent, so the rows' own background shows while the list
		// scrolls.
		customerManagerStatisticsListView.setCacheColorHint(0);
		customerManagerStatisticsListView
				.setAdapter(customerManagerStatisticsAdapter);
		customerManagerStatisticsListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		textFixed1 = (TextView) findViewById(R.id.textFixed1);
		textFixed2 = (TextView) findViewById(R.id.textFixed2);
		text1 = (TextView) findViewById(R.id.text1);
		text2 = (TextView) findViewById(R.id.text2);
		text3 = (TextView) findViewById(R.id.text3);
		text4 = (TextView) findViewById(R.id.text4);
		text5 = (TextView) findViewById(R.id.text5);
		text6 = (TextView) findViewById(R.id.text6);
		text7 = (TextView) findViewById(R.id.text7);
		text8 = (TextView) findViewById(R.id.text8);
		text9 = (TextView) findViewById(R.id.text9);
		text10 = (TextView) findViewById(R.id.text10);
		text11 = (TextView) findViewById(R.id.text11);
		text12 = (TextView) findViewById(R.id.text12);
		text13 = (TextView) findViewById(R.id.text13);
		text14 = (TextView) findViewById(R.id.text14);

		// Each header cell is clickable; onClick maps its id to a column name that sort sends to
		// the server.
		textFixed1.setOnClickListener(this);
		textFixed2.setOnClickListener(this);
		text1.setOnClickListener(this);
		text2.setOnClickListener(this);
		text3.setOnClickListener(this);
		text4.setOnClickListener(this);
		text5.setOnClickListener(this);
		text6.setOnClickListener(this);
		text7.setOnClickListener(this);
		text8.setOnClickListener(this);
		text9.setOnClickListener(this);
		text10.setOnClickListener(this);
		text11.setOnClickListener(this);
		text12.setOnClickListener(this);
		text13.setOnClickListener(this);
		text14.setOnClickListener(this);

		textmain0 = (TextView) findViewById(R.id.textmain0);
		textmain1 = (TextView) findViewById(R.id.textmain1);
		textmain2 = (TextView) findViewById(R.id.textmain2);
		textmain3 = (TextView) findViewById(R.id.textmain3);
		textmain4 = (TextView) findViewById(R.id.textmain4);
		textmain5 = (TextView) findViewById(R.id.textmain5);
		textmain6 = (TextView) findViewById(R.id.textmain6);
		textmain7 = (TextView) findViewById(R.id.textmain7);
		textmain8 = (TextView) findViewById(R.id.textmain8);
		textmain9 = (TextView) findViewById(R.id.textmain9);
		textmain10 = (TextView) findViewById(R.id.textmain10);
		textmain11 = (TextView) findViewById(R.id.textmain11);
		textmain12 = (TextView) findViewById(R.id.textmain12);

	}

	private LinearLayout mroot;
	private TextView textFixed1, textFixed2, textmain0;
	private TextView text1, text2, text3, text4, text5, text6, text7, text8,
			text9, text10, text11, text12, text13, text14;
	private TextView textmain1, textmain2, textmain3, textmain4, textmain5,
			textmain6, textmain7, textmain8, textmain9, textmain10, textmain11,
			textmain12;

	/**
	 * FLAG is read by both query methods and by initDataPage, so a tab must set it before calling
	 * query0.
	 */
	private String FLAG = "1";// 根据不同条件查询

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// The query button sends empty sort and order values, but the sort and order fields keep
		// their values, so the next tap on the same header still toggles from the last direction.
		case R.id.queryButton:
			query0();
			break;
		case R.id.backButton:
			this.finish();
			break;
		case R.id.messagerTab1:
			// The tab is highlighted first, then FLAG is set, then the query runs with the new
			// FLAG.
			changeColor(0);
			FLAG = "1";
			query0();
			break;
		case R.id.messagerTab2:
			changeColor(1);
			FLAG = "2";
			query0();
			break;
		case R.id.date_value:
			showDate();
			break;
		case R.id.textFixed1:
			sort("JGM");
			break;
		case R.id.textFixed2:
			sort("JGMC");
			break;
		case R.id.text1:
			sort("KH_CODE");
			break;
		case R.id.text2:
			sort("XM");
			break;
		case R.id.text3:
			sort("SQZHS");
			break;
		case R.id.text4:
			sort("SQZRS");
			break;
		case R.id.text5:
			sort("YXZHS");
			break;
		case R.id.text6:
			sort("YXZRS");
			break;
		case R.id.text7:
			sort("RYLHS");
			break;
		case R.id.text8:
			sort("RYLRS");
			break;
		case R.id.text9:
			sort("CLHS");
			break;
		case R.id.text10:
			sort("CLRS");
			break;
		case R.id.text11:
			sort("ZLHS");
			break;
		case R.id.text12:
			sort("ZLRS");
			break;
		case R.id.text13:
			sort("HS");
			break;
		case R.id.text14:
			sort("RS");
			break;
		}
	}

	// 对客户经理客户统计进行排序
	private void sort(String sortinfo) {
		// A first tap on "XM" with sort "" gives desc, a second tap on "XM" gives asc, and a third
		// gives desc again. Tapping "HS" after that gives desc.
		if (sortinfo.equals(sort)) {
			if (order.equals("asc")) {
				order = "desc";
			} else {
				order = "asc";
			}
		} else {
			order = "desc";
		}
		sort = sortinfo;

		query(sort, order);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	/* 设置查询条件 */
	private void query0() {
		// query0 and query differ only in the sort and order values they send; both fix the two
		// numeric arguments at 1.
		List<CustomerManagerStatisticsModel> lists = customerManagerStatisticsAdapter
				.getList();
		if (lists != null && lists.size() > 0) {
			lists.clear();
			customerManagerStatisticsAdapter.setLists(lists);
		}
		// The handler is registered before the request so that the result message reaches
		// handleMsg.
		customerManagerStatisticsLogic.setData(mHandler);
		// Closing the progress dialog triggers dismiss, which calls stopRequest on the logic
		// object.
		showProcessDialog(dismiss);
		String date = date_tv.getText().toString() + "";
		try {
			customerManagerStatisticsLogic.requestQueryCustomer(
					CreditserviceApp.http, 1, 1, "", "", date, FLAG);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 改变顶部tab颜色
	private void changeColor(int location) {
		// Both tabs are reset to normal before the selected one is highlighted, so only one tab
		// looks selected; a location other than 0 or 1 leaves both normal.
		messagerTab1.setBackgroundResource(R.drawable.tab_normal);
		messagerTab2.setBackgroundResource(R.drawable.tab_normal);
		if (location == 0) {
			messagerTab1.setBackgroundResource(R.drawable.tab_sel);
		} else if (location == 1) {
			messagerTab2.setBackgroundResource(R.drawable.tab_sel);
		}
		changePicImage();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the screen on ACTION_DOWN, and the event is still passed on to
		// super.onKeyDown.
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				CustomerManagerStatisticsActivity.this.finish();
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void clearData() {
	}

	// 实例化相应的类
	@Override
	public void initData() {
		// customerManagerStatisticsLogic is assigned only here, and only when getInstance returns
		// non-null; the query, dismiss and result paths all use this field.
		if (CustomerManagerStatisticsLogic.getInstance() != null) {
			customerManagerStatisticsLogic = CustomerManagerStatisticsLogic
					.getInstance();
		}
	}

	// 根据排序字段 以及ASC DESC按照顺序进行查询
	private void query(String sort, String order) {
		List<CustomerManagerStatisticsModel> lists = customerManagerStatisticsAdapter
				.getList();
		if (lists != null && lists.size() > 0) {
			lists.clear();
			customerManagerStatisticsAdapter.setLists(lists);
		}
		customerManagerStatisticsLogic.setData(mHandler);
		showProcessDialog(dismiss);
		String date = date_tv.getText().toString() + "";
		try {
			customerManagerStatisticsLogic.requestQueryCustomer(
					CreditserviceApp.http, 1, 1, sort, order, date, FLAG);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void showDate() {
		birth = new SelectBirthday(CustomerManagerStatisticsActivity.this);
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			@Override
			public void onCompleteClick(int position, String arg1) {
				// Only a picker result with position 1 updates the date text; any other position
				// keeps the previous date.
				if (position == 1) {
					date_tv.setText(arg1 + "");
				}
			}
		});
	}

	/**
	 * Looks up horizontalScrollView1 inside mHead and passes each touch event to it, so sideways
	 * drags on the list or the header scroll the header columns.
	 */
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			HorizontalScrollView headScrollView = (HorizontalScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			HorizontalScrollView mHorizontalScrollView = (HorizontalScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			headScrollView.onTouchEvent(event);
			mHorizontalScrollView.onTouchEvent(event);
			// Returning false leaves the event unconsumed, so the touched view still handles it,
			// for example the list's own vertical scrolling.
			return false;
		}
	}

}
