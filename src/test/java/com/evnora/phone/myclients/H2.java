package com.evnora.phone.myclients;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

/** Helpers of the H2 tests (我的客户 (1)). */
class H2 {
	/** The screen's rows adapter; a PullRefreshListView wraps it with its header and footer. */
	static BaseAdapter rows(Activity a, int listId) {
		ListView lv = (ListView) a.findViewById(listId);
		return lv.getAdapter() instanceof HeaderViewListAdapter
				? (BaseAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter() : (BaseAdapter) lv.getAdapter();
	}

	/** Taps row n (0-based) of a PullRefreshListView: its header row comes first. */
	static void tapRow(Activity a, int listId, int n) {
		((ListView) a.findViewById(listId)).performItemClick(null, n + 1, n + 1);
	}

	/** Opens the drop-down of a field and picks item n. */
	static void pick(View field, int n) {
		field.performClick();
		ListView lv = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		lv.performItemClick(null, n, n);
	}

	static void text(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
