/*
 * Drives the credit-application list screen in a logged-in session: list() opens the tile and
 * returns it once the list holds at least three rows, and row() reads the model behind a position.
 * One test checks the status labels of the first two rows and then narrows the list with a name
 * search. The other walks the progress button through its three outcomes: no selection, a draft
 * selection, and an approved selection that starts the timeline screen.
 */
package com.evnora.phone.creditloan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.evnora.phone.Screens;
import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.creditloan.activity.SxProcessTimeLineActivity;
import com.evnora.phone.creditloan.model.CreditLoanModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The application list (授信申请), its search and the progress of one application. */
@RunWith(RobolectricTestRunner.class)
public class CreditLoanListTest {
	static Activity list() {
		Activity a = TestApp.tile(TestApp.login(), "授信申请");
		// At least three rows must be present, because both tests read positions 0 and 1 and
		// progress() taps row 1.
		TestApp.idle(() -> TestApp.rows(a, R.id.creditLoanListView).getCount() >= 3);
		return a;
	}

	/**
	 * Returns the adapter item at position n, cast to the model, so status and name checks read
	 * data rather than drawn text.
	 */
	static CreditLoanModel row(Activity a, int n) {
		return (CreditLoanModel) TestApp.rows(a, R.id.creditLoanListView).getItem(n);
	}

	/** Rows with status labels; a search by 客户姓名 keeps the matching application. */
	@Test
	public void listAndSearch() {
		Activity a = list();
		assertEquals("申请暂存", row(a, 0).getSQ_SLZT());
		assertEquals("授信通过", row(a, 1).getSQ_SLZT());
		// Entry 1 of the zjh selector is chosen before the name is typed, so the query runs with
		// that choice as well as the name.
		TestApp.pick(a.findViewById(R.id.zjh), 1);
		((TextView) a.findViewById(R.id.xm)).setText("赵");
		a.findViewById(R.id.btn_query).performClick();
		TestApp.idle(() -> TestApp.rows(a, R.id.creditLoanListView).getCount() == 1);
		assertEquals("赵强", row(a, 0).getSQ_XM());
	}

	/** Progress needs a submitted application; the approved one opens its timeline. */
	@Test
	public void progress() {
		Activity a = list();
		a.findViewById(R.id.btn_sxsqplan).performClick();
		assertEquals("请选择一条数据", TestApp.toast());
		// Row 0 is the draft, so selecting it gives the refusal toast instead of starting a
		// screen.
		TestApp.tapRow(a, R.id.creditLoanListView, 0);
		a.findViewById(R.id.btn_sxsqplan).performClick();
		assertEquals("该授信申请暂时不能查看进度", TestApp.toast());
		TestApp.tapRow(a, R.id.creditLoanListView, 1);
		a.findViewById(R.id.btn_sxsqplan).performClick();
		// Only the approved row 1 gets through to a started screen, and that screen's list1 holds
		// two timeline entries.
		Activity t = Screens.started(a);
		ListView lv = (ListView) t.findViewById(R.id.list1);
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals(SxProcessTimeLineActivity.class, t.getClass());
	}
}
