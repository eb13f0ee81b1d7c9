/*
 * Shows CreditLoanModel applications as ListView rows that scroll sideways together with a shared
 * header and can carry one highlighted selection. setLists(List) swaps the data and clears the
 * selection, setLists(int) just moves it, and both redraw. getView inflates or recycles a row,
 * wires each new row's MyHScrollView to follow the header's, and fills twenty-one TextViews from
 * the model. It then colors them rose red for the selected position; otherwise they are black,
 * except the status cell, whose color depends on its text. The selection index is static and
 * shared by all instances.
 */
package com.evnora.phone.creditloan.adapter;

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
import com.evnora.phone.creditloan.model.CreditLoanModel;
import com.evnora.phone.main.view.scrollviewItem.MyHScrollView;

import java.util.List;

public class CreditLoanAdapter extends BaseAdapter {
	
	/**
	 * Null before the first setLists; getCount then returns 0.
	 */
	private List<CreditLoanModel> objlist;
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Header layout whose MyHScrollView, found by id horizontalScrollView1, drives the horizontal
	 * offset of every row.
	 */
	private RelativeLayout mHead = null;
	/**
	 * Selected position, or -1 for none. It is static, so a second CreditLoanAdapter reads and
	 * writes the same value.
	 */
	public static int select = -1;  

	public CreditLoanAdapter(Context context, RelativeLayout relativeHead) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mHead = relativeHead;
	}

	@Override
	public int getCount() {
		return objlist == null ? 0 : objlist.size();
	}

	/**
	 * Indexes straight into objlist; callers must keep position below getCount().
	 */
	@Override
	public CreditLoanModel getItem(int position) {
		return objlist.get(position);
	}

	/**
	 * Ids are the positions themselves, so an id names a slot, not a record, and changes meaning
	 * after setLists.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Returns the stored list reference, so edits made through it show only after a
	 * notifyDataSetChanged.
	 */
	public List<CreditLoanModel> getObjlist() {
		return objlist;
	}

	/**
	 * A new list invalidates the old index, so the selection resets to -1 before redrawing.
	 */
	public void setLists(List<CreditLoanModel> objlist) {
		this.objlist = objlist;
		select = -1;
		notifyDataSetChanged();
	}
	
	/**
	 * Highlights the row at index without touching the data; -1 clears it, and an index outside
	 * the list simply matches no row.
	 */
	public void setLists(int index){
		select = index;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int pos, View conView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		if(null == conView){
			// The new view is cached with setTag below, so later calls that pass this view back
			// take the else branch and skip the lookups.
			conView = mInflater.inflate(R.layout.creditloanlistview_scrollmain, null);
			viewHolder = new ViewHolder();
			MyHScrollView scrollView1 = (MyHScrollView) conView.findViewById(R.id.horizontalScrollView1);
			viewHolder.scrollView = scrollView1;
			
			// The header is looked up with the same id as the row's own scroll view, and its
			// listener replays header scrolls onto scrollView1.
			MyHScrollView headScrollView = (MyHScrollView) mHead.findViewById(R.id.horizontalScrollView1);
			headScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(scrollView1));
			
			viewHolder.xh = (TextView)conView.findViewById(R.id.xh);
			viewHolder.sqsxly = (TextView)conView.findViewById(R.id.sqsxly);
			viewHolder.sqrsfz = (TextView)conView.findViewById(R.id.sqrsfz);
			viewHolder.dklx = (TextView)conView.findViewById(R.id.dklx);
			viewHolder.sqrxm = (TextView)conView.findViewById(R.id.sqrxm);
			viewHolder.yxrq = (TextView)conView.findViewById(R.id.yxrq);
			viewHolder.slrq = (TextView)conView.findViewById(R.id.slrq);
			viewHolder.sljgmc = (TextView)conView.findViewById(R.id.sljgmc);
			viewHolder.yxrygh = (TextView)conView.findViewById(R.id.yxrygh);
			viewHolder.yxrxm = (TextView)conView.findViewById(R.id.yxrxm);
			viewHolder.slrygh = (TextView)conView.findViewById(R.id.slrygh);
			viewHolder.slrxm = (TextView)conView.findViewById(R.id.slrxm);
			viewHolder.slzt = (TextView)conView.findViewById(R.id.slzt);
			viewHolder.sqsxje = (TextView)conView.findViewById(R.id.sqsxje);
			viewHolder.yt = (TextView)conView.findViewById(R.id.yt);
			viewHolder.yjyxsj = (TextView)conView.findViewById(R.id.yjyxsj);
			viewHolder.csjl = (TextView)conView.findViewById(R.id.csjl);
			viewHolder.dxzxmc = (TextView)conView.findViewById(R.id.dxzxmc);
			viewHolder.sxjlygh = (TextView)conView.findViewById(R.id.sxjlygh);
			viewHolder.sxjlxm = (TextView)conView.findViewById(R.id.sxjlxm);
			viewHolder.slwcrq = (TextView)conView.findViewById(R.id.slwcrq);
			
			conView.setTag(viewHolder);
			// The background alternates by parity: pos 4 takes colors[0], pos 5 colors[1]. The
			// recycled branch repeats this because the reused view may have been drawn at a
			// position of the other parity.
			conView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
		}else{
			viewHolder = (ViewHolder)conView.getTag();
			conView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
		}
		
		CreditLoanModel item = getItem(pos);
		
		// The row number is 1-based: pos 0 shows "1".
		viewHolder.xh.setText((pos + 1)+"");
		viewHolder.sqsxly.setText(item.getSQ_SQSOURCE());
		viewHolder.sqrsfz.setText(item.getSQ_CARD_ID());
		viewHolder.dklx.setText(item.getSQ_SQTYPE());
		viewHolder.sqrxm.setText(item.getSQ_XM());
		viewHolder.yxrq.setText(item.getSQ_YXRQ());
		viewHolder.slrq.setText(item.getSQ_SLRQ());
		viewHolder.sljgmc.setText(item.getSQ_SLJGMC());
		viewHolder.yxrygh.setText(item.getSQ_YXYGH());
		viewHolder.yxrxm.setText(item.getSQ_YXXM());
		viewHolder.slrygh.setText(item.getSQ_SLYGH());
		viewHolder.slrxm.setText(item.getSQ_SLXM());
		viewHolder.slzt.setText(item.getSQ_SLZT());
		viewHolder.sqsxje.setText(item.getSQ_SQSXJE());
		viewHolder.yt.setText(item.getSQ_YT());
		viewHolder.yjyxsj.setText(item.getSQ_YJYXSJ());
		viewHolder.csjl.setText(item.getSQ_CSJL());
		viewHolder.dxzxmc.setText(item.getSQ_SXZX_JGMC());
		viewHolder.sxjlygh.setText(item.getSQ_SXJL_YGH());
		viewHolder.sxjlxm.setText(item.getSQ_SXJL_XM());
		viewHolder.slwcrq.setText(item.getSQ_SLWCRQ());
		
		//字体颜色
		if(select == pos){
			// On the selected row all 21 cells turn rose red, the status cell included, whatever
			// its text. Both paths set every cell, so a view recycled from a highlighted row loses
			// its highlight.
			viewHolder.xh.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.sqsxly.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.sqrsfz.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.dklx.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.sqrxm.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.yxrq.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.slrq.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.sljgmc.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.yxrygh.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.yxrxm.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.slrygh.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.slrxm.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.slzt.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.sqsxje.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.yt.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.yjyxsj.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.csjl.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.dxzxmc.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.sxjlygh.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.sxjlxm.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.slwcrq.setTextColor(mContext.getResources().getColor(R.color.rose_red));
		} else {
			viewHolder.xh.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.sqsxly.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.sqrsfz.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.dklx.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.sqrxm.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.yxrq.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.slrq.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.sljgmc.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.yxrygh.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.yxrxm.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.slrygh.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.slrxm.setTextColor(mContext.getResources().getColor(R.color.black));
			
			// Status colors for unselected rows match the exact text: 授信通过 is green, 授信否决 rose
			// red, 授信退回 yellow; any other text falls to black.
			if (item.getSQ_SLZT().equals("授信通过")) {
				viewHolder.slzt.setTextColor(mContext.getResources().getColor(R.color.green));
			}else if (item.getSQ_SLZT().equals("授信否决")) {
				viewHolder.slzt.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			}else if (item.getSQ_SLZT().equals("授信退回")) {
				viewHolder.slzt.setTextColor(mContext.getResources().getColor(R.color.yellow));
			}else {
				viewHolder.slzt.setTextColor(mContext.getResources().getColor(R.color.black));
			}
			
			viewHolder.sqsxje.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.yt.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.yjyxsj.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.csjl.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.dxzxmc.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.sxjlygh.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.sxjlxm.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.slwcrq.setTextColor(mContext.getResources().getColor(R.color.black));
		}		
		
		return conView;
	}
	
	class ViewHolder{
		HorizontalScrollView scrollView;
		private TextView xh;
		private TextView sqsxly;
		private TextView sqrsfz;
		private TextView dklx;
		private TextView sqrxm;
		private TextView yxrq;
		private TextView slrq;
		private TextView sljgmc;
		private TextView yxrygh;
		private TextView yxrxm;
		private TextView slrygh;
		private TextView slrxm;
		private TextView slzt;
		private TextView sqsxje;
		private TextView yt;
		private TextView yjyxsj;
		private TextView csjl;
		private TextView dxzxmc;
		private TextView sxjlygh;
		private TextView sxjlxm;
		private TextView slwcrq;
	}
	
	/**
	 * Keeps a reference to one row's scroll view and moves it to the header's new offset.
	 */
	class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
		  MyHScrollView mScrollViewArg; 
		  
		  public OnScrollChangedListenerImp(MyHScrollView scrollViewar){
			  mScrollViewArg = scrollViewar;
		  }
		  
		  /**
		   * Only the new (l, t) is used; smoothScrollTo animates the row there instead of jumping.
		   */
		  public void onScrollChanged(int l, int t, int oldl, int oldt) {
			  mScrollViewArg.smoothScrollTo(l, t); 
		  } 
	 }

}
