/*
 * Binds follow-up query records to the rows of a table whose horizontally scrolling body moves
 * with a separate header row. getView inflates a row only when no recycled view is offered, keeps
 * its text views in a ViewHolder stored as the row's tag, and makes the header's scroll view drive
 * the row's scroll view. Each bind fills the columns from the model at that position, alternates
 * the background colour, and picks the text colour by comparing the position with the static
 * select index. setObjlist(List) swaps the data and clears the selection, setObjlist(int) moves
 * the selection, and both make the list redraw.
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
import com.evnora.phone.marketings.model.MarketIng_GjQueryModel;

import java.util.List;

/**
 * 回访跟进
 * @说明     该类为适配器类
 */
@SuppressLint("ResourceAsColor")
public class MarketIng_GjQueryAdapter extends BaseAdapter {

	private Context mContext;

	private LayoutInflater mInflater;

	/**
	 * Header layout; its horizontalScrollView1 is looked up in getView and its scroll changes are
	 * forwarded to each inflated row.
	 */
	private RelativeLayout mHead;
	
	private List<MarketIng_GjQueryModel> objlist;
	
	/**
	 * Static, so the highlighted index is shared by every instance of this adapter class; -1
	 * matches no position and means no row is highlighted.
	 */
	public static int select=-1;

	/**
	 *  回访跟进
	 * @param context  界面的上下文
	 * @param mHead    表头布局
	 */
	public MarketIng_GjQueryAdapter(Context context , RelativeLayout mHead) {

		mContext = context;

		mInflater = LayoutInflater.from(mContext);

		this.mHead = mHead;

	}

	@Override
	public int getCount() {
		// A null list and an empty list both give 0, so the list asks for no rows before data has
		// been set.
		return objlist == null ? 0 : objlist.isEmpty() ? 0:objlist.size();
	}

	@Override
	public MarketIng_GjQueryModel getItem(int position) {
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
		
		// The header listener is added only when a row is first inflated, so a recycled row keeps
		// the single listener it got at creation and is not registered again.
		if (convertView == null) {
			viewholder = new ViewHolder();
			
			convertView = mInflater.inflate(R.layout.marketing_man_gj_main_item, null);
			
			MyHScrollView scrollView1 = (MyHScrollView) convertView.findViewById(R.id.horizontalScrollView1);
			
			viewholder.scrollView = scrollView1;
			
			MyHScrollView headScrollView = (MyHScrollView) mHead .findViewById(R.id.horizontalScrollView1);
			
			headScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(scrollView1));
			
			viewholder.xh = (TextView) convertView.findViewById(R.id.xh);
			viewholder.NAME_ = (TextView) convertView.findViewById(R.id.NAME_);
			viewholder.CARD_ID = (TextView) convertView.findViewById(R.id.CARD_ID);
			viewholder.TEL = (TextView) convertView.findViewById(R.id.TEL);
			viewholder.CUSTOMER_TYPE = (TextView) convertView.findViewById(R.id.CUSTOMER_TYPE);
			viewholder.ADDRESS = (TextView) convertView.findViewById(R.id.ADDRESS);
			viewholder.CREATE_DATE = (TextView) convertView.findViewById(R.id.CREATE_DATE);
			viewholder.INPUT_USER_ID = (TextView) convertView.findViewById(R.id.INPUT_USER_ID);
			viewholder.INPUT_NAME = (TextView) convertView.findViewById(R.id.INPUT_NAME);
			viewholder.ORG_ID = (TextView) convertView.findViewById(R.id.ORG_ID);
			viewholder.OGR_NAME = (TextView) convertView.findViewById(R.id.OGR_NAME);
			
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}

		// position % 2 picks between the first two entries of the colour array: rows 0, 2 and 4
		// use entry 0, and rows 1 and 3 use entry 1.
		convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
		

		final MarketIng_GjQueryModel model = getItem(position);
		
		// The serial column is one-based: position 0 shows "1" and position 9 shows "10".
		viewholder.xh.setText((position + 1) + "");
		viewholder.NAME_.setText(model.getNAME_());
		viewholder.CARD_ID.setText(model.getCARD_ID());
		viewholder.TEL.setText(model.getTEL());
		// Only the code "1" gives the first label; any other value, null included, gives the
		// second, and calling equals on the literal avoids a null dereference.
		viewholder.CUSTOMER_TYPE.setText("1".equals(model.getCUSTOMER_TYPE())?"潜力客户":"攻坚客户");
		viewholder.ADDRESS.setText(model.getADDRESS());
		viewholder.CREATE_DATE.setText(model.getCREATE_DATE());
		viewholder.INPUT_USER_ID.setText(model.getINPUT_USER_ID());
		viewholder.INPUT_NAME.setText(model.getINPUT_NAME());
		viewholder.ORG_ID.setText(model.getORG_ID());
		viewholder.OGR_NAME.setText(model.getOGR_NAME());
		
		// The colour is set again on every bind because a recycled row still has the colour of the
		// row it last showed; with select 3, only position 3 is drawn in rose red.
		if (select== position) {
			//选中后改变数据的字体颜色
			setTextColor(viewholder, R.color.rose_red);
		} else {
			setTextColor(viewholder, R.color.black);
		}

		return convertView;
	}
	/*
	 * 界面切换字体颜色
	 * @param viewholder
	 * @param id
	 */
	private void setTextColor(ViewHolder viewholder, int id) {
		// Takes a colour resource ID rather than a colour value, resolves it through the context's
		// resources and applies it to every column of the row, the serial number included.
		viewholder.xh.setTextColor(mContext.getResources().getColor(id));
		viewholder.NAME_.setTextColor(mContext.getResources().getColor(id));
		viewholder.CARD_ID.setTextColor(mContext.getResources().getColor(id));
		viewholder.TEL.setTextColor(mContext.getResources().getColor(id));
		viewholder.CUSTOMER_TYPE.setTextColor(mContext.getResources().getColor(id));
		viewholder.ADDRESS.setTextColor(mContext.getResources().getColor(id));
		viewholder.CREATE_DATE.setTextColor(mContext.getResources().getColor(id));
		viewholder.INPUT_USER_ID.setTextColor(mContext.getResources().getColor(id));
		viewholder.INPUT_NAME.setTextColor(mContext.getResources().getColor(id));
		viewholder.ORG_ID.setTextColor(mContext.getResources().getColor(id));
		viewholder.OGR_NAME.setTextColor(mContext.getResources().getColor(id));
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

			// Copies the header's new offsets onto this row's scroll view so the row's columns
			// stay lined up under the header; the old offsets are ignored.
			mScrollViewArg.smoothScrollTo(l, t);
		}
	}

	/**
	 * 为了缓存每行的数据 提高效率
	 */
	class ViewHolder {
		HorizontalScrollView scrollView;
		public TextView xh ;
		public TextView NAME_;
		public TextView CARD_ID;
		public TextView TEL;
		public TextView CUSTOMER_TYPE;
		public TextView ADDRESS;
		public TextView CREATE_DATE;
		public TextView INPUT_USER_ID;
		public TextView INPUT_NAME;
		public TextView ORG_ID;
		public TextView OGR_NAME;
	}

	public List<MarketIng_GjQueryModel> getObjlist() {
		return objlist;
	}

	public void setObjlist(List<MarketIng_GjQueryModel> objlist) {
		// The list reference is kept as passed in, and select is reset so that a highlight from
		// the previous result set does not land on an unrelated row.
		this.objlist = objlist;
		//设置适配器后选中数设为-1 不选中
		select=-1;
		notifyDataSetChanged();
	}
	
	/**
	 * 设置选中数据的颜色在第几条数据
	 * @param position
	 */
	public void setObjlist(int position) {
		// Writes the shared static index, so the highlight also applies to other instances of this
		// adapter; notifyDataSetChanged rebinds the visible rows so the new colour appears.
		this.select=position;
		
		notifyDataSetChanged();
	}
	
	
}
