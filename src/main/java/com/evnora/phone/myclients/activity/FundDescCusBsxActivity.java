/*
 * Lists customers whose deposits fell against the previous ten-day period, filtered by name, ID
 * number and a handling status picked from a drop-down. Each query sends curPage, pageSize and the
 * filters through the shared FundDescCusBsxLogic instance with mHandler attached. Replies handled
 * in handleMsg either replace the adapter's rows (page 1) or append the logic's communityList
 * (later pages). Scrolling to the bottom pages forward through loadMore, guarded by isLoading and
 * isMore. Tapping a row stores chooseLine and sets chooseflg, which the reason and cash-flow
 * buttons require; every query clears that selection.
 */
package com.evnora.phone.myclients.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.adapter.FundDescCusBsxAdapter;
import com.evnora.phone.myclients.logic.FundDescCusBsxLogic;
import com.evnora.phone.myclients.model.FundDescCustomerModel;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class FundDescCusBsxActivity extends  BaseActivity implements View.OnClickListener{
    private RelativeLayout btn_button;
    private TextView mainText;

    private TextView et_name;
    private TextView et_idCard;
    private TextView tv_status;
    private Button btn_query;
    private Button btn_txyy;
    private Button btn_zjlxfx;

    private RelativeLayout relative1;
    private RelativeLayout relative2;
    private RelativeLayout relative3;


    private PullRefreshListView funddescbsxListView;
    private FundDescCusBsxAdapter fundDescCusBsxAdapter;
    private FundDescCusBsxLogic fundDescCusBsxLogic;

    /**
     * Rows requested per page; a later page that returns fewer than this many rows ends paging.
     */
    private int pageSize = 20;
    /**
     * 1-based page number; page 1 replaces the adapter's rows, any higher page appends to them.
     */
    private int curPage = 1;
    /**
     * Cleared when a short page arrives and set back to true only by the query button.
     */
    private boolean isMore = true;
    /**
     * Set in loadMore and cleared in handleMsg or when the progress dialog is dismissed.
     */
    private boolean isLoading = false;// 是否正在加载下一页
    private String zjh = null;

    /**
     * Index into the adapter's list of the tapped row, already shifted by one from the list
     * position.
     */
    private int chooseLine = 0;
    /**
     * 1 while a tapped row is selected, reset to 0 by every query so a stale index is not used.
     */
    private int chooseflg = 0;
    private SpinerPopWindow mSpinerPopWindow1;//popupWindow
    private List<String> list1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fund_desc_cusbsx);
        ExitAppUtils.getInstance().addActivity(this);

        initView();
        initData();
        stupView1();
    }

    private void initView() {
        btn_button = (RelativeLayout) findViewById(R.id.backButton);
        mainText = (TextView) findViewById(R.id.mainText);
        mainText.setText("存款下降客户(比上旬)");
        et_name = (TextView) findViewById(R.id.et_mc);
        et_idCard = (TextView) findViewById(R.id.et_zjh);
        tv_status = (TextView) findViewById(R.id.tv_status);
        btn_query = (Button) findViewById(R.id.btn_query);
        btn_txyy = (Button) findViewById(R.id.btn_txyy);
        btn_zjlxfx = (Button) findViewById(R.id.btn_zjlxfx);

        relative1 = (RelativeLayout) findViewById(R.id.relative1);
        relative2 = (RelativeLayout) findViewById(R.id.relative2);
        relative3 = (RelativeLayout) findViewById(R.id.relative3);

        funddescbsxListView = (PullRefreshListView) findViewById(R.id.funddescbsxListView);
        funddescbsxListView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pulling down only ends the refresh animation; it does not re-run the query.
                refreshcomplete();
            }
        });

        fundDescCusBsxAdapter=new FundDescCusBsxAdapter(this);
        funddescbsxListView.setAdapter(fundDescCusBsxAdapter);
        // This scroll listener is what triggers loading of further pages.
        funddescbsxListView.setNewScrollerListener(createScroller());

        funddescbsxListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is one ahead of the adapter index, so position 1 maps to the
                // first row at index 0.
                zjh=fundDescCusBsxAdapter.getList().get(position-1).getCARD_NO();
                fundDescCusBsxAdapter.setLists(position-1);
                chooseLine=position-1;
                chooseflg=1;
            }
        });

        tv_status.setOnClickListener(this);
        btn_query.setOnClickListener(this);
        btn_button.setOnClickListener(this);
        btn_txyy.setOnClickListener(this);
        btn_zjlxfx.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // If the singleton is null the field stays null and later calls on fundDescCusBsxLogic
        // will fail.
        if (FundDescCusBsxLogic.getInstance() !=null) {
            fundDescCusBsxLogic = FundDescCusBsxLogic.getInstance();
        }
    }

    private void stupView1() {
        String [] dxStatus = getResources().getStringArray(R.array.dxfundStatus);
        list1 = new ArrayList<>();
        for(int i=0;i<dxStatus.length;i++){
            list1.add(dxStatus[i]);
        }
        // The default status, so a first query sends status code "1".
        tv_status.setText("未处理");
        mSpinerPopWindow1 = new SpinerPopWindow(this);
        mSpinerPopWindow1.refreshData(list1,0);
        mSpinerPopWindow1.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                setClient1(pos);//设置选择的item
            }
        });
    }

    private void setClient1(int index){
        if (index >= 0 && index <= list1.size()) {
            String value = list1.get(index);
            tv_status.setText(value);
        }
    }

    private void showSpinWindow1(){
        Log.e("1","showSpinWindow");
        // The drop-down is sized to the status field and opened directly below it.
        mSpinerPopWindow1.setWidth(tv_status.getWidth());
        mSpinerPopWindow1.showAsDropDown(tv_status);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_query:
                try {
                    // A new search restarts at page 1 and re-enables paging that an earlier short
                    // page may have stopped.
                    curPage = 1;
                    isMore = true;
                    query();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case  R.id.backButton:
                finish();
                break;
            case R.id.tv_status:
                showSpinWindow1();
                break;
            case R.id.btn_txyy:
                // Both row actions need a selected row; checkChooseLine shows a toast and returns
                // false otherwise.
                if(checkChooseLine())
                fillReason();
                break;
            case R.id.btn_zjlxfx:
                if(checkChooseLine())
                cashFlow();
                break;

            default:
                break;
        }
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case RequestId.FUNDDESCCUSTOMER_BSX: // 加载数据成功
                // Page 1 replaces the list wholesale; later pages check the row count in msg.arg1
                // before appending.
                if ( curPage == 1) {
                    initDataPage();
                } else {
                    // For example, with pageSize 20 a page returning 7 rows sets isMore false, so
                    // the next scroll to the bottom only shows the completion toast.
                    if (msg.arg1 < pageSize) {
                        isMore =false;
                    }
                    updateDataPage();
                }
                break;
            case SuperMsgWhat.DATA_NULL:
                refreshcomplete();
                showToast("没有数据！");
                break;
        }
        // Cleared for every message, including empty results, so the next bottom scroll may
        // request again.
        isLoading = false;
        super.handleMsg(msg);
    }

    public void refreshcomplete() {
        funddescbsxListView.onRefreshComplete();
        funddescbsxListView.showLoadFinish();
    }

    public PullRefreshListView.NewScrollerListener createScroller() {
        PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {

            private boolean isLoadMoreFile = false;

            @Override
            public void newScrollChanged(AbsListView view, int scrollState) {
                // Loads only when scrolling stops or flings and the last newScroll call found the
                // final item visible.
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
            public void newScroll(AbsListView view, int firstVisibleItem,
                                  int visibleItemCount, int totalItemCount) {
                // For example, first visible 30, 10 visible and 40 total gives 30+10 == 40, so the
                // end of the list has been reached.
                isLoadMoreFile = (firstVisibleItem + visibleItemCount == totalItemCount);
            }
        };
        return scroller;
    }

    private void updateDataPage() {
        // Appends the new page's rows to the adapter's existing list, then setLists redraws with
        // the combined list.
        for (int i = 0; i < fundDescCusBsxLogic.communityList.size(); i++) {
            fundDescCusBsxAdapter.getList().add(fundDescCusBsxLogic.communityList.get(i));
        }
        fundDescCusBsxAdapter.setLists(fundDescCusBsxAdapter.getList());
        refreshcomplete();
    }

    private void initDataPage() {
        curPage=1;
        // The logic's list object itself is handed to the adapter as the first page's rows.
        fundDescCusBsxAdapter.setLists(fundDescCusBsxLogic.communityList);
    }

    protected void loadMore() throws UnsupportedEncodingException, JSONException {
        // Prevents a second request while one is pending, since scroll events keep firing during a
        // load.
        if (isLoading) {
            return;
        }
        if (isMore) {
            isLoading = true;
            funddescbsxListView.showLoading();
            // Incremented before the request so query asks for the next page.
            curPage++;
            query();
        } else {
            showToast("数据加载完成！");
            refreshcomplete();
        }
    }

    public void query() throws UnsupportedEncodingException, JSONException {
        List<FundDescCustomerModel> list = fundDescCusBsxAdapter.getList();
        // On page 1 the old rows are cleared first so a new search never mixes with earlier
        // results.
        if (list != null && curPage == 1 && list.size()>0) {
            list.clear();
            fundDescCusBsxAdapter.setLists(list);
        }
        String name = et_name.getText().toString();
        String re_credit_code = et_idCard.getText().toString();

        String zt = tv_status.getText().toString();
        // Maps the shown status to the request code: "全部" sends an empty string, "未处理" sends "1",
        // "待提交" sends "2", and any other text sends "3".
        if (zt.equals("全部")) {
        	zt ="";
        } else if(zt.equals("未处理")) {
        	zt = "1";
        } else if(zt.equals("待提交")) {
        	zt ="2";
        } else {
        	zt ="3";
        }

        // The handler is set before the request so the reply is delivered to this screen.
        fundDescCusBsxLogic.setData(mHandler);
        // The dismiss listener passed here cancels the request if the dialog is closed.
        showProcessDialog(dismiss);
        fundDescCusBsxLogic.requestBsx(CreditserviceApp.http,   curPage,  pageSize,  name,  re_credit_code,  zt);
        // Row indices may no longer match once new results arrive, so the selection is dropped.
        chooseflg=0;
    }

    /*
      * 检验是否选择相对应的行
      */
    private boolean checkChooseLine(){
        boolean flag=true;
        if(chooseflg==0){
            showToast("请选择具体客户");
            flag=false;
        }
        return flag;
    }

    /*
    * 填写原因
    */
    private void  fillReason(){
        // Uses chooseLine set by the row click; rows whose status reads "已处理" are refused with a
        // toast.
        if(chooseflg==1&&fundDescCusBsxAdapter.getList()!=null){
            if("已处理".equals(fundDescCusBsxAdapter.getList().get(chooseLine).getZT())){
                showToast("该客户存款下降已经处理过，请选择未处理客户！");
            }else{
                String reasonCode=fundDescCusBsxAdapter.getList().get(chooseLine).getCODE().toString();
                String reasonZt=fundDescCusBsxAdapter.getList().get(chooseLine).getZT().toString();
                // Same status-to-code mapping as query, except there is no empty code for "全部".
                if(reasonZt.equals("未处理"))  reasonZt="1";
                else if	(reasonZt.equals("待提交"))  reasonZt="2";
                else reasonZt="3";

                Bundle reasonBundle = new Bundle();
                reasonBundle.putString("REASONCODE", reasonCode);
                reasonBundle.putString("REASONZT", reasonZt);
                reasonBundle.putString("TABLE_NAME", "T_KHJL_CK_BSXZD_YYSM");

                Intent idea = new Intent(this, FundFillReasonActivity.class);
                idea.putExtra("BUNDLE", reasonBundle);
                // Request code 111 is matched in onActivityResult to refresh the list after a
                // reason is saved.
                startActivityForResult(idea, 111);
            }
        }
    }

    /*
     * 资金流向分析
     */
    private void cashFlow(){
        if(chooseflg==1){
            Bundle flowBundle = new Bundle();
            // Passes the selected row's HKBH, KHJL and RQ values plus the same table name to the
            // cash-flow screen.
            flowBundle.putString("IDCARD", fundDescCusBsxAdapter.getList().get(chooseLine).getHKBH());
            flowBundle.putString("KHJL", fundDescCusBsxAdapter.getList().get(chooseLine).getKHJL());
            flowBundle.putString("RQ", fundDescCusBsxAdapter.getList().get(chooseLine).getRQ());
            flowBundle.putString("TABLE_NAME", "T_KHJL_CK_BSXZD_YYSM");

            Intent flow = new Intent(this, FundCashFlowActivity.class);
            flow.putExtra("CASHFLOWBUND", flowBundle);
            startActivity(flow);
        }else{
            showToast("请选择具体客户");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //获取备注原因的返回值
        if (requestCode == 111 && resultCode == 1) {
            myHandler.sendEmptyMessageDelayed(12306, 500);
        }
    }

    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 12306:
                    // Resets only the page; isMore keeps whatever value the last load left.
                    curPage = 1;
                    try {
                        query();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /*
     * 取消后台加载数据
     */
    DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            isLoading = false;// 请求被取消后不会有回复
            // Tells the logic to stop the pending request so its result is not applied.
            fundDescCusBsxLogic.stopRequest();
        }
    };

}
