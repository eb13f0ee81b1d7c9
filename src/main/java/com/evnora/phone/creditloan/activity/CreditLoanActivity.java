/*
 * Runs a credit-application screen whose eight pages sit in a pager that cannot be swiped, with a
 * strip of eight tabs above it. The "message" extra picks the mode: "create" and "update" start
 * with only the family page, and later pages are appended when rightFragmentHandle delivers a page
 * code; "look" builds all eight pages at once. Selecting a page asks it to query, and if the
 * page's logic object is not set yet, updatehandler retries every 200 ms. The begin and cancel
 * buttons go through the shared CreditLoan_newLogic singleton, whose replies come back in
 * handleMsg. The static creditLoanModel carries the current application between this screen and
 * its pages.
 */
package com.evnora.phone.creditloan.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.fragment.BasicInfoFragment;
import com.evnora.phone.creditloan.fragment.CreditAuthorizationFragment;
import com.evnora.phone.creditloan.fragment.CreditFamilyInfoFragment;
import com.evnora.phone.creditloan.fragment.CreditQueryFragment;
import com.evnora.phone.creditloan.fragment.OnlineInfoFragment;
import com.evnora.phone.creditloan.fragment.OurDataFragment;
import com.evnora.phone.creditloan.fragment.PreliminaryResultsFragment;
import com.evnora.phone.creditloan.fragment.VideosDataFragment;
import com.evnora.phone.creditloan.logic.CreditLoan_newLogic;
import com.evnora.phone.creditloan.model.CreditLoanModel;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.adapter.FragAdapter;
import com.zendavel.sdk.baseapi.AppLog;
import com.zendavel.sdk.baseapi.CheckedValueUtil;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.widget.CustomViewPager;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class CreditLoanActivity extends BaseActivity {
	private RelativeLayout back;
	/**
	 * Static, so it is shared with the pages; each screen starts without one until it is loaded or
	 * received.
	 */
	public static CreditLoanModel creditLoanModel;
	private Button showTitle;
	private TextView messagerTab1;
	private TextView messagerTab2;
	private TextView messagerTab3;
	private TextView messagerTab4;
	private TextView messagerTab5;
	private TextView messagerTab6;
	private TextView messagerTab7;
	private TextView messagerTab8;
	private CustomViewPager viewpager_view;
	private LinearLayout viewpager_button;
	private FragAdapter adapter;// 适配器
	/**
	 * bz2 to bz8 are set once the page for tab 2 to 8 (pager index 1 to 7) has been appended by
	 * addFragment; outside look mode a tab click only queries its page when its flag is set.
	 */
	public boolean bz2, bz3, bz4, bz5,
			bz6, bz7, bz8;
	/**
	 * Index last passed to clickUpdate; the retry message 200 re-runs clickUpdate for whatever
	 * this holds when the message arrives, so switching tabs during a retry moves the retry to the
	 * new page.
	 */
	private int selectedPage;
	private CreditLoan_newLogic creditLoanLogic;// 授信申请业务逻辑
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Pager positions the user has visited, stored as boxed Integers; any tab whose index is
	 * missing here gets the unselected background.
	 */
	private ArrayList isClickedList;
	private CreditFamilyInfoFragment fragmentFamily;/*创建授信申请*/

	private EditText et_sfzhm;
	private Button btn_begin;
	private Button btn_cancel;
	
	/**
	 * "1" in look mode, where every page exists from the start and every tab may query; "" in
	 * create and update.
	 */
	private String strFlag;
	
	
	// 刷新界面Handle
	public Handler updatehandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Code 200 is posted with a 200 ms delay whenever the target page's logic field is
			// still null, so this keeps polling until the page is ready.
			switch (msg.what) {
			case 200:
				clickUpdate(selectedPage);

				break;
			}
		}
	};
	public Handler rightFragmentHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.what is passed through unchanged as a page code: 102 to 108, or 886 to close the
			// screen.
			addFragment(msg.what);
		}
	};

	/**
	 * Fetches the fragment the adapter holds at the index and casts it to the class for that slot,
	 * so it relies on each page sitting at its fixed index; an index with no page yet cannot be
	 * served. If the page's logic field is still null the request is retried after 200 ms,
	 * otherwise the page's query method runs. For example, index 3 with ourDataLogic null posts
	 * 200 and returns, then clickUpdate(3) runs again. Indexes outside 0 to 7 do nothing.
	 */
	private void clickUpdate(int index) {
		selectedPage = index;
		if (selectedPage == 0) {
			CreditFamilyInfoFragment f1 = (CreditFamilyInfoFragment) adapter
					.instantiateItem(viewpager_view, 0);
			if (f1.creditFamilyInfoLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				f1.query();
			}
		} else if (selectedPage == 1) {
			OnlineInfoFragment f1 = (OnlineInfoFragment) adapter
					.instantiateItem(viewpager_view, 1);

			if (f1.creditOnlineInfoLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				f1.query();
			}
		} else if (selectedPage == 2) {
			BasicInfoFragment f1 = (BasicInfoFragment) adapter
					.instantiateItem(viewpager_view, 2);

			if (f1.basicInfoLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				f1.queryInfo();
			}
		} else if (selectedPage == 3) {
			OurDataFragment f1 = (OurDataFragment) adapter
					.instantiateItem(viewpager_view, 3);

			if (f1.ourDataLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				f1.query();
			}
		} else if (selectedPage == 4) {
			VideosDataFragment f1 = (VideosDataFragment) adapter
					.instantiateItem(viewpager_view, 4);

			if (f1.videosdataLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				f1.query();
			}
		} else if (selectedPage == 5) {
			CreditAuthorizationFragment f1 = (CreditAuthorizationFragment) adapter
					.instantiateItem(viewpager_view, 5);

			if (f1.creditAuthorizationLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				f1.query();
			}
		} else if (selectedPage == 6) {
			CreditQueryFragment f1 = (CreditQueryFragment) adapter
					.instantiateItem(viewpager_view, 6);

			if (f1.creditQueryLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				f1.query();
			}
		} else if (selectedPage == 7) {
			PreliminaryResultsFragment f1 = (PreliminaryResultsFragment) adapter
					.instantiateItem(viewpager_view, 7);
			if (f1.preliminaryResultsLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				// The last page loads through initQuery, and index 2 loads through queryInfo;
				// every other page uses query.
				f1.initQuery();
			}
		}

	}
	/**
	 * The launching intent must carry a "message" extra: getStringExtra returns null when it is
	 * missing, and calling equals on that null throws.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.creditloan_lefttitle);
		ExitAppUtils.getInstance().addActivity(this);
		Intent intent = getIntent();
		et_sfzhm = (EditText) findViewById(R.id.et_sfzhm);
		// The model is static, so it is cleared first to drop one left by an earlier screen.
		creditLoanModel = null;
		if (intent != null) {
			message = intent.getStringExtra("message");
			if (message.equals("update") || message.equals("look")) {
				// In update and look mode the model comes from the "bundleS" bundle under key
				// "creditLoanModel"; its ID-card number fills the input and is locked.
				creditLoanModel = (CreditLoanModel) intent.getExtras()
						.getBundle("bundleS").get("creditLoanModel");
				et_sfzhm.setText(creditLoanModel.getSQ_CARD_ID());
				et_sfzhm.setEnabled(false);
			}
		}
		// Both buttons and isClickedList must exist before initView, which hides buttons by mode
		// and records visited pages.
		btn_begin = (Button) findViewById(R.id.btn_begin);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		btn_begin.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		isClickedList = new ArrayList();
		initView();
		initListener();
		changePicImage();
	}

	/**
	 * Applies BaseActivity's changePicImage_login to each of the eight tab labels; it runs again
	 * from changeColor after the backgrounds are redrawn.
	 */
	private void changePicImage() {
		changePicImage_login(messagerTab1);
		changePicImage_login(messagerTab2);
		changePicImage_login(messagerTab3);
		changePicImage_login(messagerTab4);
		changePicImage_login(messagerTab5);
		changePicImage_login(messagerTab6);
		changePicImage_login(messagerTab7);
		changePicImage_login(messagerTab8);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public int bz = 0;
	/**
	 * Launch mode, "create", "update" or "look"; onCreate sets it before initView reads it.
	 */
	public String message = "";

	/**
	 * Codes 102 to 108 stand for pager indexes 1 to 7 (code minus 101). A page is appended only
	 * while its flag is false, then the pager shows it and asks it to query. For example, 104 with
	 * bz4 false appends OurDataFragment, sets bz4, moves to index 3 and calls clickUpdate(3); a
	 * second 104 only moves and queries. Code 886 closes the screen, and other codes change
	 * nothing.
	 */
	protected void addFragment(int what) {

		Fragment fragment = new Fragment();
		if (what == 102) {
			if (!bz2) {
				fragment = new OnlineInfoFragment(this);
				adapter.addFragment(fragment);
			}
			bz2 = true;
			viewpager_view.setCurrentItem(1);
			clickUpdate(1);
		} else if (what == 103) {
			if (!bz3) {
				fragment = new BasicInfoFragment();
				adapter.addFragment(fragment);
			}
			bz3 = true;
			viewpager_view.setCurrentItem(2);
			clickUpdate(2);
		} else if (what == 104) {
			if (!bz4) {
				fragment = new OurDataFragment();
				adapter.addFragment(fragment);
			}
			bz4 = true;
			viewpager_view.setCurrentItem(3);
			clickUpdate(3);
		} else if (what == 105) {
			if (!bz5) {
				fragment = new VideosDataFragment(this);
				adapter.addFragment(fragment);
			}
			bz5 = true;
			viewpager_view.setCurrentItem(4);
			clickUpdate(4);
		} else if (what == 106) {
			if (!bz6) {
				fragment = new CreditAuthorizationFragment(this);
				adapter.addFragment(fragment);
			}
			bz6 = true;
			viewpager_view.setCurrentItem(5);
			clickUpdate(5);
		} else if (what == 107) {
			if (!bz7) {
				fragment = new CreditQueryFragment();
				adapter.addFragment(fragment);
			}
			bz7 = true;
			viewpager_view.setCurrentItem(6);
			clickUpdate(6);
		} else if (what == 108) {
			if (!bz8) {
				fragment = new PreliminaryResultsFragment();
				adapter.addFragment(fragment);
			}
			bz8 = true;
			viewpager_view.setCurrentItem(7);
			clickUpdate(7);
		} else if (what == 886) {
			finish();
		}
	}

	private void initView() {
		back = (RelativeLayout) findViewById(R.id.backButton);
		showTitle = (Button) findViewById(R.id.showTitle);
		viewpager_button = (LinearLayout) findViewById(R.id.viewpager_button);
		viewpager_view = (CustomViewPager) findViewById(R.id.viewpager_view);
		viewpager_view.setOnPageChangeListener(new MyVPageChangeListener());
		viewpager_view.setCurrentItem(0);
		// Returning true consumes every touch on the pager, which turns off swiping; pages change
		// only through setCurrentItem from tab clicks and addFragment.
		viewpager_view.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		// Create and update begin with the family page at index 0 alone, and addFragment appends
		// the rest in order; update also hides the begin button because the application already
		// exists.
		if (message.equals("create") || message.equals("update")) {
			fragmentFamily = new CreditFamilyInfoFragment(this);
			fragments.add(fragmentFamily);
			isClickedList.add(0);
			if(message.equals("update")){
				btn_begin.setVisibility(View.GONE);
			}
			strFlag = "";
		} else if (message.equals("look")) {
			btn_begin.setVisibility(View.GONE);
			btn_cancel.setVisibility(View.GONE);
			CreditFamilyInfoFragment fragment01 = new CreditFamilyInfoFragment();
			OnlineInfoFragment fragment02 = new OnlineInfoFragment();
			BasicInfoFragment fragment03 = new BasicInfoFragment();
			OurDataFragment fragment04 = new OurDataFragment();
			VideosDataFragment fragment05 = new VideosDataFragment();
			CreditAuthorizationFragment fragment06 = new CreditAuthorizationFragment();
			CreditQueryFragment fragment07 = new CreditQueryFragment();
			PreliminaryResultsFragment fragment08 = new PreliminaryResultsFragment();
			fragments.add(fragment01);
			fragments.add(fragment02);
			fragments.add(fragment03);
			fragments.add(fragment04);
			fragments.add(fragment05);
			fragments.add(fragment06);
			fragments.add(fragment07);
			fragments.add(fragment08);

			isClickedList.add(0);
			isClickedList.add(1);
			isClickedList.add(2);
			isClickedList.add(3);
			isClickedList.add(4);
			isClickedList.add(5);
			isClickedList.add(6);
			isClickedList.add(7);
			fragmentFamily = fragment01;
			strFlag = "1";
		}
		// The adapter is built only after the fragments list has been filled for the current mode.
		adapter = new FragAdapter(getSupportFragmentManager(), fragments);
		viewpager_view.setAdapter(adapter);
		messagerTab1 = (TextView) findViewById(R.id.messagerTab1);
		messagerTab2 = (TextView) findViewById(R.id.messagerTab2);
		messagerTab3 = (TextView) findViewById(R.id.messagerTab3);
		messagerTab4 = (TextView) findViewById(R.id.messagerTab4);
		messagerTab5 = (TextView) findViewById(R.id.messagerTab5);
		messagerTab6 = (TextView) findViewById(R.id.messagerTab6);
		messagerTab7 = (TextView) findViewById(R.id.messagerTab7);
		messagerTab8 = (TextView) findViewById(R.id.messagerTab8);
		messagerTab1.setOnClickListener(this);
		messagerTab2.setOnClickListener(this);
		messagerTab3.setOnClickListener(this);
		messagerTab4.setOnClickListener(this);
		messagerTab5.setOnClickListener(this);
		messagerTab6.setOnClickListener(this);
		messagerTab7.setOnClickListener(this);
		messagerTab8.setOnClickListener(this);
		showTitle.setOnClickListener(this);
		// Run after the tab views are found, so tabs not yet visited show the unselected
		// background from the start.
		updateNewTitle(isClickedList);
	}

	private void initListener() {
		back.setOnClickListener(this);
	}

	/**
	 * The first tab queries its page only when the ID-card field is empty once parseNull is
	 * applied. Tabs 2 to 8 always move the pager; outside look mode they query only after
	 * addFragment has appended that page.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:// 返回键
			finish();
			break;
		case R.id.messagerTab1:
			viewpager_view.setCurrentItem(0);
			if(StringUtils.parseNull(""+et_sfzhm.getText()).equals("")){
				clickUpdate(0);
			}
			break;
		case R.id.messagerTab2:
				viewpager_view.setCurrentItem(1);
				if(!"1".equals(strFlag)){
					if(!bz2){
						break;
					}
				}
				clickUpdate(1);
			break;
		case R.id.messagerTab3:
				viewpager_view.setCurrentItem(2);
				if(!"1".equals(strFlag)){
					if(!bz3){
						break;
					}
				}
				clickUpdate(2);
			
			break;
		case R.id.messagerTab4:
				viewpager_view.setCurrentItem(3);
				if(!"1".equals(strFlag)){
					if(!bz4){
						break;
					}
				}
				clickUpdate(3);
			break;
		case R.id.messagerTab5:
				viewpager_view.setCurrentItem(4);
				if(!"1".equals(strFlag)){
					if(!bz5){
						break;
					}
				}
				clickUpdate(4);
			break;
		case R.id.messagerTab6:
				viewpager_view.setCurrentItem(5);
				if(!"1".equals(strFlag)){
					if(!bz6 ){
						break;
					}
				}
				clickUpdate(5);
			break;
		case R.id.messagerTab7:
				viewpager_view.setCurrentItem(6);
				if(!"1".equals(strFlag)){
					if(!bz7 ){
						break;
					}
				}
				clickUpdate(6);
			break;
		case R.id.messagerTab8:
				viewpager_view.setCurrentItem(7);
				if(!"1".equals(strFlag)){
					if(!bz8 ){
						break;
					}
				}
				clickUpdate(7);
			break;
		// Shows or hides the tab strip and swaps the toggle button's drawable to match.
		case R.id.showTitle:
			if (viewpager_button.getVisibility() == View.GONE) {
				viewpager_button.setVisibility(View.VISIBLE);
				showTitle.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.yincang));
			} else {
				viewpager_button.setVisibility(View.GONE);
				showTitle.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.lachu));
			}
			break;
		case R.id.btn_begin:// 开始征信
			startCredit();

			break;
		case R.id.btn_cancel:// 取消征信
			
			quitCredit();

			break;

		}
	}

	/**
	 * Confirming calls requestCancel on the logic; its reply comes back as CREDITLOAN_F_Cancel in
	 * handleMsg, which closes the screen.
	 */
	protected void dialogDelete() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确认删除吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						creditLoanLogic.requestCancel();
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builder.create().show();
	}
	/**
	 * Cancelling needs a model with a non-empty SQB_ZB_ID; a null model, as in create mode before
	 * begin succeeds, or an empty id only shows a toast.
	 */
	private void quitCredit() {
		if(creditLoanModel == null){
			showToast("授信申请不存在");
		}else if(StringUtils.parseNull(creditLoanModel.getSQB_ZB_ID()).equals("")){
			showToast("授信申请不存在");
		}else{
			//取消授信
			dialogDelete();
			
		}
	}

	/**
	 * An ID number that passes CheckedValueUtil.IsIDcard is sent to the logic to get an
	 * application id, and the reply arrives as CREDITLOAN_F_NEW.
	 */
	private void startCredit() {//开始征信
		//验证身份证的合法性
		if(CheckedValueUtil.IsIDcard(et_sfzhm.getText()+"")){
			creditLoanLogic.getSQB_ZB_ID(et_sfzhm.getText()+"");
		}else{
			showToast("身份证格式不正确");
		}
	}

	/**
	 * When attached to a dialog, dismissing that dialog stops the logic's pending request.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			creditLoanLogic.stopRequest();
		}
	};

	/* 监听Handler */
	@Override
	public void handleMsg(Message msg) {
		// A new application is stored in the static model so the pages can read it, and begin is
		// hidden so it cannot run twice. The model goes to the family page's handler as message
		// 1351643. If that page's logic is not ready, the 200 retry runs instead; it re-runs
		// clickUpdate for selectedPage and does not send msg_f again.
		switch (msg.what) {

		case RequestId.CREDITLOAN_F_NEW:
			creditLoanModel = (CreditLoanModel) msg.obj;
			btn_begin.setVisibility(View.GONE);
			Message msg_f = new Message();
			msg_f.what = 1351643;
			msg_f.obj = creditLoanModel;
			if(fragmentFamily.creditFamilyInfoLogic == null){
				updatehandler.sendEmptyMessageDelayed(200, 200);
			}else{
				fragmentFamily.creditFamilyhandle.sendMessage(msg_f);
			}
			break;
			
		case RequestId.CREDITLOAN_F_Cancel:
			// Cancel succeeded: show a toast and close the screen.
			showToast("取消授信成功！");
			finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Hands the caller result code 0 with an empty intent before the activity is torn down.
		Intent intentx = new Intent();
		setResult(0, intentx);
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Only onPageSelected acts; scroll callbacks are left empty.
	 */
	private class MyVPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

	

		@Override
		public void onPageSelected(int position) {
			changeColor(position);

		}

	}

	/**
	 * Resets all eight tabs to black_overlay and paints the selected one with bule_overlay; any
	 * position from 7 up paints tab 8. It then records the position as visited, skipping
	 * duplicates, and updateNewTitle paints every tab never visited with the unselected color over
	 * the reset. For example, in create mode selecting position 2 makes the list [0, 2], so tabs 2
	 * and 4 to 8 show the unselected color.
	 */
	private void changeColor(int position) {
		{
			messagerTab1.setBackgroundDrawable(getResources().getDrawable(
					R.color.black_overlay));
			messagerTab2.setBackgroundDrawable(getResources().getDrawable(
					R.color.black_overlay));
			messagerTab3.setBackgroundDrawable(getResources().getDrawable(
					R.color.black_overlay));
			messagerTab4.setBackgroundDrawable(getResources().getDrawable(
					R.color.black_overlay));
			messagerTab5.setBackgroundDrawable(getResources().getDrawable(
					R.color.black_overlay));
			messagerTab6.setBackgroundDrawable(getResources().getDrawable(
					R.color.black_overlay));
			messagerTab7.setBackgroundDrawable(getResources().getDrawable(
					R.color.black_overlay));

			messagerTab8.setBackgroundDrawable(getResources().getDrawable(
					R.color.black_overlay));
			if (position == 0) {
				messagerTab1.setBackgroundDrawable(getResources().getDrawable(
						R.color.bule_overlay));

			} else if (position == 1) {
				messagerTab2.setBackgroundDrawable(getResources().getDrawable(
						R.color.bule_overlay));

			} else if (position == 2) {
				messagerTab3.setBackgroundDrawable(getResources().getDrawable(
						R.color.bule_overlay));

			} else if (position == 3) {
				messagerTab4.setBackgroundDrawable(getResources().getDrawable(
						R.color.bule_overlay));

			} else if (position == 4) {
				messagerTab5.setBackgroundDrawable(getResources().getDrawable(
						R.color.bule_overlay));

			} else if (position == 5) {
				messagerTab6.setBackgroundDrawable(getResources().getDrawable(
						R.color.bule_overlay));

			} else if (position == 6) {
				messagerTab7.setBackgroundDrawable(getResources().getDrawable(
						R.color.bule_overlay));

			} else {
				messagerTab8.setBackgroundDrawable(getResources().getDrawable(
						R.color.bule_overlay));

			}
			// 排重处理
			if (!isClickedList.contains(position)) {
				isClickedList.add(position);
			}
			updateNewTitle(isClickedList);
			changePicImage();
			AppLog.out("isClickedList的长度：",isClickedList.size(),(byte) 1);
		}

	}

	/**
	 * contains boxes each int literal to an Integer, which equals the Integers stored in the list.
	 */
	private void updateNewTitle(ArrayList isClickedList) {

		if (!isClickedList.contains(0)) {
			messagerTab1.setBackgroundDrawable(getResources().getDrawable(
					R.color.black_overlay_unselect));
		}
		if (!isClickedList.contains(1)) {
			messagerTab2.setBackgroundDrawable(getResources().getDrawable(
					R.color.black_overlay_unselect));
		}
		if (!isClickedList.contains(2)) {
			messagerTab3.setBackgroundDrawable(getResources().getDrawable(
					R.color.black_overlay_unselect));
		}
		if (!isClickedList.contains(3)) {
			messagerTab4.setBackgroundDrawable(getResources().getDrawable(
					R.color.black_overlay_unselect));
		}
		if (!isClickedList.contains(4)) {
			messagerTab5.setBackgroundDrawable(getResources().getDrawable(
					R.color.black_overlay_unselect));
		}
		if (!isClickedList.contains(5)) {
			messagerTab6.setBackgroundDrawable(getResources().getDrawable(
					R.color.black_overlay_unselect));
		}
		if (!isClickedList.contains(6)) {
			messagerTab7.setBackgroundDrawable(getResources().getDrawable(
					R.color.black_overlay_unselect));
		}
		if (!isClickedList.contains(7)) {
			messagerTab8.setBackgroundDrawable(getResources().getDrawable(
					R.color.black_overlay_unselect));
		}
	}

	/**
	 * A back-key press closes the screen, and the event is still passed on to super.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

				finish();
			}
			break;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Removes the screen from the ExitAppUtils registry it joined in onCreate.
	 */
	@Override
	public void clearData() {
		ExitAppUtils.getInstance().delActivity(this);
	}

	@Override
	public void initData() {
		/* 初始化业务逻辑 */
		if (CreditLoan_newLogic.getInstance() != null) {
			// Points the shared logic at this screen's mHandler; if getInstance returns null,
			// creditLoanLogic stays null, and startCredit, dialogDelete and the dismiss listener
			// all call it.
			creditLoanLogic = CreditLoan_newLogic.getInstance();
			creditLoanLogic.setData(mHandler);
		}
	}

}
