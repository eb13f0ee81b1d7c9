/*
 * Shows the mobile banking marketing screen: a ViewPager of query and claim fragments, plus an
 * allot fragment when isOrNotshow allows MBANKASSIGN, under three text tabs. Everything is wired
 * in initLayout. Tab taps go through onClick to setCurrentItem, and an anonymous page listener
 * sends each selected page to changeColor to mark the matching tab. Fragment list order equals
 * page index and must follow tab order.
 */
package com.evnora.phone.mytasks.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import com.evnora.phone.mytasks.fragment.MobileBankAllotFragment;
import com.evnora.phone.mytasks.fragment.MobileBankClaimFragment;
import com.evnora.phone.mytasks.fragment.MobileBankQueryFragment;

import java.util.ArrayList;

//手机银行营销
@SuppressLint("NewApi")
@TargetApi(16)
public class MobilephoneBankActivity extends BaseActivity{

	private ViewPager viewpager_view;
	private FragAdapter adapter;
	private RelativeLayout back;
	private TextView mainText;
	private TextView mobileBankQueryTab;//手机银行查询
	private TextView mobileBankClaimTab;//手机银行认领
	private TextView mobileBankAllotTab;//手机银行分配

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mytasks_mobilephonebankmain);
        ExitAppUtils.getInstance().addActivity(this);
		// initLayout must run before changePicImage, since changePicImage uses the tab fields it
		// assigns.
		initLayout();
		changePicImage();
	}

    /**
     * Runs changePicImage_login from BaseActivity on each tab, at creation and after every
     * highlight change.
     */
    private void changePicImage(){
        changePicImage_login(mobileBankQueryTab);
        changePicImage_login(mobileBankClaimTab);
        changePicImage_login(mobileBankAllotTab);
    }

	@Override
	public void onClick(View view) {
		// The three tab ids map to pages 0, 1 and 2; backButton closes the activity.
		switch (view.getId()) {
		case R.id.backButton:
			this.finish();
			break;
		case R.id.messagerTab1://手机银行查询
			viewpager_view.setCurrentItem(0);
			break;
		case R.id.messagerTab2://手机银行认领
			viewpager_view.setCurrentItem(1);
			break;
		case R.id.messagerTab3://手机银行分配
			viewpager_view.setCurrentItem(2);
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back-key ACTION_DOWN finishes the activity, and the event is still passed on to
		// super.onKeyDown like any other.
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				finish();
			}
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initLayout() {
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("手机银行营销");
		back = (RelativeLayout) findViewById(R.id.backButton);
		// The back button is wired here; this class has no separate initListener.
		back.setOnClickListener(this);
		viewpager_view = (ViewPager) findViewById(R.id.viewpager_view);
		// Position in this list is the page index: query 0, claim 1, and allot 2 if added below.
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		MobileBankQueryFragment queryFragment = new MobileBankQueryFragment();
		MobileBankClaimFragment claimFragment = new MobileBankClaimFragment();
		MobileBankAllotFragment allotFragment = new MobileBankAllotFragment();
		fragments.add(queryFragment);
		fragments.add(claimFragment);
		mobileBankQueryTab = (TextView) findViewById(R.id.messagerTab1);//手机银行查询
		mobileBankClaimTab = (TextView) findViewById(R.id.messagerTab2);//手机银行认领
		mobileBankAllotTab = (TextView) findViewById(R.id.messagerTab3);//手机银行分配
		mobileBankQueryTab.setText("手机银行查询");
		mobileBankClaimTab.setText("手机银行认领");
		mobileBankAllotTab.setText("手机银行分配");
		// Only the query and claim tabs get listeners unconditionally; the allot tab is listened
		// to only inside the permitted branch.
		mobileBankQueryTab.setOnClickListener(this);
        mobileBankClaimTab.setOnClickListener(this);

        // 分配页仅在有权限时显示
        if(isOrNotshow("MBANKASSIGN")){
            fragments.add(allotFragment);
            mobileBankAllotTab.setOnClickListener(this);
            mobileBankAllotTab.setVisibility(View.VISIBLE);
        }else {
            mobileBankAllotTab.setVisibility(View.GONE);
        }

		// Built after the branch so the page count is already 2 or 3.
		adapter = new FragAdapter(getSupportFragmentManager(), fragments);
		viewpager_view.setAdapter(adapter);
		// Attached after the adapter; only onPageSelected does any work, and it updates the tab
		// backgrounds.
		viewpager_view.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageSelected(int location) {
			    changeColor(location);
			}
		});

		// Selects the query page as the starting page.
		viewpager_view.setCurrentItem(0);
	}

	/**
	 * setBackground is available only from API level 16, as TargetApi(16) records.
	 */
	@SuppressLint("NewApi")
	@TargetApi(16)
	private void changeColor(int location) {
		// Resetting all tabs to tab_normal first keeps a single tab_sel on screen.
		mobileBankQueryTab.setBackground(getResources().getDrawable(R.drawable.tab_normal));
		mobileBankClaimTab.setBackground(getResources().getDrawable(R.drawable.tab_normal));
		mobileBankAllotTab.setBackground(getResources().getDrawable(R.drawable.tab_normal));
		// Location 0 or 1 marks the first two tabs; any other value, such as 2, marks the allot
		// tab.
		if (location == 0) {
			mobileBankQueryTab.setBackground(getResources().getDrawable(R.drawable.tab_sel));
		} else if (location == 1) {
			mobileBankClaimTab.setBackground(getResources().getDrawable(R.drawable.tab_sel));
		} else {
			mobileBankAllotTab.setBackground(getResources().getDrawable(R.drawable.tab_sel));
		}
        // Applied after the new backgrounds so changePicImage_login acts on the updated tabs.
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

}
