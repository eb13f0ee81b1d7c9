/*
 * Fills a table of approval records whose rows scroll horizontally in step with a shared header.
 * When a row view is first inflated, its horizontal scroll view is registered as a listener on the
 * header's scroll view, so scrolling the header moves every registered row to the same offset. The
 * adapter also maps approval result codes to labels and highlights one chosen row in rose red,
 * using black for all the others.
 */
package com.evnora.phone.mytasks.adapter;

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
import com.evnora.phone.myclients.model.MyclientsClaimSpModel;

import java.util.List;

public class MyclientsClaimSpSpAdapter extends BaseAdapter
{
	private Context mContext;
	
	/**
	 * activity布局加载器
	 */
	private LayoutInflater mInflater;
	/**
	 * This header layout must contain a MyHScrollView with id horizontalScrollView1, which is used
	 * as the scroll source for every row.
	 */
	private RelativeLayout mHead;
	
	private List<MyclientsClaimSpModel> mObject;
	/**
	 * -1 matches no position, so no row is highlighted until setLists(int) is called.
	 */
	private int select = -1;
	
	public MyclientsClaimSpSpAdapter(Context context, RelativeLayout mHead) 
	{
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.mHead = mHead;
	}

	@Override
	public int getCount() {
		return mObject == null ? 0 : mObject.size();
	}

	@Override
	public Object getItem(int position) {
		return mObject.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * 获取
	 * @return mObject
	 */
	public List<MyclientsClaimSpModel> getList()
	{
		return mObject;
	}
	/**
	 * 设置
	 * @param communityList
	 */
	public void setLists(List<MyclientsClaimSpModel> communityList){
		this.mObject = communityList;
		// The highlight is cleared because the old index would refer to a different record in the
		// new list.
		select = -1;
		notifyDataSetChanged();
	}
	
	public void setLists(int select){
		this.select = select;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int pos, View conView, ViewGroup parent) 
	{
		ViewHolder viewHolder;
		
		if(conView == null)
		{	
			conView = mInflater.inflate(R.layout.myclients_claim_sp_sp_scrollitem, null);
			viewHolder = new ViewHolder();
			MyHScrollView scrollView1 = (MyHScrollView) conView.findViewById(R.id.horizontalScrollView1);
			viewHolder.scrollView = scrollView1;
			// Registration happens only when a view is inflated, not when it is recycled, so each
			// row view is added to the header once.
			MyHScrollView headScrollView = (MyHScrollView) mHead.findViewById(R.id.horizontalScrollView1);
			headScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(
					scrollView1));
			viewHolder.text1 = (TextView) conView.findViewById(R.id.text1);
			viewHolder.text2 = (TextView) conView.findViewById(R.id.text2);
			viewHolder.text3 = (TextView) conView.findViewById(R.id.text3);
			viewHolder.text4 = (TextView) conView.findViewById(R.id.text4);
			viewHolder.text5 = (TextView) conView.findViewById(R.id.text5);
			viewHolder.text6 = (TextView) conView.findViewById(R.id.text6);
			viewHolder.text7 = (TextView) conView.findViewById(R.id.text7);
			viewHolder.text8 = (TextView) conView.findViewById(R.id.text8);
			viewHolder.text9 = (TextView) conView.findViewById(R.id.text9);
			
			conView.setTag(viewHolder);
			conView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
		}else{
			viewHolder = (ViewHolder) conView.getTag();
			// Background follows position parity; it is reapplied here because a recycled view may
			// now sit at a row of the other parity.
			conView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
		}
		
		MyclientsClaimSpModel myclients = (MyclientsClaimSpModel) getItem(pos);
		
		viewHolder.text1.setText(myclients.getSPJSMC());
		viewHolder.text2.setText(myclients.getSPJGMC());
		viewHolder.text3.setText(myclients.getYGH());
		viewHolder.text4.setText(myclients.getXM());
		// SPJL must be non-null for toString to succeed. After trimming, "1", "2" and "3" map to
		// fixed labels, and any other value, such as "4", is shown as it is.
		String sptgvalue = myclients.getSPJL().toString().trim();
		viewHolder.text5.setText(sptgvalue.equals("1") 
				? "通过" : sptgvalue.equals("2") ? "不通过" : 
					sptgvalue.equals("3") ? "失效":sptgvalue);
		viewHolder.text6.setText(myclients.getSPYJ());
		viewHolder.text7.setText(myclients.getSTART_TIME());
		viewHolder.text8.setText(myclients.getDUE_TIME());
		viewHolder.text9.setText(myclients.getFINISH_TIME());
		
		// Both colours are resolved once per bind and then applied to all nine fields, so each
		// recycled view gets the correct colour.
		int fontcolor_select = mContext.getResources().getColor(R.color.rose_red);
		int fontcolor = mContext.getResources().getColor(R.color.black);
		
		if (select == pos) {

			viewHolder.text1.setTextColor(fontcolor_select);
			viewHolder.text2.setTextColor(fontcolor_select);
			viewHolder.text3.setTextColor(fontcolor_select);
			viewHolder.text4.setTextColor(fontcolor_select);
			viewHolder.text5.setTextColor(fontcolor_select);
			viewHolder.text6.setTextColor(fontcolor_select);
			viewHolder.text7.setTextColor(fontcolor_select);
			viewHolder.text8.setTextColor(fontcolor_select);
			viewHolder.text9.setTextColor(fontcolor_select);

		} else {
			viewHolder.text1.setTextColor(fontcolor);
			viewHolder.text2.setTextColor(fontcolor);
			viewHolder.text3.setTextColor(fontcolor);
			viewHolder.text4.setTextColor(fontcolor);
			viewHolder.text5.setTextColor(fontcolor);
			viewHolder.text6.setTextColor(fontcolor);
			viewHolder.text7.setTextColor(fontcolor);
			viewHolder.text8.setTextColor(fontcolor);
			viewHolder.text9.setTextColor(fontcolor);
		}
		
		return conView;
	}
	
	/**
	 * Forwards each header scroll event to a single row's scroll view.
	 */
	class OnScrollChangedListenerImp implements
	MyHScrollView.OnScrollChangedListener {
		MyHScrollView mScrollViewArg;

		public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
			mScrollViewArg = scrollViewar;
		}

		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			// The row moves to the header's new left and top offsets, e.g. a header scrolled to
			// x=120 brings the row to x=120, which keeps the columns aligned.
			mScrollViewArg.smoothScrollTo(l, t);
		}

	}
	  
class ViewHolder
{
	HorizontalScrollView scrollView;
	public TextView text1;
	public TextView text2;
	public TextView text3;
	public TextView text4;
	public TextView text5;
	public TextView text6;
	public TextView text7;
	public TextView text8;
	public TextView text9;
}
}
