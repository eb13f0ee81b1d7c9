/*
 * Binds a list of KehuDkxxModel records to rows of a horizontally scrollable table whose column
 * header is a separate view passed in as mHead. Each newly inflated row registers a listener on
 * the header's MyHScrollView, so scrolling the header moves every row's scroll view to the same
 * offset. getView fills a ViewHolder once per inflated row and rebinds it when the row is reused,
 * striping backgrounds by row parity and painting the selected row's text rose red. setObjlist
 * swaps the data and clears the selection, while setObjlist1 only moves the highlight.
 */
package com.evnora.phone.dkhmanage.adapter;

import android.annotation.SuppressLint;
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
import com.evnora.phone.kemanage.activity.fragment.model.KehuDkxxModel;
import com.evnora.phone.main.view.scrollviewItem.MyHScrollView;

import java.util.List;

/**
 * @Title: DkhManQueryAdapter.java
 * @Description: 客户档案查询适配器
 */
public class DkhManQueryAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Backing rows. This is null until setObjlist is called, and getCount treats null as empty.
	 */
	private List<KehuDkxxModel> objlist;
	/**
	 * Header layout. It must contain a MyHScrollView with id horizontalScrollView1, because
	 * getView looks it up on every inflation.
	 */
	private RelativeLayout mHead;
	/**
	 * Position drawn in rose red. -1 matches no position, so no row is highlighted.
	 */
	public int select = -1;

	public DkhManQueryAdapter(Context mContext, RelativeLayout mHead) {
		super();
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
		this.mHead = mHead;
	}

	@Override
	public int getCount() {
		// A null or empty list gives zero rows, so the list view asks for no item or view before
		// data arrives.
		return objlist == null || objlist.isEmpty()
				? 0
				: objlist.size();
	}

	@Override
	public Object getItem(int position) {
		return objlist
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the position, so the same id can point to a different record after
		// setObjlist.
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int pos, View conView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (conView == null) {
			// Inflated with a null parent, so layout_* attributes on the row root in the XML are
			// not applied.
			conView = mInflater.inflate(
					R.layout.dkh_man_main_item, null);
			
			viewHolder = new ViewHolder();
			
			MyHScrollView scrollView1=(MyHScrollView) conView
					.findViewById(R.id.horizontalScrollView1);
			viewHolder.scrollView = scrollView1;
			MyHScrollView headScrollView = (MyHScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			// Registered once per inflation, not once per bind. A recycled row keeps following the
			// header without registering again.
			headScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(scrollView1));

			// The tag is the same holder object that the next lines fill, so setting it before the
			// fields are assigned is fine.
			conView.setTag(viewHolder);
			viewHolder.xh=(TextView) conView.findViewById(R.id.xh);
			viewHolder.HM=(TextView) conView.findViewById(R.id.HM);
			viewHolder.ZJHM=(TextView) conView.findViewById(R.id.ZJHM);
			viewHolder.MOBILEPHONE=(TextView) conView
					.findViewById(R.id.MOBILEPHONE);
			viewHolder.KHRQ=(TextView) conView.findViewById(R.id.KHRQ);
			viewHolder.DQRQ=(TextView) conView.findViewById(R.id.DQRQ);
			viewHolder.HKRQ=(TextView) conView.findViewById(R.id.HKRQ);
			viewHolder.YE=(TextView) conView.findViewById(R.id.YE);
			viewHolder.XDY=(TextView) conView.findViewById(R.id.XDY);
			viewHolder.XDYMC=(TextView) conView.findViewById(R.id.XDYMC);
			viewHolder.DKZL=(TextView) conView.findViewById(R.id.DKZL);
			viewHolder.JTZZ=(TextView) conView.findViewById(R.id.JTZZ);
			viewHolder.TEL=(TextView) conView.findViewById(R.id.TEL);
			viewHolder.DKTS=(TextView) conView.findViewById(R.id.DKTS);
			viewHolder.JGM=(TextView) conView.findViewById(R.id.JGM);
			viewHolder.ZH=(TextView) conView.findViewById(R.id.ZH);
			viewHolder.KHH=(TextView) conView.findViewById(R.id.KHH);
			viewHolder.HXBZ=(TextView) conView.findViewById(R.id.HXBZ);
			viewHolder.SBRQ=(TextView) conView.findViewById(R.id.SBRQ);
			viewHolder.KMH=(TextView) conView.findViewById(R.id.KMH);
			viewHolder.KMMC=(TextView) conView.findViewById(R.id.KMMC);
			viewHolder.DKZL4=(TextView) conView.findViewById(R.id.DKZL4);
			viewHolder.WYTS=(TextView) conView.findViewById(R.id.WYTS);
			// Stripe by parity: even positions use colors[0] and odd positions use colors[1], so
			// colors needs at least two entries.
			conView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		} else {
			viewHolder = (ViewHolder) conView.getTag();
			// A recycled view may come from a row of the other parity, so the stripe is set again
			// on every bind.
			conView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		}

		KehuDkxxModel badModel=objlist.get(pos);
		// Writes a 1-based number: position 0 shows "1" and position 9 shows "10".
		viewHolder.xh.setText(pos+1+"");
		viewHolder.HM.setText(badModel.getHM());
		viewHolder.ZJHM.setText(badModel.getZJHM());
		viewHolder.MOBILEPHONE.setText(badModel.getMOBILEPHONE());
		viewHolder.KHRQ.setText(badModel.getKHRQ());
		viewHolder.DQRQ.setText(badModel.getDQRQ());
		viewHolder.HKRQ.setText(badModel.getHKRQ());
		viewHolder.YE.setText(badModel.getYE());
		viewHolder.XDY.setText(badModel.getXDY());
		viewHolder.XDYMC.setText(badModel.getXDYMC());
		viewHolder.DKZL.setText(badModel.getDKZL());
		viewHolder.JTZZ.setText(badModel.getJTZZ());
		viewHolder.TEL.setText(badModel.getTEL());
		viewHolder.DKTS.setText(badModel.getDKTS());
		viewHolder.JGM.setText(badModel.getJGM());
		viewHolder.ZH.setText(badModel.getZH());
		viewHolder.KHH.setText(badModel.getKHH());
		viewHolder.HXBZ.setText(badModel.getHXBZ());
		viewHolder.SBRQ.setText(badModel.getSBRQ());
		viewHolder.KMH.setText(badModel.getKMH());
		viewHolder.KMMC.setText(badModel.getKMMC());
		viewHolder.DKZL4.setText(badModel.getDKZL4());
		String wyts=badModel.getWYTS();
		// parseInt needs an integer string here. A negative value is shown as it is, and zero or
		// above shows "0". For example, "-4" shows "-4" and "7" shows "0".
		int wytss=Integer.parseInt(wyts);
		if (wytss<0) {
			viewHolder.WYTS.setText(wytss+"");
		}else {
			viewHolder.WYTS.setText("0");
		}
		
		// Both branches set a color because a recycled row may still carry the highlight from its
		// previous position.
		if(select==pos){
			setTextColor(viewHolder, R.color.rose_red);
		}else{
			setTextColor(viewHolder, R.color.black);
		}

		return conView;
	}

	/**
	 * color is a color resource id, not a color value. It is resolved through the context's
	 * Resources and applied to all 23 text views of the row.
	 */
	private void setTextColor(ViewHolder viewHolder,int color) {
		viewHolder.xh.setTextColor(mContext.getResources().getColor(color));
		viewHolder.HM.setTextColor(mContext.getResources().getColor(color));
		viewHolder.ZJHM.setTextColor(mContext.getResources().getColor(color));
		viewHolder.MOBILEPHONE.setTextColor(mContext.getResources().getColor(color));
		viewHolder.KHRQ.setTextColor(mContext.getResources().getColor(color));
		viewHolder.DQRQ.setTextColor(mContext.getResources().getColor(color));
		viewHolder.HKRQ.setTextColor(mContext.getResources().getColor(color));
		viewHolder.YE.setTextColor(mContext.getResources().getColor(color));
		viewHolder.XDY.setTextColor(mContext.getResources().getColor(color));
		viewHolder.XDYMC.setTextColor(mContext.getResources().getColor(color));
		viewHolder.DKZL.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JTZZ.setTextColor(mContext.getResources().getColor(color));
		viewHolder.TEL.setTextColor(mContext.getResources().getColor(color));
		viewHolder.DKTS.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JGM.setTextColor(mContext.getResources().getColor(color));
		viewHolder.ZH.setTextColor(mContext.getResources().getColor(color));
		viewHolder.KHH.setTextColor(mContext.getResources().getColor(color));
		viewHolder.HXBZ.setTextColor(mContext.getResources().getColor(color));
		viewHolder.SBRQ.setTextColor(mContext.getResources().getColor(color));
		viewHolder.KMH.setTextColor(mContext.getResources().getColor(color));
		viewHolder.KMMC.setTextColor(mContext.getResources().getColor(color));
		viewHolder.DKZL4.setTextColor(mContext.getResources().getColor(color));
		viewHolder.WYTS.setTextColor(mContext.getResources().getColor(color));
	}

	/**
	 * Copies the header's new horizontal and vertical offsets onto one row's scroll view and
	 * ignores the old offsets.
	 */
	class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
		MyHScrollView mScrollViewArg;

		public OnScrollChangedListenerImp(
				MyHScrollView scrollViewar) {
			mScrollViewArg = scrollViewar;
		}

		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) { 
			// smoothScrollTo animates toward the target, so rows catch up with the header instead
			// of jumping.
			mScrollViewArg.smoothScrollTo(l, t);
		}
	}

	/**
	 * Holds the row's views, found once at inflation and stored as the row's tag, so rebinding
	 * needs no findViewById.
	 */
	static class ViewHolder {
		HorizontalScrollView scrollView;
		private TextView xh;
		private TextView HM;
		private TextView ZJHM;
		private TextView MOBILEPHONE;
		private TextView KHRQ;
		private TextView DQRQ;
		private TextView HKRQ;
		private TextView YE;
		private TextView XDY;
		private TextView XDYMC;
		private TextView DKZL;
		private TextView JTZZ;
		private TextView TEL;
		private TextView DKTS;
		private TextView JGM;
		private TextView ZH;
		private TextView KHH;
		private TextView HXBZ;
		private TextView SBRQ;
		private TextView KMH;
		private TextView KMMC;
		private TextView DKZL4;
		private TextView WYTS;
	}

	public List<KehuDkxxModel> getObjlist() {
		return objlist;
	}

	/**
	 * Resets select to -1 so a highlight index from the old list does not fall on an unrelated row
	 * of the new one.
	 */
	public void setObjlist(List<KehuDkxxModel> objlist) {
		this.objlist = objlist;
		select = -1;
		this.notifyDataSetChanged();
		}

	/**
	 * Changes only the highlighted position and redraws, leaving the list unchanged. Passing -1
	 * removes the highlight.
	 */
	public void setObjlist1(int select) {
		this.select = select;
		this.notifyDataSetChanged();
	}
}
