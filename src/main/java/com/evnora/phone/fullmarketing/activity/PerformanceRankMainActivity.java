/*
 * Shows the full-marketing performance ranking screen with a two-page ViewPager. Page 0 holds
 * DayPerformanceRankFragment and page 1 holds PerformanceRankFragment, labeled as the daily and
 * monthly rankings. onCreate builds the views and adapter, wires the back button, calls
 * setEdgeFromLeft and applies changePicImage_login to both tabs. Tab clicks move the pager through
 * onClick. Page selection reaches changeColor via MyVPageChangeListener, which restyles the tabs.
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
import com.evnora.phone.fullmarketing.fragment.DayPerformanceRankFragment;
import com.evnora.phone.fullmarketing.fragment.PerformanceRankFragment;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.adapter.FragAdapter;

import java.util.ArrayList;

/**
 * 全员营销业绩排名主界面
 *
 */
@SuppressLint("NewApi")
public class PerformanceRankMainActivity extends BaseActivity {
    private TextView mainText;
    private RelativeLayout back;
    private ViewPager viewpager_view;
    private FragAdapter adapter;
    private TextView messagerTab1;
    private TextView messagerTab2;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullmarkt_mycustomermain);
        ExitAppUtils.getInstance().addActivity(this);
        // initView must come before initListener and changePicImage, since both use views that
        // initView looks up.
        initView();
        initListener();
        // setEdgeFromLeft is inherited from BaseActivity and is called only after the views are
        // set up.
        super.setEdgeFromLeft();
        changePicImage();

    }

    private void changePicImage() {
        changePicImage_login(messagerTab1);
        changePicImage_login(messagerTab2);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化命名
     */
    private void initView() {
        back = (RelativeLayout) findViewById(R.id.backButton);
        mainText = (TextView) findViewById(R.id.mainText);
        mainText.setText("全员营销 > 绩效排名");

        // List order fixes page indices: CQFragment is page 0 (daily tab) and NCFragment is page 1
        // (monthly tab).
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        DayPerformanceRankFragment CQFragment = new DayPerformanceRankFragment(this);
        PerformanceRankFragment NCFragment = new PerformanceRankFragment(this);
        fragments.add(CQFragment);
        fragments.add(NCFragment);
        messagerTab1 = (TextView) findViewById(R.id.messagerTab1);
        messagerTab1.setText("每天绩效排名");
        messagerTab2 = (TextView) findViewById(R.id.messagerTab2);
        messagerTab2.setText("每月绩效排名");
        viewpager_view = (ViewPager) findViewById(R.id.viewpager_view);
        // The adapter is attached before the page listener and before setCurrentItem(0), so the
        // pager already has both pages when page 0 is chosen.
        adapter = new FragAdapter(getSupportFragmentManager(), fragments);
        viewpager_view.setAdapter(adapter);
        viewpager_view.setOnPageChangeListener(new MyVPageChangeListener());

        // Using this as listener sends tab clicks to onClick, which maps messagerTab1 to page 0
        // and messagerTab2 to page 1.
        messagerTab1.setOnClickListener(this);
        messagerTab2.setOnClickListener(this);

        viewpager_view.setCurrentItem(0);

    }

    /**
     * 启动监听事件
     */
    private void initListener() {
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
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
            default:
                break;

        }
    }

    @Override
    public void clearData() {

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
     * Only the selection callback does work; the scroll callbacks are left empty, so tabs change
     * only when a page is selected.
     */
    private class MyVPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int location) {
            changeColor(location);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int status) {
        }

    }

    /**
     * 改变颜色
     *
     * @param location
     */
    @SuppressLint("NewApi")
    private void changeColor(int location) {
        messagerTab1.setBackground(getResources().getDrawable(R.drawable.tab_normal));
        messagerTab2.setBackground(getResources().getDrawable(R.drawable.tab_normal));

        // Both tabs were just reset, so only a location of 0 or 1 highlights a tab. Any other
        // value leaves both tabs as tab_normal.
        if (location == 0) {
            messagerTab1.setBackground(getResources().getDrawable(R.drawable.tab_sel));
        } else if (location == 1) {
            messagerTab2.setBackground(getResources().getDrawable(R.drawable.tab_sel));
        }
        // Reapplies changePicImage_login to both tabs after their backgrounds are replaced.
        changePicImage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity on ACTION_DOWN. The event is then still passed to
        // super, whose result is returned.
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                int keyCode2 = event.getKeyCode();
                if (keyCode2 == KeyEvent.KEYCODE_BACK) {
                    finish();
                }
                break;
            case KeyEvent.ACTION_UP:
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData() {

    }

}
