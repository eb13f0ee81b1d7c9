/*
 * Shows a searchable, paged customer list and lets the user act on one selected row. The query
 * button clears the adapter and calls query(), which registers fHandler with the
 * FullMarketClientLogic singleton and requests page 1 using the name and ID-number fields. Replies
 * come back in handleMsg. It replaces the adapter rows from the logic's communityList on page 1
 * and appends them on later pages. Scrolling to the bottom calls loadMore, which requests the next
 * page; curPage, isMore and isLoading coordinate these calls. A row click stores the name, ID
 * number and household number that the analysis and whole-household buttons need.
 */
package com.evnora.phone.fullmarketing.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.fullmarketing.activity.FullMarketKhrlActivity;
import com.evnora.phone.fullmarketing.activity.FullMarketWholeFamily;
import com.evnora.phone.fullmarketing.adapter.FullMarketClientAdapter;
import com.evnora.phone.fullmarketing.logic.FullMarketClientLogic;
import com.evnora.phone.fullmarketing.model.FullMarketMyClientsModel;
import com.evnora.phone.main.activity.MyWebView;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.fragment.SuperFragment;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/************************
 * 功能：全营销-我的客户
 ************************/
@SuppressLint("ValidFragment")
public class MyCustomerFragment extends SuperFragment implements View.OnClickListener {
    private FullMarketClientLogic fullMarketClientLogic; // 我的客户逻辑层
    private FullMarketClientAdapter fullMarketCustomerAdapter; // 我的客户Adapter

    /**
     * Column header labels, rewritten in initView only when CreditserviceApp.IS_DTJL is set.
     */
    private TextView text1, text2, text3, text4, text5, text6;
    private TextView khmc; // 客户名称
    private TextView zjh; // 证件号
    private Button queryBt; // 查询按钮
    private Button khfxBt; // 客户分析按钮
    private Button zhqkBt; // 整户情况按钮
    private Button khrlBt;// 客户认领
    private PullRefreshListView fullmarktingclientsListView;
    private Context context;

    /**
     * The three choice_ fields stay empty strings until a row is clicked; clientsAnalyse and
     * wholeFSituation test them with StringUtils.isEmpty before acting.
     */
    private String choice_name = ""; // 选中行的名称
    private String choice_zjh = ""; // 选中行的证件号
    private String choice_hkbh = ""; // 选中行的户口编号
    /**
     * pageSize is both the request size and the threshold in handleMsg for deciding that the last
     * page has arrived.
     */
    private int pageSize = 20; // 一页显示多少条数据
    private int curPage = 1; // 当前页
    /**
     * isMore becomes false when a later page returns fewer than pageSize rows, and query() sets it
     * back to true; isLoading blocks loadMore while a page request is outstanding.
     */
    private boolean isMore = true; // 是否加载更多
    private boolean isLoading = false; // 是否正在加载更多

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fullmarkting_myclients_mian, container, false);
        initView(rootView);
        initData();
        changePicImage(); // 替换样式
        return rootView;
    }

    private void initView(View rootView) {
        // TextView初始化
        text1 = (TextView) rootView.findViewById(R.id.text1);
        text2 = (TextView) rootView.findViewById(R.id.text2);
        text3 = (TextView) rootView.findViewById(R.id.text3);
        text4 = (TextView) rootView.findViewById(R.id.text4);
        text5 = (TextView) rootView.findViewById(R.id.text5);
        text6 = (TextView) rootView.findViewById(R.id.text6);

        khmc = (TextView) rootView.findViewById(R.id.khmc);
        zjh = (TextView) rootView.findViewById(R.id.zjh);

        // Button初始化
        queryBt = (Button) rootView.findViewById(R.id.queryButton);
        khfxBt = (Button) rootView.findViewById(R.id.clientAnalyseButton);
        zhqkBt = (Button) rootView.findViewById(R.id.zhqkButton);
        // 客户认领
        khrlBt = (Button) rootView.findViewById(R.id.khrlButton);
        // In this mode the headers are relabeled and the analysis button is hidden with GONE, so
        // clientsAnalyse can only be triggered when the flag is off.
        if (CreditserviceApp.IS_DTJL) {
            text1.setText("客户名称");
            text2.setText("证件号");
            text3.setText("地址");
            text4.setText("电话1");
            text5.setText("电话2");
            text6.setText("户号");

            khfxBt.setVisibility(View.GONE);
        }
        fullmarktingclientsListView = (PullRefreshListView) rootView.findViewById(R.id.fullmarktingclientsListView);
        // 初始化Adapter
        fullMarketCustomerAdapter = new FullMarketClientAdapter(getActivity());
        fullmarktingclientsListView.setAdapter(fullMarketCustomerAdapter);

        // 下拉滚动
        fullmarktingclientsListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pulling down only ends the refresh animation; it does not reload any data.
                refreshcomplete();
            }
        });
        // 上拉
        fullmarktingclientsListView.setNewScrollerListener(createScroller());
        // 单击事件
        fullmarktingclientsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                // arg2为选中行的位置，记录选中行的证件号、名称、户号
                choice_name = fullMarketCustomerAdapter.getList().get(position - 1).getMC();
                choice_zjh = fullMarketCustomerAdapter.getList().get(position - 1).getZJH();
                choice_hkbh = fullMarketCustomerAdapter.getList().get(position - 1).getHKBH();

                fullMarketCustomerAdapter.setLists(position - 1);
            }
        });
        // 选中效果
        fullmarktingclientsListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        queryBt.setOnClickListener(this);
        khfxBt.setOnClickListener(this);
        zhqkBt.setOnClickListener(this);
        khrlBt.setOnClickListener(this);
    }

    private void initData() {
        if (FullMarketClientLogic.getInstance() != null) {
            fullMarketClientLogic = FullMarketClientLogic.getInstance();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.queryButton:
                // 刷新列表数据
                List<FullMarketMyClientsModel> list = fullMarketCustomerAdapter.getList();
                if (list != null) {
                    list.clear();
                    fullMarketCustomerAdapter.setLists(list);
                }
                // 查询操作
                query();
                break;
            case R.id.clientAnalyseButton:
                // 客户分析
                clientsAnalyse();
                break;
            case R.id.zhqkButton:
                // 整户情况
                wholeFSituation();
                break;
            case R.id.khrlButton:
                customerClaim();
                break;
            default:
                break;
        }
    }

    // 查询操作
    private void query() {
        // 注册消息处理Handler
        fullMarketClientLogic.setData(fHandler);
        // The dismiss listener passed here is empty, so closing the dialog does not cancel the
        // request.
        showProcessDialog(dismiss);

        // Resetting curPage to 1 makes handleMsg replace the list rather than append to it, and
        // resetting isMore lets scrolling load further pages again.
        curPage = 1;
        isMore = true;
        String khName = khmc.getText().toString(); // 获取客户名称框中的内容
        String zjCode = zjh.getText().toString(); // 获取证件号框中的内容
        try {
            // If the request cannot be built, a message with what -1 is sent to fHandler.
            // handleMsg then still runs, which clears isLoading and ends the refresh indicators.
            fullMarketClientLogic.requestFullMarketMyClientsQuery(CreditserviceApp.http, curPage, pageSize, khName, zjCode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            fHandler.sendEmptyMessage(-1);
        } catch (JSONException e) {
            e.printStackTrace();
            fHandler.sendEmptyMessage(-1);
        }
    }

    // 客户分析
    private void clientsAnalyse() {
        // 如果选中的名称和证件号都为空，就弹出警告
        if (StringUtils.isEmpty(choice_name) && StringUtils.isEmpty(choice_zjh)) {
            showToast("请选择分析对象");
        }
        // 分析操作
        else {
            // 组装URL,将证件号和名称作为参数传入
            StringBuffer urlbpm = new StringBuffer();
            // Concatenates the base URL, the analysis path, the ID number, then "&xm=" and the
            // name, with both values appended as they are.
            urlbpm.append(PostUrl.url).append(PostUrl.getFullMarketMyClientsAnalyseUrl).append(choice_zjh).append("&xm=").append(choice_name);
            // 将URL连接传递到新的Activity中并开启此Activity
            Intent intent = new Intent();
            intent.putExtra("urlbpm", urlbpm.toString());
            intent.setClass(getActivity(), MyWebView.class);
            startActivity(intent);
        }
    }

    // 整户情况
    private void wholeFSituation() {
        if (StringUtils.isEmpty(choice_hkbh)) {
            showToast("请选择整户对象");
        } else {
            // Always requests page 1 with pageSize. Unlike query(), it does not call
            // setData(fHandler) first; the reply is handled under FULLMARKET_MYCLIENTS_SITUATION
            // in handleMsg.
            fullMarketClientLogic.fullMarketMyClientsSituation(CreditserviceApp.http, 1, pageSize, choice_hkbh);
        }
    }

    // 客户认领
    private void customerClaim() {
        startActivity(new Intent(getActivity(), FullMarketKhrlActivity.class));
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case RequestId.FULLMARKET_MYCLIENTS_QUERY:// 我的客户正常返回
                // curPage tells a first page from a later one. For example, with pageSize 20, if
                // page 3 reports arg1 = 7, isMore turns false, the 7 rows are appended, and the
                // next loadMore only shows a toast.
                if (curPage == 1) {
                    initDataPage();
                } else {
                    if (msg.arg1 < pageSize) {
                        isMore = false;
                    }
                    updateDataPage();
                }
                break;
            case SuperMsgWhat.DATA_NULL:// 数据已加载完
                showToast("数据已经加载完");
                break;
            case RequestId.FULLMARKET_MYCLIENTS_SITUATION:// 整户情况正常返回
                situation();
                break;
        }
        // Runs for every message, including the -1 error message, so the loading flag and the list
        // indicators are always reset.
        isLoading = false;
        refreshcomplete();
        super.handleMsg(msg);
    }

    // 加载初始化页面
    private void initDataPage() {
        curPage = 1;
        // The adapter takes the logic's communityList for page 1.
        fullMarketCustomerAdapter.setLists(fullMarketClientLogic.communityList);
        refreshcomplete();
    }

    // 加载刷新页面
    private void updateDataPage() {
        // Copies each row of the latest page onto the end of the adapter's own list, then passes
        // that same list back to setLists so the view redraws.
        for (int i = 0; i < fullMarketClientLogic.communityList.size(); i++) {
            fullMarketCustomerAdapter.getList().add(fullMarketClientLogic.communityList.get(i));
        }
        fullMarketCustomerAdapter.setLists(fullMarketCustomerAdapter.getList());
        refreshcomplete();
    }

    // 刷新完成
    public void refreshcomplete() {
        fullmarktingclientsListView.onRefreshComplete();
        fullmarktingclientsListView.showLoadFinish();
    }

    // 创建滚动到底部加载更多的监听
    public PullRefreshListView.NewScrollerListener createScroller() {
        PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {

            private boolean isLoadMoreFile = false;

            @Override
            public void newScrollChanged(AbsListView view, int scrollState) {
                // Loading starts only when scrolling stops or flings while the last row is
                // visible, so a single drag does not fire repeated loads.
                if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) && isLoadMoreFile) {
                    loadMore();
                }
            }

            @Override
            public void newScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last visible row is the last row. For example, with
                // firstVisibleItem 10, visibleItemCount 12 and totalItemCount 22, the sum is 22.
                isLoadMoreFile = ((firstVisibleItem + visibleItemCount) == totalItemCount);
            }
        };
        return scroller;
    }

    // 加载更多
    protected void loadMore() {
        // isLoading is set only here, after a page request is sent, and is cleared in handleMsg;
        // query() itself does not set it.
        if (isLoading) {
            return;
        }
        if (isMore) {
            fullmarktingclientsListView.showLoading();
            // curPage is advanced before the request, so handleMsg sees a value above 1 and
            // appends. The name and ID fields are read again, so any edits made since the last
            // query apply to this page.
            curPage += 1;
            String khName = khmc.getText().toString(); // 获取客户名称框中的内容
            String zjCode = zjh.getText().toString(); // 获取证件号框中的内容
            try {
                showProcessDialog(dismiss);
                fullMarketClientLogic.requestFullMarketMyClientsQuery(CreditserviceApp.http, curPage, pageSize, khName, zjCode);
                isLoading = true;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            showToast("数据加载完成！");
            refreshcomplete();
        }
    }

    /** 整户情况按钮跳转 */
    private void situation() {
        // The empty ArrayList is replaced immediately by the logic's communityList. The cast to
        // Serializable needs the runtime list class to be serializable, or it throws
        // ClassCastException.
        List<FullMarketMyClientsModel> list = new ArrayList<FullMarketMyClientsModel>();
        list = fullMarketClientLogic.communityList;
        Intent it = new Intent();
        it.putExtra("FULLMARKETMYCLIENTSMODEL", (Serializable) list);
        it.setClass(getActivity(), FullMarketWholeFamily.class);
        startActivity(it);
    }

    // 换样式
    private void changePicImage() {
        // Applies the app-wide CreditserviceApp.STYLE to the input fields and to every button.
        changePicImage_login(CreditserviceApp.STYLE, khmc);
        changePicImage_login(CreditserviceApp.STYLE, zjh);
        changePicImage_login(CreditserviceApp.STYLE, queryBt);
        changePicImage_login(CreditserviceApp.STYLE, khfxBt);
        changePicImage_login(CreditserviceApp.STYLE, zhqkBt);
        changePicImage_login(CreditserviceApp.STYLE, khrlBt);
    }

    // 进度对话框关闭监听
    DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

        // Takes no action on dismissal, so isLoading and the request are left as they are; the
        // rank-day fragment stops its request here instead.
        @Override
        public void onDismiss(DialogInterface dialog) {
        }
    };
}
