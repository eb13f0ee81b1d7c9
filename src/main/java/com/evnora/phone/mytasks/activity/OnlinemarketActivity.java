/*
 * Hosts a tabbed online-banking marketing screen: a ViewPager of query and claim fragments, plus
 * an allot fragment only when isOrNotshow("NETBANKASSIGN") is true. Each tab TextView moves the
 * pager to its page index. Each page change calls changeColor, which resets all tabs to
 * tab_normal, marks the selected one with tab_sel and then reapplies changePicImage. The fragment
 * list order fixes the indices: 0 query, 1 claim, 2 allot. The back button and the hardware back
 * key both finish the activity.
 */
package com.evnora.phone.mytasks.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.res.Configuration;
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
import com.evnora.phone.mytasks.fragment.OnlineAllotFragment;
import com.evnora.phone.mytasks.fragment.OnlineClaimFragment;
import com.evnora.phone.mytasks.fragment.OnlineQueryFragment;

import java.util.ArrayList;

/**
 * NewApi is suppressed and the target set to 16 because changeColor calls View.setBackground,
 * which exists only from API level 16.
 */
@SuppressLint("NewApi")
@TargetApi(16)
public class OnlinemarketActivity extends BaseActivity {
    /**
     * 返回按钮
     */
    private RelativeLayout back;
    /**
     * 标题
     */
    private TextView mainText;

    /**
     * Tab views 1 to 3 map to pager pages 0 to 2, both in onClick and in changeColor.
     */
    private TextView messagerTab1;
    private TextView messagerTab2;
    private TextView messagerTab3;
    private ViewPager viewpager_view;
    private FragAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onlinemarketmain);
        ExitAppUtils.getInstance().addActivity(this);
        initView();
        initListener();
        setEdgeFromLeft();
        changePicImage();
    }

    private void changePicImage() {
        // Applied at start-up and again after each recolor in changeColor, once the tab
        // backgrounds have been reset.
        changePicImage_login(messagerTab1);
        changePicImage_login(messagerTab2);
        changePicImage_login(messagerTab3);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        back = (RelativeLayout) this.findViewById(R.id.backButton);
        mainText = (TextView) findViewById(R.id.mainText);
        mainText.setText("网上银行营销");

        // 新建一个集合，存放fragment
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        // 新建fragment，管理fragment
        OnlineQueryFragment onlineQueryFragment = new OnlineQueryFragment();
        OnlineClaimFragment onlineClaimFragment = new OnlineClaimFragment();
        OnlineAllotFragment onlineAllotFragment = new OnlineAllotFragment();

        // Insertion order is page order: query lands on page 0 and claim on page 1.
        fragments.add(onlineQueryFragment);
        fragments.add(onlineClaimFragment);

        messagerTab1 = (TextView) findViewById(R.id.messagerTab1);
        messagerTab2 = (TextView) findViewById(R.id.messagerTab2);
        messagerTab3 = (TextView) findViewById(R.id.messagerTab3);

        // Without NETBANKASSIGN the pager gets only two pages, and the third tab is hidden with no
        // click listener, so page 2 is never requested from a tab.
        if (isOrNotshow("NETBANKASSIGN")) {
            fragments.add(onlineAllotFragment);
            messagerTab3.setVisibility(View.VISIBLE);
            messagerTab3.setOnClickListener(this);
        } else {
            messagerTab3.setVisibility(View.GONE);
        }

        // 定义viewpager
        viewpager_view = (ViewPager) findViewById(R.id.viewpager_view);
        // The adapter receives the finished list, so the page count is 2 or 3 depending on the
        // check above.
        adapter = new FragAdapter(getSupportFragmentManager(), fragments);
        viewpager_view.setAdapter(adapter);
        viewpager_view.setOnPageChangeListener(new MyVPageChangeListener());

        messagerTab1.setOnClickListener(this);
        messagerTab2.setOnClickListener(this);
        // Opens on the query page.
        viewpager_view.setCurrentItem(0);
    }

    /**
     * 初始化页面事件
     */
    private void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton: {
                finish();
                break;
            }
            case R.id.messagerTab1:
                viewpager_view.setCurrentItem(0);
                break;
            case R.id.messagerTab2:
                viewpager_view.setCurrentItem(1);
                break;
            // Only reachable when the third tab was made visible, which is also the only case
            // where page 2 exists.
            case R.id.messagerTab3:
                viewpager_view.setCurrentItem(2);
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

    // 监听viewpager
    private class MyVPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int location) {
            changeColor(location);
        }
    }
    @SuppressLint("NewApi")
    @TargetApi(16)
    private void changeColor(final int location) {
        messagerTab1.setBackground(getResources().getDrawable(
                R.drawable.tab_normal));
        messagerTab2.setBackground(getResources().getDrawable(
                R.drawable.tab_normal));
        messagerTab3.setBackground(getResources().getDrawable(
                R.drawable.tab_normal));

        // Any location other than 0 or 1 highlights the third tab; with two pages this branch is
        // never taken, and with three it means page 2.
        if (location == 0) {
            messagerTab1.setBackground(getResources().getDrawable(
                    R.drawable.tab_sel));
        } else if (location == 1) {
            messagerTab2.setBackground(getResources().getDrawable(
                    R.drawable.tab_sel));
        } else {
            messagerTab3.setBackground(getResources().getDrawable(
                    R.drawable.tab_sel));
        }
        changePicImage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // ACTION_DOWN of the back key finishes the activity and then falls through to the empty
        // ACTION_UP case; every event still goes on to super.onKeyDown.
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    finish();
                }
            case KeyEvent.ACTION_UP:
                ;
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void clearData() {

    }

    @Override
    public void initData() {

    }

}
