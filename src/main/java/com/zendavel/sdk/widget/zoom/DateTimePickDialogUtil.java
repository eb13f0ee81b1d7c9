/*
 * Builds a dialog holding a DatePicker and a 24-hour TimePicker, starting from initDateTime or
 * from the current time. Every date or time change runs onDateChanged, which ignores its arguments
 * and reads both pickers. It formats them with FORMAT into dateTime and shows that as the dialog
 * title. Pressing 设置 recomputes dateTime and writes it to the given TextView; 取消 writes nothing.
 */
package com.zendavel.sdk.widget.zoom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.evnora.phone.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期时间选择对话框：以 initDateTime（格式“yyyy年MM月dd日 HH:mm”）为初始值，
 * 点“设置”后把所选日期时间按同一格式写入 TextView
 */
public class DateTimePickDialogUtil implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {

	private static final String FORMAT = "yyyy年MM月dd日 HH:mm";

	private Activity activity;
	private String initDateTime;
	private String dateTime;
	private DatePicker datePicker;
	private TimePicker timePicker;
	private AlertDialog ad;

	public DateTimePickDialogUtil(Activity activity, String initDateTime) {
		this.activity = activity;
		this.initDateTime = initDateTime;
	}

	/**
	 * 弹出日期时间选择框，选定后写入 inputDate
	 */
	public AlertDialog dateTimePicKDialog(final TextView inputDate) {
		View view = activity.getLayoutInflater().inflate(R.layout.date_time_picker, null);
		datePicker = (DatePicker) view.findViewById(R.id.date_picker);
		timePicker = (TimePicker) view.findViewById(R.id.time_picker);

		Calendar calendar = Calendar.getInstance();
		// A null, empty or unparsable initDateTime leaves the calendar at the current time.
		if (initDateTime != null && initDateTime.length() > 0) {
			try {
				calendar.setTime(new SimpleDateFormat(FORMAT).parse(initDateTime));
			} catch (ParseException e) {
				// 初始值格式不对时用当前时间
			}
		}
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this);
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
		timePicker.setOnTimeChangedListener(this);

		// The title starts as initDateTime and is replaced with the formatted picker value by the
		// call right after show().
		ad = new AlertDialog.Builder(activity).setTitle(initDateTime).setView(view)
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// The text is recomputed from the pickers at the moment of the press
						// rather than taken from the last stored dateTime.
						onDateChanged(null, 0, 0, 0);
						inputDate.setText(dateTime);
					}
				}).setNegativeButton("取消", null).show();
		onDateChanged(null, 0, 0, 0);
		return ad;
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		onDateChanged(null, 0, 0, 0);
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		// DatePicker months are zero-based like Calendar's, so they pass through unchanged.
		// Seconds keep the current time, but FORMAT has no seconds field, so the text shows
		// exactly the picked minute.
		calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
				timePicker.getCurrentHour(), timePicker.getCurrentMinute());
		dateTime = new SimpleDateFormat(FORMAT).format(calendar.getTime());
		if (ad != null) {
			ad.setTitle(dateTime);
		}
	}
}
