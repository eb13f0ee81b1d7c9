/*
 * Shows a sixteen-page investigation form in a pager whose pages change only by tapping tab
 * labels, because a touch listener swallows every swipe. onCreate copies the record IDs and a
 * bundled model from the launching Intent into static fields, then initView builds the fragments,
 * adapter and listeners and asks page 0 to load. Each tab tap calls setCurrentItem and
 * clickUpdate, which calls the chosen fragment's query or initQuery; if that fragment is not ready
 * yet, it posts message 200 and updatehandler retries 200 ms later with the stored selectbz. Every
 * page change goes through MyVPageChangeListener to changeColor, which highlights the matching
 * tab.
 */
package com.evnora.phone.nvestigation.activity;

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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.main.activity.BaseLoginActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.adapter.FragAdapter;
import com.evnora.phone.mytasks.activity.MyTasksActivity;
import com.evnora.phone.mytasks.model.SxdcZbModel;
import com.evnora.phone.nvestigation.fragment.BasicInfodueFragment;
import com.evnora.phone.nvestigation.fragment.CaiWJBGSFragment;
import com.evnora.phone.nvestigation.fragment.CashDataFragment;
import com.evnora.phone.nvestigation.fragment.CreditFamilyInfodueFragment;
import com.evnora.phone.nvestigation.fragment.CreditQuerydueFragment;
import com.evnora.phone.nvestigation.fragment.DbdyDataFragment;
import com.evnora.phone.nvestigation.fragment.IndeedSurverFragment;
import com.evnora.phone.nvestigation.fragment.PingJZBFragment;
import com.evnora.phone.nvestigation.fragment.RecordIncomeFragment;
import com.evnora.phone.nvestigation.fragment.ShenPYJFragment;
import com.evnora.phone.nvestigation.fragment.ShouXJLGSFragment;
import com.evnora.phone.nvestigation.fragment.SunYJBGSFragment;
import com.evnora.phone.nvestigation.fragment.SystemFragment;
import com.evnora.phone.nvestigation.fragment.VideosDatadueFragment;
import com.evnora.phone.nvestigation.fragment.YsaymFragment;
import com.evnora.phone.nvestigation.fragment.ZcfzDataFragment;
import com.evnora.phone.nvestigation.logic.CreditLoandueMainLogic;
import com.evnora.phone.nvestigation.model.SxdcMainModel;
import com.zendavel.sdk.widget.CustomViewPager;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class CreditLoandueGSMainActivity extends BaseLoginActivity {
	public String message="";
	// 公用的切换标签
	private RelativeLayout backButton;
	private Button showTitle;
	/**
	 * Holds the sixteen fragments in tab order: page i belongs to messagerTab(i+1).
	 */
	public CustomViewPager viewpager_view;
	/**
	 * Toggled between VISIBLE and GONE by the showTitle button in onClick.
	 */
	private ScrollView viewpager_button;
	private TextView title;

	/**
	 * Static, so it is shared by every instance and is readable from other classes; onCreate does
	 * not replace the object, it only overwrites its two IDs on each launch.
	 */
	public static SxdcMainModel sxdcMainModel = new SxdcMainModel();// 调查首页的的实例
	/**
	 * Also static; onCreate replaces it with the model carried in the ZBMODEL_BUNDLE extra.
	 */
	public static SxdcZbModel zbModel = new SxdcZbModel();
	/**
	 * Index of the page most recently passed to clickUpdate. A delayed retry reads it when it
	 * fires, so if the user taps another tab first, the retry loads the newer tab, not the one
	 * that scheduled it.
	 */
	private int selectbz;

	private TextView messagerTab1, messagerTab2, messagerTab3, messagerTab4,
			messagerTab5, messagerTab6, messagerTab7, messagerTab8,
			messagerTab9, messagerTab10, messagerTab11, messagerTab12,
			messagerTab13, messagerTab14, messagerTab15, messagerTab16;

	// 切换的标签集合
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * clickUpdate casts adapter.getItem(i) to a specific fragment class, so the list order built
	 * in initView must stay in step with those casts.
	 */
	public FragAdapter adapter;

	/**
	 * Set only by initData, and only when CreditLoandueMainLogic.getInstance() is non-null; the
	 * dismiss listener calls stopRequest on it.
	 */
	private CreditLoandueMainLogic creditLoandueMainLogic;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.creditloan_dueggmain);

		Intent intent = getIntent();
		// getStringExtra returns null for a missing extra, and that null is passed straight to the
		// model setter.
		String DCB_ZB_ID = intent.getStringExtra("DCB_ZB_ID");
		sxdcMainModel.setDCB_ZB_ID(DCB_ZB_ID);
		String SQB_ZB_ID = intent.getStringExtra("SQB_ZB_ID");
		sxdcMainModel.setSQB_ZB_ID(SQB_ZB_ID);
		// getBundleExtra returns null when the extra is missing, so a launch without
		// ZBMODEL_BUNDLE throws a NullPointerException here.
		zbModel = (SxdcZbModel) intent.getBundleExtra("ZBMODEL_BUNDLE").get(
				"ZBMODEL");
        //注册的动态销毁
		ExitAppUtils.getInstance().addActivity(this);

		// initView must run first, because it looks up backButton and the tab views that
		// initListener and changePicImage then use.
		initView();
		initListener();

		changePicImage();
	}

	// 更换标签选择的图片背景
	private void changePicImage() {
		// Hands each tab label to the inherited changePicImage_login. changeColor calls this
		// method again after every recolouring.
		changePicImage_login(messagerTab1);
		changePicImage_login(messagerTab2);
		changePicImage_login(messagerTab3);
		changePicImage_login(messagerTab4);
		changePicImage_login(messagerTab5);
		changePicImage_login(messagerTab6);
		changePicImage_login(messagerTab7);
		changePicImage_login(messagerTab8);
		changePicImage_login(messagerTab9);
		changePicImage_login(messagerTab10);
		changePicImage_login(messagerTab11);
		changePicImage_login(messagerTab12);
		changePicImage_login(messagerTab13);
		changePicImage_login(messagerTab14);
		changePicImage_login(messagerTab15);
		changePicImage_login(messagerTab16);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initView() {
		// Looks up the views, builds the fragment list and adapter, wires every click to this
		// activity, and finally requests page 0.
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		showTitle = (Button) findViewById(R.id.showTitle);
		viewpager_button = (ScrollView) findViewById(R.id.viewpager_button);
		title = (TextView) findViewById(R.id.title);
		// When FLAG is "1" the title is hidden; otherwise it shows MyTasksActivity.title. FLAG
		// must be non-null, since equals is called on it.
		if (CreditLoandueStartActivity.FLAG.equals("1")) {
			title.setVisibility(View.GONE);
		} else {
			title.setText(MyTasksActivity.title);
		}
		viewpager_view = (CustomViewPager) this
				.findViewById(R.id.viewpager_view);
		// This listener is what keeps the tab colours in step with the visible page.
		viewpager_view.setOnPageChangeListener(new MyVPageChangeListener());
		viewpager_view.setCurrentItem(0);
        
		// 屏蔽手势滑动切换，只能通过标签切换
		viewpager_view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes every touch, so swipes never move the pager and pages
				// change only through the tab labels.
				return true;
			}
		});

		// 生成每个Fragment的实例对象，并添加到集合当中
		CreditFamilyInfodueFragment fragment01 = new CreditFamilyInfodueFragment();
		BasicInfodueFragment fragment02 = new BasicInfodueFragment();
		SystemFragment fragment03 = new SystemFragment();
		CreditQuerydueFragment fragment04 = new CreditQuerydueFragment();
		YsaymFragment fragment05 = new YsaymFragment();
		RecordIncomeFragment fragment06 = new RecordIncomeFragment();
		IndeedSurverFragment fragment07 = new IndeedSurverFragment();
		CashDataFragment fragment08 = new CashDataFragment();
		ZcfzDataFragment fragment09 = new ZcfzDataFragment();
		DbdyDataFragment fragment10 = new DbdyDataFragment();
		SunYJBGSFragment fragment11 = new SunYJBGSFragment();
		CaiWJBGSFragment fragment12 = new CaiWJBGSFragment();
		PingJZBFragment fragment13 = new PingJZBFragment();
		ShouXJLGSFragment fragment14 = new ShouXJLGSFragment();
		ShenPYJFragment fragment15 = new ShenPYJFragment();
		VideosDatadueFragment fragment16 = new VideosDatadueFragment();

		// List position is the page index. onClick, clickUpdate and changeColor hard-code the same
		// 0–15 order, so reordering here needs matching changes in all three.
		fragments.add(fragment01);
		fragments.add(fragment02);
		fragments.add(fragment03);
		fragments.add(fragment04);
		fragments.add(fragment05);
		fragments.add(fragment06);
		fragments.add(fragment07);
		fragments.add(fragment08);
		fragments.add(fragment09);
		fragments.add(fragment10);

		fragments.add(fragment11);
		fragments.add(fragment12);
		fragments.add(fragment13);
		fragments.add(fragment14);
		fragments.add(fragment15);
		fragments.add(fragment16);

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
		messagerTab9 = (TextView) findViewById(R.id.messagerTab9);
		messagerTab10 = (TextView) findViewById(R.id.messagerTab10);

		messagerTab11 = (TextView) findViewById(R.id.messagerTab11);
		messagerTab12 = (TextView) findViewById(R.id.messagerTab12);
		messagerTab13 = (TextView) findViewById(R.id.messagerTab13);
		messagerTab14 = (TextView) findViewById(R.id.messagerTab14);
		messagerTab15 = (TextView) findViewById(R.id.messagerTab15);
		messagerTab16 = (TextView) findViewById(R.id.messagerTab16);

		// This activity is the click listener for all sixteen tabs, showTitle and backButton, and
		// onClick dispatches on the view id.
		messagerTab1.setOnClickListener(this);
		messagerTab2.setOnClickListener(this);
		messagerTab3.setOnClickListener(this);
		messagerTab4.setOnClickListener(this);
		messagerTab5.setOnClickListener(this);
		messagerTab6.setOnClickListener(this);
		messagerTab7.setOnClickListener(this);
		messagerTab8.setOnClickListener(this);
		messagerTab9.setOnClickListener(this);
		messagerTab10.setOnClickListener(this);
		messagerTab11.setOnClickListener(this);
		messagerTab12.setOnClickListener(this);
		messagerTab13.setOnClickListener(this);
		messagerTab14.setOnClickListener(this);
		messagerTab15.setOnClickListener(this);
		messagerTab16.setOnClickListener(this);
		showTitle.setOnClickListener(this);
		// Loads page 0 straight away; if that fragment has not yet created its logic object, this
		// schedules the 200 ms retry instead.
		clickUpdate(0);
	}

	private void initListener() {
		// Wired separately from the tabs; onClick finishes the activity for it.
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Tab n (1–16) selects page n−1 and then asks that page to load. For example, messagerTab5
		// calls setCurrentItem(4) and then clickUpdate(4).
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.messagerTab1:
			viewpager_view.setCurrentItem(0);
			clickUpdate(0);
			break;
		case R.id.messagerTab2:
			viewpager_view.setCurrentItem(1);
			clickUpdate(1);
			break;
		case R.id.messagerTab3:
			viewpager_view.setCurrentItem(2);
			clickUpdate(2);
			break;
		case R.id.messagerTab4:
			viewpager_view.setCurrentItem(3);
			clickUpdate(3);
			break;
		case R.id.messagerTab5:
			viewpager_view.setCurrentItem(4);
			clickUpdate(4);
			break;
		case R.id.messagerTab6:
			viewpager_view.setCurrentItem(5);
			clickUpdate(5);
			break;
		case R.id.messagerTab7:
			viewpager_view.setCurrentItem(6);
			clickUpdate(6);
			break;
		case R.id.messagerTab8:
			viewpager_view.setCurrentItem(7);
			clickUpdate(7);
			break;
		case R.id.messagerTab9:
			viewpager_view.setCurrentItem(8);
			clickUpdate(8);
			break;
		case R.id.messagerTab10:
			viewpager_view.setCurrentItem(9);
			clickUpdate(9);
			break;
		case R.id.messagerTab11:
			viewpager_view.setCurrentItem(10);
			clickUpdate(10);
			break;
		case R.id.messagerTab12:
			viewpager_view.setCurrentItem(11);
			clickUpdate(11);
			break;
		case R.id.messagerTab13:
			viewpager_view.setCurrentItem(12);
			clickUpdate(12);
			break;
		case R.id.messagerTab14:
			viewpager_view.setCurrentItem(13);
			clickUpdate(13);
			break;
		case R.id.messagerTab15:
			viewpager_view.setCurrentItem(14);
			clickUpdate(14);
			break;
		case R.id.showTitle:
			// Shows or hides the tab strip; it does not change the current page.
			if (viewpager_button.getVisibility() == View.GONE) {
				viewpager_button.setVisibility(View.VISIBLE);
			} else {
				viewpager_button.setVisibility(View.GONE);
			}
			break;
		case R.id.messagerTab16:
			viewpager_view.setCurrentItem(15);
			clickUpdate(15);
			break;
		default:
			break;
		}
	}

	/**
	 * Stores bz in selectbz, then checks whether the fragment at that index is ready: its logic
	 * field is non-null, or, for pages 2 and 12, initcomplete_bz is not 0. A ready fragment gets
	 * query or initQuery. Otherwise message 200 is posted with a 200 ms delay, so updatehandler
	 * calls back here. Retries repeat every 200 ms until the fragment is ready, with no limit on
	 * their count. An index outside 0–15 does nothing.
	 */
	private void clickUpdate(int bz) {
		selectbz = bz;
		if (selectbz == 0) {
			CreditFamilyInfodueFragment someFragment = (CreditFamilyInfodueFragment) adapter
					.getItem(0);
			if (someFragment.creditFamilyInfodueLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				someFragment.query();
			}
		} else if (selectbz == 1) {
			BasicInfodueFragment someFragment = (BasicInfodueFragment) adapter
					.getItem(1);
			if (someFragment.basicInfodueLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				someFragment.query();
			}
		} else if (selectbz == 2) {
			SystemFragment someFragment = (SystemFragment) adapter.getItem(2);

			// SystemFragment signals readiness through initcomplete_bz rather than a logic field,
			// and 0 counts as not ready.
			if (someFragment.initcomplete_bz == 0) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				someFragment.initQuery();
			}
		} else if (selectbz == 3) {
			CreditQuerydueFragment someFragment = (CreditQuerydueFragment) adapter
					.getItem(3);
			if (someFragment.creditQuerydueLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				someFragment.query();
			}
		} else if (selectbz == 4) {
			YsaymFragment someFragment = (YsaymFragment) adapter.getItem(4);
			if (someFragment.creditLoandueYsaymLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				someFragment.query();
				// query_bz is set to 1 only after query has run, and only for this page.
				someFragment.query_bz = 1;
			}
		} else if (selectbz == 5) {
			RecordIncomeFragment recordIncomeFragment = (RecordIncomeFragment) adapter
					.getItem(5);
			if (recordIncomeFragment.recordLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				recordIncomeFragment.query();
			}
		} else if (selectbz == 6) {
			IndeedSurverFragment indeedSurverFragment = (IndeedSurverFragment) adapter
					.getItem(6);
			if (indeedSurverFragment.indeedLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				indeedSurverFragment.query();
			}
		} else if (selectbz == 7) {
			CashDataFragment cashDataFragment = (CashDataFragment) adapter
					.getItem(7);
			if (cashDataFragment.cashDataLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				// Pages 7 to 13 call initQuery rather than query once they are ready.
				cashDataFragment.initQuery();
			}
		} else if (selectbz == 8) {
			ZcfzDataFragment dataFragment = (ZcfzDataFragment) adapter
					.getItem(8);
			if (dataFragment.gdzcLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				dataFragment.initQuery();
			}
		} else if (selectbz == 9) {
			DbdyDataFragment dataFragment = (DbdyDataFragment) adapter
					.getItem(9);
			if (dataFragment.dbfxLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				dataFragment.initQuery();
			}
		} else if (selectbz == 10) {
			SunYJBGSFragment dataFragment = (SunYJBGSFragment) adapter
					.getItem(10);
			if (dataFragment.sunYJBGSFragmentLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				dataFragment.initQuery();
			}
		} else if (selectbz == 11) {
			CaiWJBGSFragment dataFragment = (CaiWJBGSFragment) adapter
					.getItem(11);
			if (dataFragment.caiWJBGSFragmentLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				dataFragment.initQuery();
			}
		} else if (selectbz == 12) {
			PingJZBFragment dataFragment = (PingJZBFragment) adapter
					.getItem(12);
			// Like page 2, this page is gated on initcomplete_bz, not on a logic object.
			if (dataFragment.initcomplete_bz == 0) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				dataFragment.initQuery();
			}
		} else if (selectbz == 13) {
			ShouXJLGSFragment dataFragment = (ShouXJLGSFragment) adapter
					.getItem(13);
			if (dataFragment.shouXJLGSFragmentLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				dataFragment.initQuery();
			}
		} else if (selectbz == 14) {
			ShenPYJFragment dataFragment = (ShenPYJFragment) adapter
					.getItem(14);
			if (dataFragment.shenPYJLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				// Pages 14 and 15 go back to calling query.
				dataFragment.query();
			}
		} else if (selectbz == 15) {
			VideosDatadueFragment dataFragment = (VideosDatadueFragment) adapter
					.getItem(15);
			if (dataFragment.videosdataLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				dataFragment.query();
			}
		}
	}

	/**
	 * 消息通知更新查询
	 */
	public Handler updatehandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what 200 is handled. It re-runs clickUpdate with the current selectbz, which
			// either loads that page or posts another 200 ms retry. The no-argument Handler
			// constructor binds to the creating thread's looper, so this runs on the thread that
			// created the activity.
			switch (msg.what) {
			case 200:
				clickUpdate(selectbz);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 页面切换时更新标签背景
	 */
	private class MyVPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int location) {
			// Fires on any page change, including those made by setCurrentItem in onClick, so tab
			// highlighting follows the pager rather than the click itself.
			changeColor(location);
		}
	}

	protected void dialogDelete() {
		// Builds a confirm/cancel dialog whose two buttons each simply dismiss it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确认删除吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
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

	@Override
	protected void onDestroy() {
		// Drops any pending retry so that updatehandler does not call clickUpdate after the
		// activity is destroyed.
		updatehandler.removeMessages(200);
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	/**
	 * 切换滑动改变背景图片
	 * 
	 * @param location
	 */
	private void changeColor(int location) {
		// Resets all sixteen tabs to black_overlay1, then paints only the tab for location with
		// bule_overlay. For example, location 3 highlights messagerTab4. A location outside 0–15
		// leaves every tab in the reset colour.
		messagerTab1.setBackgroundDrawable(getResources().getDrawable(
				R.color.black_overlay1));
		messagerTab2.setBackgroundDrawable(getResources().getDrawable(
				R.color.black_overlay1));
		messagerTab3.setBackgroundDrawable(getResources().getDrawable(
				R.color.black_overlay1));

		messagerTab1.setBackgroundDrawable(getResources().getDrawable(
				R.color.black_overlay1));
		messagerTab2.setBackgroundDrawable(getResources().getDrawable(
				R.color.black_overlay1));
		messagerTab3.setBackgroundDrawable(getResources().getDrawable(
				R.color.black_overlay1));
		messagerTab4.setBackgroundDrawable(getResources().getDrawable(
				R.color.black_overlay1));
		messagerTab5.setBackgroundDrawable(getResources().getDrawable(
				R.color.black_overlay1));
		messagerTab6.setBackgroundDrawable(getResources().getDrawable(
				R.color.black_overlay1));
		messagerTab7.setBackgroundDrawable(getResources().getDrawable(
				R.color.black_overlay1));
		messagerTab8.setBackgroundDrawable(getResources().getDrawable(
				R.color.black_overlay1));
		messagerTab9.setBackgroundDrawable(getResources().getDrawable(
				R.color.black_overlay1));

		messagerTab10.setBackgroundDrawable(getResources().getDrawable(
				R.color.black_overlay1));
		messagerTab11.setBackgroundDrawable(getResources().getDrawable(
				R.color.black_overlay1));
		messagerTab12.setBackgroundDrawable(getResources().getDrawable(
				R.color.black_overlay1));
		messagerTab13.setBackgroundDrawable(getResources().getDrawable(
				R.color.black_overlay1));
		messagerTab14.setBackgroundDrawable(getResources().getDrawable(
				R.color.black_overlay1));
		messagerTab15.setBackgroundDrawable(getResources().getDrawable(
				R.color.black_overlay1));
		messagerTab16.setBackgroundDrawable(getResources().getDrawable(
				R.color.black_overlay1));

		// Each branch highlights tab location+1, matching the page order set up in initView.
		if (location == 0) {
			messagerTab1.setBackgroundDrawable(getResources().getDrawable(
					R.color.bule_overlay));
		} else if (location == 1) {
			messagerTab2.setBackgroundDrawable(getResources().getDrawable(
					R.color.bule_overlay));
		} else if (location == 2) {
			messagerTab3.setBackgroundDrawable(getResources().getDrawable(
					R.color.bule_overlay));
		} else if (location == 3) {
			messagerTab4.setBackgroundDrawable(getResources().getDrawable(
					R.color.bule_overlay));
		} else if (location == 4) {
			messagerTab5.setBackgroundDrawable(getResources().getDrawable(
					R.color.bule_overlay));
		} else if (location == 5) {
			messagerTab6.setBackgroundDrawable(getResources().getDrawable(
					R.color.bule_overlay));
		} else if (location == 6) {
			messagerTab7.setBackgroundDrawable(getResources().getDrawable(
					R.color.bule_overlay));
		} else if (location == 7) {
			messagerTab8.setBackgroundDrawable(getResources().getDrawable(
					R.color.bule_overlay));
		} else if (location == 8) {
			messagerTab9.setBackgroundDrawable(getResources().getDrawable(
					R.color.bule_overlay));
		} else if (location == 9) {
			messagerTab10.setBackgroundDrawable(getResources().getDrawable(
					R.color.bule_overlay));
		} else if (location == 10) {
			messagerTab11.setBackgroundDrawable(getResources().getDrawable(
					R.color.bule_overlay));
		} else if (location == 11) {
			messagerTab12.setBackgroundDrawable(getResources().getDrawable(
					R.color.bule_overlay));
		} else if (location == 12) {
			messagerTab13.setBackgroundDrawable(getResources().getDrawable(
					R.color.bule_overlay));
		} else if (location == 13) {
			messagerTab14.setBackgroundDrawable(getResources().getDrawable(
					R.color.bule_overlay));
		} else if (location == 14) {
			messagerTab15.setBackgroundDrawable(getResources().getDrawable(
					R.color.bule_overlay));
		} else if (location == 15) {
			messagerTab16.setBackgroundDrawable(getResources().getDrawable(
					R.color.bule_overlay));
		}

		// Runs changePicImage again after the backgrounds change, so whatever changePicImage_login
		// applies to the tabs is reapplied on every page switch.
		changePicImage();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On the ACTION_DOWN of the back key the activity finishes here, and the event is still
		// passed on to super.onKeyDown afterwards.
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				finish();
			}
			break;

		case KeyEvent.ACTION_UP:
			break;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Stops creditLoandueMainLogic's request when any dialog given this listener closes. It needs
	 * initData to have set that field first; otherwise the call throws a NullPointerException.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
			creditLoandueMainLogic.stopRequest();
		}
	};

	@Override
	public void clearData() {
		// Undoes the ExitAppUtils registration made in onCreate.
		ExitAppUtils.getInstance().delActivity(this);
	}

	@Override
	public void initData() {
		// Uses the shared logic instance only when one exists, and hands it the inherited mHandler
		// so that its results reach that handler. If getInstance returns null,
		// creditLoandueMainLogic stays unset.
		if (CreditLoandueMainLogic.getInstance() != null) {
			creditLoandueMainLogic = CreditLoandueMainLogic.getInstance();
			creditLoandueMainLogic.setData(mHandler);
		}
	}
}
