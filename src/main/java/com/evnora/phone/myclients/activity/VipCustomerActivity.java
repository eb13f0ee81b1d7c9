/*
 * Hosts two pages, an apply fragment and a query fragment, in a ViewPager with text tabs above it;
 * a third tab view is kept invisible. Tapping a tab moves the pager to page 0 or 1. A page-change
 * listener then repaints the tab backgrounds, so the selected tab uses tab_sel and the other uses
 * tab_normal. Both the back button and the hardware Back key finish the activity.
 */
package com.evnora.phone.myclients.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.adapter.FragAdapter;
import com.evnora.phone.myclients.fragment.VipCustomerApplyFragment;
import com.evnora.phone.myclients.fragment.VipCustomerQueryFragment;

import java.util.ArrayList;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class VipCustomerActivity extends BaseActivity {

	private RelativeLayout back;
	private TextView mainText;
	private FragAdapter adapter;
	private ViewPager viewpager_view;
	private TextView messagerTab1,messagerTab2,messagerTab3;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mytasks_huaxtmarketmain);
		ExitAppUtils.getInstance().addActivity(this);
		initView();
		initListener();
		changePicImage();
	}
	private void initView() {
		back = (RelativeLayout)this.findViewById(R.id.backButton);
		mainText = (TextView)this.findViewById(R.id.mainText);
		mainText.setText("重点客户");
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		VipCustomerApplyFragment baFragment = new VipCustomerApplyFragment();
		VipCustomerQueryFragment soFragment = new VipCustomerQueryFragment();
		fragments.add(baFragment);
		fragments.add(soFragment);
		viewpager_view = (ViewPager) this.findViewById(R.id.viewpager_view);
		
		// changeColor is reached only through this listener's onPageSelected, so the tab
		// backgrounds are repainted on page changes rather than here.
		viewpager_view.setOnPageChangeListener(new MyVPageChangeListener());
		viewpager_view.setCurrentItem(0);
		
		messagerTab1 = (TextView) findViewById(R.id.messagerTab1);
		messagerTab2 = (TextView) findViewById(R.id.messagerTab2);
		messagerTab3 = (TextView) findViewById(R.id.messagerTab3);
		messagerTab1.setText("重点客户申请");
		messagerTab2.setText("重点客户查询");
		// INVISIBLE hides the third tab but keeps its space in the tab row.
		messagerTab3.setVisibility(View.INVISIBLE);
		messagerTab1.setOnClickListener(this);
		messagerTab2.setOnClickListener(this);
        // Fragment order in the list matches the tab indexes: 0 is the apply fragment and 1 the
        // query fragment.
        adapter = new FragAdapter(getSupportFragmentManager(), fragments);
		viewpager_view.setAdapter(adapter);
	}
	private void initListener() {
		back.setOnClickListener(this);
	}
	private void changePicImage() {
		changePicImage_login(messagerTab1);
		changePicImage_login(messagerTab2);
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
		case R.id.messagerTab1:
			viewpager_view.setCurrentItem(0);
			break;
		case R.id.messagerTab2:
			viewpager_view.setCurrentItem(1);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * Only page selection is acted on; the scroll callbacks are left empty.
	 */
	private class MyVPageChangeListener implements ViewPager.OnPageChangeListener{
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		
		@Override
		public void onPageSelected(int arg0) {
			changeColor(arg0);
		}
	}
	
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void changeColor(int location){
		// Both tabs are first reset to tab_normal and then the selected one is set to tab_sel; a
		// location other than 0 or 1 leaves both normal.
		messagerTab1.setBackground(getResources().getDrawable(R.drawable.tab_normal));
		messagerTab2.setBackground(getResources().getDrawable(R.drawable.tab_normal));
		if(location == 0){
			messagerTab1.setBackground(getResources().getDrawable(R.drawable.tab_sel));
		}else if(location == 1){
			messagerTab2.setBackground(getResources().getDrawable(R.drawable.tab_sel));
		}
		// changePicImage is applied again after the backgrounds change, as it was once in
		// onCreate.
		changePicImage();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On a Back key press the activity finishes, and the event is still passed on to the
		// superclass.
		switch (event.getAction()) {  
	        case KeyEvent.ACTION_DOWN: {  
	            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {  
	                finish();  
	            }  
	            break;  
	        }  
	    }  
	    return super.onKeyDown(keyCode, event);
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void clearData() {
		
	}
}
