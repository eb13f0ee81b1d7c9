/*
 * Fills the rows of a wide, horizontally scrollable table of loan application records, with one
 * CustomerLoanApplyModel per row. Each newly inflated row's MyHScrollView is registered with the
 * header's MyHScrollView, so scrolling the header moves every row to the same offset and the
 * columns stay aligned. setLists(List) replaces the data and clears the highlight, and
 * setLists(int) marks one position. getView then draws that row's text in rose_red and every other
 * row in black, and alternates row backgrounds by position parity using CreditserviceApp.colors.
 * The list and the highlighted position are the only state shared between the setters and getView.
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
import com.evnora.phone.myclients.model.CustomerLoanApplyModel;

import java.util.List;

/***
 * 
 * @Description: 贷款申请适配器
 */
public class CustomerLoanApplyAdapter extends BaseAdapter {

	/**
	 * Used both to build the inflater and to read the two text colors on every bind.
	 */
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Stays null until setLists(List) is called. getCount treats null as an empty table, but
	 * getItem and getView do not check it.
	 */
	private List<CustomerLoanApplyModel> objlist;
	/**
	 * Header row passed in by the caller. It must contain a MyHScrollView with id
	 * horizontalScrollView1, because getView casts that view and adds a listener to it without a
	 * null check.
	 */
	private RelativeLayout mHead;
	
	// 当前选中(高亮显示)的行，-1表示未选中
	private int select = -1;  

	/**
	 * Stores the position to highlight and rebinds the visible rows so the color change shows. Any
	 * int is accepted, and a value outside 0..getCount()-1 matches no row, so nothing is
	 * highlighted. For example, 3 highlights the fourth row.
	 */
	public void setLists(int select) {
		this.select = select;
		notifyDataSetChanged();
	}

	/**
	 * Resets select to -1 with the new data so an old index cannot highlight an unrelated record
	 * in the new list. For example, a highlight on row 2 of the old list does not carry over to
	 * row 2 of the new one.
	 */
	public void setLists(List<CustomerLoanApplyModel> objlist) {
		this.objlist = objlist;
		this.select=-1;
		notifyDataSetChanged();
	}

	/**
	 * Keeps the header reference so that each row inflated later can subscribe to the header's
	 * scroll view. Both arguments must be non-null before the first getView call.
	 */
	public CustomerLoanApplyAdapter(Context context,RelativeLayout mHead) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.mHead=mHead;
	}

	/**
	 * Returns 0 for a null list, so the list view never asks getItem or getView for a position in
	 * that case.
	 */
	@Override
	public int getCount() {
		return null != objlist ? objlist.size() : 0;
	}

	/**
	 * Does no bounds or null checks of its own. It relies on the list view asking only for
	 * positions below getCount().
	 */
	@Override
	public Object getItem(int position) {
		return objlist.get(position);
	}

	/**
	 * The id is just the position, so it does not follow a record when setLists(List) swaps in a
	 * different list.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Binds one row. On a fresh inflation it looks up every cell once, subscribes the row to the
	 * header scroll and stores the holder in the view's tag. On a recycled view it reuses the
	 * holder from the tag. Either way it writes every cell's text and color, because a recycled
	 * view still shows the previous row's values.
	 */
	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means the list has no spare row to reuse, so one is built and set up
		// from scratch.
		if (convertView == null) {
			// Inflated with no parent, so the layout_ attributes on the layout's root are not
			// applied against the list.
			convertView = mInflater.inflate(R.layout.myclients_maintain_loan_apply_scrollitem1, null);
			viewHolder = new ViewHolder();
			MyHScrollView scrollView1=(MyHScrollView) convertView.findViewById(R.id.horizontalScrollView1);
			viewHolder.scrollView=scrollView1;
			// Uses the same id as the row's scroll view, but looks it up in the header layout.
			MyHScrollView headScrollView = (MyHScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			// A listener is added only when a row is inflated, never on reuse. The header
			// therefore ends up with one listener per row view ever created, and each listener
			// keeps driving its own row view through later recycling.
			headScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(
					scrollView1));
			
			viewHolder.xh = (TextView) convertView.findViewById(R.id.xh);// 序号
			viewHolder.SQ_SQSOURCE = (TextView) convertView.findViewById(R.id.SQ_SQSOURCE);//渠道来源                                           
			viewHolder.SQ_SQTYPE = (TextView) convertView.findViewById(R.id.SQ_SQTYPE);//申请类型                  
			viewHolder.SQ_CARD_ID = (TextView) convertView.findViewById(R.id.SQ_CARD_ID);//证件ID
			viewHolder.SQ_XM = (TextView) convertView.findViewById(R.id.SQ_XM);//客户姓名
			viewHolder.SQ_YXRQ= (TextView) convertView.findViewById(R.id.SQ_YXRQ);
			viewHolder.SQ_SLRQ= (TextView) convertView.findViewById(R.id.SQ_SLRQ);//受理日期
			viewHolder.SQ_SLJGM= (TextView) convertView.findViewById(R.id.SQ_SLJGM);//受理机构码
			viewHolder.SQ_SLJGMC= (TextView) convertView.findViewById(R.id.SQ_SLJGMC);//受理机构码名称
			viewHolder.SQ_BLWDJGM= (TextView) convertView.findViewById(R.id.SQ_BLWDJGM);//办理网点机构码
			viewHolder.SQ_BLWDJGMC= (TextView) convertView.findViewById(R.id.SQ_BLWDJGMC);//办理网点机构码名称
			viewHolder.SQ_YXYGH= (TextView) convertView.findViewById(R.id.SQ_YXYGH);
			viewHolder.SQ_YXXM= (TextView) convertView.findViewById(R.id.SQ_YXXM);
			viewHolder.SQ_SLYGH= (TextView) convertView.findViewById(R.id.SQ_SLYGH);//受理员工编号
			viewHolder.SQ_SLXM= (TextView) convertView.findViewById(R.id.SQ_SLXM);//受理员处姓名
			viewHolder.SQ_YXFLBH= (TextView) convertView.findViewById(R.id.SQ_YXFLBH);//营销分类编号
			viewHolder.SQ_YXFLMC= (TextView) convertView.findViewById(R.id.SQ_YXFLMC);//营销分类名称
			viewHolder.SQ_KHLXBH= (TextView) convertView.findViewById(R.id.SQ_KHLXBH);//客户类型编号
			viewHolder.SQ_KHLXMC= (TextView) convertView.findViewById(R.id.SQ_KHLXMC);//客户类型名称
			viewHolder.SQ_RKZS= (TextView) convertView.findViewById(R.id.SQ_RKZS);
			viewHolder.SQ_CZDZ= (TextView) convertView.findViewById(R.id.SQ_CZDZ);
			viewHolder.SQ_JYDZ= (TextView) convertView.findViewById(R.id.SQ_JYDZ);//经营地址
			viewHolder.SQ_JYXM= (TextView) convertView.findViewById(R.id.SQ_JYXM);
			viewHolder.SQ_JYNX= (TextView) convertView.findViewById(R.id.SQ_JYNX);//经营年限
			viewHolder.SQ_YSXJE= (TextView) convertView.findViewById(R.id.SQ_YSXJE);
			viewHolder.SQ_SQSXJE= (TextView) convertView.findViewById(R.id.SQ_SQSXJE);//申请授信金额
			viewHolder.SQ_YT= (TextView) convertView.findViewById(R.id.SQ_YT);//用途
			viewHolder.SQ_YJYXSJ= (TextView) convertView.findViewById(R.id.SQ_YJYXSJ);//预计营销时间
			viewHolder.SQ_DYW= (TextView) convertView.findViewById(R.id.SQ_DYW);//抵押物
			viewHolder.SQ_DBR= (TextView) convertView.findViewById(R.id.SQ_DBR);//担保人
			viewHolder.SQ_NDKJE= (TextView) convertView.findViewById(R.id.SQ_NDKJE);
			viewHolder.SQ_DKQX= (TextView) convertView.findViewById(R.id.SQ_DKQX);//贷款期限
			viewHolder.SQ_CDTLLCS= (TextView) convertView.findViewById(R.id.SQ_CDTLLCS);
			viewHolder.SQ_SFQDZXSQS= (TextView) convertView.findViewById(R.id.SQ_SFQDZXSQS);
			viewHolder.SQ_CSJL= (TextView) convertView.findViewById(R.id.SQ_CSJL);//初审结论
			viewHolder.SQ_CSWTFYY= (TextView) convertView.findViewById(R.id.SQ_CSWTFYY);//初审问题反应原因
			viewHolder.SQ_TJSJ= (TextView) convertView.findViewById(R.id.SQ_TJSJ);//提交时间
			viewHolder.SQ_ZRZT= (TextView) convertView.findViewById(R.id.SQ_ZRZT);
			viewHolder.SQ_RGZR_YGH= (TextView) convertView.findViewById(R.id.SQ_RGZR_YGH);//人工转入员工号
			viewHolder.SQ_RGZR_XM= (TextView) convertView.findViewById(R.id.SQ_RGZR_XM);//人工转入姓名
			viewHolder.SQ_RGZR_SJ= (TextView) convertView.findViewById(R.id.SQ_RGZR_SJ);//人工转入时间
			viewHolder.SQ_RGZR_SM= (TextView) convertView.findViewById(R.id.SQ_RGZR_SM);//人工转入申明
			viewHolder.SQ_SXZX_JGM= (TextView) convertView.findViewById(R.id.SQ_SXZX_JGM);//授信中心机构码
			viewHolder.SQ_SXZX_JGMC= (TextView) convertView.findViewById(R.id.SQ_SXZX_JGMC);//授信中心机构码名称
			viewHolder.SQ_SXJL_YGH= (TextView) convertView.findViewById(R.id.SQ_SXJL_YGH);//授信经理员工号
			viewHolder.SQ_SXJL_XM= (TextView) convertView.findViewById(R.id.SQ_SXJL_XM);//授信经理姓名
			viewHolder.SQ_SLZT= (TextView) convertView.findViewById(R.id.SQ_SLZT);//受理状态
			viewHolder.SQ_SLWCRQ= (TextView) convertView.findViewById(R.id.SQ_SLWCRQ);
			viewHolder.SQ_SLYJ= (TextView) convertView.findViewById(R.id.SQ_SLYJ);
			viewHolder.SEARIALNO= (TextView) convertView.findViewById(R.id.SEARIALNO);//流水号
			viewHolder.PROID= (TextView) convertView.findViewById(R.id.PROID);
			
			// The tag is the only link back to the holder, and the else branch reads it back from
			// there.
			convertView.setTag(viewHolder);
			// Sets the stripe color from the row's parity, so position 4 gets colors[0] and
			// position 5 gets colors[1]. CreditserviceApp.colors must therefore hold at least two
			// entries.
			convertView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
			
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			// Must be repeated on reuse because a recycled view may have been drawn at a position
			// of the other parity.
			convertView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
		}
		// The cast is safe because getItem returns an element of the typed list.
		CustomerLoanApplyModel item=(CustomerLoanApplyModel)getItem(pos);
		// The serial number shown is one-based, so position 0 displays "1".
		viewHolder.xh.setText(String.valueOf(pos+1));
		// Each cell is filled straight from the model getter of the same name, with no formatting
		// or defaulting in between.
		viewHolder.SQ_SQSOURCE.setText(item.getSQ_SQSOURCE());
		viewHolder.SQ_SQTYPE.setText(item.getSQ_SQTYPE());
		viewHolder.SQ_CARD_ID.setText(item.getSQ_CARD_ID());
		viewHolder.SQ_XM.setText(item.getSQ_XM());
		viewHolder.SQ_YXRQ.setText(item.getSQ_YXRQ());
		viewHolder.SQ_SLRQ.setText(item.getSQ_SLRQ());
		viewHolder.SQ_SLJGM.setText(item.getSQ_SLJGM());
		viewHolder.SQ_SLJGMC.setText(item.getSQ_SLJGMC());
		viewHolder.SQ_BLWDJGM.setText(item.getSQ_BLWDJGM());
		viewHolder.SQ_BLWDJGMC.setText(item.getSQ_BLWDJGMC());
		viewHolder.SQ_YXYGH.setText(item.getSQ_YXYGH());
		viewHolder.SQ_YXXM.setText(item.getSQ_YXXM());
		viewHolder.SQ_SLYGH.setText(item.getSQ_SLYGH());
		viewHolder.SQ_SLXM.setText(item.getSQ_SLXM());
		viewHolder.SQ_YXFLBH.setText(item.getSQ_YXFLBH());
		viewHolder.SQ_YXFLMC.setText(item.getSQ_YXFLMC());
		viewHolder.SQ_KHLXBH.setText(item.getSQ_KHLXBH());
		viewHolder.SQ_KHLXMC.setText(item.getSQ_KHLXMC());
		viewHolder.SQ_RKZS.setText(item.getSQ_RKZS());
		viewHolder.SQ_CZDZ.setText(item.getSQ_CZDZ());
		viewHolder.SQ_JYDZ.setText(item.getSQ_JYDZ());
		viewHolder.SQ_JYXM.setText(item.getSQ_JYXM());
		viewHolder.SQ_JYNX.setText(item.getSQ_JYNX());
		viewHolder.SQ_YSXJE.setText(item.getSQ_YSXJE());
		viewHolder.SQ_SQSXJE.setText(item.getSQ_SQSXJE());
		viewHolder.SQ_YT.setText(item.getSQ_YT());
		viewHolder.SQ_YJYXSJ.setText(item.getSQ_YJYXSJ());
		viewHolder.SQ_DYW.setText(item.getSQ_DYW());
		viewHolder.SQ_DBR.setText(item.getSQ_DBR());
		viewHolder.SQ_NDKJE.setText(item.getSQ_NDKJE());
		viewHolder.SQ_DKQX.setText(item.getSQ_DKQX());
		viewHolder.SQ_CDTLLCS.setText(item.getSQ_CDTLLCS());
		viewHolder.SQ_SFQDZXSQS.setText(item.getSQ_SFQDZXSQS());
		viewHolder.SQ_CSJL.setText(item.getSQ_CSJL());
		viewHolder.SQ_CSWTFYY.setText(item.getSQ_CSWTFYY());
		viewHolder.SQ_TJSJ.setText(item.getSQ_TJSJ());
		viewHolder.SQ_ZRZT.setText(item.getSQ_ZRZT());
		viewHolder.SQ_RGZR_YGH.setText(item.getSQ_RGZR_YGH());
		viewHolder.SQ_RGZR_XM.setText(item.getSQ_RGZR_XM());
		viewHolder.SQ_RGZR_SJ.setText(item.getSQ_RGZR_SJ());
		viewHolder.SQ_RGZR_SM.setText(item.getSQ_RGZR_SM());
		viewHolder.SQ_SXZX_JGM.setText(item.getSQ_SXZX_JGM());
		viewHolder.SQ_SXZX_JGMC.setText(item.getSQ_SXZX_JGMC());
		viewHolder.SQ_SXJL_YGH.setText(item.getSQ_SXJL_YGH());
		viewHolder.SQ_SXJL_XM.setText(item.getSQ_SXJL_XM());
		viewHolder.SQ_SLZT.setText(item.getSQ_SLZT());
		viewHolder.SQ_SLWCRQ.setText(item.getSQ_SLWCRQ());
		viewHolder.SQ_SLYJ.setText(item.getSQ_SLYJ());
		viewHolder.SEARIALNO.setText(item.getSEARIALNO());
		viewHolder.PROID.setText(item.getPROID());
		
		// 改变颜色 ; 首先取出颜色属性
		int rose_red = mContext.getResources().getColor(R.color.rose_red);
		// The variable named gray actually holds R.color.black, which is the color used for rows
		// that are not highlighted.
		int gray = mContext.getResources().getColor(R.color.black);

		// Only the row whose position equals select is highlighted. With select at -1, every row
		// falls to the else branch.
		if (select == pos) {
			viewHolder.xh.setTextColor(rose_red);
			viewHolder.SQ_SQSOURCE.setTextColor(rose_red);
			viewHolder.SQ_SQTYPE.setTextColor(rose_red);
			viewHolder.SQ_CARD_ID.setTextColor(rose_red);
			viewHolder.SQ_XM.setTextColor(rose_red);
			viewHolder.SQ_YXRQ.setTextColor(rose_red);
			viewHolder.SQ_SLRQ.setTextColor(rose_red);
			viewHolder.SQ_SLJGM.setTextColor(rose_red);
			viewHolder.SQ_SLJGMC.setTextColor(rose_red);
			viewHolder.SQ_BLWDJGM.setTextColor(rose_red);
			viewHolder.SQ_BLWDJGMC.setTextColor(rose_red);
			viewHolder.SQ_YXYGH.setTextColor(rose_red);
			viewHolder.SQ_SLYGH.setTextColor(rose_red);
			viewHolder.SQ_SLXM.setTextColor(rose_red);
			viewHolder.SQ_YXXM.setTextColor(rose_red);
			viewHolder.SQ_YXFLBH.setTextColor(rose_red);
			viewHolder.SQ_YXFLMC.setTextColor(rose_red);
			viewHolder.SQ_KHLXBH.setTextColor(rose_red);
			viewHolder.SQ_KHLXMC.setTextColor(rose_red);
			viewHolder.SQ_RKZS.setTextColor(rose_red);
			viewHolder.SQ_CZDZ.setTextColor(rose_red);
			viewHolder.SQ_JYDZ.setTextColor(rose_red);
			viewHolder.SQ_JYXM.setTextColor(rose_red);
			viewHolder.SQ_JYNX.setTextColor(rose_red);
			viewHolder.SQ_YSXJE.setTextColor(rose_red);
			viewHolder.SQ_SQSXJE.setTextColor(rose_red);
			viewHolder.SQ_YT.setTextColor(rose_red);
			viewHolder.SQ_YJYXSJ.setTextColor(rose_red);
			viewHolder.SQ_DYW.setTextColor(rose_red);
			viewHolder.SQ_DBR.setTextColor(rose_red);
			viewHolder.SQ_NDKJE.setTextColor(rose_red);
			viewHolder.SQ_DKQX.setTextColor(rose_red);
			viewHolder.SQ_CDTLLCS.setTextColor(rose_red);
			viewHolder.SQ_SFQDZXSQS.setTextColor(rose_red);
			viewHolder.SQ_CSJL.setTextColor(rose_red);
			viewHolder.SQ_CSWTFYY.setTextColor(rose_red);
			viewHolder.SQ_TJSJ.setTextColor(rose_red);
			viewHolder.SQ_ZRZT.setTextColor(rose_red);
			viewHolder.SQ_RGZR_YGH.setTextColor(rose_red);
			viewHolder.SQ_RGZR_XM.setTextColor(rose_red);
			viewHolder.SQ_RGZR_SJ.setTextColor(rose_red);
			viewHolder.SQ_RGZR_SM.setTextColor(rose_red);
			viewHolder.SQ_SXZX_JGM.setTextColor(rose_red);
			viewHolder.SQ_SXZX_JGMC.setTextColor(rose_red);
			viewHolder.SQ_SXJL_YGH.setTextColor(rose_red);
			viewHolder.SQ_SXJL_XM.setTextColor(rose_red);
			viewHolder.SQ_SLZT.setTextColor(rose_red);
			viewHolder.SQ_SLWCRQ.setTextColor(rose_red);
			viewHolder.SQ_SLYJ.setTextColor(rose_red);
			viewHolder.SEARIALNO.setTextColor(rose_red);
			viewHolder.PROID.setTextColor(rose_red);
			
		} else {
			// This branch is needed because a recycled view that last showed the highlighted row
			// would otherwise keep its rose_red text at a new position.
			viewHolder.xh.setTextColor(gray);
			viewHolder.SQ_SQSOURCE.setTextColor(gray);
			viewHolder.SQ_SQTYPE.setTextColor(gray);
			viewHolder.SQ_CARD_ID.setTextColor(gray);
			viewHolder.SQ_XM.setTextColor(gray);
			viewHolder.SQ_YXRQ.setTextColor(gray);
			viewHolder.SQ_SLRQ.setTextColor(gray);
			viewHolder.SQ_SLJGM.setTextColor(gray);
			viewHolder.SQ_SLJGMC.setTextColor(gray);
			viewHolder.SQ_BLWDJGM.setTextColor(gray);
			viewHolder.SQ_BLWDJGMC.setTextColor(gray);
			viewHolder.SQ_YXYGH.setTextColor(gray);
			viewHolder.SQ_SLYGH.setTextColor(gray);
			viewHolder.SQ_SLXM.setTextColor(gray);
			viewHolder.SQ_YXXM.setTextColor(gray);
			viewHolder.SQ_YXFLBH.setTextColor(gray);
			viewHolder.SQ_YXFLMC.setTextColor(gray);
			viewHolder.SQ_KHLXBH.setTextColor(gray);
			viewHolder.SQ_KHLXMC.setTextColor(gray);
			viewHolder.SQ_RKZS.setTextColor(gray);
			viewHolder.SQ_CZDZ.setTextColor(gray);
			viewHolder.SQ_JYDZ.setTextColor(gray);
			viewHolder.SQ_JYXM.setTextColor(gray);
			viewHolder.SQ_JYNX.setTextColor(gray);
			viewHolder.SQ_YSXJE.setTextColor(gray);
			viewHolder.SQ_SQSXJE.setTextColor(gray);
			viewHolder.SQ_YT.setTextColor(gray);
			viewHolder.SQ_YJYXSJ.setTextColor(gray);
			viewHolder.SQ_DYW.setTextColor(gray);
			viewHolder.SQ_DBR.setTextColor(gray);
			viewHolder.SQ_NDKJE.setTextColor(gray);
			viewHolder.SQ_DKQX.setTextColor(gray);
			viewHolder.SQ_CDTLLCS.setTextColor(gray);
			viewHolder.SQ_SFQDZXSQS.setTextColor(gray);
			viewHolder.SQ_CSJL.setTextColor(gray);
			viewHolder.SQ_CSWTFYY.setTextColor(gray);
			viewHolder.SQ_TJSJ.setTextColor(gray);
			viewHolder.SQ_ZRZT.setTextColor(gray);
			viewHolder.SQ_RGZR_YGH.setTextColor(gray);
			viewHolder.SQ_RGZR_XM.setTextColor(gray);
			viewHolder.SQ_RGZR_SJ.setTextColor(gray);
			viewHolder.SQ_RGZR_SM.setTextColor(gray);
			viewHolder.SQ_SXZX_JGM.setTextColor(gray);
			viewHolder.SQ_SXZX_JGMC.setTextColor(gray);
			viewHolder.SQ_SXJL_YGH.setTextColor(gray);
			viewHolder.SQ_SXJL_XM.setTextColor(gray);
			viewHolder.SQ_SLZT.setTextColor(gray);
			viewHolder.SQ_SLWCRQ.setTextColor(gray);
			viewHolder.SQ_SLYJ.setTextColor(gray);
			viewHolder.SEARIALNO.setTextColor(gray);
			viewHolder.PROID.setTextColor(gray);
		}
		
		return convertView;
	}
	/**
	 * Returns the adapter's own list reference. Changes the caller makes through it are not
	 * announced with notifyDataSetChanged.
	 */
	public List<CustomerLoanApplyModel> getObjlist() {
		return objlist;
	}

	/**
	 * Caches every cell of one row so findViewById runs only when a row is inflated, not on each
	 * bind. Instances live in the row view's tag for as long as that view is recycled.
	 */
	class ViewHolder {
		public TextView xh;
		private TextView SQ_SQSOURCE;
		private TextView SQ_SQTYPE;
		private TextView SQ_CARD_ID;
		private TextView SQ_XM;
		private TextView SQ_YXRQ;
		private TextView SQ_SLRQ;
		private TextView SQ_SLJGM;
		private TextView SQ_SLJGMC;
		private TextView SQ_BLWDJGM;
		private TextView SQ_BLWDJGMC;
		private TextView SQ_YXYGH;
		private TextView SQ_YXXM;
		private TextView SQ_SLYGH;
		private TextView SQ_SLXM;
		private TextView SQ_YXFLBH;
		private TextView SQ_YXFLMC;
		private TextView SQ_KHLXBH;
		private TextView SQ_KHLXMC;
		private TextView SQ_RKZS;
		private TextView SQ_CZDZ;
		private TextView SQ_JYDZ;
		private TextView SQ_JYXM;
		private TextView SQ_JYNX;
		private TextView SQ_YSXJE;
		private TextView SQ_SQSXJE;
		private TextView SQ_YT;
		private TextView SQ_YJYXSJ;
		private TextView SQ_DYW;
		private TextView SQ_DBR;
		private TextView SQ_NDKJE;
		private TextView SQ_CDTLLCS;
		private TextView SQ_SFQDZXSQS;
		private TextView SQ_CSJL;
		private TextView SQ_CSWTFYY;
		private TextView SQ_TJSJ;
		private TextView SQ_ZRZT;
		private TextView SQ_RGZR_YGH;
		private TextView SQ_RGZR_XM;
		private TextView SQ_RGZR_SJ;
		private TextView SQ_RGZR_SM;
		private TextView SQ_SXZX_JGM;
		private TextView SQ_SXZX_JGMC;
		private TextView SQ_SXJL_YGH;
		private TextView SQ_SXJL_XM;
		private TextView SQ_SLZT;
		private TextView SQ_SLWCRQ;
		private TextView SQ_SLYJ;
		private TextView SEARIALNO;
		private TextView PROID;
		private TextView SQ_DKQX;
		HorizontalScrollView scrollView;
	}

	// 表头横向滚动时，同步滚动该行
	class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
		/**
		 * The row scroll view this listener moves. Each inflated row gets its own instance,
		 * registered on the header's scroll view.
		 */
		MyHScrollView mScrollViewArg;
		
		/**
		 * Binds the listener to one row's scroll view for its whole life, whichever record that
		 * row shows later.
		 */
		public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
			mScrollViewArg = scrollViewar;
		}
		/**
		 * Receives the header's new scroll offsets and smooth-scrolls the row to the same left and
		 * top values. For example, if the header scrolls to l=240, the row animates to x=240 and
		 * its columns line up under the header.
		 */
		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			mScrollViewArg.smoothScrollTo(l, t);
		}

	};
}
