/*
 * Robolectric tests of the 授信调查查询 list and the screens it leads to. They cover sorting, search,
 * template change, the application and progress views, and the read-only survey workbooks of three
 * templates. They also reach the same survey from 中台放款 and check the 授信查询 credit-line list. list()
 * opens the screen and waits for the five fixture tasks, and pick() narrows it to one applicant by
 * name and selects that row, which the buttons then act on. Tests that change the server restore
 * it in finally, and SurveyWorkbook.settle runs after each test.
 */
package com.evnora.phone.nvestigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.evnora.phone.Screens;
import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.creditloan.activity.CreditLoanActivity;
import com.evnora.phone.nvestigation.activity.CreditLoanProcessActivity;
import com.evnora.phone.nvestigation.activity.CreditLoandueBZMainActivity;
import com.evnora.phone.nvestigation.activity.CreditLoandueGSMainActivity;
import com.evnora.phone.nvestigation.activity.CreditLoandueGXMainActivity;
import com.evnora.phone.nvestigation.activity.CreditLoandueMainActivity;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SurveyQueryTest {
	@After
	public void settle() {
		SurveyWorkbook.settle();
	}

	private static Activity list() {
		Activity a = TestApp.tile(TestApp.login(), "授信调查查询");
		// The fixture holds five tasks; pick relies on each applicant name matching a single row.
		TestApp.idle(() -> TestApp.rows(a, R.id.sxdcQueryListView).getCount() == 5);
		return a;
	}

	/** Searches by name and selects the only row found. */
	private static void pick(Activity a, String name) {
		TestApp.type(a, R.id.xm, name);
		a.findViewById(R.id.query).performClick();
		// Exactly one row must be found, because row 0 is tapped next.
		TestApp.idle(() -> TestApp.rows(a, R.id.sxdcQueryListView).getCount() == 1);
		TestApp.tapRow(a, R.id.sxdcQueryListView, 0);
	}

	private static View row(Activity a, int n) {
		return TestApp.rows(a, R.id.sxdcQueryListView).getView(n, null, (ListView) a.findViewById(R.id.sxdcQueryListView));
	}

	/** The task list (newest first; a header tap sorts by its column); a search needs an ID number or a name. */
	@Test
	public void listAndSearch() {
		Activity a = list();
		assertEquals("授信调查任务查询", SurveyWorkbook.text(a.getWindow().getDecorView(), R.id.mainText));
		// Newest first puts this applicant at row 0; tapping the name header sorts by name, and
		// tapping the time header brings back the first order.
		assertEquals("吴芳", SurveyWorkbook.text(row(a, 0), R.id.sqrxm));
		a.findViewById(R.id.sqrxm).performClick();
		TestApp.idle(() -> TestApp.rows(a, R.id.sxdcQueryListView).getCount() > 0 && "赵强".equals(SurveyWorkbook.text(row(a, 0), R.id.sqrxm)));
		a.findViewById(R.id.sqsj).performClick();
		TestApp.idle(() -> TestApp.rows(a, R.id.sxdcQueryListView).getCount() > 0 && "吴芳".equals(SurveyWorkbook.text(row(a, 0), R.id.sqrxm)));
		a.findViewById(R.id.query).performClick();
		// A search with neither an ID number nor a name is refused with a toast.
		assertEquals("请输入条件后查询", TestApp.toast());
		pick(a, "孙丽");
		assertEquals("授信调查审批中", SurveyWorkbook.text(row(a, 0), R.id.zt));
		assertEquals("15.00", SurveyWorkbook.text(row(a, 0), R.id.sqsx));
	}

	/** A waiting task gets another template; one under approval does not. */
	@Test
	public void changeTemplate() throws Exception {
		Activity a = list();
		a.findViewById(R.id.ggsxmodel).performClick();
		assertEquals("请选择一条数据", TestApp.toast());
		pick(a, "孙丽");
		a.findViewById(R.id.ggsxmodel).performClick();
		// The first refusal is for no selection and this one is for a task under approval; only a
		// waiting task opens the type dialog.
		assertEquals("待授信调查的任务才能修改授信模板", TestApp.toast());
		pick(a, "赵强");
		a.findViewById(R.id.ggsxmodel).performClick();
		TestApp.idle(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "请选择授信调查类型".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Choosing item 2 must store DC_DCTYPE 2 on the server and show 工薪类 in the row.
		shadowOf(d).clickOnItem(2);
		try {
			d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			TestApp.idle(() -> "修改成功".equals(TestApp.toast()));
			assertEquals("2", SurveyWorkbook.row("dc_zb", "ID", "2").optString("DC_DCTYPE"));
			TestApp.idle(() -> TestApp.rows(a, R.id.sxdcQueryListView).getCount() == 1 && "工薪类".equals(SurveyWorkbook.text(row(a, 0), R.id.dclx)));
		} finally {
			// Clearing DC_DCTYPE leaves task 2 without a template again, the state openSurvey
			// expects.
			SurveyWorkbook.row("dc_zb", "ID", "2").put("DC_DCTYPE", "");
		}
	}

	/** The application of a task, and its approval progress. */
	@Test
	public void applicationAndProgress() {
		Activity a = list();
		pick(a, "王建国");
		a.findViewById(R.id.sxjdBtn).performClick();
		// This task has no progress, so only the toast appears; the application button still opens
		// CreditLoanActivity with message look.
		TestApp.idle(() -> "该授信申请无进度！".equals(TestApp.toast()));
		a.findViewById(R.id.sxsqBtn).performClick();
		// The intent is read right away, without waiting, because this click starts the activity
		// directly.
		Intent look = shadowOf(a).getNextStartedActivity();
		assertEquals(CreditLoanActivity.class.getName(), look.getComponent().getClassName());
		assertEquals("look", look.getStringExtra("message"));
		pick(a, "孙丽");
		a.findViewById(R.id.sxjdBtn).performClick();
		Activity p = Screens.started(a);
		assertTrue(p instanceof CreditLoanProcessActivity);
		assertEquals(1, ((ListView) p.findViewById(R.id.list1)).getAdapter().getCount());
	}

	/** Opens the survey of the row of this applicant: its start screen opens the template's workbook. */
	private static Activity open(Activity a, String name) {
		pick(a, name);
		a.findViewById(R.id.sxdcBtn).performClick();
		Activity start = Screens.started(a);
		assertTrue(start instanceof CreditLoandueStartActivity);
		Activity host = Screens.started(start);
		// The workbook opened this way hides its title bar.
		assertEquals(View.GONE, host.findViewById(R.id.title).getVisibility());
		return host;
	}

	/** Survey data opens read-only in its template's workbook; one without a template does not. */
	@Test
	public void openSurvey() {
		Activity a = list();
		pick(a, "赵强");
		a.findViewById(R.id.sxdcBtn).performClick();
		assertEquals("主调查人还未选择调查模型", TestApp.toast());
		Activity gs = open(a, "周明");
		assertTrue(gs instanceof CreditLoandueGSMainActivity);
		// The income tab's index differs by template: 11 for the GS and GX workbooks, 10 for BZ.
		statements(gs, 11);
		Activity gx = open(a, "孙丽");
		assertTrue(gx instanceof CreditLoandueGXMainActivity);
		statements(gx, 11);
		Activity bz = open(a, "吴芳");
		assertTrue(bz instanceof CreditLoandueBZMainActivity);
		statements(bz, 10);
	}

	/** A template's income statement, financial summary and conclusion show the survey's data. */
	private static void statements(Activity host, int k) {
		View sy = SurveyWorkbook.tab(host, k);
		// The BZ template uses a different id for the year's income field.
		TestApp.idle(() -> !SurveyWorkbook.text(sy, host instanceof CreditLoandueBZMainActivity ? R.id.sy_qn_zsr : R.id.qn_zsr).isEmpty());
		View cw = SurveyWorkbook.tab(host, k + 1);
		TestApp.idle(() -> !SurveyWorkbook.text(cw, R.id.ldzc_yhck_bqye).isEmpty());
		// Tab k + 2 is not checked; tab k + 3 is the conclusion, which must show the expected
		// surveyor name.
		SurveyWorkbook.shows(SurveyWorkbook.tab(host, k + 3), R.id.dcyj_xcr, "张三");
	}

	/** From 中台放款: the survey of a lending row opens read-only; one without a template does not. */
	@Test
	public void openSurveyFromLending() {
		Activity zt = TestApp.tile(TestApp.login(), "中台放款");
		TestApp.idle(() -> TestApp.rows(zt, R.id.creditZTLoanListView).getCount() > 1);
		TestApp.tapRow(zt, R.id.creditZTLoanListView, 0);
		zt.findViewById(R.id.btn_sxdc_info).performClick();
		// Row 0 has no template and gets only a toast; row 1 opens a start screen, which opens the
		// workbook.
		TestApp.idle(() -> "没有选择授信模板".equals(TestApp.toast()));
		TestApp.tapRow(zt, R.id.creditZTLoanListView, 1);
		zt.findViewById(R.id.btn_sxdc_info).performClick();
		Activity host = Screens.started(Screens.started(zt));
		assertTrue(host instanceof CreditLoandueMainActivity);
	}

	/** Customers' credit lines; the query needs a customer number or name. */
	@Test
	public void creditLines() {
		Activity a = TestApp.tile(TestApp.login(), "授信查询");
		// A query with no customer number or name is refused with a toast.
		a.findViewById(R.id.btn_query).performClick();
		assertEquals("请输入查询条件", TestApp.toast());
		TestApp.type(a, R.id.khxm, "王建国");
		a.findViewById(R.id.btn_query).performClick();
		TestApp.idle(() -> TestApp.rows(a, R.id.creditLoanListView).getCount() == 1);
		View r = TestApp.rows(a, R.id.creditLoanListView).getView(0, null, (ListView) a.findViewById(R.id.creditLoanListView));
		assertEquals("100100001", SurveyWorkbook.text(r, R.id.KHH));
		// The credit line shows as 50 with no decimals, while the survey list shows amounts such
		// as 15.00.
		assertEquals("50", SurveyWorkbook.text(r, R.id.SXED));
	}
}
