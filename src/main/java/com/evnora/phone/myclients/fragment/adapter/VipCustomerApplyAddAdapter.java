/*
 * Binds VipCustomerApplyAddModel records to rows whose columns sit inside a horizontal
 * MyHScrollView, and keeps each row's scroll offset in step with a header row passed in as mHead.
 * When a row is first inflated, a listener attached to the header's horizontalScrollView1
 * smooth-scrolls that row's own horizontalScrollView1 to the header's offsets. setLists(List)
 * replaces the data and clears the highlight, and setLists(int) highlights one row in rose_red.
 * Both call notifyDataSetChanged, and getView reuses row views through a ViewHolder kept in the
 * view tag.
 */
package com.evnora.phone.myclients.fragment.adapter;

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
import com.evnora.phone.myclients.fragment.model.VipCustomerApplyAddModel;

import java.util.List;

public class VipCustomerApplyAddAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Header row; getView looks up its horizontalScrollView1, so it must contain a MyHScrollView
	 * with that id.
	 */
	private RelativeLayout mHead;
	private List<VipCustomerApplyAddModel> objlist;
	/**
	 * Highlighted position, or -1 for none.
	 */
	private int select=-1;
	public VipCustomerApplyAddAdapter(Context context, RelativeLayout head) {
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.mHead = head;
	}

	@Override
	public int getCount() {
		// Returns 0 until setLists supplies a list, so no rows are requested while objlist is
		// null.
		return objlist != null ? objlist.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Expects a list to be set and position to be below getCount().
		return objlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public List<VipCustomerApplyAddModel> getObjlist() {
		return objlist;
	}

	public void setLists(List<VipCustomerApplyAddModel> lists) {
		this.objlist = lists;
		// New data clears the highlight so an old position is not carried over to a different
		// record.
		this.select=-1;
		notifyDataSetChanged();
	}
	/**
	 * Marks position as highlighted without changing the data; -1 clears it.
	 */
	public void setLists(int position){
		this.select=position;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int pos, View conView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		if (conView == null) {
			conView = mInflater.inflate(R.layout.myclients_vipcustomerapply_add_scrollmain, null);
			viewHolder = new ViewHolder();
			MyHScrollView scrollView1 = (MyHScrollView) conView
					.findViewById(R.id.horizontalScrollView1);
			viewHolder.scrollView = scrollView1;
			// The header scroll view is looked up for every newly inflated row. Each row registers
			// its own listener there, so scrolling the header drives the scroll views of all
			// inflated rows.
			MyHScrollView headScrollView = (MyHScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			// 设置滚动监听
			headScrollView
					.AddOnScrollChangedListener(new OnScrollChangedListenerImp(
							scrollView1));
			// 公共字段
			viewHolder.JSMC = (TextView) conView.findViewById(R.id.role);
			viewHolder.ZJH = (TextView) conView.findViewById(R.id.idCard);
			viewHolder.MC = (TextView) conView.findViewById(R.id.mc);
			viewHolder.YXJS = (TextView) conView.findViewById(R.id.yxjs);
			viewHolder.DYRJYE = (TextView) conView.findViewById(R.id.dyrjye);
			viewHolder.RJZL = (TextView) conView.findViewById(R.id.rjzl);
			viewHolder.DQSD = (TextView) conView.findViewById(R.id.sdye);
			viewHolder.SDZL = (TextView) conView.findViewById(R.id.sdzl);
			viewHolder.ADDRESS = (TextView) conView.findViewById(R.id.address);
			viewHolder.REMARK = (TextView) conView.findViewById(R.id.remark);
			viewHolder.TEL1 = (TextView) conView.findViewById(R.id.tel1);
			viewHolder.TEL2 = (TextView) conView.findViewById(R.id.tel2);
			// 关联
			conView.setTag(viewHolder);
			// Background alternates by parity: pos 4 uses colors[0], pos 5 uses colors[1].
			conView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		} else {
			viewHolder = (ViewHolder) conView.getTag();
			// Repainted on reuse, because a recycled view may have shown a row of the other
			// parity.
			conView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		}
		VipCustomerApplyAddModel item = (VipCustomerApplyAddModel) getItem(pos);
		viewHolder.JSMC.setText(item.getJSMC());// 角色
		viewHolder.ZJH.setText(item.getZJH());// 证件号
		viewHolder.MC.setText(item.getMC());// 户名
		viewHolder.YXJS.setText(item.getYXJS());// 有效教师
		viewHolder.DYRJYE.setText(item.getDYRJYE());// 当月认统计和缴费
		viewHolder.RJZL.setText(item.getRJZL());//认缴折扣
		viewHolder.DQSD.setText(item.getDQSD());// 当前授信额度
		viewHolder.SDZL.setText(item.getSDZL());// 授信折扣
		viewHolder.ADDRESS.setText(item.getADDRESS());// 通讯地址
		viewHolder.REMARK.setText(item.getREMARK());//备注
		viewHolder.TEL1.setText(item.getTEL1());
		viewHolder.TEL2.setText(item.getTEL2());//固定电话
		int rose_red = mContext.getResources().getColor(R.color.rose_red);
		// The normal text colour is the resource named blackunselected; rose_red is kept for the
		// selected row.
		int gray = mContext.getResources().getColor(R.color.blackunselected);
		// Every TextView is recoloured in both branches, so a recycled view that was highlighted
		// does not keep rose_red; after setLists(1), only the second row is red.
		if(select == pos){
			viewHolder.JSMC.setTextColor(rose_red);
			viewHolder.ZJH.setTextColor(rose_red);
			viewHolder.MC.setTextColor(rose_red);
			viewHolder.YXJS.setTextColor(rose_red);
			viewHolder.DYRJYE.setTextColor(rose_red);
			viewHolder.RJZL.setTextColor(rose_red);
			viewHolder.DQSD.setTextColor(rose_red);
			viewHolder.SDZL.setTextColor(rose_red);
			viewHolder.ADDRESS.setTextColor(rose_red);
			viewHolder.REMARK.setTextColor(rose_red);
			viewHolder.TEL1.setTextColor(rose_red);
			viewHolder.TEL2.setTextColor(rose_red);
		}else{
			viewHolder.JSMC.setTextColor(gray);
			viewHolder.ZJH.setTextColor(gray);
			viewHolder.MC.setTextColor(gray);
			viewHolder.YXJS.setTextColor(gray);
			viewHolder.DYRJYE.setTextColor(gray);
			viewHolder.RJZL.setTextColor(gray);
			viewHolder.DQSD.setTextColor(gray);
			viewHolder.SDZL.setTextColor(gray);
			viewHolder.ADDRESS.setTextColor(gray);
			viewHolder.REMARK.setTextColor(gray);
			viewHolder.TEL1.setTextColor(gray);
			viewHolder.TEL2.setTextColor(gray);
		}
		return conView;
	}

	class ViewHolder {
		private TextView JSMC;//角色名称
		private TextView ZJH;//证件号
		private TextView MC;//户名
		private TextView YXJS;//有效教师
		private TextView DYRJYE;//当月认统计和缴费
		private TextView RJZL;//认缴折扣
		private TextView DQSD;//当前授信额度
		private TextView SDZL;//授信折扣
		private TextView ADDRESS;//通讯地址
		private TextView REMARK;//备注
		private TextView JS;//结算
		private TextView TEL1;
		private TextView TEL2;//固定电话
		/**
		 * The row's own scroll view, which is the same view the header listener created in getView
		 * drives.
		 */
		HorizontalScrollView scrollView;
	}

	/**
	 * Forwards the header's new left/top scroll offsets to one row's scroll view with a smooth
	 * scroll; oldl and oldt are not used.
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
