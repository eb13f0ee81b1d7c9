/*
 * Shows a performance report for a chosen date: a row of totals and a list that can be sorted by
 * column. The query button and the column headers send a request through the shared
 * CustomerManagerStatisticsLogic, with fHandler registered so the reply reaches handleMsg.
 * handleMsg then calls initDataPage, which reads the totals from custHj and shows the list chosen
 * by FLAG. The sort and order fields carry the current column and direction between taps.
 * Dismissing the progress dialog stops the request that is running.
 */
package com.evnora.phone.myclients.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.myclients.adapter.CustomerManagerStatisticsAdapter;
import com.evnora.phone.myclients.logic.CustomerManagerStatisticsLogic;
import com.evnora.phone.myclients.model.CustomerManagerStatisticsModel;
import com.zendavel.sdk.fragment.SuperFragment;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 *          客户经理绩效统计报表中心
 */
@SuppressLint("ValidFragment")
public class CQCustomerManagerStatisticsFragment extends
		SuperFragment implements OnClickListener {

	/**
	 * mroot starts hidden in initView and becomes visible only once initDataPage has received
	 * data.
	 */
	private LinearLayout fragmentroot,mroot;
	private Activity mActivity;
	private Button btn_query;
	private TextView text1, text2, text3, text4, text5, text6, text7, text8,
			text9, text10, text11, text12,text13,text14;
	
	private TextView textmain1,textmain2,textmain3,textmain4,textmain5,textmain6,textmain7,textmain8,textmain9,textmain10,textmain11,textmain12; 
	private TextView date_tv,textmain0;
	private ListView customerManagerStatisticsListView;
	private CustomerManagerStatisticsAdapter customerManagerStatisticsAdapter;
	private CustomerManagerStatisticsLogic customerManagerStatisticsLogic;
	private RelativeLayout mHead;
	private SelectBirthday birth;
	/**
	 * Stays empty until a header is tapped; sortData compares each tapped column with it to decide
	 * whether to flip the direction.
	 */
	private String sort = "";//排序字段
	private String order = "desc";//升序(asc)/降序(desc)
    private String fragmentBz = "";
	/**
	 * Sent with every request and read in initDataPage: "1" shows communityListCQ, "2" shows
	 * communityListNC, and any other value shows no rows.
	 */
	private String FLAG = "";
	
	private Context context;
	private TextView textFixed1;
	private TextView textFixed2;
	private RelativeLayout back;

	
	public CQCustomerManagerStatisticsFragment(Context context,
			String str) {
		this.context = context;
		this.FLAG = str;
	}

	/**
	 * FLAG stays empty through this constructor, so initDataPage fills in the totals but adds no
	 * list rows.
	 */
	public CQCustomerManagerStatisticsFragment(String fragmentBz) {
		this.fragmentBz = fragmentBz;
	}

	@Override
	public void onAttach(Activity activity) {
		this.mActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.customer_manager_statistics_main_qc, container, false);
		// The order matters: initView must run before changePicImage, because changePicImage
		// styles btn_query, which initView looks up.
		initView(rootView);
		initData();
		changePicImage();
		return rootView;
	}

	/**
	 * 更换背景
	 */
	private void changePicImage() {
		changePicImage_login(CreditserviceApp.STYLE, btn_query);
	}

	@Override
	public void handleMsg(Message msg) {
		// Both request ids update the page in the same way; the list that is shown depends on
		// FLAG, not on which id arrived.
		switch (msg.what) {
		case RequestId.CUSTOMER_STATISTICS_QUERY_CQ:
			initDataPage();
			break;
			
		case RequestId.CUSTOMER_STATISTICS_QUERY_NC:
			initDataPage();
			break;
		default:
		}
		super.handleMsg(msg);
	}
	
	private void initData() {
		// If getInstance returns null the field stays null, yet query0, query and the dismiss
		// listener all use it.
		if (null != CustomerManagerStatisticsLogic.getInstance()) {
			customerManagerStatisticsLogic = CustomerManagerStatisticsLogic.getInstance();
		}
	}

	private void initView(View rootView) {
		mroot =  (LinearLayout) rootView.findViewById(R.id.mroot);
		mroot.setVisibility(View.GONE);
		btn_query = (Button) rootView.findViewById(R.id.queryButton);

		/**
		 * 默认日期
		 */
		date_tv = (TextView) rootView.findViewById(R.id.date_value);
		// Formats the current time with the yyyy-MM-dd pattern; this text becomes the default date
		// sent with queries.
		Date d = new Date(System.currentTimeMillis());
		SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
		String yesterday = sp.format(d);
		date_tv.setText(yesterday);
		fragmentroot = (LinearLayout) rootView.findViewById(R.id.root);
		
		date_tv.setOnClickListener(this);
		btn_query.setOnClickListener(this);

		mHead = (RelativeLayout) rootView.findViewById(R.id.head);
		mHead.setFocusable(true);
		mHead.setClickable(true);
		mHead.setBackgroundColor(Color.BLACK);
		// This call replaces the black set just above, so the header ends up with the whitbe
		// colour.
		mHead.setBackgroundColor(getResources().getColor(R.color.whitbe));
		customerManagerStatisticsAdapter = new CustomerManagerStatisticsAdapter(getActivity(), mHead);

		

		/**
		 * ListView
		 */
		customerManagerStatisticsListView = (ListView) rootView
				.findViewById(R.id.customerListView);
		// A cache colour hint of 0 is fully transparent, so the list is not drawn over a solid
		// colour while scrolling.
		customerManagerStatisticsListView.setCacheColorHint(0);
		customerManagerStatisticsListView
				.setAdapter(customerManagerStatisticsAdapter);
		customerManagerStatisticsListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		textFixed1 = (TextView) rootView.findViewById(R.id.textFixed1);
		textFixed2 = (TextView) rootView.findViewById(R.id.textFixed2);
		text1 = (TextView) rootView.findViewById(R.id.text1);
		text2 = (TextView) rootView.findViewById(R.id.text2);
		text3 = (TextView) rootView.findViewById(R.id.text3);
		text4 = (TextView) rootView.findViewById(R.id.text4);
		text5 = (TextView) rootView.findViewById(R.id.text5);
		text6 = (TextView) rootView.findViewById(R.id.text6);
		text7 = (TextView) rootView.findViewById(R.id.text7);
		text8 = (TextView) rootView.findViewById(R.id.text8);
		text9 = (TextView) rootView.findViewById(R.id.text9);
		text10 = (TextView) rootView.findViewById(R.id.text10);
		text11 = (TextView) rootView.findViewById(R.id.text11);
		text12 = (TextView) rootView.findViewById(R.id.text12);
		text13 = (TextView) rootView.findViewById(R.id.text13);
		text14 = (TextView) rootView.findViewById(R.id.text14);
		
		
		// Every column header routes to onClick, which maps its id to a sort field name.
		textFixed1.setOnClickListener(this);
		textFixed2.setOnClickListener(this);
		text1.setOnClickListener(this);
		text2.setOnClickListener(this);
		text3.setOnClickListener(this);
		text4.setOnClickListener(this);
		text5.setOnClickListener(this);
		text6.setOnClickListener(this);
		text7.setOnClickListener(this);
		text8.setOnClickListener(this);
		text9.setOnClickListener(this);
		text10.setOnClickListener(this);
		text11.setOnClickListener(this);
		text12.setOnClickListener(this);
		text13.setOnClickListener(this);
		text14.setOnClickListener(this);
		
		textmain0 = (TextView) rootView.findViewById(R.id.textmain0);
		textmain1 = (TextView) rootView.findViewById(R.id.textmain1);
		textmain2 = (TextView) rootView.findViewById(R.id.textmain2);
		textmain3 = (TextView) rootView.findViewById(R.id.textmain3);
		textmain4 = (TextView) rootView.findViewById(R.id.textmain4);
		textmain5 = (TextView) rootView.findViewById(R.id.textmain5);
		textmain6 = (TextView) rootView.findViewById(R.id.textmain6);
		textmain7 = (TextView) rootView.findViewById(R.id.textmain7);
		textmain8 = (TextView) rootView.findViewById(R.id.textmain8);
		textmain9 = (TextView) rootView.findViewById(R.id.textmain9);
		textmain10= (TextView) rootView.findViewById(R.id.textmain10);
		textmain11 = (TextView) rootView.findViewById(R.id.textmain11);
		textmain12 = (TextView) rootView.findViewById(R.id.textmain12);
	}

	/**
	 * Sends an empty sort field and direction, but leaves the sort and order fields as they are,
	 * so the next header tap is still compared with the last sorted column.
	 */
	private void query0() {
		List<CustomerManagerStatisticsModel> list = customerManagerStatisticsAdapter.getList();
		// Empties the adapter's list in place and sets it again, so the old rows disappear while
		// the request is running.
		if (null != list && list.size() > 0) {
			list.clear();
			customerManagerStatisticsAdapter.setLists(list);
		}
		// The handler must be registered before the request is made, or the reply message will not
		// reach handleMsg.
		customerManagerStatisticsLogic.setData(fHandler);
		showProcessDialog(dismiss);
		String date_value = date_tv.getText().toString() + "";
		try {
			customerManagerStatisticsLogic.requestQueryCustomer(
					CreditserviceApp.http, 1, 1, "", "", date_value, FLAG);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Works the same as query0, but passes the column and direction chosen in sortData.
	 */
	private void query(String sort, String order) {
		List<CustomerManagerStatisticsModel> list = customerManagerStatisticsAdapter.getList();
		if (null != list && list.size() > 0) {
			list.clear();
			customerManagerStatisticsAdapter.setLists(list);
		}
		customerManagerStatisticsLogic.setData(fHandler);
		showProcessDialog(dismiss);
		String date_value = date_tv.getText().toString() + "";
		try {
			customerManagerStatisticsLogic.requestQueryCustomer(
					CreditserviceApp.http, 1, 1,
					sort, order, date_value, FLAG);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			// Closing the progress dialog, whether by the user or by code, stops the request that
			// is running in the logic object.
			customerManagerStatisticsLogic.stopRequest();
		}
	};

	private void showDate() {
		birth = new SelectBirthday(getActivity());
		birth.showAtLocation(fragmentroot, Gravity.BOTTOM, 0, 0);
		birth.setComListener(new SelectBirthday.OnCompleteClickListener() {
			@Override
			public void onCompleteClick(int pos, String ages) {
				// The date text changes only when the picker reports pos 1; any other pos leaves
				// it unchanged.
				if (pos == 1) {
					date_tv.setText(ages + "");
				}
			}
		});
	}

	private void initDataPage() {
		mroot.setVisibility(View.VISIBLE);
		// Appending "" turns each total into text; a null total would show as the word null.
		textmain1.setText(customerManagerStatisticsLogic.custHj.getSQZHS()+"");    		
		textmain2.setText(customerManagerStatisticsLogic.custHj.getSQZRS()+"");    		
		textmain3.setText(customerManagerStatisticsLogic.custHj.getYXZHS()+"");    		
		textmain4.setText(customerManagerStatisticsLogic.custHj.getYXZRS()+"");    		
		textmain5.setText(customerManagerStatisticsLogic.custHj.getRYLHS()+"");    		
		textmain6.setText(customerManagerStatisticsLogic.custHj.getRYLRS()+"");    		
		textmain7.setText(customerManagerStatisticsLogic.custHj.getCLHS()+"");    		
		textmain8.setText(customerManagerStatisticsLogic.custHj.getCLRS()+"");    		
		textmain9.setText(customerManagerStatisticsLogic.custHj.getZLHS()+"");    		
		textmain10.setText(customerManagerStatisticsLogic.custHj.getZLRS()+"");    		
		textmain11.setText(customerManagerStatisticsLogic.custHj.getHS()+"");    		
		textmain12.setText(customerManagerStatisticsLogic.custHj.getRS()+"");    		
 
		List<CustomerManagerStatisticsModel> list = customerManagerStatisticsAdapter.getList();
			// Clears the list even when it is already empty, then replaces it with the list for
			// FLAG.
			if (null != list) {
				list.clear();
				customerManagerStatisticsAdapter.setLists(list);
			}
			if("1".equals(FLAG)){
    			customerManagerStatisticsAdapter.setLists(customerManagerStatisticsLogic.communityListCQ);
    		}else if("2".equals(FLAG)){
    			customerManagerStatisticsAdapter.setLists(customerManagerStatisticsLogic.communityListNC);
    		}
    			

	}

	@Override
	public void onClick(View v) {
		// Every header id is sent to sortData with its field name; the order of the case labels
		// has no effect on the result.
		switch (v.getId()) {
		case R.id.queryButton:// 查询
			query0();
			break;
		case R.id.text1:
			sortData("KH_CODE");
			break;
		case R.id.text2:
			sortData("XM");
			break;
		case R.id.text3:
			sortData("SQZHS");
			break;
		case R.id.text4:
			sortData("SQZRS");
			break;
		case R.id.text6:
			sortData("YXZRS");
			break;
		case R.id.text7:
			sortData("RYLHS");
			break;
		case R.id.text5:
			sortData("YXZHS");
			break;
		case R.id.text8:
			sortData("RYLRS");
			break;
		case R.id.text9:
			sortData("CLHS");
			break;
		case R.id.text10:
			sortData("CLRS");
			break;
		case R.id.text11:
			sortData("ZLHS");
			break;
		case R.id.text12:
			sortData("ZLRS");
			break;
		case R.id.text13:
			sortData("HS");
			break;
		case R.id.text14:
			sortData("RS");
			break;
		case R.id.date_value:
			showDate();
			break;
			
		case R.id.textFixed1:
			sortData("JGM");
			break;
		case R.id.textFixed2:
			sortData("JGMC");
			break;
			
		default:
			break;
		}
	}

	/**
	 * 排序
	 * @param str 排序字段
	 */
	private void sortData(String str) {
		// Example: the first tap on text3 finds sort empty, so it queries SQZHS desc. A second tap
		// flips it to asc and a third back to desc. Tapping text4 next resets the query to SQZRS
		// desc.
		if (str.equals(sort)) {//同一字段排序- 修改排序方式
			if(order.equals("asc")){
				order = "desc";
			}else{
				order = "asc";
			}
		} else {//点击不同字段- 重置排序方式为降序
			order = "desc";
		}
		// sort is updated only after the comparison above, so the next tap is checked against this
		// column.
		sort = str;
		query(str, order);
	}
}
