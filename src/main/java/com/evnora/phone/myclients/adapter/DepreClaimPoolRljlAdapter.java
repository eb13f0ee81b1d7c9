/*
 * Renders DepreClaimPoolModel records as list rows for the claim history view, with
 * sideways-scrolling columns that follow a shared header. setLists(List) installs the data and
 * clears the highlight, setLists(int) marks one row, and getView inflates or reuses a row. When a
 * row view is new, getView binds its horizontal scroller to the header's scroller, then fills
 * seventeen text cells plus the fixed columns. The cells include a customer-status label and the
 * apply and release dates and times. The row whose position equals the selected index is drawn
 * rose red and every other row black.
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
import com.evnora.phone.myclients.model.DepreClaimPoolModel;

import java.util.List;

/**
 * 功能描述：折旧理赔池记录列表数据适配
 */
public class DepreClaimPoolRljlAdapter extends BaseAdapter {

    /**
     * Backing rows, held by reference. This stays null until setLists(List) is called, and
     * getCount reports 0 for null.
     */
    private List<DepreClaimPoolModel> mObject;

    private Context mContext;
    /**
     * Must hold a MyHScrollView with id horizontalScrollView1. Each newly inflated row looks it up
     * and attaches a listener to it.
     */
    private RelativeLayout mHead;// 头部关注可移动的项
    private LayoutInflater mInflater;

    /**
     * Highlighted position, or -1 for none. Since positions start at 0, -1 matches no row.
     */
    private int select = -1;

    public DepreClaimPoolRljlAdapter(Context context, RelativeLayout head){
        mContext =context;
        mInflater = LayoutInflater.from(mContext);
        this.mHead = head;
    }

    public int getCount() {
        return mObject == null ? 0 : mObject.size();
    }

    /**
     * Unsafe only for positions at or above getCount. ListView does not request those, including
     * when the list is null and the count is 0.
     */
    public Object getItem(int position) {
        return mObject.get(position);
    }

    /**
     * The position is used as the id, so ids change whenever the data is replaced.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Hands out the rendered list itself. Changes to it appear only after notifyDataSetChanged.
     */
    public List<DepreClaimPoolModel> getList() {
        return mObject;
    }

    /**
     * Replacing the data resets the highlight, because an old index would land on an unrelated
     * record.
     */
    public void setLists(List<DepreClaimPoolModel> list) {
        mObject = list;
        select = -1;
        notifyDataSetChanged();
    }

    /**
     * Stores the index without bounds checking. setLists(0) highlights the first row, shown as 1,
     * and setLists(-1) or an index past the end highlights nothing.
     */
    public void setLists(int num) {
        select = num;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // ListView 滚动对象
        if (view == null) {
            view = mInflater.inflate(R.layout.myclients_depreclaimpool_rljl_scrollitem, null);
            holder = new ViewHolder();

            // 自定义滚动控件类
            MyHScrollView scrollView1 = (MyHScrollView) view.findViewById(R.id.horizontalScrollView1);
            // The listener is added only when a view is first inflated. Each row view carries
            // exactly one link to the header, and recycled views reuse theirs.
            holder.scrollView = scrollView1;
            // 加载头部关注可移动的项
            MyHScrollView headScrollView = (MyHScrollView) mHead.findViewById(R.id.horizontalScrollView1);
            // 设置监听
            headScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(scrollView1));

            holder.xh = (TextView) view.findViewById(R.id.xh);// 序号
            holder.textFixed1 = (TextView) view.findViewById(R.id.textFixed1);
            holder.textFixed2 = (TextView) view.findViewById(R.id.textFixed2);// 名称
            holder.text1 = (TextView) view.findViewById(R.id.text1);// 标记
            holder.text2 = (TextView) view.findViewById(R.id.text2);
            holder.text3 = (TextView) view.findViewById(R.id.text3);
            holder.text4 = (TextView) view.findViewById(R.id.text4);
            holder.text5 = (TextView) view.findViewById(R.id.text5);
            holder.text6 = (TextView) view.findViewById(R.id.text6);
            holder.text7 = (TextView) view.findViewById(R.id.text7);
            holder.text8 = (TextView) view.findViewById(R.id.text8);// 地址
            holder.text9 = (TextView) view.findViewById(R.id.text9);// 电话1
            holder.text10 = (TextView) view.findViewById(R.id.text10);// 电话2
            holder.text11 = (TextView) view.findViewById(R.id.text11);
            holder.text12 = (TextView) view.findViewById(R.id.text12);// 申请日期
            holder.text13 = (TextView) view.findViewById(R.id.text13);// 申请时间
            holder.text14 = (TextView) view.findViewById(R.id.text14);// 释放日期
            holder.text15 = (TextView) view.findViewById(R.id.text15);// 释放时间
            holder.text16 = (TextView) view.findViewById(R.id.text16);// 释放原因
            holder.text17 = (TextView) view.findViewById(R.id.text17);// ID

            // 将此布局控件按列表项分配
            view.setTag(holder);
            // 交替改变背景色
            view.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
        } else {
            // Background parity is set again on reuse. Otherwise a view recycled from an even
            // position into an odd one would keep the wrong stripe; pos 4 always gets colors[0].
            holder = (ViewHolder) view.getTag();
            // 交替改变背景色
            view.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
        }

        // 获取列表项对象
        DepreClaimPoolModel item = (DepreClaimPoolModel) getItem(pos);

        // 给相应的控件赋值
        holder.xh.setText((pos+1)+"");
        holder.textFixed1.setText(item.getZJH());
        holder.textFixed2.setText(item.getMC());
        // Status here comes from the BJ_KHZT field, unlike the pool list, which reads BJ_SPZT.
        String bj = item.getBJ_KHZT();
        // 未知状态值原样显示
        holder.text1.setText((bj.equals("3")?"释放":bj.equals("0")?"预认领":(bj.equals("1")?"新增":(bj.equals("2")?"存量":(bj.equals("4")?"调出":bj)))));
        holder.text2.setText(item.getSDYE_CZ());
        holder.text3.setText(item.getSDYE_SQ());
        holder.text4.setText(item.getRJYE_SQ());
        holder.text5.setText(item.getYXJS());
        holder.text6.setText(item.getYXBZ());
        holder.text7.setText(item.getYXJZRQ());
        holder.text8.setText(item.getADDR());
        holder.text9.setText(item.getTEL1());
        holder.text10.setText(item.getTEL2());
        holder.text11.setText(item.getRQ_KH());
        holder.text12.setText(item.getSQ_DATE());
        holder.text13.setText(item.getSQ_TIME());
        holder.text14.setText(item.getSF_DATE());
        holder.text15.setText(item.getSF_TIME());
        holder.text16.setText(item.getSF_REASON());
        holder.text17.setText(item.getID1());

        // Both colors are looked up on every bind. All nineteen cells are recolored in either
        // branch, because a recycled view otherwise keeps the previous row's color.
        int color1 = mContext.getResources().getColor(R.color.rose_red);
        int color2 =mContext.getResources().getColor(R.color.black);
        // The comparison is by position. The highlight follows the slot, not the record, until
        // setLists is called again.
        if(select == pos){
            holder.xh.setTextColor(color1);
            holder.textFixed1.setTextColor(color1);
            holder.textFixed2.setTextColor(color1);
            holder.text1.setTextColor(color1);
            holder.text2.setTextColor(color1);
            holder.text3.setTextColor(color1);
            holder.text4.setTextColor(color1);
            holder.text5.setTextColor(color1);
            holder.text6.setTextColor(color1);
            holder.text7.setTextColor(color1);
            holder.text8.setTextColor(color1);
            holder.text9.setTextColor(color1);
            holder.text10.setTextColor(color1);
            holder.text11.setTextColor(color1);
            holder.text12.setTextColor(color1);
            holder.text13.setTextColor(color1);
            holder.text14.setTextColor(color1);
            holder.text15.setTextColor(color1);
            holder.text16.setTextColor(color1);
            holder.text17.setTextColor(color1);
        }else{
            holder.xh.setTextColor(color2);
            holder.textFixed1.setTextColor(color2);
            holder.textFixed2.setTextColor(color2);
            holder.text1.setTextColor(color2);
            holder.text2.setTextColor(color2);
            holder.text3.setTextColor(color2);
            holder.text4.setTextColor(color2);
            holder.text5.setTextColor(color2);
            holder.text6.setTextColor(color2);
            holder.text7.setTextColor(color2);
            holder.text8.setTextColor(color2);
            holder.text9.setTextColor(color2);
            holder.text10.setTextColor(color2);
            holder.text11.setTextColor(color2);
            holder.text12.setTextColor(color2);
            holder.text13.setTextColor(color2);
            holder.text14.setTextColor(color2);
            holder.text15.setTextColor(color2);
            holder.text16.setTextColor(color2);
            holder.text17.setTextColor(color2);
        }
        return view;
    }

    /**
     * Cell cache for one row, stored through setTag and read back with getTag so that reuse skips
     * findViewById. It holds twenty text cells.
     */
    class ViewHolder {
        HorizontalScrollView scrollView;
        public TextView xh,textFixed1,textFixed2,text1,text2,text3,text4,text5,text6
                ,text7,text8,text9,text10,text11,text12,text13,text14,text15,text16,text17;
    }

    /**
     * Mirrors header scrolling into one row. onScrollChanged passes the header's new left and top
     * offsets to smoothScrollTo and ignores the previous ones.
     */
    class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
        MyHScrollView mScrollViewArg;

        public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
            mScrollViewArg = scrollViewar;
        }

        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            mScrollViewArg.smoothScrollTo(l, t);
        }
    }
}
