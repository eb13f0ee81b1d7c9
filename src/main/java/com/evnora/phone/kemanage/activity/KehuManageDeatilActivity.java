/*
 * Hosts four query pages in a CustomViewPager that ignores swipes, so the page changes only
 * through the four tab TextViews. onCreate copies ZJHM and FAMILYID from the launching Intent into
 * the static param map, and the page fragments read that map when they build their requests. A tab
 * click moves the pager and then calls clickUpdate, which asks that page's fragment to reload;
 * while the fragment's logic field is still null, it re-posts message 200 and tries again every
 * 200 ms. Selecting a page recolours the tabs, and each tab background then gets a level taken
 * from CreditserviceApp.STYLE.
 */
package com.evnora.phone.kemanage.activity;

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

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.kemanage.activity.fragment.KehuBadDkFragment;
import com.evnora.phone.kemanage.activity.fragment.KehuDkMxFragment;
import com.evnora.phone.kemanage.activity.fragment.KehuJtxxFragment;
import com.evnora.phone.kemanage.activity.fragment.KehuManageDetailFragment;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.adapter.FragAdapter;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class KehuManageDeatilActivity extends SuperActivity {

	private RelativeLayout backButton;
	private ScrollView viewpager_button;
	/**
	 * Static so the fragments can read it as KehuManageDeatilActivity.param; each onCreate
	 * replaces it with a new map, so the most recently created instance decides what the fragments
	 * see.
	 */
	public static Map<String, Object> param;
	public CustomViewPager viewpager_view;
	
	private TextView messagerTab1;
	private TextView messagerTab2;
	private TextView messagerTab3;
	private TextView messagerTab4;
	private TextView title;
	private Button showTitle;
	public FragAdapter adapter;
	private ArrayList<Fragment> fragments;
	
	/**
	 * Message 200 is the retry posted by clickUpdate; it reloads the page held in selectbz when
	 * the message is delivered, not when it was posted, so the latest tab click wins.
	 */
	public Handler updatehandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 200:
				clickUpdate(selectbz);
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Stores bz in selectbz, then casts the adapter's item at that index to the fragment type
	 * added at that index in initView, so the two orders must stay the same. In the shown
	 * fragments, logic is set only when their view is created, so until then the reload is retried
	 * after 200 ms. Page 0 calls initQuery() and pages 1 to 3 call initQuery(1), which restarts
	 * their lists at page 1; any other bz does nothing.
	 */
	private void clickUpdate(int bz) {
		selectbz = bz;
		switch (bz) {
		case 0:
			KehuManageDetailFragment fragment01 = (KehuManageDetailFragment) (adapter.getItem(0));
			if (fragment01.logic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				fragment01.initQuery();
			}
			break;
		case 1:
			KehuJtxxFragment fragment02 = (KehuJtxxFragment) adapter.getItem(1);
			if (fragment02.logic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				fragment02.initQuery(1);
			}
			break;
		case 2:
			KehuBadDkFragment fragment03 = (KehuBadDkFragment) adapter.getItem(2);
			if (fragment03.logic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				fragment03.initQuery(1);
			}
			break;
		case 3:
			KehuDkMxFragment fragment04 = (KehuDkMxFragment) adapter.getItem(3);
			if (fragment04.logic == null) {
				updatehandler.sendEmptyMessageDelayed(200, 200);
			} else {
				fragment04.initQuery(1);
			}
			break;
		}
	}

	private int selectbz;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kehu_man_main_fram);
		Intent intent = this.getIntent();
		param = new HashMap<String, Object>();
		// Without an Intent the map stays empty, so the fragments' ZJHM lookup returns null.
		if (intent != null) {
			param.put("ZJHM", intent.getStringExtra("ZJHM"));
			param.put("FAMILYID", intent.getStringExtra("FAMILYID"));
		}
		ExitAppUtils.getInstance().addActivity(this);
		// initView must run first, because initListener and changePicImage use the views it looks
		// up.
		initView();
		initListener();
		changePicImage();
	}

	private void initView() {
		backButton = (RelativeLayout) this.findViewById(R.id.backButton);
		showTitle = (Button) this.findViewById(R.id.showTitle);
		viewpager_button = (ScrollView) this.findViewById(R.id.viewpager_button);
		title = (TextView) this.findViewById(R.id.title);
		viewpager_view = (CustomViewPager) this.findViewById(R.id.viewpager_view);
		viewpager_view.setOnPageChangeListener(new MyVPageChangeListener());
		// Returning true consumes every touch before the pager handles it, so the user cannot
		// swipe between pages.
		viewpager_view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				return true;
			}
		});

		fragments = new ArrayList<Fragment>();
		KehuManageDetailFragment fragment01 = new KehuManageDetailFragment();
		KehuJtxxFragment fragment02 = new KehuJtxxFragment();
		KehuBadDkFragment fragment03 = new KehuBadDkFragment();
		KehuDkMxFragment fragment04 = new KehuDkMxFragment();
        
		fragments.add(fragment01);
		fragments.add(fragment02);
		fragments.add(fragment03);
		fragments.add(fragment04);

		// The order of this list sets both the tab index of each page and the casts in
		// clickUpdate.
		adapter = new FragAdapter(getSupportFragmentManager(), fragments);
		viewpager_view.setAdapter(adapter);
		messagerTab1 = (TextView) findViewById(R.id.messagerTab1);
		messagerTab2 = (TextView) findViewById(R.id.messagerTab2);
		messagerTab3 = (TextView) findViewById(R.id.messagerTab3);
		messagerTab4 = (TextView) findViewById(R.id.messagerTab4);
	}

	private void initListener() {
		backButton.setOnClickListener(this);
		messagerTab1.setOnClickListener(this);
		messagerTab2.setOnClickListener(this);
		messagerTab3.setOnClickListener(this);
		messagerTab4.setOnClickListener(this);
		showTitle.setOnClickListener(this);
	}

	public void changePicImage() {
		changePicImage_login(messagerTab1);
		changePicImage_login(messagerTab2);
		changePicImage_login(messagerTab3);
		changePicImage_login(messagerTab4);
	}

	/**
	 * STYLE "1", "2" or "3" sets the background level to the same number; any other value leaves
	 * the level unchanged.
	 */
	public void changePicImage_login(View loginbgid) {
		if (CreditserviceApp.STYLE.equals("1")) {
			loginbgid.getBackground().setLevel(1);
		} else if (CreditserviceApp.STYLE.equals("2")) {
			loginbgid.getBackground().setLevel(2);
		} else if (CreditserviceApp.STYLE.equals("3")) {
			loginbgid.getBackground().setLevel(3);
		}
	}

	private class MyVPageChangeListener implements ViewPager.OnPageChangeListener {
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

	/**
	 * Resets all four tabs to black_overlay1 and then gives the tab at locationId bule_overlay; an
	 * index outside 0 to 3 leaves all four reset. The new backgrounds are passed through
	 * changePicImage so they also get the style level.
	 */
	private void changeColor(int locationId) {
		messagerTab1.setBackgroundDrawable(getResources().getDrawable(R.color.black_overlay1));
		messagerTab2.setBackgroundDrawable(getResources().getDrawable(R.color.black_overlay1));
		messagerTab3.setBackgroundDrawable(getResources().getDrawable(R.color.black_overlay1));
		messagerTab4.setBackgroundDrawable(getResources().getDrawable(R.color.black_overlay1));

		if (locationId == 0) {
			messagerTab1.setBackgroundDrawable(getResources().getDrawable(R.color.bule_overlay));
		} else if (locationId == 1) {
			messagerTab2.setBackgroundDrawable(getResources().getDrawable(R.color.bule_overlay));
		} else if (locationId == 2) {
			messagerTab3.setBackgroundDrawable(getResources().getDrawable(R.color.bule_overlay));
		} else if (locationId == 3) {
			messagerTab4.setBackgroundDrawable(getResources().getDrawable(R.color.bule_overlay));
		}
		changePicImage();
	}

	@Override
	public void initData() {

	}

	@Override
	public void clearData() {
	}

	/**
	 * A tab click both moves the pager and reloads the page, because the page-change listener only
	 * recolours the tabs. showTitle switches the tab container between GONE and VISIBLE.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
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
		case R.id.showTitle:
			if (viewpager_button.getVisibility() == View.GONE) {
				viewpager_button.setVisibility(View.VISIBLE);
			} else {
				viewpager_button.setVisibility(View.GONE);
			}
			break;
		}
		// Every click, including backButton, which has no case above, is also passed to
		// SuperActivity.onClick.
		super.onClick(v);
	}

	

}
