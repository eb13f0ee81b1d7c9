/*
 * Lists marketing plan records as table rows that scroll horizontally in step with a header row
 * and open a plan's detail screen when the customer name is tapped. getView inflates and caches a
 * row's views in a ViewHolder only when no recycled view is supplied, and registers that row's
 * scroll view as a follower of the header's scroll view. Each bind writes the fields, translates
 * the state code into a finished or unfinished label, applies the highlight colour from the static
 * select index, and then recolours the name green and attaches a click listener for the current
 * model. setObjlist(List) replaces the data and clears the selection, and setObjlist(int) moves
 * the highlight.
 */
package com.evnora.phone.marketings.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.MyApplication;
import com.evnora.phone.R;
import com.evnora.phone.main.view.scrollviewItem.MyHScrollView;
import com.evnora.phone.marketings.activity.MarketingPlayDetailActivity;
import com.evnora.phone.marketings.model.MarketingPlayModel;

import java.util.List;

/**
 * 营销计划
 */
public class MarketingPlayAdapter extends BaseAdapter {

	private Context mContext;

	private LayoutInflater mInflater;

	private RelativeLayout mHead;
	
	private List<MarketingPlayModel> objlist;
	
	/**
	 * Static, so the highlighted row index is common to every instance of this adapter class; -1
	 * leaves every row unhighlighted.
	 */
	public static int select=-1;

	/**
	 *  营销计划
	 * @param context  上下文
	 */
	public MarketingPlayAdapter(Context context , RelativeLayout mHead) {

		mContext = context;

		mInflater = LayoutInflater.from(mContext);

		this.mHead = mHead;

	}

	@Override
	public int getCount() {
		// Zero rows for a null or empty list means getItem and getView are not reached until data
		// is set.
		return objlist == null ? 0 : objlist.isEmpty() ? 0:objlist.size();
	}

	@Override
	public MarketingPlayModel getItem(int position) {
		return objlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder = null;
		
		if (convertView == null) {
			viewholder = new ViewHolder();
			
			convertView = mInflater.inflate(R.layout.head_marketing_play_item, null);
			
			MyHScrollView scrollView1 = (MyHScrollView) convertView.findViewById(R.id.horizontalScrollView1);
			
			viewholder.scrollView = scrollView1;
			
			// The header's scroll view gains one listener per inflated row; the listener only
			// forwards the header's offsets to that row.
			MyHScrollView headScrollView = (MyHScrollView) mHead  .findViewById(R.id.horizontalScrollView1);
			
			headScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(scrollView1));
			
			viewholder.xh = (TextView) convertView.findViewById(R.id.xh);
			viewholder.CARD_ID = (TextView) convertView.findViewById(R.id.card_id);
			viewholder.CUSTOMER_NAME = (TextView) convertView.findViewById(R.id.customer_name);
			viewholder.TEL = (TextView) convertView.findViewById(R.id.tel);
			viewholder.ADDRESS = (TextView) convertView.findViewById(R.id.address);
			viewholder.PLAN_DATE = (TextView) convertView.findViewById(R.id.plan_date);
			viewholder.TYPE = (TextView) convertView.findViewById(R.id.type);
			viewholder.STATE = (TextView) convertView.findViewById(R.id.state);
			
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}

		// Even positions take the first colour of the shared array and odd positions the second,
		// giving striped rows.
		convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
		

		final MarketingPlayModel model = getItem(position);
		
		viewholder.xh.setText((position + 1) + "");
		viewholder.CARD_ID.setText(model.getCARD_ID());
		viewholder.CUSTOMER_NAME.setText(model.getCUSTOMER_NAME());
		viewholder.TEL.setText(model.getTEL());
		viewholder.ADDRESS.setText(model.getADDRESS());
		viewholder.PLAN_DATE.setText(model.getPLAN_DATE());
		viewholder.TYPE.setText(model.getMARKETING_TYPE());
		// Only the state code "1" reads as finished; every other value, null included, reads as
		// unfinished, and equals is called on the literal so null is handled.
		viewholder.STATE.setText("1".equals(model.getSTATE())?"已完成" : "未完成");
		
		// Colours are reassigned on every bind because recycled rows keep their previous text
		// colour.
		if (select== position) {
			//选中后改变数据的字体颜色
			setTextColor(viewholder, R.color.rose_red);
		} else {
			setTextColor(viewholder, R.color.black);
		}
		
		//营销计划的姓名变色，点击进入详情
		viewholder.CUSTOMER_NAME.setTextColor(mContext.getResources().getColor(R.color.green));
		// A new listener is attached on every bind so a recycled row opens the record it currently
		// shows, not the one it was first created for.
		viewholder.CUSTOMER_NAME.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The Intent is built with the application object as its context but started
				// through the adapter's context, and the detail screen receives the plan's ID
				// under the key "YXJH_ID".
				Intent intent=new Intent(MyApplication.myApplication, MarketingPlayDetailActivity.class);
				intent.putExtra("YXJH_ID", model.getID());
				mContext.startActivity(intent);
				
			}
		});

		return convertView;
	}
	
	
	private void setTextColor(ViewHolder viewholder, int id) {
		// Colours all eight columns from one resource ID; getView then overrides the name column,
		// so its colour here does not last.
		viewholder.xh.setTextColor(mContext.getResources().getColor(id));
		viewholder.CARD_ID.setTextColor(mContext.getResources().getColor(id));
		viewholder.CUSTOMER_NAME.setTextColor(mContext.getResources().getColor(id));
		viewholder.TEL.setTextColor(mContext.getResources().getColor(id));
		viewholder.ADDRESS.setTextColor(mContext.getResources().getColor(id));
		viewholder.PLAN_DATE.setTextColor(mContext.getResources().getColor(id));
		viewholder.TYPE.setTextColor(mContext.getResources().getColor(id));
		viewholder.STATE.setTextColor(mContext.getResources().getColor(id));
	}
	
	/**
	 * 数据部分可以左右滑动但是中间却连在了一起 所以使用这个类部监听滑动事件
	 */
	class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
		MyHScrollView mScrollViewArg;

		/**
		 * 传value值过来
		 * 
		 * @param scrollViewar
		 */
		public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
			mScrollViewArg = scrollViewar;
		}

		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			// Copies the header's scroll offsets onto the row's scroll view, so header and row
			// columns move together.
			mScrollViewArg.smoothScrollTo(l, t);
		}
	}

	/**
	 * 为了缓存每行的数据 提高效率
	 */
	class ViewHolder {
		HorizontalScrollView scrollView;
		private TextView xh;
		private TextView CARD_ID;
		private TextView CUSTOMER_NAME;
		private TextView TEL;
		private TextView ADDRESS;
		private TextView STATE;
		private TextView PLAN_DATE;
		private TextView TYPE;
		
	}

	public List<MarketingPlayModel> getObjlist() {
		return objlist;
	}

	public void setObjlist(List<MarketingPlayModel> objlist) {
		this.objlist = objlist;
		// A fresh list always starts with no highlight, so a position picked for the old data does
		// not mark a row of the new data.
		select=-1;
		notifyDataSetChanged();
	}
	/**
	 * 搜索完设置选中数在第几行
	 * @param position
	 */
	public void setObjlist(int position) {
		// Sets the shared static index and rebinds the rows; a position outside the list's range
		// leaves every row black.
		this.select=position;
		notifyDataSetChanged();
	}
	
	
}
