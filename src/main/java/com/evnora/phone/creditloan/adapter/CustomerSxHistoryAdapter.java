/*
 * Feeds a ListView with credit-line change history rows from CustomerSxHistoryModel records, each
 * row a horizontally scrollable strip kept at the header strip's offset. setLists replaces the
 * list and redraws. getView reuses row views through a ViewHolder tag and binds each field. This
 * adapter has no row selection or highlight.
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
import com.evnora.phone.creditloan.model.CustomerSxHistoryModel;
import com.evnora.phone.main.view.scrollviewItem.MyHScrollView;

import java.util.List;

public class CustomerSxHistoryAdapter extends BaseAdapter {
	private List<CustomerSxHistoryModel> objlist;
	private LayoutInflater mInflater;
	private Context mContext;
	private RelativeLayout mHead;			//对应Scrollview的标头
	public CustomerSxHistoryAdapter(Context context, RelativeLayout myHead) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.mHead=myHead;
	}
	
	@Override
	public int getCount() {
		// Zero while no list has been set, so getItem is never reached with a null list.
		return objlist != null ? objlist.size() : 0;
	}

	@Override
	public CustomerSxHistoryModel getItem(int arg0) {
		return objlist.get(arg0);
	}
	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	/**
	 * 返回objlist
	 */
	
	public List<CustomerSxHistoryModel> getObjlist() {
		return objlist;
	}
	
	/**
	 * 刷新授信历史列表结果
	 * @param objlist
	 */
	public void setLists(List<CustomerSxHistoryModel> objlist) {
		this.objlist = objlist;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int paramInt, View convertView, ViewGroup paramViewGroup) {
		CustomerSxHistoryAdapter.ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.customer_sxhistory_scroll, null);
			viewHolder = new CustomerSxHistoryAdapter.ViewHolder();
			viewHolder.scrollView = (MyHScrollView) convertView.findViewById(R.id.horizontalScrollView1);
			MyHScrollView headScrollView = (MyHScrollView) mHead.findViewById(R.id.horizontalScrollView1);
			// Registered only when a row view is first inflated, so each row view listens to the
			// header exactly once across recycling.
			headScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp((MyHScrollView) viewHolder.scrollView));
			viewHolder. xh=(TextView)convertView.findViewById(R.id.xh);
			viewHolder. KHH=(TextView)convertView.findViewById(R.id.khh);
			viewHolder. KHMC=(TextView)convertView.findViewById(R.id.khmc);
			viewHolder. YGH=(TextView)convertView.findViewById(R.id.ygh);
			viewHolder. YGXM=(TextView)convertView.findViewById(R.id.ygxm);
			viewHolder. YSXED=(TextView)convertView.findViewById(R.id.ysxed);
			viewHolder. XSXED=(TextView)convertView.findViewById(R.id.xsxed);
			viewHolder. OP_TYPE=(TextView)convertView.findViewById(R.id.czlx);
			viewHolder. OP_DATE=(TextView)convertView.findViewById(R.id.czsj);
			convertView.setTag(viewHolder);
			// Alternates the background by parity: position 2 uses colors[0] and position 3 uses
			// colors[1]. It is repeated on reuse because the recycled view may have held a row of
			// the other parity.
			convertView.setBackgroundColor(CreditserviceApp.colors[paramInt%2]);
	    } else {
			viewHolder = (CustomerSxHistoryAdapter.ViewHolder) convertView.getTag();
			convertView.setBackgroundColor(CreditserviceApp.colors[paramInt%2]);
	    }
		CustomerSxHistoryModel customerSxHistoryModel=getItem(paramInt);
		// Numbering is one-based, so position 0 shows "1".
		viewHolder.xh.setText((paramInt+1)+"");
		viewHolder.KHH.setText(customerSxHistoryModel.getKHH());
		viewHolder.KHMC.setText(customerSxHistoryModel.getKHMC());
		viewHolder.YGH.setText(customerSxHistoryModel.getYGH());
		viewHolder.YGXM.setText(customerSxHistoryModel.getYGXM());
		// Only the exact string ".00" is shown as "0"; values such as "0.00" or "1.00" pass
		// through unchanged. Because equals is called on the getter's result, that amount must not
		// be null.
		viewHolder.YSXED.setText(customerSxHistoryModel.getYSXED().equals(".00")?"0":customerSxHistoryModel.getYSXED());
		viewHolder.XSXED.setText(customerSxHistoryModel.getXSXED().equals(".00")?"0":customerSxHistoryModel.getXSXED());
		viewHolder.OP_TYPE.setText(customerSxHistoryModel.getOP_TYPE());
		viewHolder.OP_DATE.setText(customerSxHistoryModel.getOP_DATE());
		
		
	
		return convertView;
	}
	
	
	class ViewHolder {
		HorizontalScrollView scrollView;
		private TextView xh;//序号
		private TextView KHH;//客户号
		private TextView KHMC;//客户名称
		private TextView YGH;//辖区员工号
		private TextView YGXM;//辖区员工姓名
		private TextView YSXED;//原授信额度
		private TextView XSXED;//现授信额度
		private TextView OP_TYPE;//操作类型
		private TextView OP_DATE;//操作时间
	}
	/**
	 * Passes the header's scroll position to one row's strip, animated by smoothScrollTo. The old
	 * coordinates are ignored.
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
