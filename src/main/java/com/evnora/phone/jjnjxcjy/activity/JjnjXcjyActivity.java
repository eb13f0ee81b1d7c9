/*
 * Shows one record as a twelve-page fragment pager that changes page only when a tab is tapped,
 * with customer details taken from the launching Intent. onCreate copies the Intent extras into
 * the static param map. initView then builds the pages, initListener hides tabs and picks the
 * first page, and changePicImage refreshes every tab. A tab click moves the pager and calls
 * clickUpdate, and page selection recolors the tabs. clickUpdate asks the chosen fragment to load
 * its data; if the fragment is not ready yet, updatehandler retries the same page every 200 ms
 * until it is.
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
import com.evnora.phone.jjnjsxjy.fragment.CreditInfodueFragment;
import com.evnora.phone.jjnjsxjy.fragment.JjnjXcjyFragment;
import com.evnora.phone.jjnjsxjy.fragment.JjnjXcjySpyjFragment;
import com.evnora.phone.jjnjsxjy.fragment.JjnjXcjy_grncFragment;
import com.evnora.phone.jjnjsxjy.fragment.JjnjXcjy_qyFragment;
import com.evnora.phone.jjnjsxjy.fragment.JjnjXcjyjyjlFragment;
import com.evnora.phone.jjnjsxjy.fragment.QynsInfodueFragment;
import com.evnora.phone.jjnjsxjy.fragment.QyxxcjInfodueFragment;
import com.evnora.phone.jjnjsxjy.fragment.QyydlInfodueFragment;
import com.evnora.phone.jjnjsxjy.fragment.SysDataInfodueFragment;
import com.evnora.phone.jjnjsxjy.fragment.VideosDatadueFragment;
import com.evnora.phone.jjnjsxjy.fragment.XjlInfodueFragment;
import com.evnora.phone.main.activity.BaseLoginActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.adapter.FragAdapter;
import com.evnora.phone.mytasks.activity.MyTasksActivity;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.fragment.SuperFragment;
import com.zendavel.sdk.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 季检年检现场检验
 */
public class JjnjXcjyActivity extends BaseLoginActivity {
    /**
     * Public and static, so it is reachable by class name without an activity reference. It is
     * replaced by a fresh map on each onCreate, and its keys are read by initView, initListener
     * and clickUpdate.
     */
    public static Map<String, Object> param = null;
    private RelativeLayout backButton;
    private Button showTitle;
    /**
     * Public, like adapter below, so both can be reached from outside the activity. Page indexes 0
     * to 11 match tabs 1 to 12 one to one.
     */
    public CustomViewPager viewpager_view;
    /**
     * The container of the tab strip; the showTitle button toggles it between VISIBLE and GONE.
     */
    private ScrollView viewpager_button;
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
    /**
     * Holds the fragments list built in initView; clickUpdate casts adapter.getItem(n) back to the
     * concrete class placed at index n.
     */
    public FragAdapter adapter;
    private TextView title;
    /**
     * The last page index passed to clickUpdate; a delayed message 200 reruns clickUpdate with
     * this value, so a retry targets the most recently tapped tab.
     */
    private int selectbz;

    /**
     * The steps must run in this order: param must be filled before initView and initListener read
     * its FLAG, JJ_KHTYPE, JJ_DKYE and JJ_STATUS entries.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jjnj_xcjy_main_fram);
        Intent intent = getIntent();
        // A new map is made even when there is no Intent, so later param.get calls return null
        // instead of failing. A missing extra is stored as a null value.
        param = new HashMap<String, Object>();
        if (intent != null) {
            param.put("JJNJID", intent.getStringExtra("JJNJID"));// 年检季检主键id
            param.put("FLAG", intent.getStringExtra("FLAG"));// 现场检验任务查看标识
            param.put("JJ_KHTYPE", intent.getStringExtra("JJ_KHTYPE"));// 客户类别
            param.put("JJ_STATUS", intent.getStringExtra("JJ_STATUS"));// 状态
            param.put("JJ_KHAREA", intent.getStringExtra("JJ_KHAREA"));// 客户地区
            param.put("JJ_KHH", intent.getStringExtra("JJ_KHH"));// 客户号
            param.put("JJ_KHMC", intent.getStringExtra("JJ_KHMC"));// 客户名称
            param.put("JJ_DKYE", intent.getStringExtra("JJ_DKYE"));// 贷款余额
            param.put("DBXXID", intent.getStringExtra("DBXXID"));// 公司担保信息主键id
        }
        // Registers the activity with ExitAppUtils; clearData undoes this with delActivity.
        ExitAppUtils.getInstance().addActivity(this);
        initView();
        initListener();
        changePicImage();
    }

    /**
     * 初始化View
     */
    private void initView() {
        backButton = (RelativeLayout) findViewById(R.id.backButton);
        showTitle = (Button) findViewById(R.id.showTitle);
        viewpager_button = (ScrollView) findViewById(R.id.viewpager_button);
        title = (TextView) findViewById(R.id.title);
        title.setText("季检年检现场检验");
        // The literal is on the left of equals, so a null FLAG simply takes the else branch and
        // sets the title from MyTasksActivity.title.
        if ("view".equals(param.get("FLAG"))) {// flag 现场检验任务查看标识，当为view值时，隐藏标题栏
            title.setVisibility(View.GONE);
        } else {
            title.setText(MyTasksActivity.title);
        }
        viewpager_view = (CustomViewPager) findViewById(R.id.viewpager_view);
        viewpager_view.setOnPageChangeListener(new MyVPageChangeListener());
        // Returning true consumes every touch event, so swiping cannot turn pages. Only tab
        // clicks, through setCurrentItem, move the pager.
        viewpager_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Page order is fixed because onClick, changeColor and clickUpdate all address pages by
        // index. Inserting or reordering a fragment here means updating all three.
        fragments = new ArrayList<Fragment>();
        CreditFamilyInfodueFragment fragment01 = new CreditFamilyInfodueFragment();
        BaseInfodueFragment fragment02 = new BaseInfodueFragment();
        SysDataInfodueFragment fragment03 = new SysDataInfodueFragment();
        CreditInfodueFragment fragment04 = new CreditInfodueFragment();
        XjlInfodueFragment fragment05 = new XjlInfodueFragment();
        QyydlInfodueFragment fragment06 = new QyydlInfodueFragment();
        QynsInfodueFragment fragment07 = new QynsInfodueFragment();
        QyxxcjInfodueFragment fragment08 = new QyxxcjInfodueFragment();
        // The page at index 8 depends on JJ_KHTYPE: "1", "2" and "3" each pick a different
        // fragment class. Any other value leaves it null.
        SuperFragment fragment09 = null;
        if ("1".equals(param.get("JJ_KHTYPE"))) {// 个人农城
            fragment09 = new JjnjXcjy_grncFragment();
        } else if ("2".equals(param.get("JJ_KHTYPE"))) {// 企业
            fragment09 = new JjnjXcjy_qyFragment();
        } else if ("3".equals(param.get("JJ_KHTYPE"))) {// 个人商业
            fragment09 = new JjnjXcjyFragment();
        }
        JjnjXcjyjyjlFragment fragment10 = new JjnjXcjyjyjlFragment();
        JjnjXcjySpyjFragment fragment11 = new JjnjXcjySpyjFragment();
        VideosDatadueFragment fragment12 = new VideosDatadueFragment();
        fragments.add(fragment01);
        fragments.add(fragment02);
        fragments.add(fragment03);
        fragments.add(fragment04);
        fragments.add(fragment05);
        fragments.add(fragment06);
        fragments.add(fragment07);
        fragments.add(fragment08);
        // A plain Fragment fills slot 8 when no type matched, so the pager still has twelve pages.
        // clickUpdate(8) then matches no type branch and never casts it.
        fragments.add(fragment09 != null ? fragment09 : new Fragment());
        fragments.add(fragment10);
        fragments.add(fragment11);
        fragments.add(fragment12);
        adapter = new FragAdapter(getSupportFragmentManager(), fragments);
        viewpager_view.setAdapter(adapter);
        // Tab n sits at page n-1; for example, messagerTab4 is page 3.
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
    }

    /**
     * 初始化监听事件
     */
    private void initListener() {
        // Every tab and both buttons share this activity's onClick, which dispatches on the view
        // id.
        backButton.setOnClickListener(this);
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
        showTitle.setOnClickListener(this);
        // For JJ_KHTYPE "2", tabs 1 and 7 are hidden and the pager opens on page 1, because page 0
        // is tab 1 and is not shown for this type.
        if ("2".equals(param.get("JJ_KHTYPE"))) {// 企业
            messagerTab1.setVisibility(View.GONE);
            messagerTab7.setVisibility(View.GONE);
            viewpager_view.setCurrentItem(1);
        } else if ("1".equals(param.get("JJ_KHTYPE")) || "3".equals(param.get("JJ_KHTYPE"))) {
            messagerTab6.setVisibility(View.GONE);
            messagerTab7.setVisibility(View.GONE);
            messagerTab8.setVisibility(View.GONE);
            String dkye = StringUtils.sNull(param.get("JJ_DKYE"));// 贷款余额
            // The balance is only compared when StringUtils.isDouble1 accepts the text. A balance
            // of "30" hides tab 4; "50" or higher, or text it rejects, keeps tab 4 visible.
            if (StringUtils.isDouble1(dkye)) {
                if (Double.parseDouble(dkye) < 50) {
                    // 不能选择公司调查
                    messagerTab4.setVisibility(View.GONE);
                }
            }
            viewpager_view.setCurrentItem(0);// 个人农城/个人商业
        }
        // This runs for every customer type. A status that passes the isDouble1 check and parses
        // below 3, such as "1" or "2", hides tabs 9 and 10 (pages 8 and 9); "3" or more keeps
        // them.
        String statue = StringUtils.sNull(param.get("JJ_STATUS"));// 当前状态
        if (StringUtils.isDouble1(statue)) {
            if (Integer.parseInt(statue) < 3) {// 1任务创建/2电话核销
                messagerTab9.setVisibility(View.GONE);
                messagerTab10.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 刷新各标签的显示
     */
    private void changePicImage() {
        // Calls the inherited changePicImage_login once per tab. changeColor also calls this after
        // recoloring, so it runs again on each page change.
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
    }

    /**
     * 点击后改变当前选中的背景色
     */
    private void changeColor(int location) {
        // First resets all twelve tabs to the unselected color, so exactly one tab is highlighted
        // afterwards. A location outside 0 to 11 leaves every tab unselected.
        messagerTab1.setBackgroundDrawable(getResources().getDrawable(R.color.black_overlay1));
        messagerTab2.setBackgroundDrawable(getResources().getDrawable(R.color.black_overlay1));
        messagerTab3.setBackgroundDrawable(getResources().getDrawable(R.color.black_overlay1));
        messagerTab4.setBackgroundDrawable(getResources().getDrawable(R.color.black_overlay1));
        messagerTab5.setBackgroundDrawable(getResources().getDrawable(R.color.black_overlay1));
        messagerTab6.setBackgroundDrawable(getResources().getDrawable(R.color.black_overlay1));
        messagerTab7.setBackgroundDrawable(getResources().getDrawable(R.color.black_overlay1));
        messagerTab8.setBackgroundDrawable(getResources().getDrawable(R.color.black_overlay1));
        messagerTab9.setBackgroundDrawable(getResources().getDrawable(R.color.black_overlay1));
        messagerTab10.setBackgroundDrawable(getResources().getDrawable(R.color.black_overlay1));
        messagerTab11.setBackgroundDrawable(getResources().getDrawable(R.color.black_overlay1));
        messagerTab12.setBackgroundDrawable(getResources().getDrawable(R.color.black_overlay1));
        if (location == 0) {
            messagerTab1.setBackgroundDrawable(getResources().getDrawable(R.color.bule_overlay));
        } else if (location == 1) {
            messagerTab2.setBackgroundDrawable(getResources().getDrawable(R.color.bule_overlay));
        } else if (location == 2) {
            messagerTab3.setBackgroundDrawable(getResources().getDrawable(R.color.bule_overlay));
        } else if (location == 3) {
            messagerTab4.setBackgroundDrawable(getResources().getDrawable(R.color.bule_overlay));
        } else if (location == 4) {
            messagerTab5.setBackgroundDrawable(getResources().getDrawable(R.color.bule_overlay));
        } else if (location == 5) {
            messagerTab6.setBackgroundDrawable(getResources().getDrawable(R.color.bule_overlay));
        } else if (location == 6) {
            messagerTab7.setBackgroundDrawable(getResources().getDrawable(R.color.bule_overlay));
        } else if (location == 7) {
            messagerTab8.setBackgroundDrawable(getResources().getDrawable(R.color.bule_overlay));
        } else if (location == 8) {
            messagerTab9.setBackgroundDrawable(getResources().getDrawable(R.color.bule_overlay));
        } else if (location == 9) {
            messagerTab10.setBackgroundDrawable(getResources().getDrawable(R.color.bule_overlay));
        } else if (location == 10) {
            messagerTab11.setBackgroundDrawable(getResources().getDrawable(R.color.bule_overlay));
        } else if (location == 11) {
            messagerTab12.setBackgroundDrawable(getResources().getDrawable(R.color.bule_overlay));
        }
        // Runs after the backgrounds are set, so the per-tab refresh sees the new selection
        // colors.
        changePicImage();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        // For a tab, setCurrentItem fires onPageSelected and recolors the tabs when the page
        // actually changes. clickUpdate then loads that page's data even if the tab was already
        // selected.
        switch (view.getId()) {
            case R.id.backButton:
                finish();
                break;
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
            case R.id.messagerTab9:
                viewpager_view.setCurrentItem(8);
                clickUpdate(8);
                break;
            case R.id.messagerTab10:
                viewpager_view.setCurrentItem(9);
                clickUpdate(9);
                break;
            case R.id.messagerTab11:
                viewpager_view.setCurrentItem(10);
                clickUpdate(10);
                break;
            case R.id.messagerTab12:
                viewpager_view.setCurrentItem(11);
                clickUpdate(11);
                break;
            // Toggles the tab strip container between VISIBLE and GONE. It leaves the pager page
            // unchanged.
            case R.id.showTitle:
                if (viewpager_button.getVisibility() == View.GONE) {
                    viewpager_button.setVisibility(View.VISIBLE);
                } else {
                    viewpager_button.setVisibility(View.GONE);
                }
                break;
        }
        // Every click, including the ids handled above, is passed on to the base class onClick
        // afterwards.
        super.onClick(view);
    }

    /**
     * Carries retry requests from clickUpdate. Message 200 reruns clickUpdate for selectbz, which
     * repeats every 200 ms until the target fragment reports it is ready.
     */
    public Handler updatehandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Uses selectbz, not a value stored in the message. If the user taps another tab
                // while a retry is pending, the retry loads the newer tab.
                case 200:
                    clickUpdate(selectbz);
                    break;
            }
        }
    };

    /**
     * 选中加载数据
     */
    private void clickUpdate(int location) {
        // Stored first so a delayed retry reaches the same page. Pages 0 to 7 count as ready when
        // initcomplete_bz is not 0; pages 8 to 10 when logic is set; page 11 when videosdataLogic
        // is set.
        selectbz = location;
        switch (location) {
            case 0:
                CreditFamilyInfodueFragment fragment01 = (CreditFamilyInfodueFragment) (adapter.getItem(0));
                // A fragment that is not ready yet triggers a message 200 after 200 ms instead of
                // a load, so this branch is retried until initcomplete_bz changes.
                if (fragment01.initcomplete_bz == 0) {// 初始化未完成，发消息重新执行
                    updatehandler.sendEmptyMessageDelayed(200, 200);
                } else {
                    fragment01.initQuery();
                }
                break;
            case 1:
                BaseInfodueFragment fragment02 = (BaseInfodueFragment) (adapter.getItem(1));
                if (fragment02.initcomplete_bz == 0) {
                    updatehandler.sendEmptyMessageDelayed(200, 200);
                } else {
                    fragment02.initQuery();
                }
                break;
            case 2:
                SysDataInfodueFragment fragment03 = (SysDataInfodueFragment) (adapter.getItem(2));
                if (fragment03.initcomplete_bz == 0) {
                    updatehandler.sendEmptyMessageDelayed(200, 200);
                } else {
                    fragment03.initQuery();
                }
                break;
            case 3:
                CreditInfodueFragment fragment04 = (CreditInfodueFragment) (adapter.getItem(3));
                if (fragment04.initcomplete_bz == 0) {
                    updatehandler.sendEmptyMessageDelayed(200, 200);
                } else {
                    fragment04.initQuery();
                }
                break;
            case 4:
                XjlInfodueFragment fragment05 = (XjlInfodueFragment) (adapter.getItem(4));
                if (fragment05.initcomplete_bz == 0) {
                    updatehandler.sendEmptyMessageDelayed(200, 200);
                } else {
                    fragment05.initQuery();
                }
                break;
            case 5:
                QyydlInfodueFragment fragment06 = (QyydlInfodueFragment) (adapter.getItem(5));
                if (fragment06.initcomplete_bz == 0) {
                    updatehandler.sendEmptyMessageDelayed(200, 200);
                } else {
                    fragment06.initQuery();
                }
                break;
            case 6:
                QynsInfodueFragment fragment07 = (QynsInfodueFragment) (adapter.getItem(6));
                if (fragment07.initcomplete_bz == 0) {
                    updatehandler.sendEmptyMessageDelayed(200, 200);
                } else {
                    fragment07.initQuery();
                }
                break;
            case 7:
                QyxxcjInfodueFragment fragment08 = (QyxxcjInfodueFragment) (adapter.getItem(7));
                if (fragment08.initcomplete_bz == 0) {
                    updatehandler.sendEmptyMessageDelayed(200, 200);
                } else {
                    fragment08.initQuery();
                }
                break;
            case 8:
                // The cast here must match the class initView put at index 8 for the same
                // JJ_KHTYPE. Both methods branch on the same three values, so the types line up.
                if ("1".equals(param.get("JJ_KHTYPE"))) {// 个人农城
                    JjnjXcjy_grncFragment fragment09 = (JjnjXcjy_grncFragment) (adapter.getItem(8));
                    if (fragment09.logic == null) {
                        updatehandler.sendEmptyMessageDelayed(200, 200);
                    } else {
                        fragment09.initQuery();
                    }
                } else if ("2".equals(param.get("JJ_KHTYPE"))) {// 企业
                    JjnjXcjy_qyFragment fragment09 = (JjnjXcjy_qyFragment) (adapter.getItem(8));
                    if (fragment09.logic == null) {
                        updatehandler.sendEmptyMessageDelayed(200, 200);
                    } else {
                        fragment09.initQuery();
                    }
                } else if ("3".equals(param.get("JJ_KHTYPE"))) {// 个人商业
                    JjnjXcjyFragment fragment09 = (JjnjXcjyFragment) (adapter.getItem(8));
                    if (fragment09.logic == null) {
                        updatehandler.sendEmptyMessageDelayed(200, 200);
                    } else {
                        fragment09.initQuery();
                    }
                }
                break;
            case 9:
                // Page 9 loads through initValue, unlike the initQuery used by most other pages.
                JjnjXcjyjyjlFragment fragment10 = (JjnjXcjyjyjlFragment) (adapter.getItem(9));
                if (fragment10.logic == null) {
                    updatehandler.sendEmptyMessageDelayed(200, 200);
                } else {
                    fragment10.initValue();
                }
                break;
            case 10:
                JjnjXcjySpyjFragment fragment11 = (JjnjXcjySpyjFragment) (adapter.getItem(10));
                if (fragment11.logic == null) {
                    updatehandler.sendEmptyMessageDelayed(200, 200);
                } else {
                    // Page 10 is the only one whose load call takes an argument; it passes 0.
                    fragment11.initQuery(0);
                }
                break;
            case 11:
                // Page 11 counts as ready when videosdataLogic is set and loads through query.
                VideosDatadueFragment fragment12 = (VideosDatadueFragment) (adapter.getItem(11));
                if (fragment12.videosdataLogic == null) {
                    updatehandler.sendEmptyMessageDelayed(200, 200);
                } else {
                    fragment12.query();
                }
                break;
        }
    }

    /**
     * 页面切换监听事件
     */
    private class MyVPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Fired by setCurrentItem from onClick and initListener, since touch swiping is blocked;
         * it only recolors the tabs and does not load data.
         */
        @Override
        public void onPageSelected(int location) {
            changeColor(location);
        }
    }

    /**
     * Removes this activity from ExitAppUtils, pairing with the addActivity call in onCreate.
     */
    @Override
    public void clearData() {

        ExitAppUtils.getInstance().delActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Drops pending message 200 retries so clickUpdate does not run against fragments after
        // the activity is destroyed.
        updatehandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
