/*
 * Shows a bottom popup with year, month and day wheels that start at today's date. A month-only
 * mode hides the day wheel. Each wheel is fed by the nested NumericAdapter, which maps a wheel
 * index to minValue + index. A change on the year or month wheel recalculates the length of that
 * month and shrinks or grows the day adapter, which notifies the wheel through its observers.
 * Clicking a button formats the choice, passes it to the listener if one is set, and always
 * dismisses the popup.
 */
package com.evnora.phone.main.view;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnora.phone.R;
import com.zendavel.sdk.widget.date.OnWheelChangedListener;
import com.zendavel.sdk.widget.date.WheelView;
import com.zendavel.sdk.widget.date.WheelViewAdapter;

import java.util.Calendar;

/**
 * 日期选择弹出框：年、月、日滚轮，默认今天。
 * 点“完成”回调 (1, "yyyy-MM-dd")，年月模式回调 (1, "yyyy-MM")；点“取消”回调 (0, "")。
 */
public class SelectBirthday extends PopupWindow implements View.OnClickListener {

	/** 年月模式：只选年和月 */
	public static final int MODE_MONTH = 1;

	/**
	 * Year wheel index 0 is this year, so the selected year is always START_YEAR + index.
	 */
	private static final int START_YEAR = 1950;

	private Activity mContext;
	/**
	 * Any value other than MODE_MONTH, including the default 0, shows all three wheels.
	 */
	private int mode;
	private WheelView yearWheel;
	private WheelView monthWheel;
	private WheelView dayWheel;
	private NumericAdapter dayAdapter;
	private OnCompleteClickListener comListener;

	/** 完成/取消回调 */
	public interface OnCompleteClickListener {
		void onCompleteClick(int pos, String date);
	}

	public SelectBirthday(Activity context) {
		this(context, 0);
	}

	public SelectBirthday(Activity context, int mode) {
		super(context);
		this.mContext = context;
		this.mode = mode;
		init();
	}

	/**
	 * The type argument is not used; this constructor behaves exactly like the one-argument form.
	 */
	public SelectBirthday(Activity context, String type) {
		this(context, 0);
	}

	private void init() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.select_birthday, null);
		yearWheel = (WheelView) view.findViewById(R.id.birthday_year);
		monthWheel = (WheelView) view.findViewById(R.id.birthday_month);
		dayWheel = (WheelView) view.findViewById(R.id.birthday_day);
		Button submit = (Button) view.findViewById(R.id.birthday_submit);
		Button cancel = (Button) view.findViewById(R.id.birthday_cancel);
		submit.setOnClickListener(this);
		cancel.setOnClickListener(this);

		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// The year range runs from START_YEAR to 30 years past the current year. In 2024 it covers
		// 1950 to 2054 (105 items), and today's year sits at index 74.
		yearWheel.setViewAdapter(new NumericAdapter(mContext, START_YEAR, year + 30, "%04d"));
		yearWheel.setCurrentItem(year - START_YEAR);
		monthWheel.setViewAdapter(new NumericAdapter(mContext, 1, 12, "%02d"));
		// Calendar.MONTH is zero-based, the same as the wheel index for values 1 to 12, so March
		// (2) selects the item showing 03.
		monthWheel.setCurrentItem(calendar.get(Calendar.MONTH));
		// The day wheel starts with the length of the current month, and its index is the day
		// minus one.
		dayAdapter = new NumericAdapter(mContext, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), "%02d");
		dayWheel.setViewAdapter(dayAdapter);
		dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
		if (mode == MODE_MONTH) {
			dayWheel.setVisibility(View.GONE);
		}

		// 年或月变化时更新当月天数
		OnWheelChangedListener changed = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// A cleared calendar set to day 1 of the chosen month gives that month's length.
				// February 2024 gives 29 and February 2023 gives 28. Month index 1 is February,
				// because Calendar months are zero-based like the wheel.
				Calendar c = Calendar.getInstance();
				c.clear();
				c.set(START_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
				dayAdapter.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
			}
		};
		yearWheel.addChangingListener(changed);
		monthWheel.addChangingListener(changed);

		// The popup spans the screen width and is focusable and outside-touchable. The transparent
		// background drawable is what PopupWindow needs to receive touches outside the popup.
		setContentView(view);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0));
	}

	public void setComListener(OnCompleteClickListener comListener) {
		this.comListener = comListener;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.birthday_submit) {
			// Worked example: year index 74 and month index 2 give "2024-03". In full-date mode,
			// day index 4 then appends "-05", giving "2024-03-05". The zero padding keeps the
			// strings comparable as text.
			String date = String.format("%04d-%02d", START_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem() + 1);
			if (mode != MODE_MONTH) {
				date = date + String.format("-%02d", dayWheel.getCurrentItem() + 1);
			}
			if (comListener != null) {
				comListener.onCompleteClick(1, date);
			}
		} else {
			if (comListener != null) {
				comListener.onCompleteClick(0, "");
			}
		}
		// The popup closes after either button, whether or not a listener was set.
		dismiss();
	}

	/** 数字滚轮的适配器 */
	private static class NumericAdapter implements WheelViewAdapter {
		/**
		 * Each wheel gets its own instance. The min and format values are fixed, and only the
		 * maximum changes after construction.
		 */
		private Context context;
		private int minValue;
		private int maxValue;
		private String format;
		private DataSetObservable observable = new DataSetObservable();

		NumericAdapter(Context context, int minValue, int maxValue, String format) {
			this.context = context;
			this.minValue = minValue;
			this.maxValue = maxValue;
			this.format = format;
		}

		/**
		 * Observers are notified only when the maximum really changes, so moving between two
		 * 31-day months triggers no refresh.
		 */
		void setMaxValue(int maxValue) {
			if (this.maxValue != maxValue) {
				this.maxValue = maxValue;
				observable.notifyChanged();
			}
		}

		@Override
		public int getItemsCount() {
			// The range is inclusive: days 1 to 31 give 31 items, and years 1950 to 2054 give 105.
			return maxValue - minValue + 1;
		}

		@Override
		public View getItem(int index, View convertView, ViewGroup parent) {
			// The recycled or new TextView is reset by getEmptyItem and then labelled with
			// minValue + index in the adapter's format, e.g. index 4 with "%02d" and min 1 shows
			// "05".
			TextView text = (TextView) getEmptyItem(convertView, parent);
			text.setText(String.format(format, minValue + index));
			return text;
		}

		@Override
		public View getEmptyItem(View convertView, ViewGroup parent) {
			// A recycled view is reused only if it is a TextView. Its text is cleared so an empty
			// slot never shows a stale number.
			TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
			text.setGravity(Gravity.CENTER);
			text.setTextSize(20);
			text.setPadding(0, 12, 0, 12);
			text.setText("");
			return text;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			observable.registerObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			observable.unregisterObserver(observer);
		}
	}
}
