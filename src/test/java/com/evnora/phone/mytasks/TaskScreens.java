/*
 * Static helpers that the 我的任务 and marketing tests share to drive screens. login waits for the
 * CommonQuery dictionaries; tab, query and tick act on a pager screen's tabs and lists. find,
 * started and row read back list positions, started intents and server records. Each waits through
 * TestApp.idle on a condition, so callers get a settled screen.
 */
package com.evnora.phone.mytasks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.main.activity.CreditserviceMainActivity;
import com.evnora.phone.main.adapter.FragAdapter;
import com.evnora.phone.mytasks.logic.CommonQuery;

import org.json.JSONObject;

/** Helpers of the tests (我的任务, 季检年检). */
public class TaskScreens {
	/** Logs in and waits for the org and employee lists the marketing tabs read. */
	public static CreditserviceMainActivity login() {
		CreditserviceMainActivity main = TestApp.login();
		CommonQuery q = CommonQuery.getInstance();
		// All three values load after the login itself, so all must be non-null before returning.
		TestApp.idle(() -> q.getOwnerOrgValues() != null && q.getMarketingOrgValues() != null
				&& q.getAllotEmpValues() != null);
		return main;
	}

	/** Shows tab i of a pager screen and returns the tab's view. */
	public static View tab(Activity a, int i) {
		ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager_view);
		pager.setCurrentItem(i);
		// The fragment's view may not exist right after setCurrentItem, so it is polled until
		// non-null.
		TestApp.idle(() -> ((FragAdapter) pager.getAdapter()).getItem(i).getView() != null);
		return ((FragAdapter) pager.getAdapter()).getItem(i).getView();
	}

	/** Clicks a button and waits until the list holds n rows. */
	public static void query(View root, int button, int list, int n) {
		root.findViewById(button).performClick();
		TestApp.idle(() -> TestApp.rows((ListView) root.findViewById(list)).getCount() == n);
	}

	/** Ticks the check box of row n, as a tap on the row's box does. */
	public static void tick(View root, int list, int n, int box) {
		ListView lv = (ListView) root.findViewById(list);
		// A fresh row view is built for position n and its box clicked, the same handler a real
		// tap would reach.
		TestApp.rows(lv).getView(n, null, lv).findViewById(box).performClick();
	}

	/** The position of the row showing this name (column text1). */
	public static int find(ListView lv, String name) {
		for (int n = 0; n < TestApp.rows(lv).getCount(); n++) {
			View row = TestApp.rows(lv).getView(n, null, lv);
			if (name.equals(((TextView) row.findViewById(R.id.text1)).getText().toString())) {
				return n;
			}
		}
		// It throws AssertionError rather than returning -1, so MarketingTest.labelled can catch
		// it while polling.
		throw new AssertionError("no row " + name);
	}

	/** The activity the given one starts next (waits for the reply that starts it). */
	public static Intent started(Activity a) {
		TestApp.idle(() -> shadowOf(a).peekNextStartedActivity() != null);
		// peek leaves the intent in place while polling; get then removes it, so the next call
		// sees the intent started after it.
		return shadowOf(a).getNextStartedActivity();
	}

	/** The server's row of a record kind with this id. */
	public static JSONObject row(String record, String id) {
		for (JSONObject r : TestApp.server().rows(record)) {
			if (id.equals(r.optString("ID"))) {
				return r;
			}
		}
		// Returns null for an unknown id, so a caller chaining optString on it would throw.
		return null;
	}
}
