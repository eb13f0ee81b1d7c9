/*
 * Shows approval records (DepreClaimPoolSpxxModel) as list rows whose middle columns scroll
 * horizontally along with a header. The caller supplies the header at construction, installs rows
 * with setLists(List), which clears the highlight, and picks a highlighted row with setLists(int).
 * For a new row view, getView links the row's scroller to the header's scroller, then binds the
 * fixed columns and eight plain text cells straight from the model. No code mapping is applied to
 * any cell. The selected position's cells are drawn rose red and the others black.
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
import com.evnora.phone.myclients.model.DepreClaimPoolSpxxModel;

import java.util.List;

/**
 * 功能描述：折旧理赔池审批信息列表数据适配
 */
public class DepreClaimPoolSpxxAdapter extends BaseAdapter {

    /**
     * Backing rows, held by reference. This is null until setLists(List), and getCount counts null
     * as empty.
     */
    private List<DepreClaimPoolSpxxModel> mObject;

    private Context mContext;
    /**
     * Needs a MyHScrollView with id horizontalScrollView1, which getView casts and subscribes to
     * for each new row view.
     */
    private RelativeLayout mHead;// 头部关注可移动的项
    private LayoutInflater mInflater;

    /**
     * Highlighted position, or -1 when nothing is selected.
     */
    private int select = -1;

    public DepreClaimPoolSpxxAdapter(Context context, RelativeLayout head){
        mContext =context;
        mInflater = LayoutInflater.from(mContext);
        this.mHead = head;
    }

    public int getCount() {
        return mObject == null ? 0 : mObject.size();
    }

    /**
     * ListView only asks for positions below getCount, so a null list is never indexed here.
     */
    public Object getItem(int position) {
        return mObject.get(position);
    }

    /**
     * Ids are positions, so they shift when the data is replaced.
     */
    public long getItemId(int position) {
        return position;
    }

    public List<DepreClaimPoolSpxxModel> getList() {
        return mObject;
    }

    /**
     * New data clears the selection, so an old index cannot mark a record in the new list.
     */
    public void setLists(List<DepreClaimPoolSpxxModel> list) {
        mObject = list;
        select = -1;
        notifyDataSetChanged();
    }

    /**
     * Records the index unchecked and redraws. An out-of-range value leaves every row black.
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
            view = mInflater.inflate(R.layout.myclients_depreclaimpool_spxx_scrollitem, null);
            holder = new ViewHolder();

            // 自定义滚动控件类
            MyHScrollView scrollView1 = (MyHScrollView) view.findViewById(R.id.horizontalScrollView1);
            // The header subscription happens only on inflation. Each row view has one listener,
            // kept through recycling.
            holder.scrollView = scrollView1;
            // 加载头部关注可移动的项
            MyHScrollView headScrollView = (MyHScrollView) mHead.findViewById(R.id.horizontalScrollView1);
            // 设置监听
            headScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(scrollView1));

            holder.xh = (TextView) view.findViewById(R.id.xh);// 序号
            holder.textFixed1 = (TextView) view.findViewById(R.id.textFixed1);// 角色名称
            holder.textFixed2 = (TextView) view.findViewById(R.id.textFixed2);// 员工号
            holder.text1 = (TextView) view.findViewById(R.id.text1);// 姓名
            holder.text2 = (TextView) view.findViewById(R.id.text2);// 审批结论
            holder.text3 = (TextView) view.findViewById(R.id.text3);// 审批意见
            holder.text4 = (TextView) view.findViewById(R.id.text4);// 完成时间
            holder.text5 = (TextView) view.findViewById(R.id.text5);// 开始时间
            holder.text6 = (TextView) view.findViewById(R.id.text6);// 截止时间
            holder.text7 = (TextView) view.findViewById(R.id.text7);// 操作员工号
            holder.text8 = (TextView) view.findViewById(R.id.text8);// 操作员姓名

            // 将此布局控件按列表项分配
            view.setTag(holder);
            // 交替改变背景色
            view.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
        } else {
            // Stripe color is reapplied on reuse, since the recycled view may have sat at the
            // other parity. pos 1 always gets colors[1].
            holder = (ViewHolder) view.getTag();
            // 交替改变背景色
            view.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
        }

        // 获取列表项对象
        DepreClaimPoolSpxxModel item = (DepreClaimPoolSpxxModel) getItem(pos);

        // 给相应的控件赋值
        holder.xh.setText((pos+1)+"");
        // Every cell takes its model value unchanged. The row number above is 1-based, so pos 0
        // prints 1.
        holder.textFixed1.setText(item.getJSMC());
        holder.textFixed2.setText(item.getYGH());
        holder.text1.setText(item.getXM());
        holder.text2.setText(item.getSPJL());
        holder.text3.setText(item.getSPYJ());
        holder.text4.setText(item.getFINISH_TIME());
        holder.text5.setText(item.getSTART_TIME());
        holder.text6.setText(item.getDUE_TIME());
        holder.text7.setText(item.getOP_YGH());
        holder.text8.setText(item.getOP_XM());

        // Colors are resolved on every bind, and all ten data cells are recolored in both branches
        // because recycled views keep their last color.
        int color1 = mContext.getResources().getColor(R.color.rose_red);
        int color2 =mContext.getResources().getColor(R.color.black);
        // Only textFixed1, textFixed2 and text1 to text8 change color here; the row number cell
        // keeps the color it was inflated with.
        if(select == pos){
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
        }else{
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
        }
        return view;
    }

    /**
     * Cell cache stored on the row view with setTag, so that reuse avoids repeated findViewById
     * calls.
     */
    class ViewHolder {
        HorizontalScrollView scrollView;
        public TextView xh,textFixed1,textFixed2,text1,text2,text3,text4,text5,text6
                ,text7,text8;
    }

    /**
     * Keeps one row aligned with the header. onScrollChanged forwards the header's new left and
     * top offsets to smoothScrollTo and ignores the old values.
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
