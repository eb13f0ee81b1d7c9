/*
 * Supplies rows for a list whose columns scroll sideways in step with a separate header view. Each
 * row shows two fixed text columns and thirteen scrollable text columns filled from a
 * DepreClaimPoolModel, with alternating background colors and at most one highlighted row. The
 * caller passes the header layout to the constructor, loads data with setLists(list) and picks the
 * highlighted row with setLists(int); both redraw the list. When a row view is first inflated, its
 * horizontal scroll view is registered as a follower of the header's scroll view, so dragging the
 * header scrolls that row too.
 */
package com.evnora.phone.myclients.adapter;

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
import com.evnora.phone.myclients.model.DepreClaimPoolModel;

import java.util.List;

public class DepreClaimPoolZhqkAdapter extends BaseAdapter{
	
	private Context mContext;
	
	private LayoutInflater mInflater;
	
	private List<DepreClaimPoolModel> mObject;
	
	/**
	 * Position of the highlighted row; -1 means none, and any value outside 0..count-1 also
	 * highlights nothing.
	 */
	private int select = -1;	//选中项
	
	/**
	 * Header layout whose scroll view with id horizontalScrollView1 every inflated row follows; it
	 * must be non-null once getView runs.
	 */
	private RelativeLayout mHead;
	
	public DepreClaimPoolZhqkAdapter(Context context,RelativeLayout head){
		this.mContext=context;
		mInflater=LayoutInflater.from(mContext);
		this.mHead=head;
	}

	@Override
	public int getCount() {
		return mObject == null ? 0 : mObject.size();
	}

	@Override
	public Object getItem(int position) {
		// Reads the list directly, so setLists(list) must already have supplied a list that covers
		// this position.
		return mObject.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public List<DepreClaimPoolModel> getList(){
		return mObject;
	}
	
	/**
	 * Replacing the data clears the highlight, because an old position would point at a different
	 * record in the new list.
	 */
	public void setLists(List<DepreClaimPoolModel> communityList){
		mObject = communityList;
		this.select = -1;   //加载数据刷新列表 取消选中项
		this.notifyDataSetChanged();
	}
	/**
	 * This overload takes a position instead of data: it only moves the highlight and redraws, and
	 * leaves the list unchanged.
	 */
	public void setLists(int select){
		this.select=select;
		this.notifyDataSetChanged();
	}
	
	@Override
	public View getView(int pos, View conView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		if(conView == null){
			conView = mInflater.inflate(R.layout.myclients_depreclaimpool_zhqk_scrollitem, null);

			viewHolder = new ViewHolder();
			MyHScrollView scrollView1= (MyHScrollView)conView.findViewById(R.id.horizontalScrollView1);
			viewHolder.scrollView=scrollView1;

			// 表头横向滚动时同步滚动该行
			MyHScrollView headScrollView=(MyHScrollView)mHead.findViewById(R.id.horizontalScrollView1);  
			// The listener is registered only on inflation, not on reuse, so each row view is tied
			// to the header once. A recycled view keeps its listener and follows the header for
			// whatever position it is later bound to.
			headScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(scrollView1));

			viewHolder.textFixed1=(TextView)conView.findViewById(R.id.textFixed1);
			viewHolder.textFixed2=(TextView)conView.findViewById(R.id.textFixed2);
			
			viewHolder.text1 = (TextView)conView.findViewById(R.id.text1);
			viewHolder.text2 = (TextView)conView.findViewById(R.id.text2);
			viewHolder.text3 = (TextView)conView.findViewById(R.id.text3);
			viewHolder.text4 = (TextView)conView.findViewById(R.id.text4);
			viewHolder.text5 = (TextView)conView.findViewById(R.id.text5);
			viewHolder.text6 = (TextView)conView.findViewById(R.id.text6);
			viewHolder.text7 = (TextView)conView.findViewById(R.id.text7);

			viewHolder.text8 = (TextView)conView.findViewById(R.id.text8);
			viewHolder.text9 = (TextView)conView.findViewById(R.id.text9);
			viewHolder.text10 = (TextView)conView.findViewById(R.id.text10);
			viewHolder.text11 = (TextView)conView.findViewById(R.id.text11);
			viewHolder.text12 = (TextView)conView.findViewById(R.id.text12);
			viewHolder.text13 = (TextView)conView.findViewById(R.id.text13);
			conView.setTag(viewHolder);
			// Alternating stripe: even positions take colors[0] and odd ones colors[1], so pos 5
			// gives colors[1].
			conView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
		} else{
			viewHolder = (ViewHolder)conView.getTag();
			// The color is set again on reuse because the recycled view may have been inflated for
			// a position of the other parity.
			conView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
		}
		
		DepreClaimPoolModel model = (DepreClaimPoolModel) getItem(pos);
		
		viewHolder.textFixed1.setText(model.getJSMC());
		viewHolder.textFixed2.setText(model.getMC());
		
		viewHolder.text1.setText(model.getSDYE_CZ());
		viewHolder.text2.setText(model.getSDYE_SQ());
		viewHolder.text3.setText(model.getRJYE_SQ());
		viewHolder.text4.setText(model.getYXJS());
		viewHolder.text5.setText(model.getYXBZ());
		viewHolder.text6.setText(model.getDQSD());
		viewHolder.text7.setText(model.getSDZL());
		viewHolder.text8.setText(model.getZJH());
		viewHolder.text9.setText(model.getADDR());
		viewHolder.text10.setText(model.getTEL1());
		viewHolder.text11.setText(model.getTEL2());
		viewHolder.text12.setText(model.getRQ_KH());
		viewHolder.text13.setText(model.getRQ_LR());

		// Both colors are read from resources on every bind; unselected text uses the black color
		// resource.
		int rose_red = mContext.getResources().getColor(R.color.rose_red);
		int gray = mContext.getResources().getColor(R.color.black);
		// Both branches set all fifteen text views, so a recycled view never keeps the highlight
		// of the row it showed before.
		if(select == pos){
			viewHolder.textFixed1.setTextColor(rose_red);
			viewHolder.textFixed2.setTextColor(rose_red);
			viewHolder.text1.setTextColor(rose_red);
			viewHolder.text2.setTextColor(rose_red);
			viewHolder.text3.setTextColor(rose_red);
			viewHolder.text4.setTextColor(rose_red);
			viewHolder.text5.setTextColor(rose_red);
			viewHolder.text6.setTextColor(rose_red);
			viewHolder.text7.setTextColor(rose_red);
			viewHolder.text8.setTextColor(rose_red);
			viewHolder.text9.setTextColor(rose_red);
			viewHolder.text10.setTextColor(rose_red);
			viewHolder.text11.setTextColor(rose_red);
			viewHolder.text12.setTextColor(rose_red);
			viewHolder.text13.setTextColor(rose_red);
		} else{
			viewHolder.textFixed1.setTextColor(gray);
			viewHolder.textFixed2.setTextColor(gray);
			viewHolder.text1.setTextColor(gray);
			viewHolder.text2.setTextColor(gray);
			viewHolder.text3.setTextColor(gray);
			viewHolder.text4.setTextColor(gray);
			viewHolder.text5.setTextColor(gray);
			viewHolder.text6.setTextColor(gray);
			viewHolder.text7.setTextColor(gray);
			viewHolder.text8.setTextColor(gray);
			viewHolder.text9.setTextColor(gray);
			viewHolder.text10.setTextColor(gray);
			viewHolder.text11.setTextColor(gray);
			viewHolder.text12.setTextColor(gray);
			viewHolder.text13.setTextColor(gray);
		}
		return conView;
	}
	
	class ViewHolder{
		HorizontalScrollView scrollView;
		public TextView textFixed1;
		public TextView textFixed2;

		public TextView text1;
		public TextView text2;
		public TextView text3;
		public TextView text4;
		public TextView text5;
		public TextView text6;
		public TextView text7;
		public TextView text8;
		public TextView text9;
		public TextView text10;
		public TextView text11;
		public TextView text12;
		public TextView text13;
	}

	/**
	 * Follower that copies the header's horizontal and vertical offsets onto one row's scroll view
	 * with a smooth scroll, which keeps that row's columns lined up under the header.
	 */
	class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener{
		MyHScrollView mScrollViewArg;
		public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
			mScrollViewArg=scrollViewar;
		}
		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			mScrollViewArg.smoothScrollTo(l, t);
		}
	}

}
