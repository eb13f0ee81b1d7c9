/*
 * Hosts seventeen data-entry pages in one pager for a single record, whose model arrives in the
 * launching Intent and is kept in the static zbModel. Swiping is blocked, so pages change only
 * when a tab is clicked, and every click both moves the pager and calls clickUpdate for the same
 * index. clickUpdate asks the fragment at that index to load its data. If the fragment is not
 * ready yet, it posts message 200 to updatehandler and tries again 200 ms later, using the index
 * kept in selectbz. Page-selection events recolor the tabs. The shared CreditLoandueMainLogic
 * singleton is bound to the base class's mHandler in initData, and the dismiss listener stops its
 * request.
 */
package com.evnora.phone.nvestigation.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.main.activity.BaseLoginActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.adapter.FragAdapter;
import com.evnora.phone.mytasks.activity.MyTasksActivity;
import com.evnora.phone.mytasks.model.SxdcZbModel;
import com.evnora.phone.nvestigation.fragment.BasicInfodueFragment;
import com.evnora.phone.nvestigation.fragment.CaiWJBFragment;
import com.evnora.phone.nvestigation.fragment.CashDataFragment;
import com.evnora.phone.nvestigation.fragment.CreditFamilyInfodueFragment;
import com.evnora.phone.nvestigation.fragment.CreditQuerydueFragment;
import com.evnora.phone.nvestigation.fragment.DbdyDataFragment;
import com.evnora.phone.nvestigation.fragment.IndeedSurverFragment;
import com.evnora.phone.nvestigation.fragment.PingJZBFragment;
import com.evnora.phone.nvestigation.fragment.RecordIncomeFragment;
import com.evnora.phone.nvestigation.fragment.ShenPYJFragment;
import com.evnora.phone.nvestigation.fragment.ShouXJLFragment;
import com.evnora.phone.nvestigation.fragment.SunYJBFragment;
import com.evnora.phone.nvestigation.fragment.SxyCustomerFragment;
import com.evnora.phone.nvestigation.fragment.SystemFragment;
import com.evnora.phone.nvestigation.fragment.VideosDatadueFragment;
import com.evnora.phone.nvestigation.fragment.YsaymFragment;
import com.evnora.phone.nvestigation.fragment.ZcfzDataFragment;
import com.evnora.phone.nvestigation.logic.CreditLoandueMainLogic;
import com.zendavel.sdk.widget.CustomViewPager;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class CreditLoandueMainActivity extends BaseLoginActivity {
    /**
     * Assigned only in initData, and only when the singleton exists; the dismiss listener
     * dereferences it, so it must be set before any dialog using that listener closes.
     */
    private CreditLoandueMainLogic      creditLoandueMainLogic;
    /**
     * Pager with one page per entry in fragments; initView consumes its touch events, so
     * setCurrentItem from onClick is the only way the page changes.
     */
    public CustomViewPager              viewpager_view;
    private RelativeLayout              backButton;                                                    // 返回
    private Button                      showTitle;
    /**
     * Scrollable tab strip whose visibility the showTitle button toggles between VISIBLE and GONE.
     */
    private ScrollView                  viewpager_button;
    /**
     * Tabs messagerTab1 to messagerTab17 map to pager indexes 0 to 16 in onClick and changeColor,
     * so tab N always stands for page N-1.
     */
    private TextView                    messagerTab1;
    private TextView                    messagerTab2;
    private TextView                    messagerTab3;
    private TextView                    messagerTab4;
    private TextView                    messagerTab5;
    private TextView                    messagerTab6;
    private TextView                    messagerTab7;
    private TextView                    messagerTab8;
    private TextView                    messagerTab9;
    private TextView                    messagerTab10;
    private TextView                    messagerTab11;
    private TextView                    messagerTab12;
    private TextView                    messagerTab13;
    private TextView                    messagerTab14;
    private TextView                    messagerTab15;
    private TextView                    messagerTab16;
    private TextView                    messagerTab17;
    /**
     * Index last passed to clickUpdate; a pending retry message rereads it, so clicking a new tab
     * during a retry redirects that retry to the new page.
     */
    private int                         selectbz;
    /**
     * Static, so every instance shares it and each onCreate overwrites it with the model from the
     * Intent bundle; until then it holds a fresh empty model.
     */
    public static SxdcZbModel           zbModel         = new SxdcZbModel();
    private TextView                    title;
    public FragAdapter                  adapter;

    public String                       message         = "";

    /**
     * Its order fixes the page index of each fragment, and clickUpdate's casts depend on that
     * order.
     */
    private ArrayList<Fragment>         fragments       = new ArrayList<Fragment>();

    /**
     * Built with the no-argument Handler constructor, so it runs on the thread that created the
     * activity. Only what == 200 is handled: it re-runs clickUpdate with the current selectbz.
     * Every other code is ignored.
     */
    public Handler                      updatehandler   = new Handler() {
                                                            public void handleMessage(Message msg) {
                                                                switch (msg.what) {
                                                                    case 200:
                                                                        clickUpdate(selectbz);
                                                                        break;
                                                                    default:
                                                                        break;
                                                                }
                                                            }
                                                        };
    /**
     * Cancels the shared logic's in-flight request when a dialog that has this listener closes.
     */
    DialogInterface.OnDismissListener   dismiss         = new DialogInterface.OnDismissListener() {

                                                            @Override
                                                            public void onDismiss(DialogInterface arg0) {
                                                                creditLoandueMainLogic.stopRequest();
                                                            }
                                                        };

    /**
     * Loads data for page bz. Each branch casts adapter.getItem(bz) to the type added at that
     * index in initView and checks that the fragment is ready, either a non-null logic field or
     * initcomplete_bz != 0. If it is not ready, the branch schedules message 200 for 200 ms later
     * instead of querying. Example: tab 5 is clicked before YsaymFragment has created
     * creditLoandueYsaymLogic, so bz=4 and a retry is posted. The handler calls clickUpdate(4)
     * every 200 ms until the field is set, then query() runs once and query_bz becomes 1.
     */
    private void clickUpdate(int bz) {
        // Stored first, because the retry in the handler reads selectbz rather than bz.
        selectbz = bz;
        if (selectbz == 0) {
            CreditFamilyInfodueFragment someFragment = (CreditFamilyInfodueFragment) adapter.getItem(0);
            if (someFragment.creditFamilyInfodueLogic == null) {
                // The retry loop has no limit: it repeats every 200 ms until the fragment becomes
                // ready, a tab click changes selectbz, or onDestroy removes the message.
                updatehandler.sendEmptyMessageDelayed(200, 200);
            } else {
                someFragment.query();
            }

        } else if (selectbz == 1) {
            BasicInfodueFragment someFragment = (BasicInfodueFragment) adapter.getItem(1);
            if (someFragment.basicInfodueLogic == null) {
                updatehandler.sendEmptyMessageDelayed(200, 200);
            } else {
                someFragment.query();
            }

        } else if (selectbz == 2) {
            SystemFragment someFragment = (SystemFragment) adapter.getItem(2);
            // SystemFragment reports readiness through the initcomplete_bz flag, where 0 means not
            // ready, rather than through a logic field. It is loaded with initQuery instead of
            // query.
            if (someFragment.initcomplete_bz == 0) {
                updatehandler.sendEmptyMessageDelayed(200, 200);
            } else {
                someFragment.initQuery();
            }

        } else if (selectbz == 3) {
            CreditQuerydueFragment someFragment = (CreditQuerydueFragment) adapter.getItem(3);
            if (someFragment.creditQuerydueLogic == null) {
                updatehandler.sendEmptyMessageDelayed(200, 200);
            } else {
                someFragment.query();
            }

        } else if (selectbz == 4) {
            YsaymFragment someFragment = (YsaymFragment) adapter.getItem(4);
            if (someFragment.creditLoandueYsaymLogic == null) {
                updatehandler.sendEmptyMessageDelayed(200, 200);
            } else {
                someFragment.query();
                // Only page 4 sets a flag on its fragment, and it is set after query() has been
                // called.
                someFragment.query_bz = 1;
            }

        } else if (selectbz == 5) {
            RecordIncomeFragment someFragment = (RecordIncomeFragment) adapter.getItem(5);
            if (someFragment.recordLogic == null) {
                updatehandler.sendEmptyMessageDelayed(200, 200);
            } else {
                someFragment.query();
            }
        } else if (selectbz == 6) {
            IndeedSurverFragment someFragment = (IndeedSurverFragment) adapter.getItem(6);
            if (someFragment.indeedLogic == null) {
                updatehandler.sendEmptyMessageDelayed(200, 200);
            } else {
                someFragment.query();
            }
        } else if (selectbz == 7) {
            SxyCustomerFragment someFragment = (SxyCustomerFragment) adapter.getItem(7);
            if (someFragment.sxyLogic == null) {
                updatehandler.sendEmptyMessageDelayed(200, 200);
            } else {
                someFragment.query();
            }
        } else if (selectbz == 8) {// 现金流量分析表
            // Pages 8 to 14 all load through initQuery(); pages 0, 1, 3 to 7, 15 and 16 use
            // query().
            CashDataFragment cashDataFragment = (CashDataFragment) adapter.getItem(8);
            if (cashDataFragment.cashDataLogic == null) {
                updatehandler.sendEmptyMessageDelayed(200, 200);
            } else {
                cashDataFragment.initQuery();
            }
        } else if (selectbz == 9) {// 资产负债表数据
            ZcfzDataFragment dataFragment = (ZcfzDataFragment) adapter.getItem(9);
            if (dataFragment.gdzcLogic == null) {
                updatehandler.sendEmptyMessageDelayed(200, 200);
            } else {
                dataFragment.initQuery();
            }
        } else if (selectbz == 10) {
            DbdyDataFragment dataFragment = (DbdyDataFragment) adapter.getItem(10);
            if (dataFragment.dbfxLogic == null) {
                updatehandler.sendEmptyMessageDelayed(200, 200);
            } else {
                dataFragment.initQuery();
            }
        } else if (selectbz == 11) {// 损益表
            SunYJBFragment dataFragment = (SunYJBFragment) adapter.getItem(11);
            if (dataFragment.sunYJBFragmentLogic == null) {
                updatehandler.sendEmptyMessageDelayed(200, 200);
            } else {
                dataFragment.initQuery();
            }
        } else if (selectbz == 12) {// 财务指标

            CaiWJBFragment dataFragment = (CaiWJBFragment) adapter.getItem(12);
            if (dataFragment.caiWJBFragmentLogic == null) {
                updatehandler.sendEmptyMessageDelayed(200, 200);
            } else {
                dataFragment.initQuery();
            }
        } else if (selectbz == 13) {

            PingJZBFragment dataFragment = (PingJZBFragment) adapter.getItem(13);
            // Like page 2, page 13 uses initcomplete_bz == 0 as its not-ready test.
            if (dataFragment.initcomplete_bz == 0) {
                updatehandler.sendEmptyMessageDelayed(200, 200);
            } else {
                dataFragment.initQuery();
            }
        } else if (selectbz == 14) {// 收现金流量

            ShouXJLFragment dataFragment = (ShouXJLFragment) adapter.getItem(14);
            if (dataFragment.shouXJLFragmentLogic == null) {
                updatehandler.sendEmptyMessageDelayed(200, 200);
            } else {
                dataFragment.initQuery();
            }
        } else if (selectbz == 15) {// 审批意见

            ShenPYJFragment dataFragment = (ShenPYJFragment) adapter.getItem(15);
            if (dataFragment.shenPYJLogic == null) {
                updatehandler.sendEmptyMessageDelayed(200, 200);
            } else {
                dataFragment.query();
            }
        } else if (selectbz == 16) {// 尽调视频

            // Last page. Any bz outside 0 to 16 matches no branch, so nothing is loaded and no
            // retry is scheduled.
            VideosDatadueFragment dataFragment = (VideosDatadueFragment) adapter.getItem(16);
            if (dataFragment.videosdataLogic == null) {
                updatehandler.sendEmptyMessageDelayed(200, 200);
            } else {
                dataFragment.query();
            }
        }
    }

    /**
     * Order matters here. The layout is set before initView can find views. zbModel is assigned
     * before initView runs clickUpdate(0), and tabs exist before changePicImage styles them.
     */
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.creditloan_duemain);
        Intent intent = getIntent();
        String dcb_zb_id = intent.getStringExtra("DCB_ZB_ID");
        String sqb_zb_id = intent.getStringExtra("SQB_ZB_ID");
        // The model comes from a nested Bundle under ZBMODEL_BUNDLE, key ZBMODEL, not directly
        // from the Intent extras.
        Bundle bun = intent.getBundleExtra("ZBMODEL_BUNDLE");
        zbModel = (SxdcZbModel) bun.get("ZBMODEL");
        // Registers this activity with ExitAppUtils; clearData unregisters it.
        ExitAppUtils.getInstance().addActivity(this);
        initView();
        initListener();
        changePicImage();
    }

    /**
     * Applies the base class's changePicImage_login to all seventeen tabs. changeColor calls it
     * again after every recolor, so it is reapplied on top of the new backgrounds.
     */
    private void changePicImage() {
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
        changePicImage_login(messagerTab13);
        changePicImage_login(messagerTab14);
        changePicImage_login(messagerTab15);
        changePicImage_login(messagerTab16);
        changePicImage_login(messagerTab17);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化view *
     */

    private void initView() {
        backButton = (RelativeLayout) findViewById(R.id.backButton);
        showTitle = (Button) findViewById(R.id.showTitle);
        viewpager_button = (ScrollView) findViewById(R.id.viewpager_button);
        title = (TextView) findViewById(R.id.title);
        // Reads static state from CreditLoandueStartActivity and MyTasksActivity. When FLAG is "1"
        // the title is hidden; otherwise it shows MyTasksActivity.title.
        if (CreditLoandueStartActivity.FLAG.equals("1")) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(MyTasksActivity.title);
        }
        viewpager_view = (CustomViewPager) findViewById(R.id.viewpager_view);
        viewpager_view.setOnPageChangeListener(new MyVPageChangeListener());
        viewpager_view.setCurrentItem(0);
        // Returning true consumes every touch, which disables swiping; only the tab clicks in
        // onClick change pages.
        viewpager_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The creation and add order below is the page order: index 0 is
        // CreditFamilyInfodueFragment and index 16 is VideosDatadueFragment.
        CreditFamilyInfodueFragment creditPeopleFragment01 = new CreditFamilyInfodueFragment();
        BasicInfodueFragment creditPeopleFragment02 = new BasicInfodueFragment();
        SystemFragment someFragment = new SystemFragment();
        CreditQuerydueFragment setFragment04 = new CreditQuerydueFragment();
        YsaymFragment setFragment05 = new YsaymFragment();
        RecordIncomeFragment setFragment06 = new RecordIncomeFragment();
        IndeedSurverFragment setFragment07 = new IndeedSurverFragment();
        SxyCustomerFragment setFragment08 = new SxyCustomerFragment();
        CashDataFragment cashDataFragment = new CashDataFragment();
        ZcfzDataFragment zcfzFragment = new ZcfzDataFragment();
        DbdyDataFragment dbdyFragment = new DbdyDataFragment();
        SunYJBFragment sunYjbfragment = new SunYJBFragment();
        CaiWJBFragment caiWJBFragment = new CaiWJBFragment();
        PingJZBFragment pingJZBFragment = new PingJZBFragment();
        ShouXJLFragment shouXJLFragment = new ShouXJLFragment();
        ShenPYJFragment shenPYJFragment = new ShenPYJFragment();
        VideosDatadueFragment videosdataFragment = new VideosDatadueFragment();
        fragments.add(creditPeopleFragment01);
        fragments.add(creditPeopleFragment02);
        fragments.add(someFragment);
        fragments.add(setFragment04);
        fragments.add(setFragment05);
        fragments.add(setFragment06);
        fragments.add(setFragment07);
        fragments.add(setFragment08);
        fragments.add(cashDataFragment);
        fragments.add(zcfzFragment);
        fragments.add(dbdyFragment);
        fragments.add(sunYjbfragment);
        fragments.add(caiWJBFragment);
        fragments.add(pingJZBFragment);
        fragments.add(shouXJLFragment);
        fragments.add(shenPYJFragment);
        fragments.add(videosdataFragment);
        // clickUpdate casts adapter.getItem(i) to the class added at position i above, so
        // reordering this list requires the same change in clickUpdate.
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
        messagerTab13 = (TextView) findViewById(R.id.messagerTab13);
        messagerTab14 = (TextView) findViewById(R.id.messagerTab14);
        messagerTab15 = (TextView) findViewById(R.id.messagerTab15);
        messagerTab16 = (TextView) findViewById(R.id.messagerTab16);
        messagerTab17 = (TextView) findViewById(R.id.messagerTab17);
        // The activity itself is the listener; onClick tells the tabs apart by view id.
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
        messagerTab13.setOnClickListener(this);
        messagerTab14.setOnClickListener(this);
        messagerTab15.setOnClickListener(this);
        messagerTab16.setOnClickListener(this);
        messagerTab17.setOnClickListener(this);
        showTitle.setOnClickListener(this);
        // At this point the first fragment has only been constructed, so its logic field may still
        // be null. In that case the 200 ms retry loop issues the query once the field is set.
        clickUpdate(0); // 初始化的时候第一个fragment
    }

    /**
     * Only the back button is wired here; the tabs and showTitle are wired in initView.
     */
    private void initListener() {
        backButton.setOnClickListener(this);
    }

    /**
     * Each tab case calls setCurrentItem, which fires onPageSelected and recolors the tabs when
     * the page actually changes, and then calls clickUpdate for the same index. Example:
     * messagerTab9 sets page 8 and runs clickUpdate(8), which calls CashDataFragment.initQuery().
     */
    public void onClick(View v) {
        switch (v.getId()) {
        // 返回
            case R.id.backButton:
                // Back button closes the activity without any confirmation.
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
            case R.id.messagerTab13:
                viewpager_view.setCurrentItem(12);
                clickUpdate(12);
                break;
            case R.id.messagerTab14:
                viewpager_view.setCurrentItem(13);
                clickUpdate(13);
                break;
            case R.id.messagerTab15:
                viewpager_view.setCurrentItem(14);
                clickUpdate(14);
                break;
            case R.id.showTitle:
                // Any state other than GONE, including INVISIBLE, is switched to GONE.
                if (viewpager_button.getVisibility() == View.GONE) {
                    viewpager_button.setVisibility(View.VISIBLE);
                } else {
                    viewpager_button.setVisibility(View.GONE);
                }
                break;
            case R.id.messagerTab16:
                viewpager_view.setCurrentItem(15);
                clickUpdate(15);
                break;
            case R.id.messagerTab17:
                viewpager_view.setCurrentItem(16);
                clickUpdate(16);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a delete confirmation dialog; both buttons only dismiss it, so neither choice changes
     * any data.
     */
    protected void dialogDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认删除吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending retry so the handler cannot call clickUpdate on fragments after the
        // activity is gone.
        updatehandler.removeMessages(200);
        super.onDestroy();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // config改变时.
        super.onConfigurationChanged(newConfig);
    }

    /**
     * First resets all seventeen tabs to black_overlay1, then gives only the tab at location the
     * bule_overlay background. A location outside 0 to 16 leaves every tab unhighlighted.
     */
    private void changeColor(int location) {
        messagerTab1.setBackgroundDrawable(getResources().getDrawable(R.color.black_overlay1));
        messagerTab2.setBackgroundDrawable(getResources().getDrawable(R.color.black_overlay1));
        messagerTab3.setBackgroundDrawable(getResources().getDrawable(R.color.black_overlay1));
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
        messagerTab13.setBackgroundDrawable(getResources().getDrawable(R.color.black_overlay1));
        messagerTab14.setBackgroundDrawable(getResources().getDrawable(R.color.black_overlay1));
        messagerTab15.setBackgroundDrawable(getResources().getDrawable(R.color.black_overlay1));
        messagerTab16.setBackgroundDrawable(getResources().getDrawable(R.color.black_overlay1));
        messagerTab17.setBackgroundDrawable(getResources().getDrawable(R.color.black_overlay1));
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
        } else if (location == 12) {
            messagerTab13.setBackgroundDrawable(getResources().getDrawable(R.color.bule_overlay));
        } else if (location == 13) {
            messagerTab14.setBackgroundDrawable(getResources().getDrawable(R.color.bule_overlay));
        } else if (location == 14) {
            messagerTab15.setBackgroundDrawable(getResources().getDrawable(R.color.bule_overlay));
        } else if (location == 15) {
            messagerTab16.setBackgroundDrawable(getResources().getDrawable(R.color.bule_overlay));
        } else if (location == 16) {
            messagerTab17.setBackgroundDrawable(getResources().getDrawable(R.color.bule_overlay));
        }
        // Re-runs the per-tab styling after the backgrounds change.
        changePicImage();

    }

    /**
     * Only page selection matters: onPageSelected recolors the tabs, and the scroll callbacks do
     * nothing.
     */
    private class MyVPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int status) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int location) {
            changeColor(location);
        }
    }

    /**
     * On ACTION_DOWN of the back key the activity finishes, yet the event still reaches
     * super.onKeyDown. The ACTION_DOWN block falls through into default, which only breaks.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN: {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    finish();
                }
            }
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void clearData() {
        // Reverses the addActivity registration made in onCreate.
        ExitAppUtils.getInstance().delActivity(this);

    }

    @Override
    public void initData() {
        // If the singleton is null, creditLoandueMainLogic keeps its previous value; otherwise the
        // logic is pointed at the base class's mHandler so its results are delivered to this
        // activity.
        if (CreditLoandueMainLogic.getInstance() != null) {
            creditLoandueMainLogic = CreditLoandueMainLogic.getInstance();
            creditLoandueMainLogic.setData(mHandler);
        }
    }
}
