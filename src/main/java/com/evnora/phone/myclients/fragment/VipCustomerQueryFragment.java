/*
 * Shows a paged summary of key customers filtered by syb, zh, isrl, ID number and name. On start
 * it only asks the shared VipCustomerQueryLogic for the syb options; a successful reply builds the
 * syb popup, picks its first entry and builds the zh popup from the logic's zhList, and opening or
 * choosing a syb fetches zh options again. Rows load only when the query button is pressed: query
 * turns the shown syb and zh labels into ids through the logic's sybMap and zhMap, and the reply
 * replaces the rows on page 1 or appends communityList on later pages. loadMore raises curPage
 * while isMore holds, and touches on the list and its header row are passed to the header's
 * horizontal scroll view.
 */
package com.evnora.phone.myclients.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.adapter.VipCustomerQueryAdapter;
import com.evnora.phone.myclients.logic.VipCustomerQueryLogic;
import com.evnora.phone.myclients.model.VipCustomerQueryModel;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.fragment.SuperFragment;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 重点客户汇总查询
 */
@SuppressLint("ValidFragment")
public class VipCustomerQueryFragment extends SuperFragment implements View.OnClickListener {

    /**
     * Set in onAttach and used as the context for the adapter and the popups, and closed in
     * handleMsg when the syb options fail to load.
     */
    private Activity mActivity;

    private LinearLayout fragmentroot;
    private EditText zjh, name;
    private TextView syb, zh, isrl;

    private Button query;

    /**
     * Header row above the list; it is given to the adapter and its horizontal scroll view
     * receives the touches forwarded by ListViewAndHeadViewTouchLinstener.
     */
    private RelativeLayout mHead;

    private PullRefreshListView vipCustomerqueryView;
    private VipCustomerQueryAdapter vipCustomerQueryAdapter;

    private VipCustomerQueryLogic vipCustomerQueryLogic;

    /**
     * Rows asked for per page; a later page with fewer rows than this ends paging.
     */
    private int pageSize = 20;
    /**
     * Page number sent with each query; the query button sets it back to 1 and loadMore raises it.
     */
    private int curPage = 1;
    /**
     * Once false, loadMore only shows the finished toast; the query button sets it true again.
     */
    private boolean isMore = true;
    private boolean isLoading = false;// 是否正在加载下一页

    /**
     * Filled in dropDownSelect from resources, unlike syb_list and zh_list, which are replaced by
     * the logic's own lists when its replies arrive.
     */
    private List<String> isrl_list = new ArrayList<String>();
    private List<String> syb_list = new ArrayList<String>();
    private List<String> zh_list = new ArrayList<String>();

    /**
     * Built in dropDownSelect; syb_spinner and zh_spinner stay null until the syb reply arrives,
     * and their show methods return early until then.
     */
    private SpinerPopWindow isrl_spinner;
    private SpinerPopWindow syb_spinner;
    private SpinerPopWindow zh_spinner;

    /**
     * Given to showProcessDialog; closing the dialog stops the logic's request and releases the
     * isLoading guard.
     */
    DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

        public void onDismiss(DialogInterface dialog) {
            isLoading = false;// 请求被取消后不会有回复
            vipCustomerQueryLogic.stopRequest();
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // initView has to run first because every later step uses its views; initQuery fetches
        // only the syb options, so the list stays empty until the user presses query.
        View rootView = inflater.inflate(
                R.layout.myclients_vipcustomerquery_main, container, false);
        // 初始化控件
        initView(rootView);
        // 初始化数据
        initData();
        // 事件监听
        initListen();
        // 下拉框
        dropDownSelect();

        changePicImage();

        initQuery();
        return rootView;
    }

    private void changePicImage() {
        changePicImage_login(CreditserviceApp.STYLE, query);
    }

    // 初始化控件
    private void initView(View rootView) {
        fragmentroot = (LinearLayout) rootView.findViewById(R.id.fragmentroot);
        syb = (TextView) rootView.findViewById(R.id.syb);
        zh = (TextView) rootView.findViewById(R.id.zh);
        isrl = (TextView) rootView.findViewById(R.id.isrl);

        zjh = (EditText) rootView.findViewById(R.id.zjh);
        name = (EditText) rootView.findViewById(R.id.name);

        query = (Button) rootView.findViewById(R.id.query);

        vipCustomerqueryView = (PullRefreshListView) rootView.findViewById(R.id.vipCustomerqueryView);

        mHead = (RelativeLayout) rootView.findViewById(R.id.head_loadapply);
        // Made focusable and clickable so the header row takes touches itself and passes them to
        // the touch listener set in initListen.
        mHead.setFocusable(true);
        mHead.setClickable(true);
        mHead.setBackgroundColor(0xFF000000);
        mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));

        vipCustomerqueryView = (PullRefreshListView) rootView.findViewById(R.id.vipCustomerqueryView);
        vipCustomerQueryAdapter = new VipCustomerQueryAdapter(mActivity, mHead);
        vipCustomerqueryView.setCacheColorHint(0);
        vipCustomerqueryView.setRefreshable(true);
        // The list allows at most one checked row at a time.
        vipCustomerqueryView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        vipCustomerqueryView.setAdapter(vipCustomerQueryAdapter);
    }

    // 初始化数据
    private void initData() {
        // The logic is a shared instance whose handler, option lists and maps are used by every
        // method here; the field is assigned only when getInstance returns non-null.
        if (VipCustomerQueryLogic.getInstance() != null) {
            vipCustomerQueryLogic = VipCustomerQueryLogic.getInstance();
        }
    }

    // 事件监听
    private void initListen() {
        vipCustomerqueryView.setNewScrollerListener(createScroller());

        // The header and the list share one kind of listener, so a drag on either one moves the
        // header's horizontal scroll view.
        mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());

        vipCustomerqueryView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());

        // Pulling down only ends the refresh animation; it does not query again.
        vipCustomerqueryView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
            public void onRefresh() {
                refreshcomplete();

            }
        });

        syb.setOnClickListener(this);
        query.setOnClickListener(this);
        zh.setOnClickListener(this);
        isrl.setOnClickListener(this);
    }

    // 下拉框
    private void dropDownSelect() {

        // These labels are the texts query turns into isrl codes, so the array has to hold those
        // strings for the filter to map.
        String[] isrlArray = getResources()
                .getStringArray(R.array.zdkhIsrl);

        for (int i = 0; i < isrlArray.length; i++) {
            isrl_list.add(isrlArray[i]);
        }

        isrl_spinner = new SpinerPopWindow(mActivity);
        isrl_spinner.refreshData(isrl_list, 0);
        isrl_spinner.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {

            public void onItemClick(int pos) {
                if (pos >= 0 && pos <= isrl_list.size()) {
                    String value = isrl_list.get(pos);
                    isrl.setText(value);
                }
            }
        });
    }

    // 初始化查询
    private void initQuery() {
        // The reply comes back as MYCLIENTS_VIPCUSTOMERQUERY_SYBZH and is handled in handleMsg.
        vipCustomerQueryLogic.setData(fHandler);
        showProcessDialog(dismiss);
        vipCustomerQueryLogic.getSybQuery(CreditserviceApp.http);
    }

    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.query:
                // A new search restarts at page 1 and allows paging again; query then empties the
                // current rows.
                curPage = 1;
                isMore = true;
                query();

                break;
            case R.id.zh:
                zhSpinner();
                break;
            case R.id.syb:
                sybSpinner();
                break;
            case R.id.isrl:
                isrlSpinner();
                break;

            default:
                break;
        }

    }

    // 领取状态显示区
    private void isrlSpinner() {
        Log.e("1", "isrl_showSpinWindow");
        isrl_spinner.setWidth(isrl.getWidth());
        isrl_spinner.showAsDropDown(isrl);
    }

    // 受益部显示区
    private void sybSpinner() {
        Log.e("2", "syb_showSpinWindow");
        // Nothing opens until initsyb has built the popup from the server reply.
        if (syb_spinner == null) {
            return;
        }
        syb_spinner.setWidth(syb.getWidth());
        syb_spinner.showAsDropDown(syb);
        // Opening the popup also asks for the zh options that belong to the syb now shown, looking
        // its id up in sybMap by label.
        String sybStr = syb.getText().toString().trim();
        String sybId = vipCustomerQueryLogic.sybMap.get(sybStr);
        vipCustomerQueryLogic.setData(fHandler);
        vipCustomerQueryLogic.getZhQuery(CreditserviceApp.http, sybId);

    }

    // 账号显示区
    private void zhSpinner() {
        Log.e("3", "zh_showSpinWindow");
        // zh_spinner exists only after initzh has run on the syb reply.
        if (zh_spinner == null) {
            return;
        }
        zh_spinner.setWidth(zh.getWidth());
        zh_spinner.showAsDropDown(zh);
    }

    // The query code of interface
    private void query() {
        if (curPage == 1) {
            // On page 1 the adapter's list is emptied in place before the request.
            if (vipCustomerQueryAdapter.getObjlist() != null && vipCustomerQueryAdapter.getObjlist().size() > 0) {

                List<VipCustomerQueryModel> list = vipCustomerQueryAdapter.getObjlist();
                list.clear();
                vipCustomerQueryAdapter.setLists(list);
            }
        }
        // syb and zh are sent as ids, found by looking up the shown label in the logic's maps, so
        // the label has to be one the logic supplied.
        String sybStr = this.syb.getText().toString();
        String sybId = VipCustomerQueryLogic.getInstance().sybMap.get(sybStr);
        // 账号
        String zhStr = this.zh.getText().toString();
        String zhId = VipCustomerQueryLogic.getInstance().zhMap.get(zhStr);
        // 领取状态
        String isrlStr = this.isrl.getText().toString();
        // Turns the isrl label into the code sent: 全部 gives -1, 已认领 gives 1, 未认领 gives 0; any
        // other text is sent as it is.
        if (isrlStr.equals("全部")) {
            isrlStr = "-1";
        } else if (isrlStr.equals("已认领")) {
            isrlStr = "1";
        } else if (isrlStr.equals("未认领")) {
            isrlStr = "0";
        }
        // 证件号
        String id = this.zjh.getText().toString();
        // 名称
        String mc = this.name.getText().toString();
        // Points the shared logic at this fragment's handler before the request starts, so the
        // reply comes back here.
        vipCustomerQueryLogic.setData(fHandler);
        showProcessDialog(dismiss);
        vipCustomerQueryLogic.queryVipCustomerQuery(CreditserviceApp.http,
                curPage, pageSize, sybId, zhId, isrlStr, id, mc);

    }

    public void handleMsg(Message msg) {
        switch (msg.what) {
            case SuperMsgWhat.DATA_NULL:
                showToast("加载完成！");
                break;
            case RequestId.MYCLIENTS_VIPCUSTOMERQUERY_SYBZH:
                // arg1 of 1 means the options loaded; otherwise the screen cannot build its
                // filters, so the activity is closed after the toast.
                if (msg.arg1==1) {
                    initsyb();
                } else {
                   showToast("网络异常,初始化下拉框异常!");
                    mActivity.finish();
                }
                break;

            case RequestId.MYCLIENTS_VIPCUSTOMERQUERY_QUERY:
                if (msg.arg1==1) {
                    if (curPage == 1) {
                        initDataPage();
                    } else {
                        // Here the end of data is judged by the size of the returned page: page 2
                        // with 13 rows against pageSize 20 sets isMore false.
                        if (vipCustomerQueryLogic.communityList.size() < pageSize)
                            isMore = false;
                        updateDataPage();
                    }
                } else {
                     // On failure the message object is shown as the toast text.
                     showToast(""+msg.obj);
                }
                break;

            case RequestId.MYCLIENTS_VIPCUSTOMERQUERY_ZH:

                // A zh reply rebuilds the zh popup from the new zhList and sets zh back to its
                // first entry.
                initzh();

                break;
            default:
                break;
        }
        // Every reply clears the loading guard and the refresh indicators, whichever request it
        // answers.
        isLoading = false;
        refreshcomplete();
        super.handleMsg(msg);
    }

    // 初始化受益部下拉框
    private void initsyb() {
        // The syb options are the logic's own sybList; the zh options come from zhList in initzh,
        // and both labels start on their first entry.
        syb_list = vipCustomerQueryLogic.sybList;
        syb_spinner = new SpinerPopWindow(mActivity);
        syb_spinner.refreshData(syb_list, 0);
        syb_spinner.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {

            public void onItemClick(int pos) {
                if (pos >= 0 && pos <= syb_list.size()) {
                    String value = syb_list.get(pos);
                    syb.setText(value);
                    // Cancels the zh request sent when the popup opened, so its late reply cannot
                    // bring back the previous syb's accounts.
                    vipCustomerQueryLogic.stopRequest();
                    // The handler is registered again after stopping, before the new zh request
                    // starts.
                    vipCustomerQueryLogic.setData(fHandler);
                    vipCustomerQueryLogic.getZhQuery(CreditserviceApp.http,
                            vipCustomerQueryLogic.sybMap.get(value));
                }
            }
        });
        // 默认为第一个
        syb.setText(syb_list.get(0).toString());
        // Builds the zh popup from the zhList the logic holds after the syb reply and shows its
        // first entry.
        initzh();
    }

    // 初始化账号下拉框
    private void initzh() {
        // A new popup replaces the old one on each call, so a zh reply for another syb swaps the
        // whole option set.
        zh_list = vipCustomerQueryLogic.zhList;
        zh_spinner = new SpinerPopWindow(mActivity);
        zh_spinner.refreshData(zh_list, 0);
        zh_spinner.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            public void onItemClick(int pos) {
                if (pos >= 0 && pos <= zh_list.size()) {
                    String value = zh_list.get(pos);
                    zh.setText(value);
                }
            }
        });

        // 默认为第一个
        zh.setText(zh_list.get(0).toString());
    }

    private void updateDataPage() {
        // Appends each model of the latest page to the adapter's list, then hands that list back
        // so the adapter redraws.
        for (int i = 0; i < vipCustomerQueryLogic.communityList.size(); i++) {
            vipCustomerQueryAdapter.getObjlist().add(vipCustomerQueryLogic.communityList.get(i));
        }
        vipCustomerQueryAdapter.setLists(vipCustomerQueryAdapter.getObjlist());
        refreshcomplete();
    }

    private void initDataPage() {
        // Page 1 shows the logic's communityList as the whole list.
        curPage = 1;
        vipCustomerQueryAdapter.setLists(vipCustomerQueryLogic.communityList);
    }

    // 刷新数据
    public void refreshcomplete() {
        // Ends both the pull-down refresh state and the footer loading indicator.
        vipCustomerqueryView.onRefreshComplete();
        vipCustomerqueryView.showLoadFinish();
    }

    /**
     * 数据滚动监听器
     */

    public PullRefreshListView.NewScrollerListener createScroller() {
        // newScroll notes whether the last row is visible (first 15 + 5 visible == 20 total);
        // newScrollChanged calls loadMore when scrolling stops or flings while that holds.
        PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
            private boolean isLoadMoreFile = false;

            public void newScrollChanged(AbsListView view, int scrollState) {
                // 滚动停止和滚动结束，并且是加载更多文件
                if (((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) || (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING))
                        && isLoadMoreFile) {
                    loadMore();
                }
            }

            public void newScroll(AbsListView view, int firstVisibleItem,
                    int visibleItemCount, int totalItemCount) {
                // 在主页面加载更多文件
                isLoadMoreFile = (firstVisibleItem + visibleItemCount == totalItemCount);
            }
        };
        return scroller;
    }

    /**
     * The isLoading check stops repeated scroll events from starting a second page request.
     */
    protected void loadMore() {
        if (isLoading) {
            return;
        }
        if (isMore) {
            isLoading = true;
            vipCustomerqueryView.showLoading();
            // Raising curPage first keeps query from emptying the current rows, so the new page is
            // appended.
            ++curPage;
            query();
        } else {
            showToast("数据加载完成！");
            refreshcomplete();
        }
    }

    /**
     * Passes each touch on the list or the header to the header's horizontal scroll view, so the
     * header scrolls sideways along with the drag.
     */
    class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            HorizontalScrollView headScrollView = (HorizontalScrollView) mHead
                    .findViewById(R.id.horizontalScrollView1);
            headScrollView.onTouchEvent(event);
            // Returning false leaves the event unconsumed, so the touched view still scrolls or
            // handles the click itself.
            return false;
        }

    }
}
