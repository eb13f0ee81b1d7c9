/*
 * Shows the current credit investigation's mortgage analysis records in a pull-refresh list,
 * loaded page by page through Sx_dc_dbdy_DyfxLogic, and lets the user add, edit, view or delete a
 * selected record. initQuery builds the page request, and the logic answers through handleMsg,
 * which replaces or appends the adapter's rows from the logic's list. dyfxModel holds the row
 * picked by a tap and is the target of the edit, view and delete buttons. The scroll listener,
 * startToLoadMore and handleMsg share the paging state in curPage, isMore and isLoading. The form
 * screen opens with request code 1213, and a result code of 1 reloads the list from page 1.
 */
package com.evnora.phone.nvestigation.fragment.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.fragment.activity.adapter.Sx_dc_dbdy_DyfxAdapter;
import com.evnora.phone.nvestigation.fragment.activity.logic.Sx_dc_dbdy_DyfxLogic;
import com.evnora.phone.nvestigation.fragment.activity.model.Sx_dc_dbdy_DyfxModel;
import com.evnora.phone.nvestigation.model.SxdcMainModel;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.widget.PullRefreshListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 授信调查-抵押分析
 */
public class Sx_dc_dbdy_DyfxActivity extends SuperActivity {

    private RelativeLayout backButton;
    private TextView mainText;
    private PullRefreshListView customerListView;
    private Sx_dc_dbdy_DyfxAdapter adapter ;
    // 新建，修改，删除，查看
    private Button addButton, updateButton, deleteButton, lookButton;

    /**
     * Rows asked for per request; a later page that returns fewer rows than this ends paging.
     */
    private int pageSize = 20;
    /**
     * One-based page number sent as "page"; a fresh query resets it to 1, and each load-more
     * request increments it first.
     */
    private int curPage = 1;
    /**
     * A short later page or a no-data reply clears this, and a fresh query sets it again; while it
     * is false, reaching the bottom only shows a toast.
     */
    private boolean isMore = true;
    // 是否正在加载下一页
    private boolean isLoading = false;

    /**
     * Row last tapped in the list; the edit, view and delete actions refuse to run while it is
     * null.
     */
    private Sx_dc_dbdy_DyfxModel dyfxModel;
    private JSONObject jsonObject;
    private Sx_dc_dbdy_DyfxLogic dyfxLogic;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("授信调查");
        setContentView(R.layout.sx_dc_dbdy_dyfx_main);
        initView();
        initListenter();
        initValue();
        // Order matters: the views and adapter must exist before initQuery clears the adapter's
        // list, and the query also needs dyfxLogic, which only initData assigns.
        initQuery(1);

        // Registered here and removed again in clearData.
        ExitAppUtils.getInstance().addActivity(this);
    }

    /*
	* 页面对象初始化
	*/
    private void initView() {
        backButton = (RelativeLayout) findViewById(R.id.backButton);
        mainText = (TextView) findViewById(R.id.mainText);
        mainText.setText("授信调查表-担保分析");

        addButton = (Button) findViewById(R.id.addButton);
        updateButton = (Button) findViewById(R.id.updateButton);
        deleteButton = (Button) findViewById(R.id.deleteButton);
        lookButton = (Button) findViewById(R.id.lookButton);

        customerListView = (PullRefreshListView) findViewById(R.id.customerListView);
        adapter = new Sx_dc_dbdy_DyfxAdapter(Sx_dc_dbdy_DyfxActivity.this);
        customerListView.setCacheColorHint(0);
        customerListView.setRefreshable(true);
        customerListView
                .setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        // Pull-to-refresh only ends the refresh animations; it does not query
                        // again.
                        refreshcomplete();
                    }
                });
        customerListView.setAdapter(adapter);
        customerListView.setNewScrollerListener(createScroller());
        customerListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

    }

    /**
     * 事件添加监听
     */
    private void initListenter() {

        backButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        lookButton.setOnClickListener(this);
        customerListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The position is shifted down by one before indexing the adapter's rows,
                        // so a tap at position 3 selects index 2; setSelect highlights that row,
                        // and its model becomes the buttons' target.
                        position = position - 1;
                        adapter.setSelect(position);
                        dyfxModel = adapter.getObjlist()
                                .get(position);
                    }
                });
    }

    /**
     * 初始化变量
     */
    private void initValue() {
        SxdcMainModel mainModel = CreditLoandueStartActivity.sxdcMainModel;
        String status = mainModel.getDC_STATUS();
        if (!StringUtils.isEmpty(status)) {
            // A status of 4 or more, or the "view" flag, makes the screen read-only: add, edit and
            // delete are hidden, while view stays available. An empty status leaves all buttons
            // visible.
            if ((Integer.valueOf(status) >= 4)||"view".equals(mainModel.getFlag())) {
                addButton.setVisibility(View.INVISIBLE);
                updateButton.setVisibility(View.INVISIBLE);
                deleteButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Flag 1 starts over from page 1, drops the selection and empties the adapter. Any other flag
     * keeps the current rows and requests curPage as startToLoadMore has already advanced it.
     */
    private void initQuery(int flag) {
        try {
            if (1 == flag) {
                dyfxModel = null;
                curPage = 1;
                isMore = true;
                List<Sx_dc_dbdy_DyfxModel> list = adapter.getObjlist();
                if (list != null) {
                    list.clear();
                    adapter.setObjlist(list);
                }
            }
            SxdcMainModel mainModel = CreditLoandueStartActivity.sxdcMainModel;
            // Without a main model nothing is requested, so no reply will reach handleMsg.
            if (mainModel != null) {
                // The dismiss listener passed here cancels the request and unlocks loading when
                // the progress dialog closes.
                showProcessDialog(dismiss);
                jsonObject = new JSONObject();
                jsonObject.put("DCB_ZB_ID", mainModel.getDCB_ZB_ID());
                jsonObject.put("page", curPage);
                jsonObject.put("rows", pageSize);
                dyfxLogic.requestQuerydyfx(jsonObject);
                jsonObject = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the shared logic instance and routes its replies to this activity's handler; it must
     * run before any query or delete.
     */
    public void initData() {
        if (Sx_dc_dbdy_DyfxLogic.getInstance() != null) {
            dyfxLogic = Sx_dc_dbdy_DyfxLogic.getInstance();
            dyfxLogic.setData(mHandler);
        }
    }

    private void refreshcomplete() {
        customerListView.onRefreshComplete();
        customerListView.showLoadFinish();// 结束加载更多动画;
    }

    private void startToLoadMore() {
        // Ignores scroll events while a page is still pending; handleMsg or the dialog's dismissal
        // clears the flag.
        if (isLoading) {
            return;
        }
        if (isMore) {
            isLoading = true;
            dyfxModel = null;
            customerListView.showLoading();
            // The page is advanced before the request, so going from 1 to 2 asks for the second
            // block of 20 rows.
            curPage++;
            initQuery(2);
        } else {
            showToast("数据都已经加载完！");
            refreshcomplete();
        }
    }

    private PullRefreshListView.NewScrollerListener createScroller() {
        PullRefreshListView.NewScrollerListener scroller = new PullRefreshListView.NewScrollerListener() {

            // True while the last item is on screen; every scroll callback updates it.
            private boolean isLoadMoreFile = false;

            @Override
            public void newScrollChanged(AbsListView view, int scrollState) {
                // Loading starts only when scrolling stops or flings while the bottom is in view.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    if (isLoadMoreFile) {
                        startToLoadMore();
                    }
                }

            }

            @Override
            public void newScroll(AbsListView view, int firstVisibleItem,
                                  int visibleItemCount, int totalItemCount) {
                // For example, a first visible index of 15 plus 6 visible items equals a total of
                // 21, so the bottom has been reached.
                isLoadMoreFile = firstVisibleItem + visibleItemCount == totalItemCount;
            }
        };
        return scroller;
    }

    public void handleMsg(Message msg) {

        switch (msg.what) {
            // 查询成功
            case RequestId.SXDC_DYFXQUERY_ID:
                // The first page replaces the rows and leaves isMore unchanged, so only a later
                // short page or a no-data reply stops paging.
                if (curPage == 1) {
                    initDataPage();
                } else {
                    // arg1 carries the number of rows returned; 7 rows against a page size of 20
                    // means this was the last page.
                    if (msg.arg1 < pageSize) {
                        isMore = false;
                    }
                    updateDataPage();
                }
                break;
            // 没有数据
            case SuperMsgWhat.DATA_NULL:
                showToast("没有数据");
                isMore = false;
                break;
            // 删除成功
            case RequestId.SXDC_DYFXDELETE_ID:
                showToast("删除成功!");
                List<Sx_dc_dbdy_DyfxModel> list = adapter.getObjlist();
                // Removes the selected model from the displayed rows without querying again, then
                // clears the selection.
                list.remove(dyfxModel);
                adapter.setObjlist(list);
                dyfxModel = null;
                break;
        }
        // This runs for every message, so any reply, including one not handled above, unlocks
        // loading and ends the refresh animations.
        isLoading = false;
        refreshcomplete();
        super.handleMsg(msg);
    }

    private void initDataPage() {

        curPage = 1;
        // Takes the rows the logic has just received.
        List<Sx_dc_dbdy_DyfxModel> mainList = dyfxLogic.list;
        adapter.setObjlist(mainList);
    }

    /**
     * Appends each newly received row after the rows already shown, keeping their order.
     */
    private void updateDataPage() {

        List<Sx_dc_dbdy_DyfxModel> modlist = dyfxLogic.list;
        List<Sx_dc_dbdy_DyfxModel> list = adapter.getObjlist();
        int len = modlist.size();
        for (int i = 0; i < len; i++) {
            list.add(modlist.get(i));
        }
        adapter.setObjlist(list);
        refreshcomplete();
    }

    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.addButton:
                Intent intentforadd = new Intent(this, Sx_dc_dbdy_DyfxAddOrUpdateActivity.class);
                intentforadd.putExtra("IDU", "I");
                startActivityForResult(intentforadd, 1213);
                break;
            case R.id.updateButton:
                if (dyfxModel == null) {
                    showToast("请选择一行");
                    return;
                }
                Intent intentforupdate = new Intent(this, Sx_dc_dbdy_DyfxAddOrUpdateActivity.class);
                intentforupdate.putExtra("IDU", "U");
                intentforupdate.putExtra("ID", dyfxModel.getID());
                startActivityForResult(intentforupdate, 1213);
                break;
            case R.id.deleteButton:
                if (dyfxModel == null) {
                    showToast("请选择一行");
                    return;
                }
                // Deletion only goes ahead after the confirmation dialog.
                showMyDialog();
                break;
            case R.id.lookButton:
                if (dyfxModel == null) {
                    showToast("请选择一行！");
                    return;
                }
                Intent intentforsee = new Intent(this, Sx_dc_dbdy_DyfxAddOrUpdateActivity.class);
                intentforsee.putExtra("IDU", "L");
                intentforsee.putExtra("ID", dyfxModel.getID());
                startActivityForResult(intentforsee, 1213);
                break;
        }
        super.onClick(v);
    }

    /**
     * Only the confirm button sends the delete request; cancel just closes the dialog.
     */
    private void showMyDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("您确定要删除吗?")
                .setPositiveButton(R.string.dialog_btn_confirm,
                        new android.content.DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                dialog.dismiss();
                                deleteGdzc();
                            }
                        })
                .setNegativeButton(R.string.dialog_btn_cannel,
                        new android.content.DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                            }
                        }).create().show();
    }

    /**
     * 删除
     */
    private void deleteGdzc() {
        try {
            // Sends all of the selected record's fields, including ID and VERSION, as the delete
            // request; the reply arrives in handleMsg as SXDC_DYFXDELETE_ID.
            jsonObject = new JSONObject();
            jsonObject.put("DY_CARD_ID", dyfxModel.getDY_CARD_ID());
            jsonObject.put("DY_MC", dyfxModel.getDY_MC());
            jsonObject.put("VERSION", dyfxModel.getVERSION());
            jsonObject.put("DCB_ZB_ID", dyfxModel.getDCB_ZB_ID());
            jsonObject.put("DY_ZT", dyfxModel.getDY_ZT());
            jsonObject.put("ID", dyfxModel.getID());
            jsonObject.put("DY_BZ", dyfxModel.getDY_BZ());
            jsonObject.put("DY_TEL", dyfxModel.getDY_TEL());
            jsonObject.put("DY_PGJ", dyfxModel.getDY_PGJ());
            jsonObject.put("DY_YJKRGX", dyfxModel.getDY_YJKRGX());
            jsonObject.put("DY_DYWMC", dyfxModel.getDY_DYWMC());
            dyfxLogic.deleteDbfx(jsonObject);
            jsonObject = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新建、修改或查看页面返回后，结果码为1时重新查询列表
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1213:
                if (1 == resultCode) {
                    // Reloading from page 1 shows the saved change and also drops the current
                    // selection.
                    initQuery(1);
                }
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void clearData() {

        // Releases the logic's data and drops the references to views and models, then removes the
        // activity from ExitAppUtils.
        dyfxLogic.clear();
        dyfxLogic = null;
        adapter = null;
        customerListView = null;
        jsonObject = null;
        dyfxModel = null;
        ExitAppUtils.getInstance().delActivity(Sx_dc_dbdy_DyfxActivity.this);
    }

    DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface arg0) {
            // Closing the progress dialog abandons the pending request, and resetting isLoading
            // lets the next scroll try again.
            dyfxLogic.stopRequest();
            isLoading = false;
        }
    };
}
