/*
 * Feeds a ListView with credit-line query results from CustomerSxQueryModel records, each row a
 * horizontally scrollable strip that follows the header strip's offset. setLists(List) replaces
 * the data and clears the highlight, and setLists(int) marks one row; both trigger
 * notifyDataSetChanged. getView reuses row views through a ViewHolder tag, binds the fields, shows
 * amounts of ".00" as "0", and paints the selected row rose red. The selection index is static and
 * shared by every instance of this adapter.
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
import com.evnora.phone.creditloan.model.CustomerSxQueryModel;
import com.evnora.phone.main.view.scrollviewItem.MyHScrollView;

import java.util.ArrayList;
import java.util.List;

public class CustomerSxQueryAdapter extends BaseAdapter {
	/**
	 * Position of the highlighted row, or -1 for none. It is static, so all instances share it,
	 * and constructing an adapter does not reset it.
	 */
	public static int select=-1;			//选中项
	private List<CustomerSxQueryModel> objlist;
	private LayoutInflater mInflater;
	private Context mContext;
	private RelativeLayout mHead;			//对应Scrollview的标头
	public CustomerSxQueryAdapter(Context context, RelativeLayout myHead) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.mHead=myHead;
		// Starting with an empty list means getObjlist returns a non-null list before the first
		// setLists call.
		objlist=new ArrayList<CustomerSxQueryModel>();
	}
	
	@Override
	public int getCount() {
		// The null check still matters because setLists accepts whatever list it is given,
		// including null.
		return objlist != null ? objlist.size() : 0;
	}

	@Override
	public CustomerSxQueryModel getItem(int arg0) {
		return objlist.get(arg0);
	}
	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	/**
	 * 返回objlist
	 */
	
	public List<CustomerSxQueryModel> getObjlist() {
		return objlist;
	}
	
	/**
	 * 刷新查询授信结果
	 * @param objlist
	 */
	public void setLists(List<CustomerSxQueryModel> objlist) {
		this.objlist = objlist;
		// An index from the previous list could point at a different record in the new one, so the
		// highlight is cleared.
		select=-1;
		notifyDataSetChanged();
	}
	
	/**
	 * 刷新选中项
	 * @param postion 选中项
	 */
	public void setLists(int postion) {
		// The index is not checked against getCount; a value outside 0..count-1 leaves every row
		// black.
		select=postion;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int paramInt, View convertView, ViewGroup paramViewGroup) {
		CustomerSxQueryAdapter.ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.customer_sxquery_scroll, null);
			viewHolder = new CustomerSxQueryAdapter.ViewHolder();
			viewHolder.scrollView = (MyHScrollView) convertView.findViewById(R.id.horizontalScrollView1);
			MyHScrollView headScrollView = (MyHScrollView) mHead.findViewById(R.id.horizontalScrollView1);
			// Registered only when a row view is first inflated. From then on, scrolling the
			// header moves this row's strip to the same horizontal offset.
			headScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp((MyHScrollView) viewHolder.scrollView));
			viewHolder. xh=(TextView)convertView.findViewById(R.id.xh);
			viewHolder. JGM=(TextView)convertView.findViewById(R.id.jgm);
			viewHolder. JGMC=(TextView)convertView.findViewById(R.id.jgmc);
			viewHolder. KHH=(TextView)convertView.findViewById(R.id.khh);
			viewHolder. KHMC=(TextView)convertView.findViewById(R.id.khmc);
			viewHolder. SXED=(TextView)convertView.findViewById(R.id.sxed);
			viewHolder. YYSX=(TextView)convertView.findViewById(R.id.yysx);
			viewHolder. KYSX=(TextView)convertView.findViewById(R.id.kysx);
			viewHolder. OP_DATE=(TextView)convertView.findViewById(R.id.czsj);
			convertView.setTag(viewHolder);
			// Background alternates by parity, for example position 7 uses colors[1]. It is
			// reapplied on reuse because recycled views keep the old row's color.
			convertView.setBackgroundColor(CreditserviceApp.colors[paramInt%2]);
	    } else {
			viewHolder = (CustomerSxQueryAdapter.ViewHolder) convertView.getTag();
			convertView.setBackgroundColor(CreditserviceApp.colors[paramInt%2]);
	    }
		CustomerSxQueryModel customerSxQueryModel=getItem(paramInt);
		viewHolder.xh.setText((paramInt+1)+"");
		viewHolder.JGM.setText(customerSxQueryModel.getJGM());
		viewHolder.JGMC.setText(customerSxQueryModel.getJGMC());
		viewHolder.KHH.setText(customerSxQueryModel.getKHH());
		viewHolder.KHMC.setText(customerSxQueryModel.getKHMC());
		// Each of the three amounts shows the exact string ".00" as "0" and passes any other
		// string through unchanged. Because equals is called on each getter's result, none of
		// these values may be null.
		viewHolder.SXED.setText(customerSxQueryModel.getSXED().equals(".00")?"0":customerSxQueryModel.getSXED());
		viewHolder.YYSX.setText(customerSxQueryModel.getYYSX().equals(".00")?"0":customerSxQueryModel.getYYSX());
		viewHolder.KYSX.setText(customerSxQueryModel.getKYSX().equals(".00")?"0":customerSxQueryModel.getKYSX());
		viewHolder.OP_DATE.setText(customerSxQueryModel.getOP_DATE());
		
		
		// Both branches set all nine cells' colors because a recycled view would otherwise keep
		// the colors of the row it last showed.
		if(select==paramInt){
			viewHolder. xh.setTextColor(mContext.getResources().getColor(R.color.rose_red)); 
			viewHolder. JGM.setTextColor(mContext.getResources().getColor(R.color.rose_red)); 
			viewHolder. JGMC.setTextColor(mContext.getResources().getColor(R.color.rose_red)); 
			viewHolder. KHH.setTextColor(mContext.getResources().getColor(R.color.rose_red)); 
			viewHolder. KHMC.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder. SXED.setTextColor(mContext.getResources().getColor(R.color.rose_red)); 
			viewHolder. YYSX.setTextColor(mContext.getResources().getColor(R.color.rose_red)); 
			viewHolder. KYSX.setTextColor(mContext.getResources().getColor(R.color.rose_red)); 
			viewHolder.OP_DATE.setTextColor(mContext.getResources().getColor(R.color.rose_red)); 
		}else{
			viewHolder.xh.setTextColor(mContext.getResources().getColor(R.color.black)); 
			viewHolder. JGM.setTextColor(mContext.getResources().getColor(R.color.black)); 
			viewHolder. JGMC.setTextColor(mContext.getResources().getColor(R.color.black)); 
			viewHolder. KHH.setTextColor(mContext.getResources().getColor(R.color.black)); 
			viewHolder. KHMC.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder. SXED.setTextColor(mContext.getResources().getColor(R.color.black)); 
			viewHolder. YYSX.setTextColor(mContext.getResources().getColor(R.color.black)); 
			viewHolder. KYSX.setTextColor(mContext.getResources().getColor(R.color.black)); 
			viewHolder. OP_DATE.setTextColor(mContext.getResources().getColor(R.color.black)); 
			}
	
		return convertView;
	}
	
	
	class ViewHolder {
		HorizontalScrollView scrollView;
		private TextView xh;//序号
		private TextView JGM;//机构码
		private TextView JGMC;//机构名称
		private TextView KHH;//客户号
		private TextView KHMC;//客户名称
		private TextView SXED;//授信额度
		private TextView YYSX;//已用授信
		private TextView KYSX;//可用授信
		private TextView OP_DATE;//操作时间
	}
	/**
	 * Passes the header's new scroll position to one row's strip with an animated smoothScrollTo.
	 * Only l and t are used.
	 */
	class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
		MyHScrollView mScrollViewArg;
		public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
			mScrollViewArg = scrollViewar;
		}
		
		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			mScrollViewArg.smoothScrollTo(l, t);
		}
	}
}
