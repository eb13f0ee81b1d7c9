/*
 * Test helpers that mostly take a root view, usually the decor view from root, plus an id, so
 * tests need no activity-specific casts. Row counts and indexes are always in data rows: rows
 * subtracts header and footer views, and item and pick add the header count, so index 0 is the
 * first data row even under a pull header. The waiting helpers combine main-looper idling with
 * TestApp.idle conditions. startedFor and back let a test peek at a for-result intent and then
 * hand a finished screen's result to its host.
 */
package com.evnora.phone.myclients;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.main.adapter.FragAdapter;

import org.robolectric.shadows.ShadowToast;

/** Small helpers of the 我的客户 tests: list rows under a pull header, tabs, clicks. */
final class ClientScreens {
	private ClientScreens() {
	}

	static ListView list(View root, int id) {
		return (ListView) root.findViewById(id);
	}

	/** Data rows of a list (its header and footer rows left out). */
	static int rows(ListView lv) {
		// For example, an adapter with one header and three items counts 4, and the method returns
		// 3.
		return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/**
	 * Idles until the list shows at least n rows, then returns it. The reply is first awaited without
	 * moving the clock (a reply takes milliseconds, while screens such as 客户维护 start a sibling tab's
	 * request 1.5 s later), then with it.
	 */
	static ListView rows(View root, int id, int n) {
		ListView lv = list(root, id);
		// Wall-clock budget of 3000 ms for the first phase; running out of it is not a failure
		// here, because the TestApp.idle wait below still decides.
		long end = System.currentTimeMillis() + 3000;
		while (rows(lv) < n && System.currentTimeMillis() < end) {
			// Runs queued main-looper work without advancing the clock, then sleeps 20 ms so that
			// a reply arriving from another thread can post to the looper.
			shadowOf(Looper.getMainLooper()).idle();
			SystemClock.sleep(20);
		}
		TestApp.idle(() -> rows(lv) >= n);
		return lv;
	}

	static Object item(ListView lv, int i) {
		// With one header, item(lv, 0) reads adapter position 1.
		return lv.getAdapter().getItem(i + lv.getHeaderViewsCount());
	}

	/** Taps data row i. */
	static void pick(ListView lv, int i) {
		int p = i + lv.getHeaderViewsCount();
		// The row view comes from the adapter with no convertView, so the click works even if the
		// list was never laid out; position and id are both the adapter position.
		lv.performItemClick(lv.getAdapter().getView(p, null, lv), p, p);
	}

	static void click(View root, int id) {
		// Calls the view's click listener synchronously; an id missing from the root makes
		// findViewById return null and this throws.
		root.findViewById(id).performClick();
	}

	static void text(View root, int id, String text) {
		((TextView) root.findViewById(id)).setText(text);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The Intent the host started last for a result (peeked, so TestApp.next can still build it). */
	static Intent startedFor(Activity host) {
		// Throws if the host started nothing for a result, because the peek then returns null.
		return shadowOf(host).peekNextStartedActivityForResult().intent;
	}

	/** Hands the result of a finished screen back to the host that started it with req. */
	static void back(Activity host, Intent req, Activity done) {
		// Passes the code and data the finished screen set with setResult, together with the
		// request intent the host used.
		shadowOf(host).receiveResult(req, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
	}

	static View root(Activity a) {
		return a.getWindow().getDecorView();
	}

	/** Shows page i of the activity's pager and returns the page's fragment, once its view exists. */
	static Fragment tab(FragmentActivity a, int i) {
		ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager_view);
		// The cast below requires the pager's adapter to be a FragAdapter; the wait is on the
		// instance getItem(i) returns, so it ends only when that instance has a view.
		pager.setCurrentItem(i);
		Fragment f = ((FragAdapter) pager.getAdapter()).getItem(i);
		TestApp.idle(() -> f.getView() != null);
		return f;
	}

	/** Clicks the view and idles until this toast shows. */
	static void clickToast(View root, int id, String toast) {
		// Clearing the shown toasts first means an earlier toast with the same text cannot end the
		// wait at once.
		ShadowToast.reset();
		click(root, id);
		TestApp.idle(() -> toast.equals(TestApp.toast()));
	}
}
