/*
 * Shows a list of investigation records as a wide table whose rows scroll horizontally in step
 * with a shared header row. The owner passes the header layout to the constructor and fills the
 * list through setLists(List), which also clears the highlight. getView reuses row views through
 * ViewHolder and writes one text field per column. Numeric status codes become fixed label text,
 * and the three end-state codes also pick a status colour. A row whose position equals the static
 * select index is drawn entirely in rose_red, and the other rows in black.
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
import com.evnora.phone.nvestigation.model.CreditLoanDCQueryModel;

import java.util.List;

/**
 * 调查表，调查拜访表 适配器
 */
public class CreditLoanDCQueryAdapter extends BaseAdapter 
{	 
	/**
	 * Context used to build the inflater and to resolve colour resources on every bind.
	 */
	private Context mContext;
	private List<CreditLoanDCQueryModel> objlist;
	private LayoutInflater mInflater;
    /**
     * Header layout whose horizontalScrollView1 is the scroll source that each inflated row
     * listens to.
     */
    private RelativeLayout mHead;
	/**
	 * Highlighted row position, where -1 means none. It is static, so every instance of this
	 * adapter shares one highlight, and it must be reset whenever the rows change.
	 */
	public static int select =-1;
	/**
	 * Scratch value that exists only for the current bind. It is set from the status code and read
	 * later in the same getView call to choose the status text colour.
	 */
	int flg = 0;
	public CreditLoanDCQueryAdapter(Context context,	RelativeLayout mHead) 
	{
		this.mContext =context;
		this.mInflater = LayoutInflater.from(this.mContext);
		this.mHead = mHead;
	}

	@Override
	public int getCount() 
	{
		// Returns 0 before setLists has been called, so the list can be attached while the data is
		// still null.
		return objlist == null ? 0 : objlist.size();

	}
	

	@Override
	public CreditLoanDCQueryModel getItem(int position) 
	{
		// Performs no bounds or null check. The ListView asks only for positions below getCount,
		// so objlist is non-null whenever this is reached.
		return objlist.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}
   
	public List<CreditLoanDCQueryModel> getObjlist() 
	{
		return objlist;
	}
	
	/**
	 * Replaces the data and clears the highlight. An old index would otherwise mark whatever row
	 * now sits at that position in the new list.
	 */
	public void setLists(List<CreditLoanDCQueryModel> objlists)
	{
		this.objlist = objlists;
		select= -1;
	    notifyDataSetChanged();
	}
	/**
	 * Only moves the highlight to checkPosition; the rows stay the same.
	 */
	public void setLists(int checkPosition)
	{
		this.select= checkPosition;
		notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		if (convertView == null)
		{
			// Inflates without a parent. The row keeps the sizes of its own children, and the
			// framework attaches the view later.
			convertView = this.mInflater.inflate(R.layout.sxdc_query_scroll, null);
			holder = new ViewHolder();

			MyHScrollView scrollView1 = (MyHScrollView) convertView.findViewById(R.id.horizontalScrollView1);
			holder.scrollView = scrollView1;
			// Each newly inflated row adds one listener to the header, and a recycled row keeps
			// the listener it already has. Header scrolling is pushed one way only, into the rows.
			MyHScrollView headScrollView = (MyHScrollView) mHead.findViewById(R.id.horizontalScrollView1);
			headScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(scrollView1));

			holder.DC_XH = (TextView) convertView.findViewById(R.id.xh);
			holder.DC_DCTYPE = (TextView) convertView.findViewById(R.id.dclx);
			holder.DC_STATUS = (TextView) convertView.findViewById(R.id.zt);
			holder.DC_SQJGM = (TextView) convertView.findViewById(R.id.sqjg);
			holder.DC_FPSJ = (TextView) convertView.findViewById(R.id.sqsj);
			holder.DC_SXJGM = (TextView) convertView.findViewById(R.id.sxjg);
			holder.DC_SQCARD_ID = (TextView) convertView.findViewById(R.id.sqrsfz);
			holder.DC_SQXM = (TextView) convertView.findViewById(R.id.sqrxm);
			holder.DC_ZC_XM = (TextView) convertView.findViewById(R.id.zcrxm);
			holder.DC_YSXJE = (TextView) convertView.findViewById(R.id.ysx);
			holder.DC_SQSXJE = (TextView) convertView.findViewById(R.id.sqsx);
			holder.DC_JE_SX = (TextView) convertView.findViewById(R.id.sxed);
			holder.DC_JE_DY = (TextView) convertView.findViewById(R.id.dy);
			holder.DC_JE_DB = (TextView) convertView.findViewById(R.id.db);
			holder.DC_JE_XY = (TextView) convertView.findViewById(R.id.xy);
			holder.DC_DCRQ = (TextView) convertView.findViewById(R.id.dcrq);
			holder.DC_XC_XM = (TextView) convertView.findViewById(R.id.xcrxm);
			holder.DC_ZC_YGH = (TextView) convertView.findViewById(R.id.zcrygh);
			holder.DC_ZC_BJSJ = (TextView) convertView.findViewById(R.id.zcbjsj);
			holder.DC_XC_YGH = (TextView) convertView.findViewById(R.id.xcrygh);
			holder.DC_XC_BJSJ = (TextView) convertView.findViewById(R.id.xcrbjsj);
		    
			convertView.setTag(holder);
			// The stripe is set on both branches because a recycled view may come from a row of
			// the other parity. For example, position 3 uses colors[1] and position 4 uses
			// colors[0].
			convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
			convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
		}
		// Resets flg first, so the colour that belongs to an earlier row's status cannot carry
		// over to this one.
		flg = 0;
		CreditLoanDCQueryModel obj = getItem(position);

		// Serial numbers start at 1 for display, so position 0 shows "1".
		holder.DC_XH.setText(position + 1 + "");
		holder.DC_DCTYPE.setText(obj.getDC_DCTYPE());
		// Requires a non-null status, because equals is called on it. The codes are compared as
		// whole strings, so "11" does not match the "1" branch.
		if (obj.getDC_STATUS().equals("1"))
		{
			holder.DC_STATUS.setText("待授信调查");
		} else if (obj.getDC_STATUS().equals("2"))
		{
			holder.DC_STATUS.setText("打回重新授信调查");
		} else if (obj.getDC_STATUS().equals("3"))
		{
			holder.DC_STATUS.setText("延时授信调查");
		} else if (obj.getDC_STATUS().equals("4"))
		{
			holder.DC_STATUS.setText("移交授信调查");
		} else if (obj.getDC_STATUS().equals("5"))
		{
			holder.DC_STATUS.setText("主查人已保存");
		} else if (obj.getDC_STATUS().equals("11"))
		{
			holder.DC_STATUS.setText("主查人已提交");
		} else if (obj.getDC_STATUS().equals("12"))
		{
			holder.DC_STATUS.setText("否决审批中");
		} else if (obj.getDC_STATUS().equals("13"))
		{
			holder.DC_STATUS.setText("延时审批中");
		} else if (obj.getDC_STATUS().equals("14"))
		{
			holder.DC_STATUS.setText("移交审批中");
		} else if (obj.getDC_STATUS().equals("15"))
		{
			holder.DC_STATUS.setText("授信调查审批中");
		}else if (obj.getDC_STATUS().equals("16"))
		{
			holder.DC_STATUS.setText("退回审批中");
		} 
		else if (obj.getDC_STATUS().equals("18"))
		{
			// Only the end-state codes 18, 19 and 20 set flg (-2, -1 and 1). Every other code
			// leaves it at 0, which means black text.
			flg = -2;
			holder.DC_STATUS.setText("授信调查退回结束");
		} 
		
		else if (obj.getDC_STATUS().equals("19"))
		{
			flg = -1;
			holder.DC_STATUS.setText("授信调查否决结束");
		} 
		else if (obj.getDC_STATUS().equals("20"))
		{
			flg = 1;
			holder.DC_STATUS.setText("授信调查通过结束");
		} 
		else
		{
			// A code that is not in the table is shown as the raw code.
			holder.DC_STATUS.setText(obj.getDC_STATUS());
		}
		holder.DC_SQJGM.setText(obj.getDC_SQJGMC());
		holder.DC_FPSJ.setText(obj.getDC_FPSJ());
		holder.DC_SXJGM.setText(obj.getDC_SXJGMC());
		holder.DC_SQCARD_ID.setText(obj.getDC_SQCARD_ID());
		holder.DC_SQXM.setText(obj.getDC_SQXM());
		holder.DC_ZC_XM.setText(obj.getDC_ZC_XM());
		holder.DC_YSXJE.setText(obj.getDC_YSXJE());
		holder.DC_SQSXJE.setText(obj.getDC_SQSXJE());
		holder.DC_JE_SX.setText(obj.getDC_JE_SX());
		holder.DC_JE_DY.setText(obj.getDC_JE_DY());
		holder.DC_JE_DB.setText(obj.getDC_JE_DB());
		holder.DC_JE_XY.setText(obj.getDC_JE_XY());
		holder.DC_DCRQ.setText(obj.getDC_DCRQ());
		holder.DC_XC_XM.setText(obj.getDC_XC_XM());
		holder.DC_ZC_YGH.setText(obj.getDC_ZC_YGH());
		holder.DC_ZC_BJSJ.setText(obj.getDC_ZC_BJSJ());
		holder.DC_XC_YGH.setText(obj.getDC_XC_YGH());
		holder.DC_XC_BJSJ.setText(obj.getDC_XC_BJSJ());

		// Selection takes precedence over everything else, including the end-state status colour.
		// A selected row with code 20 shows its status in rose_red, not green.
		if (select == position)
		{
			holder.DC_XH.setTextColor(mContext.getResources().getColor(R.color.rose_red));

			holder.DC_DCTYPE.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.DC_STATUS.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.DC_SQJGM.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.DC_FPSJ.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.DC_SXJGM.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.DC_SQCARD_ID.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.DC_SQXM.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.DC_ZC_XM.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.DC_YSXJE.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.DC_SQSXJE.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.DC_JE_SX.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.DC_JE_DY.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.DC_JE_DB.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.DC_JE_XY.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.DC_DCRQ.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.DC_XC_XM.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.DC_ZC_YGH.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.DC_ZC_BJSJ.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.DC_XC_YGH.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			holder.DC_XC_BJSJ.setTextColor(mContext.getResources().getColor(R.color.rose_red));
		} else
		{
			holder.DC_XH.setTextColor(mContext.getResources().getColor(R.color.black));

			holder.DC_DCTYPE.setTextColor(mContext.getResources().getColor(R.color.black));
			// Example: an unselected row with code 19 gets rose_red status text, code 20 gets
			// green, code 18 gets yellow, and code 5 gets black.
			if(flg == -1)
				holder.DC_STATUS.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			else if(flg == 1)
				holder.DC_STATUS.setTextColor(mContext.getResources().getColor(R.color.green));
			else if(flg == -2)
				holder.DC_STATUS.setTextColor(mContext.getResources().getColor(R.color.yellow));
			else
				holder.DC_STATUS.setTextColor(mContext.getResources().getColor(R.color.black));
			
			holder.DC_SQJGM.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.DC_FPSJ.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.DC_SXJGM.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.DC_SQCARD_ID.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.DC_SQXM.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.DC_ZC_XM.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.DC_YSXJE.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.DC_SQSXJE.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.DC_JE_SX.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.DC_JE_DY.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.DC_JE_DB.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.DC_JE_XY.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.DC_DCRQ.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.DC_XC_XM.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.DC_ZC_YGH.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.DC_ZC_BJSJ.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.DC_XC_YGH.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.DC_XC_BJSJ.setTextColor(mContext.getResources().getColor(R.color.black));
		}
		return convertView;
	}
	 /**
	  * Links the header scroll view to one row's scroll view, so that moving the header moves that
	  * row to the same offsets.
	  */
	 class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener
		{
			MyHScrollView mScrollViewArg;

			/***
			 * 构造函数
			 */
			public OnScrollChangedListenerImp(MyHScrollView scrollViewar)
			{
				mScrollViewArg = scrollViewar;
			}

			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt)
			{
				// Copies the header's new left and top offsets onto the row, with smooth
				// animation. The old offsets are not used.
				mScrollViewArg.smoothScrollTo(l, t);
			}
		};
	 /**
	  * Row view cache that is stored as the view tag. It is built once per inflation and recovered
	  * with getTag when the view is recycled.
	  */
	 class ViewHolder
		{
			
			  HorizontalScrollView scrollView;  
			  
			private TextView DC_XH;
			private TextView DC_DCTYPE;
			private TextView DC_STATUS;
			private TextView DC_SQJGM;
			private TextView DC_FPSJ;
			private TextView DC_SXJGM;
			private TextView DC_SQCARD_ID;
			private TextView DC_SQXM;
			private TextView DC_ZC_XM;
			private TextView DC_YSXJE;
			private TextView DC_SQSXJE;
			private TextView DC_JE_SX;
			private TextView DC_JE_DY;
			private TextView DC_JE_DB;
			private TextView DC_JE_XY;
			private TextView DC_DCRQ;
			private TextView DC_XC_XM;
			private TextView DC_ZC_YGH;
			private TextView DC_ZC_BJSJ;
			private TextView DC_XC_YGH;
			private TextView DC_XC_BJSJ;
		}
}
