/*
 * Four 我的客户 screens exercised end to end: each test logs in, opens a tile by title, and checks
 * validation toasts, list rows and, where a form saves, that the list grows. A saving screen
 * finishes, and its result code 1 is handed to the host with receiveResult before the test waits
 * for the host's list to change. The CustomerLoanApplyAddLogic singleton holds the branch list and
 * the manager list, and the test sets them to null before each load so that a wait on them sees
 * only the reply to the step just taken.
 */
package com.evnora.phone.myclients;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.myclients.activity.CustomerLoadApplyAddActivity;
import com.evnora.phone.myclients.logic.CustomerLoanApplyAddLogic;
import com.evnora.phone.myclients.model.CustomerLoanApplyModel;
import com.evnora.phone.myclients.model.CustomerManagerStatisticsModel;
import com.evnora.phone.myclients.model.CustomerQueryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Loan applications (全员营销), customer-manager statistics, customer lookup. */
@RunWith(RobolectricTestRunner.class)
public class ClientsTest {
	/** The applications load on open; progress needs a row, then lists the steps. */
	@Test
	public void loanApplications() {
		Activity a = TestApp.tile(TestApp.login(), "贷款申请");
		// The list fills on open; at least two rows are needed before reading row 0.
		TestApp.idle(() -> TestApp.rows(a, R.id.customerListView).getCount() >= 2);
		assertEquals("王建国", ((CustomerLoanApplyModel) TestApp.rows(a, R.id.customerListView).getItem(0)).getSQ_XM());
		// Without a selected row, 进度 only toasts.
		a.findViewById(R.id.processButton).performClick();
		assertEquals("请选择一条申请记录再查询！", TestApp.toast());
		TestApp.tapRow(a, R.id.customerListView, 0);
		a.findViewById(R.id.processButton).performClick();
		// The progress screen opens asynchronously, so the wait runs before TestApp.next takes it.
		TestApp.idle(() -> shadowOf(a).peekNextStartedActivity() != null);
		Activity p = TestApp.next(a);
		assertEquals(2, ((ListView) p.findViewById(R.id.list1)).getAdapter().getCount());
	}

	/** A new application: each field checked, manager only after a branch, cleared by another branch; saved,
	 *  it is listed. */
	@Test
	public void newLoanApplication() {
		Activity a = TestApp.tile(TestApp.login(), "贷款申请");
		TestApp.idle(() -> TestApp.rows(a, R.id.customerListView).getCount() >= 2);
		int before = TestApp.rows(a, R.id.customerListView).getCount();
		CustomerLoanApplyAddLogic logic = CustomerLoanApplyAddLogic.getInstance();
		// The branch list is set to null before the add screen opens, so the wait below on four
		// entries sees that screen's own load.
		logic.list = null;
		a.findViewById(R.id.addButton).performClick();
		Activity add = TestApp.next(a);
		// On an empty form the id-number check comes first.
		add.findViewById(R.id.saveButton).performClick();
		assertEquals("请输入18位证件号客户证件号！", TestApp.toast());
		// The manager picker refuses to open until a branch is picked.
		add.findViewById(R.id.xzkhjl).performClick();
		assertEquals("请先选择支行", TestApp.toast());
		TextFields.text(add, R.id.card_id, "320102199001018888");
		TextFields.text(add, R.id.khxm, "周敏");
		TextFields.text(add, R.id.sjhm, "13700003333");
		TextFields.text(add, R.id.loanje, "80000");
		TextFields.text(add, R.id.loanApplyYT, "装修");
		TestApp.idle(() -> logic.list != null && logic.list.size() == 4);
		// Set to null before picking branch 1, so the wait sees that branch's two managers.
		logic.listJl = null;
		TestApp.pick(add.findViewById(R.id.xzzh), 1);
		TestApp.idle(() -> logic.listJl != null && logic.listJl.size() == 2);
		TestApp.pick(add.findViewById(R.id.xzkhjl), 1);
		assertEquals("张三", ((TextView) add.findViewById(R.id.xzkhjl)).getText().toString());
		logic.listJl = null;
		TestApp.pick(add.findViewById(R.id.xzzh), 2);
		// Picking a different branch empties the chosen manager.
		assertEquals("", ((TextView) add.findViewById(R.id.xzkhjl)).getText().toString());
		add.findViewById(R.id.saveButton).performClick();
		assertEquals("请选择客户经理！", TestApp.toast());
		// Lets the reply for branch 2 land before setting the list to null again; otherwise it
		// could arrive late and satisfy the wait for branch 1's managers.
		TestApp.idle(() -> logic.listJl != null);
		logic.listJl = null;
		TestApp.pick(add.findViewById(R.id.xzzh), 1);
		TestApp.idle(() -> logic.listJl != null && logic.listJl.size() == 2);
		TestApp.pick(add.findViewById(R.id.xzkhjl), 1);
		add.findViewById(R.id.saveButton).performClick();
		TestApp.idle(add::isFinishing);
		assertEquals("保存成功", TestApp.toast());
		// Result code 1 with a fresh intent naming the add screen; the host then reloads.
		shadowOf(a).receiveResult(new Intent(a, CustomerLoadApplyAddActivity.class), 1, null);
		TestApp.idle(() -> TestApp.rows(a, R.id.customerListView).getCount() == before + 1);
	}

	/** Nothing loads on open; 查询 shows the city totals and every row they count (the screen asks for one
	 *  row and has no next page); an earlier date counts only the statistics dated up to it. */
	@Test
	public void managerStatistics() {
		Activity a = TestApp.tile(TestApp.login(), "客户经理客户统计");
		// The summary panel stays hidden until the first query.
		assertEquals(View.GONE, a.findViewById(R.id.mroot).getVisibility());
		a.findViewById(R.id.queryButton).performClick();
		TestApp.idle(() -> a.findViewById(R.id.mroot).getVisibility() == View.VISIBLE);
		// The city total before narrowing the date.
		assertEquals("70", ((TextView) a.findViewById(R.id.textmain1)).getText().toString());
		ListView rows = (ListView) a.findViewById(R.id.customerListView);
		assertEquals("演示用户", ((CustomerManagerStatisticsModel) rows.getAdapter().getItem(0)).getXM());
		// Both counted rows are listed, not only the one the screen asks for.
		assertEquals(2, rows.getAdapter().getCount());
		((TextView) a.findViewById(R.id.date_value)).setText("2024-06-15");
		a.findViewById(R.id.queryButton).performClick();
		// The earlier date lowers the total from 70 to 30, and the first row changes with it.
		TestApp.idle(() -> "30".equals(((TextView) a.findViewById(R.id.textmain1)).getText().toString()));
		assertEquals("张三", ((CustomerManagerStatisticsModel) rows.getAdapter().getItem(0)).getXM());
	}

	/** A name or number is required; 城区 and 农村 customers by name. */
	@Test
	public void customerLookup() {
		Activity a = TestApp.tile(TestApp.login(), "客户查询");
		a.findViewById(R.id.btn_query).performClick();
		// An empty name and number are refused before any request.
		assertEquals("请输入客户名称或者客户号再进行查询！", TestApp.toast());
		TextFields.text(a, R.id.mc_bt, "王");
		a.findViewById(R.id.btn_query).performClick();
		TestApp.idle(() -> TestApp.rows(a, R.id.ListView).getCount() == 1);
		assertEquals("王建国", ((CustomerQueryModel) TestApp.rows(a, R.id.ListView).getItem(0)).getKM());
		// Switches the customer-type select to its second entry before querying again.
		TestApp.pick(a.findViewById(R.id.selFlag), 1);
		TextFields.text(a, R.id.mc_bt, "赵");
		a.findViewById(R.id.btn_query).performClick();
		// Checking the name as well as the count keeps the earlier one-row result from ending the
		// wait.
		TestApp.idle(() -> TestApp.rows(a, R.id.ListView).getCount() == 1
				&& "赵强".equals(((CustomerQueryModel) TestApp.rows(a, R.id.ListView).getItem(0)).getKM()));
	}
}
