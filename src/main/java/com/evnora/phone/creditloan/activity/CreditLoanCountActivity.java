/*
 * Displays paged, sortable statistics rows filtered by an organization chosen from a drop-down. On
 * creation it binds the views, then requests the organization list through CreditCountLogic;
 * handleMsg fills the drop-down and, through a 500 ms delayed message, starts the first query.
 * Each query sends curPage, pageSize, the selected organization code, sort and order to queryList,
 * and the SXDC_COUNT_QUERY reply either replaces the adapter rows on page 1 or appends them. The
 * fields curPage, isLoading and isMore link scroll-triggered loadMore to the replies, and
 * rollbackLoadMore undoes a page step when a request fails or its dialog is dismissed.
 */
package com.evnora.phone.creditloan.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.adapter.CreditCountAdapter;
import com.evnora.phone.creditloan.logic.CreditCountLogic;
import com.evnora.phone.creditloan.model.CreditLoanCountJgmModel;
import com.evnora.phone.creditloan.model.CreditLoanCountModel;
import com.evnora.phone.main.activity.BaseLoginActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.zendavel.sdk.baseapi.CollectionUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class CreditLoanCountActivity extends BaseLoginActivity {
    private RelativeLayout btn_button;
    private Button query;
    private TextView mainText, jgmc, wwcsl, yyqsl, ywcsl, fjsl, tgsl;
    private RelativeLayout mHead;
    private PullRefreshListView creditCountListView;
    private CreditCountLogic creditCountLogic;
    private CreditCountAdapter creditCountAdapter;
    private List<CreditLoanCountJgmModel> jgmcModelList;
    private List<String> jgmcList;
    /**
     * Serves as the requested page length and as the end-of-data test: a reply whose msg.arg1 is
     * 20 keeps isMore true, and 13 sets it false.
     */
    private int pageSize = 20;
    /**
     * Pages are 1-based; loadMore raises this before it sends a request, and rollbackLoadMore
     * lowers it again if that request fails.
     */
    private int curPage = 1;
    private boolean isMore = true;
    /**
     * Stays true from loadMore until a reply, failure or dismissed dialog, so repeated scroll
     * events cannot request the same page twice.
     */
    private boolean isLoading = false;
    private SpinerPopWindow mSpinerPopWindow;
    /**
     * Default sort column and direction, used by the initial query, the query button and loadMore;
     * sortData changes both.
     */
    private String sort = "COUNT_WWC";
    private String order = "desc";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initListen attaches listeners, and initData must assign
        // creditCountLogic before initJGMC uses it.
        setContentView(R.layout.creditdccount_query_main);
        ExitAppUtils.getInstance().addActivity(this);
        initView();
        initListen();
        initData();
        initJGMC();
    }

    private void initView() {
        btn_button = (RelativeLayout) this.findViewById(R.id.backButton);
        mainText = (TextView) this.findViewById(R.id.mainText);
        mainText.setText("授信调查统计");
        jgmc = (TextView) this.findViewById(R.id.jgmc);
        query = (Button) findViewById(R.id.query);
        btn_button = (RelativeLayout) findViewById(R.id.backButton);
        mHead = (RelativeLayout) this.findViewById(R.id.head_loadapply);
        mHead.setFocusable(true);
        mHead.setClickable(true);
        mHead.setBackgroundColor(Color.BLACK);
        mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));//设置背景颜色
        wwcsl = (TextView) findViewById(R.id.wwcsl);
        yyqsl = (TextView) findViewById(R.id.yyqsl);
        ywcsl = (TextView) findViewById(R.id.ywcsl);
        fjsl = (TextView) findViewById(R.id.fjsl);
        tgsl = (TextView) findViewById(R.id.tgsl);
        creditCountListView = (PullRefreshListView) this.findViewById(R.id.creditCountListView);
        creditCountAdapter = new CreditCountAdapter(this, mHead);
        creditCountListView.setAdapter(creditCountAdapter);
        // A cache colour hint of 0 makes it transparent, so the list background does not flash
        // while scrolling.
        creditCountListView.setCacheColorHint(0);
        creditCountListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    private void initListen() {
        jgmc.setOnClickListener(this);
        query.setOnClickListener(this);
        btn_button.setOnClickListener(this);
        wwcsl.setOnClickListener(this);
        yyqsl.setOnClickListener(this);
        ywcsl.setOnClickListener(this);
        fjsl.setOnClickListener(this);
        tgsl.setOnClickListener(this);
        // Both views share one listener class so that horizontal drags on the rows also scroll the
        // header.
        mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
        creditCountListView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
        creditCountListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh only resets the list indicators and requests nothing.
                refreshcomplete();
            }
        });
        creditCountListView.setNewScrollerListener(createScroller());
    }

    @Override
    public void initData() {
        jgmcList = new ArrayList<>();
        jgmcModelList = new ArrayList<>();
        if (CreditCountLogic.getInstance() != null) {
            creditCountLogic = CreditCountLogic.getInstance();
        }

    }

    private void initJGMC() {
        // The handler is registered again before every request, here and in query, so replies
        // reach this screen.
        creditCountLogic.setData(mHandler);
        // If the user dismisses this dialog, the dismiss listener stops the request and rolls back
        // any pending page step.
        showProcessDialog(dismiss);
        creditCountLogic.getJgmc(CreditserviceApp.http);
    }

    public void refreshcomplete() {
        creditCountListView.onRefreshComplete();
        creditCountListView.showLoadFinish();
    }

    public PullRefreshListView.NewScrollerListener createScroller() {
        PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
            // True only while the last row is on screen, as set by newScroll.
            private boolean isLoadMoreFile = false;

            @Override
            public void newScrollChanged(AbsListView view, int scrollState) {
                // Loads the next page once scrolling settles or flings while the bottom row is
                // visible.
                if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
                        && isLoadMoreFile) {
                    try {
                        loadMore();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void newScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, first visible 10, visible 10, total 20 gives 10 + 10 == 20, so the
                // list is at the bottom.
                isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
            }

        };

        return scroller;
    }

    protected void loadMore() throws UnsupportedEncodingException,
            JSONException {
        if (isLoading) {
            return;
        }
        if (isMore) {
            creditCountListView.showLoading();
            isLoading = true;
            // The page is raised before the request and the reply reads it; for example, a failure
            // at page 3 sends it back to 2.
            curPage = curPage + 1;
            query(sort, order);
        } else {
            // When isMore is false, no request is made; the user is only told and the footer is
            // reset.
            showToast("数据加载完成！");
            refreshcomplete();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.jgmc:
                showSpinWindow();
                break;
            case R.id.query:
                // The query button always restarts from page 1 and keeps the current sort column
                // and direction.
                curPage = 1;
                query(sort, order);
                break;
            case R.id.wwcsl:
                sortData("COUNT_WWC");
                break;
            case R.id.yyqsl:
                sortData("COUNT_YYQ");
                break;
            case R.id.ywcsl:
                sortData("COUNT_YWC");
                break;
            case R.id.fjsl:
                sortData("COUNT_FJ");
                break;
            case R.id.tgsl:
                sortData("COUNT_TG");
                break;
            default:
                break;
        }
    }

    private void showSpinWindow() {
        Log.e("1", "showSpinWindow");
        // The popup exists only after jgmInitValue has run, so taps before the organizations
        // arrive do nothing.
        if (mSpinerPopWindow == null) {
            return;
        }
        // Matching the label width makes the drop-down line up under it.
        mSpinerPopWindow.setWidth(jgmc.getWidth());
        mSpinerPopWindow.showAsDropDown(jgmc);
    }

    /*****
     * Requests the current page of statistics for the selected organization.
     *
     * @param sortStr  column to sort by
     * @param orderStr sort direction
     ******/
    private void query(String sortStr, String orderStr) {
        List<CreditLoanCountModel> list = creditCountAdapter.getObjlist();
        // On a first-page query the shown rows are cleared at once, so old results do not stay
        // next to the new request.
        if (list != null && curPage == 1) {
            if (list.size() > 0) {
                list.clear();
                creditCountAdapter.setLists(list);
            }
        }
        String jgmcStr = jgmc.getText().toString().trim();
        // Swaps the shown organization name for its JGM code; if no name matches, the label text
        // is sent as is.
        for (int i = 0; i < jgmcModelList.size(); i++) {
            if (jgmcStr.equals(jgmcModelList.get(i).getJGMC())) {
                jgmcStr = jgmcModelList.get(i).getJGM();
                break;
            }
        }
        creditCountLogic.setData(mHandler);
        showProcessDialog(dismiss);
        creditCountLogic.queryList(CreditserviceApp.http, curPage,
                pageSize, jgmcStr, sortStr, orderStr);
    }


    /*****
     * Toggles the order when the same column is sorted again,
     * otherwise sorts the new column descending from the first page.
     *
     * @param sortField column to sort by
     ******/
    private void sortData(String sortField) {
        // Tapping the active column flips its direction, for example COUNT_WWC desc becomes asc; a
        // different column, such as COUNT_YYQ, starts at desc. Both cases reset to page 1.
        if (sortField.equals(sort)) {
            curPage = 1;
            if (order.equals("asc")) {
                order = "desc";
            } else {
                order = "asc";
            }
        } else {
            order = "desc";
            curPage = 1;
        }
        // Saving the column here lets later loadMore and query-button calls keep this sort.
        sort = sortField;
        query(sortField, order);
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case RequestId.SXDC_COUNT_GETJGMC: // 所属机构初始化成功
                jgmInitValue(msg.obj);
                break;
            case RequestId.SXDC_COUNT_QUERY: // 业务查询成功
                // Any reply to the query ends the loading state first, whether rows came back or
                // not.
                isLoading = false;
                if (CollectionUtils.isNotEmpty(creditCountLogic.countList)) {
                    if (curPage == 1) {
                        // On page 1 a full page, meaning arg1 is at least pageSize, means more
                        // pages may exist; later pages can only switch isMore off.
                        isMore = msg.arg1 >= pageSize;
                        initDataPage();
                    } else {
                        if (msg.arg1 < pageSize) {
                            isMore = false;
                        }
                        updateDataPage();
                    }
                } else {
                    // When countList is empty, msg.obj is shown as the message text.
                    showToast(msg.obj.toString());
                }
                break;
            case SuperMsgWhat.DATA_NULL:
                // On failure replies the page step is undone before the indicators are reset, so
                // the next scroll asks for the same page again.
                rollbackLoadMore();
                refreshcomplete();
                showToast("没有数据！");
                break;

            case SuperMsgWhat.SYSMES:
                rollbackLoadMore();
                refreshcomplete();
                showToast(msg.obj + "");
                break;

            default:
                // Any other message code also clears a pending load-more.
                rollbackLoadMore();
                break;
        }
        // The base class still handles every message after this screen's own handling.
        super.handleMsg(msg);
    }

    /*****
     * 所属机构动态获取
     *
     * @param object
     ******/
    private void jgmInitValue(Object object) {
        // Both lists are emptied, then the model list reference is replaced by the reply object,
        // which is cast to a list of organization models.
        if (CollectionUtils.isNotEmpty(jgmcList)) {
            jgmcList.clear();
        }
        if (CollectionUtils.isNotEmpty(jgmcModelList)) {
            jgmcModelList.clear();
        }
        jgmcModelList = (List<CreditLoanCountJgmModel>) object;
        for (int i = 0; i < jgmcModelList.size(); i++) {
            jgmcList.add(jgmcModelList.get(i).getJGMC());
        }
        // A new popup is built on every organization reply, showing the names in reply order with
        // index 0 passed as the start.
        mSpinerPopWindow = new SpinerPopWindow(this);
        mSpinerPopWindow.refreshData(jgmcList, 0);
        mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                int size = jgmcList.size();
                if (pos >= 0 && pos <= size) {
                    String value = jgmcList.get(pos);
                    jgmc.setText(value);
                }
            }
        });
        // This delayed message code is handled by myHandler, which runs the first page-1 query
        // half a second after the drop-down is filled.
        myHandler.sendEmptyMessageDelayed(12306, 500);
    }

    /**
     * A separate handler that reacts only to the delayed start-up message code and sends the
     * initial query.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 12306:
                    curPage = 1;
                    query(sort, order);
                    break;
            }
            super.handleMessage(msg);
        }
    };


    private void initDataPage() {
        // The adapter takes creditCountLogic.countList as its list for page 1.
        curPage = 1;
        creditCountAdapter.setLists(creditCountLogic.countList);
    }

    private void rollbackLoadMore() {
        // A page is restored only for a pending load-more past page 1; for example, curPage 4
        // becomes 3, while page 1 stays at 1.
        if (isLoading && curPage > 1) {
            curPage = curPage - 1;
        }
        isLoading = false;
    }

    private void updateDataPage() {
        // Appends the new page to the adapter's current list and hands that list back so the rows
        // redraw.
        for (int i = 0; i < creditCountLogic.countList.size(); i++) {
            creditCountAdapter.getObjlist().add(creditCountLogic.countList.get(i));
        }
        creditCountAdapter.setLists(creditCountAdapter.getObjlist());
        // Ends the loading footer once the appended rows are in place.
        refreshcomplete();
    }

    /**
     * Closing the progress dialog cancels the request so a late reply does not update the list,
     * then undoes the page step.
     */
    DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
        public void onDismiss(DialogInterface dialog) {
            creditCountLogic.stopRequest();
            rollbackLoadMore();
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Forwards each touch on the list or header to the header's HorizontalScrollView.
     */
    class ListViewAndHeadViewTouchLinstener implements
            View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Treat the ListView and the header scrollview as one single scrollview
            // when touch event happens on ListView.
            HorizontalScrollView headScrollView = (HorizontalScrollView) mHead
                    .findViewById(R.id.horizontalScrollView1);
            // The header scroll view receives the same event, so both views scroll horizontally
            // together.
            headScrollView.onTouchEvent(event);

            // Returning false leaves the event unconsumed, so the touched view still scrolls and
            // handles clicks itself.
            return false;
        }

    }
}
