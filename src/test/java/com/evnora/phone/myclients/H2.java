package com.evnora.phone.myclients;

import android.app.Activity;
import android.widget.TextView;

/** Helpers of the H2 tests (我的客户 (1)). */
class H2 {

	static void text(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
