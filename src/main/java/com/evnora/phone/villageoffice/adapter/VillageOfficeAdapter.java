/*
 * Feeds a list of village affairs records into list rows, each a set of text cells inside a
 * horizontal scroll view that follows the header's scroll view. The owner passes the header layout
 * at construction. It supplies records through setObjlist(List), which also clears any selection,
 * and marks one row with the setObjlist(int) overload. getView inflates or reuses a row and fills
 * its cells from the record at that position. It then stripes the row's background and colors its
 * text rose red if it is the selected row, black otherwise.
 */
package com.evnora.phone.villageoffice.adapter;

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
import com.evnora.phone.main.view.scrollviewItem.MyHScrollView;
import com.evnora.phone.villageoffice.model.VillageOfficeModel;

import java.util.List;

public class VillageOfficeAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<VillageOfficeModel> objlist;
    private RelativeLayout mHead;
    /**
     * Index of the highlighted row. Positions start at 0, so -1 matches no row and nothing is
     * highlighted after a new list is set.
     */
    public int select = -1;
    private Context mContext;

    /**
     * @param mHead    头布局数据，用于入同步其他item滚动
     */
    public VillageOfficeAdapter(Context mContext, RelativeLayout mHead) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        // The header must contain a MyHScrollView with id horizontalScrollView1, because getView
        // looks it up and casts it for every newly inflated row.
        this.mHead = mHead;
    }

    @Override
    public int getCount() {
        // A null list, as before the first setObjlist call, counts as zero rows.
        return objlist == null || objlist.isEmpty() ? 0 : objlist.size();
    }

    @Override
    public Object getItem(int position) {
        return objlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if (convertView == null) {
            viewholder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.village_office_man_item, null);
            MyHScrollView scrollView1 = (MyHScrollView) convertView
                    .findViewById(R.id.horizontalScrollView1);
            viewholder.scrollView = scrollView1;
            //添加滑动监听
            MyHScrollView headScrollView = (MyHScrollView) mHead
                    .findViewById(R.id.horizontalScrollView1);
            // Each newly inflated row registers its own listener on the header's scroll view, so
            // scrolling the header moves that row to the same offset. Reused rows keep the
            // listener they got when they were inflated.
            headScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(
                    scrollView1));

            viewholder.ID = (TextView) convertView.findViewById(R.id.xh);
            viewholder.STATE = (TextView) convertView.findViewById(R.id.state);
            viewholder.PLAN_DATE = (TextView) convertView.findViewById(R.id.plan_date);
            viewholder.PLAN_USER_NAME = (TextView) convertView.findViewById(R.id.plan_user_name);
            viewholder.OFFICE_TYPE_NAME = (TextView) convertView.findViewById(R.id.office_name);
            viewholder.TITLE = (TextView) convertView.findViewById(R.id.title);
            viewholder.JOIN_PEOPLE = (TextView) convertView.findViewById(R.id.join_people);


            // The holder is stored on the row view so that recycled views skip the findViewById
            // lookups.
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        // Alternates between the first two entries of CreditserviceApp.colors: position 4 takes
        // index 0 and position 5 takes index 1.
        convertView.setBackgroundColor(CreditserviceApp.colors[position % 2]);
        VillageOfficeModel model = (VillageOfficeModel) this.getItem(position);
        viewholder.ID.setText(model.getID());
        //1：已落实，其他：未落实
        viewholder.STATE.setText(("1".equals(model.getSTATE())) ? "已落实" : "未落实");
        viewholder.PLAN_DATE.setText(model.getPLAN_DATE());
        viewholder.PLAN_USER_NAME.setText(model.getPLAN_USER_NAME());

        viewholder.OFFICE_TYPE_NAME.setText(model.getOFFICE_TYPE_NAME());
        viewholder.TITLE.setText(model.getTITLE());
        viewholder.JOIN_PEOPLE.setText(model.getJOIN_PEOPLE());


        // Both branches set every cell's color, because a recycled row may still carry the
        // highlight from the position it showed before.
        if ((select) == position) {
            setTextColor(viewholder, R.color.rose_red);
        } else {
            setTextColor(viewholder, R.color.black);
        }
        return convertView;
    }

    //设置字体颜色
    private void setTextColor(ViewHolder viewholder, int c) {
        // The color resource id is resolved through the context's resources for each of the seven
        // visible cells.
        viewholder.ID.setTextColor(mContext.getResources().getColor(c));
        viewholder.STATE.setTextColor(mContext.getResources().getColor(c));
        viewholder.PLAN_DATE.setTextColor(mContext.getResources().getColor(c));
        viewholder.PLAN_USER_NAME.setTextColor(mContext.getResources().getColor(c));
        viewholder.OFFICE_TYPE_NAME.setTextColor(mContext.getResources().getColor(c));
        viewholder.TITLE.setTextColor(mContext.getResources().getColor(c));
        viewholder.JOIN_PEOPLE.setTextColor(mContext.getResources().getColor(c));

    }

    class ViewHolder {
        private TextView ID, STATE, PLAN_DATE, PLAN_USER_NAME, OFFICE_TYPE_NAME, TITLE, JOIN_PEOPLE;

        private TextView PLAN_TIME, LONGITUDE,
                LATITUDE, ADDRESS_ID, ADDRESS,
                ORG_ID, INPUT_USER_ID, INPUT_DATE,
                INPUT_TIM, ACTION_DATE, BEGIN_TIME,
                END_TIME, PLAN_USER_ID, CONTENT,
                PHOTO, EFFECT, ROUND, OFFICE_TYPE;
        /**
         * Holds the row's scroll view; the header listener keeps its own reference to the same
         * view.
         */
        HorizontalScrollView scrollView;
    }

    /**
     * 设置村务集合
     */
    public void setObjlist(List<VillageOfficeModel> obj) {
        this.objlist = obj;
        // Resetting the selection keeps an old index from highlighting a row in the new list.
        select = -1;
        this.notifyDataSetChanged();
    }

    /**
     * 设置选中位置
     */
    public void setObjlist(int se) {
        // Any int is accepted; a value outside 0 to getCount()-1 leaves every row black.
        select = se;
        this.notifyDataSetChanged();
    }

    /**
     * 获取村务集合
     */
    public List<VillageOfficeModel> getObjlist() {
        // Returns the list last passed to setObjlist, or null before the first call.
        return objlist;
    }

    class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
        MyHScrollView mScrollViewArg;

        public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
            mScrollViewArg = scrollViewar;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            // Moves the row's scroll view to the header's new horizontal and vertical offsets; the
            // old offsets are not used.
            mScrollViewArg.smoothScrollTo(l, t);
        }

    }
}
