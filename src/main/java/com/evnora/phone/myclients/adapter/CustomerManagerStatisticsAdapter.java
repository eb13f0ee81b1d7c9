/*
 * Binds CustomerManagerStatisticsModel records to the rows of a wide table whose scrollable
 * columns sit in a MyHScrollView; the header row is passed in as a RelativeLayout. Every row
 * inflated here registers a listener on the header's horizontal scroller, so scrolling the header
 * moves each row to the same offset and the columns stay aligned. The caller loads data with
 * setLists(List), which clears the highlighted row, and marks a row with setLists(int); both
 * redraw through notifyDataSetChanged. Each row shows a 1-based sequence number, two fixed columns
 * and fourteen scrolling figures.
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
import com.evnora.phone.myclients.model.CustomerManagerStatisticsModel;

import java.util.List;

public class CustomerManagerStatisticsAdapter extends BaseAdapter {

    private Context mContext;
    private List<CustomerManagerStatisticsModel> objlist;
    private LayoutInflater mInflater;
    /**
     * The highlighted position, or -1 for none. Unlike the static field in
     * CustomerMaintainApplyAdapter, this one belongs to each instance.
     */
    private int select = -1;

    /**
     * The header must contain a MyHScrollView with id horizontalScrollView1, because getView casts
     * that view and registers a listener on it.
     */
    private RelativeLayout mHead;

    public CustomerManagerStatisticsAdapter(Context context, RelativeLayout head) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mHead = head;
    }

    @Override
    public int getCount() {
        return objlist == null ? 0 : objlist.size();
    }

    @Override
    public Object getItem(int position) {
        return objlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public List<CustomerManagerStatisticsModel> getList() {
        return objlist;
    }

    /**
     * New data drops the highlight, so an old index cannot land on an unrelated record.
     */
    public void setLists(List<CustomerManagerStatisticsModel> list) {
        objlist = list;
        select = -1;
        notifyDataSetChanged();
    }

    /**
     * Marks row item in rose_red, e.g. 0 for the first row; -1 clears the mark.
     */
    public void setLists(int item) {
        select = item;
        notifyDataSetChanged();
    }

    class ViewHolder {
        HorizontalScrollView scrollView;
        public TextView xh;
        public TextView textFixed1;
        public TextView textFixed2;
        public TextView text1;
        public TextView text2;
        public TextView text3;
        public TextView text4;
        public TextView text5;
        public TextView text6;
        public TextView text7;
        public TextView text8;
        public TextView text9;
        public TextView text10;
        public TextView text11;
        public TextView text12;
        public TextView text13;
        public TextView text14;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // This branch runs only for newly inflated views, so each physical row registers exactly
        // one header listener. That listener stays attached when the view is later recycled for
        // other positions.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.customer_manager_statistics_scrollitem, null);
            viewHolder = new ViewHolder();
            // The row's own scroller is kept in the holder, and the header listener created below
            // keeps a direct reference to it.
            MyHScrollView scrollView1 = (MyHScrollView) convertView.findViewById(R.id.horizontalScrollView1);
            viewHolder.scrollView = scrollView1;
            // keep the row's scroll position in step with the header
            MyHScrollView headScrollView = (MyHScrollView) mHead.findViewById(R.id.horizontalScrollView1);
            // Header scroll changes are forwarded to this row through OnScrollChangedListenerImp,
            // which passes the header's offsets to smoothScrollTo.
            headScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(scrollView1));

            viewHolder.xh = (TextView) convertView.findViewById(R.id.xh);
            viewHolder.textFixed1 = (TextView) convertView.findViewById(R.id.textFixed1);
            viewHolder.textFixed2 = (TextView) convertView.findViewById(R.id.textFixed2);
            viewHolder.text1 = (TextView) convertView.findViewById(R.id.text1);
            viewHolder.text2 = (TextView) convertView.findViewById(R.id.text2);
            viewHolder.text3 = (TextView) convertView.findViewById(R.id.text3);
            viewHolder.text4 = (TextView) convertView.findViewById(R.id.text4);
            viewHolder.text5 = (TextView) convertView.findViewById(R.id.text5);
            viewHolder.text6 = (TextView) convertView.findViewById(R.id.text6);
            viewHolder.text7 = (TextView) convertView.findViewById(R.id.text7);
            viewHolder.text8 = (TextView) convertView.findViewById(R.id.text8);
            viewHolder.text9 = (TextView) convertView.findViewById(R.id.text9);
            viewHolder.text10 = (TextView) convertView.findViewById(R.id.text10);
            viewHolder.text11 = (TextView) convertView.findViewById(R.id.text11);
            viewHolder.text12 = (TextView) convertView.findViewById(R.id.text12);
            viewHolder.text13 = (TextView) convertView.findViewById(R.id.text13);
            viewHolder.text14 = (TextView) convertView.findViewById(R.id.text14);
            convertView.setTag(viewHolder);
            convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
        } else {
            // A reused view takes its holder from the tag. The background is recomputed because
            // parity may differ from the row the view last showed, e.g. reuse at position 7 gives
            // colors[1].
            viewHolder = (ViewHolder) convertView.getTag();
            convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
        }
        CustomerManagerStatisticsModel dto = (CustomerManagerStatisticsModel) getItem(position);
        // The sequence number is the 1-based position, e.g. position 0 shows "1". The
        // concatenation with an empty string turns the int into text.
        viewHolder.xh.setText((position + 1) + "");
        viewHolder.textFixed1.setText(dto.getJGM());
        viewHolder.textFixed2.setText(dto.getJGMC());
        viewHolder.text1.setText(dto.getKH_CODE());
        viewHolder.text2.setText(dto.getXM());
        viewHolder.text3.setText(dto.getSQZHS());
        viewHolder.text4.setText(dto.getSQZRS());
        viewHolder.text5.setText(dto.getYXZHS());
        viewHolder.text6.setText(dto.getYXZRS());
        viewHolder.text7.setText(dto.getRYLHS());
        viewHolder.text8.setText(dto.getRYLRS());
        viewHolder.text9.setText(dto.getCLHS());
        viewHolder.text10.setText(dto.getCLRS());
        viewHolder.text11.setText(dto.getZLHS());
        viewHolder.text12.setText(dto.getZLRS());
        viewHolder.text13.setText(dto.getHS());
        viewHolder.text14.setText(dto.getRS());

        // Both colors are resolved once per bind and applied to all seventeen TextViews. Every
        // view is set in both branches, so a recycled row loses any stale highlight.
        int colorRed = mContext.getResources().getColor(R.color.rose_red);
        int colorBlack = mContext.getResources().getColor(R.color.black);
        if (select == position) {
            viewHolder.xh.setTextColor(colorRed);
            viewHolder.textFixed1.setTextColor(colorRed);
            viewHolder.textFixed2.setTextColor(colorRed);
            viewHolder.text1.setTextColor(colorRed);
            viewHolder.text2.setTextColor(colorRed);
            viewHolder.text3.setTextColor(colorRed);
            viewHolder.text4.setTextColor(colorRed);
            viewHolder.text5.setTextColor(colorRed);
            viewHolder.text6.setTextColor(colorRed);
            viewHolder.text7.setTextColor(colorRed);
            viewHolder.text8.setTextColor(colorRed);
            viewHolder.text9.setTextColor(colorRed);
            viewHolder.text10.setTextColor(colorRed);
            viewHolder.text11.setTextColor(colorRed);
            viewHolder.text12.setTextColor(colorRed);
            viewHolder.text13.setTextColor(colorRed);
            viewHolder.text14.setTextColor(colorRed);
        } else {
            viewHolder.xh.setTextColor(colorBlack);
            viewHolder.textFixed1.setTextColor(colorBlack);
            viewHolder.textFixed2.setTextColor(colorBlack);
            viewHolder.text1.setTextColor(colorBlack);
            viewHolder.text2.setTextColor(colorBlack);
            viewHolder.text3.setTextColor(colorBlack);
            viewHolder.text4.setTextColor(colorBlack);
            viewHolder.text5.setTextColor(colorBlack);
            viewHolder.text6.setTextColor(colorBlack);
            viewHolder.text7.setTextColor(colorBlack);
            viewHolder.text8.setTextColor(colorBlack);
            viewHolder.text9.setTextColor(colorBlack);
            viewHolder.text10.setTextColor(colorBlack);
            viewHolder.text11.setTextColor(colorBlack);
            viewHolder.text12.setTextColor(colorBlack);
            viewHolder.text13.setTextColor(colorBlack);
            viewHolder.text14.setTextColor(colorBlack);
        }
        return convertView;

    }

    /**
     * Links the header's MyHScrollView to one row's scroller by applying the received l and t
     * offsets to that row.
     */
    class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
        MyHScrollView mScrollViewArg;

        public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
            mScrollViewArg = scrollViewar;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            // smoothScrollTo animates rather than jumping, so during fast header scrolling a row
            // can briefly lag behind the header.
            mScrollViewArg.smoothScrollTo(l, t);
        }
    }
}
