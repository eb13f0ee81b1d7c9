/*
 * A labelled dropdown field built from two parallel lists: valueList holds the texts shown to the
 * user and keyArr the matching values. The shown text sits in textView and its value in
 * hiddenTextView. The attribute constructor inflates the layout and reads the label, the arrays
 * and the default text. When both lists are non-empty and of equal length, it picks the initial
 * entry and wires a SpinerPopWindow that opens under textView. Callers that supply the lists in
 * code must call setValueList and setKeyArr before provideData, which builds the popup from them.
 */
package com.evnora.phone.main.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.photo.util.PictureUtils;
import com.zendavel.sdk.baseapi.CollectionUtils;
import com.zendavel.sdk.baseapi.StringUtils;

import java.util.Arrays;
import java.util.List;

@SuppressLint("NewApi")
public class SelectTextView extends RelativeLayout {

	private Context context;

	private String labelText;
	private String defaultText;
	private String key;
	private String value;
	private String url;
	private String requestMethod;
	private String requestBody;
	private boolean lazy;

	private int resourceTextArrayName;
	private int resourceValueArrayName;

	private TextView labelView;
	private TextView textView;
	private TextView hiddenTextView;
	private List<String> valueList;
	private String[] keyArr;
	private SpinerPopWindow selectPopWindow;

	private boolean isProvideData = false;

	public SelectTextView(Context context) {
		super(context);
		this.context = context;
	}

	public SelectTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		View view = LayoutInflater.from(context).inflate(
				R.layout.select_layout, this, true);
		labelView = (TextView) view.findViewById(R.id.selectLabel);
		textView = (TextView) view.findViewById(R.id.selectId);
		textView.setBackground(PictureUtils.getDrawbale(context,
				R.drawable.dropdown));
		hiddenTextView = (TextView) view.findViewById(R.id.selectHiddenId);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.SelectTextView);
		// Attributes are read by index: 0 label, 1 value array, 2 text array, 3 default text, 4
		// key, 5 value, 6 url, 7 lazy.
		labelText = ta.getString(0);
		resourceTextArrayName = ta.getResourceId(2, 0);
		resourceValueArrayName = ta.getResourceId(1, 0);
		defaultText = ta.getString(3);
		key = ta.getString(4);
		value = ta.getString(5);
		url = ta.getString(6);
		lazy = ta.getBoolean(7, false);
		ta.recycle();

		labelView.setText(labelText);
		labelView.setVisibility(StringUtils.isEmpty(labelText) ? GONE : VISIBLE);

		if (StringUtils.isNotEmpty(url) && !isProvideData) {
			// TODO ajax获取下拉数据
		}

		if (resourceTextArrayName != 0) {
			String[] textArr = getResources().getStringArray(
					resourceTextArrayName);
			valueList = Arrays.asList(textArr);
			// The value array is read only when a text array is given; the check below then
			// requires both to have the same length, so an index into one is valid for the other.
			keyArr = getResources().getStringArray(resourceValueArrayName);
		}

		if (CollectionUtils.isNotEmpty(valueList) && (keyArr != null)
				&& keyArr.length > 0 && valueList.size() == keyArr.length) {
			// A default text is shown even if it is not in the list; its value is copied into
			// hiddenTextView only when it matches an entry, otherwise the hidden text stays as it
			// was.
			if (StringUtils.isNotEmpty(defaultText)) {
				textView.setText(defaultText);
				if (valueList.contains(defaultText)) {
					for (int i = 0; i < valueList.size(); i++) {
						if (defaultText.equals(valueList.get(i))) {
							hiddenTextView.setText(keyArr[i]);
						}
					}
				}
			} else {
				// Without a default text, the first entry and its value are selected.
				textView.setText(valueList.get(0));
				hiddenTextView.setText(keyArr[0]);
			}

			this.initSelectListener();
		}

	}

	private void initSelectListener() {
		selectPopWindow = new SpinerPopWindow(context);
		selectPopWindow.refreshData(valueList, 0);
		selectPopWindow
				.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
					public void onItemClick(int pos) {
						if (pos >= 0 && pos <= valueList.size()) {
							String value = valueList.get(pos);
							textView.setText(value);
							hiddenTextView.setText(keyArr[pos]);
						}
					}
				});

		textView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// The popup is sized to textView's current width each time it opens.
				selectPopWindow.setWidth(textView.getWidth());
				selectPopWindow.showAsDropDown(textView);
			}

		});
	}

	/**
	 * 设置默认值
	 * 
	 * @param pos
	 */
	public void setDefault(int pos) {
		// pos must be a valid index in both valueList and keyArr.
		textView.setText(valueList.get(pos));
		hiddenTextView.setText(keyArr[pos]);
	}

	/**
	 * 设置默认值
	 * 
	 * @param text
	 * @param value
	 */
	public void setDefault(String text, String value) {
		textView.setText(text);
		hiddenTextView.setText(value);
	}

	public String getValue() {
		return (String) hiddenTextView.getText();
	}

	public String getText() {
		return (String) textView.getText();
	}
	
	/**
	 * 设置ajxa请求url
	 * @param url
	 */
	public void setUrl(String url) {
		this.url = url;
	}
	
	/**
	 * 设置请求提交boly参数
	 * @param requestBody
	 */
	public void setRequestBody(String requestBody) {
		this.requestBody = requestBody;
	}
	
	/**
	 * 设置请求method:get/post...
	 * @param requestMethod
	 */
	public void setRequestMethod(String requestMethod) {
		this.requestMethod = requestMethod;
	}
	
	/**
	 * 设置下拉显示文本数据源
	 * @param valueList
	 */
	public void setValueList(List<String> valueList) {
		this.valueList = valueList;
	}
	
	/**
	 * 设置下拉值数据源
	 * @param keyArr
	 */
	public void setKeyArr(String[] keyArr) {
		this.keyArr = keyArr;
	}

	/**
	 * 当通过接口提供数据时需调用
	 */
	public void provideData() {
		// Marks the lists as supplied by the caller, then builds the popup and the click handler
		// from them.
		isProvideData = true;
		this.initSelectListener();
	}
}
