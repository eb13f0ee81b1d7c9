/*
 * Shows the Alipay marketing screen: a ViewPager holding query and claim fragments, plus an allot
 * fragment when isOrNotshow allows it, under three text tabs. Tab clicks reach onClick, which
 * moves the pager. Each page change comes back through MyVPageChangeListener to changeColor, which
 * highlights the matching tab. Tab order and fragment-list order must match: tab 1 is page 0, tab
 * 2 page 1, tab 3 page 2.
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
import com.evnora.phone.mytasks.fragment.AlipayAllotFragment;
import com.evnora.phone.mytasks.fragment.AlipayClaimFragment;
import com.evnora.phone.mytasks.fragment.AlipayQueryFragment;

import java.util.ArrayList;

/**
 * 功能描述：支付宝营销主页面
 */
@SuppressLint("NewApi")
@TargetApi(16)
public class AlipayMarketingActivity extends BaseActivity {
    private ViewPager viewpager_view;
    private FragAdapter adapter;
    private RelativeLayout back;//返回按钮
    private TextView mainText;//标题
    private TextView messagerTab1;
    private TextView messagerTab2;
    private TextView messagerTab3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alipaymarketmain);
        ExitAppUtils.getInstance().addActivity(this);

        // initView must run first: initListener and changePicImage use the back button and tab
        // views it looks up, and would hit null without it.
        initView();
        initListener();
        changePicImage();
    }
    /**
     * Applies BaseActivity's changePicImage_login to all three tabs, once at creation and again
     * after every re-highlight.
     */
    private void changePicImage(){
        changePicImage_login(messagerTab1);
        changePicImage_login(messagerTab2);
        changePicImage_login(messagerTab3);
    }
 
    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        back = (RelativeLayout) findViewById(R.id.backButton);
        mainText = (TextView) findViewById(R.id.mainText);
        mainText.setText("支付宝营销");
        // The order fragments are added here is the page order the adapter exposes: query is page
        // 0, claim page 1, and allot, when added below, page 2.
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        AlipayQueryFragment queryFragment = new AlipayQueryFragment();
        AlipayClaimFragment claimFragment = new AlipayClaimFragment();
        AlipayAllotFragment allotFragment = new AlipayAllotFragment();
        fragments.add(queryFragment);
        fragments.add(claimFragment);

        viewpager_view = (ViewPager) findViewById(R.id.viewpager_view);
        // The listener is attached before any adapter exists, and changeColor is not called for
        // the starting page here; highlighting only follows later page selections.
        viewpager_view.setOnPageChangeListener(new MyVPageChangeListener());
        viewpager_view.setCurrentItem(0);

        messagerTab1 = (TextView) findViewById(R.id.messagerTab1);
        messagerTab2 = (TextView) findViewById(R.id.messagerTab2);
        messagerTab3 = (TextView) findViewById(R.id.messagerTab3);
        messagerTab1.setText("支付宝查询");
        messagerTab2.setText("支付宝认领");
        messagerTab3.setText("支付宝分配");

        // 分配页仅在有权限时显示
        if(isOrNotshow("ZFBASSIGN")){
            fragments.add(allotFragment);
            messagerTab3.setOnClickListener(this);
            messagerTab3.setVisibility(View.VISIBLE);
        }else {
            messagerTab3.setVisibility(View.GONE);
        }

        // The adapter is built after the permission branch, so its page count already reflects
        // whether the allot fragment was added.
        adapter = new FragAdapter(getSupportFragmentManager(), fragments);
        viewpager_view.setAdapter(adapter);

        messagerTab1.setOnClickListener(this);
        messagerTab2.setOnClickListener(this);
        messagerTab3.setOnClickListener(this);
    }

    private void initListener() {
        back.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Tab ids map straight to pages 0, 1 and 2; when the page actually changes, the pager
        // calls onPageSelected, which re-highlights the tab.
        switch (v.getId()) {
            case R.id.backButton://返回按钮
                finish();
                break;
            case R.id.messagerTab1://支付宝查询
                viewpager_view.setCurrentItem(0);
                break;
            case R.id.messagerTab2://支付宝认领
                viewpager_view.setCurrentItem(1);
                break;
            case R.id.messagerTab3://支付宝分配
                viewpager_view.setCurrentItem(2);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void clearData() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Only onPageSelected does any work; scroll offsets and scroll-state changes are ignored.
     */
    private class MyVPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @SuppressLint("NewApi")
		@Override
        public void onPageSelected(int location) {
            changeColor(location);
        }

    }

    /**
     * View.setBackground exists only from API level 16, which matches the class-level
     * TargetApi(16).
     */
    @SuppressLint("NewApi")
	private void changeColor(int location) {
        // All three tabs are reset to tab_normal first so that at most one shows tab_sel.
        messagerTab1.setBackground(getResources().getDrawable(R.drawable.tab_normal));
        messagerTab2.setBackground(getResources().getDrawable(R.drawable.tab_normal));
        messagerTab3.setBackground(getResources().getDrawable(R.drawable.tab_normal));
        // Any location other than 0 or 1 takes the else branch: page 2 highlights messagerTab3.
        if (location == 0) {
            messagerTab1.setBackground(getResources().getDrawable(R.drawable.tab_sel));
        } else if (location == 1) {
            messagerTab2.setBackground(getResources().getDrawable(R.drawable.tab_sel));
        } else {
            messagerTab3.setBackground(getResources().getDrawable(R.drawable.tab_sel));
        }
        // Runs after the backgrounds change, so changePicImage_login acts on the tabs as they are
        // now.
        changePicImage();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // On ACTION_DOWN of the back key the activity finishes, but the event still reaches
        // super.onKeyDown, as do all other keys and actions.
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


}
