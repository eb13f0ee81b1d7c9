/*
 * Composite input with three text fields (longitude, latitude and a radius value) inflated from a
 * layout, plus a button. Values are set all at once through setValue or one at a time through the
 * Jd/Wd/Bj setters, and read back one at a time or joined by getGpsValue. The button fetches
 * nothing itself: each click is forwarded to the registered GpsListener, which can then fill the
 * fields through the setters.
 */
package com.zendavel.sdk.widget.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evnora.phone.R;
import com.zendavel.sdk.baseapi.StringUtils;

/** 
 * 经纬度输入控件
 */

public class GpsView extends LinearLayout implements View.OnClickListener{
	//经纬度
	private Button gpsButton;
	private EditText longitudeEditText;
	private EditText latitudeNameEditText;
	private EditText roundNameEditText;
	
	//上下文对象
	private Context mContext;
	
	private GpsListener mGpsListener;

	
	public GpsView(Context context) {
		this(context,null);
	}
	public GpsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context){
		mContext = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as root attaches the layout's children directly, so the findViewById
		// calls below resolve inside this view.
		inflater.inflate(R.layout.gps, this);
		//绑定控件
		gpsButton = (Button) findViewById(R.id.getGpsButton);
		longitudeEditText = (EditText) findViewById(R.id.longitudeEditText);
		latitudeNameEditText = (EditText) findViewById(R.id.latitudeNameEditText);
		roundNameEditText = (EditText) findViewById(R.id.roundNameEditText);
		gpsButton.setOnClickListener(this);
	}
	
	public void setValue(String longitude, String latitudeName, String roundName){
		longitudeEditText.setText(longitude);
		latitudeNameEditText.setText(latitudeName);
		roundNameEditText.setText(roundName);
	}
	
	/**
	 * 获取所有的经纬度相关参数信息
	 * @return
	 */
	public String getGpsValue(){
		// Joins the three field texts with underscores, e.g. "116.404_39.915_30.0"; empty fields
		// still leave their separators, as in "__".
		StringBuilder builder = new StringBuilder();
		builder.append(longitudeEditText.getText().toString()).append("_").append(latitudeNameEditText.getText().toString())
			.append("_").append(roundNameEditText.getText().toString());
		return builder.toString();
	}
	
	/**
	 * 设置按钮是否可点击
	 * @param flag
	 */
	public void setGpsButtonGone(boolean flag){
		// Only clickability and focus change; the button stays visible despite the method name.
		gpsButton.setClickable(flag);
		gpsButton.setFocusable(flag);
	}
	
	public String getJd() {
		return longitudeEditText.getText().toString();
	}
	public void setJd(String jd) {
		this.longitudeEditText.setText(jd);
	}
	public String getWd() {
		return latitudeNameEditText.getText().toString();
	}
	public void setWd(String jd) {
		this.latitudeNameEditText.setText(jd);
	}
	public String getBj() {
		return roundNameEditText.getText().toString();
	}
	public void setBj(String jd) {
		this.roundNameEditText.setText(jd);
	}
	
	/**
	 * 地理位置信息是否缺失（有空值或经度为0.0）
	 * @return
	 */
	public boolean isGetGps(){
		// Returns true when location data is missing: any field empty, or a longitude of exactly
		// "0.0", the text form of the unset float default.
		if (StringUtils.isEmpty(longitudeEditText.getText().toString())
				|| StringUtils.isEmpty(latitudeNameEditText.getText().toString())
				|| StringUtils.isEmpty(roundNameEditText.getText().toString())
				|| "0.0".equals(longitudeEditText.getText().toString()))
			return true;
		return false;
	}

	@Override
	public void onClick(View v) {
		// Does nothing when no listener has been set with setmGpsListener.
		switch (v.getId()) {
		case R.id.getGpsButton:
			if (mGpsListener != null) {
				mGpsListener.onGpsClickListener();
			}
			break;

		default:
			break;
		}
	}
	
	public interface GpsListener {
		void onGpsClickListener();
	}

	public void setmGpsListener(GpsListener mGpsListener) {
		this.mGpsListener = mGpsListener;
	}
}
