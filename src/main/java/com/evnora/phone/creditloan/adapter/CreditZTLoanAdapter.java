/*
 * Feeds a ListView with rows built from CreditLoanZTModel records, each row holding a horizontally
 * scrollable strip that follows the header strip's scroll offset. A caller passes data in through
 * setLists(List), which also clears the highlight, and marks a tapped row through setLists(int).
 * Both calls trigger notifyDataSetChanged so that getView redraws the visible rows. getView reuses
 * row views through a ViewHolder tag, binds every field, maps the status code to a label and
 * color, and paints the selected row rose red. The selection index is static, so every instance of
 * this adapter shares it.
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
import com.evnora.phone.creditloan.model.CreditLoanZTModel;
import com.evnora.phone.main.view.scrollviewItem.MyHScrollView;

import java.util.List;

public class CreditZTLoanAdapter extends BaseAdapter {
	/**
	 * Position of the highlighted row, or -1 for none. Because it is static, all instances share
	 * it, and building a new adapter does not reset it.
	 */
	public static int select=-1;			//选中项
	private List<CreditLoanZTModel> objlist;
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Header layout whose horizontalScrollView1 drives the horizontal offset of every row view
	 * created in getView.
	 */
	private RelativeLayout mHead;			//对应Scrollview的标头
	public CreditZTLoanAdapter(Context context, RelativeLayout myHead) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.mHead=myHead;
	}
	
	@Override
	public int getCount() {
		// Returning zero before the first setLists call keeps the list from calling getItem on a
		// null list.
		return objlist != null ? objlist.size() : 0;
	}

	@Override
	public CreditLoanZTModel getItem(int arg0) {
		return objlist.get(arg0);
	}
	@Override
	public long getItemId(int arg0) {
		// The row position doubles as the item id.
		return arg0;
	}
	/**
	 * 返回objlist
	 */
	
	public List<CreditLoanZTModel> getObjlist() {
		return objlist;
	}
	
	/**
	 * 刷新查询案件列表结果
	 * @param objlist
	 */
	public void setLists(List<CreditLoanZTModel> objlist) {
		this.objlist = objlist;
		// The new list may be shorter or ordered differently, so an old index could point at
		// another record. Setting -1 clears the highlight.
		select=-1;
		notifyDataSetChanged();
	}
	
	/**
	 * 刷新已选择查询案件列表结果
	 * @param postion 选中项
	 */
	public void setLists(int postion) {
		// Only the index changes, and it is not checked against getCount. A value outside
		// 0..count-1 highlights no row.
		select=postion;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int paramInt, View convertView, ViewGroup paramViewGroup) {
		com.evnora.phone.creditloan.adapter.CreditZTLoanAdapter.ViewHolder viewHolder = null;
		// A new row view has its cells looked up once and cached in a ViewHolder stored as the
		// view's tag. Recycled views then skip findViewById.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.creditloan_zt_listview_scrollmain, null);
			viewHolder = new com.evnora.phone.creditloan.adapter.CreditZTLoanAdapter.ViewHolder();
			viewHolder.scrollView = (MyHScrollView) convertView.findViewById(R.id.horizontalScrollView1);
			MyHScrollView headScrollView = (MyHScrollView) mHead.findViewById(R.id.horizontalScrollView1);
			// This runs only when a row view is first inflated, so each row view gets one listener
			// for its lifetime. After that, scrolling the header moves this row's strip to the
			// same offset.
			headScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp((MyHScrollView) viewHolder.scrollView));
			viewHolder.xh=(TextView)convertView.findViewById(R.id.xh);
			viewHolder.ZT_DCID=(TextView)convertView.findViewById(R.id.ZT_DCID);
			viewHolder.ZT_SQCARD_ID=(TextView)convertView.findViewById(R.id.ZT_SQCARD_ID);
			viewHolder.ZT_SQXM=(TextView)convertView.findViewById(R.id.ZT_SQXM);
			viewHolder.ZT_SQSXJE=(TextView)convertView.findViewById(R.id.ZT_SQSXJE);
			viewHolder.ZT_JE_SX=(TextView)convertView.findViewById(R.id.ZT_JE_SX);
			viewHolder.ZT_JE_DY=(TextView)convertView.findViewById(R.id.ZT_JE_DY);
			viewHolder.ZT_JE_DB=(TextView)convertView.findViewById(R.id.ZT_JE_DB);
			viewHolder.ZT_JE_XY=(TextView)convertView.findViewById(R.id.ZT_JE_XY);
			viewHolder.ZT_FPSJ=(TextView)convertView.findViewById(R.id.ZT_FPSJ);
			viewHolder.ZT_YGH=(TextView)convertView.findViewById(R.id.ZT_YGH);
			viewHolder.ZT_XM=(TextView)convertView.findViewById(R.id.ZT_XM);
			viewHolder.ZT_STATUS=(TextView)convertView.findViewById(R.id.ZT_STATUS);
			viewHolder.ZT_FKYJ=(TextView)convertView.findViewById(R.id.ZT_FKYJ);
			viewHolder.ZT_BJSJ=(TextView)convertView.findViewById(R.id.ZT_BJSJ);
			viewHolder.PROID=(TextView)convertView.findViewById(R.id.PROID);
			viewHolder.SEARIALNO=(TextView)convertView.findViewById(R.id.SEARIALNO);
			convertView.setTag(viewHolder);
			// Picks one of the two CreditserviceApp.colors entries by parity: position 4 uses
			// colors[0] and position 5 uses colors[1].
			convertView.setBackgroundColor(CreditserviceApp.colors[paramInt%2]);
	    } else {
			viewHolder = (com.evnora.phone.creditloan.adapter.CreditZTLoanAdapter.ViewHolder) convertView.getTag();
			// The color is set again on reuse because the recycled view may have shown a row of
			// the other parity.
			convertView.setBackgroundColor(CreditserviceApp.colors[paramInt%2]);
	    }
		CreditLoanZTModel creditloan =getItem(paramInt);
		// Numbering is one-based, so position 0 shows "1".
		viewHolder.xh.setText((paramInt+1)+"");
		viewHolder.ZT_DCID.setText(creditloan.getZT_DCID());
		viewHolder.ZT_SQCARD_ID.setText(creditloan.getZT_SQCARD_ID());
		viewHolder.ZT_SQXM.setText(creditloan.getZT_SQXM());
		viewHolder.ZT_SQSXJE.setText(creditloan.getZT_SQSXJE());
		viewHolder.ZT_JE_SX.setText(creditloan.getZT_JE_SX());
		viewHolder.ZT_JE_DY.setText(creditloan.getZT_JE_DY());
		viewHolder.ZT_JE_DB.setText(creditloan.getZT_JE_DB());
		viewHolder.ZT_JE_XY.setText(creditloan.getZT_JE_XY());
		viewHolder.ZT_FPSJ.setText(creditloan.getZT_FPSJ());
		viewHolder.ZT_YGH.setText(creditloan.getZT_YGH());
		viewHolder.ZT_XM.setText(creditloan.getZT_XM());
		String zt_status=creditloan.getZT_STATUS();
		//复用的视图可能保留上一行的状态颜色
		viewHolder.ZT_STATUS.setTextColor(mContext.getResources().getColor(R.color.black));
		// Codes "0", "1" and "2" map to fixed labels, with "1" in green and "2" in rose red. Any
		// other value, including null, is shown exactly as the getter returns it, in black.
		if("0".equals(zt_status)){
			viewHolder.ZT_STATUS.setText("未用信");
		}else if("1".equals(zt_status)){
			viewHolder.ZT_STATUS.setText("用信通过");
			viewHolder.ZT_STATUS.setTextColor(mContext.getResources().getColor(R.color.green));
		}else if("2".equals(zt_status)){
			viewHolder.ZT_STATUS.setText("用信不通过");
			viewHolder.ZT_STATUS.setTextColor(mContext.getResources().getColor(R.color.rose_red));
		}else{
			viewHolder.ZT_STATUS.setText(creditloan.getZT_STATUS());
		}
		viewHolder.ZT_FKYJ.setText(creditloan.getZT_FKYJ());
		viewHolder.ZT_BJSJ.setText(creditloan.getZT_BJSJ());
		viewHolder.PROID.setText(creditloan.getPROID());
		viewHolder.SEARIALNO.setText(creditloan.getSEARIALNO());
		
		
		// Every cell except ZT_STATUS is recolored here, so the status keeps its code color even
		// on the selected row. Both branches set every color because a recycled view still carries
		// the colors of the row it showed before.
		if(select==paramInt){
			viewHolder.xh.setTextColor(mContext.getResources().getColor(R.color.rose_red)); 
			viewHolder.ZT_DCID.setTextColor(mContext.getResources().getColor(R.color.rose_red)); 
			viewHolder.ZT_SQCARD_ID.setTextColor(mContext.getResources().getColor(R.color.rose_red)); 
			viewHolder.ZT_SQXM.setTextColor(mContext.getResources().getColor(R.color.rose_red)); 
			viewHolder.ZT_SQSXJE.setTextColor(mContext.getResources().getColor(R.color.rose_red)); 
			viewHolder.ZT_JE_SX.setTextColor(mContext.getResources().getColor(R.color.rose_red)); 
			viewHolder.ZT_JE_DY.setTextColor(mContext.getResources().getColor(R.color.rose_red)); 
			viewHolder.ZT_JE_DB.setTextColor(mContext.getResources().getColor(R.color.rose_red)); 
			viewHolder.ZT_JE_XY.setTextColor(mContext.getResources().getColor(R.color.rose_red)); 
			viewHolder.ZT_FPSJ.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.ZT_YGH.setTextColor(mContext.getResources().getColor(R.color.rose_red)); 
			viewHolder.ZT_XM.setTextColor(mContext.getResources().getColor(R.color.rose_red)); 
			viewHolder.ZT_FKYJ.setTextColor(mContext.getResources().getColor(R.color.rose_red)); 
			viewHolder.ZT_BJSJ.setTextColor(mContext.getResources().getColor(R.color.rose_red)); 
			viewHolder.PROID.setTextColor(mContext.getResources().getColor(R.color.rose_red)); 
			viewHolder.SEARIALNO.setTextColor(mContext.getResources().getColor(R.color.rose_red)); 
		}else{
			viewHolder.xh.setTextColor(mContext.getResources().getColor(R.color.black)); 
			viewHolder.ZT_DCID.setTextColor(mContext.getResources().getColor(R.color.black)); 
			viewHolder.ZT_SQCARD_ID.setTextColor(mContext.getResources().getColor(R.color.black)); 
			viewHolder.ZT_SQXM.setTextColor(mContext.getResources().getColor(R.color.black)); 
			viewHolder.ZT_SQSXJE.setTextColor(mContext.getResources().getColor(R.color.black)); 
			viewHolder.ZT_JE_SX.setTextColor(mContext.getResources().getColor(R.color.black)); 
			viewHolder.ZT_JE_DY.setTextColor(mContext.getResources().getColor(R.color.black)); 
			viewHolder.ZT_JE_DB.setTextColor(mContext.getResources().getColor(R.color.black)); 
			viewHolder.ZT_JE_XY.setTextColor(mContext.getResources().getColor(R.color.black)); 
			viewHolder.ZT_FPSJ.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.ZT_YGH.setTextColor(mContext.getResources().getColor(R.color.black)); 
			viewHolder.ZT_XM.setTextColor(mContext.getResources().getColor(R.color.black)); 
			viewHolder.ZT_FKYJ.setTextColor(mContext.getResources().getColor(R.color.black)); 
			viewHolder.ZT_BJSJ.setTextColor(mContext.getResources().getColor(R.color.black)); 
			viewHolder.PROID.setTextColor(mContext.getResources().getColor(R.color.black)); 
			viewHolder.SEARIALNO.setTextColor(mContext.getResources().getColor(R.color.black)); 
		}
		return convertView;
	}
	
	
	/**
	 * Cell views looked up once per inflated row view and reused each time that view is recycled.
	 */
	class ViewHolder {
		HorizontalScrollView scrollView;
		private TextView xh;//序号
		private TextView 	ZT_DCID;//央行征信码
		private TextView 	ZT_SQCARD_ID;//申请证件号码
		private TextView 	ZT_SQXM;//申请姓名
		private TextView 	ZT_SQSXJE;//申请授信金额
		private TextView 	ZT_JE_SX;//授信金额
		private TextView 	ZT_JE_DY;//单用金额
		private TextView 	ZT_JE_DB;//担保金额
		private TextView 	ZT_JE_XY;//信用金额
		private TextView 	ZT_FPSJ;//发批时间
		private TextView 	ZT_YGH;//转投资金中心员工号
		private TextView 	ZT_XM;//转投资金中心员工名称
		private TextView 	ZT_STATUS;//用信状态
		private TextView 	ZT_FKYJ;//用信说明
		private TextView 	ZT_BJSJ;//报警时间
		private TextView 	PROID;//微贷机构
		private TextView 	SEARIALNO;//微贷案件号
	}
	/**
	 * Passes the header's new scroll position to one row's strip. Only l and t are used, and
	 * smoothScrollTo animates the move rather than jumping.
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
