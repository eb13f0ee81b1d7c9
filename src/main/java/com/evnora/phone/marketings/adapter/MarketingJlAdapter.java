/*
 * Renders follow-up history records as table rows that scroll sideways with a header row. getView
 * inflates a row layout only when no recycled view is offered, caches the row's text views in a
 * ViewHolder set as its tag, and subscribes the new row's scroll view to the header's scroll
 * changes. Every bind then fills the columns from the model at that position, alternates the
 * background, and chooses rose red or black text depending on whether the position equals the
 * static select index. setObjlist(List) resets the selection to -1 when it replaces the data, and
 * setObjlist(int) only changes the highlighted row; both call notifyDataSetChanged.
 */
package com.evnora.phone.marketings.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.main.view.scrollviewItem.MyHScrollView;
import com.evnora.phone.marketings.model.MarketingJlModel;

import java.util.List;

/**
 * 回访记录
 * @说明     该类为适配器类
 */
public class MarketingJlAdapter extends BaseAdapter {

	private Context mContext;

	private LayoutInflater mInflater;

	private RelativeLayout mHead;
	
	private List<MarketingJlModel> objlist;
	
	/**
	 * Shared across all instances because it is static; -1 is the "nothing selected" value that no
	 * row position can match.
	 */
	public static int select=-1;

	/**
	 *  回访记录
	 * @param context  上下文
	 * @param mHead    表头布局
	 */
	public MarketingJlAdapter(Context context , RelativeLayout mHead) {

		mContext = context;

		mInflater = LayoutInflater.from(mContext);

		this.mHead = mHead;

	}

	@Override
	public int getCount() {
		// Null and empty lists both report zero rows, so getView never runs before a list has been
		// supplied.
		return objlist == null ? 0 : objlist.isEmpty() ? 0:objlist.size();
	}

	@Override
	public MarketingJlModel getItem(int position) {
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
		
		// The inflate, listener registration and view lookups happen only for new rows; reused
		// rows take their holder from the tag instead of searching the layout again.
		if (convertView == null) {
			viewholder = new ViewHolder();
			
			convertView = mInflater.inflate(R.layout.head_marketing_jl_item, null);
			
			MyHScrollView scrollView1 = (MyHScrollView) convertView.findViewById(R.id.horizontalScrollView1);
			
			viewholder.scrollView = scrollView1;
			
			MyHScrollView headScrollView = (MyHScrollView) mHead  .findViewById(R.id.horizontalScrollView1);
			
			// Each new row adds its own listener to the header, so one horizontal drag on the
			// header scrolls every row that has been inflated.
			headScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(scrollView1));
			
			viewholder.xh = (TextView) convertView.findViewById(R.id.xh_item_jl);
			viewholder.CARD_ID = (TextView) convertView.findViewById(R.id.card_id_item_jl);
			viewholder.CUSTOMER_NAME = (TextView) convertView.findViewById(R.id.customer_name_item_jl);
			viewholder.TEL = (TextView) convertView.findViewById(R.id.tel_item_jl);
			viewholder.ADDRESS = (TextView) convertView.findViewById(R.id.address_item_jl);
			viewholder.PLAN_DATE = (TextView) convertView.findViewById(R.id.plan_date_item_jl);
			viewholder.MARKETING_TYPE = (TextView) convertView.findViewById(R.id.marketing_type_item_jl);
			viewholder.MARKETING_Play = (TextView) convertView.findViewById(R.id.marketing_play_item_jl);
			
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}

		// The index is position % 2, so for any non-negative position it is 0 or 1; row 4 gets the
		// first background colour and row 5 the second.
		convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
		
		final MarketingJlModel model = getItem(position);
		
		// Shown as a one-based number: the first row displays "1".
		viewholder.xh.setText((position + 1) + "");
		viewholder.CARD_ID.setText(model.getCARD_ID());
		viewholder.CUSTOMER_NAME.setText(model.getCUSTOMER_NAME());
		viewholder.TEL.setText(model.getTEL());
		viewholder.ADDRESS.setText(model.getADDRESS());
		// The plan-date column shows the model's input date, and the plan column below shows the
		// plan title.
		viewholder.PLAN_DATE.setText(model.getINPUT_DATE());
		viewholder.MARKETING_TYPE.setText(model.getMARKETING_TYPE());
		viewholder.MARKETING_Play.setText(model.getJH_TITLE());
		
		// Re-evaluated on every bind because recycled rows keep the colour they had before; with
		// select 0, only the first row turns rose red.
		if (select== position) {
			//选中后改变数据的字体颜色
			setTextColor(viewholder, R.color.rose_red);
		} else {
			setTextColor(viewholder, R.color.black);
		}

		return convertView;
	}
	/**
	 * 改变字体颜色的方法
	 * @param viewholder 界面控件的封装类
	 * @param id 字体颜色的资源ID
	 */
	private void setTextColor(ViewHolder viewholder, int id) {
		// Each of the eight columns gets the colour resolved from the same resource ID, so the
		// whole row switches colour together.
		viewholder.xh.setTextColor(mContext.getResources().getColor(id));
		viewholder.CARD_ID.setTextColor(mContext.getResources().getColor(id));
		viewholder.CUSTOMER_NAME.setTextColor(mContext.getResources().getColor(id));
		viewholder.TEL.setTextColor(mContext.getResources().getColor(id));
		viewholder.ADDRESS.setTextColor(mContext.getResources().getColor(id));
		viewholder.PLAN_DATE.setTextColor(mContext.getResources().getColor(id));
		viewholder.MARKETING_TYPE.setTextColor(mContext.getResources().getColor(id));
		viewholder.MARKETING_Play.setTextColor(mContext.getResources().getColor(id));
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
			// Moves this row's scroll view to the header's new position, so the row's columns stay
			// aligned with the header's columns.
			mScrollViewArg.smoothScrollTo(l, t);
		}
	}

	/**
	 * 为了缓存每行的数据 提高效率
	 */
	class ViewHolder {
		HorizontalScrollView scrollView;
		/**
		 * Private fields of this inner class are still accessible to the enclosing adapter, which
		 * is how getView and setTextColor fill them.
		 */
		private TextView xh;
		private TextView CARD_ID;
		private TextView CUSTOMER_NAME;
		private TextView TEL;
		private TextView ADDRESS;
		private TextView MARKETING_Play;
		private TextView PLAN_DATE;
		private TextView MARKETING_TYPE;
		
	}

	public List<MarketingJlModel> getObjlist() {
		return objlist;
	}

	public void setObjlist(List<MarketingJlModel> objlist) {
		this.objlist = objlist;
		// Clearing the selection on each new list stops an old index from highlighting a row of
		// different data.
		select=-1;
		notifyDataSetChanged();
	}
	
	public void setObjlist(int position) {
		// Assigns the static field, so every instance of this adapter picks up the new highlight
		// on its next bind; notifyDataSetChanged forces that bind now.
		this.select=position;
		notifyDataSetChanged();
	}
	
	
}
