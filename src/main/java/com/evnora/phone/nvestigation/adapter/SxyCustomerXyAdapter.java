/*
 * Binds a list of SxyCustomerModel records to list rows of thirteen text columns, using layout
 * syxcustomer_scrollmain2 and a row scroll view that follows the header's horizontal scroll.
 * setLists(List) replaces the data and clears the highlight, setLists(int) picks one position, and
 * getView reads both through the static select field. Inflating a row registers a listener on the
 * header's horizontalScrollView2 so header scrolls are copied onto that row. Recycled rows get
 * their holder back from the view tag instead of looking views up again.
 */
package com.evnora.phone.nvestigation.adapter;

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
import com.evnora.phone.nvestigation.model.SxyCustomerModel;

import java.util.List;

/**
 * 授信，审布调查客户信用列表适配器
 */
public class SxyCustomerXyAdapter extends BaseAdapter {

	/**
	 * Holds a row's child views; it is attached to the row as its tag so reuse skips the
	 * findViewById calls.
	 */
	class ViewHolder {
		HorizontalScrollView scrollView;
		private TextView xh, mc, sfzhm, xsbl, jsqd, jszq, wlsj, sfwhkh, jydz,
				jyxm, jzc, lxdh, bz;
	}

	/**
	 * Highlighted position, or -1 for none; being static, it is shared by all instances of this
	 * adapter class, separately from SxyCustomerSyAdapter's own field.
	 */
	public static int select=-1;
	
	/**
	 * Replays a scroll of the header's scroll view on one row's scroll view so the columns stay
	 * lined up.
	 */
	class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
		MyHScrollView mScrollViewArg;

		public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
			mScrollViewArg = scrollViewar;
		}

		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			// Only the new offset is passed on; smoothScrollTo animates the row there.
			mScrollViewArg.smoothScrollTo(l, t);
		}
	}

	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Null until setLists(List); getCount returns 0 while it is null.
	 */
	private List<SxyCustomerModel> objlist;
	/**
	 * Header layout; it must contain a MyHScrollView with id horizontalScrollView2, which is
	 * looked up on every row inflation.
	 */
	private RelativeLayout mHead;

	public List<SxyCustomerModel> getObjlist() {
		return objlist;
	}

	/**
	 * 
	 * 创建一个新的实例  
	 *  
	 */
	public SxyCustomerXyAdapter(Context context, RelativeLayout mHead) {
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.mHead = mHead;
	}

	@Override
	public int getCount() {
		return objlist == null ? 0 : objlist.size();
	}

	@Override
	public SxyCustomerModel getItem(int position) {
		// Expects a list to have been set and position to be within its size.
		return objlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Resets select to -1 because an old position may name a different record, or none, in the new
	 * list.
	 */
	public void setLists(List<SxyCustomerModel> objlist) {
		this.objlist = objlist;
		select = -1;
		notifyDataSetChanged();
	}
	/**
	 * Updates the shared highlight and redraws; a negative or too-large value leaves every row
	 * black.
	 */
	public void setLists(int select) {
		SxyCustomerXyAdapter.select = select;
		notifyDataSetChanged();
	}

	public View getView(final int pos, View conView,
			ViewGroup paramViewGroup) {
		// Picks the row background by parity, e.g. position 5 gives 5 % 2 = 1 and uses colors[1].
		int color = CreditserviceApp.colors[pos % 2];
		ViewHolder viewHolder;
		if (conView == null) {
			conView = mInflater.inflate(
					R.layout.syxcustomer_scrollmain2, null);
			viewHolder = new ViewHolder();
			MyHScrollView scrollView1 = (MyHScrollView) conView
					.findViewById(R.id.horizontalScrollView2);
			viewHolder.scrollView = scrollView1;
			// Only freshly inflated rows reach this; recycled rows keep the listener registered
			// when they were created.
			MyHScrollView headScrollView = (MyHScrollView) mHead
					.findViewById(R.id.horizontalScrollView2);
			headScrollView
					.AddOnScrollChangedListener(new OnScrollChangedListenerImp(
							scrollView1));
			viewHolder.xh = (TextView) conView.findViewById(R.id.tv_xh);
			viewHolder.mc = (TextView) conView.findViewById(R.id.tv_mc);
			viewHolder.sfzhm = (TextView) conView.findViewById(R.id.tv_sfzhm);
			// The xsbl column is filled below from getSy_cgbl.
			viewHolder.xsbl = (TextView) conView.findViewById(R.id.tv_xsbl);
			viewHolder.jsqd = (TextView) conView.findViewById(R.id.tv_jsqd);
			viewHolder.jszq = (TextView) conView.findViewById(R.id.tv_jszq);
			viewHolder.wlsj = (TextView) conView.findViewById(R.id.tv_wlsj);
			viewHolder.sfwhkh = (TextView) conView.findViewById(R.id.tv_sfwhkh);
			viewHolder.jydz = (TextView) conView.findViewById(R.id.tv_jydz);
			viewHolder.jyxm = (TextView) conView.findViewById(R.id.tv_jyxm);
			viewHolder.jzc = (TextView) conView.findViewById(R.id.tv_jzc);
			viewHolder.lxdh = (TextView) conView.findViewById(R.id.tv_lxdh);
			viewHolder.bz = (TextView) conView.findViewById(R.id.tv_bz);
			conView.setTag(viewHolder);
			conView.setBackgroundColor(color);
		} else {
			viewHolder = (ViewHolder) conView.getTag();
			// Reset on reuse, since a recycled row may have shown a position of the other parity.
			conView.setBackgroundColor(color);
		}
		SxyCustomerModel model = getItem(pos);
		// Row numbers are 1-based: position 0 shows "1".
		viewHolder.xh.setText((pos+1)+"");
		viewHolder.mc.setText(model.getSy_mc());
		viewHolder.sfzhm.setText(model.getSy_card_id());
		viewHolder.xsbl.setText(model.getSy_cgbl());
		viewHolder.jsqd.setText(model.getSy_jsqd());
		viewHolder.jszq.setText(model.getSy_jszq());
		viewHolder.wlsj.setText(model.getSy_wlsj());
		viewHolder.sfwhkh.setText(model.getSy_sfwhkh());
		viewHolder.jydz.setText(model.getSy_jydz());
		viewHolder.jyxm.setText(model.getSy_jyxm());
		viewHolder.jzc.setText(model.getSy_jzc());
		viewHolder.lxdh.setText(model.getSy_lxdh());
		viewHolder.bz.setText(model.getSy_bz());
		
		// Every column's color is written in both branches, since a recycled row may still be red
		// from the position it last showed.
		if(select==pos){
			viewHolder.xh.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.mc.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.sfzhm.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.xsbl.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.jsqd.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.jszq.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.wlsj.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.sfwhkh.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.jydz.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.jyxm.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.jzc.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.lxdh.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			viewHolder.bz.setTextColor(mContext.getResources().getColor(R.color.rose_red));
		}else{
			viewHolder.xh.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.mc.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.sfzhm.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.xsbl.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.jsqd.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.jszq.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.wlsj.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.sfwhkh.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.jydz.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.jyxm.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.jzc.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.lxdh.setTextColor(mContext.getResources().getColor(R.color.black));
			viewHolder.bz.setTextColor(mContext.getResources().getColor(R.color.black));
		}
		
		return conView;
	}

}
