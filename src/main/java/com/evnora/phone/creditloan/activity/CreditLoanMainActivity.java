/*
 * Shows a paged, filterable list of credit applications and opens the screens to create, edit,
 * view or track an application. onCreate sets up views, listeners and filter options, then runs
 * the first query. query asks the CreditLoanLogic singleton for one page, and the reply comes back
 * through mHandler into handleMsg, which either replaces or appends rows. Scrolling to the end
 * calls loadMore, which raises curPage and queries again. A row click stores creditLoanModel and
 * sets selectFlg, and the edit, view and progress buttons check both before they act.
 */
package com.evnora.phone.creditloan.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.creditloan.adapter.CreditLoanAdapter;
import com.evnora.phone.creditloan.logic.CreditLoanLogic;
import com.evnora.phone.creditloan.model.CreditLoanModel;
import com.evnora.phone.main.activity.BaseLoginActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.zendavel.sdk.baseapi.CollectionUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class CreditLoanMainActivity extends BaseLoginActivity {
    private RelativeLayout btn_button;// 后退按钮
    private TextView mainText;// 标题
    private Button btn_query;//查询
    private Button btn_sxsq;//授信申请
    private Button btn_updsxsq;//修改授信申请
    private Button btn_quesxsq;//查看授信申请
    private Button btn_sxsqplan;//授信申请进度
    /**
     * 0 means no row is chosen. A row click sets it to 1. It goes back to 0 after the query button
     * or loadMore starts a query, because the rows may change.
     */
    private int selectFlg=0; //是否选中
    private RelativeLayout mHead;//列表头部
    private CreditLoanAdapter creditLoanAdapter;
    private PullRefreshListView creditLoanListView;
    /**
     * Rows asked for per request. A reply whose arg1 is below this ends paging; for example, 37
     * rows on page 2 sets isMore to false.
     */
    private int pageSize = 50;
    private int curPage = 1;// 当前页数
    private boolean isMore = true;// 是否还有更多数据
    /**
     * Set in loadMore and cleared by every handleMsg call and by dismissing the progress dialog,
     * so end-of-list scrolls while a page is pending are ignored.
     */
    private boolean isLoading = false;// 下一页正在加载

    private TextView zjh;
    private EditText xm;
    private CreditLoanLogic creditLoanLogic;
    private List<String> zjhList;
    private SpinerPopWindow mSpinerPopWindow;//选择框
    /**
     * The last clicked row; only meaningful while selectFlg is 1.
     */
    private CreditLoanModel creditLoanModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creditloan_main);
        ExitAppUtils.getInstance().addActivity(this);
        initView();
        initListen();
        initData();
        // Runs after initData because query uses creditLoanLogic and the zjh text.
        query();

    }

    private void initView(){
        btn_button = (RelativeLayout) findViewById(R.id.backButton);// 后退
        mainText = (TextView) findViewById(R.id.mainText);
        mainText.setText("授信申请");
        zjh =(TextView) findViewById(R.id.zjh);
        xm = (EditText) findViewById(R.id.xm);

        btn_query =(Button) findViewById(R.id.btn_query);//查询
        btn_sxsq = (Button)findViewById(R.id.btn_sxsq);//授信申请
        btn_updsxsq = (Button)findViewById(R.id.btn_updsxsq);//修改授信申请
        btn_quesxsq =(Button) findViewById(R.id.btn_quesxsq);//查看授信申请
        btn_sxsqplan=(Button)findViewById(R.id.btn_sxsqplan);//授信申请进度

        btn_button = (RelativeLayout) findViewById(R.id.backButton);// 后退
        mHead = (RelativeLayout) findViewById(R.id.head_loadapply);
        mHead.setFocusable(true);
        mHead.setClickable(true);
        mHead.setBackgroundColor(Color.BLACK);
        mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));
        creditLoanListView = (PullRefreshListView) findViewById(R.id.creditLoanListView);
        creditLoanAdapter = new CreditLoanAdapter(this, mHead);
        creditLoanListView.setAdapter(creditLoanAdapter);
        creditLoanListView.setCacheColorHint(0);
        creditLoanListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    private void initListen(){
        btn_query.setOnClickListener(this);//查询
        btn_sxsq.setOnClickListener(this);
        btn_updsxsq.setOnClickListener(this);
        btn_quesxsq.setOnClickListener(this);
        btn_sxsqplan.setOnClickListener(this);
        zjh.setOnClickListener(this);
        creditLoanListView.setNewScrollerListener(createScroller());
        // Touches on the header and on the list are both forwarded to the header's horizontal
        // scroll view, so the header moves with the list.
        mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
        creditLoanListView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());


        btn_sxsq = (Button) findViewById(R.id.btn_sxsq);
        btn_updsxsq = (Button) findViewById(R.id.btn_updsxsq);
        btn_quesxsq = (Button) findViewById(R.id.btn_quesxsq);
        btn_sxsqplan = (Button) findViewById(R.id.btn_sxsqplan);

        btn_button = (RelativeLayout) findViewById(R.id.backButton);// 后退

        btn_button.setOnClickListener(this);
        creditLoanListView.setNewScrollerListener(createScroller());
        // 列表项选中
        creditLoanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is shifted down by one before indexing the adapter, so list
                // position 1 selects adapter item 0.
                creditLoanAdapter.setLists(position-1);
                creditLoanModel=creditLoanAdapter.getItem(position-1);
                selectFlg=1;
            }

        });
    }

    @Override
    public void initData() {
        zjhList = new ArrayList<String>();
        zjhInitValue();//查询条件
        // creditLoanLogic is assigned only when the singleton exists; query and queryJDById call
        // it without a further check.
        if (CreditLoanLogic.getInstance() != null) {
            creditLoanLogic = CreditLoanLogic.getInstance();
        }
    }

    /**
     * 查询条件初始化
     */
    private void zjhInitValue() {
        // Filter labels come from the dcsqQuerylx array. They are copied into zjhList, which the
        // popup displays, and a picked label is written into zjh.
        String[] names = getResources().getStringArray(R.array.dcsqQuerylx);
        for (int i = 0; i < names.length; i++) {
            zjhList.add(names[i]);
        }
        mSpinerPopWindow = new SpinerPopWindow(this);
        mSpinerPopWindow.refreshData(zjhList, 0);
        mSpinerPopWindow
                .setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
                    @Override
                    public void onItemClick(int pos) {
                        if (pos >= 0 && pos <= zjhList.size()) {
                            zjh.setText(zjhList.get(pos));
                        }
                    }
                });
    }

    /**
     * Ends both the pull-refresh state and the load-more footer. It is called on empty or error
     * replies and after a page is appended.
     */
    public void refreshcomplete() {
        creditLoanListView.onRefreshComplete();
        creditLoanListView.showLoadFinish();
    }

    public PullRefreshListView.NewScrollerListener createScroller() {
        PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {

            private boolean isLoadMoreFile = false;

            @Override
            public void newScrollChanged(AbsListView view, int scrollState) {
                // Paging starts only when scrolling becomes idle or flings while the last flag
                // from newScroll is set.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    if (isLoadMoreFile) {
                        try {
                            loadMore();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void newScroll(AbsListView view, int firstVisibleItem,
                                  int visibleItemCount, int totalItemCount) {
                // True when the last item is visible; for example, first 40 plus 10 visible equals
                // a total of 50.
                isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
            }

        };
        return scroller;
    }

    protected void loadMore() throws UnsupportedEncodingException, JSONException {// 加载更多数据
        // A request is already in flight, so no second page is asked for.
        if (isLoading) {
            return;
        }
        if (isMore) {
            isLoading = true;
            creditLoanListView.showLoading();
            // The page number rises before query, and handleMsg uses it to choose between
            // appending and replacing rows.
            curPage++;
            query();
            selectFlg=0;
        } else {
            // Once a short page has arrived, further scrolls only show this toast and close the
            // footer.
            showToast("数据加载完成！");
            refreshcomplete();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //查询
            case R.id.btn_query:
                // Restarting at page 1 makes query clear the current rows before the new results
                // arrive.
                curPage=1;
                query();
                selectFlg=0;
                break;
            case R.id.backButton:
                finish();
                break;
            //修改授信申请
            case R.id.btn_updsxsq:
                if(selectFlg==0){
                    showToast("请选择一条数据");
                }else if(!creditLoanModel.getSQ_SLZT().equals("申请暂存")&&!creditLoanModel.getSQ_SLZT().equals("授信否决")){
                    showToast("该授信申请已经提交或已取消,不能再修改");
                }else{
                    Intent intent_update = new Intent(this,CreditLoanActivity.class);
                    intent_update.putExtra("message", "update");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("creditLoanModel", creditLoanModel);
                    intent_update.putExtra("bundleS", bundle);
                    // Request code 123 is shared with create, so onActivityResult reloads page 1
                    // when either screen returns, whatever its result code.
                    startActivityForResult(intent_update, 123);
                }
                break;
            //查询条件
            case R.id.zjh:
                showSpinWindow();
                break;
            //授信申请
            case R.id.btn_sxsq:
                Intent intent_create = new Intent(this,CreditLoanActivity.class);
                intent_create.putExtra("message", "create");
                startActivityForResult(intent_create, 123);
                break;
            //查看授信
            case R.id.btn_quesxsq:
                if(selectFlg==0){
                    showToast("请选择一条数据");
                }else if(creditLoanModel.getSQ_SLZT().equals("申请暂存")){
                    showToast("该授信申请暂时不能查看,可以修改授信申请");
                }else{
                    Intent intent_look = new Intent(this,CreditLoanActivity.class);
                    intent_look.putExtra("message", "look");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("creditLoanModel", creditLoanModel);
                    intent_look.putExtra("bundleS", bundle);
                    startActivity(intent_look);
                }
                break;
            //授信进度查询
            case R.id.btn_sxsqplan:
                if(selectFlg==0){
                    showToast("请选择一条数据");
                }else if(creditLoanModel.getSQ_SLZT().equals("申请暂存")){
                    showToast("该授信申请暂时不能查看进度");
                }else{
                    queryJDById();
                }
                break;
            default:
                break;
        }
    }

    // 条件下拉框
    private void showSpinWindow() {
        Log.e("1", "showSpinWindow");
        // The popup is sized to the width of zjh and shown under it.
        mSpinerPopWindow.setWidth(zjh.getWidth());
        mSpinerPopWindow.showAsDropDown(zjh);
    }

    /**
     * 查询
     */
    private void query() {
        List<CreditLoanModel> list=creditLoanAdapter.getObjlist();
        // Rows are cleared only on page 1; later pages keep the list so updateDataPage can append
        // to it.
        if(list!=null && curPage==1 && list.size()>0){
            list.clear();
            creditLoanAdapter.setLists(list);
        }
        // The label shown in zjh is mapped to a column key, with the xm text as the value. For
        // example, '客户姓名' gives 'SQ_XM', and any text not matched gives an empty key.
        String khh = zjh.getText().toString().trim();
        if(khh.equals("客户身份证号")){
            khh="SQ_CARD_ID";
        }else if(khh.equals("客户姓名")){
            khh="SQ_XM";
        }else if(khh.equals("营销人")){
            khh="SQ_YXXM";
        }else if(khh.equals("受理人")){
            khh="SQ_SLXM";
        }else if(khh.equals("受理机构")){
            khh="SQ_SLJGMC";
        }else if(khh.equals("授信经理")){
            khh="SQ_SXJL_XM";
        }else{
            khh="";
        }
        String name = xm.getText().toString().trim();
        // The handler is registered again before each request so the reply reaches handleMsg.
        creditLoanLogic.setData(mHandler);
        // Dismissing this dialog clears isLoading and stops the pending request.
        showProcessDialog(dismiss);
        creditLoanLogic.requestQuery(CreditserviceApp.http,curPage,pageSize,name,khh);
    }

    DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            isLoading = false;
            creditLoanLogic.stopRequest();
        }
    };

    /**
     * 授信进度查询
     */
    private void queryJDById() {
        String PROID = creditLoanModel.getPROID();
        // A null or empty PROID shows a toast and sends no request.
        if(PROID != null && PROID.length() > 0){
            creditLoanLogic.setData(mHandler);
            showProcessDialog(dismiss);
            creditLoanLogic.queryJDByPROID(CreditserviceApp.http,PROID);
        } else {
            showToast("该授信申请无进度！");
        }
    }

    @Override
    public void handleMsg(Message msg) {
        // Every reply clears the loading flag, whatever kind it is.
        isLoading = false;
        switch (msg.what) {
            case SuperMsgWhat.DATA_NULL:
                refreshcomplete();
                showToast("没有数据！");
                break;
            case SuperMsgWhat.SYSMES:
                refreshcomplete();
                showToast(msg.obj+"");
                break;
            //授信进度方法
            case RequestId.CREDIT_SX_JD_QUERY_RequestId:
                Bundle bundle = new Bundle();
                // The progress list fetched by the logic is passed to the timeline screen as one
                // Serializable under 'DATA'.
                bundle.putSerializable("DATA", (Serializable) creditLoanLogic.sxProcessList);
                Intent intent =new Intent(this,SxProcessTimeLineActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            //数据加载方法
            case RequestId.CREDITLOAN_QUERY:
                // An empty result list shows the text in msg.obj instead of changing the rows.
                if(CollectionUtils.isNotEmpty(creditLoanLogic.communityList)){
                    if(curPage == 1){
                        isMore = true;
                        // arg1 is the count compared with pageSize; on page 1 isMore is first
                        // reset to true, so a new query can page again after an earlier short
                        // page.
                        if (msg.arg1 < pageSize) {
                            isMore = false;
                        }
                        initDataPage();
                    } else {
                        if (msg.arg1 < pageSize) {
                            isMore = false;
                        }
                        updateDataPage();
                    }
                }else{
                    showToast(msg.obj.toString());
                }
                break;
            case RequestId.PROCESSDATANULL:
                showToast("该授信申请无进度！");
                break;
            default:
                break;
        }
        // The base class handles the message after this switch.
        super.handleMsg(msg);
    }
//数据加载  初始化时调用
    private void initDataPage(){
        // Replaces all rows with the fetched page and keeps the page number at 1.
        curPage = 1;
        creditLoanAdapter.setLists(creditLoanLogic.communityList);
    }
//数据加载  加载更多时调用
    private void updateDataPage() {
        // Appends each fetched row to the adapter's own list, then passes that same list back to
        // setLists and closes the footer.
        for (int i = 0; i < creditLoanLogic.communityList.size(); i++) {
            creditLoanAdapter.getObjlist().add(creditLoanLogic.communityList.get(i));
        }
        creditLoanAdapter.setLists(creditLoanAdapter.getObjlist());
        refreshcomplete();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 从授信申请页面返回后重新查询
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Both create and edit use this code, so the list restarts from page 1.
            case 123:
                curPage=1;
                query();
                break;
            default:
                break;
        }
    }

    /**
     * Used for both the header and the list; the cast assumes horizontalScrollView1 inside mHead
     * is a HorizontalScrollView.
     */
    class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            HorizontalScrollView headScrollView = (HorizontalScrollView) mHead
                    .findViewById(R.id.horizontalScrollView1);
            headScrollView.onTouchEvent(event);
            // Returning false lets the touched view go on with its own touch handling after
            // forwarding.
            return false;
        }
    }
}
