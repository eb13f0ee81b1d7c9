/*
 * Builds the home screen: a ViewPager holding one menu fragment for each business section the user
 * may see, a title strip that scrolls with the pager, and a drop-down with a scan action and a
 * change-password action. onCreate calls initPage, and initPage calls addfragments. For each
 * section that passes isOrNotshow, addfragments creates a CreditservicMainFragment whose arguments
 * carry a section tag and a list of LoginGril entries built by one of the init_gril methods. As it
 * goes, addfragments appends the section label to title and stores the section's page index in
 * map. initPage only hands title to the scroll strip after that, so the order of these calls
 * matters. Entries inside a section are filtered one by one through showornot, except in
 * init_gril4, which adds all of its entries.
 */
package com.evnora.phone.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.main.adapter.FragAdapter;
import com.evnora.phone.main.model.LoginGril;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.photo.util.PictureUtils;
import com.evnora.phone.quickmark.CaptureActivity;
import com.zendavel.sdk.widget.socrll.SyncHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressLint("NewApi")
public class CreditserviceMainActivity extends BaseLoginActivity implements View.OnClickListener {

	/**
	 * Count of fragments added so far; right after each increment, buttonCount-1 is the zero-based
	 * pager index of the fragment just added.
	 */
	private int buttonCount = 0;
	public ViewPager viewpager_main;
	private TextView textTitle,updateMM;
	/**
	 * Drop-down labels; their order fixes the positions handled by the item listener, 0 for scan
	 * and 1 for change password.
	 */
	private List<String> list2 = new ArrayList<String>();
	private SpinerPopWindow mSpinerPopWindow2;
	private FragAdapter adapter ;
	private SyncHorizontalScrollView lefttitle;
	private ImageView leftArrow;
	private ImageView rightArrow;
	/**
	 * Raw map from a section key to its pager index, filled in addfragments; a key exists only for
	 * sections that were actually added.
	 */
	private HashMap map;
	/**
	 * Section labels, each followed by ";", appended in the same order as the fragments, so the
	 * split labels line up with the pager pages.
	 */
	private String title = "";

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any items, so this activity puts no entries of its own into
		// the options menu.
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		ExitAppUtils.getInstance().addActivity(this);
		// Must be created before initPage, because addfragments writes each added section's page
		// index into it.
		map = new HashMap();
		initPage();
		// Runs after initPage so that textTitle is already bound when the title image is
		// refreshed.
		changePicImage();

	}

	public void initPage(){

		list2.add("扫一扫");
		list2.add("修改密码");
		mSpinerPopWindow2 = new SpinerPopWindow(this);
		mSpinerPopWindow2.refreshData(list2, 0);
		// Positions match list2: 0 starts the scanner through sweep, 1 opens UpdateModifyActivity,
		// and any other position does nothing.
		mSpinerPopWindow2.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {

			@Override
			public void onItemClick(int pos) {
				if(pos == 0){
					sweep();
				}else if(pos == 1){
					startActivity(new Intent(CreditserviceMainActivity.this,
							UpdateModifyActivity.class));
				}
			}
		});
		viewpager_main = (ViewPager) findViewById(R.id.viewpager_main);
		

		textTitle = (TextView) findViewById(R.id.textTitle);
        textTitle.setBackground(PictureUtils.getDrawbale(this,R.drawable.btn_bg01));

		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		// Must run before the title check further down, since addfragments is what fills title;
		// the order of this list becomes the page order of the pager.
		this.addfragments(fragments);
		adapter = new FragAdapter(getSupportFragmentManager(), fragments);
		viewpager_main.setAdapter(adapter); 
		
		// ViewPager keeps this many pages alive on each side of the current one, so up to five
		// neighbouring section fragments survive swiping without being rebuilt.
		viewpager_main.setOffscreenPageLimit(5); //设置viewpage缓存数量
		
		// Starts on the first added section, whatever that section turns out to be after
		// filtering.
		viewpager_main.setCurrentItem(0);

		updateMM = (TextView) findViewById(R.id.updateMM);
		updateMM.setOnClickListener(this);
		// Refreshes the title image for page 0; textTitle was bound above, which this path needs
		// because changePicImage passes it on.
		initColor(0);
		// 标题栏滑动
		lefttitle = (SyncHorizontalScrollView) findViewById(R.id.lefttitle);
		leftArrow = (ImageView) findViewById(R.id.le);
		rightArrow = (ImageView) findViewById(R.id.re);
		// title stays empty when no section was added, and then the strip gets no labels. Example:
		// with only MYTASK and CREDIT allowed, title is "我的任务;授信业务;", and split(";") yields two
		// labels because Java drops trailing empty strings.
		if(title!=null && !"".equals(title)){
			String[] arr = title.split(";");
			if(arr.length>0){
				// Passes the pager, both arrow images, the labels, the number 4 and this activity;
				// there is one label for each fragment in the pager.
				lefttitle.setSomeParam(viewpager_main,leftArrow,rightArrow,arr,4,this);//传入标题及对应页面的数目 
			}
		}


	}
	/*
	 * 我的客户
	 */
	public ArrayList<LoginGril> init_gril2(){
		// Each loop index from 1 to 19 picks exactly one branch, so the list follows the order of
		// i; a new entry needs both a new branch and a larger loop bound.
		ArrayList<LoginGril> logingrilList = new ArrayList<LoginGril>();
		for(int i=1;i<20;i++){
			// A fresh LoginGril is made on every pass and kept only if showornot accepts it, so
			// list positions differ from i when earlier entries are refused.
			LoginGril loginGril = new LoginGril();
			if(i==1){
				loginGril.setName("我的客户");
				loginGril.setPicid(R.drawable.main_2_1khlb);
				loginGril.setUrl("com.evnora.phone.myclients.activity.MyclientsMainActivity");
				showornot(logingrilList, loginGril,"CLIENTQUERY");
			}else if(i==2){
				loginGril.setName("预认领客户信息池");
				loginGril.setPicid(R.drawable.main_2_2yrl);
				loginGril.setUrl("com.evnora.phone.myclients.activity.YrlClientActivity");
				showornot(logingrilList, loginGril,"YRLCLIENT");
			}else if(i==3){
				loginGril.setName("目标客户信息池");
				loginGril.setPicid(R.drawable.main_2_3mbkh);
				loginGril.setUrl("com.evnora.phone.myclients.activity.TargetClientActivity");
				showornot(logingrilList, loginGril,"TARGETCLIENT");
			}else if(i==4){
				loginGril.setName("家庭信息维护");
				loginGril.setPicid(R.drawable.main_2_4jtwh);
				loginGril.setUrl("com.evnora.phone.myclients.activity.FamilyInfoMaintainActivity");
				showornot(logingrilList, loginGril,"FAMILYINFOMANAGE");
			}else if(i==5){
				loginGril.setName("客户经理营销安卓版");
				loginGril.setPicid(R.drawable.main_2_5khjlyy);
				loginGril.setUrl("com.evnora.phone.mytasks.activity.CustomerManagerActivity");
				showornot(logingrilList, loginGril,"CUSTOMERMANAGER");
			}else if(i==6){
				loginGril.setName("客户经理营销web版");
				loginGril.setPicid(R.drawable.main_2_5khjlyy);
				// URLs mix fully qualified activity class names with addresses built from PostUrl;
				// entries 5 and 6 share the CUSTOMERMANAGER key, so both appear or neither does.
				loginGril.setUrl(PostUrl.url+"/xt/khjlkhcxAction/toKhjlkhcxJsp");
				showornot(logingrilList, loginGril,"CUSTOMERMANAGER");
			}else if(i==7){  //客户经理客户统计
				loginGril.setName("客户经理客户统计");
				loginGril.setPicid(R.drawable.main_1_6sqjd);
				loginGril.setUrl("com.evnora.phone.myclients.activity.CustomerManagerStatisticsActivity");
				showornot(logingrilList, loginGril,"MYCLIENTKHJLKHTJ");
			}else if(i==8){  //我的客户-客户查询
				loginGril.setName("客户查询");
				loginGril.setPicid(R.drawable.main_2_1khlb);
				loginGril.setUrl("com.evnora.phone.myclients.activity.CustomerQueryActivity");
				showornot(logingrilList, loginGril,"MYCLIENTKHQUERY");
			}else if(i==9){ //存款下降客户(比昨日)
				loginGril.setName("存款下降客户(比昨日)");
				loginGril.setPicid(R.drawable.main_1_6sqjd);
				loginGril.setUrl("com.evnora.phone.myclients.activity.FundDescCusDayActivity");
				showornot(logingrilList, loginGril,"CKXJKHBZR");
			}else if(i==10){// 存款下降客户(比昨日)查询
				loginGril.setName("存款下降客户(比昨日)查询");
				loginGril.setPicid(R.drawable.main_4_4);
				loginGril.setUrl("com.evnora.phone.myclients.activity.FundDescCusDayQueryActivity");
				showornot(logingrilList, loginGril,"CKXJKHBZRQUERY");
			}else if(i==11){ //存款下降客户（比上旬）
				loginGril.setName("存款下降客户(比上旬)");
				loginGril.setPicid(R.drawable.main_1_6sqjd);
				loginGril.setUrl("com.evnora.phone.myclients.activity.FundDescCusBsxActivity");
				showornot(logingrilList, loginGril,"CKXJKHBSX");
			}else if(i==12){ //存款下降客户（比上旬）查询
				loginGril.setName("存款下降客户(比上旬)查询");
				loginGril.setPicid(R.drawable.main_2_1khlb);
				loginGril.setUrl("com.evnora.phone.myclients.activity.FundDescCusBsxQueryActivity");
				showornot(logingrilList, loginGril,"CKXJKHBSXQUERY");
			}else if(i==13){ //存款下降客户（比上月）
				loginGril.setName("存款下降客户(比上月)");
				loginGril.setPicid(R.drawable.main_1_6sqjd);
				loginGril.setUrl("com.evnora.phone.myclients.activity.CustomerDDFromLastMonthActivity");
				showornot(logingrilList, loginGril,"CKXJKHBSY");
			}else if(i==14){ //存款下降客户（比上月）查询
				loginGril.setName("存款下降客户(比上月)查询");
				loginGril.setPicid(R.drawable.main_1_5hxt);
				loginGril.setUrl("com.evnora.phone.myclients.activity.CustomerCKBSYQueryActivity");
				showornot(logingrilList, loginGril,"CKXJKHBSYQUERY");
			}else if(i==15){ //客户信息维护
				loginGril.setName("客户信息维护");
				loginGril.setPicid(R.drawable.main_2_1khlb);
				loginGril.setUrl("com.evnora.phone.myclients.activity.CustomerInfoMaintainActivity");
				showornot(logingrilList, loginGril,"CUSTOMERMAINTAIN");
			}else if(i==16){ //存款下降原因填写情况统计
				loginGril.setName("存款下降原因填写情况统计");
				loginGril.setPicid(R.drawable.main_2_1khlb);
				loginGril.setUrl("com.evnora.phone.myclients.activity.FunDesYytxqktjActivity");
				showornot(logingrilList, loginGril,"CKXJKHREASON");
			}else if(i==17){ // 存款客户认领
				loginGril.setName("存款客户认领");
				loginGril.setPicid(R.drawable.main_2_2yrl);
				// This entry and the next two take their address straight from a PostUrl field
				// rather than an activity class name.
				loginGril.setUrl(PostUrl.new_khrl);
				showornot(logingrilList, loginGril,"CKCUSTOMERRL");
			}else if(i==18){ // 存款预认领信息池
				loginGril.setName("存款预认领信息池");
				loginGril.setPicid(R.drawable.main_2_3mbkh);
				loginGril.setUrl(PostUrl.new_yrl);
				showornot(logingrilList, loginGril,"CKYRLXXPOOL");
			}else if(i==19){ // 存款客户客户经理维护客户
				loginGril.setName("我的客户（存款）");
				loginGril.setPicid(R.drawable.main_2_1khlb);
				loginGril.setUrl(PostUrl.new_khck);
				showornot(logingrilList, loginGril,"CKMYCLIENTS");
			}
		
		}
		return logingrilList;
	}
	/**
	 * Each block checks a section key with isOrNotshow, adds the fragment, increments buttonCount
	 * and stores buttonCount-1 as that section's page index. Example: if MYTASK is refused and
	 * MYCLIENT is allowed, "titleclients" maps to 0 and the client fragment becomes page 0. Block
	 * order is page order.
	 */
	private void addfragments(ArrayList<Fragment> fragments){
		if(isOrNotshow("MYTASK") ){  
			// The entry list is built at this moment by the matching init_gril method, so each
			// entry's permission filtering runs only when its section passes.
			CreditservicMainFragment mTask = newFragmentInstance(CreditserviceMainActivity.this,"1",init_gril1());
			fragments.add(mTask);
			buttonCount++;
			map.put("titletasks", buttonCount-1);
			title = title+"我的任务;";
		}
		
		if(isOrNotshow("MYCLIENT") ){  
			CreditservicMainFragment myClient = newFragmentInstance(CreditserviceMainActivity.this,"2",init_gril2());
			fragments.add(myClient);
			buttonCount++;
			map.put("titleclients", buttonCount-1);
			title = title+"我的客户;";
		}
		
		if(isOrNotshow("CREDIT") ){  
			CreditservicMainFragment credit = newFragmentInstance(CreditserviceMainActivity.this,"3",init_gril3());
			fragments.add(credit);
			buttonCount++;
			map.put("credit", buttonCount-1);
			title = title+"授信业务;";
		}
		
		// Only this section's check controls its visibility, because init_gril4 adds its entries
		// without per-entry keys.
		if(isOrNotshow("QUERYANALYSIS")){  //查询分析
			CreditservicMainFragment queryanalysis = newFragmentInstance(CreditserviceMainActivity.this,"4",init_gril4());
			fragments.add(queryanalysis);
			buttonCount++;
			map.put("queryanalysis", buttonCount-1);
			title = title+"查询分析;";
		}
		
		if(isOrNotshow("FULLMARKTING")){  //全员营销
			CreditservicMainFragment fullMarketing = newFragmentInstance(CreditserviceMainActivity.this,"5",init_gril5());
			fragments.add(fullMarketing);
			buttonCount++;
			map.put("integratMarket", buttonCount-1);
			title = title+"全员营销;";
		}
		if(isOrNotshow("JJNJ")){  //季检年检
			
			CreditservicMainFragment jjnj = newFragmentInstance(CreditserviceMainActivity.this,"6",init_gril6());
			fragments.add(jjnj);
			buttonCount++;
			map.put("jjnj", buttonCount-1);
			title = title+"季检年检;";
		}
		if(isOrNotshow("VIDEO")){  //视频点播
			
			CreditservicMainFragment video = newFragmentInstance(CreditserviceMainActivity.this,"7",init_gril7());
			fragments.add(video);
			buttonCount++;
			map.put("video", buttonCount-1);
			title = title+"视频管理;";
		}
		if(isOrNotshow("KEHU_MAN")){  //客户管理
			
			CreditservicMainFragment kehuMan = newFragmentInstance(CreditserviceMainActivity.this,"8",init_gril8());
			fragments.add(kehuMan);
			buttonCount++;
			map.put("kehu_man", buttonCount-1);
			title = title+"客户管理;";
		}
		if(isOrNotshow("MARKETING")){  //营销管理
			
			CreditservicMainFragment marketing = newFragmentInstance(CreditserviceMainActivity.this,"8",init_gril9());
			fragments.add(marketing);
			buttonCount++;
			map.put("marketing", buttonCount-1);
			title = title+"营销管理;";
		}
		if(isOrNotshow("DKH_MAN")){  //贷后管理
			
			CreditservicMainFragment dkhMan = newFragmentInstance(CreditserviceMainActivity.this,"9",init_gril10());
			fragments.add(dkhMan);
			buttonCount++;
			map.put("dkh_man", buttonCount-1);
			title = title+"贷后管理;";
		}
		if(isOrNotshow("VILLAGE_MAN")){  //营销宣传
			
			CreditservicMainFragment villageMan = newFragmentInstance(CreditserviceMainActivity.this,"10",init_gril11());
			fragments.add(villageMan);
			buttonCount++;
			map.put("village_man", buttonCount-1);
			title = title+"营销宣传;";
		}
		
	}
	/**
	 * Packs the section tag under "fragmentBz" and the entry list under "loginGrilList" into the
	 * arguments Bundle, which the FragmentManager keeps when it re-creates the fragment. The list
	 * goes in through putSerializable, so every LoginGril in it must be Serializable for the
	 * Bundle to be saved.
	 */
	public CreditservicMainFragment newFragmentInstance(Context context,String fragmentBz,ArrayList<LoginGril> loginGrilList) {
		CreditservicMainFragment mf = new CreditservicMainFragment();
		Bundle args = new Bundle();
		args.putString("fragmentBz", fragmentBz); 
		args.putSerializable("loginGrilList", loginGrilList);
		mf.setArguments(args);
		return mf;
	}

	/**
	 * Page listener that runs the same title-image refresh as selectedItem for whichever page
	 * becomes selected.
	 */
	private class MyVPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int status) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int location) {
				initColor(location);
		}
	}

	

	/**
	 * Starts CaptureActivity with an explicit intent; reached from drop-down position 0.
	 */
	private void sweep() {
		Intent intent = new Intent();
		intent.setClass(this, CaptureActivity.class);
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// The back key is consumed: it shows the logout dialog and returns true, so the default
		// back handling that would finish this activity never runs; every other key goes to the
		// superclass.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			showLogoutDialog();
			result = true;
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;

	}

	/**
	 * 切换到指定页面 position:从0开始
	 */
	public void selectedItem(int position) {
		// Refreshes the title image before moving the pager, so both use the same zero-based
		// index.
		initColor(position);
		viewpager_main.setCurrentItem(position);
	}

	@Override
	public void onClick(View v) {
		// Only updateMM is registered with this listener in initPage; any other id matches no case
		// and nothing happens.
		switch (v.getId()) {
		case R.id.updateMM:
			showSpinWindow2();
			break;

		}
	}

	/**
	 * The width is set on each show to three times the current width of updateMM, so it follows
	 * the anchor's laid-out size, and the popup then drops down below updateMM.
	 */
	private void showSpinWindow2() {
		Log.e("1", "showSpinWindow2");
		// 设置宽度
		mSpinerPopWindow2.setWidth(updateMM.getWidth() * 3);
		// 显示弹窗口
		mSpinerPopWindow2.showAsDropDown(updateMM);
	}

	/**
	 * Called with 0 from initPage, from selectedItem and from the page listener; the index goes to
	 * valuegetKey and the title image is then refreshed through changePicImage.
	 */
	private void initColor(int bz) {
		valuegetKey(bz);
		changePicImage();
	}

	// 遍历标题与页面序号的对应关系
	private void valuegetKey(int bz) {
		Set<Map.Entry<String, Integer>> set = map.entrySet();
		Iterator<Map.Entry<String, Integer>> iter = set.iterator();
		while (iter.hasNext()) {
			Map.Entry<String, Integer> entry = iter.next();
			entry.getValue().intValue();
		}
	}
	/**
	 * Hooks from BaseLoginActivity, left empty on this screen.
	 */
	@Override
	public void initData() {
		
	}

	@Override
	public void clearData() {
		
	}

	/**
	 * Delegates to the base class's changePicImage_login with the title view; textTitle must be
	 * bound first, which is why onCreate calls this only after initPage.
	 */
	private void changePicImage() {
		changePicImage_login(textTitle);
	}
	// 有对应权限或权限为空时才显示
	public void showornot(ArrayList<LoginGril> logingrilList,LoginGril loginGril,String key){
		// isOrNotshow is evaluated before the empty-key test; refused entries are simply not
		// appended, and accepted ones keep the caller's order.
		if(isOrNotshow(key) || key.equals("")){
			logingrilList.add(loginGril);
		}
			
	}

	

	/*
	 * 我的任务
	 */
	public ArrayList<LoginGril> init_gril1(){
		ArrayList<LoginGril> logingrilList = new ArrayList<LoginGril>();
		// Seven entries, indices 1 to 7, follow the same pattern as init_gril2: one branch per i,
		// each filtered through showornot.
		for (int i = 1; i < 8; i++) {
			LoginGril loginGril = new LoginGril();

			if (i == 1) {
				loginGril.setName("待办事项");
				loginGril.setPicid(R.drawable.main_1_1dbsx);
				loginGril.setUrl("com.evnora.phone.mytasks.activity.MyTasksToDoActivity");
				showornot(logingrilList, loginGril,"TODOLIST");
			} else if (i == 2) {
				loginGril.setName("手机银行营销");
				loginGril.setPicid(R.drawable.main_1_2sjyh);
				loginGril.setUrl("com.evnora.phone.mytasks.activity.MobilephoneBankActivity");
				showornot(logingrilList, loginGril,"MBANKRECEIVE");
			} else if (i == 3) {
				loginGril.setName("网上银行营销");
				loginGril.setPicid(R.drawable.main_1_3wsyh);
				loginGril.setUrl("com.evnora.phone.mytasks.activity.OnlinemarketActivity");
				showornot(logingrilList, loginGril,"NETBANKRECEIVE");
			} else if (i == 4) {
				loginGril.setName("支付宝营销");
				loginGril.setPicid(R.drawable.main_1_4zfb);
				loginGril.setUrl("com.evnora.phone.mytasks.activity.AlipayMarketingActivity");
				showornot(logingrilList, loginGril,"ZFBRECEIVE");
			} else if (i == 5) {
				loginGril.setName("花乡通营销");
				loginGril.setPicid(R.drawable.main_1_5hxt);
				loginGril.setUrl("com.evnora.phone.mytasks.activity.HuaXTmarketActivity");
				showornot(logingrilList, loginGril,"HXTRECEIVE");
			} else if (i == 6) {
				loginGril.setName("申请进度查询");
				loginGril.setPicid(R.drawable.main_1_6sqjd);
				// This entry's URL is PostUrl.getSqjdUrl rather than an activity class name.
				loginGril.setUrl(PostUrl.getSqjdUrl);
				showornot(logingrilList, loginGril,"MYAPPLICATION");
			}else if  (i == 7) {  //轨迹查询
				loginGril.setName("轨迹查询");
				loginGril.setPicid(R.drawable.main_2_1khlb);
				loginGril.setUrl("com.evnora.phone.main.activity.GpsMapActivity");
				showornot(logingrilList, loginGril,"GPSMAPQUERY");
			} 
		
			
		}
		
		
		return logingrilList;
	}
	
	
	/*
	 * 授信业务
	 */
	public ArrayList<LoginGril> init_gril3(){
		ArrayList<LoginGril> logingrilList = new ArrayList<LoginGril>();
		// Eight entries; entries 5 to 7 use PostUrl addresses, and the others use activity class
		// names.
		for (int i = 1; i < 9; i++) {
			LoginGril loginGril = new LoginGril();
			if (i == 1) {
				loginGril.setName("授信申请");
				loginGril.setPicid(R.drawable.main_2_1khlb);
				loginGril.setUrl("com.evnora.phone.creditloan.activity.CreditLoanMainActivity");
				showornot(logingrilList, loginGril,"CREDITAPPLY");
			} else if (i == 2) {
				loginGril.setName("授信调查查询");
				loginGril.setPicid(R.drawable.main_4_4);
				loginGril.setUrl("com.evnora.phone.nvestigation.activity.CreditLoanDCQueryActivity");
				showornot(logingrilList, loginGril,"CREDITDCQUERY");
			} else if (i == 3) {
				loginGril.setName("客户授信查询");
				loginGril.setPicid(R.drawable.main_3_1ckjx);
				loginGril.setUrl("com.evnora.phone.creditloan.activity.CustomerSxQueryActivity");
				showornot(logingrilList, loginGril,"CREDITKHQUERY");
			} else if (i == 4) {
				loginGril.setName("中台放款");
				loginGril.setPicid(R.drawable.main_4_2);
				loginGril.setUrl("com.evnora.phone.creditloan.activity.CreditZTLoanActivity");
				showornot(logingrilList, loginGril,"CREDITZTFKQUERY");
			} else if (i == 5) {
				loginGril.setName("授信经理调查统计");
				loginGril.setPicid(R.drawable.main_4_1);
				loginGril.setUrl(PostUrl.SXJLDCTJ_QUERY);
				showornot(logingrilList, loginGril,"CREDITSXJLDCTJ");
			} else if (i == 6) {
				loginGril.setName("申请机构授信统计");
				loginGril.setPicid(R.drawable.main_4_3);
				loginGril.setUrl(PostUrl.SQJGSXTJ_QUERY);
				showornot(logingrilList, loginGril,"CREDITSQJGSXTJ");
			}else if (i == 7) {
				loginGril.setName("授信机构授信统计");
				loginGril.setPicid(R.drawable.main_4_4);
				loginGril.setUrl(PostUrl.SXJGSXTJ_QUERY);
				showornot(logingrilList, loginGril,"CREDITSXJGSXTJ");
			}else if (i == 8) {
				loginGril.setName("授信查询");
				loginGril.setPicid(R.drawable.main_4_4);
				loginGril.setUrl("com.evnora.phone.nvestigation.activity.CreditLoanSxczdActivity");
				showornot(logingrilList, loginGril,"CREDITSXCZD");
			}
		}
		return logingrilList;
	}
	
	
	//查询分析
	public ArrayList<LoginGril> init_gril4(){
		// Unlike the other builders, this one appends every one of the nine entries at the bottom
		// of the loop with no permission key.
		ArrayList<LoginGril> logingrilList = new ArrayList<LoginGril>();
		for (int i = 1; i < 10; i++) {
			LoginGril loginGril = new LoginGril();
			if (i == 1) {
				loginGril.setName("业务量考评");
				loginGril.setPicid(R.drawable.main_4_1);
				loginGril.setUrl("com.evnora.phone.queryanalysis.activity.JxpjActivity");
			} else if (i == 2) {
				loginGril.setName("绩效分析图表");
				loginGril.setPicid(R.drawable.main_4_2);
				loginGril.setUrl("com.evnora.phone.queryanalysis.activity.LiabilityActivity");
			} else if (i == 3) {
				loginGril.setName("中间业务");
				loginGril.setPicid(R.drawable.main_4_3);
				loginGril.setUrl("com.evnora.phone.queryanalysis.activity.MiddleBusinessActivity");
			} else if (i == 4) {
				loginGril.setName("全员营销考评");
				loginGril.setPicid(R.drawable.main_4_4);
				loginGril.setUrl("com.evnora.phone.queryanalysis.activity.AchievementsActivity");
			} else if (i == 5) {
				loginGril.setName("客户经理考评");
				loginGril.setPicid(R.drawable.main_4_5);
				loginGril.setUrl("com.evnora.phone.queryanalysis.activity.QueryKhjlkpActivity");
			} else if (i == 6) {
				loginGril.setName("经营数据分析");
				loginGril.setPicid(R.drawable.main_2_5khjlyy);
				loginGril.setUrl("com.evnora.phone.queryanalysis.activity.JysjfxActivity");
			} else if (i == 7) {
				loginGril.setName("授信流程考评");
				loginGril.setPicid(R.drawable.main_3_1ckjx);
				loginGril.setUrl("com.evnora.phone.queryanalysis.activity.QuerySxlckpActivity");
			} else if (i == 8) {
				loginGril.setName("考核得分");
				loginGril.setPicid(R.drawable.main_3_2ywljx);
				loginGril.setUrl("com.evnora.phone.queryanalysis.activity.QueryKhdfActivity");
			}else if (i == 9) {
				loginGril.setName("绩效审批");
				loginGril.setPicid(R.drawable.main_4_3);
				loginGril.setUrl("com.evnora.phone.queryanalysis.activity.QueryJxspActivity");
			}
			logingrilList.add(loginGril);
		}
		return logingrilList;
	}
	
	//全员营销
	public ArrayList<LoginGril> init_gril5(){
		ArrayList<LoginGril> logingrilList = new ArrayList<LoginGril>();
		// Entries 1 to 6 also require CreditserviceApp.IS_KHJL to be false. When it is true, i
		// from 1 to 6 matches no branch, the new LoginGril is discarded, and only entry 7 can be
		// added.
		for (int i = 1; i < 8; i++) {
			LoginGril loginGril = new LoginGril();
			if (i == 1 && !CreditserviceApp.IS_KHJL) {
				loginGril.setName("我的客户");
				loginGril.setPicid(R.drawable.main_2_1khlb);
				loginGril.setUrl("com.evnora.phone.fullmarketing.activity.FullMarktingMainActivity");
				showornot(logingrilList, loginGril,"MYCLIENTFULL");
			} else if (i == 2 && !CreditserviceApp.IS_KHJL) {
				loginGril.setName("我的绩效");
				loginGril.setPicid(R.drawable.main_3_2ywljx);
				// The address is PostUrl.fullmarketingMyJX with LoginActivity.LoginId appended
				// directly; entries 1 and 2 share the MYCLIENTFULL key.
				loginGril.setUrl(PostUrl.fullmarketingMyJX + LoginActivity.LoginId);
				showornot(logingrilList, loginGril,"MYCLIENTFULL");
			} else if (i == 3 && !CreditserviceApp.IS_KHJL) {
				loginGril.setName("每天存款绩效排名");
				loginGril.setPicid(R.drawable.main_3_2ywljx);
				loginGril.setUrl(PostUrl.querymtckjxpm);
				showornot(logingrilList, loginGril, "DAYCKJXPMFUL");
			}else if (i == 4 && !CreditserviceApp.IS_KHJL) {
				loginGril.setName("绩效查询");
				loginGril.setPicid(R.drawable.main_4_4);
				loginGril.setUrl("com.evnora.phone.fullmarketing.activity.PerformanceQueryYActivity");
				showornot(logingrilList, loginGril,"JXQUERYFUL");
			} else if (i == 5 && !CreditserviceApp.IS_KHJL) {
				loginGril.setName("每天绩效情况");
				loginGril.setPicid(R.drawable.main_2_5khjlyy);
				loginGril.setUrl("com.evnora.phone.fullmarketing.activity.PerformanceSituationActivity");
				showornot(logingrilList, loginGril,"DAYJXQKFUL");
			} else if (i == 6 && !CreditserviceApp.IS_KHJL) {
				loginGril.setName("绩效排名");
				loginGril.setPicid(R.drawable.main_3_1ckjx);
				loginGril.setUrl("com.evnora.phone.fullmarketing.activity.PerformanceRankMainActivity");
				showornot(logingrilList, loginGril,"JXPMFUL");
			
			}else if (i == 7) {
				loginGril.setName("贷款申请");
				loginGril.setPicid(R.drawable.main_1_6sqjd);
				loginGril.setUrl("com.evnora.phone.myclients.activity.CustomerLoanApplyActivity");
				showornot(logingrilList, loginGril,"LOANAPPLY");
			} 
		
			
		}
		
		
		return logingrilList;
	}
	//季检年检
	private ArrayList<LoginGril> init_gril6() {
		ArrayList<LoginGril> logingrilList = new ArrayList<LoginGril>();
		
		// A single-pass loop with one switch case; adding an entry means adding a case and raising
		// the loop bound.
		for(int i=0;i<1;i++){
			final LoginGril loginGril = new LoginGril();
			switch (i) {
			case 0:
				loginGril.setName("季检年检查询");
				loginGril.setPicid(R.drawable.main_1_6sqjd);
				loginGril.setUrl("com.evnora.phone.jjnjxcjy.activity.JjnjXcjyMainActivity");
				showornot(logingrilList, loginGril,"JJNJQUERY");
				break;
			
			
			}
		}
		return logingrilList;
	}
	//视频管理
	private ArrayList<LoginGril> init_gril7() {
		ArrayList<LoginGril> logingrilList = new ArrayList<LoginGril>();
		
		// Same single-case pattern as init_gril6, gated by the VIDEOMNG key.
		for(int i=0;i<1;i++){
			final LoginGril loginGril = new LoginGril();
			switch (i) {
			case 0:
				loginGril.setName("视频点播");
				loginGril.setPicid(R.drawable.main_1_6sqjd);
				loginGril.setUrl("com.evnora.phone.video.activity.VideoActivity");
				showornot(logingrilList, loginGril,"VIDEOMNG");
				break;
			
			
			}
		}
		return logingrilList;
	}
	
	//客户管理
		private ArrayList<LoginGril> init_gril8() {
			ArrayList<LoginGril> logingrilList = new ArrayList<LoginGril>();
			
			// Same single-case pattern, gated by KEHU_MAN_QUERY.
			for(int i=0;i<1;i++){
				final LoginGril loginGril = new LoginGril();
				switch (i) {
				case 0:
					loginGril.setName("客户查询");
					loginGril.setPicid(R.drawable.main_2_2yrl);
					loginGril.setUrl("com.evnora.phone.kemanage.activity.KehuManageActivity");
					showornot(logingrilList, loginGril,"KEHU_MAN_QUERY");
					break;
				
				
				}
			}
			return logingrilList;
		}
		
		//营销管理
		private ArrayList<LoginGril> init_gril9() {
			ArrayList<LoginGril> logingrilList = new ArrayList<LoginGril>();
			
			// Four cases, 0 to 3, each with its own permission key; the loop bound must match the
			// number of cases, or extra indices add nothing.
			for(int i=0;i<4;i++){
				final LoginGril loginGril = new LoginGril();
				switch (i) {
				case 0:
					loginGril.setName("营销管理_计划管理");
					loginGril.setPicid(R.drawable.main_1_5hxt);
					loginGril.setUrl("com.evnora.phone.marketings.activity.MarkeTing_PlayActivity");
					showornot(logingrilList, loginGril,"MARKETING_PLAY");
					break;
				case 1:
					loginGril.setName("营销管理_记录管理");
					loginGril.setPicid(R.drawable.main_1_6sqjd);
					loginGril.setUrl("com.evnora.phone.marketings.activity.MarketIng_JlActivity");
					showornot(logingrilList, loginGril,"MARKETING_JL");
					break;
				case 2:
					loginGril.setName("营销管理_成果管理");
					loginGril.setPicid(R.drawable.main_2_1khlb);
					loginGril.setUrl("com.evnora.phone.marketings.activity.MarketIng_CgActivity");
					showornot(logingrilList, loginGril,"MARKETING_CG");
					break;
				case 3:
					loginGril.setName("营销管理_攻坚查询");
					loginGril.setPicid(R.drawable.main_3_1ckjx);
					loginGril.setUrl("com.evnora.phone.marketings.activity.MarketIng_GjQueryActivity");
					showornot(logingrilList, loginGril,"MARKETING_GJQUERY");
					break;
				
				
				}
			}
			return logingrilList;
		}
		//贷后管理
		private ArrayList<LoginGril> init_gril10() {
			ArrayList<LoginGril> logingrilList = new ArrayList<LoginGril>();
			
			// Three cases, 0 to 2, each filtered by its own key through showornot.
			for(int i=0;i<3;i++){
				final LoginGril loginGril = new LoginGril();
				switch (i) {
				case 0:
					loginGril.setName("贷款管理_贷后查询");
					loginGril.setPicid(R.drawable.main_1_5hxt);
					loginGril.setUrl("com.evnora.phone.dkhmanage.activity.DkhManQueryActivity");
					showornot(logingrilList, loginGril,"DKH_MAN_QUERY");
					break;
				case 1:
					loginGril.setName("贷后管理_回访记录");
					loginGril.setPicid(R.drawable.main_1_6sqjd);
					loginGril.setUrl("com.evnora.phone.dkhmanage.activity.DkhManHfjlQueryActivity");
					showornot(logingrilList, loginGril,"DKH_MAN_HFJL");
					break;
				case 2:
					loginGril.setName("贷后管理_逾期分析查询");
					loginGril.setPicid(R.drawable.main_3_1ckjx);
					loginGril.setUrl("com.evnora.phone.dkhmanage.activity.DKhManYqfxQueryActivity");
					showornot(logingrilList, loginGril,"DKH_MAN_YQFX_QUERY");
					break;
				
				
				}
			}
			return logingrilList;
		}
		//营销宣传管理
		private ArrayList<LoginGril> init_gril11() {
			ArrayList<LoginGril> logingrilList = new ArrayList<LoginGril>();
			
			// Three cases, 0 to 2, each with its own key; refused entries are skipped without
			// shifting the cases that follow.
			for(int i=0;i<3;i++){
				final LoginGril loginGril = new LoginGril();
				switch (i) {
				case 0:
					loginGril.setName("营销宣传计划,落实查询");
					loginGril.setPicid(R.drawable.main_1_5hxt);
					loginGril.setUrl("com.evnora.phone.villageoffice.activity.VillageOfficeActivity");
					showornot(logingrilList, loginGril,"VILLAGE_MAN_QUERY");
					break;
				case 1:
					loginGril.setName("营销宣传落实查询");
					loginGril.setPicid(R.drawable.main_1_6sqjd);
					loginGril.setUrl("com.evnora.phone.villageoffice.activity.VillageOfficePlanListActivity");
					showornot(logingrilList, loginGril,"VILLAGE_MAN_LS_QUERY");
					break;
				case 2:
					loginGril.setName("营销宣传签到/签退");
					loginGril.setPicid(R.drawable.main_3_1ckjx);
					loginGril.setUrl("com.evnora.phone.villageoffice.activity.VillageOfficeSignActivity");
					showornot(logingrilList, loginGril,"VILLAGE_MAN_SING");
					break;
				
				
				}
			}
			return logingrilList;
		}
}
