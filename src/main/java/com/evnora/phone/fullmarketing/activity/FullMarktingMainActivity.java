/*
 * Hosts two customer-list fragments in a ViewPager under a titled header, with two text tabs that
 * switch pages when clicked and whose backgrounds follow the selected page. onCreate builds the
 * views in initView, wires the back button in initListener, then runs changePicImage over both
 * tabs. Page selection flows from the pager's listener into changeColor, which repaints both tabs
 * and reruns changePicImage.
 */
package com.evnora.phone.fullmarketing.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.fullmarketing.fragment.FullMarketYrlFragment;
import com.evnora.phone.fullmarketing.fragment.MyCustomerFragment;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.adapter.FragAdapter;

import java.util.ArrayList;

/**
 * @describe 全员营销主界面
 */
@SuppressLint("NewApi")
public class FullMarktingMainActivity extends BaseActivity {
	/**
	 * Page 0 holds MyCustomerFragment and page 1 FullMarketYrlFragment; the order in which
	 * initView adds them fixes the indices that onClick and changeColor rely on.
	 */
	private ViewPager viewpager_view;
	private FragAdapter adapter;
	private TextView mainText;// 标题
	private RelativeLayout back;
	private TextView messagerTab1; 
	private TextView messagerTab2; 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullmarkt_mycustomermain);
		ExitAppUtils.getInstance().addActivity(this);
		// initView must run before initListener and changePicImage, since both use views that
		// initView looks up; calling either first would dereference null fields.
		initView();
		initListener();
		changePicImage();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void clearData() {

	}

	@Override
	public void initData() {

	}

	/**
	 * @function 初始化控件
	 */
	private void initView() {
		back = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("全员营销 > 我的客户");
		
		// List order sets the page indices, so the tab clicks use setCurrentItem(0) for the first
		// fragment and setCurrentItem(1) for the second.
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		MyCustomerFragment myCustomerFragment = new MyCustomerFragment();
		FullMarketYrlFragment yrlCustomerPoolFragment = new FullMarketYrlFragment();
		fragments.add(myCustomerFragment);
		fragments.add(yrlCustomerPoolFragment);

		viewpager_view = (ViewPager) findViewById(R.id.viewpager_view);
		// Only onPageSelected does work in this listener, so tab colours update both on a swipe
		// and when a tab click moves the pager.
		viewpager_view.setOnPageChangeListener(new MyVPageChangeListener());
		viewpager_view.setCurrentItem(0);
		
		
		messagerTab1 = (TextView) findViewById(R.id.messagerTab1);
		messagerTab2 = (TextView) findViewById(R.id.messagerTab2);
		messagerTab1.setText("我的客户");
		messagerTab2.setText("预认领客户信息池");
		// Both tabs route to this activity's onClick, where their view ids pick the page.
		messagerTab1.setOnClickListener(this);
		messagerTab2.setOnClickListener(this);

		adapter = new FragAdapter(getSupportFragmentManager(), fragments);
		viewpager_view.setAdapter(adapter);
	}

	/*
	 * 设置监听
	 */
	private void initListener() {
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the three ids wired in initView and initListener are handled; any other id falls
		// through with no action.
		switch (v.getId()) {
			case R.id.backButton:
				finish();
				break;
			case R.id.messagerTab1:
				viewpager_view.setCurrentItem(0);
				break;
			case R.id.messagerTab2:
				viewpager_view.setCurrentItem(1);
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
	 * Forwards page selections to changeColor and ignores the scroll callbacks.
	 */
	private class MyVPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int status) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int location) {
			changeColor(location);
		}
	}

	private void changePicImage() {
		changePicImage_login(messagerTab1);
		changePicImage_login(messagerTab2);
	}

	/**
	 * Resets both tabs to tab_normal first and then marks one as tab_sel; any location other than
	 * 0 counts as the second tab, e.g. 1 highlights messagerTab2.
	 */
	@SuppressLint("NewApi")
	private void changeColor(int location) {
		messagerTab1.setBackground(getResources().getDrawable(R.drawable.tab_normal));
		messagerTab2.setBackground(getResources().getDrawable(R.drawable.tab_normal));
		if (location == 0) {
			messagerTab1.setBackground(getResources().getDrawable(R.drawable.tab_sel));
		} else {
			messagerTab2.setBackground(getResources().getDrawable(R.drawable.tab_sel));
		}
		changePicImage();
	}

	/**
	 * 监听返回键
	 */
	@Override
	public boolean onKeyDown(int i, KeyEvent keyevent) {
		switch(keyevent.getAction()) {
		case KeyEvent.ACTION_DOWN:
			if(keyevent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				finish();

			}
			break;
		default:
			break;
		}
		return super.onKeyDown(i, keyevent);
	}
}
