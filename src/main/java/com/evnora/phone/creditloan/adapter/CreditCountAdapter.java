/*
 * Feeds a list of CreditLoanCountModel rows into a ListView whose rows scroll sideways in step
 * with a shared header row. setLists swaps in the data and triggers a redraw. getView then
 * inflates or recycles a row, caches its TextViews in a ViewHolder, and fills them from the model
 * at that position. Each newly inflated row hooks an OnScrollChangedListenerImp onto the header's
 * MyHScrollView, so header scrolls are replayed on that row.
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
import com.evnora.phone.creditloan.model.CreditLoanCountModel;
import com.evnora.phone.main.view.scrollviewItem.MyHScrollView;

import java.util.List;

public class CreditCountAdapter extends BaseAdapter {

	/**
	 * Null until setLists is called; getCount then reports 0, so the list asks for no rows.
	 */
	private List<CreditLoanCountModel> objlist;
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Header layout holding the MyHScrollView that the rows follow, found by the same id,
	 * horizontalScrollView1, that each row uses for its own scroll view.
	 */
	private RelativeLayout mHead = null;

	public CreditCountAdapter(Context context, RelativeLayout relativeHead) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mHead = relativeHead;
	}

	@Override
	public int getCount() {
		return objlist == null ? 0 : objlist.size();
	}

	@Override
	public CreditLoanCountModel getItem(int position) {
		return objlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<CreditLoanCountModel> getObjlist() {
		return objlist;
	}

	/**
	 * Keeps the given list itself, so later edits to it show only after another
	 * notifyDataSetChanged.
	 */
	public void setLists(List<CreditLoanCountModel> objlist) {
		this.objlist = objlist;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int pos, View conView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		// Only a fresh inflate registers a listener, so each row view is hooked to the header once
		// and keeps that hook when it is recycled.
		if(null == conView){
			conView = mInflater.inflate(R.layout.creditdccount_query_scroll, null);
			viewHolder = new ViewHolder();
			MyHScrollView scrollView1 = (MyHScrollView) conView.findViewById(R.id.horizontalScrollView1);
			viewHolder.scrollView = scrollView1;
			MyHScrollView headScrollView = (MyHScrollView) mHead.findViewById(R.id.horizontalScrollView1);
			headScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(scrollView1));
			
			viewHolder.xh = (TextView)conView.findViewById(R.id.xh);
			viewHolder.jgm = (TextView)conView.findViewById(R.id.jgm);
			viewHolder.jgmc = (TextView)conView.findViewById(R.id.jgmc);
			viewHolder.ygh = (TextView)conView.findViewById(R.id.ygh);
			viewHolder.ygxm = (TextView)conView.findViewById(R.id.ygxm);
			viewHolder.wwcsl = (TextView)conView.findViewById(R.id.wwcsl);
			viewHolder.yyqsl = (TextView)conView.findViewById(R.id.yyqsl);
			viewHolder.ywcsl = (TextView)conView.findViewById(R.id.ywcsl);
			viewHolder.fjsl = (TextView)conView.findViewById(R.id.fjsl);
			viewHolder.tgsl = (TextView)conView.findViewById(R.id.tgsl);
			viewHolder.yf = (TextView)conView.findViewById(R.id.yf);
			
			conView.setTag(viewHolder);
			// Alternates the two colors by parity: pos 0 and 2 take colors[0], pos 1 takes
			// colors[1]. The recycled branch repeats this because a reused view may have been
			// drawn at a position of the other parity.
			conView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
		}else{
			viewHolder = (ViewHolder)conView.getTag();
			conView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
		}
		
		CreditLoanCountModel item = getItem(pos);
		
		// The row number is 1-based: pos 0 shows 1.
		viewHolder.xh.setText((pos + 1)+"");
		viewHolder.jgm.setText(item.getJGM());
		viewHolder.jgmc.setText(item.getJGMC());
		viewHolder.ygh.setText(item.getYGH());
		viewHolder.ygxm.setText(item.getXM());
		viewHolder.wwcsl.setText(item.getCOUNT_WWC());
		viewHolder.yyqsl.setText(item.getCOUNT_YYQ());
		viewHolder.ywcsl.setText(item.getCOUNT_YWC());
		viewHolder.fjsl.setText(item.getCOUNT_FJ());
		viewHolder.tgsl.setText(item.getCOUNT_TG());
		viewHolder.yf.setText(item.getCURRENTMONTH());
		
		return conView;
	}
	
	class ViewHolder{
		HorizontalScrollView scrollView;
		private TextView xh;
		private TextView jgm;
		private TextView jgmc;
		private TextView ygh;
		private TextView ygxm;
		private TextView wwcsl;
		private TextView yyqsl;
		private TextView ywcsl;
		private TextView fjsl;
		private TextView tgsl;
		private TextView yf;
	}
	
	class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
		  MyHScrollView mScrollViewArg; 
		  public OnScrollChangedListenerImp(MyHScrollView scrollViewar){
			  mScrollViewArg = scrollViewar;
		  }
		  /**
		   * Moves the row's scroll view to the header's new offset (l, t) with a smooth scroll;
		   * the old offsets are not used.
		   */
		  public void onScrollChanged(int l, int t, int oldl, int oldt) {
		   mScrollViewArg.smoothScrollTo(l, t); 
		  } 
		 }

}
