/*
 * Shows successful follow-up records as table rows whose horizontal scroll position follows a
 * header row passed to the constructor. getView reuses recycled rows through a ViewHolder kept in
 * the view's tag, and it hooks a new row's scroll view to the header's scroll view through
 * OnScrollChangedListenerImp. Each bind writes a one-based serial number and the model's fields,
 * alternates the background, and draws the row selected by the static select index in rose red and
 * all other rows in black. Replacing the list clears the selection, and setting a position marks
 * one row; both trigger a redraw.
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
import com.evnora.phone.marketings.model.MarketingCgModel;

import java.util.List;

/**
 * 回访成功
 */
public class MarketingCgAdapter extends BaseAdapter {

	private Context mContext;

	private LayoutInflater mInflater;

	private RelativeLayout mHead;
	
	private List<MarketingCgModel> objlist;
	
	/**
	 * Static and shared by all instances of this class; -1 means no row is selected, because no
	 * position is negative.
	 */
	public static int select=-1;

	/**
	 *  回访成功
	 * @param context  上下文
	 */
	public MarketingCgAdapter(Context context , RelativeLayout mHead) {

		mContext = context;

		mInflater = LayoutInflater.from(mContext);

		this.mHead = mHead;

	}

	@Override
	public int getCount() {
		// Returns 0 for a null list as well as an empty one, which keeps getItem from being called
		// before setObjlist.
		return objlist == null ? 0 : objlist.isEmpty() ? 0:objlist.size();
	}

	@Override
	public MarketingCgModel getItem(int position) {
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
			
			convertView = mInflater.inflate(R.layout.head_marketing_cg_item, null);
			
			MyHScrollView scrollView1 = (MyHScrollView) convertView.findViewById(R.id.horizontalScrollView1);
			
			viewholder.scrollView = scrollView1;
			
			// The header is searched by the same view ID as the row, so each inflated row
			// registers one more listener on the header's scroll view.
			MyHScrollView headScrollView = (MyHScrollView) mHead  .findViewById(R.id.horizontalScrollView1);
			
			headScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(scrollView1));
			
			viewholder.ID = (TextView) convertView.findViewById(R.id.id_cg);
			viewholder.MARKETING_PLAN_ID = (TextView) convertView.findViewById(R.id.marketing_plan_id_cg);
			viewholder.KHH = (TextView) convertView.findViewById(R.id.khh_cg);
			viewholder.KHMC = (TextView) convertView.findViewById(R.id.khmc_cg);
			viewholder.YXRQ = (TextView) convertView.findViewById(R.id.yxrq_cg);
			viewholder.YXLX = (TextView) convertView.findViewById(R.id.yxlx_cg);
			viewholder.BZ = (TextView) convertView.findViewById(R.id.bz_cg);
			viewholder.RESULT_TYPE = (TextView) convertView.findViewById(R.id.result_type_cg);
			
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}

		// Alternates the row background by parity: even positions use the first colour and odd
		// positions use the second.
		convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
		

		final MarketingCgModel model = getItem(position);
		
		viewholder.ID.setText((position + 1) + "");
		// The plan column shows the plan title from the model, not a plan identifier.
		viewholder.MARKETING_PLAN_ID.setText(model.getJH_TITLE());
		viewholder.KHH.setText(model.getKHH());
		viewholder.KHMC.setText(model.getKHMC());
		viewholder.YXRQ.setText(model.getYXRQ());
		viewholder.YXLX.setText(model.getYXLX());
		viewholder.BZ.setText(model.getBZ());
		viewholder.RESULT_TYPE.setText(model.getRESULT_TYPE());
		
		// Both branches set a colour, because a reused row would otherwise keep the highlight of
		// the row it showed before.
		if (select== position) {
			//选中后改变数据的字体颜色
			setTextColor(viewholder, R.color.rose_red);
		} else {
			setTextColor(viewholder, R.color.black);
		}

		return convertView;
	}
	
	private void setTextColor(ViewHolder viewholder, int id) {
		// Resolves the colour resource for each of the eight columns; the id argument must be a
		// colour resource such as R.color.black, not an ARGB value.
		viewholder.ID.setTextColor(mContext.getResources().getColor(id));
		viewholder.KHH.setTextColor(mContext.getResources().getColor(id));
		viewholder.MARKETING_PLAN_ID.setTextColor(mContext.getResources().getColor(id));
		viewholder.KHMC.setTextColor(mContext.getResources().getColor(id));
		viewholder.YXRQ.setTextColor(mContext.getResources().getColor(id));
		viewholder.YXLX.setTextColor(mContext.getResources().getColor(id));
		viewholder.BZ.setTextColor(mContext.getResources().getColor(id));
		viewholder.RESULT_TYPE.setTextColor(mContext.getResources().getColor(id));
	}
	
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

			// Scrolls this row to the header's current horizontal and vertical offsets; a header
			// moved to x = 120 smooth-scrolls every registered row to x = 120.
			mScrollViewArg.smoothScrollTo(l, t);
		}
	}

	/**
	 * 为了缓存每行的数据 提高效率
	 */
	class ViewHolder {
		HorizontalScrollView scrollView;
		/**
		 * These fields are private but still reachable from the enclosing adapter, because
		 * ViewHolder is an inner class.
		 */
		private TextView ID;
		private TextView MARKETING_PLAN_ID;
		private TextView KHH;
		private TextView KHMC;
		private TextView YXRQ;
		private TextView YXLX;
		private TextView BZ;
		private TextView RESULT_TYPE;
		
	}

	public List<MarketingCgModel> getObjlist() {
		return objlist;
	}

	public void setObjlist(List<MarketingCgModel> objlist) {
		this.objlist = objlist;
		// A new result set starts with nothing highlighted, so an index chosen for the old list
		// cannot colour a row of the new one.
		select=-1;
		notifyDataSetChanged();
	}
	/**
	 * 搜索完设置选中数在第几行
	 * @param i
	 */
	public void setObjlist(int i) {
		// Sets the static index through this, so the value is shared by every instance; a position
		// outside 0 to getCount() - 1 highlights nothing.
		this.select=i;
		notifyDataSetChanged();
	}
}
