/*
 * Feeds a list of approval records into rows whose horizontal scroll views follow the scroll view
 * inside the head layout passed to the constructor. setLists stores the list and triggers a
 * redraw. getView inflates or reuses a row, tints it by position parity and fills its text fields
 * from the record. Each newly inflated row registers an OnScrollChangedListenerImp on the head's
 * scroll view, and that listener moves the row to the same offset whenever the head scrolls.
 */
package com.evnora.phone.myclients.fragment.adapter;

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
import com.evnora.phone.myclients.fragment.model.VipCustomerApplyApproveModel;

import java.util.List;

/**
 * @ClassName: VipCustomerApproveDetailYspAdapter
 * @Description: 审批明细适配器
 */
public class VipCustomerApproveDetailYspAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Layout that holds the head scroll view. getView looks up horizontalScrollView1 inside it for
     * every newly inflated row, so it must contain a MyHScrollView with that id.
     */
    private RelativeLayout mHead;
    private List<VipCustomerApplyApproveModel> objlist;

    public VipCustomerApproveDetailYspAdapter(Context context, RelativeLayout head) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mHead = head;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setLists is called.
        // getItem has no such guard and relies on being asked only for positions below this count.
        return objlist != null ? objlist.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return objlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<VipCustomerApplyApproveModel> getObjlist() {
        return objlist;
    }

    /**
     * Replaces the whole list and asks the list view to redraw. Passing null empties the list
     * through getCount.
     */
    public void setLists(List<VipCustomerApplyApproveModel> objlist) {
        this.objlist = objlist;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int pos, View conView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (conView == null) {
            conView = mInflater.inflate(R.layout.myclients_vipcustomerapprove_detailscrollmain, null);
            viewHolder = new ViewHolder();
            MyHScrollView scrollView1 = (MyHScrollView) conView
                    .findViewById(R.id.horizontalScrollView1);
            viewHolder.scrollView = scrollView1;
            MyHScrollView headScrollView = (MyHScrollView) mHead
                    .findViewById(R.id.horizontalScrollView1);
            // Registration happens only when a row is inflated, so each row view is added to the
            // head once. Recycled rows keep following the head without registering again.
            headScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(
                    scrollView1));
            viewHolder.xh = (TextView) conView
                    .findViewById(R.id.xh);
            viewHolder.SQ_XM = (TextView) conView
                    .findViewById(R.id.sprxm);
            viewHolder.SQ_YGH = (TextView) conView
                    .findViewById(R.id.sprygh);
            viewHolder.SP_DATE = (TextView) conView
                    .findViewById(R.id.sprq);
            viewHolder.SP_TM = (TextView) conView
                    .findViewById(R.id.spsj);
            viewHolder.SP_JL = (TextView) conView
                    .findViewById(R.id.spjl);
            viewHolder.SP_YJ = (TextView) conView
                    .findViewById(R.id.spyj);
            viewHolder.REMARK = (TextView) conView
                    .findViewById(R.id.bz);

            conView.setTag(viewHolder);
            // Rows alternate between the first two entries of CreditserviceApp.colors: position 4
            // uses colors[0] and position 5 uses colors[1]. The color is set again on reuse
            // because a recycled view may come from a row of the other parity.
            conView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
        } else {
            viewHolder = (ViewHolder) conView.getTag();
            conView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
        }
        VipCustomerApplyApproveModel model = (VipCustomerApplyApproveModel) getItem(pos);

        // Shows a 1-based sequence number, so position 0 reads "1".
        viewHolder.xh.setText(new StringBuilder(String.valueOf(pos + 1)).toString());
        viewHolder.SQ_XM.setText(model.getSQ_XM());
        viewHolder.SQ_YGH.setText(model.getSQ_YGH());
        viewHolder.SP_DATE.setText(model.getSP_DATE());
        viewHolder.SP_TM.setText(model.getSP_TM());
        viewHolder.SP_JL.setText(model.getSP_JL());
        viewHolder.SP_YJ.setText(model.getSP_YJ());
        viewHolder.REMARK.setText(model.getREMARK());

        return conView;
    }

    class ViewHolder {
        HorizontalScrollView scrollView;
        private TextView xh,
                SQ_XM,
                SQ_YGH,
                SP_DATE,
                SP_TM,
                SP_JL,
                SP_YJ,
                REMARK,
                SP_TIME;
    }

    class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
        MyHScrollView mScrollViewArg;

        /**
         * Construct
         *
         * @param scrollViewar
         * MyHScrollView
         */
        public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
            mScrollViewArg = scrollViewar;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            // Copies the head's new scroll offset to one row, using smoothScrollTo so the row
            // glides to l and t instead of jumping.
            mScrollViewArg.smoothScrollTo(l, t);
        }
    }

}
