/*
 * Feeds rows of DepreClaimPoolModel records into a list whose wide middle columns scroll sideways
 * in step with a header row. The caller passes the header layout at construction, then supplies
 * data through setLists(List), which also clears any highlight, and marks one row through
 * setLists(int). getView builds or reuses a row view, links the row's horizontal scroller to the
 * header's scroller the first time that view is inflated, and fills the cells from the model. It
 * then paints the whole row rose red when its position equals the selected index, and black
 * otherwise.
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
 * 功能描述：折旧理赔池清单列表数据适配
 */
public class DepreClaimPoolAdapter extends BaseAdapter {

    /**
     * Backing rows, held by reference. This stays null until setLists(List) is called, and
     * getCount treats null as an empty list.
     */
    private List<DepreClaimPoolModel> mObject;

    private Context mContext;
    /**
     * The header must contain a MyHScrollView with id horizontalScrollView1, because getView looks
     * it up and casts it for every newly inflated row.
     */
    private RelativeLayout mHead;// 头部关注可移动的项
    private LayoutInflater mInflater;

    /**
     * Index of the highlighted row, or -1 for none. Positions start at 0, so -1 never matches a
     * row.
     */
    private int select = -1;

    public DepreClaimPoolAdapter(Context context, RelativeLayout head){
        mContext =context;
        mInflater = LayoutInflater.from(mContext);
        this.mHead = head;
    }

    public int getCount() {
        return mObject == null ? 0 : mObject.size();
    }

    /**
     * This throws if the list is null, but ListView asks only for positions below getCount, which
     * is 0 in that case.
     */
    public Object getItem(int position) {
        return mObject.get(position);
    }

    /**
     * The position doubles as the id, so ids are not stable across calls to setLists.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the same list object the adapter renders. Edits to it show on screen only after
     * notifyDataSetChanged.
     */
    public List<DepreClaimPoolModel> getList() {
        return mObject;
    }

    /**
     * New data always drops the old highlight, since the old index would point at an unrelated row
     * of the new list.
     */
    public void setLists(List<DepreClaimPoolModel> list) {
        mObject = list;
        select = -1;
        notifyDataSetChanged();
    }

    /**
     * Only records the index, with no range check. A value outside 0..getCount()-1 highlights
     * nothing; setLists(2) on a five-row list turns the third row, numbered 3, red.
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
            view = mInflater.inflate(R.layout.myclients_depreclaimpool_scrollitem, null);
            holder = new ViewHolder();

            // 自定义滚动控件类
            MyHScrollView scrollView1 = (MyHScrollView) view.findViewById(R.id.horizontalScrollView1);
            // The header listener is registered only in this branch, on first inflation. Each row
            // view therefore gets exactly one listener, and a recycled view keeps the one it
            // already has.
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
            holder.text8 = (TextView) view.findViewById(R.id.text8);
            holder.text9 = (TextView) view.findViewById(R.id.text9);
            holder.text10 = (TextView) view.findViewById(R.id.text10);
            holder.text11 = (TextView) view.findViewById(R.id.text11);// 地址
            holder.text12 = (TextView) view.findViewById(R.id.text12);// 电话1
            holder.text13 = (TextView) view.findViewById(R.id.text13);// 电话2
            holder.text14 = (TextView) view.findViewById(R.id.text14);
            holder.text15 = (TextView) view.findViewById(R.id.text15);// 申请日期

            // 将此布局控件按列表项分配
            view.setTag(holder);
            // 交替改变背景色
            view.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
        } else {
            // The background is reapplied in both branches because a recycled view may come from a
            // row of the other parity. For example, pos 3 always gets colors[1], whatever the view
            // showed before.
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
        // Status code mapped to a label: "3", "0", "1" and "2" each pick their own text, and any
        // other code, such as "5", leaves the cell blank.
        String bj = item.getBJ_SPZT();
        holder.text1.setText(bj.equals("3")?"T+1审核中":bj.equals("0")?"审批中":(bj.equals("1")?"营销中":(bj.equals("2")?"审批不通过":"")));
        holder.text2.setText(item.getSDYE_CZ());
        holder.text3.setText(item.getSDYE_SQ());
        holder.text4.setText(item.getRJYE_SQ());
        holder.text5.setText(item.getYXJS());
        holder.text6.setText(item.getYXBZ());
        holder.text7.setText(item.getDQSD());
        holder.text8.setText(item.getSDZL());
        holder.text9.setText(item.getYXJD());
        holder.text10.setText(item.getYXJZRQ());
        holder.text11.setText(item.getADDR());
        holder.text12.setText(item.getTEL1());
        holder.text13.setText(item.getTEL2());
        holder.text14.setText(item.getRQ_KH());
        holder.text15.setText(item.getSQ_DATE());

        // Every cell's color is set on every call because a recycled view keeps the color of the
        // row it last showed.
        int color1 = mContext.getResources().getColor(R.color.rose_red);
        int color2 =mContext.getResources().getColor(R.color.black);
        // The match is on position, not on the record. If the list is changed through getList
        // without calling setLists, the same slot stays red.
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
        }
        return view;
    }

    /**
     * Caches the cells found at inflation so that reuse skips findViewById. It is attached to the
     * row with setTag and read back with getTag.
     */
    class ViewHolder {
        HorizontalScrollView scrollView;
        public TextView xh,textFixed1,textFixed2,text1,text2,text3,text4,text5,text6
                ,text7,text8,text9,text10,text11,text12,text13,text14,text15;
    }

    /**
     * Makes one row's scroller follow the header. Each header scroll change moves the row to the
     * header's new offsets with smoothScrollTo, and the old offsets are ignored.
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
