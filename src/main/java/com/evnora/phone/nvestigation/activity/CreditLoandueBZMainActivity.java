/*
 * Hosts a fifteen-page form in a pager whose swipe gestures are consumed, so pages change only
 * through the column of tab buttons. onCreate copies the IDs and the task model from the Intent
 * into public static models, then initView builds the pager, its fragments and the tabs. A tab
 * click moves the pager and calls clickUpdate. clickUpdate asks that page's fragment to load its
 * data once the fragment is ready, and otherwise retries every 200 ms through updatehandler. Page
 * selection recolors the tabs, and onDestroy drops any retry that is still pending.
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
import com.evnora.phone.nvestigation.fragment.CaiWJBBZFragment;
import com.evnora.phone.nvestigation.fragment.CashDataFragment;
import com.evnora.phone.nvestigation.fragment.CreditFamilyInfodueFragment;
import com.evnora.phone.nvestigation.fragment.CreditQuerydueFragment;
import com.evnora.phone.nvestigation.fragment.DbdyDataFragment;
import com.evnora.phone.nvestigation.fragment.IndeedSurverFragment;
import com.evnora.phone.nvestigation.fragment.PingJZBFragment;
import com.evnora.phone.nvestigation.fragment.ShenPYJFragment;
import com.evnora.phone.nvestigation.fragment.ShouXJLBZFragment;
import com.evnora.phone.nvestigation.fragment.SunYJBBZFragment;
import com.evnora.phone.nvestigation.fragment.SystemFragment;
import com.evnora.phone.nvestigation.fragment.VideosDatadueFragment;
import com.evnora.phone.nvestigation.fragment.YsaymFragment;
import com.evnora.phone.nvestigation.fragment.ZcfzDataFragment;
import com.evnora.phone.nvestigation.logic.CreditLoandueMainLogic;
import com.evnora.phone.nvestigation.model.SxdcMainModel;
import com.zendavel.sdk.widget.CustomViewPager;

import java.util.ArrayList;

/**
 * Tab n (messagerTab1 to messagerTab15) maps to pager position n−1 and to the fragment at that
 * index, and onClick, clickUpdate and changeColor all hardcode that mapping. selectbz holds the
 * index most recently requested, and the retry handler reads it.
 */
@SuppressLint("NewApi")
public class CreditLoandueBZMainActivity extends BaseLoginActivity {

	private RelativeLayout backButton;
	private Button showTitle;
	private ScrollView viewpager_button;
	private TextView title;
	/**
	 * The fifteen tab views start null and are only looked up in initView, so nothing may touch
	 * them before initView runs.
	 */
	private TextView messagerTab1, messagerTab2,messagerTab3,
			            messagerTab4,messagerTab5,messagerTab6,messagerTab7,
			            messagerTab8,messagerTab9,messagerTab10,messagerTab11,
			            messagerTab12,messagerTab13,messagerTab14,messagerTab15;

	/**
	 * A touch listener that returns true consumes every touch on this pager, so setCurrentItem in
	 * onClick is the only way pages change.
	 */
	public CustomViewPager viewpager_view;
	
	//page容器
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	public FragAdapter adapter;
	/**
	 * This field is static, so it is shared by every instance and outlives the activity, and each
	 * onCreate overwrites its two IDs.
	 */
	public static SxdcMainModel sxdcMainModel = new SxdcMainModel();
	/**
	 * This static field is replaced in onCreate with the model passed in the Intent bundle, so the
	 * new SxdcZbModel created here holds only until the first onCreate.
	 */
	public static SxdcZbModel zbModel = new SxdcZbModel();
	private CreditLoandueMainLogic creditLoandueMainLogic;
	public String message = "";
	/**
	 * This is the last page index passed to clickUpdate. Because the delayed retry reads it when
	 * it fires rather than when it is scheduled, a later tab click changes which page the retry
	 * loads.
	 */
	private int  selectbz;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.creditloan_duebzmain);
		// 获取前一个Activity的Intent，并在此Intent中获取Bundle数据
		Intent intent = this.getIntent();
		// getStringExtra returns null for a missing extra, and that null is stored in the shared
		// model as it is.
		String DCB_ZB_ID = intent.getStringExtra("DCB_ZB_ID");
		sxdcMainModel.setDCB_ZB_ID(DCB_ZB_ID);
		String SQB_ZB_ID = intent.getStringExtra("SQB_ZB_ID");
		sxdcMainModel.setSQB_ZB_ID(SQB_ZB_ID);
		// The caller must supply a ZBMODEL_BUNDLE extra holding a SxdcZbModel under ZBMODEL.
		// Without it, bundle is null and the next line throws.
		Bundle bundle = intent.getBundleExtra("ZBMODEL_BUNDLE");
        zbModel = (SxdcZbModel) bundle.get("ZBMODEL");
		// This registration is removed again in clearData.
		ExitAppUtils.getInstance().addActivity(this);
		// initView must run before changePicImage, because it is what assigns the tab fields that
		// changePicImage passes on.
		this.initView();
		this.initListener();
		changePicImage();
	}

	/**
	 * 修改全局按钮图片
	 */
	private void changePicImage(){
		// Each of the fifteen tabs is handed to the inherited helper. changeColor calls this again
		// after every page change, once the backgrounds have been reset.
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
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initView() {
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		showTitle = (Button) findViewById(R.id.showTitle);
		viewpager_button = (ScrollView) findViewById(R.id.viewpager_button);
		title = (TextView) findViewById(R.id.title);
		// The static FLAG set elsewhere picks the header: "1" hides the title, and any other value
		// shows the title held by MyTasksActivity.
		if(CreditLoandueStartActivity.FLAG.equals("1")){
			title.setVisibility(View.GONE);
		}else{
			title.setText(MyTasksActivity.title);
		}
		viewpager_view = (CustomViewPager) findViewById(R.id.viewpager_view);
		viewpager_view.setOnPageChangeListener(new MyVPageChangeListener());
		viewpager_view.setCurrentItem(0);
		// Returning true marks the event as handled, so the pager never receives drags.
		viewpager_view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		
		// Creation order fixes each fragment's page index, from 0 here to 14 for the videos
		// fragment.
		Fragment fragment01 = new CreditFamilyInfodueFragment();
		Fragment fragment02 = new BasicInfodueFragment();
		Fragment fragment03 = new SystemFragment();
		Fragment fragment04 = new CreditQuerydueFragment();
		Fragment fragment05 = new YsaymFragment();
		Fragment fragment06 = new IndeedSurverFragment();
		Fragment fragment07 = new CashDataFragment();
		Fragment fragment08 = new ZcfzDataFragment();
		Fragment fragment09 = new DbdyDataFragment();
		Fragment fragment10 = new SunYJBBZFragment();
		Fragment fragment11 = new CaiWJBBZFragment();
		Fragment fragment12 = new PingJZBFragment();
		Fragment fragment13 = new ShouXJLBZFragment();
		Fragment fragment14 = new ShenPYJFragment();
		Fragment fragment15 = new VideosDatadueFragment();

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
		// The adapter is built only after all fifteen fragments are in the list, and clickUpdate
		// reads fragments back through it by index.
		adapter = new FragAdapter(getSupportFragmentManager(), fragments);
		viewpager_view.setAdapter(adapter);

		// The tabs are found after the adapter is set, because the clickUpdate(0) at the end of
		// this method needs a non-null adapter.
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
		showTitle.setOnClickListener(this);
		// This loads page 0 on start. If its fragment has not built its logic yet, the 200 ms
		// retry path takes over until it has.
		clickUpdate(0);
	}

	private void initListener() {
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each tab case moves the pager and then calls clickUpdate with the same index. Moving to
		// a different page fires onPageSelected, which highlights the tab, while a click on the
		// current page still reloads its data.
		switch (v.getId()) {
		case R.id.backButton:
			CreditLoandueBZMainActivity.this.finish();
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
			// The showTitle button toggles the whole tab column between visible and gone.
			if (viewpager_button.getVisibility() == View.GONE) {
				viewpager_button.setVisibility(View.VISIBLE);
			} else {
				viewpager_button.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Both buttons only dismiss the dialog, and nothing is deleted here.
	 */
	protected void dialogDelete() {
		AlertDialog.Builder builder = new AlertDialog.Builder(CreditLoandueBZMainActivity.this);
		builder.setMessage("确认删除吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	@Override
	protected void onDestroy() {
		// Removing queued "200" messages stops a pending retry from calling clickUpdate after the
		// activity is destroyed.
		updatehandler.removeMessages(200);
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * 页卡切换监听
	 */
	private class MyVPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int location) {
			// This is the only path that recolors the tabs, covering tab clicks that move the
			// pager.
			changeColor(location);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}
	}
 

	/**
	 * Message 200 is the retry signal scheduled by clickUpdate when a fragment is not ready. It
	 * re-runs clickUpdate for the current selectbz.
	 */
	public Handler updatehandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 页面尚未初始化完成，稍后重试
			case 200:
				// If the fragment is still not ready, clickUpdate schedules another 200 ms retry.
				// The loop repeats until the fragment is ready or onDestroy removes the message.
				clickUpdate(selectbz);
				break;
			}
		}
	};
	
	/**
	 * bz is stored in selectbz, and then the fragment at that index is checked for readiness. Most
	 * pages test a logic field for null, while pages 2 and 11 test initcomplete_bz for 0. A ready
	 * fragment runs query or initQuery, and an unready one schedules a retry. For example, bz=7
	 * gives ZcfzDataFragment, and a null gdzcLogic sends message 200 after 200 ms, which calls
	 * clickUpdate(7) again. An index outside 0–14 does nothing but still overwrites selectbz.
	 */
	private void clickUpdate(int bz) {
		selectbz = bz;
		if (selectbz == 0) {
			CreditFamilyInfodueFragment someFragment = (CreditFamilyInfodueFragment) adapter
					.getItem(0);
			if (someFragment.creditFamilyInfodueLogic == null) {
				// Messages are not merged, so each call on an unready page queues its own retry,
				// and several clicks can leave several pending.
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
			SystemFragment someFragment = (SystemFragment) adapter
					.getItem(2);
			// This page signals readiness through a flag instead of a logic object, and loading
			// calls initQuery rather than query.
			if (someFragment.initcomplete_bz  == 0) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				someFragment.initQuery();
			}
		}else if (selectbz == 3) {
			CreditQuerydueFragment someFragment = (CreditQuerydueFragment) adapter
					.getItem(3);
			if (someFragment.creditQuerydueLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				someFragment.query();
			}
		}
		else if (selectbz == 4) {
			YsaymFragment someFragment = (YsaymFragment) adapter
					.getItem(4);
			if (someFragment.creditLoandueYsaymLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				someFragment.query();
				// query_bz is set to 1 only after the query call returns, and only on this page.
				someFragment.query_bz = 1;
			}
		}
		else if (selectbz == 5) {
			IndeedSurverFragment someFragment = (IndeedSurverFragment) adapter
					.getItem(5);
			if (someFragment.indeedLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				someFragment.query();
			}
		}
		else if (selectbz == 6) {
			CashDataFragment someFragment = (CashDataFragment) adapter
					.getItem(6);
			if (someFragment.cashDataLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				someFragment.initQuery();
			}
		}
		else if (selectbz == 7) {
			ZcfzDataFragment someFragment = (ZcfzDataFragment) adapter
					.getItem(7);
			if (someFragment.gdzcLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				someFragment.initQuery();
			}
		}
		else if (selectbz == 8) {
			DbdyDataFragment someFragment = (DbdyDataFragment) adapter
					.getItem(8);
			if (someFragment.dbfxLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				someFragment.initQuery();
			}
		}
		else if (selectbz == 9) {
			SunYJBBZFragment someFragment = (SunYJBBZFragment) adapter
					.getItem(9);
			if (someFragment.sunYJBBZFragmentLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				someFragment.initQuery();
			}
		}
		else if (selectbz == 10) {
			CaiWJBBZFragment someFragment = (CaiWJBBZFragment) adapter
					.getItem(10);
			if (someFragment.caiWJBBZFragmentLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				someFragment.initQuery();
			}
		}
		else if (selectbz == 11) {
			PingJZBFragment someFragment = (PingJZBFragment) adapter
					.getItem(11);
			// Like page 2, this page is gated on initcomplete_bz instead of a logic field.
			if (someFragment.initcomplete_bz == 0) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				someFragment.initQuery();
			}
		}
		else if (selectbz == 12) {
			ShouXJLBZFragment someFragment = (ShouXJLBZFragment) adapter
					.getItem(12);
			if (someFragment.shouXJLBZFragmentLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				someFragment.initQuery();
			}
		}
		else if (selectbz == 13) {
			ShenPYJFragment someFragment = (ShenPYJFragment) adapter
					.getItem(13);
			if (someFragment.shenPYJLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				someFragment.query();
			}
		}
		else if (selectbz == 14) {
			VideosDatadueFragment someFragment = (VideosDatadueFragment) adapter
					.getItem(14);
			if (someFragment.videosdataLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				someFragment.query();
			}
		}
	}
	
	/**
	 * Every tab is first reset to black_overlay1 and then only the tab at location is set to
	 * bule_overlay. The reset must come first, or the previously highlighted tab would stay blue.
	 * A location outside 0–14 leaves every tab unhighlighted.
	 */
	private void changeColor(int location) {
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
		}
        // The inherited helper is reapplied to all fifteen tabs after their backgrounds change.
        changePicImage();
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// On the down event of the back key the activity finishes, and the event is still passed
		// to the superclass afterwards.
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				CreditLoandueBZMainActivity.this.finish();
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void clearData() {
		// This pairs with addActivity in onCreate.
		ExitAppUtils.getInstance().delActivity(this);
	}



	@Override
	public void initData() {
		// When the singleton exists, it is kept and given the inherited mHandler. Otherwise
		// creditLoandueMainLogic stays null.
		if (CreditLoandueMainLogic.getInstance() != null) {
			creditLoandueMainLogic = CreditLoandueMainLogic.getInstance();
			creditLoandueMainLogic.setData(mHandler);
		}
	}

	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		
		@Override
		public void onDismiss(DialogInterface dialog) {
			// This needs initData to have stored a non-null logic instance, or the call throws
			// when the dialog is dismissed.
			creditLoandueMainLogic.stopRequest();
		}
	};
 
	
}
