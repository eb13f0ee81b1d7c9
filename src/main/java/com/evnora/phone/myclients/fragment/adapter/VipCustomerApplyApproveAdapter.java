/*
 * Binds VipCustomerApplyAddModel records to rows with the same twelve text columns as the add
 * screen, using the approve row layout. Each row's horizontal MyHScrollView follows the header row
 * passed in as mHead. When a row is first inflated, a listener on the header's
 * horizontalScrollView1 smooth-scrolls that row's own horizontalScrollView1 to the same offsets.
 * There is no selection state: setLists only swaps the data and triggers a redraw, and rows are
 * recycled through a ViewHolder kept in the view tag.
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

public class VipCustomerApplyApproveAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Header row; it must contain a MyHScrollView with id horizontalScrollView1, because getView
	 * looks that view up.
	 */
	private RelativeLayout mHead;
	private List<VipCustomerApplyAddModel> objlist;
	public VipCustomerApplyApproveAdapter(Context context, RelativeLayout head) {
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.mHead = head;
	}

	@Override
	public int getCount() {
		// Returns 0 before a list is set, so getItem is not reached while objlist is null.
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

	/**
	 * Replaces the data and redraws; no highlight state needs resetting here.
	 */
	public void setLists(List<VipCustomerApplyAddModel> lists) {
		this.objlist = lists;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int pos, View conView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		if (conView == null) {
			conView = mInflater.inflate(R.layout.myclients_vipcustomerapply_approve_scrollmain, null);
			viewHolder = new ViewHolder();
			MyHScrollView scrollView1 = (MyHScrollView) conView
					.findViewById(R.id.horizontalScrollView1);
			viewHolder.scrollView = scrollView1;
			// Looked up for every newly inflated row; each row adds its own listener to the
			// header, so one header scroll moves every inflated row.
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
			// Background alternates by parity: even positions use colors[0] and odd positions use
			// colors[1].
			conView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		} else {
			viewHolder = (ViewHolder) conView.getTag();
			// Repainted on reuse, because a recycled view may come from a row of the other parity.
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
		viewHolder.TEL2.setText(item.getTEL2());
		// No text colour is set, so every row keeps the colours defined in
		// myclients_vipcustomerapply_approve_scrollmain.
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
		private TextView TEL1;
		private TextView TEL2;//固定电话
		HorizontalScrollView scrollView;
	}

	/**
	 * Forwards the header's new left/top scroll offsets to one row's scroll view; oldl and oldt
	 * are not used.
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
