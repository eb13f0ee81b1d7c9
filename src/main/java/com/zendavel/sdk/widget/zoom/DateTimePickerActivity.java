/*
 * Shows a DatePicker and a 24-hour TimePicker set to the current moment and copies every change
 * into a text line through showDateTime. The OK button only calls finish and sets no result.
 */
package com.zendavel.sdk.widget.zoom;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.evnora.phone.R;

import java.util.Calendar;

/**
 * 日期时间选择界面：上方显示所选日期时间，点“确定”关闭
 */
public class DateTimePickerActivity extends Activity implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {

	private DatePicker datePicker;
	private TimePicker timePicker;
	private TextView dateTimeText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.date_time_picker_main);
		dateTimeText = (TextView) findViewById(R.id.date_time_text);
		datePicker = (DatePicker) findViewById(R.id.date_picker);
		timePicker = (TimePicker) findViewById(R.id.time_picker);
		Button ok = (Button) findViewById(R.id.date_time_ok);

		Calendar calendar = Calendar.getInstance();
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this);
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
		timePicker.setOnTimeChangedListener(this);
		// Fills the text once at start, since the listeners fire only on later changes.
		showDateTime();

		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		showDateTime();
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		showDateTime();
	}

	private void showDateTime() {
		// DatePicker months start at 0, hence the +1, so month 0 shows as 01. Hour and minute are
		// zero-padded, so 9:05 shows as 09:05.
		dateTimeText.setText(String.format("%04d-%02d-%02d %02d:%02d", datePicker.getYear(), datePicker.getMonth() + 1,
				datePicker.getDayOfMonth(), timePicker.getCurrentHour(), timePicker.getCurrentMinute()));
	}
}
