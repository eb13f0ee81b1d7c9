/*
 * Shows a form for one customer marketing record and, depending on which customer-id extra started
 * it, either creates a new record, edits an existing one, or shows one read-only. For edit and
 * view it first loads the record by id through the shared MCMaintainYXQKAddLogic and fills the
 * views when the reply arrives. Four dropdowns take their choices from string arrays. Save checks
 * required fields, turns the dropdown labels into ids, and sends the record as JSON. Replies from
 * the logic come back as messages to handleMsg, which fills the form or closes with a result.
 */
package com.evnora.phone.myclients.fragment.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.myclients.common.CommonSelectTextToId;
import com.evnora.phone.myclients.fragment.logic.MCMaintainYXQKAddLogic;
import com.evnora.phone.myclients.fragment.model.MyCustomerYxQkModel;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.zendavel.sdk.baseapi.StringUtils;
import com.zendavel.sdk.baseapi.SuperMsgWhat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MCMaintainYXQKAddActivity extends BaseActivity
{
	private RelativeLayout backButton;
	private TextView mainText;
	
	private TextView et_value2;
	private SelectBirthday birth;
	
	// 约见方式
	private TextView yjfs;
	// 营销目标
	private TextView yxmb;
	// 地点
	private EditText addr;
	private EditText ymck;
	private EditText yjck;
	private TextView ckbdfx;
	private EditText ckbdreason;
	// 预测现金流
	private EditText ycxjl;
	private EditText sjzjlr;
	// 现金流分析
	private TextView xjlbdfx;
	private EditText xjlbdreason;
	// 新增信贷需求
	private EditText newxdxq;
	private EditText sjyhjybs;
	private EditText sjyhjyje;
	private EditText wsyhjybs;
	private EditText wsyhjyje;
	private EditText wsyreason;
	private EditText badnews;
	private EditText ykyk;
	// 维护过程简介
	private EditText whgcjj;
	private LinearLayout qy;
	private EditText xssr;
	private EditText lr;
	private EditText df;
	
	// 保存、返回
	private Button saveButton;
	private Button fanhuiButton;
	private LinearLayout buttons;
	
	
	/**
	 * One shared logic instance, taken from getInstance, runs every request. setData must be
	 * handed mHandler before each request so that its reply reaches this activity.
	 */
	private MCMaintainYXQKAddLogic mcMaintainYXQKAddLogic;
	/**
	 * The four dropdown windows are indexed like mapList: 0 meeting type, 1 marketing goal, 2
	 * deposit-change analysis, 3 cash-flow analysis.
	 */
	private SpinerPopWindow mSpinerPopWindow;
	private SpinerPopWindow mSpinerPopWindow1;
	private SpinerPopWindow mSpinerPopWindow2;
	private SpinerPopWindow mSpinerPopWindow3;
    /**
     * Keys 0 to 3 hold the choice labels in the order of the items array in initSetUp. setValue
     * also reads keys 2 and 3 to turn stored type ids back into labels.
     */
    private Map<Integer , List<String>> mapList;
	
	// I:新增, U:修改, L:查看
	private String IDUL;
	// 客户id
	private String customer_id;
	/**
	 * Stays empty for a new record. It is filled from the loaded record and sent back on save.
	 */
	private String version="";
	// 营销记录id
	private String id="";
	
    // 关闭对话框时停止请求
    DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener()
	{
	    // Closing the progress dialog by any means cancels the logic's running request.
	    public void onDismiss(DialogInterface dialog)
	    {
	    	mcMaintainYXQKAddLogic.stopRequest();
	    }
	};
	/**
	 * The order of these calls matters. Listeners need the views from initView. queryById, reached
	 * from initValue, needs the logic from initLogic. The dropdown data must be ready before a
	 * loaded record is shown.
	 */
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myclients_maintain_yxqk_iduc);
		initView();
		initListenter();
		initLogic();
		initSetUp();
		initValue();
	}
	
	/**
	 * The first matching extra picks the mode. CUSTOMER_ID_ADD gives "I", CUSTOMER_ID_UPDATE gives
	 * "U" and CUSTOMER_ID_LOOK gives "L". Without any of them IDUL is "", and save then sends
	 * nothing.
	 */
	private void initValue() {
		Intent it = this.getIntent();
		if(it != null) {
			if(it.hasExtra("CUSTOMER_ID_ADD")) {
				IDUL = "I";
				customer_id = it.getStringExtra("CUSTOMER_ID_ADD");
			} else if(it.hasExtra("CUSTOMER_ID_UPDATE")){
				IDUL = "U";
				mainText.setText("修改客户营销记录");
				customer_id = it.getStringExtra("CUSTOMER_ID_UPDATE");
				id = it.getStringExtra("ID_UPDATE");
				
				// Edit and view start the load at once. The form is filled later, when
				// MYTASKS_YXJL_UPDATE_QUERY_ID arrives.
				queryById();
			} else if(it.hasExtra("CUSTOMER_ID_LOOK")){
				mainText.setText("查看客户营销记录");
				IDUL = "L";
				
				// View mode locks the inputs and hides the buttons before the data is loaded.
				setEnabled();
				
				customer_id = it.getStringExtra("CUSTOMER_ID_LOOK");
				id = it.getStringExtra("ID_LOOK");
							
				queryById();
			} else {
				IDUL = "";
			}	
		}
	}
	
	/**
	 * Copies each string array into a list under its index, then builds the dropdown windows for
	 * indexes 0 to 3. The loop bound 4 matches the length of items.
	 */
	@SuppressLint("UseSparseArrays")
	private void initSetUp() {
		mapList= new HashMap<Integer, List<String>>();
		int[] items = {R.array.mykh_yjfs,R.array.mykh_yxmb,R.array.mykh_ckbdfx,R.array.mykh_xjlbdfx};
		int i=0,j=0;
		for (j = 0; j < items.length; j++) {
			String[] names = getResources().getStringArray(items[j]);
			List<String> yjfsList = new ArrayList<String>();
			for (i = 0; i < names.length; i++) {
				yjfsList.add(names[i]);
			}
			// The key is the position in items, not the resource id.
			mapList.put(j, yjfsList);
		}
		for (i = 0; i < 4; i++) {
			setupViews1(i);
		}
	}
	
	private void initView() {
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("新增客户营销记录");
		
		et_value2 = (TextView)findViewById(R.id.et_value2);
		yjfs = (TextView)findViewById(R.id.yjfs);
		yxmb = (TextView)findViewById(R.id.yxmb);
		addr = (EditText)findViewById(R.id.addr);
		ymck = (EditText)findViewById(R.id.ymck);
		yjck = (EditText)findViewById(R.id.yjck);
		ckbdfx = (TextView)findViewById(R.id.ckbdfx);
		ckbdreason = (EditText)findViewById(R.id.ckbdreason);
		ycxjl = (EditText)findViewById(R.id.ycxjl);
		sjzjlr = (EditText)findViewById(R.id.sjzjlr);
		xjlbdfx = (TextView)findViewById(R.id.xjlbdfx);
		xjlbdreason = (EditText)findViewById(R.id.xjlbdreason);
		newxdxq = (EditText)findViewById(R.id.newxdxq);
		sjyhjybs = (EditText)findViewById(R.id.sjyhjybs);
		sjyhjyje = (EditText)findViewById(R.id.sjyhjyje);
		wsyhjybs = (EditText)findViewById(R.id.wsyhjybs);
		wsyhjyje = (EditText)findViewById(R.id.wsyhjyje);
		wsyreason = (EditText)findViewById(R.id.wsyreason);
		badnews = (EditText)findViewById(R.id.badnews);
		ykyk = (EditText)findViewById(R.id.ykyk);
		whgcjj = (EditText)findViewById(R.id.whgcjj);
		qy = (LinearLayout)findViewById(R.id.qy);
		xssr = (EditText)findViewById(R.id.xssr);
		lr = (EditText)findViewById(R.id.lr);
		df = (EditText)findViewById(R.id.df);
		
		saveButton = (Button) findViewById(R.id.saveButton);
		fanhuiButton = (Button) findViewById(R.id.fanhuiButton);
		buttons = (LinearLayout) findViewById(R.id.buttons);
	}
	
	private void initListenter() {
		backButton.setOnClickListener(this);
		et_value2.setOnClickListener(this);
		yjfs.setOnClickListener(this);
		yxmb.setOnClickListener(this);
		ckbdfx.setOnClickListener(this);
		xjlbdfx.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		fanhuiButton.setOnClickListener(this);
	}
	
	private void initLogic() {
		mcMaintainYXQKAddLogic = MCMaintainYXQKAddLogic.getInstance();
	}
	
	/**
	 * Opens a date picker at the bottom, anchored on the given view. The text is written only when
	 * the picker reports back == 1, so any other outcome leaves the date as it was.
	 */
	private void showDate(final TextView view) {
		birth = new SelectBirthday(MCMaintainYXQKAddActivity.this,"8");
		birth.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {

			public void onCompleteClick(int back, String all_Text) {
				if(back == 1) {
					view.setText(all_Text + "");
				}
			}
		});
	}
	
	/**
	 * Builds the dropdown window for index i and connects each picked position to its label view.
	 * Indexes outside 0 to 3 are ignored.
	 */
	private void setupViews1(int i) {
		final List<String> yjfsList = mapList.get(i);
		switch (i) {
		case 0:
			mSpinerPopWindow = new SpinerPopWindow(this);
			mSpinerPopWindow.refreshData(yjfsList, 0);
			mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
				
				@Override
				public void onItemClick(int pos) {
					if (pos >= 0 && pos <= yjfsList.size()) {
						String value= yjfsList.get(pos);
						yjfs.setText(value);
					}
				}
			});
			break;
		case 1:
			mSpinerPopWindow1 = new SpinerPopWindow(this);
			mSpinerPopWindow1.refreshData(yjfsList, 0);
			mSpinerPopWindow1.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
				
				@Override
				public void onItemClick(int pos) {
					if (pos >= 0 && pos <= yjfsList.size()) {
						String value= yjfsList.get(pos);
						yxmb.setText(value);
					}
				}
			});
			break;
		case 2:
			mSpinerPopWindow2 = new SpinerPopWindow(this);
			mSpinerPopWindow2.refreshData(yjfsList, 0);
			mSpinerPopWindow2.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
				
				@Override
				public void onItemClick(int pos) {
					if (pos >= 0 && pos <= yjfsList.size()) {
						String value= yjfsList.get(pos);
						ckbdfx.setText(value);
						// Choosing a deposit-change analysis also overwrites the reason text with
						// the chosen label. The user can edit it afterwards.
						ckbdreason.setText(value);
					}
				}
			});
			break;
		case 3:
			mSpinerPopWindow3 = new SpinerPopWindow(this);
			mSpinerPopWindow3.refreshData(yjfsList, 0);
			mSpinerPopWindow3.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
				
				@Override
				public void onItemClick(int pos) {
					if (pos >= 0 && pos <= yjfsList.size()) {
						String value= yjfsList.get(pos);
						xjlbdfx.setText(value);
						// Same as case 2: the cash-flow analysis label also replaces the reason
						// text.
						xjlbdreason.setText(value);
					}
				}
			});
			break;
		default:
			break;
		}
	}
	/**
	 * Makes the popup as wide as its anchor view and drops it below that view.
	 */
	private void showSpinWindow1(TextView yjfs2,SpinerPopWindow msp) {
		Log.e("1", "showSpinWindow");
		msp.setWidth(yjfs2.getWidth());
		msp.showAsDropDown(yjfs2);
	}
	
	@Override
	public void onClick(View view)
	{
		// Each dropdown view opens its own window. Note that xjlbdfx uses window 3 and ckbdfx uses
		// window 2.
		switch (view.getId())
		{
		case R.id.et_value2:
			showDate(et_value2);
			break;
		case R.id.backButton:
			finish();
			break;
		case R.id.saveButton:
			// A JSONException from building the payload is only printed. No message is shown to
			// the user.
			try
			{
				save();
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			break;
		case R.id.fanhuiButton:
			finish();
			break;	
		case R.id.yjfs:
			showSpinWindow1(yjfs, mSpinerPopWindow);
			break;
		case R.id.yxmb:
			showSpinWindow1(yxmb, mSpinerPopWindow1);
			break;
		case R.id.xjlbdfx:
			showSpinWindow1(xjlbdfx, mSpinerPopWindow3);
			break;
		case R.id.ckbdfx:
			showSpinWindow1(ckbdfx, mSpinerPopWindow2);
			break;
		default:
			break;
		}
		// The base class's onClick runs after the switch for every view, including after finish().
		super.onClick(view);
	}
	
	/**
	 * Checks the required fields in a fixed order and shows a toast only for the first empty one.
	 * For example, with the date set but the meeting type empty, only the meeting-type toast
	 * appears.
	 */
	private void save() throws JSONException{
		String url = PostUrl.url+PostUrl.MYKH_ADD_YXJL;
		Log.d("url", url);
		String date = et_value2.getText().toString();
		String yjfs1 = yjfs.getText().toString();
		String yxmb1 = yxmb.getText().toString();
		// Some fields are trimmed and some are not. An address of only spaces therefore counts as
		// empty, while the spinner labels and the amount fields go out as typed.
		String addr1 = addr.getText().toString().trim();
		String ymck1 = ymck.getText().toString();
		String yjck1 = yjck.getText().toString();
		String ckbdfx1 = ckbdfx.getText().toString();
		String ckbdreason1 = ckbdreason.getText().toString().trim();
		String ycxjl1 = ycxjl.getText().toString().trim();
		String sjzjlr1 = sjzjlr.getText().toString().trim();
		String xjlbdfx1 = xjlbdfx.getText().toString().trim();
		String xjlbdreason1 = xjlbdreason.getText().toString().trim();
		String newxdxq1 = newxdxq.getText().toString().trim();
		String sjyhjybs1 = sjyhjybs.getText().toString().trim();
		String sjyhjyje1 = sjyhjyje.getText().toString().trim();
		String wsyhjybs1 = wsyhjybs.getText().toString().trim();
		String wsyhjyje1 = wsyhjyje.getText().toString().trim();
		String wsyreason1 = wsyreason.getText().toString().trim();
		String badnews1 = badnews.getText().toString().trim();
		String ykyk1 = ykyk.getText().toString().trim();
		String whgcjj1 = whgcjj.getText().toString().trim();
		String xssr1 = xssr.getText().toString();
		String lr1 = lr.getText().toString();
		String df1 = df.getText().toString();
		if (StringUtils.isEmpty(date)) {
			showToast("抱歉,日期您还没选择！");
		} else if (StringUtils.isEmpty(yjfs1)) {
			showToast("抱歉,约见方式您还没选择！");
		} else if (StringUtils.isEmpty(addr1)) {
			showToast("抱歉,地点您还没输入内容！");
		} else if (StringUtils.isEmpty(yxmb1)) {
			showToast("抱歉,营销目标您还没选择！");
		}  else if (StringUtils.isEmpty(ycxjl1)) {
			showToast("抱歉,预测现金流您还没输入内容！");
		} else if (StringUtils.isEmpty(xjlbdfx1)) {
			showToast("抱歉,现金流分析您还没选择！");
		} else if (StringUtils.isEmpty(whgcjj1)) {
			showToast("抱歉,维护过程简介您还没输入内容！");
		} else {
			// The handler is attached and the progress dialog shown only once the checks pass, so
			// a failed check sends nothing.
			mcMaintainYXQKAddLogic.setData(mHandler);
			showProcessDialog(dismiss);
			// The spinner views hold display labels, and CommonSelectTextToId turns each one into
			// the id sent for YJYS_TYPE, YJYS_AIM, CKBD_LX and XJLDB_LX.
			CommonSelectTextToId commseTe = CommonSelectTextToId.getInstance();
			JSONObject jsonObject = new JSONObject();
			// IDU is "I" or "U" from the mode. In any other mode the key is left out.
			if("I".equals(IDUL)) {
				jsonObject.put("IDU", "I");
			} else if("U".equals(IDUL)) {
				jsonObject.put("IDU", "U");
			}
			jsonObject.put("CUSTOMER_ID", customer_id);
			// When adding, ID and VERSION are the initial empty strings. When editing, they come
			// from the loaded record through setValue.
			jsonObject.put("ID", id);
			jsonObject.put("VERSION", version);
			jsonObject.put("YJYS_DATE", date);
			jsonObject.put("YJYS_TYPE", commseTe.getYjfsMapByText(yjfs1));
			jsonObject.put("YJYS_AIM", commseTe.getYxmbMapByText(yxmb1));
			jsonObject.put("YJYS_ADDR", addr1);
			jsonObject.put("CKFX_YMSD", ymck1);
			jsonObject.put("CKFX_YJCK", yjck1);
			jsonObject.put("CKBD_LX", commseTe.getCkbdfxMapByText(ckbdfx1));
			jsonObject.put("CKFX_BDFX", ckbdreason1);
			jsonObject.put("XJL_YC", ycxjl1);
			jsonObject.put("XJL_SJLR", sjzjlr1);
			jsonObject.put("XJLDB_LX", commseTe.getXjlbdfxMapByText(xjlbdfx1));
			jsonObject.put("XJL_BDYY", xjlbdreason1);
			jsonObject.put("XD_XZ", newxdxq1);
			jsonObject.put("SJYH_JYBS", sjyhjybs1);
			jsonObject.put("DZCP_SJYH", sjyhjyje1);
			jsonObject.put("WSYH_JYBS", wsyhjybs1);
			jsonObject.put("DZCP_WSYH", wsyhjyje1);
			jsonObject.put("DZCP_YY", wsyreason1);
			jsonObject.put("JYQK_XSSR", xssr1);
			jsonObject.put("JYQK_LR", lr1);
			jsonObject.put("JYQK_DF", df1);
			jsonObject.put("FMXX", badnews1);
			jsonObject.put("YKYK", ykyk1);
			jsonObject.put("WHGC", whgcjj1);
			
			// The button labels are part of the payload alongside the record fields.
			jsonObject.put("bt_ok", "保存");
			jsonObject.put("bt_p", "资金流图表");
			jsonObject.put("bt_cancel", "返回");
			
			try
			{
				// Add and edit use different logic calls. Both replies are expected to come back
				// as MYTASKS_YXJL_ADD_ID.
				if("I".equals(IDUL)) {
					mcMaintainYXQKAddLogic.saveYxJl(CreditserviceApp.http, jsonObject);
				} else if("U".equals(IDUL)){
					mcMaintainYXQKAddLogic.updateYxJl(CreditserviceApp.http, jsonObject);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Turns the logic's reply codes into UI steps. After the switch, every message is also passed
	 * to the base class's handler.
	 */
	public void handleMsg(Message msg)
	{
		switch (msg.what)
		{
		case SuperMsgWhat.DATA_NULL:
			// 提示没有数据
			showToast("没有数据！");
			break;
		// One success code serves both add and edit, and the toast depends on IDUL. The activity
		// then returns result code 1 with the customer id and closes.
		case RequestId.MYTASKS_YXJL_ADD_ID:
			if("U".equals(IDUL)) {
				showToast("营销记录修改成功");
			} else if("I".equals(IDUL)) {
				showToast("营销记录添加成功");
			}
			Intent it = new Intent();
			it.putExtra("CUSTOMER_ID_FANHUI", customer_id);
			it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			setResult(1, it);
			finish();
			break;
		case RequestId.COMMON_FAIL:
			showToast("操作失败");
			break;
		case RequestId.MYTASKS_YXJL_UPDATE_QUERY_ID:
			// Only the first item of the logic's loaded list is shown.
			setValue(mcMaintainYXQKAddLogic.communityList.get(0));
			break;
		default:
			break;
		}
		super.handleMsg(msg);
	}
	
	/**
	 * Turns off focus on every input so it can't be edited. It also makes the four dropdown views
	 * unclickable. Hiding the buttons removes save and return.
	 */
	private void setEnabled() {
		et_value2.setFocusable(false);
		yjfs.setFocusable(false);
		yjfs.setClickable(false);
		yxmb.setFocusable(false);
		yxmb.setClickable(false);
		addr.setFocusable(false);
		ymck.setFocusable(false);
		yjck.setFocusable(false);
		ckbdfx.setFocusable(false);
		ckbdfx.setClickable(false);
		ckbdreason.setFocusable(false);
		ycxjl.setFocusable(false);
		sjzjlr.setFocusable(false);
		xjlbdfx.setFocusable(false);
		xjlbdfx.setClickable(false);
		xjlbdreason.setFocusable(false);
		newxdxq.setFocusable(false);
		sjyhjybs.setFocusable(false);
		sjyhjyje.setFocusable(false);
		wsyhjybs.setFocusable(false);
		wsyhjyje.setFocusable(false);
		wsyreason.setFocusable(false);
		badnews.setFocusable(false);
		ykyk.setFocusable(false);
		whgcjj.setFocusable(false);
		xssr.setFocusable(false);
		lr.setFocusable(false);
		df.setFocusable(false);
		buttons.setVisibility(View.GONE);
	}
	
	/**
	 * Copies the loaded record into the views. It also takes over id, customer_id and version, so
	 * a later update sends the record's own values.
	 */
	private void setValue(MyCustomerYxQkModel mycy) {
		et_value2.setText(mycy.getYJYS_DATE());
		yjfs.setText(mycy.getYJYS_TYPE_NAME());
		yxmb.setText(mycy.getYJYS_AIM_NAME());
		addr.setText(mycy.getYJYS_ADDR());
		ymck.setText(mycy.getCKFX_YMSD());
		yjck.setText(mycy.getCKFX_YJCK());
		// Each change-analysis view shows the picker's label of the stored type (CKBD_LX,
		// XJLDB_LX); each reason view the stored text (CKFX_BDFX, XJL_BDYY).
		CommonSelectTextToId commseTe = CommonSelectTextToId.getInstance();
		// Turns the stored id back into a label by mapping each choice label to its id and
		// comparing. If several labels match, the last one wins. If none match, the view keeps its
		// current text.
		for (String t : mapList.get(2)) {
			if (commseTe.getCkbdfxMapByText(t).equals(mycy.getCKBD_LX())) {
				ckbdfx.setText(t);
			}
		}
		ckbdreason.setText(mycy.getCKFX_BDFX());
		ycxjl.setText(mycy.getXJL_YC());
		sjzjlr.setText(mycy.getXJL_SJLR());
		for (String t : mapList.get(3)) {
			if (commseTe.getXjlbdfxMapByText(t).equals(mycy.getXJLDB_LX())) {
				xjlbdfx.setText(t);
			}
		}
		xjlbdreason.setText(mycy.getXJL_BDYY());
		newxdxq.setText(mycy.getXD_XZ());
		sjyhjybs.setText(mycy.getSJYH_JYBS());
		sjyhjyje.setText(mycy.getDZCP_SJYH());
		wsyhjybs.setText(mycy.getWSYH_JYBS());
		wsyhjyje.setText(mycy.getDZCP_WSYH());
		wsyreason.setText(mycy.getDZCP_YY());
		badnews.setText(mycy.getFMXX());
		ykyk.setText(mycy.getYKYK());
		whgcjj.setText(mycy.getWHGC());
		xssr.setText(mycy.getJYQK_XSSR());
		lr.setText(mycy.getJYQK_LR());
		df.setText(mycy.getJYQK_DF());
		
		id = mycy.getID();
		customer_id = mycy.getCUSTOMER_ID();
		version= mycy.getVERSION();
	}
	
	/**
	 * Shows the progress dialog and asks for the record by id and customer_id. The reply arrives
	 * as MYTASKS_YXJL_UPDATE_QUERY_ID, or as a failure code.
	 */
	private void queryById() {
		String url = PostUrl.url+PostUrl.MYKH_UPDATE_YXJL_QUERY;
		Log.d("url", url);
		mcMaintainYXQKAddLogic.setData(mHandler);
		showProcessDialog(dismiss);
		
		try
		{
			mcMaintainYXQKAddLogic.queryYxJlById(CreditserviceApp.http, id, customer_id);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	protected void onDestroy()
	{
		// Writes the current customer id into this activity's own intent as CUSTOMER_ID_PAR before
		// teardown.
		getIntent().putExtra("CUSTOMER_ID_PAR", customer_id);
		super.onDestroy();
	}
	
	/**
	 * A back-key press asks for confirmation instead of closing at once, and returns true to
	 * consume the key. Other keys, and back-key events other than ACTION_DOWN, fall through to the
	 * default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (event.getAction())
        {
            case KeyEvent.ACTION_DOWN:
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
            {
				exit();
				return true;
            }
        default:
        	return super.onKeyDown(keyCode, event);
        }
	}

	/**
	 * Asks before leaving. Cancel only closes the dialog, while confirm returns to the caller.
	 */
	private void exit()
	{
		new AlertDialog.Builder(this).setTitle("提示").setMessage(R.string.dialog_title_exit)
		   .setPositiveButton(R.string.dialog_btn_confirm, new DialogInterface.OnClickListener()
			{
		    public void onClick(DialogInterface dialog, int whichButton)
			{
		    	dialog.dismiss();
		    	Intent it = new Intent();
				it.putExtra("CUSTOMER_ID_FANHUI", customer_id);
		    	// Unlike the save path, which returns result code 1, confirming exit returns
		    	// RESULT_OK with the same CUSTOMER_ID_FANHUI extra.
		    	setResult(Activity.RESULT_OK, it);
				finish();
	        }
		  }).setNegativeButton(R.string.dialog_btn_cannel, new DialogInterface.OnClickListener()
		   {		   
		     public void onClick(DialogInterface dialog, int which)
				 {
			       dialog.dismiss();
		     }
		   })
		  .create().show();
	}

}
