/*
 * Fills a two-part customer table whose rows scroll sideways together with a fixed header. Each
 * newly inflated row registers its own horizontal scroll view as a listener on the header's scroll
 * view. Every header scroll is then replayed on that row through smoothScrollTo. getView binds the
 * row number, two fixed columns and seventeen scrolling columns from a CustomerManagerModel. It
 * paints every text in one highlight colour when the row matches select and in black otherwise.
 * setLists(List) swaps the data and drops the highlight, and setLists(int) only moves the
 * highlight.
 */
package com.evnora.phone.mytasks.adapter;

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
import com.evnora.phone.mytasks.model.CustomerManagerModel;

import java.util.List;

/**
 * 类型：我的客户列表适配器
 */
public class CustomerManagerAdapter extends BaseAdapter {
        private Context mContext;
        
		private LayoutInflater mInflater;
		private List<CustomerManagerModel> objlist;
		/**
		 * The header layout must contain a MyHScrollView with id horizontalScrollView1; getView
		 * looks it up on every new row.
		 */
		private RelativeLayout mHead;
		
		/**
		 * -1 matches no position, so no row is highlighted until setLists(int) picks one.
		 */
		private int select = -1;
		
		public CustomerManagerAdapter(Context context,RelativeLayout head) {
			mContext = context;
            mInflater = LayoutInflater.from(mContext);
            this.mHead = head;
		}
		
		public int getCount() {
			return objlist == null ? 0 : objlist.size();
		}

		public Object getItem(int pos) {
			return objlist.get(pos);
		}

		public long getItemId(int pos) {
			return pos;
		}
		
		public List<CustomerManagerModel> getList() {
			return objlist;
		}
		
		/**
		 * Replacing the data resets select so a highlight never carries over to whatever row now
		 * sits at the old position.
		 */
		public void setLists(List<CustomerManagerModel> lists) {
			objlist = lists;
			select = -1;
			notifyDataSetChanged();
		}

		/**
		 * For example, setLists(2) redraws the list with the third row, whose number reads "3", in
		 * rose_red.
		 */
		public void setLists(int select) {
			this.select = select;
			notifyDataSetChanged();
		}
		
		public View getView(int pos, View conView, ViewGroup arg2) {
			ViewHolder viewHolder = null;
			
			if (conView == null) {
				// Rows use the scrollitem layout; its horizontalScrollView1 is the row's own
				// scroller, distinct from the header's view with the same id.
				conView = mInflater.inflate( R.layout.scrollitem,null);
				viewHolder = new ViewHolder();
				
				MyHScrollView scrollView1 = ((MyHScrollView) conView
						.findViewById(R.id.horizontalScrollView1));
				
				//保存HorizontalScrollView
				viewHolder.scrollView = scrollView1;
				
				MyHScrollView headScrollView = ((MyHScrollView) mHead
						.findViewById(R.id.horizontalScrollView1));
				
				// Registration happens only when a view is first inflated; a recycled view keeps
				// the listener it got then, so the header keeps driving it whichever data row it
				// later shows.
				headScrollView
						.AddOnScrollChangedListener(new OnScrollChangedListenerImp(
								scrollView1));
				
				viewHolder.xh = (TextView) conView.findViewById(R.id.xh);
				
				viewHolder.textFixed1 = (TextView) conView.findViewById(R.id.textFixed1);
				viewHolder.textFixed2 = (TextView) conView.findViewById(R.id.textFixed2);
				
				viewHolder.text1 = (TextView) conView.findViewById(R.id.text1);
				viewHolder.text2 = (TextView) conView.findViewById(R.id.text2);
				viewHolder.text3 = (TextView) conView.findViewById(R.id.text3);
				viewHolder.text4 = (TextView) conView.findViewById(R.id.text4);
				viewHolder.text5 = (TextView) conView.findViewById(R.id.text5);
				viewHolder.text6 = (TextView) conView.findViewById(R.id.text6);
				viewHolder.text7 = (TextView) conView.findViewById(R.id.text7);
				viewHolder.text8 = (TextView) conView.findViewById(R.id.text8);
				viewHolder.text9 = (TextView) conView.findViewById(R.id.text9);
				viewHolder.text10 = (TextView) conView.findViewById(R.id.text10);
				viewHolder.text11 = (TextView) conView.findViewById(R.id.text11);
				viewHolder.text12 = (TextView) conView.findViewById(R.id.text12);
				viewHolder.text13 = (TextView) conView.findViewById(R.id.text13);
				viewHolder.text14 = (TextView) conView.findViewById(R.id.text14);
				viewHolder.text15 = (TextView) conView.findViewById(R.id.text15);
				viewHolder.text16 = (TextView) conView.findViewById(R.id.text16);
				viewHolder.text17 = (TextView) conView.findViewById(R.id.text17);
				
				conView.setTag(viewHolder);
				// Alternates colors[0] and colors[1] by position parity, applied in both branches
				// because a recycled view may have been painted for the other parity.
				conView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
			} else {
				viewHolder = (ViewHolder) conView.getTag();
				conView.setBackgroundColor(CreditserviceApp.colors[pos%2]);
			}
			
			CustomerManagerModel item = (CustomerManagerModel) getItem(pos);
			// Row numbers start at 1 for position 0.
			viewHolder.xh.setText(pos + 1 + "");
			viewHolder.textFixed1.setText(item.getCUSTOM_NAME());
			viewHolder.textFixed2.setText(item.getCZ_FLAG());
			
			viewHolder.text1.setText(item.getSDYE31());
			viewHolder.text2.setText(item.getDYRJYE());
			viewHolder.text3.setText(item.getRJZL());
			viewHolder.text4.setText(item.getDQSD());
			viewHolder.text5.setText(item.getSDZL());
			viewHolder.text6.setText(item.getBZR());
			viewHolder.text7.setText(item.getBSY());
			viewHolder.text8.setText(item.getBNC());
			viewHolder.text9.setText(item.getID_CARD());
			viewHolder.text10.setText(item.getADDR());
			viewHolder.text11.setText(item.getTEL1());
			viewHolder.text12.setText(item.getTEL2());
			viewHolder.text13.setText(item.getKH_CODE());
			viewHolder.text14.setText(item.getKHJL_NAME());
			viewHolder.text15.setText(item.getHKBH());
			viewHolder.text16.setText(item.getJGM());
			viewHolder.text17.setText(item.getRQ());
			
			// The colours are resolved on each bind; the second one comes from R.color.black
			// regardless of its variable name.
			int rose_red = mContext.getResources().getColor(R.color.rose_red);
			int gray = mContext.getResources().getColor(R.color.black);
			
			// Both branches set every TextView, because a recycled view would otherwise keep the
			// highlight from the row it showed before.
			if(select == pos){
				viewHolder.xh.setTextColor(rose_red);
				viewHolder.textFixed1.setTextColor(rose_red);
				viewHolder.textFixed2.setTextColor(rose_red);
				
				viewHolder.text1.setTextColor(rose_red);
				viewHolder.text2.setTextColor(rose_red);
				viewHolder.text3.setTextColor(rose_red);
				viewHolder.text4.setTextColor(rose_red);
				viewHolder.text5.setTextColor(rose_red);
				viewHolder.text6.setTextColor(rose_red);
				viewHolder.text7.setTextColor(rose_red);
				viewHolder.text8.setTextColor(rose_red);
				viewHolder.text9.setTextColor(rose_red);
				viewHolder.text10.setTextColor(rose_red);
				viewHolder.text11.setTextColor(rose_red);
				viewHolder.text12.setTextColor(rose_red);
				viewHolder.text13.setTextColor(rose_red);
				viewHolder.text14.setTextColor(rose_red);
				viewHolder.text15.setTextColor(rose_red);
				viewHolder.text16.setTextColor(rose_red);
				viewHolder.text17.setTextColor(rose_red);
			}else{
				viewHolder.xh.setTextColor(gray);
				viewHolder.textFixed1.setTextColor(gray);
				viewHolder.textFixed2.setTextColor(gray);
				
				viewHolder.text1.setTextColor(gray);
				viewHolder.text2.setTextColor(gray);
				viewHolder.text3.setTextColor(gray);
				viewHolder.text4.setTextColor(gray);
				viewHolder.text5.setTextColor(gray);
				viewHolder.text6.setTextColor(gray);
				viewHolder.text7.setTextColor(gray);
				viewHolder.text8.setTextColor(gray);
				viewHolder.text9.setTextColor(gray);
				viewHolder.text10.setTextColor(gray);
				viewHolder.text11.setTextColor(gray);
				viewHolder.text12.setTextColor(gray);
				viewHolder.text13.setTextColor(gray);
				viewHolder.text14.setTextColor(gray);
				viewHolder.text15.setTextColor(gray);
				viewHolder.text16.setTextColor(gray);
				viewHolder.text17.setTextColor(gray);
							
			}
			
			return conView;
		}
		
		class ViewHolder {
			HorizontalScrollView scrollView;
			
			public TextView xh, textFixed1 , textFixed2 ,
									  text1,text2,text3,
									  text4,text5,text6,
									  text7,text8,text9,
									  text10,text11,text12,
									  text13,text14,text15,
									  text16,text17;
			
		}
		
		/**
		 * Forwards a header scroll to one row: when the header reports a new offset (l, t), the
		 * row scrolls smoothly to the same offset, so columns line up with their titles.
		 */
		class OnScrollChangedListenerImp implements
		MyHScrollView.OnScrollChangedListener {
			MyHScrollView mScrollViewArg;

			public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
				mScrollViewArg = scrollViewar;
			}

			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				mScrollViewArg.smoothScrollTo(l, t);
			}
		}
		
}
