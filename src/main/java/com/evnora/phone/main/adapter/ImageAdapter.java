/*
 * Builds the pages of an endless horizontal menu, where each adapter position is turned into a
 * page index with position % length and shown as a grid of up to eight icon-and-label shortcuts.
 * For each page, getView first asks the host CreditserviceMainActivity, through isOrNotshow,
 * whether the whole section may be shown. If not, it swaps the grid for a single text view.
 * Otherwise it fills the labels and icons, shows or hides each slot by its own permission key
 * through showorNot, and binds every button to start either a native activity or MyWebView with a
 * "urlbpm" extra. The host context must be that activity, and showorNot depends on the activity
 * reference that getView caches.
 */
package com.evnora.phone.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.fullmarketing.activity.FullMarktingMainActivity;
import com.evnora.phone.fullmarketing.activity.PerformanceActivity;
import com.evnora.phone.fullmarketing.activity.PerformanceRankActivity;
import com.evnora.phone.fullmarketing.activity.PerformanceSituationActivity;
import com.evnora.phone.main.activity.CreditserviceMainActivity;
import com.evnora.phone.main.activity.MyWebView;
import com.evnora.phone.myclients.activity.CustomerManagerStatisticsActivity;
import com.evnora.phone.myclients.activity.CustomerQueryActivity;
import com.evnora.phone.myclients.activity.FamilyInfoMaintainActivity;
import com.evnora.phone.myclients.activity.MyclientsMainActivity;
import com.evnora.phone.myclients.activity.TargetClientActivity;
import com.evnora.phone.myclients.activity.YrlClientActivity;
import com.evnora.phone.mytasks.activity.AlipayMarketingActivity;
import com.evnora.phone.mytasks.activity.CustomerManagerActivity;
import com.evnora.phone.mytasks.activity.HuaXTmarketActivity;
import com.evnora.phone.mytasks.activity.MobilephoneBankActivity;
import com.evnora.phone.mytasks.activity.MyTasksActivity;
import com.evnora.phone.mytasks.activity.OnlinemarketActivity;
import com.evnora.phone.queryanalysis.activity.AchievementsActivity;
import com.evnora.phone.queryanalysis.activity.JxpjActivity;
import com.evnora.phone.queryanalysis.activity.JysjfxActivity;
import com.evnora.phone.queryanalysis.activity.LiabilityActivity;
import com.evnora.phone.queryanalysis.activity.MiddleBusinessActivity;
import com.evnora.phone.queryanalysis.activity.TrendingActivity;

public class ImageAdapter extends BaseAdapter {
	/**
	 * Used to inflate page views and as the starting point for every Intent. getView casts it to
	 * CreditserviceMainActivity, so it must be that activity.
	 */
	private Context mContext;
	private LayoutInflater mInflater;
	
	/**
	 * Number of distinct pages and the divisor for every page choice. It must be nonzero, because
	 * position % 0 throws ArithmeticException on the first getView.
	 */
	private int length;
	/**
	 * Assigned at the start of page binding in getView, not in the constructor. Until getView has
	 * run once it is null, so showorNot must not be called earlier.
	 */
	private CreditserviceMainActivity creditActivity;

	/**
	 * The inflater is looked up once from the system service and reused for every page inflated
	 * later.
	 */
	public ImageAdapter(Context context,int length) {
		mContext = context;
		this.length=length;
	
		mInflater=(LayoutInflater)mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		
	}

	// Effectively endless so the pages can be scrolled in a loop; the page is position % length.
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	/**
	 * Returns the raw position boxed as an Integer, not the page index: with length 5, position 12
	 * gives 12, although it shows page 2.
	 */
	public Object getItem(int position) {
		return position;
	}

	/**
	 * Also the raw position. Page views at positions 2 and 7 get different ids even when length 5
	 * makes them the same page.
	 */
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Hides the slot with INVISIBLE rather than GONE, so it keeps its space and the other slots
	 * stay in their grid cells. It reads creditActivity, so it only works after getView has set
	 * that field.
	 */
	public void showorNot(RelativeLayout relative,String qx){
		if(!creditActivity.isOrNotshow(qx)){
			relative.setVisibility(View.INVISIBLE);
		}else{
			relative.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Binds one page by its remainder: 0 tasks, 1 clients, 2 performance, 3 query and analysis,
	 * and anything else the final section. Every branch sets visibility explicitly, so a recycled
	 * view never keeps a previous page's state.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled view from another position is reused as is. Everything below therefore
		// overwrites its texts, backgrounds, visibilities and listeners.
		if (convertView == null) {
			convertView=mInflater.inflate(R.layout.image_item, null);
		}
		// There is no view holder, so each call repeats all these findViewById lookups on the page
		// layout.
		Button button1 = (Button) convertView.findViewById(R.id.button1);
		Button button2 = (Button) convertView.findViewById(R.id.button2);
		Button button3 = (Button) convertView.findViewById(R.id.button3);
		Button button4 = (Button) convertView.findViewById(R.id.button4);
		Button button5 = (Button) convertView.findViewById(R.id.button5);
		Button button6 = (Button) convertView.findViewById(R.id.button6);
		Button button7=(Button) convertView.findViewById(R.id.button7);
		Button button8=(Button) convertView.findViewById(R.id.button8);
		
		RelativeLayout title_relative1 = (RelativeLayout) convertView.findViewById(R.id.title_relative1);
		RelativeLayout title_relative2 = (RelativeLayout) convertView.findViewById(R.id.title_relative2);
		RelativeLayout title_relative3 = (RelativeLayout) convertView.findViewById(R.id.title_relative3);
		RelativeLayout title_relative4 = (RelativeLayout) convertView.findViewById(R.id.title_relative4);
		RelativeLayout title_relative5 = (RelativeLayout) convertView.findViewById(R.id.title_relative5);
		RelativeLayout title_relative6 = (RelativeLayout) convertView.findViewById(R.id.title_relative6);
		RelativeLayout title_relative7 = (RelativeLayout) convertView.findViewById(R.id.title_relative7);
		RelativeLayout title_relative8 = (RelativeLayout) convertView.findViewById(R.id.title_relative8);
		
		ImageView imageView1=(ImageView) convertView.findViewById(R.id.imageView1);
		ImageView imageView2=(ImageView) convertView.findViewById(R.id.imageView2);
		ImageView imageView3=(ImageView) convertView.findViewById(R.id.imageView3);
		ImageView imageView4=(ImageView) convertView.findViewById(R.id.imageView4);
		ImageView imageView5=(ImageView) convertView.findViewById(R.id.imageView5);
		ImageView imageView6=(ImageView) convertView.findViewById(R.id.imageView6);
		ImageView imageView7=(ImageView) convertView.findViewById(R.id.imageView7);
		ImageView imageView8=(ImageView) convertView.findViewById(R.id.imageView8);
		
		TextView textView1=(TextView) convertView.findViewById(R.id.textView1);
		TextView textView2=(TextView) convertView.findViewById(R.id.textView2);
		TextView textView3=(TextView) convertView.findViewById(R.id.textView3);
		TextView textView4=(TextView) convertView.findViewById(R.id.textView4);
		TextView textView5=(TextView) convertView.findViewById(R.id.textView5);
		TextView textView6=(TextView) convertView.findViewById(R.id.textView6);
		TextView textView7=(TextView) convertView.findViewById(R.id.textView7);
		TextView textView8=(TextView) convertView.findViewById(R.id.textView8);
		TextView allTextView=(TextView) convertView.findViewById(R.id.allTextView);
		
		LinearLayout allLinear=(LinearLayout) convertView.findViewById(R.id.allLinear);
		// Throws ClassCastException if the adapter was built with any other Context.
		creditActivity=(CreditserviceMainActivity)mContext;
		
		// Example: with length 5, position 10 gives 10 % 5 = 0, so it shows this page, and the
		// pager can reach the same page from positions 0, 5, 10 and so on.
		if(position%length==0){
			// Section-level gate: without "MYTASK" the whole grid is GONE and only allTextView is
			// shown, so no slot text or listener on this page can be reached.
			if(!creditActivity.isOrNotshow("MYTASK")){
				allLinear.setVisibility(View.GONE);
				allTextView.setVisibility(View.VISIBLE);
			
			}else{
				textView1.setText("待办事项");
				textView2.setText("手机银行营销");
				textView3.setText("网上银行营销");
				textView4.setText("支付宝营销");
				textView5.setText("花乡通营销");
				textView6.setText("申请进度查询");
				
				imageView1.setBackgroundResource(R.drawable.main_1_1dbsx);
				imageView2.setBackgroundResource(R.drawable.main_1_2sjyh);
				imageView3.setBackgroundResource(R.drawable.main_1_3wsyh);
				imageView4.setBackgroundResource(R.drawable.main_1_4zfb);
				imageView5.setBackgroundResource(R.drawable.main_1_5hxt);
				imageView6.setBackgroundResource(R.drawable.main_1_6sqjd);
				
				// Each of the six used slots is gated by its own key, independent of the section
				// key checked above.
				showorNot(title_relative1,"TODOLIST");
				showorNot(title_relative2,"MBANKRECEIVE");
				showorNot(title_relative3,"NETBANKRECEIVE");
				showorNot(title_relative4,"ZFBRECEIVE");
				showorNot(title_relative5,"HXTRECEIVE");
				showorNot(title_relative6,"MYAPPLICATION");
				
				// This page uses only six slots. The last two are hidden outright, because a
				// recycled view may still show them from the clients page.
				title_relative7.setVisibility(View.INVISIBLE);
				title_relative8.setVisibility(View.INVISIBLE);
				
				allLinear.setVisibility(View.VISIBLE);
				allTextView.setVisibility(View.GONE);
				
			}
			
		}else if(position%length==1){
			// Same gate pattern with the "MYCLIENT" key. A denied section shows only allTextView.
			if(!creditActivity.isOrNotshow("MYCLIENT")){
				allLinear.setVisibility(View.GONE);
				allTextView.setVisibility(View.VISIBLE);
			
			}else{
				// All eight slots are used on this page only. Slots seven and eight get text here
				// and nowhere else, so other pages hide them instead of clearing them.
				textView1.setText("我的客户");
				textView2.setText("预认领客户信息池");
				textView3.setText("目标客户信息池");
				textView4.setText("家庭信息维护");
				textView5.setText("客户经理营销android版");
				textView6.setText("客户经理营销web版");
				textView7.setText("客户经理客户统计");
				textView8.setText("客户查询");
				
				imageView1.setBackgroundResource(R.drawable.main_2_1khlb);
				imageView2.setBackgroundResource(R.drawable.main_2_2yrl);
				imageView3.setBackgroundResource(R.drawable.main_2_3mbkh);
				imageView4.setBackgroundResource(R.drawable.main_2_4jtwh);
				imageView5.setBackgroundResource(R.drawable.main_2_5khjlyy);
				imageView6.setBackgroundResource(R.drawable.main_2_5khjlyy);
				imageView7.setBackgroundResource(R.drawable.main_2_5khjlyy);
				imageView8.setBackgroundResource(R.drawable.main_1_6sqjd);
				
				// Slots five to eight share the "CUSTOMERMANAGER" key, so they always appear or
				// disappear together.
				showorNot(title_relative1,"CLIENTQUERY");
				showorNot(title_relative2,"ZFBRECEIVE");
				showorNot(title_relative3,"NETBANKRECEIVE");
				showorNot(title_relative4,"FAMILYINFOMANAGE");
				showorNot(title_relative5,"CUSTOMERMANAGER");
				showorNot(title_relative6,"CUSTOMERMANAGER");
				showorNot(title_relative7,"CUSTOMERMANAGER");
				showorNot(title_relative8,"CUSTOMERMANAGER");
				allLinear.setVisibility(View.VISIBLE);
				allTextView.setVisibility(View.GONE);
			
			}
		}else if(position%length==2){
			// Gated by "MYPERFORMANCE". When shown, only the first two slots depend on their own
			// keys.
			if(!creditActivity.isOrNotshow("MYPERFORMANCE")){
				allLinear.setVisibility(View.GONE);
				allTextView.setVisibility(View.VISIBLE);
			
			}else{
				textView1.setText("存款绩效");
				textView2.setText("业务量绩效");
				imageView1.setBackgroundResource(R.drawable.main_3_1ckjx);
				imageView2.setBackgroundResource(R.drawable.main_3_2ywljx);
				textView3.setText("电子银行绩效");
				
				showorNot(title_relative1,"DEPOSITPERFORMANCE");
				showorNot(title_relative2,"BUSINESSPERFORMANCE");
				
				// Slots three to eight are forced INVISIBLE whatever their leftover text or icon,
				// so only two shortcuts remain visible on this page.
				title_relative3.setVisibility(View.INVISIBLE);
				title_relative4.setVisibility(View.INVISIBLE);
				title_relative5.setVisibility(View.INVISIBLE);
				title_relative6.setVisibility(View.INVISIBLE);
				title_relative7.setVisibility(View.INVISIBLE);
				title_relative8.setVisibility(View.INVISIBLE);
				allLinear.setVisibility(View.VISIBLE);
				allTextView.setVisibility(View.GONE);
				
			}
		}else if(position%length==3){
			// Gated by "QUERYANALYSIS". Once the section passes, no per-slot key is checked.
			if(!creditActivity.isOrNotshow("QUERYANALYSIS")){
				allLinear.setVisibility(View.GONE);
				allTextView.setVisibility(View.VISIBLE);
			
			}else{
				textView1.setText("绩效评价");
				textView2.setText("负债类");
				textView3.setText("中间业务");
				textView4.setText("绩效类");
				textView5.setText("趋势分析");
				textView6.setText("经营数据分析");
				
				imageView1.setBackgroundResource(R.drawable.main_4_1);
				imageView2.setBackgroundResource(R.drawable.main_4_2);
				imageView3.setBackgroundResource(R.drawable.main_4_3);
				imageView4.setBackgroundResource(R.drawable.main_4_4);
				imageView5.setBackgroundResource(R.drawable.main_4_5);
				imageView6.setBackgroundResource(R.drawable.main_2_5khjlyy);
				
				// All six used slots are set VISIBLE without a per-item check. This also undoes
				// any INVISIBLE left by another page on a recycled view.
				title_relative1.setVisibility(View.VISIBLE);
				title_relative2.setVisibility(View.VISIBLE);
				title_relative3.setVisibility(View.VISIBLE);
				title_relative4.setVisibility(View.VISIBLE);
				title_relative5.setVisibility(View.VISIBLE);
				title_relative6.setVisibility(View.VISIBLE);
				
				title_relative7.setVisibility(View.INVISIBLE);
				title_relative8.setVisibility(View.INVISIBLE);
				allLinear.setVisibility(View.VISIBLE);
				allTextView.setVisibility(View.GONE);
				
			}
		}else{
			// Any remainder other than 0 to 3 lands here, so with a length of 5 this is the page
			// at remainder 4. Gated by "FULLMARKTING".
			if(!creditActivity.isOrNotshow("FULLMARKTING")){
				allLinear.setVisibility(View.GONE);
				allTextView.setVisibility(View.VISIBLE);
			
			}else{
				textView1.setText("我的客户");
				textView2.setText("每天存款绩效排名");
				textView3.setText("绩效查询");
				textView4.setText("绩效情况查询");
				textView5.setText("绩效排名");
				
				
				imageView1.setBackgroundResource(R.drawable.main_2_1khlb);
				imageView2.setBackgroundResource(R.drawable.main_3_2ywljx);
				imageView3.setBackgroundResource(R.drawable.main_4_4);
				imageView4.setBackgroundResource(R.drawable.main_2_5khjlyy);
				imageView5.setBackgroundResource(R.drawable.main_3_1ckjx);
				
				// Five slots are shown unconditionally. The sixth is hidden, along with seven and
				// eight.
				title_relative1.setVisibility(View.VISIBLE);
				title_relative2.setVisibility(View.VISIBLE);
				title_relative3.setVisibility(View.VISIBLE);
				title_relative4.setVisibility(View.VISIBLE);
				title_relative5.setVisibility(View.VISIBLE);
				title_relative6.setVisibility(View.INVISIBLE);
				
				title_relative7.setVisibility(View.INVISIBLE);
				title_relative8.setVisibility(View.INVISIBLE);
				allLinear.setVisibility(View.VISIBLE);
				allTextView.setVisibility(View.GONE);
				
			}
			
			
		}

		// Listeners are set again on every bind, so each anonymous class captures this call's
		// final position and replaces any listener left from the recycled view's earlier position.
		// The page is worked out again at click time with the same modulo.
		button1.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				if(position%length==0){
					Intent intent=new Intent();
					intent.setClass(mContext, MyTasksActivity.class);
					mContext.startActivity(intent);
				}else if(position%length==1){
					Intent intent=new Intent();
					intent.setClass(mContext, MyclientsMainActivity.class);
					mContext.startActivity(intent);
				}else if(position%length==2){
					// Web-backed entries pass the target address to MyWebView under the "urlbpm"
					// extra rather than opening a native activity.
					String urlbpm=PostUrl.getCkjxUrl;
					Intent intent=new Intent();
					intent.putExtra("urlbpm", urlbpm);
					intent.setClass(mContext, MyWebView.class);
					mContext.startActivity(intent);
					
				}else if(position%length==3){
					Intent intent=new Intent();
					intent.setClass(mContext, JxpjActivity.class);
					mContext.startActivity(intent);
				}else if(position%length==4){
					Intent intent=new Intent();
					intent.setClass(mContext, FullMarktingMainActivity.class);
					mContext.startActivity(intent);
				}
			}
		});
		// Second slot: a native screen on pages 0, 1 and 3, and a MyWebView page with a PostUrl
		// address on pages 2 and 4.
		button2.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				if(position%length==0){

					Intent intent=new Intent();
					intent.setClass(mContext, MobilephoneBankActivity.class);
					mContext.startActivity(intent);
				}else if(position%length==1){
					Intent intent=new Intent();
					intent.setClass(mContext, YrlClientActivity.class);
					mContext.startActivity(intent);
				}else if(position%length==2){
					String urlbpm=PostUrl.getYwljxUrl;
					Intent intent=new Intent();
					intent.putExtra("urlbpm", urlbpm);
					intent.setClass(mContext, MyWebView.class);
					mContext.startActivity(intent);
				}else if(position%length==3){
					Intent intent=new Intent();
					intent.setClass(mContext, LiabilityActivity.class);
					mContext.startActivity(intent);
				}else if(position%length==4){
					String urlbpm=PostUrl.querymtckjxpm;
					Intent intent=new Intent();
					intent.putExtra("urlbpm", urlbpm);
					intent.setClass(mContext, MyWebView.class);
					mContext.startActivity(intent);
				}
			}
		});

		
		// Has no branch for remainder 2, so a click on the performance page does nothing. That
		// slot is INVISIBLE there in any case.
		button3.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				if(position%length==0){
					Intent intent=new Intent();
					intent.setClass(mContext, OnlinemarketActivity.class);
					mContext.startActivity(intent);
				}else if(position%length==1){
					Intent intent=new Intent();
					intent.setClass(mContext, TargetClientActivity.class);
					mContext.startActivity(intent);
				}else if(position%length==3){
					Intent intent=new Intent();
					intent.setClass(mContext, MiddleBusinessActivity.class);
					mContext.startActivity(intent);
				}
				else if(position%length==4){
					Intent intent=new Intent();
					intent.setClass(mContext, PerformanceActivity.class);
					mContext.startActivity(intent);
				}
				
			}
		});
		// Like button3, it acts only for remainders 0, 1, 3 and 4, and each starts a different
		// native activity.
		button4.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				if(position%length==0){
					Intent intent=new Intent();
					intent.setClass(mContext, AlipayMarketingActivity.class);
					mContext.startActivity(intent);
				}else if(position%length==1){
					Intent intent=new Intent();
					intent.setClass(mContext, FamilyInfoMaintainActivity.class);
					mContext.startActivity(intent);
				}else if(position%length==3){
					Intent intent=new Intent();
					intent.setClass(mContext, AchievementsActivity.class);
					mContext.startActivity(intent);
				}else if(position%length==4){
					Intent intent=new Intent();
					intent.setClass(mContext, PerformanceSituationActivity.class);
					mContext.startActivity(intent);
				}
			}
		});
		// Uses separate ifs instead of else-if. The remainders exclude one another, so at most one
		// branch starts an activity per click.
		button5.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				if(position%length==0){
					Intent intent=new Intent();
					intent.setClass(mContext, HuaXTmarketActivity.class);
					mContext.startActivity(intent);
				}
				if(position%length==1){
					Intent intent=new Intent();
					intent.setClass(mContext, CustomerManagerActivity.class);
					mContext.startActivity(intent);
				}
				
				if(position%length==3){
					Intent intent=new Intent();
					intent.setClass(mContext, TrendingActivity.class);
					mContext.startActivity(intent);
				}
				if(position%length==4){
					Intent intent=new Intent();
					intent.setClass(mContext, PerformanceRankActivity.class);
					mContext.startActivity(intent);
				}
			}
		});
		// Acts for remainders 0, 1 and 3. Pages 0 and 1 open web pages, and page 3 opens a native
		// activity.
		button6.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				if(position%length==0){
					String urlbpm=PostUrl.getSqjdUrl;
					Intent intent=new Intent();
					intent.putExtra("urlbpm", urlbpm);
					intent.setClass(mContext, MyWebView.class);
					mContext.startActivity(intent);
				}else if(position%length==1){
					// The address is built by appending a fixed path to the PostUrl.url base,
					// unlike the other web entries, which use ready-made PostUrl fields.
					String urlbpm=PostUrl.url+"/xt/khjlkhcxAction/toKhjlkhcxJsp";
					Intent intent=new Intent();
					intent.putExtra("urlbpm", urlbpm);
					intent.setClass(mContext, MyWebView.class);
					mContext.startActivity(intent);
				}else if(position%length==3){
					Intent intent=new Intent();
					intent.setClass(mContext, JysjfxActivity.class);
					mContext.startActivity(intent);
				}
				
			}
		});
		// Only the clients page (remainder 1) starts an activity. The remainder 0 branch is empty,
		// and other pages fall through without action.
		button7.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				if(position%length==0){
				}else if(position%length==1){
					Intent intent=new Intent();
					intent.setClass(mContext, CustomerManagerStatisticsActivity.class);
					mContext.startActivity(intent);
				}
				
			}
		});
		// Mirrors button7: only remainder 1 acts, opening the customer query screen.
		button8.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				if(position%length==0){
				
				}else if(position%length==1){
					Intent intent=new Intent();
					intent.setClass(mContext, CustomerQueryActivity.class);
					mContext.startActivity(intent);
				}
				
			}
		});

		
		// The same view, possibly recycled, is returned with content, visibility and listeners all
		// rebound for this position.
		return convertView;
	}


}
