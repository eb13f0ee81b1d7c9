/*
 * Robolectric tests that start survey list screens straight from an Intent and check what they
 * load from the test server, reached through TestApp. Each test first calls TestApp.server() and
 * puts a survey id on the static CreditLoandueStartActivity.sxdcMainModel before building any
 * screen. Every change to the server's row lists is made while holding the server object's lock
 * and is undone before the test ends, so other tests see the same data.
 */
package com.evnora.phone.nvestigation.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.evnora.phone.Screens;
import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.nvestigation.SurveyWorkbook;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.fragment.activity.Sx_dc_GdzcActivity;
import com.evnora.phone.nvestigation.fragment.activity.Sx_dc_JtjbxxActivity;
import com.evnora.phone.nvestigation.fragment.activity.Sx_dc_ckmxActivity;
import com.evnora.phone.nvestigation.fragment.activity.Sx_dc_dbdy_DbfxActivity;
import com.evnora.phone.nvestigation.fragment.activity.Sx_dc_dbdy_DyfxActivity;
import com.evnora.phone.nvestigation.fragment.activity.Sx_dc_fzmxActivity;
import com.evnora.phone.nvestigation.fragment.activity.Sx_dc_yszkActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The five list screens nothing starts, opened from their Intent for survey 1. */
@RunWith(RobolectricTestRunner.class)
public class SurveyListsTest {

	/**
	 * Builds the screen through setup(), waits for at least two rows, checks the title in
	 * mainText, then returns the activity so a caller can keep using it.
	 */
	private static Activity list(Class<? extends Activity> c, String title, String first) {
		Activity a = Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup().get();
		TestApp.idle(() -> TestApp.rows(a, R.id.customerListView).getCount() >= 2);
		assertEquals(title, WorkbookTab.text(a, R.id.mainText));
		// getView with a null convertView inflates row 0 on its own instead of relying on laid-out
		// children; the assertion message is the expected text.
		assertNotNull(first, TestApp.find(TestApp.rows(a, R.id.customerListView).getView(0, null,
				(ListView) a.findViewById(R.id.customerListView)), first));
		return a;
	}

	@Test
	public void lists() {
		TestApp.server();
		CreditLoandueStartActivity.sxdcMainModel.setDCB_ZB_ID("1");
		// These first three screens all show the same title.
		list(Sx_dc_ckmxActivity.class, "查看授信-授信调查表-负债明细", "水泥");
		list(Sx_dc_fzmxActivity.class, "查看授信-授信调查表-负债明细", "本行经营贷款");
		list(Sx_dc_yszkActivity.class, "查看授信-授信调查表-负债明细", "城东建筑公司");
		list(Sx_dc_dbdy_DbfxActivity.class, "授信调查表-担保分析", "陈志远");
		Activity a = list(Sx_dc_dbdy_DyfxActivity.class, "授信调查表-担保分析", "幸福路门面房");
		// With no row selected, delete only shows a toast and opens no dialog.
		a.findViewById(R.id.deleteButton).performClick();
		assertEquals("请选择一行", TestApp.toast());
		// Keeps a copy of row ID 2 so it can be put back after the delete.
		JSONObject kept = SurveyWorkbook.row("dc_dyfx", "ID", "2");
		// Selects the second row (index 1).
		TestApp.tapRow(a, R.id.customerListView, 1);
		a.findViewById(R.id.deleteButton).performClick();
		TestApp.dialog("确定");
		TestApp.idle(() -> "删除成功!".equals(TestApp.toast()));
		// list() waited for at least two rows, so one left after a single delete means the list
		// held exactly two.
		assertEquals(1, TestApp.rows(a, R.id.customerListView).getCount());
		assertNull(SurveyWorkbook.row("dc_dyfx", "ID", "2"));
		// Restores the deleted row so later tests still find it.
		synchronized (TestApp.server()) {
			TestApp.server().rows("dc_dyfx").add(kept);
		}
	}

	/** At the end of a long list a fling and its coming to rest load the next page once (20 rows, not 25 more). */
	@Test
	public void nextPage() throws Exception {
		TestApp.server();
		CreditLoandueStartActivity.sxdcMainModel.setDCB_ZB_ID("9");
		// Each table pairs with the screen at the same index.
		String[] records = { "dc_gdzc", "dc_fzmx", "dc_yszk", "sx_ry" };
		List<Class<? extends Activity>> screens = Arrays.<Class<? extends Activity>>asList(Sx_dc_GdzcActivity.class,
				Sx_dc_fzmxActivity.class, Sx_dc_yszkActivity.class, Sx_dc_JtjbxxActivity.class);
		for (int i = 0; i < records.length; i++) {
			List<JSONObject> added = new ArrayList<JSONObject>();
			for (int n = 0; n < 45; n++) {
				// Adds 45 rows (IDs 900 to 944) for survey 9, more than two pages of 20.
				added.add(new JSONObject().put("ID", "" + (900 + n)).put("DCB_ZB_ID", "9").put("VERSION", "1"));
			}
			synchronized (TestApp.server()) {
				TestApp.server().rows(records[i]).addAll(added);
			}
			try {
				Class<? extends Activity> c = screens.get(i);
				Activity a = Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup().get();
				ListView lv = (ListView) a.findViewById(R.id.customerListView);
				// The first page holds 20 of the 45 rows.
				TestApp.idle(() -> TestApp.rows(lv).getCount() == 20);
				((AbsListView.OnScrollListener) lv).onScroll(lv, 1, 21, 22);
				((AbsListView.OnScrollListener) lv).onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
				((AbsListView.OnScrollListener) lv).onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
				TestApp.idle(() -> TestApp.rows(lv).getCount() > 20);
				// a second request's reply would come within a second
				long end = System.currentTimeMillis() + 1000;
				// Waits one second so a second, duplicate page request would have time to arrive.
				TestApp.idle(() -> System.currentTimeMillis() > end);
				// 40 is two pages of 20; 45 would mean the rest of the rows were also loaded.
				assertEquals(c.getSimpleName(), 40, TestApp.rows(lv).getCount());
			} finally {
				synchronized (TestApp.server()) {
					// Runs even when an assertion fails, so the extra rows never leak into the
					// next screen or test.
					TestApp.server().rows(records[i]).removeAll(added);
				}
			}
		}
	}

	/** An empty list (survey 2 has none of these rows) says 没有数据; so does the fixed-asset picker. */
	@Test
	public void emptyLists() {
		TestApp.server();
		CreditLoandueStartActivity.sxdcMainModel.setDCB_ZB_ID("2");
		for (Class<? extends Activity> c : Arrays.<Class<? extends Activity>>asList(Sx_dc_GdzcActivity.class,
				Sx_dc_ckmxActivity.class, Sx_dc_fzmxActivity.class, Sx_dc_yszkActivity.class,
				Sx_dc_dbdy_DbfxActivity.class, Sx_dc_dbdy_DyfxActivity.class)) {
			// Clears earlier toasts so the previous screen's 没有数据 cannot satisfy this wait.
			ShadowToast.reset();
			Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup();
			TestApp.idle(() -> "没有数据".equals(TestApp.toast()));
		}
	}
}
