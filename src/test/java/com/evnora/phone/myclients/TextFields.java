/*
 * Sets or reads the text of the TextView found by id in an activity; a view of another type fails
 * with ClassCastException.
 */
package com.evnora.phone.myclients;

import android.app.Activity;
import android.widget.TextView;

/** Helpers of the 我的客户 tests. */
class TextFields {

	static void text(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
