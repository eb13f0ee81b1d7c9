/*
 * Deposit-decline screens: customer lists compared with yesterday, the last ten days and last
 * month, the reason form and cash-flow screen opened from them, and the by-organisation query and
 * statistics screens. query clicks a button and waits for a list to reach a minimum row count, the
 * step nearly every test shares. Rows already processed, picked as entry 2 of a status select, are
 * refused by 填写原因 with a toast and no started activity, while the date and amount forms refuse a
 * start above the end. The reason flow finishes by handing the form's result back with
 * receiveResult and waiting for the unprocessed list to shrink by one.
 */
package com.evnora.phone.myclients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.myclients.activity.FundFillReasonActivity;
import com.evnora.phone.myclients.logic.FundAscInfoLogic;
import com.evnora.phone.myclients.logic.FundDescYytxqktjLogic;
import com.evnora.phone.myclients.model.CustomerBSYQueryModel;
import com.evnora.phone.myclients.model.FundCashFlowModel;
import com.evnora.phone.myclients.model.FundDescCustomerModel;
import com.evnora.phone.myclients.model.FundDescYytxqktjModel;
import com.evnora.phone.myclients.model.SyFundDescCustomerModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The deposit-decline lists, the reason form, the cash flow and the org queries. */
@RunWith(RobolectricTestRunner.class)
public class FundDescTest {
	/** Queries and waits for a reply with rows. */
	private static void query(Activity a, int button, int list, int atLeast) {
		a.findViewById(button).performClick();
		// At least, not exactly; tests that need an exact count assert it afterwards.
		TestApp.idle(() -> TestApp.rows(a, list).getCount() >= atLeast);
	}

	/** Unprocessed customers vs yesterday; a row's reason (refusals first) leaves the unprocessed list. */
	@Test
	public void dayListAndReason() {
		Activity a = TestApp.tile(TestApp.login(), "存款下降客户(比昨日)");
		// The status select starts at 未处理, so the first query lists unprocessed rows only.
		assertEquals("未处理", ((TextView) a.findViewById(R.id.fund_status)).getText().toString());
		query(a, R.id.fundquery, R.id.fundascinfoListView, 1);
		// Count before the reason is filled, so the end can check for one row fewer.
		int before = TestApp.rows(a, R.id.fundascinfoListView).getCount();
		assertEquals("未处理", ((FundDescCustomerModel) TestApp.rows(a, R.id.fundascinfoListView).getItem(0)).getZT());
		a.findViewById(R.id.fundreason).performClick();
		assertEquals("请选择具体客户", TestApp.toast());
		TestApp.tapRow(a, R.id.fundascinfoListView, 0);
		// Set to null so the wait below sees the reason list loaded by the form just opened.
		FundAscInfoLogic.getInstance().reasonList = null;
		a.findViewById(R.id.fundreason).performClick();
		Activity r = TestApp.next(a);
		r.findViewById(R.id.submitButton).performClick();
		// Submitting with no reason picked is refused before the reasons are awaited.
		assertEquals("请选择下降原因", TestApp.toast());
		TestApp.idle(() -> FundAscInfoLogic.getInstance().reasonList != null);
		TestApp.pick(r.findViewById(R.id.reason), 0);
		// Entry 0 of sfhl makes a return date and amount required, which the next submit refuses.
		TestApp.pick(r.findViewById(R.id.sfhl), 0);
		r.findViewById(R.id.submitButton).performClick();
		assertEquals("请选择回笼日期并填写资金", TestApp.toast());
		// Entry 1 drops that requirement, so only the free-text reason is added.
		TestApp.pick(r.findViewById(R.id.sfhl), 1);
		TextFields.text(r, R.id.reasonAly, "转入他行理财");
		r.findViewById(R.id.submitButton).performClick();
		// Submitting asks for confirmation before it sends.
		TestApp.dialog("确定");
		TestApp.idle(r::isFinishing);
		assertEquals("填写原因提交成功!", TestApp.toast());
		shadowOf(a).receiveResult(new Intent(a, FundFillReasonActivity.class), 1, null);
		// The submitted row is no longer unprocessed, so the list shrinks by one.
		TestApp.idle(() -> TestApp.rows(a, R.id.fundascinfoListView).getCount() == before - 1);
	}

	/** A processed row (status 已处理) is refused by 填写原因; no reason screen opens. */
	@Test
	public void dayRefusesProcessedRow() {
		Activity a = TestApp.tile(TestApp.login(), "存款下降客户(比昨日)");
		TestApp.pick(a.findViewById(R.id.fund_status), 2);
		query(a, R.id.fundquery, R.id.fundascinfoListView, 1);
		assertEquals("已处理", ((FundDescCustomerModel) TestApp.rows(a, R.id.fundascinfoListView).getItem(0)).getZT());
		TestApp.tapRow(a, R.id.fundascinfoListView, 0);
		a.findViewById(R.id.fundreason).performClick();
		assertEquals("该客户存款下降已经处理过，请选择未处理客户！", TestApp.toast());
		// The refusal must not open the reason screen; peek leaves the queue as it was.
		assertNull(shadowOf(a).peekNextStartedActivity());
	}

	/** The same refusal on the vs-last-ten-days list. */
	@Test
	public void tenDaysRefusesProcessedRow() {
		Activity a = TestApp.tile(TestApp.login(), "存款下降客户(比上旬)");
		TestApp.pick(a.findViewById(R.id.tv_status), 2);
		query(a, R.id.btn_query, R.id.funddescbsxListView, 1);
		assertEquals("已处理", ((FundDescCustomerModel) TestApp.rows(a, R.id.funddescbsxListView).getItem(0)).getZT());
		TestApp.tapRow(a, R.id.funddescbsxListView, 0);
		a.findViewById(R.id.btn_txyy).performClick();
		assertEquals("该客户存款下降已经处理过，请选择未处理客户！", TestApp.toast());
		assertNull(shadowOf(a).peekNextStartedActivity());
	}

	/** Vs last ten days, then a row's cash flow: both amounts required, min not above max; the amount and
	 *  date ranges narrow the rows. */
	@Test
	public void tenDaysAndCashFlow() {
		Activity a = TestApp.tile(TestApp.login(), "存款下降客户(比上旬)");
		query(a, R.id.btn_query, R.id.funddescbsxListView, 1);
		TestApp.tapRow(a, R.id.funddescbsxListView, 0);
		a.findViewById(R.id.btn_zjlxfx).performClick();
		Activity c = TestApp.next(a);
		c.findViewById(R.id.casflowquery).performClick();
		// Both amounts are empty, so the first refusal is for the amount.
		assertEquals("请填写交易金额", TestApp.toast());
		TextFields.text(c, R.id.cashflow_minj, "5000");
		TextFields.text(c, R.id.cashflow_maxj, "100");
		c.findViewById(R.id.casflowquery).performClick();
		// A minimum of 5000 above a maximum of 100 is refused.
		assertEquals("填写金额前者不能大于后者", TestApp.toast());
		TextFields.text(c, R.id.cashflow_maxj, "100000");
		TestApp.pick(c.findViewById(R.id.cashflow_jdbj), 0);
		// With the range 5000 to 100000, at least two flows are listed.
		query(c, R.id.casflowquery, R.id.fundCashFlowInfoListView, 2);
		assertEquals("王建国", ((FundCashFlowModel) TestApp.rows(c, R.id.fundCashFlowInfoListView).getItem(0)).getHM());
		TextFields.text(c, R.id.cashflow_rqs, "2024-06-28");
		c.findViewById(R.id.casflowquery).performClick();
		// A start date narrows the list to the single flow dated that day, whose JYRQ is stored
		// without separators.
		TestApp.idle(() -> TestApp.rows(c, R.id.fundCashFlowInfoListView).getCount() == 1 && "20240628"
				.equals(((FundCashFlowModel) TestApp.rows(c, R.id.fundCashFlowInfoListView).getItem(0)).getJYRQ()));
	}

	/** Vs last month (status 已处理 from its own array). */
	@Test
	public void lastMonth() {
		Activity a = TestApp.tile(TestApp.login(), "存款下降客户(比上月)");
		TestApp.pick(a.findViewById(R.id.tv_status), 2);
		query(a, R.id.btn_query, R.id.funddescbsxListView, 1);
		// This list uses SyFundDescCustomerModel, not the model of the other two lists.
		assertEquals("已处理", ((SyFundDescCustomerModel) TestApp.rows(a, R.id.funddescbsxListView).getItem(0)).getZT());
	}

	/** A customer already processed (已处理) gets no second reason form. */
	@Test
	public void lastMonthProcessedRefusesReason() {
		Activity a = TestApp.tile(TestApp.login(), "存款下降客户(比上月)");
		TestApp.pick(a.findViewById(R.id.tv_status), 2);
		query(a, R.id.btn_query, R.id.funddescbsxListView, 1);
		TestApp.tapRow(a, R.id.funddescbsxListView, 0);
		a.findViewById(R.id.btn_txyy).performClick();
		assertEquals("该客户存款下降已经处理过，请选择未处理客户！", TestApp.toast());
		// getNextStartedActivity consumes the queue, so the check also leaves nothing behind.
		assertEquals(null, shadowOf(a).getNextStartedActivity());
	}

	/** Vs yesterday by org: the selects load on open; the start date may not follow the end date; the dates filter. */
	@Test
	public void dayQuery() {
		Activity a = TestApp.tile(TestApp.login(), "存款下降客户(比昨日)查询");
		// The selects fill from a reply; the wait is on the first one showing 全部.
		TestApp.idle(() -> "全部".equals(((TextView) a.findViewById(R.id.dayquery_syb)).getText().toString()));
		TextFields.text(a, R.id.dayquery_rqs, "2024-07-01");
		TextFields.text(a, R.id.dayquery_rqe, "2024-06-01");
		a.findViewById(R.id.dayquery_button).performClick();
		assertEquals("填写日期前者不能大于后者", TestApp.toast());
		// With the start cleared and only an end date set, exactly one row remains.
		TextFields.text(a, R.id.dayquery_rqs, "");
		TextFields.text(a, R.id.dayquery_rqe, "2024-06-29");
		query(a, R.id.dayquery_button, R.id.fundDescDayQueryListView, 1);
		assertEquals(1, TestApp.rows(a, R.id.fundDescDayQueryListView).getCount());
		// Analysis still needs a picked row after a query.
		a.findViewById(R.id.dayquery_analysis).performClick();
		assertEquals("请选择具体客户", TestApp.toast());
	}

	/** Vs last ten days by org; a division picked reloads the branches and filters the rows. */
	@Test
	public void tenDaysQuery() {
		Activity a = TestApp.tile(TestApp.login(), "存款下降客户(比上旬)查询");
		TestApp.idle(() -> "全部".equals(((TextView) a.findViewById(R.id.tv_syb)).getText().toString()));
		TestApp.pick(a.findViewById(R.id.tv_syb), 1);
		// Division 1 reloads the branch select with two branches.
		TestApp.idle(() -> FundDescYytxqktjLogic.getInstance().zhlist.size() == 2);
		query(a, R.id.btn_query, R.id.funddescqueryListView, 3);
		// Pins the at-least-3 wait to exactly three rows.
		assertEquals(3, TestApp.rows(a, R.id.funddescqueryListView).getCount());
	}

	/** Vs last month by org (the screen the tile names); its rows and the date-order refusal. */
	@Test
	public void lastMonthQuery() {
		Activity a = TestApp.tile(TestApp.login(), "存款下降客户(比上月)查询");
		TestApp.idle(() -> "全部".equals(((TextView) a.findViewById(R.id.tv_syb)).getText().toString()));
		TextFields.text(a, R.id.tv_rq1, "2024-07-01");
		TextFields.text(a, R.id.tv_rq2, "2024-06-01");
		a.findViewById(R.id.btn_query).performClick();
		assertEquals("填写日期前者不能大于后者", TestApp.toast());
		// The start date is cleared and a name fragment is set instead, so the query passes the
		// date check.
		TextFields.text(a, R.id.tv_rq1, "");
		((EditText) a.findViewById(R.id.et_mc)).setText("赵");
		query(a, R.id.btn_query, R.id.customerListView, 1);
		assertEquals("赵强", ((CustomerBSYQueryModel) TestApp.rows(a, R.id.customerListView).getItem(0)).getKHXM());
	}

	/** Reason-filling statistics per manager, counted from the decline rows of the dates chosen. */
	@Test
	public void reasonStatistics() {
		Activity a = TestApp.tile(TestApp.login(), "存款下降原因填写情况统计");
		TestApp.idle(() -> "全部".equals(((TextView) a.findViewById(R.id.tv_khjl)).getText().toString()));
		// The decor view's text must hold the three select labels, then their three 全部 defaults,
		// then the two date labels, in that order.
		assertTrue(TestApp.text(a.getWindow().getDecorView()).contains("事业部\n支行\n客户经理\n全部\n全部\n全部\n开始日期\n终止日期\n"));
		query(a, R.id.btn_query, R.id.funddescqueryListView, 3);
		// Row 1, the second row, holds the manager checked.
		assertEquals("张三", ((FundDescYytxqktjModel) TestApp.rows(a, R.id.funddescqueryListView).getItem(1)).getXM());
		TextFields.text(a, R.id.tv_rq1, "2024-06-29");
		a.findViewById(R.id.btn_query).performClick();
		// After the start date is set, the first row's total becomes 3; a non-empty list is
		// required first so that getItem(0) does not fail.
		TestApp.idle(() -> TestApp.rows(a, R.id.funddescqueryListView).getCount() > 0
				&& "3".equals(((FundDescYytxqktjModel) TestApp.rows(a, R.id.funddescqueryListView).getItem(0)).getTOTAL_NUM()));
	}
}
