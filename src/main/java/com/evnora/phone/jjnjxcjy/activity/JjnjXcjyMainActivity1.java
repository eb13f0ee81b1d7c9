/*
 * Hosts a ten-page inspection workflow in a view pager that can't be swiped, switched only through
 * a column of tab labels. onCreate copies the launch intent's extras into a static parameter map,
 * and the chosen pages read from it. The customer-type value picks which fragment fills the
 * seventh page. Each tab click moves the pager and then calls clickUpdate. That method asks the
 * page to load its data, or, if the page is not yet initialised, posts a message that retries
 * every 200 ms through updatehandler.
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
import com.evnora.phone.jjnjsxjy.fragment.CreditInfodueFragment;
import com.evnora.phone.jjnjsxjy.fragment.JjnjXcjyFragment;
import com.evnora.phone.jjnjsxjy.fragment.JjnjXcjySpyjFragment;
import com.evnora.phone.jjnjsxjy.fragment.JjnjXcjy_grncFragment;
import com.evnora.phone.jjnjsxjy.fragment.JjnjXcjy_qyFragment;
import com.evnora.phone.jjnjsxjy.fragment.JjnjXcjyjyjlFragment;
import com.evnora.phone.jjnjsxjy.fragment.QyxxcjInfodueFragment;
import com.evnora.phone.jjnjsxjy.fragment.QyydlInfodueFragment;
import com.evnora.phone.jjnjsxjy.fragment.SysDataInfodueFragment;
import com.evnora.phone.jjnjsxjy.fragment.VideosDatadueFragment;
import com.evnora.phone.jjnjsxjy.fragment.XjlInfodueFragment;
import com.evnora.phone.main.activity.BaseLoginActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.adapter.FragAdapter;
import com.evnora.phone.mytasks.activity.MyTasksActivity;
import com.zendavel.sdk.fragment.SuperFragment;
import com.zendavel.sdk.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 季检年检现场检验Activity
 */
public class JjnjXcjyMainActivity1 extends BaseLoginActivity {
	/**
	 * Index of the page most recently requested in clickUpdate; the delayed retry message carries
	 * no index and reads this field instead.
	 */
	private int selectbz;//选择的页序号
	/**
	 * Message 200 re-runs clickUpdate for the current selectbz. Because the index is read when the
	 * message fires, a retry that arrives after the user has clicked another tab loads the newer
	 * tab, not the one that scheduled it.
	 */
	public Handler updatehandler  = new Handler(){
		@Override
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
    private RelativeLayout backButton; 
    /**
     * Container of the tab labels; the showTitle button toggles its visibility between VISIBLE and
     * GONE.
     */
    private ScrollView viewpager_button;
    
    public CustomViewPager viewpager_view;
    private TextView     title;
    private TextView     messagerTab1,messagerTab2,messagerTab3,messagerTab4,messagerTab5,messagerTab6
    					,messagerTab7,messagerTab8,messagerTab9,messagerTab10,messagerTab11,messagerTab12;
    /**
     * Exactly ten entries, whose order must match the tab indices 0..9 and the casts in
     * clickUpdate.
     */
    private ArrayList<Fragment> fragments;
    public FragAdapter adapter;
    private Button showTitle;
    
    /**
     * Static, so it is shared by every instance of this class; each onCreate replaces it with a
     * new map.
     */
    public static Map<String, Object> param;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jjnj_xcjy_main_fram);
        Intent i = getIntent();
        // A null intent leaves the map empty, so every later lookup returns null: FLAG is then not
        // "view", and JJ_KHTYPE matches none of "1", "2" or "3".
        param  = new HashMap<String, Object>();
        if( i != null ){
	        param.put("JJNJID", i.getStringExtra("JJNJID"));
	        param.put("FLAG", i.getStringExtra("FLAG"));
	        param.put("JJ_KHTYPE", i.getStringExtra("JJ_KHTYPE"));
	        param.put("JJ_STATUS", i.getStringExtra("JJ_STATUS"));
	        param.put("JJ_KHAREA", i.getStringExtra("JJ_KHAREA"));
	        param.put("JJ_KHH", i.getStringExtra("JJ_KHH"));
            param.put("JJ_KHMC", i.getStringExtra("JJ_KHMC"));
            param.put("JJ_DKYE", i.getStringExtra("JJ_DKYE"));
	        param.put("DBXXID", i.getStringExtra("DBXXID"));
        }
        JjnjXcjyActivity.param = param;// 所嵌页面读取 JjnjXcjyActivity.param
        // Registers this activity with the app-wide registry; clearData removes it again.
        ExitAppUtils.getInstance().addActivity(this);

        initView();//初始化控件
        initListener();//初始化单击事件
        
        changePicImage();//初始化按钮背景图片
    }

    //初始化控件
    private void initView() {
        backButton= (RelativeLayout) findViewById(R.id.backButton);
        showTitle= (Button) findViewById(R.id.showTitle);
        viewpager_button = (ScrollView) findViewById(R.id.viewpager_button);
        title= (TextView) findViewById(R.id.title);
        // This default text stays only if the branch below neither hides the title nor overwrites
        // it with MyTasksActivity.title.
        title.setText("季检年检现场检验");

        // 查看模式隐藏标题,否则显示任务标题
		if( "view".equals(param.get("FLAG"))){
			// FLAG equal to "view" selects the read-only mode, in which the title is hidden rather
			// than replaced.
			title.setVisibility(View.GONE);
		}else{
			title.setText(MyTasksActivity.title);
		}
        viewpager_view=(CustomViewPager) findViewById(R.id.viewpager_view);
        viewpager_view.setOnPageChangeListener(new MyVPageChangeListener());
        // Called before an adapter is attached; the tab highlight for page 0 is set separately by
        // clickUpdate(0) and changeColor.
        viewpager_view.setCurrentItem(0);

        // 屏蔽滑动事件
        viewpager_view.setOnTouchListener(new View.OnTouchListener() {
        	@Override
        	public boolean onTouch(View v, MotionEvent event) {
        		// Returning true consumes every touch, so the pager cannot be swiped and pages
        		// change only through onClick. That keeps each page change paired with a
        		// clickUpdate call.
        		return true;
        	}
		});
        fragments=new ArrayList<Fragment>();
        BaseInfodueFragment fragment01=new BaseInfodueFragment();
        SysDataInfodueFragment fragment02=new SysDataInfodueFragment();
        CreditInfodueFragment fragment03=new CreditInfodueFragment();
        XjlInfodueFragment fragment04=new XjlInfodueFragment();
        QyydlInfodueFragment fragment05=new QyydlInfodueFragment();
        QyxxcjInfodueFragment fragment06=new QyxxcjInfodueFragment();
        // Stays null when JJ_KHTYPE is not "1", "2" or "3".
        SuperFragment fragment07=null;
		if("1".equals(param.get("JJ_KHTYPE"))){
			fragment07=new JjnjXcjy_grncFragment();
		}else if("2".equals(param.get("JJ_KHTYPE"))){
			fragment07=new JjnjXcjy_qyFragment();
		}else if("3".equals(param.get("JJ_KHTYPE"))){
		    fragment07=new JjnjXcjyFragment();
		}
        JjnjXcjyjyjlFragment fragment08=new JjnjXcjyjyjlFragment();
        JjnjXcjySpyjFragment fragment09=new JjnjXcjySpyjFragment();
        VideosDatadueFragment fragment10=new VideosDatadueFragment();
        fragments.add(fragment01);
        fragments.add(fragment02);
        fragments.add(fragment03);
        fragments.add(fragment04);
        fragments.add(fragment05);
        fragments.add(fragment06);
        // An empty plain Fragment fills the slot when no type matched, keeping the list at ten
        // items so indices 7..9 still line up with tabs 8..10. clickUpdate never casts this
        // placeholder, because its case 6 also tests the same three types.
        fragments.add(fragment07 != null ? fragment07 : new Fragment());
        fragments.add(fragment08);
        fragments.add(fragment09);
        fragments.add(fragment10);
        // The pager and clickUpdate both go through this adapter, and the casts in clickUpdate
        // assume getItem(i) gives back the fragment at position i of the list built above.
        adapter  = new FragAdapter(getSupportFragmentManager(),
                fragments);
        viewpager_view.setAdapter(adapter);
        messagerTab1= (TextView) findViewById(R.id.messagerTab1);
        messagerTab2= (TextView) findViewById(R.id.messagerTab2);
        messagerTab3= (TextView) findViewById(R.id.messagerTab3);
        messagerTab4= (TextView) findViewById(R.id.messagerTab4);
        messagerTab5= (TextView) findViewById(R.id.messagerTab5);
        messagerTab6= (TextView) findViewById(R.id.messagerTab6);
        messagerTab7= (TextView) findViewById(R.id.messagerTab7);
        messagerTab8= (TextView) findViewById(R.id.messagerTab8);
        messagerTab9= (TextView) findViewById(R.id.messagerTab9);
        messagerTab10=(TextView) findViewById(R.id.messagerTab10);
        messagerTab11= (TextView) findViewById(R.id.messagerTab11);
        messagerTab12= (TextView) findViewById(R.id.messagerTab12);
        // Only ten pages exist, so the eleventh and twelfth labels are hidden and never get click
        // listeners.
        messagerTab11.setVisibility(View.GONE);
        messagerTab12.setVisibility(View.GONE);
    }
    //设置单击事件
    private void initListener() {
        // This activity is the single click handler, and onClick tells the sources apart by view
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
        showTitle.setOnClickListener(this);
        // Loads the first page at startup. If that page is not yet initialised, clickUpdate keeps
        // retrying every 200 ms until it is.
        clickUpdate(0);
    }
    //初始化按钮背景
    private void changePicImage() {
        	// changePicImage_login is inherited, and the same call is made on each of the ten
        	// visible tabs.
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
    }
    //改变按钮背景颜色
    private void changeColor(int location) {
		// Resets all ten tabs to the unselected color first, so at most one tab carries the
		// selected color afterwards.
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
		// A location outside 0..9 leaves every tab in the unselected color.
		if(location==0){
			messagerTab1.setBackgroundDrawable(getResources().getDrawable(R.color.bule_overlay));
		}else if (location == 1) {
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
		}
		// Runs after the color changes so that whatever changePicImage_login applies is laid over
		// the new backgrounds instead of being replaced by them.
		changePicImage();
	}
    @Override
    public void onClick(View v) {
        // Each tab case moves the pager to its index and then calls clickUpdate with that index.
        // For example, tab 5 gives page 4, and the pager's onPageSelected recolors the tabs when
        // the page changes.
        switch (v.getId()) {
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
		case R.id.showTitle:
			// Toggles the tab column so the pages can use the full width.
			if(viewpager_button.getVisibility()==View.GONE)
				viewpager_button.setVisibility(View.VISIBLE);
			else
				viewpager_button.setVisibility(View.GONE);
			break;
		default:
			break;
		}
        // Runs for every click after the switch, including after finish() on the back button.
        super.onClick(v);
    }
    /**
     * Only page selection matters here; the scroll callbacks are left empty.
     */
    private class MyVPageChangeListener implements ViewPager.OnPageChangeListener{
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		@Override
		public void onPageSelected(int location) {
			// The tab highlight follows the pager's selected page, not the click, so any change of
			// page updates the colors.
			changeColor(location);
		}
	}

    /**
     * Loads data for page location when that page is ready, otherwise schedules message 200 after
     * 200 ms. For example, clicking tab 5 while fragment05.initcomplete_bz is still 0 posts the
     * message; after 200 ms clickUpdate(4) runs again, and this repeats until the flag is non-zero
     * and initQuery runs.
     */
    private void clickUpdate(int location){
		// Stored before any check so the handler's retry targets this page.
		selectbz = location;
        // Each case casts the adapter item to the class placed at that index in initView; changing
        // the fragment order there requires changing these cases too.
        switch (location) {
        	case 0://基础信息
        		BaseInfodueFragment fragment01=(BaseInfodueFragment)adapter.getItem(0);
         		// Pages 0..5 are treated as not ready while initcomplete_bz is 0.
         		if(fragment01.initcomplete_bz==0)
         			updatehandler.sendEmptyMessageDelayed(200, 200);
         		else
         			fragment01.initQuery();
     		break;
        	case 1:
        		SysDataInfodueFragment fragment02=(SysDataInfodueFragment)adapter.getItem(1);
         		if(fragment02.initcomplete_bz==0)
         			updatehandler.sendEmptyMessageDelayed(200, 200);
         		else
         			fragment02.initQuery();
     		break;
        	case 2://信用调查信息
        		CreditInfodueFragment fragment03=(CreditInfodueFragment)adapter.getItem(2);
         		if(fragment03.initcomplete_bz==0)
         			updatehandler.sendEmptyMessageDelayed(200, 200);
         		else
         			fragment03.initQuery();
     		break;
        	case 3:
        		XjlInfodueFragment fragment04=(XjlInfodueFragment)adapter.getItem(3);
         		if(fragment04.initcomplete_bz==0)
         			updatehandler.sendEmptyMessageDelayed(200, 200);
         		else
         			fragment04.initQuery();
     		break;
        	case 4:
        		QyydlInfodueFragment fragment05=(QyydlInfodueFragment)adapter.getItem(4);
         		if(fragment05.initcomplete_bz==0)
         			updatehandler.sendEmptyMessageDelayed(200, 200);
         		else
         			fragment05.initQuery();
     		break;
        	case 5://企业信息采集
        		QyxxcjInfodueFragment fragment06=(QyxxcjInfodueFragment)adapter.getItem(5);
         		if(fragment06.initcomplete_bz==0)
         			updatehandler.sendEmptyMessageDelayed(200, 200);
         		else
         			fragment06.initQuery();
     		break;
        	case 6://现场检验
        		// Repeats the JJ_KHTYPE test from initView so that the cast matches the fragment
        		// actually created. Any other type does nothing here, with no retry.
        		if("1".equals(param.get("JJ_KHTYPE"))){
            		JjnjXcjy_grncFragment fragment07=(JjnjXcjy_grncFragment)adapter.getItem(6);
             		// Pages 6..8 use a null logic field as the not-ready signal instead of
             		// initcomplete_bz.
             		if(fragment07.logic==null)
             			updatehandler.sendEmptyMessageDelayed(200, 200);
             		else
             			fragment07.initQuery();
        		}else if("2".equals(param.get("JJ_KHTYPE"))){
        			
            		JjnjXcjy_qyFragment fragment07 = (JjnjXcjy_qyFragment)adapter.getItem(6);
             		if(fragment07.logic==null)
             			updatehandler.sendEmptyMessageDelayed(200, 200);
             		else
             			fragment07.initQuery();
        		}else if("3".equals(param.get("JJ_KHTYPE"))){
        			
            		JjnjXcjyFragment fragment07=(JjnjXcjyFragment)adapter.getItem(6);
             		if(fragment07.logic==null)
             			updatehandler.sendEmptyMessageDelayed(200, 200);
             		else
             			fragment07.initQuery();
        		}
     		break;
        	case 7:
        		// This page is refreshed with initValue rather than initQuery.
        		JjnjXcjyjyjlFragment fragment08=(JjnjXcjyjyjlFragment)adapter.getItem(7);
         		if(fragment08.logic==null)
         			updatehandler.sendEmptyMessageDelayed(200, 200);
         		else
         			fragment08.initValue();
     		break;
        	case 8://审批意见
        		// This page is loaded through initQuery with argument 0.
        		JjnjXcjySpyjFragment fragment09=(JjnjXcjySpyjFragment)adapter.getItem(8);
         		if(fragment09.logic==null)
         			updatehandler.sendEmptyMessageDelayed(200, 200);
         		else
         			fragment09.initQuery(0);
     		break;
        	case 9://视频资料
        		VideosDatadueFragment fragment10=(VideosDatadueFragment) adapter
                                                  .getItem(9);
         		// The video page signals readiness through videosdataLogic and reloads through
         		// query().
         		if(fragment10.videosdataLogic==null)
         			updatehandler.sendEmptyMessageDelayed(200, 200);
         		else
         			fragment10.query();
     			break;
		}
    }

	/**
	 *  从ExitAppUtils中移除当前Activity
	 */
	@Override
	public void clearData() {
		// Pairs with the addActivity call in onCreate.
		ExitAppUtils.getInstance().delActivity(this);
	}
	@Override
	protected void onDestroy() {
		// Drops any pending retry so that clickUpdate cannot run against this activity's views and
		// adapter after it is destroyed.
		updatehandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
