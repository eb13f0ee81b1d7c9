/*
 * Lets the user query a server for one employee's GPS records on a chosen date, list them, and
 * either navigate to a record or draw the track. onCreate wires the views and fills the
 * employee-number suggestions. query() posts a JSON body and, on success, refills gpsList, the
 * same list instance the adapter shows. Tapping a row highlights it and stores it as the
 * destination pt2. goDh then starts a LocationClient whose listener sets the start point pt1 and
 * calls getDh, which opens Baidu Map navigation or offers to install the app. The track button
 * hands gpsList to DrawActivity.
 */
package com.evnora.phone.main.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviPara;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.main.model.GpsModel;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.mytasks.logic.CommonQuery;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zendavel.sdk.activity.SuperActivity;
import com.zendavel.sdk.baseapi.AppLog;
import com.zendavel.sdk.baseapi.StringUtils;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//gps定位
public class GpsMapActivity extends SuperActivity {
	/**
	 * Today's date as yyyy-MM-dd, used as the initial value of the date field sjq.
	 */
	private String DQRQ;
	private RelativeLayout backButton;
    private TextView mainText;
    private AutoCompleteTextView qtygh;
    public static AutoCompleteTextView ygh;
    private TextView sjq;
    private Button btn_query;
	/**选出日期用的对话框**/
	private SelectBirthday birth_sjq;//起始日期
	private SelectBirthday birth_sjz;//终止日期
	private ListView gpslistView;
	/**
	 * Shared by the adapter, the row-click handler and the track button; query() clears and
	 * refills it in place, so every reader sees the latest response.
	 */
	private ArrayList<GpsModel> gpsList = new ArrayList<GpsModel>();
	private BaseGPSAdapter adpater;
	private Button showgj;//显示轨迹
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gpsmain);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The first ten characters of "yyyy-MM-dd HH:mm:ss" are exactly the yyyy-MM-dd part, so
		// the time of day is dropped.
		DQRQ = df.format(new Date()).substring(0,10);
		ExitAppUtils.getInstance().addActivity(this);
		backButton = (RelativeLayout) findViewById(R.id.backButton);
		showgj = (Button) findViewById(R.id.showgj);
		showgj.setOnClickListener(this);
		mainText = (TextView) findViewById(R.id.mainText);
		mainText.setText("定位查询");
		backButton.setOnClickListener(this);
		
    	ygh = (AutoCompleteTextView) findViewById(R.id.ygh);
    	qtygh = (AutoCompleteTextView) findViewById(R.id.qtygh);
    	// One adapter feeds both fields, so the main and the other employee field offer the same
    	// suggestions from getSJ.
    	ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.gps_ygh_item,
				R.id.text1,getSJ());// autoComplete
    	ygh.setAdapter(adapter);
    	qtygh.setAdapter(adapter);
    	
		sjq = (TextView) findViewById(R.id.sjq);
	    sjq.setText(DQRQ);
	    sjq.setOnClickListener(this);
    	btn_query = (Button) findViewById(R.id.btn_query);
    	btn_query.setOnClickListener(this);
    	
    	gpslistView = (ListView) findViewById(R.id.gpslistView);
    	gpslistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				adpater.setLists(pos);
				// Converts degrees to the integer microdegrees GeoPoint expects; for example
				// 39.915 becomes 39915000, and the cast drops any fraction beyond six decimals.
				pt2 = new GeoPoint((int)(gpsList.get(pos).getLatitude()*1e6), 
						(int)(gpsList.get(pos).getLongitude()*1e6));
				goDh();
			}
		});
    	// The adapter wraps gpsList itself rather than a copy, which is why later clear/add calls
    	// only need a notify to show up.
    	adpater = new BaseGPSAdapter(this, gpsList);
    	gpslistView.setAdapter(adpater);
    	
	}
    
    /**
     * pt1 is the device's current position (navigation start) and pt2 the tapped record
     * (destination); getDh reads both, so pt2 must be set before goDh runs.
     */
    GeoPoint pt1;
 	GeoPoint pt2;
 	private LocationClient locationClient = null;
 	/**
 	 *导航
 	 */
 	protected void goDh() {
 		// A client from an earlier row tap is stopped before a new one replaces the field, so only
 		// the newest request keeps locating.
 		if (locationClient != null) {
 			locationClient.stop();
 		}
 		locationClient = new LocationClient(this);
 		
     	LocationClientOption option = new LocationClientOption();
     	option.setAddrType("all");
 		option.setOpenGps(true);// 打开gps
 		// bd09ll requests Baidu's latitude/longitude system, the same kind of degrees that the
 		// server records are converted from for pt2.
 		option.setCoorType("bd09ll"); // 设置坐标类型
 		option.setPriority(1);
 		option.setProdName("LocationDemo"); // 设置产品线名称
 		
 		locationClient.setLocOption(option);
 		locationClient.start();
 		locationClient.requestLocation();
 		locationClient.registerLocationListener(new BDLocationListener() {
 			@Override
 			public void onReceiveLocation(BDLocation location) {
 				// A null fix is ignored, so navigation opens only once a real position has been
 				// delivered.
 				if (location != null) {
 					pt1 = new GeoPoint((int)(location.getLatitude()*1e6), 
							(int)(location.getLongitude()*1e6));
 					getDh();
 				}
 				
 			}

 			@Override
 			public void onReceivePoi(BDLocation location) {
 			}
 		});
 		
     }
    /**
     * 导航的详细
     */
    public void getDh(){
    	//构建导航参数类NaviPara
    	NaviPara para = new NaviPara();
    	// Start and end come from the fields set by the location listener and the row tap; the
    	// names are display labels only.
    	para.startPoint = pt1;
    	para.startName = "从这里开始";//起始地，可不填写
    	para.endPoint = pt2;
    	para.endName = "到这里结束";//目的地，可不填写
    	//调用导航接口
    	try {
    		BaiduMapNavigation.openBaiduMapNavi(para,this);
    	} catch (BaiduMapAppNotSupportNaviException e) {
    		e.printStackTrace();
    		AlertDialog.Builder builder = new AlertDialog.Builder(this);
    		builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
    		builder.setTitle("提示");
    		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
    			@Override
    			public void onClick(DialogInterface dialog, int which) {
    				dialog.dismiss();
    				BaiduMapNavigation.GetLatestBaiduMapApp(GpsMapActivity.this);
    			}
    		});
    		builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
    			@Override
    			public void onClick(DialogInterface dialog, int which) {
    				dialog.dismiss();
    			}
    		});
    		builder.create().show();
    	}
    }
    
    /**
     * Turns the employee text list from CommonQuery into the suggestion array, keeping only the
     * first 12 characters of each entry; substring(0, 12) throws for any entry shorter than 12
     * characters.
     */
    private String[] getSJ() {
		ArrayList<String> sarrayList = (ArrayList<String>) CommonQuery.getInstance()
				.getAllotEmpTextList();
		String[] sarray = new String[sarrayList.size()];
		for (int i = 0; i < sarrayList.size(); i++) {
			sarray[i] = sarrayList.get(i).substring(0, 12);
		}
		return sarray;
	}
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_query://查询
			query();
			break;
		case R.id.backButton: // 返回按钮
			finish();
			break;
		case R.id.sjq:
			showDate_Sjq();
			break;
		case R.id.showgj://显示轨迹
			// A track needs at least two points, so an empty or single-record list only shows a
			// toast.
			if(gpsList.size()<=1){
				showToast("数据必须大于2条才能显示轨迹");
			}else{
				Intent intent=new Intent();
				intent.setClass(this, DrawActivity.class);
				Bundle bundle = new Bundle();   
				// The whole result list travels to DrawActivity as a Serializable extra, with
				// start coordinates passed as 0.0.
				bundle.putSerializable("gpsList", gpsList);  
				intent.putExtras(bundle);
				intent.putExtra("latitude", 0.0);//起始位置坐标
				intent.putExtra("longitude", 0.0);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
	//选择开始时间
	private void showDate_Sjq() {
		birth_sjq = new SelectBirthday(this);
		birth_sjq.showAtLocation(sjq, Gravity.BOTTOM, 0, 0);
		birth_sjq.setComListener(new SelectBirthday.OnCompleteClickListener() {
		       @Override
			public void onCompleteClick(int pos, String ages) {
		    	 // Only a callback with pos 1 updates the date field; other pos values leave the
		    	 // previous date in place.
		    	 if(pos==1){
		      	 sjq.setText(ages+"");
		    	 }
			}
		});
	}

	private void query() {
		RequestParams params = new RequestParams();
    	JSONObject jsonObject=new JSONObject();
		JSONObject jsonObject_content =new JSONObject();
		String YGH = ygh.getText()+"";
		String QTYGH = qtygh.getText()+"";//其他员工号
		String RQ = sjq.getText()+"";
		// Employee number and date are required; the other employee number may be empty and is
		// still sent as an empty string.
		if(YGH.equals("")){
			showToast("员工号不能为空");
		}
		else if(RQ.equals("")){
			showToast("时间起不能为空");
		}else{
			try {
				jsonObject_content.put("YGH", YGH);
				jsonObject_content.put("RQ", RQ);
				jsonObject_content.put("QTYGH", QTYGH);
				// The body sent is {"GetGPSList":{"YGH":...,"RQ":...,"QTYGH":...}}.
				jsonObject.put("GetGPSList", jsonObject_content);
				StringEntity se = new StringEntity(jsonObject.toString(), "utf-8");
				se.setContentEncoding("utf-8");
				params.setBodyEntity(se);
				params.setHeader("Content-Type", "text/html;charset=utf-8");

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			CreditserviceApp.http.send(HttpRequest.HttpMethod.POST, PostUrl.url+PostUrl.gpsurl, params,
					new RequestCallBack<String>() {

						@Override
						public void onStart() {
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							// A failed request is only logged; the list and the screen keep their
							// previous contents.
							AppLog.out("查询gps定位失败","返回异常响应：exceptionCode=" + error.getExceptionCode()
									+ ";msg=" + msg, (byte) 1);
						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							AppLog.out("查询gps定位成功","返回响应：" + responseInfo.result, (byte) 1);
							try {
								JSONObject dataJson = new JSONObject(
										responseInfo.result);
								// getBoolean throws JSONException when "success" is missing or not
								// a boolean, which lands in the catch below and shows the
								// data-error toast.
								Boolean isSuccess = dataJson.getBoolean("success");
								
								if(isSuccess){
									// The list is cleared before parsing, so if a later row fails
									// to parse the list keeps only the rows read so far and the
									// catch redraws that partial list.
									gpsList.clear();
									JSONArray jsonArray = dataJson.getJSONArray("rows");
									for(int i=0;i<jsonArray.length();i++){
										JSONObject obj = jsonArray.optJSONObject(i);
										GpsModel model = new GpsModel();
										// Field mapping: LX→address, YGH→employee number, MC→name,
										// RQ→date, SJ→time, WD→latitude, JD→longitude; Xh is a
										// 1-based sequence, so the third row gets "3".
										model.setAddr(obj.getString("LX"));
										model.setYgh(obj.getString("YGH"));
										model.setXm(obj.getString("MC"));
										model.setRq(obj.getString("RQ"));
										model.setSj(obj.getString("SJ"));
										model.setLatitude(obj.getDouble("WD"));
										model.setLongitude(obj.getDouble("JD"));
										model.setXh(i+1+"");
										gpsList.add(model);
									}
									if(gpsList.size()==0){
										showToast("没有数据");
									}
									// gpsList is the adapter's own list, so this mainly triggers a
									// redraw; an empty result shows an empty list plus the toast.
									adpater.setList(gpsList);
								}else{
									gpsList.clear();
									adpater.notifyDataSetChanged();
									showToast("数据异常");
								}
							} catch (JSONException e) {
								e.printStackTrace();
								adpater.notifyDataSetChanged();
								showToast("数据异常");
							}
						}

					});
		}
	}

	private class BaseGPSAdapter extends BaseAdapter{
		private Context mContext;
		private LayoutInflater mInflater;
		private ArrayList<GpsModel> gpsListA;
		/**
		 * Position of the highlighted row; -1 means none, so all rows use the normal text color.
		 */
		private int select = -1;
		
		public BaseGPSAdapter(Context context,ArrayList<GpsModel> lists) {
			mContext = context;
			mInflater = LayoutInflater.from(mContext);
			gpsListA = lists;
		}
		@Override
		public int getCount() {
			return gpsListA.size();
		}
		@Override
		public GpsModel getItem(int position) {
			return gpsListA.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		/**
		 * Marks the tapped row for highlighting and redraws; the index is not reset when a new
		 * query replaces the list.
		 */
		public void setLists(int select){
			this.select = select;
			notifyDataSetChanged();
		}
		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.gps_item, null);
				viewHolder = new ViewHolder();
				viewHolder.xh = (TextView) convertView.findViewById(R.id.xh);
				viewHolder.sj = (TextView) convertView.findViewById(R.id.sj);
				viewHolder.ygh = (TextView) convertView.findViewById(R.id.ygh);
				viewHolder.xm = (TextView) convertView.findViewById(R.id.xm);
				viewHolder.dd = (TextView) convertView.findViewById(R.id.dd);
				convertView.setTag(viewHolder);
				// Background alternates by row parity, using colors[0] for even and colors[1] for
				// odd positions; it is set on both paths because a recycled view may come from a
				// row of the other parity.
				convertView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
			} else {
				convertView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);
				viewHolder = (ViewHolder) convertView.getTag();
			}
			String posN = pos+1+"";
			viewHolder.xh.setText(posN);
			viewHolder.sj.setText(StringUtils.parseNull(getItem(pos).getSj()));
			viewHolder.ygh.setText(StringUtils.parseNull(getItem(pos).getYgh()));
			viewHolder.xm.setText(StringUtils.parseNull(getItem(pos).getXm()));
			viewHolder.dd.setText(StringUtils.parseNull(getItem(pos).getAddr()));
			
			// Text colors are set in both branches so a recycled view that was highlighted does
			// not keep the highlight color.
			if(select==pos){
				viewHolder.xh.setTextColor(mContext.getResources().getColor(R.color.rose_red));
				viewHolder.sj.setTextColor(mContext.getResources().getColor(R.color.rose_red));
				viewHolder.ygh.setTextColor(mContext.getResources().getColor(R.color.rose_red));
				viewHolder.xm.setTextColor(mContext.getResources().getColor(R.color.rose_red));
				viewHolder.dd.setTextColor(mContext.getResources().getColor(R.color.rose_red));
			}else{
				viewHolder.xh.setTextColor(mContext.getResources().getColor(R.color.title_ztys));
				viewHolder.sj.setTextColor(mContext.getResources().getColor(R.color.title_ztys));
				viewHolder.ygh.setTextColor(mContext.getResources().getColor(R.color.title_ztys));
				viewHolder.xm.setTextColor(mContext.getResources().getColor(R.color.title_ztys));
				viewHolder.dd.setTextColor(mContext.getResources().getColor(R.color.title_ztys));
			}
			
			return convertView;
		}
		/**
		 * Replaces the adapter's list reference and redraws; getCount and getItem read whatever
		 * list was set last.
		 */
		public void setList(ArrayList<GpsModel> gpsListA) {
			this.gpsListA = gpsListA;
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Caches the five row TextViews in the view's tag so recycled rows skip findViewById.
	 */
	class ViewHolder {
		public TextView xh;
		public TextView sj;
		public TextView ygh;
		public TextView xm;
		public TextView dd;
	}
	@Override
	public void initData() {
		
	}
	@Override
	public void clearData() {
		
	}
	@Override
	public void onDestroy() {
		// Stops any client started by goDh so location updates end with the screen.
		if (locationClient != null) {
			locationClient.stop();
		}
		super.onDestroy();
	}

}
