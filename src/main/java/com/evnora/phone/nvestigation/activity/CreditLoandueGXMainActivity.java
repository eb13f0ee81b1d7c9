/*
 * Runs a sixteen-page post-loan review screen. onCreate copies two IDs and a bundled SxdcZbModel
 * from the launching Intent into static models, builds sixteen fragments into a FragAdapter on a
 * CustomViewPager, and wires sixteen tab TextViews. The pager swallows every touch, so pages
 * change only through the tabs: each tab click sets the page and calls clickUpdate with the same
 * index. clickUpdate asks that fragment to load its data once the fragment reports it is ready;
 * otherwise updatehandler retries every 200 ms using the shared selectbz field. Page selection
 * recolors the tabs through MyVPageChangeListener and changeColor, and initData hands mHandler to
 * the CreditLoandueGXMainLogic singleton.
 */
package com.evnora.phone.nvestigation.activity;

import android.annotation.SuppressLint;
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
import com.evnora.phone.nvestigation.fragment.CaiWJBGXFragment;
import com.evnora.phone.nvestigation.fragment.CashDataFragment;
import com.evnora.phone.nvestigation.fragment.CreditFamilyInfodueFragment;
import com.evnora.phone.nvestigation.fragment.CreditQuerydueFragment;
import com.evnora.phone.nvestigation.fragment.DbdyDataFragment;
import com.evnora.phone.nvestigation.fragment.IndeedSurverFragment;
import com.evnora.phone.nvestigation.fragment.PingJZBFragment;
import com.evnora.phone.nvestigation.fragment.RecordIncomeFragment;
import com.evnora.phone.nvestigation.fragment.ShenPYJFragment;
import com.evnora.phone.nvestigation.fragment.ShouXJLGXFragment;
import com.evnora.phone.nvestigation.fragment.SunYJBGXFragment;
import com.evnora.phone.nvestigation.fragment.SystemFragment;
import com.evnora.phone.nvestigation.fragment.VideosDatadueFragment;
import com.evnora.phone.nvestigation.fragment.YsaymFragment;
import com.evnora.phone.nvestigation.fragment.ZcfzDataFragment;
import com.evnora.phone.nvestigation.logic.CreditLoandueGXMainLogic;
import com.evnora.phone.nvestigation.model.SxdcMainModel;
import com.zendavel.sdk.widget.CustomViewPager;

import java.util.ArrayList;

/**
 * 贷后管理审查调查
 */
@SuppressLint("NewApi")
public class CreditLoandueGXMainActivity extends BaseLoginActivity {

	/**
	 * Calls finish() when clicked; its listener is attached in initListener, after initView has
	 * looked it up.
	 */
	private RelativeLayout backButton;
	/**
	 * Toggles whether the viewpager_button tab strip is shown (see the showTitle case in onClick).
	 */
	private Button showTitle;
	/**
	 * Public and static, so it outlives any one activity instance; each launch overwrites its
	 * DCB_ZB_ID and SQB_ZB_ID rather than starting from a fresh model.
	 */
	public static SxdcMainModel sxdcMainModel = new SxdcMainModel();
	/**
	 * Static like sxdcMainModel; onCreate replaces this initial instance with the object from the
	 * Intent's ZBMODEL bundle.
	 */
	public static SxdcZbModel zbModel = new SxdcZbModel();
	/**
	 * Assigned only in initData, and only when the singleton is non-null; the dismiss listener
	 * calls stopRequest on it.
	 */
	private CreditLoandueGXMainLogic creditLoandueGXMainLogic;
	public CustomViewPager viewpager_view;
	/**
	 * clickUpdate fetches fragments from this adapter by page index and casts them, so the
	 * adapter's item order must match the tab order.
	 */
	public FragAdapter adapter;
	/**
	 * Tab messagerTabN drives page N-1, both in onClick and in changeColor's highlighting.
	 */
	private TextView messagerTab1;
	private TextView messagerTab2;
	private TextView messagerTab3;
	private TextView messagerTab4;
	private TextView messagerTab5;
	private TextView messagerTab6;
	private TextView messagerTab7;
	private TextView messagerTab8;
	private TextView messagerTab9;
	private TextView messagerTab10;
	private TextView messagerTab11;
	private TextView messagerTab12;
	private TextView messagerTab13;
	private TextView messagerTab14;
	private TextView messagerTab15;
	private TextView messagerTab16;

	/**
	 * Scrollable strip holding the sixteen tabs; showTitle switches it between VISIBLE and GONE.
	 */
	private ScrollView viewpager_button;
	public String message = "";
	/**
	 * Hidden when CreditLoandueStartActivity.FLAG is "1"; otherwise it shows
	 * MyTasksActivity.title.
	 */
	private TextView title;

	/**
	 * Insertion order in initView fixes each fragment's page index, 0 through 15.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The layout must be set before initView, because every findViewById there reads from it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.creditloan_dueggmain);
		// 获取传递过来的值
		Intent intent = this.getIntent();
		// getStringExtra returns null when the extra is absent, and that null is stored in the
		// model as is.
		String DCB_ZB_ID = intent.getStringExtra("DCB_ZB_ID");
		sxdcMainModel.setDCB_ZB_ID(DCB_ZB_ID);
		String SQB_ZB_ID = intent.getStringExtra("SQB_ZB_ID");
		sxdcMainModel.setSQB_ZB_ID(SQB_ZB_ID);

		// The launching Intent must carry a ZBMODEL_BUNDLE bundle; if it does not, bundle is null
		// and the next line throws a NullPointerException.
		Bundle bundle = intent.getBundleExtra("ZBMODEL_BUNDLE");
		zbModel = (SxdcZbModel) bundle.get("ZBMODEL");

		// Registers this activity with ExitAppUtils; clearData removes it again.
		ExitAppUtils.getInstance().addActivity(this);
		// initView must run first: it fills backButton and the tabs that initListener and
		// changePicImage use, and it calls clickUpdate(0) after the models above are filled.
		initView();
		initListener();
		changePicImage();

	}

	/**
	 * Passes each of the sixteen tabs to the inherited changePicImage_login. It runs once at
	 * creation and again at the end of every changeColor, so that treatment is reapplied after the
	 * tab backgrounds are reset.
	 */
	@SuppressWarnings("deprecation")
	private void changePicImage() {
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

	/**
	 * The page index most recently asked for; the 200 ms retry in updatehandler reads it, so a
	 * newer tab click replaces the pending retry target.
	 */
	private int selectbz;

	/*
	 * @重写onResume方法
	 */
	@Override
	protected void onResume() {
		// Only defers to the superclass; page data is loaded from clickUpdate, not from here.
		super.onResume();
	}

	/**
	 * 点击选择框更新；页面未初始化完成时延迟重试
	 * 
	 * @param bz
	 * @return void
	 */
	private void clickUpdate(int bz) {
		// Readiness is tested per fragment. Most branches wait for a logic field to be non-null,
		// while SystemFragment (2) and PingJZBFragment (12) wait for initcomplete_bz to leave 0.
		// When the fragment is not ready, the method posts message 200 with a 200 ms delay;
		// updatehandler then calls clickUpdate(selectbz) again, repeating until the fragment is
		// ready. Example: tap messagerTab4 while creditQuerydueLogic is null, and the query is
		// retried every 200 ms until that field is set. An index outside 0..15 matches no branch
		// and does nothing.
		CreditFamilyInfodueFragment someFragment;
		BasicInfodueFragment basicInfodueFragment;
		SystemFragment systemFragment;
		CreditQuerydueFragment creditQuerydueFragment;
		YsaymFragment ysaymFragment;
		RecordIncomeFragment recordIncomeFragment;//贷后收入记录
		IndeedSurverFragment indeedSurverFragment;
		CashDataFragment cashDataFragment; // 流水数据
		ZcfzDataFragment zcfzDataFragment;//贷后现金流
		DbdyDataFragment dbdyDataFragment;//贷后资产负债数据
		VideosDatadueFragment videosDatadueFragment;
		SunYJBGXFragment sunYJBGXFragment;
		CaiWJBGXFragment caiWJBGXFragment;
		PingJZBFragment pingJZBFragment;
		ShouXJLGXFragment shouXJLGXFragment;
		ShenPYJFragment shenPYJFragment;
		
		// Stored before the checks so that any retry posted below re-runs this same index.
		selectbz = bz;
		// 更新家庭调查模块
		if (selectbz == 0) {
			// The cast requires adapter item 0 to be a CreditFamilyInfodueFragment, as added first
			// in initView; reordering the fragments list would throw a ClassCastException here.
			someFragment = (CreditFamilyInfodueFragment) adapter.getItem(0);
			if (someFragment.creditFamilyInfodueLogic == null) {
				// 200 serves both as the message code that updatehandler matches and as the delay
				// in milliseconds.
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				// 加载基础信息
				someFragment.query();
			}
		} else if (selectbz == 1) // 更新基础调查模块
		{
			basicInfodueFragment = (BasicInfodueFragment) adapter.getItem(1);
			if (basicInfodueFragment.basicInfodueLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				// 加载基础信息
				basicInfodueFragment.query();
			}
		} else if (selectbz == 2) // 签名模块
		{
			systemFragment = (SystemFragment) adapter.getItem(2);
			// For this fragment, readiness is an int flag rather than a logic object; 0 means
			// initialisation has not finished.
			if (systemFragment.initcomplete_bz == 0) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				// 加载基础信息
				systemFragment.initQuery();
			}
		} else if (selectbz == 3) // 查询模块
		{
			creditQuerydueFragment = (CreditQuerydueFragment) adapter.getItem(3);
			if (creditQuerydueFragment.creditQuerydueLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				// 加载基础信息
				creditQuerydueFragment.query();
			}
		} else if (selectbz == 4) // 影像模块
		{
			ysaymFragment = (YsaymFragment) adapter.getItem(4);
			if (ysaymFragment.creditLoandueYsaymLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				// 加载基础信息
				
				ysaymFragment.query();
				// query_bz is set only after query() has been called, and only on the ready path.
				ysaymFragment.query_bz=1;
				
			}
		} else if (selectbz == 5) // 流水申请人模块
		{
			recordIncomeFragment = (RecordIncomeFragment) adapter.getItem(5);
			if (recordIncomeFragment.recordLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				// 加载基础信息
				recordIncomeFragment.query();
			}
		} else if (selectbz == 6) // 实地调查模块
		{
			indeedSurverFragment = (IndeedSurverFragment) adapter.getItem(6);
			if (indeedSurverFragment.indeedLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				// 加载基础信息
				indeedSurverFragment.query();
			}
		}else if(selectbz == 7){ // 流水数据
			// Pages 7 to 13 load through initQuery() instead of query(), as does page 2.
			cashDataFragment=(CashDataFragment) adapter.getItem(7);
			if(cashDataFragment.cashDataLogic==null){
				updatehandler.sendEmptyMessageDelayed(200, 200);
			}else{
				// 流水数据
				cashDataFragment.initQuery();
			}
		}else if(selectbz == 8){ // 现金流
			zcfzDataFragment=(ZcfzDataFragment) adapter.getItem(8);
			if(zcfzDataFragment.gdzcLogic ==null){
				updatehandler.sendEmptyMessageDelayed(200, 200);
			}else{
				// 现金流
				zcfzDataFragment.initQuery();
			}
		}else if(selectbz == 9){ // 资产负债
			dbdyDataFragment=(DbdyDataFragment) adapter.getItem(9);
			if(dbdyDataFragment.dbfxLogic ==null){
				updatehandler.sendEmptyMessageDelayed(200, 200);
			}else{
				// 资产负债
				dbdyDataFragment.initQuery();
			}
		}
		else if (selectbz == 10) { // 视频面审报告
			sunYJBGXFragment =(SunYJBGXFragment) adapter.getItem(10);
			if(sunYJBGXFragment.sunYJBGXFragmentLogic ==null){
				updatehandler.sendEmptyMessageDelayed(200, 200);
			}else{
				// 视频面审报告
				sunYJBGXFragment.initQuery();
			}
		} else if (selectbz == 11) {
			caiWJBGXFragment =(CaiWJBGXFragment) adapter.getItem(11);
			if (caiWJBGXFragment.caiWJBGXFragmentLogic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				caiWJBGXFragment.initQuery();
			}
		} else if (selectbz == 12) {
			pingJZBFragment = (PingJZBFragment) adapter.getItem(12);
			// Like page 2, this page waits on the initcomplete_bz flag instead of a logic field.
			if(pingJZBFragment.initcomplete_bz==0){
				updatehandler.sendEmptyMessageDelayed(200, 200);
			}else{
				pingJZBFragment.initQuery();
			}
		}else if(selectbz == 13){//录入调查报告
			shouXJLGXFragment=(ShouXJLGXFragment) adapter.getItem(13);
			if(shouXJLGXFragment.shouXJLGXFragmentLogic==null)
			{
				updatehandler.sendEmptyMessageDelayed(200, 200);
			}else{
				shouXJLGXFragment.initQuery();
			}
		} else if (selectbz == 14) {//审批依据
			shenPYJFragment =(ShenPYJFragment) adapter.getItem(14);
			if(shenPYJFragment.shenPYJLogic==null){
				updatehandler.sendEmptyMessageDelayed(200, 200);
			}else{
				// Page 14 loads through query(), not initQuery().
				shenPYJFragment.query();
			}

		}else if(selectbz == 15){ // 视频数据
			// Page 15 is reached only from messagerTab16, whose case sits after showTitle in
			// onClick.
			videosDatadueFragment=(VideosDatadueFragment) adapter.getItem(15);
			if(videosDatadueFragment.videosdataLogic==null){
				updatehandler.sendEmptyMessageDelayed(200, 200);
			}else{
				// 视频数据
				videosDatadueFragment.query();
			}
		}
		}

	/**
	 * 初始化加载视图
	 * 
	 * @return void
	 */
	private void initView() {
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		showTitle = (Button) findViewById(R.id.showTitle);
		viewpager_button = (ScrollView) findViewById(R.id.viewpager_button);
		title = (TextView) findViewById(R.id.title);
		// With any FLAG value other than "1", the title text is taken from the static
		// MyTasksActivity.title at creation time.
		if (CreditLoandueStartActivity.FLAG.equals("1")) {
			title.setVisibility(View.GONE);
		} else {
			title.setText(MyTasksActivity.title);
		}

		viewpager_view = (CustomViewPager) findViewById(R.id.viewpager_view);
		// The listener sends every page selection to changeColor, so tab highlighting follows the
		// pager and not the click itself.
		viewpager_view
				.setOnPageChangeListener(new MyVPageChangeListener());
		viewpager_view.setCurrentItem(0);

		// 拦截触摸事件，禁止手势滑动翻页
		viewpager_view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes every touch on the pager, so swipes never change the
				// page; only the tabs (through setCurrentItem) do.
				return true;
			}
		});

		// 家庭调查
		CreditFamilyInfodueFragment fragment01 = new CreditFamilyInfodueFragment();
		// 基本调查
		BasicInfodueFragment fragment02 = new BasicInfodueFragment();
		// 签名
		SystemFragment fragment03 = new SystemFragment();
		// 查询
		CreditQuerydueFragment fragment04 = new CreditQuerydueFragment();
		// 影像模块
		YsaymFragment fragment05 = new YsaymFragment();
		// 申请人收入
		RecordIncomeFragment fragment06 = new RecordIncomeFragment();
		// 实地调查
		IndeedSurverFragment fragment07 = new IndeedSurverFragment();
		//流水数据
		CashDataFragment fragment08 = new CashDataFragment();
		//贷后现金流
		ZcfzDataFragment fragment09 = new ZcfzDataFragment();
		//贷后资产负债数据
		DbdyDataFragment fragment10 = new DbdyDataFragment();
		//视频面审
		SunYJBGXFragment fragment11 = new SunYJBGXFragment();
		//财务评价
		CaiWJBGXFragment fragment12 = new CaiWJBGXFragment();
		//评价建议
		PingJZBFragment fragment13 = new PingJZBFragment();
		//贷后评价
		ShouXJLGXFragment fragment14 = new ShouXJLGXFragment();
		//审批依据
		ShenPYJFragment fragment15 = new ShenPYJFragment();
		//视频记录
		VideosDatadueFragment fragment16 = new VideosDatadueFragment();
		
		// This order is the page index contract: onClick's setCurrentItem values and clickUpdate's
		// casts both assume fragment01 is at 0 and fragment16 is at 15.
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
		
		// The adapter is given the support FragmentManager together with the ordered list above.
		adapter = new FragAdapter(getSupportFragmentManager(), fragments);
		viewpager_view.setAdapter(adapter);
		//家庭调查
		messagerTab1 = (TextView) findViewById(R.id.messagerTab1);
		//基本调查	
		messagerTab2 = (TextView) findViewById(R.id.messagerTab2);
		//签名	
		messagerTab3 = (TextView) findViewById(R.id.messagerTab3);
		//查询	
		messagerTab4 = (TextView) findViewById(R.id.messagerTab4);
		//影像资料	
		messagerTab5 = (TextView) findViewById(R.id.messagerTab5);
		//人行流水申请人
		messagerTab6 = (TextView) findViewById(R.id.messagerTab6);
		//实地调查	
		messagerTab7 = (TextView) findViewById(R.id.messagerTab7);
		//流水数据
		messagerTab8 = (TextView) findViewById(R.id.messagerTab8);
		//贷后现金流
		messagerTab9 = (TextView) findViewById(R.id.messagerTab9);
		//资产负债数据
		messagerTab10 = (TextView) findViewById(R.id.messagerTab10);
		//面审意见	
		messagerTab11 = (TextView) findViewById(R.id.messagerTab11);
		//财务情况	
		messagerTab12 = (TextView) findViewById(R.id.messagerTab12);
		//评价建议	
		messagerTab13 = (TextView) findViewById(R.id.messagerTab13);
		//贷后评价	
		messagerTab14 = (TextView) findViewById(R.id.messagerTab14);
		//审批依据
		messagerTab15 = (TextView) findViewById(R.id.messagerTab15);
		//视频面审
		messagerTab16 = (TextView) findViewById(R.id.messagerTab16);

		// 设置点击事件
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
		// The activity itself is the click listener for the sixteen tabs and showTitle, and all of
		// them are routed through onClick.
		showTitle.setOnClickListener(this);

		// Starts loading page 0. If its logic field is still null at this point, the call falls
		// into the 200 ms retry loop until the field is set.
		clickUpdate(0);

	}

	// 初始化视图加载事件
	private void initListener() {
		// Attached here rather than in initView, which must already have looked up backButton.
		backButton.setOnClickListener(this);
	}

	/**
	 * 各种监听事件的功能汇集地
	 */
	@Override
	public void onClick(View v) {
		// Every tab case sets the pager page and then calls clickUpdate with the same index; for
		// example, messagerTab5 selects page 4 and queries YsaymFragment.
		switch (v.getId()) {
		// 返回上级界面
		case R.id.backButton:
			finish();
			break;
		// 家庭调查
		case R.id.messagerTab1:
			viewpager_view.setCurrentItem(0);
			clickUpdate(0);
			break;
		// 基础调查
		case R.id.messagerTab2:
			viewpager_view.setCurrentItem(1);
			clickUpdate(1);
			break;
		// 签名
		case R.id.messagerTab3:
			viewpager_view.setCurrentItem(2);
			clickUpdate(2);
			break;
		// 查询
		case R.id.messagerTab4:
			viewpager_view.setCurrentItem(3);
			clickUpdate(3);
			break;
		// 影像模块
		case R.id.messagerTab5:
			viewpager_view.setCurrentItem(4);
			clickUpdate(4);
			break;
		// 申请人流水模块
		case R.id.messagerTab6:
			viewpager_view.setCurrentItem(5);
			clickUpdate(5);
			break;
		// 实地调查
		case R.id.messagerTab7:
			viewpager_view.setCurrentItem(6);
			clickUpdate(6);
			break;
		// 流水数据
		case R.id.messagerTab8:
			viewpager_view.setCurrentItem(7);
			clickUpdate(7);
			break;
		// 贷后现金流
		case R.id.messagerTab9:
			viewpager_view.setCurrentItem(8);
			clickUpdate(8);
			break;
		// 贷后资产负债数据
		case R.id.messagerTab10:
			viewpager_view.setCurrentItem(9);
			clickUpdate(9);
			break;
		// 面审意见
		case R.id.messagerTab11:
			viewpager_view.setCurrentItem(10);
			clickUpdate(10);
			break;
		// 财务评价
		case R.id.messagerTab12:
			viewpager_view.setCurrentItem(11);
			clickUpdate(11);
			break;
		// 评价建议
		case R.id.messagerTab13:
			viewpager_view.setCurrentItem(12);
			clickUpdate(12);
			break;
		// 贷后评价
		case R.id.messagerTab14:
			viewpager_view.setCurrentItem(13);
			clickUpdate(13);
			break;
		// 审批依据
		case R.id.messagerTab15:
			viewpager_view.setCurrentItem(14);
			clickUpdate(14);
			break;
		case R.id.showTitle:
			// 控制贷后管理审查调查那个标题的显示与隐藏事件
			if (viewpager_button.getVisibility() == View.GONE) {
				viewpager_button.setVisibility(View.VISIBLE);

			} else {
				viewpager_button.setVisibility(View.GONE);
			}
			break;
		case R.id.messagerTab16:
			// 视频数据
			viewpager_view.setCurrentItem(15);
			clickUpdate(15);
			break;
		}
	}

	// 初始化加载事件
	@Override
	public void initData() {
		// If getInstance() returns null, the field stays null and no handler is passed on.
		if (CreditLoandueGXMainLogic.getInstance() != null) {
			creditLoandueGXMainLogic = CreditLoandueGXMainLogic.getInstance();
			// Hands this activity's mHandler to the shared logic instance.
			creditLoandueGXMainLogic.setData(mHandler);
		}
	}

	/**
	 * Calls stopRequest on dialog dismissal; this relies on initData having assigned
	 * creditLoandueGXMainLogic.
	 */
	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			creditLoandueGXMainLogic.stopRequest();
		}
	};

	/**
	 * Created with the no-argument Handler constructor, so it uses the Looper of the thread that
	 * builds the activity; only message 200 is acted on.
	 */
	public Handler updatehandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 200:
				// Re-runs clickUpdate with the current selectbz, not the index that was current
				// when the message was posted.
				clickUpdate(selectbz);
				break;
			default:
				break;
			}

		}
	};

	@Override
	protected void onDestroy() {
		// Drops pending retries so that clickUpdate is not called on fragments after the activity
		// is destroyed.
		updatehandler.removeMessages(200);
		super.onDestroy();

	}

	/**
	 * 控制修改屏幕大小时的处理逻辑
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	/**
	 * 页面切换监听，切换时更新标签颜色
	 */
	private class MyVPageChangeListener implements
			ViewPager.OnPageChangeListener {

		// arg0 表示当前条目的状态 从s1-->s2时
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		// arg0 表示带条目的下标 arg1 表示所对应条目偏移的百分比 arg2表示实际的偏移量
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		// arg0 传递过来的下标 位置
		@Override
		public void onPageSelected(int arg0) {
			// arg0=0 就是1
			changeColor(arg0);

		}

	}

	/**
	 * 切换标签背景颜色
	 * 
	 */
	private void changeColor(int location) {
		// Resets all sixteen tabs to black_overlay1 first, so only one tab ends up highlighted.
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
		
		
		// Highlights tab location+1 with bule_overlay; for example, location 3 colors
		// messagerTab4. An index outside 0..15 leaves every tab unhighlighted.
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

		// Reapplied after the background changes above.
		changePicImage();

	}

	/**
	 * 回退键监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back on ACTION_DOWN finishes the activity, and the event is still passed to super, whose
		// result is returned.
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
	 * 清除activity中的数据
	 */
	@Override
	public void clearData() {
		// Reverses the addActivity registration made in onCreate.
		ExitAppUtils.getInstance().delActivity(this);

	}

}
