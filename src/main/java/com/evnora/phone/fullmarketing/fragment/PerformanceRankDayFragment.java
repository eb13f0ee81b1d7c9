/*
 * Shows a paged ranking list filtered by staff text and a day, which is picked from a
 * SelectBirthday popup. The query button sets queryFlag to 1, resets paging and calls query().
 * query() reads both fields, registers fHandler with the PerformanceRankDayLogic singleton and
 * requests a page. Replies reach handleMsg, which replaces the adapter rows on page 1 and appends
 * them on later pages. Scrolling to the bottom calls loadMore, which advances curPage and reuses
 * query(). curPage, isMore and isLoading are shared by these paths, and the progress dialog's
 * dismiss listener stops the request.
 */
package com.evnora.phone.fullmarketing.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.fullmarketing.adapter.PerformanceRankAdapter;
import com.evnora.phone.fullmarketing.logic.PerformanceRankDayLogic;
import com.evnora.phone.fullmarketing.model.FullMarketRankModel;
import com.evnora.phone.main.view.SelectBirthday;
import com.zendavel.sdk.fragment.SuperFragment;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

@SuppressLint("ValidFragment")
public class PerformanceRankDayFragment extends SuperFragment implements View.OnClickListener {
    private PerformanceRankDayLogic performanceRankDayLogic; // 绩效排名逻辑层
    private PerformanceRankAdapter performanceRankAdapter;
    private PullRefreshListView performanceRankListView;

    private LinearLayout fragmentroot;
    private EditText empnoname;
    private TextView daytime;
    private Button queryButton;

    private SelectBirthday birth;// 日期选择
    private Context context;

    /**
     * Starts at 0 and is set to 1 on the first query button press; no code here sets it back to 0.
     */
    private int queryFlag;// 判断是进入查询的flag 0不是 1是

    private int pageSize = 20; // 一页显示多少条数据
    private int curPage = 1; // 当前页
    private boolean isMore = true; // 是否加载更多
    private boolean isLoading = false; // 是否正在加载

    public PerformanceRankDayFragment() {
    }

    /**
     * The context is only stored. When Android recreates the fragment through the no-argument
     * constructor, this field stays null.
     */
    public PerformanceRankDayFragment(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fullmarkting_performance_query_main, container, false);
        initView(rootView);
        initData();
        changePicImage(); // 替换样式
        return rootView;
    }

    private void initView(View rootView) {
        fragmentroot = (LinearLayout) rootView.findViewById(R.id.fragmentroot);
        empnoname = (EditText) rootView.findViewById(R.id.empnoname);
        daytime = (TextView) rootView.findViewById(R.id.daytime);
        queryButton = (Button) rootView.findViewById(R.id.queryButton);
        performanceRankListView = (PullRefreshListView) rootView.findViewById(R.id.performanceRankListView);
        // 初始化Adapter
        performanceRankAdapter = new PerformanceRankAdapter(getActivity());
        performanceRankListView.setAdapter(performanceRankAdapter);

        // 下拉滚动
        performanceRankListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pulling down only ends the refresh animation; it does not reload data.
                refreshcomplete();
            }
        });
        // 上拉
        performanceRankListView.setNewScrollerListener(createScroller());

        queryButton.setOnClickListener(this);
        daytime.setOnClickListener(this);
    }

    private void initData() {
        if (PerformanceRankDayLogic.getInstance() != null) {
            performanceRankDayLogic = PerformanceRankDayLogic.getInstance();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.queryButton:
                // 刷新列表数据
                List<FullMarketRankModel> list = performanceRankAdapter.getList();
                if (list != null) {
                    list.clear();
                    performanceRankAdapter.setLists(list);
                }
                // Setting the flag to 1 makes query() require a date from the date field instead
                // of defaulting to yesterday.
                queryFlag = 1;
                curPage = 1;
                isMore = true;
                query();
                break;
            case R.id.backButton:
                getActivity().finish();
                break;
            case R.id.daytime:
                showDate();
                break;
        }
    }

    // 选择日期
    private void showDate() {
        // Creates a new popup on each tap. Only a completion with pos 1 writes the chosen date
        // into daytime; any other pos leaves the field unchanged.
        birth = new SelectBirthday(getActivity());
        birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
        birth.setComListener(new SelectBirthday.OnCompleteClickListener() {

            @Override
            public void onCompleteClick(int pos, String date) {
                if (pos == 1) {
                    daytime.setText(date + "");
                }
            }
        });
    }

    // 查询操作
    @SuppressLint("SimpleDateFormat")
    private void query() {

        // 获取员工和日期
        String staffString = empnoname.getText().toString();
        String dayString = daytime.getText().toString();

        // When the field is empty, query() returns after the toast, before the handler is
        // registered or isLoading is set.
        if (queryFlag == 1) {
            // 判断年月日是否为空
            dayString = daytime.getText().toString();
            if (dayString.length() == 0) {
                showToast("请填写绩效日期");
                return;
            }
        }

        if (queryFlag == 0) {
            // 取前一天的日期
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -1);
            Date date = cal.getTime();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
            dayString = df.format(date).toString();
        }

        // 注册消息处理Handler
        performanceRankDayLogic.setData(fHandler);
        showProcessDialog(dismiss);
        // Set before the request so that loadMore ignores scroll events until handleMsg or the
        // dialog's dismissal clears it.
        isLoading = true;
        try {
            // Each page resends the staff text and the day. An encoding or JSON failure posts what
            // -1 to fHandler, so handleMsg still clears isLoading.
            performanceRankDayLogic.requestFullMarketRankDayQuery(CreditserviceApp.http, curPage, pageSize, staffString, dayString.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            fHandler.sendEmptyMessage(-1);
        } catch (JSONException e) {
            e.printStackTrace();
            fHandler.sendEmptyMessage(-1);
        }
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case RequestId.FULLMARKET_PERFORMANCE_DAY:// 个人绩效排名返回正常
                // curPage 1 replaces the adapter rows with the logic's communityList; any other
                // page appends to them.
                if (curPage == 1) {
                    initDataPage();
                } else {
                    // A page with fewer rows than pageSize ends load-more; isMore is set back to
                    // true by the next user query.
                    if (msg.arg1 < pageSize) {
                        isMore = false;
                    }
                    updateDataPage();
                }
                break;
        }
        // Runs for every message, so the loading flag and the list indicators are reset even after
        // the -1 error message.
        isLoading = false;
        refreshcomplete();
        super.handleMsg(msg);
    }

    // 加载初始化页面
    private void initDataPage() {
        curPage = 1;
        performanceRankAdapter.setLists(performanceRankDayLogic.communityList);
        refreshcomplete();
    }

    // 加载刷新页面
    private void updateDataPage() {
        // Appends each row of the latest page to the adapter's list, then passes that list back to
        // setLists to redraw.
        for (int i = 0; i < performanceRankDayLogic.communityList.size(); i++) {
            performanceRankAdapter.getList().add(performanceRankDayLogic.communityList.get(i));
        }
        performanceRankAdapter.setLists(performanceRankAdapter.getList());
        refreshcomplete();
    }

    // 刷新完成
    public void refreshcomplete() {
        performanceRankListView.onRefreshComplete();
        performanceRankListView.showLoadFinish();
    }

    // 创建滚动到底部加载更多的监听
    public PullRefreshListView.NewScrollerListener createScroller() {
        PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {

            private boolean isLoadMoreFile = false;

            @Override
            public void newScrollChanged(AbsListView view, int scrollState) {
                // Triggers loading only when scrolling stops or flings while the last row is
                // visible.
                if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) && isLoadMoreFile) {
                    loadMore();
                }
            }

            @Override
            public void newScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Becomes true when firstVisibleItem + visibleItemCount reaches totalItemCount,
                // for example 5 + 15 == 20.
                isLoadMoreFile = ((firstVisibleItem + visibleItemCount) == totalItemCount);
            }
        };
        return scroller;
    }

    // 加载更多
    protected void loadMore() {
        if (isLoading) {
            return;
        }
        if (isMore) {
            performanceRankListView.showLoading();
            // curPage is advanced first so that handleMsg appends. query() then re-reads both
            // fields, so editing them between pages changes the filter used for later pages.
            curPage += 1;
            query();
        } else {
            showToast("数据加载完成！");
            refreshcomplete();
        }
    }

    // 换样式
    private void changePicImage() {
        changePicImage_login(CreditserviceApp.STYLE, empnoname);
        changePicImage_login(CreditserviceApp.STYLE, daytime);
        changePicImage_login(CreditserviceApp.STYLE, queryButton);
    }

    // 进度对话框关闭时停止请求
    DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

        // Closing the progress dialog stops the logic's request and clears isLoading, so scrolling
        // can trigger loadMore again without waiting for a reply.
        @Override
        public void onDismiss(DialogInterface dialog) {
            performanceRankDayLogic.stopRequest();
            isLoading = false;
        }
    };
}
