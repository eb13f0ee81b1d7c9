/*
 * Shows a paged list of key-customer applications filtered by ID number, name and approval status,
 * and lets the user open a chosen row or start a new application. A query reads the filter fields,
 * turns the status label into a code, points the shared VipCustomerApplyLogic at this fragment's
 * handler and starts the request behind a progress dialog. The reply comes back through handleMsg,
 * which either replaces the adapter rows (page 1) or appends the logic's communityList (later
 * pages). Scrolling to the end calls loadMore, which raises curPage and queries again while isMore
 * holds. selectFlg records whether a row has been picked since the last query, and look depends on
 * it.
 */
package com.evnora.phone.myclients.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.myclients.adapter.VipCustomerApplyAdapter;
import com.evnora.phone.myclients.fragment.activity.VipCustomerApplyAddActivity;
import com.evnora.phone.myclients.fragment.activity.VipCustomerDetailActivity;
import com.evnora.phone.myclients.logic.VipCustomerApplyLogic;
import com.evnora.phone.myclients.model.VipCustomerApplyModel;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.fragment.SuperFragment;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 重点客户申请
 */
@SuppressLint("ValidFragment")
public class VipCustomerApplyFragment extends SuperFragment implements View.OnClickListener {

    /**
     * Set in onAttach, which runs before onCreateView, and used as the context for the adapter,
     * the status popup and both intents.
     */
    private Activity mActivity;

    private LinearLayout fragmentroot;
    private EditText idcard, name;
    private TextView status;

    private Button query, look, apply;

    private PullRefreshListView vipCustomertListView;
    private VipCustomerApplyAdapter vipCustomerApplyAdapter;

    private VipCustomerApplyModel vipModel;

    private VipCustomerApplyLogic vipCustomerApplyLogic;

    /**
     * Rows asked for per page; handleMsg compares a later page's reported count with it, so 12
     * rows back on a 20-row request sets isMore to false.
     */
    private int pageSize = 20;
    /**
     * Page number sent with each query, starting at 1; a new search sets it back to 1 and loadMore
     * raises it before asking for the next page.
     */
    private int curPage = 1;
    /**
     * Once false, loadMore only shows the finished toast; a page-1 query sets it true again.
     */
    private boolean isMore = true;
    /**
     * Set by loadMore before a page request and cleared by every reply or by closing the progress
     * dialog, so further scroll events during a request start nothing.
     */
    private boolean isLoading = false;
    private List<String> status_list = new ArrayList<String>();

    private SpinerPopWindow spiner;

    /**
     * Given to showProcessDialog; closing the dialog stops the logic's request and releases the
     * isLoading guard, which no reply would release once the request is stopped.
     */
    DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

        public void onDismiss(DialogInterface dialog) {
            isLoading = false;
            vipCustomerApplyLogic.stopRequest();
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
        // Order matters: initView builds the views and adapter that the later steps use, and
        // initQuery goes last because query needs the logic from initData and the status text.
        View rootView = inflater.inflate(
                R.layout.myclients_vipcustomer_fragment_main, container, false);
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
        idcard = (EditText) rootView.findViewById(R.id.idcard);
        name = (EditText) rootView.findViewById(R.id.name);

        status = (TextView) rootView.findViewById(R.id.status);

        query = (Button) rootView.findViewById(R.id.query);
        look = (Button) rootView.findViewById(R.id.look);
        apply = (Button) rootView.findViewById(R.id.apply);
        vipCustomertListView = (PullRefreshListView) rootView.findViewById(R.id.vipCustomertListView);
        vipCustomerApplyAdapter = new VipCustomerApplyAdapter(mActivity);
        vipCustomertListView.setAdapter(vipCustomerApplyAdapter);
        vipModel = new VipCustomerApplyModel();
    }

    // 初始化数据
    private void initData() {
        // The logic is a shared instance, so its handler and communityList are shared with
        // anything else that uses it; the field is assigned only when getInstance returns
        // non-null.
        if (VipCustomerApplyLogic.getInstance() != null) {
            vipCustomerApplyLogic = VipCustomerApplyLogic.getInstance();
        }
    }

    // 事件监听
    private void initListen() {
        vipCustomertListView.setNewScrollerListener(createScroller());

        // Pulling down only ends the refresh animation; it does not query again.
        vipCustomertListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
            public void onRefresh() {
                refreshcomplete();

            }
        });
        vipCustomertListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {

                // List positions are one ahead of adapter indices, so tapping position 3 picks
                // model index 2.
                vipCustomerApplyAdapter.setLists(position - 1);
                vipModel = vipCustomerApplyAdapter.getVipCustomerList()
                        .get(position - 1);
                // Marks that a row is chosen so look opens vipModel instead of showing the prompt.
                selectFlg = 1;
            }

        });

        status.setOnClickListener(this);
        query.setOnClickListener(this);
        look.setOnClickListener(this);
        apply.setOnClickListener(this);
    }

    // 下拉框
    private void dropDownSelect() {

        // These labels are the texts query turns into status codes, so the array has to hold
        // exactly those strings for each filter to map.
        String[] names = getResources().getStringArray(R.array.zdkhStatus);

        for (int i = 0; i < names.length; i++) {
            status_list.add(names[i]);
        }

        spiner = new SpinerPopWindow(mActivity);
        spiner.refreshData(status_list, 0);
        spiner.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {

            public void onItemClick(int pos) {
                if (pos >= 0 && pos <= status_list.size()) {
                    String value = status_list.get(pos);
                    status.setText(value);
                }
            }
        });
    }

    // 状态显示区
    private void statusSpiner() {
        Log.e("1", "showSpinWindow");
        // The popup is made as wide as the status field it drops down from.
        spiner.setWidth(status.getWidth());
        spiner.showAsDropDown(status);
    }

    // 初始化查询
    private void initQuery() {
        // The screen opens with the first page for the current filters.
        curPage = 1;
        query();
    }

    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.status:
                statusSpiner();
                break;
            case R.id.query:
                // A new search starts again at page 1; query then clears the old rows and resets
                // isMore.
                curPage = 1;
                query();

                break;
            case R.id.look:

                look();

                break;
            case R.id.apply:

                applyAdd();

                break;

            default:
                break;
        }
    }

    /**
     * Static, so the value is shared by every instance of this fragment.
     */
    private static int selectFlg = 0;

    // The query code of interface
    private void query() {
        // On page 1 the adapter's current list is emptied in place before the request, so the new
        // results do not follow the old ones.
        if (curPage == 1) {
            isMore = true;
            if (vipCustomerApplyAdapter.getList() != null && vipCustomerApplyAdapter.getList().size() > 0) {
                List<VipCustomerApplyModel> list = vipCustomerApplyAdapter.getList();
                list.clear();
                vipCustomerApplyAdapter.setLists(list);
            }
        }
        String nameStr = name.getText().toString();
        String statusStr = status.getText().toString();
        // Turns the shown status label into the code sent with the request: 全部 gives -1, 未审批 gives
        // 0, 通过 gives 1, 不通过 gives 2; any other text is sent as it is.
        if (statusStr.equals("全部")) {
            statusStr = "-1";
        }
        if (statusStr.equals("未审批")) {
            statusStr = "0";
        }
        if (statusStr.equals("通过")) {
            statusStr = "1";
        }
        if (statusStr.equals("不通过")) {
            statusStr = "2";
        }
        String id = idcard.getText().toString();

        // Points the shared logic at this fragment's handler before the request starts, so the
        // reply comes back here.
        vipCustomerApplyLogic.setData(fHandler);
        showProcessDialog(dismiss);
        vipCustomerApplyLogic.queryVipCustomerApply(CreditserviceApp.http, this.curPage, pageSize, nameStr, statusStr, id);
        // The rows are about to be replaced, so a row chosen earlier no longer counts as selected.
        selectFlg = 0;
    }

    private void look() {
        // With no row chosen since the last query, only a prompt is shown.
        if (selectFlg == 0) {
            showToast("请选择需要查看的行");
        } else {
            Bundle bundle = new Bundle();
            // The detail screen gets the chosen model as a Serializable inside a Bundle, stored in
            // the intent under the bundle key.
            bundle.putSerializable("VIPCUTOMERAPPLYMODEL", vipModel);

            Intent intent = new Intent(mActivity, VipCustomerDetailActivity.class);
            intent.putExtra("VIPCUTOMERBUNDLE", bundle);
            startActivity(intent);
        }
    }

    private void applyAdd() {
        Intent intent = new Intent(mActivity, VipCustomerApplyAddActivity.class);
        // Request code 1230 is the one onActivityResult checks, together with result code 1, to
        // refresh after a successful application.
        startActivityForResult(intent, 1230);
    }

    /**
     * DATA_NULL only shows a toast; the query reply replaces or extends the rows. Whatever the
     * message, the loading guard and refresh indicators are reset before the base class handles
     * it.
     */
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case SuperMsgWhat.DATA_NULL:
                showToast("数据加载完成");
                break;
            case RequestId.MYCLIENTS_VIPCUSTOMERAPPLY_QUERY:
                if (curPage == 1) {
                    initDataPage();
                } else {
                    // arg1 is used as the row count of the page that came back: page 3 returning 7
                    // rows with pageSize 20 sets isMore false, so the next scroll to the end loads
                    // nothing.
                    if (msg.arg1 < pageSize)
                        isMore = false;
                    updateDataPage();
                }
                break;

            default:
                break;
        }
        isLoading = false;
        refreshcomplete();
        super.handleMsg(msg);
    }

    private void updateDataPage() {
        // Appends each model of the logic's latest page to the adapter's list, then hands that
        // list back to the adapter so it redraws.
        for (int i = 0; i < vipCustomerApplyLogic.communityList.size(); i++) {
            vipCustomerApplyAdapter.getList().add(vipCustomerApplyLogic.communityList.get(i));
        }
        vipCustomerApplyAdapter.setLists(vipCustomerApplyAdapter.getList());
        refreshcomplete();
    }

    private void initDataPage() {
        // Page 1 shows the logic's communityList as the whole list.
        curPage = 1;
        vipCustomerApplyAdapter.setLists(vipCustomerApplyLogic.communityList);
    }

    // 刷新数据
    public void refreshcomplete() {
        // Ends both the pull-down refresh state and the footer loading indicator.
        vipCustomertListView.onRefreshComplete();
        vipCustomertListView.showLoadFinish();
    }

    /**
     * 数据滚动监听器
     */

    public PullRefreshListView.NewScrollerListener createScroller() {
        // newScroll notes whether the last row is visible (first 15 + 5 visible == 20 total);
        // newScrollChanged then calls loadMore when scrolling stops or flings while that holds.
        PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
            private boolean isLoadMoreFile = false;

            public void newScrollChanged(AbsListView view, int scrollState) {
                // 滚动停止和滚动结束，并且是加载更多文件
                if (((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) || (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)) && isLoadMoreFile) {
                    loadMore();
                }
            }

            public void newScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //在主页面加载更多文件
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
            vipCustomertListView.showLoading();
            // Raising curPage first keeps query from treating this as a new search, so the current
            // rows stay.
            ++curPage;
            query();
        } else {
            showToast("数据加载完成！");
            refreshcomplete();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1230 && resultCode == 1) {
            // Posts message 12306 to myHandler after 500 ms instead of querying at once.
            myHandler.sendEmptyMessageDelayed(12306, 500);
        }
    }

    /**
     * On message 12306 it reports success, clears the row selection and reloads the first page so
     * the new application appears.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 12306:
                    showToast("重点客户申请成功");
                    curPage = 1;
                    selectFlg = 0;
                    query();
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
