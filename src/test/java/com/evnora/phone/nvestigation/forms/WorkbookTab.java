/*
 * Opens the survey workbook through the task list and wraps one of its tabs for the sub-form
 * tests. It keeps the host activity, the tab view, the tab's fragment and the id of the list the
 * tab loads last. settle() watches the fragment's private query_bz field through reflection,
 * together with that last list, so both the constructor and save() return only after the chained
 * reload has ended. open() and save() make the round trip to a form. drop() and put() change the
 * shared server's rows under its lock.
 */
package com.evnora.phone.nvestigation.forms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.evnora.phone.Screens;
import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.main.adapter.FragAdapter;
import com.evnora.phone.mytasks.activity.MyTasksActivity;
import com.evnora.phone.nvestigation.SurveyWorkbook;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the tests (授信调查 sub-forms): a tab of 王建国's survey workbook, opened from 我的任务. */
public class WorkbookTab {
	public final Activity host;
	public final View tab;
	/**
	 * The page adapter's fragment for this tab; settle() reads its query_bz field.
	 */
	private final Fragment fragment;
	/**
	 * Id of the list the tab fills last; rows showing in it mark the end of the chain.
	 */
	private final int last;

	/** Tab k of survey 1's workbook (10: 资产负债表数据, 11: 担保分析/抵押分析), once its lists are loaded. */
	public WorkbookTab(int k) {
		host = Screens.started(survey());
		tab = SurveyWorkbook.tab(host, k);
		// Tabs are numbered from 1 and adapter items from 0, so tab 10 is item 9.
		fragment = ((FragAdapter) ((ViewPager) host.findViewById(R.id.viewpager_view)).getAdapter()).getItem(k - 1);
		// Every k other than 10 waits on the _y list.
		last = k == 10 ? R.id.customerListView_c : R.id.customerListView_y;
		settle();
	}

	/** Like SurveyWorkbook.survey(1): 王建国's survey task of 我的任务 opened, once no reply is pending (see quiet). */
	private static Activity survey() {
		TestApp.server();
		// The task list is opened by class name, and the LX extra selects which kind of tasks it
		// lists.
		Intent i = new Intent().setClassName("com.evnora.phone", MyTasksActivity.class.getName()).putExtra("LX", "SX_ZCR_DC");
		Activity tasks = Robolectric.buildActivity(MyTasksActivity.class, i).setup().get();
		// More than one row is needed because row 1 is tapped below.
		TestApp.idle(() -> TestApp.rows(tasks, R.id.targentListView).getCount() > 1);
		// The wait for the list's load dialog to close comes before the tap, so the request sent
		// by the tap is not cancelled.
		quiet();
		TestApp.tapRow(tasks, R.id.targentListView, 1);
		tasks.findViewById(R.id.btn_market).performClick();
		return Screens.started(tasks);
	}

	/** Waits until the tab's chained load of its lists has ended (its last list shows rows again). */
	public void settle() {
		// Both parts must hold: the fragment's query_bz field is empty and the last list has rows
		// again.
		TestApp.idle(() -> "".equals(field(fragment, "query_bz")) && rows(last) > 0);
	}

	/**
	 * Waits until the reply of the last request shown with a progress dialog has come and the looper ran the
	 * dialog's dismiss listener (some listeners cancel their logic's request: a click before it runs loses
	 * the request the click sends).
	 */
	public static void quiet() {
		// No dialog at all, or a latest dialog that is no longer showing, both count as quiet.
		TestApp.idle(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d == null || !d.isShowing();
		});
	}

	/**
	 * getDeclaredField only searches the object's own class, not its superclasses; any reflection
	 * failure becomes an AssertionError so the test fails.
	 */
	private static Object field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public int rows(int listId) {
		ListView lv = (ListView) tab.findViewById(listId);
		// A list with no adapter yet counts as 0 rows.
		return TestApp.rows(lv) == null ? 0 : TestApp.rows(lv).getCount();
	}

	/** Taps row n (none when n < 0) of a list of the tab, then the button; returns the screen it opened. */
	public Activity open(int listId, int n, int button) {
		// The item click goes to position n + 1, one past the row index, so n = 0 clicks position
		// 1.
		if (n >= 0) {
			((ListView) tab.findViewById(listId)).performItemClick(null, n + 1, n + 1);
		}
		tab.findViewById(button).performClick();
		return Screens.started(host);
	}

	/** Saves the form; once it closed with this toast, the tab gets its result and reloads its lists. */
	public void save(Activity form, String toast) {
		form.findViewById(R.id.saveButton).performClick();
		// Saving finishes the form; the toast is checked only after that.
		TestApp.idle(form::isFinishing);
		assertEquals(toast, TestApp.toast());
		// The form's result is handed to the host by hand, with the form's own Intent, so the
		// host's onActivityResult runs as it would after a real finish.
		shadowOf(host).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
		settle();
	}

	public static String text(Activity a, int id) {
		// Looking up the view from the decor view finds any view in the window.
		return SurveyWorkbook.text(a.getWindow().getDecorView(), id);
	}

	/** Removes the rows a test stored, so that the shared stand-in keeps its seed for other tests. */
	public static void drop(String record, String col, String value) {
		synchronized (TestApp.server()) {
			// Every row whose col text equals value is removed, not only the first.
			TestApp.server().rows(record).removeIf(r -> value.equals(r.optString(col)));
		}
	}

	/** Sets columns (name, value, …) of the stand-in's row whose col is value, as the server's own writes do. */
	public static void put(String record, String col, String value, String... kv) throws Exception {
		synchronized (TestApp.server()) {
			// kv holds name and value pairs; each pair looks the row up again, and an odd-length
			// kv makes the last kv[i + 1] throw.
			for (int i = 0; i < kv.length; i += 2) {
				SurveyWorkbook.row(record, col, value).put(kv[i], kv[i + 1]);
			}
		}
	}
}
