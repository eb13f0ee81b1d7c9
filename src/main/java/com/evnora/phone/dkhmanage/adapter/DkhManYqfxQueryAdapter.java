/*
 * Shows DkhYqfxModel records as rows of a horizontally scrollable table whose header view is
 * passed in as mHead. It uses the same header-driven scroll sync, parity striping and single-row
 * highlight as the other query adapter. Three coded fields are turned into text at bind time: the
 * raw code and an inline code:label table are passed to StringUtils.getValue. setObjlist(List)
 * replaces the data and clears the highlight, while setObjlist(int) only moves the highlight.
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
import com.evnora.phone.dkhmanage.model.DkhYqfxModel;
import com.evnora.phone.main.view.scrollviewItem.MyHScrollView;
import com.zendavel.sdk.baseapi.StringUtils;

import java.util.List;

/**
 * @Title: DkhManYqfxQueryAdapter.java
 * @Description: 客户管理-逾期分析查询适配器
 */
@SuppressLint("ResourceAsColor")
public class DkhManYqfxQueryAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * This is null until setObjlist(List) is called, and getCount turns null into zero rows.
	 */
	private List<DkhYqfxModel> objlist;
	/**
	 * Must contain a MyHScrollView with id horizontalScrollView1, which each inflation attaches a
	 * listener to.
	 */
	private RelativeLayout mHead;
	/**
	 * Highlighted position. -1 matches no row.
	 */
	public int select = -1;

	public DkhManYqfxQueryAdapter(Context mContext, RelativeLayout mHead) {
		super();
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
		this.mHead = mHead;
	}

	@Override
	public int getCount() {
		// With no data, the list view never calls getView, so objlist.get is not reached while the
		// list is null.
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
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int pos, View conView, ViewGroup parent) {

		ViewHolder viewHolder;
		if (conView == null) {
			// Null parent, so layout_* attributes on the item root are not applied.
			conView = mInflater.inflate(R.layout.dkh_man_yqfx_item, null);
			viewHolder = new ViewHolder();
			MyHScrollView scrollView1 = (MyHScrollView) conView
					.findViewById(R.id.horizontalScrollView1);
			viewHolder.scrollView = scrollView1;
			MyHScrollView headScrollView = (MyHScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			// One listener per inflated row. Recycled rows keep the listener they got when first
			// created.
			headScrollView.AddOnScrollChangedListener(
					new OnScrollChangedListenerImp(
							scrollView1));

			conView.setTag(viewHolder);
			viewHolder.ID=(TextView) conView.findViewById(R.id.ID);
			viewHolder.JGM=(TextView) conView.findViewById(R.id.JGM);
			viewHolder.JGMC=(TextView) conView.findViewById(R.id.JGMC);
			viewHolder.JKR_XM=(TextView) conView.findViewById(R.id.JKR_XM);
			viewHolder.JKR_ZH=(TextView) conView.findViewById(R.id.JKR_ZH);
			viewHolder.DKJE=(TextView) conView
					.findViewById(R.id.DKJE);
			viewHolder.DKYE=(TextView) conView.findViewById(R.id.DKYE);
			viewHolder.FKRQ=(TextView) conView.findViewById(R.id.FKRQ);
			viewHolder.DQRQ=(TextView) conView.findViewById(R.id.DQRQ);
			viewHolder.YQ_REASON=(TextView) conView.findViewById(R.id.YQ_REASON);
			viewHolder.SX_JE=(TextView) conView.findViewById(R.id.SX_JE);
			viewHolder.IS_QX=(TextView) conView.findViewById(R.id.IS_QX);
			viewHolder.QX_JE=(TextView) conView.findViewById(R.id.QX_JE);
			viewHolder.STATE=(TextView) conView.findViewById(R.id.STATE);
			viewHolder.SPZT=(TextView) conView.findViewById(R.id.SPZT);
			viewHolder.OP_TIME=(TextView) conView.findViewById(R.id.OP_TIME);
			// Even positions use colors[0] and odd positions use colors[1].
			conView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		} else {
			viewHolder = (ViewHolder) conView.getTag();
			// Set again on reuse because the recycled view may have been striped for the other
			// parity.
			conView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		}

		DkhYqfxModel ywhjjModel=objlist.get(pos);
		// 1-based row number: position 0 shows "1".
		viewHolder.ID.setText(pos+1+"");
		viewHolder.JGM.setText(ywhjjModel.getJGM());
		viewHolder.JGMC.setText(ywhjjModel.getJGMC());
		viewHolder.JKR_XM.setText(ywhjjModel.getJKR_XM());
		viewHolder.JKR_ZH.setText(ywhjjModel.getJKR_ZH());
		viewHolder.DKJE.setText(ywhjjModel.getDKJE());
		viewHolder.DKYE.setText(ywhjjModel.getDKYE());
		viewHolder.FKRQ.setText(ywhjjModel.getFKRQ());
		viewHolder.DQRQ.setText(ywhjjModel.getDQRQ());
		viewHolder.YQ_REASON.setText(ywhjjModel.getYQ_REASON());
		viewHolder.SX_JE.setText(ywhjjModel.getSX_JE());
		String is_qx=ywhjjModel.getIS_QX();
		// The table holds code:label pairs, each ended by ';'. The key passed is the raw value
		// plus a colon, so "1" becomes "1:", the same form as the table's keys. Code 0 has an
		// empty label.
		String s="0:;1:是;2:否;";
		is_qx=StringUtils.getValue(is_qx+":", s, ";");
		viewHolder.IS_QX.setText(is_qx);
		viewHolder.QX_JE.setText(ywhjjModel.getQX_JE());
		
		String state=ywhjjModel.getSTATE();
		// The same lookup pattern with its own three-entry table. Only the label string changes
		// per field.
		String s1="0:草稿;1:暂存;2:提交;";
		state=StringUtils.getValue(state+":", s1, ";");
		viewHolder.STATE.setText(state);
		
		String spzt=ywhjjModel.getSPZT();
		// A four-entry table for codes 0 to 3. Some labels carry a trailing space inside the table
		// string.
		String s2="0:未审核 ;1:审核中 ;2:审核通过 ;3:审核不通过;";
		spzt=StringUtils.getValue(spzt+":", s2, ";");
		viewHolder.SPZT.setText(spzt);
		
		// Both branches run so a reused row drops a highlight left over from its previous
		// position.
		if(select==pos){
			setTextColor(viewHolder, R.color.rose_red);
		}else{
			setTextColor(viewHolder, R.color.black);
		}
		viewHolder.OP_TIME.setText(ywhjjModel.getOP_TIME());
		return conView;
	}

	/**
	 * Resolves the color resource id and applies it to the 16 text views that getView binds.
	 */
	private void setTextColor(ViewHolder viewHolder, int color) {
		viewHolder.ID.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JGM.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JGMC.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JKR_XM.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JKR_ZH.setTextColor(mContext.getResources().getColor(color));
		viewHolder.DKJE.setTextColor(mContext.getResources().getColor(color));
		viewHolder.DKYE.setTextColor(mContext.getResources().getColor(color));
		viewHolder.FKRQ.setTextColor(mContext.getResources().getColor(color));
		viewHolder.DQRQ.setTextColor(mContext.getResources().getColor(color));
		viewHolder.YQ_REASON.setTextColor(mContext.getResources().getColor(color));
		viewHolder.SX_JE.setTextColor(mContext.getResources().getColor(color));
		viewHolder.IS_QX.setTextColor(mContext.getResources().getColor(color));
		viewHolder.QX_JE.setTextColor(mContext.getResources().getColor(color));
		viewHolder.STATE.setTextColor(mContext.getResources().getColor(color));
		viewHolder.SPZT.setTextColor(mContext.getResources().getColor(color));
		viewHolder.OP_TIME.setTextColor(mContext.getResources().getColor(color));
	}

	/**
	 * Copies the header's new offsets onto one row's scroll view. The previous offsets are unused.
	 */
	class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
		MyHScrollView mScrollViewArg;

		public OnScrollChangedListenerImp(
				MyHScrollView scrollViewar) {
			mScrollViewArg = scrollViewar;
		}

		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) { 
			mScrollViewArg.smoothScrollTo(l, t);

		}

	}

	/**
	 * Row view cache stored as the row's tag. getView fills scrollView and the text views it
	 * binds.
	 */
	class ViewHolder {
		HorizontalScrollView scrollView;
		private TextView ID;
		private TextView JGM;
		private TextView JGMC;
		private TextView JKR_XM;
		private TextView JKR_ZH;
		private TextView DKJE;
		private TextView DKYE;
		private TextView FKRQ;
		private TextView DQRQ;
		private TextView YQ_REASON;
		private TextView SX_JE;
		private TextView IS_QX;
		private TextView QX_JE;
		private TextView STATE;
		private TextView SPZT;
		private TextView OP_TIME;
		private TextView TYPE;
		private TextView DK_YT;
		private TextView FXWT_CLCS;
		private TextView JH_CZRQ;
		private TextView JDJCQK;
		private TextView SPYJ;
		private TextView QM_PIC;
		private TextView CZ_CS;
		private TextView CZ_YJ;
		private TextView DKCSPL;
		private TextView DKCSSFSS;
		private TextView OP_NO;
		private TextView OP_NAME;
		private TextView c;
	}

	public List<DkhYqfxModel> getObjlist() {
		return objlist;
	}

	/**
	 * Clears the highlight with the new data, so an old index does not mark a different record.
	 */
	public void setObjlist(List<DkhYqfxModel> objlist) {
		this.objlist = objlist;
		select = -1;
		this.notifyDataSetChanged();
		}

	/**
	 * An overload taking a position: it only changes the highlight and redraws. Passing -1 removes
	 * the highlight.
	 */
	public void setObjlist(int selec) {
		this.select = selec;
		this.notifyDataSetChanged();
	}
}
