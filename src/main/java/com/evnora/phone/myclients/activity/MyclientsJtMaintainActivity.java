/*
 * Shows one customer's maintenance screen as six swipeable fragment pages in a ViewPager, with six
 * text tabs above it that mirror the current page. onCreate reads the Intent bundle first, so the
 * customer model in that bundle is the one handed to the situation fragment. It then builds the
 * views, wires the back button and styles the tabs. Tab clicks go through onClick to
 * setCurrentItem, and page changes come back through MyVPageChangeListener to changeColor, which
 * keeps the tab highlight in step with the page index. The HKBH value from the bundle is also
 * stored in the static customer_id.
 */
package com.evnora.phone.myclients.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.adapter.FragAdapter;
import com.evnora.phone.myclients.fragment.MCMaintainCKXXFragment;
import com.evnora.phone.myclients.fragment.MCMaintainDKXXFragment;
import com.evnora.phone.myclients.fragment.MCMaintainSitFragment;
import com.evnora.phone.myclients.fragment.MCMaintainYXQKFragment;
import com.evnora.phone.myclients.model.MyClientsJtorQyModel;
import com.evnora.phone.mytasks.fragment.HuaXTClaimFragment;
import com.evnora.phone.mytasks.fragment.HuaXTQueryFragment;

import java.util.ArrayList;

public class MyclientsJtMaintainActivity extends BaseActivity {
	private RelativeLayout back;
	private TextView mainText;
	
	private ViewPager viewpager_view;
	private FragAdapter adapter;
	
	private TextView messagerTab1;
	private TextView messagerTab2;
	private TextView messagerTab3;
	private TextView messagerTab4;
	private TextView messagerTab5;
	private TextView messagerTab6;

	private LinearLayout liner1;
	
	private TextView maintain_name;
	private TextView maintain_idcard;

	/**
	 * Starts as an empty model and is replaced in initParams by the serialized one from the
	 * bundle; initView passes it to MCMaintainSitFragment, so initParams must run before initView.
	 */
	private MyClientsJtorQyModel jtqyModel=new MyClientsJtorQyModel();
	
	public String hkbh;
	/**
	 * Static, so it is shared by every instance and outlives this one; it is only overwritten when
	 * the bundle carries a non-null HKBH, otherwise it keeps the value from an earlier launch.
	 */
	public static String customer_id = "";
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myclients_maintain_main);
		ExitAppUtils.getInstance().addActivity(this);

		// 绑定元素
		initParams();
		initView();
		initListener();
		changePicImage();
		
	}
	
	/**
	 * Applies the inherited changePicImage_login to each of the six tabs; changeColor calls this
	 * again after it resets the tab backgrounds.
	 */
	private void changePicImage(){
		changePicImage_login(messagerTab1);
		changePicImage_login(messagerTab2);
		changePicImage_login(messagerTab3);
		changePicImage_login(messagerTab4);
		changePicImage_login(messagerTab5);
		changePicImage_login(messagerTab6);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void clearData() {

	}
	/**
	 * Only onPageSelected acts; it fires both for swipes and for setCurrentItem calls made from
	 * tab clicks, so one path keeps the tabs highlighted.
	 */
	private class MyVPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int status) {
		}

		@Override
		public void onPageScrolled(int location, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int location) {
			changeColor(location);
		}
	}
	
	
	private void initView() {
		back = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("营销情况");
		
		liner1=(LinearLayout) findViewById(R.id.liner1);
		
		maintain_name=(TextView) findViewById(R.id.maintain_name);
		maintain_idcard=(TextView) findViewById(R.id.maintain_idcard);
		
		// The add order fixes the page indices 0 to 5, which onClick and changeColor map to
		// messagerTab1 to messagerTab6; reordering pages means updating both.
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		MCMaintainSitFragment cusSituationFragment = new MCMaintainSitFragment(this,jtqyModel);
		MCMaintainCKXXFragment mcMaintainCKXXFragment = new MCMaintainCKXXFragment();
		MCMaintainDKXXFragment dkxxFragment = new MCMaintainDKXXFragment();
		HuaXTQueryFragment huaxtQueryFragment1 =new  HuaXTQueryFragment(this);
		HuaXTClaimFragment huaxtClaimFragment1=new  HuaXTClaimFragment(this);
		MCMaintainYXQKFragment yxqkFragment=new MCMaintainYXQKFragment();

		fragments.add(cusSituationFragment);
		fragments.add(mcMaintainCKXXFragment);
		fragments.add(dkxxFragment);
		fragments.add(huaxtQueryFragment1);
		fragments.add(huaxtClaimFragment1);
		fragments.add(yxqkFragment);
		
		viewpager_view = (ViewPager) this.findViewById(R.id.viewpager_view);
		viewpager_view.setOnPageChangeListener(new MyVPageChangeListener());
		viewpager_view.setCurrentItem(0);
		
		messagerTab1 = (TextView) findViewById(R.id.messagerTab1);
		messagerTab2 = (TextView) findViewById(R.id.messagerTab2);
		messagerTab3 = (TextView) findViewById(R.id.messagerTab3);
		messagerTab4 = (TextView) findViewById(R.id.messagerTab4);
		messagerTab5 = (TextView) findViewById(R.id.messagerTab5);
		messagerTab6 = (TextView) findViewById(R.id.messagerTab6);
		messagerTab1.setText("客户概况");
		messagerTab2.setText("存款信息");
		messagerTab3.setText("贷款信息");
		messagerTab4.setText("亲朋圈");
		messagerTab5.setText("交易圈");
		messagerTab6.setText("营销情况");
		// The activity itself is the click listener, so every tab click arrives in onClick.
		messagerTab1.setOnClickListener(this);
		messagerTab2.setOnClickListener(this);
		messagerTab3.setOnClickListener(this);
		messagerTab4.setOnClickListener(this);
		messagerTab5.setOnClickListener(this);
		messagerTab6.setOnClickListener(this);
		
		adapter = new FragAdapter(getSupportFragmentManager(), fragments);
		viewpager_view.setAdapter(adapter);
	}
	
	private void initListener() {
		back.setOnClickListener(this);
	}
	
	/**
	 * Reads the bundle that MyclientsMainActivity.judge stores under "MYCLIENTS", with the model
	 * under "JTORQYMODEL" and the customer number under "HKBH".
	 */
	private void initParams() {
		Intent intent = getIntent();
		if(intent != null){
			Bundle b= intent.getBundleExtra("MYCLIENTS");
			jtqyModel=(MyClientsJtorQyModel) b.getSerializable("JTORQYMODEL");
			hkbh=b.getString("HKBH");
			if (hkbh != null) {
				customer_id = hkbh;
			}
		}
		
	}

	@Override
	public void initData() {
	

	}
	
	/**
	 * Handles the back button and all six tabs; tab n selects page n - 1, for example messagerTab4
	 * selects page 3.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton :
			finish();
			break;
		case R.id.messagerTab1:
			viewpager_view.setCurrentItem(0);
			break;
		case R.id.messagerTab2:
			viewpager_view.setCurrentItem(1);
			break;
		case R.id.messagerTab3:
			viewpager_view.setCurrentItem(2);
			break;
		case R.id.messagerTab4:
			viewpager_view.setCurrentItem(3);
			break;
		case R.id.messagerTab5:
			viewpager_view.setCurrentItem(4);
			break;
		case R.id.messagerTab6:
			viewpager_view.setCurrentItem(5);
			break;
		default :
			break;
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 屏幕方向改变
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * All six tabs are reset to tab_normal before one is set to tab_sel, so only one tab is
	 * highlighted; a location outside 0 to 5 leaves all six normal.
	 */
	private void changeColor(int location){
		messagerTab1.setBackgroundResource(R.drawable.tab_normal);
		messagerTab2.setBackgroundResource(R.drawable.tab_normal);
		messagerTab3.setBackgroundResource(R.drawable.tab_normal);
		messagerTab4.setBackgroundResource(R.drawable.tab_normal);
		messagerTab5.setBackgroundResource(R.drawable.tab_normal);
		messagerTab6.setBackgroundResource(R.drawable.tab_normal);
		if (location == 0) {
			messagerTab1.setBackgroundResource(R.drawable.tab_sel);
		} else if (location == 1) {
			messagerTab2.setBackgroundResource(R.drawable.tab_sel);
		} else if (location == 2) {
			messagerTab3.setBackgroundResource(R.drawable.tab_sel);
		} else if (location == 3) {
			messagerTab4.setBackgroundResource(R.drawable.tab_sel);
		} else if (location == 4) {
			messagerTab5.setBackgroundResource(R.drawable.tab_sel);
		} else if (location == 5) {
			messagerTab6.setBackgroundResource(R.drawable.tab_sel);
		} 
		// Runs after the backgrounds change so the inherited styling is applied again on top of
		// the new drawables.
		changePicImage();
	}	
	/**
	 * 按键KEY_DOWN事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (event.getAction()) {
		case KeyEvent.ACTION_UP:
			break;
		case KeyEvent.ACTION_DOWN:
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				finish();
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
