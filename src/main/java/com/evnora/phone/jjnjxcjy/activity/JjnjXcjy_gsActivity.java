/*
 * Hosts an eight-page tabbed form for one record. onCreate copies intent extras into the static
 * param map, initView builds the pager and its fragments, initListener wires the clicks and loads
 * the first page, and changePicImage styles the tabs. Swiping is blocked, so a page changes only
 * through onClick, which moves the pager and calls clickUpdate to refresh that page's data. The
 * page-selected listener recolours the tabs through changeColor. clickUpdate polls each fragment's
 * readiness through updatehandler until it is ready, and onDestroy drops any polls still queued.
 */
package com.evnora.phone.jjnjxcjy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.jjnjsxjy.fragment.BaseInfodueFragment;
import com.evnora.phone.jjnjsxjy.fragment.CreditFamilyInfodueFragment;
import com.evnora.phone.jjnjsxjy.fragment.JjnjXcjyFragment;
import com.evnora.phone.jjnjsxjy.fragment.JjnjXcjySpyjFragment;
import com.evnora.phone.jjnjsxjy.fragment.JjnjXcjy_grncFragment;
import com.evnora.phone.jjnjsxjy.fragment.JjnjXcjy_qyFragment;
import com.evnora.phone.jjnjsxjy.fragment.JjnjXcjyjyjlFragment;
import com.evnora.phone.jjnjsxjy.fragment.SysDataInfodueFragment;
import com.evnora.phone.jjnjsxjy.fragment.VideosDatadueFragment;
import com.evnora.phone.jjnjsxjy.fragment.XjlInfodueFragment;
import com.evnora.phone.main.activity.BaseLoginActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.adapter.FragAdapter;
import com.evnora.phone.mytasks.activity.MyTasksActivity;
import com.zendavel.sdk.fragment.SuperFragment;
import com.zendavel.sdk.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class JjnjXcjy_gsActivity extends BaseLoginActivity {
	private RelativeLayout backButton;
	private Button showTitle;
	private ScrollView viewpager_button;
	/**
	 * Index of the tab last passed to clickUpdate. The handler's retry message reads it again, so
	 * a retry refreshes the tab chosen most recently, not necessarily the one that queued the
	 * retry.
	 */
	private int selectbz;
	public CustomViewPager viewpager_view;
	public FragAdapter adapter;
	private ArrayList<Fragment> fragments;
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
	private TextView title;
	/**
	 * Static and replaced in each onCreate, so it holds the extras of the most recently created
	 * instance; initView and clickUpdate read FLAG and JJ_KHTYPE from it.
	 */
	public static Map<String, Object> param;
	// Retries the refresh of the selected tab until its fragment is ready
	public Handler updatehandler = new Handler() {
		@Override
	    public void handleMessage(Message msg) {
	    switch (msg.what) {
	     // 200 is the only code acted on; clickUpdate posts it when a fragment is not ready.
	     case 200:
	    	 clickUpdate(selectbz);
	    	 break;
	     default:
	    	 break;
	     }
		}
	};
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			setContentView(R.layout.jjnj_xcjy_main_fram);
			Intent intent = this.getIntent();
			// When the intent is null the map stays empty and the FLAG and JJ_KHTYPE checks below
			// all fail; a missing extra is stored as a null value.
			param = new HashMap<String, Object>();
			if (intent != null) {
				param.put("JJNJID", intent.getStringExtra("JJNJID"));
				param.put("FLAG", intent.getStringExtra("FLAG"));
				param.put("JJ_KHTYPE", intent.getStringExtra("JJ_KHTYPE"));
				param.put("JJ_STATUS", intent.getStringExtra("JJ_STATUS"));
				// 客户区域
				param.put("JJ_KHAREA", intent.getStringExtra("JJ_KHAREA"));
				// 客户号
				param.put("JJ_KHH", intent.getStringExtra("JJ_KHH"));
				// 客户名称
				param.put("JJ_KHMC", intent.getStringExtra("JJ_KHMC"));
				// 贷款余额
				param.put("JJ_DKYE", intent.getStringExtra("JJ_DKYE"));
				param.put("DBXXID", intent.getStringExtra("DBXXID"));
			}
			JjnjXcjyActivity.param = param;// 所嵌页面读取 JjnjXcjyActivity.param
			
			// Registered with ExitAppUtils here and removed again in clearData.
			ExitAppUtils.getInstance().addActivity(this);
			// initView must run first: initListener attaches to the views it finds, and
			// clickUpdate(0) needs the adapter it creates.
			initView();
			initListener();
			changePicImage();
}
	private void initView(){

		backButton = (RelativeLayout) findViewById(R.id.backButton);
		showTitle=(Button)findViewById(R.id.showTitle);
		viewpager_button=(ScrollView)findViewById(R.id.viewpager_button);
		title = (TextView) findViewById(R.id.title);
		title.setText("季检年检现场检验");
		if("view".equals(param.get("FLAG"))){
			title.setVisibility(View.GONE);
		}else{
		title.setText(MyTasksActivity.title);
		}
		viewpager_view = (CustomViewPager)findViewById(R.id.viewpager_view);
		viewpager_view.setOnPageChangeListener(new MyVPageChangeListener());
		viewpager_view.setCurrentItem(0);
		// Swiping is disabled; pages are switched only through the tabs
		viewpager_view.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes every touch, so the pager never receives drag events.
				return true;
			}
		});

		fragments = new ArrayList<Fragment>();
		CreditFamilyInfodueFragment credit = new CreditFamilyInfodueFragment();
	    BaseInfodueFragment fragforminfo = new BaseInfodueFragment();
		SysDataInfodueFragment fragapplayinfo = new SysDataInfodueFragment();
		XjlInfodueFragment fragsigningelse = new XjlInfodueFragment();	
		
		// JJ_KHTYPE must be "1", "2" or "3". For any other value, position 4 of the list holds
		// an empty page, and tab 5 does nothing in clickUpdate.
		SuperFragment baseinfo=null;
		if("1".equals(param.get("JJ_KHTYPE"))){//个人农户
			baseinfo =new JjnjXcjy_grncFragment();
		}else if("2".equals(param.get("JJ_KHTYPE"))){//企业
			baseinfo=new JjnjXcjy_qyFragment();
		}else if ("3".equals(param.get("JJ_KHTYPE"))){
			baseinfo=new JjnjXcjyFragment();
		}
		
		JjnjXcjyjyjlFragment logfrag =new JjnjXcjyjyjlFragment();
		JjnjXcjySpyjFragment spfrag=new JjnjXcjySpyjFragment();
		 VideosDatadueFragment videosdataduefrag =new VideosDatadueFragment();
		// List position is the tab index, tab 1 at position 0 through tab 8 at position 7.
		// clickUpdate casts adapter.getItem(n) to the class added at n, so any reordering here
		// must be matched there.
		fragments.add(credit);
		fragments.add(fragforminfo);
		fragments.add(fragapplayinfo);
		fragments.add(fragsigningelse);
		// A plain Fragment keeps the list at eight entries, so the pages after it keep their
		// indices.
		fragments.add(baseinfo != null ? baseinfo : new Fragment());
		fragments.add(logfrag);
		fragments.add(spfrag);
		fragments.add(videosdataduefrag);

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
		// Tabs 9 to 12 are hidden and get no click listener, leaving eight usable tabs for the
		// eight pages.
		messagerTab9.setVisibility(View.GONE);
		messagerTab10.setVisibility(View.GONE);
		messagerTab11.setVisibility(View.GONE);
		messagerTab12.setVisibility(View.GONE);

	}

	private void initListener(){
		backButton.setOnClickListener(this);
		messagerTab1.setOnClickListener(this);
		messagerTab2.setOnClickListener(this);
		messagerTab3.setOnClickListener(this);
		messagerTab4.setOnClickListener(this);
		messagerTab5.setOnClickListener(this);
		messagerTab6.setOnClickListener(this);
		messagerTab7.setOnClickListener(this);
		messagerTab8.setOnClickListener(this);
		showTitle.setOnClickListener(this);
		// Loads the first page at startup; if its fragment is not ready yet, clickUpdate keeps
		// retrying through updatehandler.
		clickUpdate(0);


	}
	/**
	 * Calls changePicImage_login from BaseLoginActivity on tabs 1 to 8; changeColor calls this
	 * again after it resets the backgrounds.
	 */
	private void changePicImage(){
		changePicImage_login(messagerTab1);
		changePicImage_login(messagerTab2);
		changePicImage_login(messagerTab3);
		changePicImage_login(messagerTab4);
		changePicImage_login(messagerTab5);
		changePicImage_login(messagerTab6);
		changePicImage_login(messagerTab7);
		changePicImage_login(messagerTab8);

	}
	/**
	 * Resets all eight tabs to black_overlay1, then gives bule_overlay to the tab at location. For
	 * example, location 5 highlights messagerTab6, and a location outside 0 to 7 leaves every tab
	 * unhighlighted.
	 */
	private void changeColor(int location) {
		messagerTab1.setBackgroundDrawable(getResources().getDrawable(R.color.black_overlay1));
		messagerTab2.setBackgroundDrawable(getResources().getDrawable(R.color.black_overlay1));
		messagerTab3.setBackgroundDrawable(getResources().getDrawable(R.color.black_overlay1));
		messagerTab4.setBackgroundDrawable(getResources().getDrawable(R.color.black_overlay1));
		messagerTab5.setBackgroundDrawable(getResources().getDrawable(R.color.black_overlay1));
		messagerTab6.setBackgroundDrawable(getResources().getDrawable(R.color.black_overlay1));
		messagerTab7.setBackgroundDrawable(getResources().getDrawable(R.color.black_overlay1));
		messagerTab8.setBackgroundDrawable(getResources().getDrawable(R.color.black_overlay1));
		if(location == 0){
			messagerTab1.setBackgroundDrawable(getResources().getDrawable(R.color.bule_overlay));
		}else if(location == 1){
			messagerTab2.setBackgroundDrawable(getResources().getDrawable(R.color.bule_overlay));
		}else if(location == 2){
			messagerTab3.setBackgroundDrawable(getResources().getDrawable(R.color.bule_overlay));
		}else if(location == 3){
			messagerTab4.setBackgroundDrawable(getResources().getDrawable(R.color.bule_overlay));
		}else if(location == 4){
			messagerTab5.setBackgroundDrawable(getResources().getDrawable(R.color.bule_overlay));
		}else if(location == 5){
			messagerTab6.setBackgroundDrawable(getResources().getDrawable(R.color.bule_overlay));
		}else if(location == 6){
			messagerTab7.setBackgroundDrawable(getResources().getDrawable(R.color.bule_overlay));
		}else if(location == 7){
			messagerTab8.setBackgroundDrawable(getResources().getDrawable(R.color.bule_overlay));
		}
		changePicImage();

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:                       
		   finish();
			break;
		case R.id.messagerTab1:
			// When the page actually changes, setCurrentItem fires onPageSelected, which recolours
			// the tabs; clickUpdate then refreshes the data.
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
		case R.id.showTitle:
	    	   // Toggles viewpager_button between visible and gone on each press.
	    	   if(viewpager_button.getVisibility()==View.GONE)
	    	   {
	    		   viewpager_button.setVisibility(View.VISIBLE);
	    		   
	    	   }else{
	    	   
	    		   viewpager_button.setVisibility(View.GONE);
	    		   
	    	   }
	    	   break;
		}
		// Every click, back included, is also passed on to BaseLoginActivity.onClick.
		super.onClick(v);
	}
	private class MyVPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


		}
		@Override
		public void onPageSelected(int location) {
			// Only recolours the tabs; the data refresh comes from onClick.
			changeColor(location);
		}
		@Override
		public void onPageScrollStateChanged(int status) {

		}
	}

	/**
	 * Refreshes the fragment at index xssbz once that fragment is ready. If it is not ready, this
	 * posts message 200 to try again after 200 ms. Retries have no limit. Pending messages are
	 * removed only on destroy, so repeated clicks can leave several retries queued, and each one refreshes
	 * the current tab again.
	 */
	private void  clickUpdate(int xssbz)
	{
		// Stored before the switch so that a retry message runs this same case again.
		selectbz=xssbz;
		switch (xssbz) {
		case 0:
			CreditFamilyInfodueFragment forminfo = (CreditFamilyInfodueFragment) adapter.getItem(0);
			// The first four pages count as ready when initcomplete_bz is not 0; pages 5 to 8
			// instead test their logic object for null.
			if(forminfo.initcomplete_bz == 0){
				updatehandler.sendEmptyMessageDelayed(200, 200);
			}else{
			forminfo.initQuery();
			}
			break;
		case 1:
			BaseInfodueFragment baseinfo = (BaseInfodueFragment) adapter.getItem(1);
			if(baseinfo.initcomplete_bz == 0){
				updatehandler.sendEmptyMessageDelayed(200, 200);
			}else{
			baseinfo.initQuery();
			}
			break;
		case 2:
			SysDataInfodueFragment applayinfoForm = (SysDataInfodueFragment) adapter.getItem(2);
			if(applayinfoForm.initcomplete_bz == 0){
				updatehandler.sendEmptyMessageDelayed(200, 200);
			}else{
				applayinfoForm.initQuery();
			}
			break;
		case 3:
			XjlInfodueFragment elsginInfoForm = (XjlInfodueFragment) adapter.getItem(3);
			if(elsginInfoForm.initcomplete_bz == 0){
				updatehandler.sendEmptyMessageDelayed(200, 200);
			}else{
				elsginInfoForm.initQuery();
			}
			break;
			case 4:
				// The cast must follow the same JJ_KHTYPE branch that filled position 4. For
				// example, JJ_KHTYPE "2" placed a JjnjXcjy_qyFragment there, so only that cast
				// fits.
				if("1".equals(param.get("JJ_KHTYPE"))){//个人农户
					JjnjXcjy_grncFragment JjnjXcjy_grncFragment = (JjnjXcjy_grncFragment) adapter.getItem(4);
					if(JjnjXcjy_grncFragment.logic == null){
						updatehandler.sendEmptyMessageDelayed(200, 200);
					}else{
						JjnjXcjy_grncFragment.initQuery();
					}
				}else if("2".equals(param.get("JJ_KHTYPE"))){//企业
					JjnjXcjy_qyFragment JjnjXcjy_qyFragment =  (JjnjXcjy_qyFragment ) adapter.getItem(4);
					if(JjnjXcjy_qyFragment.logic == null){
						updatehandler.sendEmptyMessageDelayed(200, 200);
					}else{
						JjnjXcjy_qyFragment.initQuery();
					}

				}else if("3".equals(param.get("JJ_KHTYPE"))){
					JjnjXcjyFragment JjnjXcjyFragment = (JjnjXcjyFragment) adapter.getItem(4);
					if(JjnjXcjyFragment.logic == null){
						updatehandler.sendEmptyMessageDelayed(200, 200);
					}else{
						JjnjXcjyFragment.initQuery();
					}

				}
            	break;
			case 5:
				JjnjXcjyjyjlFragment logfrag  = (JjnjXcjyjyjlFragment) adapter.getItem(5);
				if(logfrag.logic == null){
					updatehandler.sendEmptyMessageDelayed(200, 200);
				}else{
					// This page refreshes through initValue rather than initQuery.
					logfrag.initValue();
				}
				break;
			case 6:
				JjnjXcjySpyjFragment spfrag = (JjnjXcjySpyjFragment) adapter.getItem(6);
				if(spfrag.logic == null){
					updatehandler.sendEmptyMessageDelayed(200, 200);
				}else{
					spfrag.initQuery(0); 
				}
				break;
			case 7:
				VideosDatadueFragment videosdataduefrag  = (VideosDatadueFragment) adapter.getItem(7);
				if(videosdataduefrag.videosdataLogic == null){
					updatehandler.sendEmptyMessageDelayed(200, 200);
				}else{
					videosdataduefrag.query();
				}
				break;
		}
	}
	@Override
	public void clearData() {
		// Counterpart of the addActivity call in onCreate.
		ExitAppUtils.getInstance().delActivity(this);
	}
	@Override
	protected void onDestroy() {
		// Removes pending 200 messages so that no retry touches the fragments after the activity
		// is destroyed.
		updatehandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
