/*
 * Exercises the remaining credit-loan screens. zt() opens the mid-office disbursement list and
 * returns once it shows exactly three rows, the starting state that midOfficeLoans and survey both
 * filter or tap into. creditLines covers the customer credit query: its guards on empty input and
 * on no selected row, the history screen it starts, and the no-match case. statistics and
 * emptyScreen build their activities with Robolectric straight from a bare Intent and check only
 * that they load.
 */
package com.evnora.phone.creditloan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.evnora.phone.Screens;
import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.creditloan.activity.CreditLoanActivity;
import com.evnora.phone.creditloan.activity.CreditLoanCountActivity;
import com.evnora.phone.creditloan.activity.SxZxQueryDialogActivity;
import com.evnora.phone.creditloan.model.CreditLoanZTModel;
import com.evnora.phone.creditloan.model.CustomerSxQueryModel;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 中台放款, 客户授信查询 with its history, and the two screens nothing starts. */
@RunWith(RobolectricTestRunner.class)
public class CreditLoanOtherTest {
	static Activity zt() {
		Activity a = TestApp.tile(TestApp.login(), "中台放款");
		// The count must be exactly three, because survey() relies on row 0 lacking a template and
		// row 1 having one.
		TestApp.idle(() -> TestApp.rows(a, R.id.creditZTLoanListView).getCount() == 3);
		return a;
	}

	/** The disbursement list, filtered by applicant; 授信申请 opens that application read-only. */
	@Test
	public void midOfficeLoans() {
		Activity a = zt();
		((TextView) a.findViewById(R.id.xm)).setText("孙丽");
		a.findViewById(R.id.btn_query).performClick();
		TestApp.idle(() -> TestApp.rows(a, R.id.creditZTLoanListView).getCount() == 1);
		// After the filter only one row is left, and its ZT_STATUS is compared as the string the
		// model returns.
		assertEquals("2", ((CreditLoanZTModel) TestApp.rows(a, R.id.creditZTLoanListView).getItem(0)).getZT_STATUS());
		TestApp.tapRow(a, R.id.creditZTLoanListView, 0);
		a.findViewById(R.id.btn_sxsq_info).performClick();
		CreditLoanActivity look = (CreditLoanActivity) Screens.started(a);
		// The opened screen carries its mode in the message field, and the chosen application's id
		// is read from the static creditLoanModel, so this check depends on shared static state
		// rather than on an Intent extra.
		assertEquals("look", look.message);
		assertEquals("3", CreditLoanActivity.creditLoanModel.getSQB_ZB_ID());
	}

	/** The survey of the selected row: refused without a row or a template, else opened. */
	@Test
	public void survey() {
		Activity a = zt();
		a.findViewById(R.id.btn_sxdc_info).performClick();
		assertEquals("请选择一条数据", TestApp.toast());
		TestApp.tapRow(a, R.id.creditZTLoanListView, 0);
		a.findViewById(R.id.btn_sxdc_info).performClick();
		// The template refusal is checked through idle, not asserted right after the click like
		// the missing-row toast above it.
		TestApp.idle(() -> "没有选择授信模板".equals(TestApp.toast()));
		TestApp.tapRow(a, R.id.creditZTLoanListView, 1);
		a.findViewById(R.id.btn_sxdc_info).performClick();
		Activity s = Screens.started(a);
		assertEquals(CreditLoandueStartActivity.class, s.getClass());
		// Row 1 has a template, and its survey id reaches the started screen as the DCB_ZB_ID
		// extra.
		assertEquals("1", s.getIntent().getStringExtra("DCB_ZB_ID"));
	}

	/** Credit lines (the button needs a condition), the selected customer's history; a query without a match. */
	@Test
	public void creditLines() {
		Activity a = TestApp.tile(TestApp.login(), "客户授信查询");
		TestApp.idle(() -> TestApp.rows(a, R.id.csxQueryListView).getCount() == 3);
		// With no condition entered, the query is refused with a toast, and the history button
		// also needs a selected row first.
		a.findViewById(R.id.query).performClick();
		assertEquals("请输入条件后查询", TestApp.toast());
		a.findViewById(R.id.history_query).performClick();
		assertEquals("请选中要查看的行", TestApp.toast());
		((TextView) a.findViewById(R.id.khh)).setText("100100001");
		a.findViewById(R.id.query).performClick();
		TestApp.idle(() -> TestApp.rows(a, R.id.csxQueryListView).getCount() == 1);
		assertEquals("王建国", ((CustomerSxQueryModel) TestApp.rows(a, R.id.csxQueryListView).getItem(0)).getKHMC());
		TestApp.tapRow(a, R.id.csxQueryListView, 0);
		a.findViewById(R.id.history_query).performClick();
		// The history screen for the one matching customer lists two earlier entries.
		Activity h = Screens.started(a);
		assertEquals(2, TestApp.rows(h, R.id.csxHistoryListView).getCount());
		((TextView) a.findViewById(R.id.khh)).setText("0");
		a.findViewById(R.id.query).performClick();
		TestApp.idle(() -> "没有数据".equals(TestApp.toast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Statistics per officer, from its Intent (nothing starts it): orgs, rows, a column sort. */
	@Test
	public void statistics() {
		TestApp.login();
		// login() runs first so the session exists before the screen's setup queries its data.
		Activity a = Robolectric.buildActivity(CreditLoanCountActivity.class, new Intent()).setup().get();
		TestApp.idle(() -> TestApp.rows(a, R.id.creditCountListView).getCount() == 3);
		// Clicking the wwcsl column sorts the rows. The count stays at three, so the sort reorders
		// rows but drops none.
		a.findViewById(R.id.wwcsl).performClick();
		TestApp.idle(() -> TestApp.rows(a, R.id.creditCountListView).getCount() == 3);
	}

	/** The empty bureau-query screen opens from its Intent. */
	@Test
	public void emptyScreen() {
		Activity a = Robolectric.buildActivity(SxZxQueryDialogActivity.class, new Intent()).setup().get();
		// The only check is that setup with an Intent that carries no extras leaves the activity
		// running.
		assertFalse(a.isFinishing());
	}
}
