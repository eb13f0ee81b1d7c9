/*
 * Drives the app under Robolectric into the credit-survey workbook and reads the fake server's
 * store so tests can assert on it. survey opens the task list filtered to SX_ZCR_DC, taps a row
 * and follows the started screen, and workbook goes one screen further. tab, child and back move
 * between a workbook's pages and the screens they start for a result. child keeps the request in a
 * static field that back reads, so back must follow the child call it answers. rows, match and row
 * filter the store's JSON rows by column values, and settle waits out pending replies between
 * tests.
 */
package com.evnora.phone.nvestigation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evnora.phone.Screens;
import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.creditloan.activity.WritePadDialog;
import com.evnora.phone.main.adapter.FragAdapter;
import com.evnora.phone.mytasks.activity.MyTasksActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the tests (授信调查). */
public class SurveyWorkbook {
	/** The start screen of the SX_ZCR_DC task in row n of 我的任务 (0: 赵强's survey 2, 1: 王建国's survey 1). */
	public static Activity survey(int n) {
		TestApp.server();
		// The task list is built from an explicit component plus the LX extra, which selects the
		// SX_ZCR_DC tasks.
		Intent i = new Intent().setClassName("com.evnora.phone", MyTasksActivity.class.getName()).putExtra("LX", "SX_ZCR_DC");
		Activity tasks = Robolectric.buildActivity(MyTasksActivity.class, i).setup().get();
		// Waits until the list holds more than n rows, so that tapping row n cannot miss; for n =
		// 1 that means at least two rows.
		TestApp.idle(() -> TestApp.rows(tasks, R.id.targentListView).getCount() > n);
		TestApp.tapRow(tasks, R.id.targentListView, n);
		tasks.findViewById(R.id.btn_market).performClick();
		return Screens.started(tasks);
	}

	/** The workbook of 王建国's survey 1, editable: its start screen opens it at once. */
	public static Activity workbook() {
		// The survey's start screen starts the workbook by itself, so Screens.started is applied a
		// second time to its result.
		return Screens.started(survey(1));
	}

	/** Lets the replies a finished test still waits for arrive, so they do not reach the next test. */
	public static void settle() {
		// The end time is fixed once, and the looper then runs for about 1.5 seconds of wall-clock
		// time rather than until some condition holds.
		long end = System.currentTimeMillis() + 1500;
		TestApp.idle(() -> System.currentTimeMillis() > end);
	}

	/** Clicks tab k (1-based) of a workbook and returns its page once the page has a view. */
	public static View tab(Activity host, int k) {
		// Tab buttons are looked up by resource name, so k = 2 finds messagerTab2, and k must name
		// an existing id.
		host.findViewById(host.getResources().getIdentifier("messagerTab" + k, "id", host.getPackageName())).performClick();
		ViewPager pager = (ViewPager) host.findViewById(R.id.viewpager_view);
		// The adapter index is k - 1 because tabs are numbered from 1 and adapter items from 0.
		Fragment f = ((FragAdapter) pager.getAdapter()).getItem(k - 1);
		// The click only selects the page, so this waits until the fragment has created its view
		// before that view is returned.
		TestApp.idle(() -> f.getView() != null);
		return f.getView();
	}

	/**
	 * Set by child and read by back, so only the most recent child can be answered; being static,
	 * it also outlives a single test.
	 */
	private static ShadowActivity.IntentForResult request;

	/**
	 * Builds the activity a screen or one of its tabs started for a result (once the start happened). Robolectric
	 * lists every start of the test there, newest last, the plain ones (request code -1) that opened the workbook too.
	 */
	public static Activity child(Activity host) {
		// Waits until the head of the shadow's start queue is a start for a result, that is, one
		// with a request code of 0 or more.
		TestApp.idle(() -> shadowOf(host).peekNextStartedActivityForResult() != null
				&& shadowOf(host).peekNextStartedActivityForResult().requestCode >= 0);
		// Taking the start off the queue means the next child call sees the following start.
		request = shadowOf(host).getNextStartedActivityForResult();
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(request.intent.getComponent().getClassName());
			// The child is built with the intent it was started with, so it receives the same
			// extras.
			return Robolectric.buildActivity(c, request.intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Hands the result of the finished child back to the screen that started it. */
	public static void back(Activity host, Activity child) {
		// Waits for the child to finish, since the result code and intent are only read after
		// that.
		TestApp.idle(child::isFinishing);
		// The result is matched to the request saved by the last child call, not to this child.
		shadowOf(host).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/** Answers the picker the screen started with this file. */
	public static void pick(Activity host, File file) {
		// Takes the next plain start, the picker, off the queue and answers it with RESULT_OK and
		// an intent pointing at the file.
		shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivity(), Activity.RESULT_OK, TestApp.picked(file));
	}

	/** Signs on the signature pad shown last. */
	public static void sign() {
		// Waits until the newest dialog is a showing WritePadDialog, so a click is never sent to
		// some other dialog.
		TestApp.idle(() -> ShadowDialog.getLatestDialog() instanceof WritePadDialog && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.tablet_ok).performClick();
	}

	public static String text(View root, int id) {
		// The view must be a TextView; any other view type throws a ClassCastException.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Waits until the field shows this text. */
	public static void shows(View root, int id, String text) {
		TestApp.idle(() -> text.equals(text(root, id)));
	}

	/** The number of the server's rows of a record kind that belong to survey 1. */
	public static int rows(String record) {
		int n = 0;
		for (JSONObject r : TestApp.server().rows(record)) {
			// optString yields an empty string when the column is missing, so rows without
			// DCB_ZB_ID are never counted.
			n += "1".equals(r.optString("DCB_ZB_ID")) ? 1 : 0;
		}
		return n;
	}

	/** The server's rows of a record kind whose columns (name, value, …) have these values, in store order. */
	public static List<JSONObject> match(String record, String... kv) {
		List<JSONObject> out = new ArrayList<>();
		// Only match holds the server's lock while it walks the rows; rows and row read them
		// without it.
		synchronized (TestApp.server()) {
			for (JSONObject r : TestApp.server().rows(record)) {
				boolean all = true;
				// kv holds name/value pairs, so match("sx_ry", "ID", "201") keeps the rows whose
				// ID is "201". An odd length throws on kv[i + 1], and no pairs at all keeps every
				// row.
				for (int i = 0; i < kv.length; i += 2) {
					// &= checks every pair without stopping early, and a row is kept only if all
					// of them hold.
					all &= kv[i + 1].equals(r.optString(kv[i]));
				}
				if (all) {
					out.add(r);
				}
			}
		}
		return out;
	}

	/** The server's row of a record kind whose column has this value. */
	public static JSONObject row(String record, String col, String value) {
		// Returns the first matching row in store order, or null when none matches, so calling
		// optString on the result then throws.
		for (JSONObject r : TestApp.server().rows(record)) {
			if (value.equals(r.optString(col))) {
				return r;
			}
		}
		return null;
	}
}
