/*
 * Shows a filterable, paged list of inspection records and opens a detail screen for the chosen
 * row. Startup fills the status dropdown from a string array, then asks the shared logic object
 * for the institution list. When that reply reaches handleMsg, the institution dropdown is built
 * and a message delayed by 300 ms runs the first page query. Each request goes through logic with
 * mHandler as the reply target, and handleMsg either replaces the adapter's list (page 1) or
 * appends to it (later pages). The paging fields curPage, isMore and isLoading are shared by the
 * scroll listener, loadMore, queryData and handleMsg.
 */
package com.evnora.phone.jjnjxcjy.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.jjnjxcjy.adapter.JjnjXcjyMainAdapter;
import com.evnora.phone.jjnjxcjy.logic.JjnjXcjyMainLogic;
import com.evnora.phone.jjnjxcjy.model.JjnjXcjyJgmModel;
import com.evnora.phone.jjnjxcjy.model.JjnjXcjyMainModel;
import com.evnora.phone.main.activity.BaseLoginActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.photo.util.PictureUtils;
import com.zendavel.sdk.common.Const;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
@TargetApi(16)
public class JjnjXcjyMainActivity extends BaseLoginActivity {
    
    private RelativeLayout backButton; 
    private TextView mainText; 
    private EditText khh;
    private EditText khxm;
    private EditText zcr;
    private TextView jczt;
    private TextView jgmc;
    private Button btn_query;
    private Button btn_cz;
    private Button btn_xcjy;
    public CheckBox checkBox;

    private PullRefreshListView creditLoanListView;
    private RelativeLayout mHead;
    private JjnjXcjyMainAdapter jjnjXcjyMainAdapter;
    private JjnjXcjyMainModel jjnjXcjyMainModel;
    
    private SpinerPopWindow mSpinerPopWindow;   //检查状态
    private SpinerPopWindow jgmcSpin;       //机构名称
    private JjnjXcjyJgmModel model;
    private JjnjXcjyMainLogic logic;
    /**
     * Page size used only to detect the last page: a reply whose msg.arg1 is below 50 ends paging.
     */
    private int pageSize = 50;
    /**
     * One-based page number sent as "page"; it is reset to 1 by every fresh query and raised by
     * one before each load-more request.
     */
    private int curPage = 1;
    private boolean isMore = true;// 判断是否能刷新
    private boolean isLoading = false;// 是否正在加载下一页
    
    /**
     * Status texts shown in the status dropdown; queryData maps the chosen text to a status filter
     * value.
     */
    private List<String> jcztList;
    /**
     * Created in initValue and cleared at the start of each query; clearData sets it to null.
     */
    public Map<String, Object> param;
    
    /**
     * Order matters: initView must find the views before initLister attaches to them, and initData
     * must fetch logic before initValue sends the first request through it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jjnj_xcjy_main);
        ExitAppUtils.getInstance().addActivity(this);
        initView();
        initData();
        initLister();
        initValue();
    }
    
    /**
     * param and jcztList must exist before setJczt fills the list and before any query clears
     * param.
     */
    private void initValue() {
        param = new HashMap<String, Object>();
        jcztList = new ArrayList<String>();
        setJczt();
        queryJgm();
    }
    
    /**
     * Builds the status dropdown once; picking an entry only changes the jczt text, which
     * queryData reads on the next query.
     */
    private void setJczt() {
        String[] jczts = getResources().getStringArray(R.array.jjnj_jczt);
        for (int i = 0; i < jczts.length; i++) {
            jcztList.add(jczts[i]);
        }
        mSpinerPopWindow = new SpinerPopWindow(this);
        mSpinerPopWindow.refreshData(jcztList, 0);
        mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {

            @Override
            public void onItemClick(int pos) {
                if (pos >= 0 && pos <= jcztList.size())
                    jczt.setText(jcztList.get(pos));
            }
        });
    }
    
    /**
     * The jgmc view gets its click listener later, in setJgm, so its dropdown can only open after
     * the institution list has arrived.
     */
    private void initLister() {
        backButton.setOnClickListener(this);
        jczt.setOnClickListener(this);
        btn_query.setOnClickListener(this);
        btn_cz.setOnClickListener(this);
        btn_xcjy.setOnClickListener(this);
        checkBox.setOnClickListener(this);
        creditLoanListView.setNewScrollerListener(createScroller());
        mHead.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
        creditLoanListView.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
    }

    /**
     * Looks up the filter fields and the list, and records the clicked row as the selection later
     * used by jjnjXcjy.
     */
    @SuppressLint("NewApi")
    @TargetApi(16)
    private void initView() {
        backButton = (RelativeLayout) findViewById(R.id.backButton);
        mainText = (TextView) findViewById(R.id.mainText);
        mainText.setText("季检年检_现场检查");
        khh = (EditText) findViewById(R.id.khh);
        khxm = (EditText) findViewById(R.id.khxm);
        zcr = (EditText) findViewById(R.id.zcr);
        jczt = (TextView) findViewById(R.id.jczt);
        jgmc = (TextView) findViewById(R.id.jgmc);
        btn_query = (Button) findViewById(R.id.btn_query);
        btn_cz = (Button) findViewById(R.id.btn_cz);
        btn_xcjy = (Button) findViewById(R.id.btn_xcjy);
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        khh.setBackground(PictureUtils.getDrawbale(JjnjXcjyMainActivity.this, R.drawable.edittext1));
        khxm.setBackground(PictureUtils.getDrawbale(JjnjXcjyMainActivity.this, R.drawable.edittext1));
        zcr.setBackground(PictureUtils.getDrawbale(JjnjXcjyMainActivity.this, R.drawable.edittext1));
        jczt.setBackground(PictureUtils.getDrawbale(JjnjXcjyMainActivity.this, R.drawable.dropdown));
        jgmc.setBackground(PictureUtils.getDrawbale(JjnjXcjyMainActivity.this, R.drawable.dropdown));
        mHead = (RelativeLayout) this.findViewById(R.id.head_loadapply);
        mHead.setFocusable(true);
        mHead.setClickable(true);

        mHead.setBackgroundColor(Color.BLACK);
        mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));
        creditLoanListView = (PullRefreshListView) findViewById(R.id.creditLoanListView);
        // The adapter is given the header layout as well as the activity.
        jjnjXcjyMainAdapter = new JjnjXcjyMainAdapter(JjnjXcjyMainActivity.this, mHead);
        creditLoanListView.setAdapter(jjnjXcjyMainAdapter);
        creditLoanListView.setCacheColorHint(0);
        creditLoanListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        creditLoanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's index is one less than the clicked list position; for example,
                // clicking position 3 selects element 2 of the adapter's list.
                int idx = position - 1;
                jjnjXcjyMainAdapter.setObjlist(idx);
                if (null != jjnjXcjyMainAdapter.getObjlist()) {
                    jjnjXcjyMainModel = jjnjXcjyMainAdapter.getObjlist().get(idx);
                }
            }

        });
    }

    /**
     * Builds a listener that triggers loadMore when scrolling stops or flings while the last row
     * is visible.
     */
    public PullRefreshListView.NewScrollerListener createScroller() {
        PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {
            // True only while the last visible row is the last row of the list, as computed on
            // each scroll callback.
            private boolean isLoadMoreFile = false;

            @Override
            public void newScrollChanged(AbsListView view, int scrollState) {
                if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) && isLoadMoreFile) {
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
                // For example, with rows 40 to 49 visible out of 50, 40 + 10 == 50, so the flag
                // becomes true.
                isLoadMoreFile = (firstVisibleItem + visibleItemCount == totalItemCount);
            }
        };
        return scroller;
    }

    /**
     * isLoading blocks a second request until handleMsg clears it; once isMore is false, it only
     * shows the finished toast and closes the loading indicators.
     */
    protected void loadMore() throws UnsupportedEncodingException, JSONException {
        if (isLoading) {
            return;
        }
        if (isMore) {
            isLoading = true;
            creditLoanListView.showLoading();
            // The page number is raised before sending, so handleMsg sees curPage above 1 and
            // appends the reply instead of replacing the list.
            curPage++;
            queryData(2);
        } else {
            this.showToast("数据加载完成！");
            refreshcomplete();
        }
    }

    /**
     * Ends both the pull-to-refresh state and the load-more footer of the list.
     */
    public void refreshcomplete() {
        creditLoanListView.onRefreshComplete();
        creditLoanListView.showLoadFinish();
    }

    @Override
    public void initData() {
        // Only assigns logic when the singleton exists; later calls use logic directly.
        if (JjnjXcjyMainLogic.getInstance() != null) {
            logic = JjnjXcjyMainLogic.getInstance();
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.checkBox:
            setCheckAll();
            break;
        case R.id.btn_query:
            queryData(1);
            break;
        case R.id.backButton:
            finish();
            break;
        case R.id.jgmc:
            showSpinWindow(jgmcSpin, jgmc);
            break;
        case R.id.jczt:
            showSpinWindow(mSpinerPopWindow, jczt);
            break;
        case R.id.btn_cz:
            onceAgain();
            break;
        case R.id.btn_xcjy:
            jjnjXcjy();
            break;
        }
    }
    
    /**
     * Passes 1 to the adapter when the box is checked and 2 when it is unchecked.
     */
    private void setCheckAll() {
        if (checkBox.isChecked()) {
            jjnjXcjyMainAdapter.setChecks(1);
        }else{
            jjnjXcjyMainAdapter.setChecks(2);
        }
    }
    
    /**
     * Needs a row chosen through the list's item click; otherwise it only shows a toast asking for
     * a selection.
     */
    private void jjnjXcjy() {
        if (null == jjnjXcjyMainModel) {
            this.showToast("请选择一行数据.");
        } else {
            Intent intent = new Intent(JjnjXcjyMainActivity.this, JjnjXcjyActivity.class);
            intent.putExtra("JJNJID", jjnjXcjyMainModel.getID());
            intent.putExtra("JJ_KHTYPE", jjnjXcjyMainModel.getJJ_KHTYPE());
            intent.putExtra("JJ_STATUS", jjnjXcjyMainModel.getJJ_STATUS());
            intent.putExtra("JJ_KHAREA", jjnjXcjyMainModel.getJJ_KHAREA());
            intent.putExtra("JJ_KHH", jjnjXcjyMainModel.getJJ_KHH());
            intent.putExtra("JJ_KHMC", jjnjXcjyMainModel.getJJ_KHMC());
            intent.putExtra("JJ_DKYE", jjnjXcjyMainModel.getJJ_DKYE());
            // The detail screen is opened with FLAG set to "view".
            intent.putExtra("FLAG", "view");
            startActivity(intent);
        }
    }
    
    /**
     * Empties every filter and forgets the chosen institution, then runs a fresh first-page query
     * with no filters.
     */
    private void onceAgain() {
        khh.setText("");
        khxm.setText("");
        zcr.setText("");
        jczt.setText("");
        jgmc.setText("");
        model = null;
        queryData(1);
    }
    /**
     * 显示下拉框
     */
    private void showSpinWindow(SpinerPopWindow spinner, View view) {
        Log.e("1", "showSpinWindow");
        // The dropdown is made as wide as the field it drops from.
        spinner.setWidth(view.getWidth());
        spinner.showAsDropDown(view);
    }
    
    /**
     * Passed to every progress dialog; it does nothing when the dialog is dismissed.
     */
    DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
        }
    };
    
    /**
     * Sets mHandler as the reply target before sending, so the institution list arrives in
     * handleMsg as JJNJ_XCJC_QUERYJGM.
     */
    private void queryJgm() {
        logic.setData(mHandler);
        showProcessDialog(dismiss);
        logic.queryJgm(CreditserviceApp.http);
    }
    
    /**
     * Handles replies from logic: the institution list builds its dropdown and schedules the first
     * query, and the data reply updates isMore and the list. For example, with pageSize 50, a
     * second page reporting 30 sets isMore to false and appends those rows.
     */
    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
        case RequestId.JJNJ_XCJC_QUERYJGM:
            List<JjnjXcjyJgmModel> list = (List<JjnjXcjyJgmModel>) msg.obj;
            this.setJgm(list);
            myHandler.sendEmptyMessageDelayed(123, 300);
            break;
            
        case RequestId.JJNJ_XCJC_QUERY_DATA:
            if (curPage == 1) {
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
            break;
        default:
            break;
        }
        // Runs for every message, including unknown ones, so a later scroll can load again and the
        // list's loading state is cleared.
        isLoading = false;
        refreshcomplete();
        super.handleMsg(msg);
    }

    /**
     * Replaces the adapter's list with the page held in logic.commit; when commit is null the
     * cleared list stays.
     */
    private void initDataPage() {
        curPage = 1;
        if (null != logic.commit) {
            jjnjXcjyMainAdapter.setObjlist(logic.commit);
        }
    }

    /**
     * Appends the new page from logic.commit to the adapter's own list, then hands that grown list
     * back to the adapter.
     */
    private void updateDataPage() {
        List<JjnjXcjyMainModel> list = logic.commit;
        if (null != list) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                jjnjXcjyMainAdapter.getObjlist().add(list.get(i));
            }
            jjnjXcjyMainAdapter.setObjlist(jjnjXcjyMainAdapter.getObjlist());
            refreshcomplete();
        }
    }
    
    /**
     * Message 123 comes from handleMsg after the institution list arrives and starts the first
     * page query 300 ms later.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 123:
                queryData(1);
                break;
            default:
                break;
            }
            super.handleMessage(msg);
        }
    };
    
    /**
     * type 1 starts over: it empties the shown list, resets curPage to 1 and isMore to true. Any
     * other type, as used by loadMore, keeps the rows and sends the current curPage.
     */
    private void queryData(int type) {
        param.clear();

        List<JjnjXcjyMainModel> mList = jjnjXcjyMainAdapter.getObjlist();
        if (1 == type) {
            if (mList != null && !mList.isEmpty()) {
                mList.clear();
                jjnjXcjyMainAdapter.setObjlist(mList);
            }
            curPage = 1;
            isMore = true;
        }
        
        String kh = khh.getText().toString();
        String khmcStr = khxm.getText().toString();
        String zcrStr = zcr.getText().toString();
        String zt = jczt.getText().toString();
        String JJ_STATUS_XCJY = "";
        // Maps the status text to a quoted list: "全部检验" gives ('1','2'), "现场检验" gives ('2') and
        // "非现场检验" gives ('1'). Any other text, including the empty text after a reset, sends an
        // empty string.
        if ("全部检验".equals(zt)) {
            JJ_STATUS_XCJY = "('1','2')";
        }else if ("现场检验".equals(zt)) {
            JJ_STATUS_XCJY = "('2') ";
        }else if ("非现场检验".equals(zt)) {
            JJ_STATUS_XCJY ="('1') ";
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // The row count sent uses Const.pageSize, while the last-page check in handleMsg
            // compares against this class's pageSize.
            jsonObject.put("rows", Const.pageSize);
            jsonObject.put("page", curPage);
            jsonObject.put("sort", "ID");
            jsonObject.put("order", "desc");
            jsonObject.put("JJ_STATUS_XCJY", JJ_STATUS_XCJY);
            jsonObject.put("JJ_KHMC", khmcStr );
            // With no institution chosen, an empty JJ_JGM is sent.
            jsonObject.put("JJ_JGM", model == null ? "" :model.getJGM());
            jsonObject.put("JJ_KHh", kh);
            jsonObject.put("JJ_ZZ_XM",zcrStr);
            
            // The handler is set again before each request so the reply reaches this activity's
            // handleMsg.
            logic.setData(mHandler);
            showProcessDialog(dismiss);
            logic.reqQueryData(CreditserviceApp.http, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Only after this runs does a tap on jgmc open the institution dropdown; picking an entry
     * stores that model, whose JGM value queryData sends.
     */
    private void setJgm(final List<JjnjXcjyJgmModel> list) {
        jgmc.setOnClickListener(this);
        if (list != null) {
            jgmcSpin = new SpinerPopWindow(this);
            jgmcSpin.refreshData1(list, 0);
            jgmcSpin.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {

                @Override
                public void onItemClick(int pos) {
                    if (pos >= 0 && pos <= list.size()){
                        model = list.get(pos);
                        jgmc.setText(model.getJGMC());
                    }
                }
            });

        }
    }
    
    @Override
    public void clearData() {
        logic.clear();
        logic = null;
        param = null;
        ExitAppUtils.getInstance().delActivity(this);
    }
    
    /**
     * Used on both the header and the list, so a drag on either one is also forwarded to the
     * header's horizontal scroll view.
     */
    class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View arg0, MotionEvent arg1) {

            HorizontalScrollView headScrollView = (HorizontalScrollView) mHead
                    .findViewById(R.id.horizontalScrollView1);
            headScrollView.onTouchEvent(arg1);
            // Returning false leaves the touched view free to handle the same event normally.
            return false;
        }
    }
}
