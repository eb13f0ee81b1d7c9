/*
 * Backs a ListView of VipCustomerQueryModel rows whose seventeen values sit in a horizontally
 * scrollable row, kept in step with a header row passed to the constructor. Each newly inflated
 * row hands its MyHScrollView to an OnScrollChangedListenerImp added to the header's
 * MyHScrollView, so header scroll callbacks move that row to the same offset. setLists replaces
 * the data and refreshes the list. getView reuses recycled rows through a ViewHolder tag, paints
 * an alternating background and fills the values, starting with a one-based row number.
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
import com.evnora.phone.myclients.model.VipCustomerQueryModel;
import com.zendavel.sdk.baseapi.AppLog;

import java.util.List;

public class VipCustomerQueryAdapter extends BaseAdapter {

	private List<VipCustomerQueryModel> objlist;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * The header layout. It must contain a MyHScrollView with id horizontalScrollView1, because
	 * getView looks that view up and casts it for every inflated row.
	 */
	private RelativeLayout mHead;
	private int select = -1;

	public VipCustomerQueryAdapter(Context context, RelativeLayout head2) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		mHead = head2;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested until setLists supplies data.
		return objlist != null ? objlist.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return objlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<VipCustomerQueryModel> getObjlist() {
		return objlist;
	}

	public void setLists(List<VipCustomerQueryModel> objlist) {
		this.objlist = objlist;
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		// Logs each requested position, once per getView call.
		AppLog.out("测试：", position, (byte) 1);
		ViewHolder holder = null;
		
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.myclients_vipcustomerquery_scrollmain, null);
			holder = new ViewHolder();

			// 初始化滑动同步的HorizontalScrollView
			HorizontalScrollView mHSV_VipCustomerQuery = (HorizontalScrollView) convertView.findViewById(R.id.horizontalScrollView1);
			// The cast requires the row layout's horizontalScrollView1 to be a MyHScrollView; any
			// other HorizontalScrollView type throws ClassCastException here.
			MyHScrollView mHSV = (MyHScrollView) mHSV_VipCustomerQuery;
			holder.scrollView = mHSV;
			MyHScrollView headScrollView = (MyHScrollView) mHead.findViewById(R.id.horizontalScrollView1);
			// A listener is added only when a row is inflated, not when one is recycled. The
			// header therefore holds one listener per row view ever created, and each listener
			// keeps driving the same row view whatever position that view later shows.
			headScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(mHSV));

			holder.XH = (TextView) convertView.findViewById(R.id.xh);
			holder.KHH = (TextView) convertView.findViewById(R.id.khh);
			holder.KHMC = (TextView) convertView.findViewById(R.id.khmc);
			holder.SYMDQ = (TextView) convertView.findViewById(R.id.symdq);
			holder.SYMHQ = (TextView) convertView.findViewById(R.id.symhq);
			holder.SYMYE = (TextView) convertView.findViewById(R.id.symye);
			holder.SJDRJYE = (TextView) convertView.findViewById(R.id.sjdrjye);
			holder.SJDMDQ = (TextView) convertView.findViewById(R.id.sjdmdq);
			holder.SJDMHQ = (TextView) convertView.findViewById(R.id.sjdmhq);
			holder.SJDMYE = (TextView) convertView.findViewById(R.id.sjdmye);
			holder.JGMC = (TextView) convertView.findViewById(R.id.jgmc);
			holder.SJDMZDJG = (TextView) convertView.findViewById(R.id.sjdmzdjg);
			holder.YGH = (TextView) convertView.findViewById(R.id.ygh);
			holder.MC = (TextView) convertView.findViewById(R.id.xm);
			holder.YGSZJG = (TextView) convertView.findViewById(R.id.ygjg);
			holder.YGJGMC = (TextView) convertView.findViewById(R.id.ygjgmc);
			holder.RQ = (TextView) convertView.findViewById(R.id.rq);

			convertView.setTag(holder);
			convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
		} else {
			
			holder = (ViewHolder) convertView.getTag();
			// A recycled row keeps its scroll listener and only has its background redone for the
			// new position's parity; for example, position 5 takes colors[1].
			convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
		}

		VipCustomerQueryModel bag = (VipCustomerQueryModel) getItem(position);

		// Produces the one-based row number, e.g. "1" for position 0.
		holder.XH.setText(String.valueOf(position + 1));
		holder.KHH.setText(bag.getKHH());
		holder.KHMC.setText(bag.getKHMC());
		holder.SYMDQ.setText(bag.getSYMDQ());
		holder.SYMHQ.setText(bag.getSYMHQ());
		holder.SYMYE.setText(bag.getSYMYE());
		holder.SJDRJYE.setText(bag.getSJDRJYE());
		holder.SJDMDQ.setText(bag.getSJDMDQ());
		holder.SJDMHQ.setText(bag.getSJDMHQ());
		holder.SJDMYE.setText(bag.getSJDMYE());
		holder.JGMC.setText(bag.getJGMC());
		holder.SJDMZDJG.setText(bag.getSJDMZDJG());
		holder.YGH.setText(bag.getYGH());
		holder.MC.setText(bag.getMC());
		holder.YGSZJG.setText(bag.getYGSZJG());
		holder.YGJGMC.setText(bag.getYGJGMC());
		holder.RQ.setText(bag.getRQ());

		return convertView;
	}

	class ViewHolder {
		
		HorizontalScrollView scrollView;
		private TextView XH;
		private TextView KHH;
		private TextView KHMC;
		private TextView SYMDQ;
		private TextView SYMHQ;
		private TextView SYMYE;
		private TextView SJDRJYE;
		private TextView SJDMDQ;
		private TextView SJDMHQ;
		private TextView SJDMYE;
		private TextView JGMC;
		private TextView SJDMZDJG;
		private TextView YGH;
		private TextView MC;
		private TextView YGSZJG;
		private TextView YGJGMC;
		private TextView RQ;

	}

	/**
	 * Mirrors a scroll onto one row. Each onScrollChanged call smooth-scrolls the bound row's
	 * MyHScrollView to the new left and top offsets it receives, ignoring the old ones.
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
