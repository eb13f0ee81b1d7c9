/*
 * Robolectric tests of 我的任务: the to-do summary, the task list MyTasksActivity builds for a task
 * type (the LX extra), the way 办理 dispatches each type to its screen, and the review screens
 * TaskSpActivity and MyClientsClaimSpActivity. The helpers tasks and review start those activities
 * directly with the extras they read, after calling TestApp.server() so requests have a server to
 * answer them. Tests that finish tasks or add task rows change the shared server records and
 * restore them in finally blocks, because other tests count and read the same rows.
 */
package com.evnora.phone.mytasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evnora.phone.PostUrl;
import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.dkhmanage.activity.DkhManAddYqfxActivity;
import com.evnora.phone.main.activity.CreditserviceMainActivity;
import com.evnora.phone.mytasks.activity.MyClientsClaimSpActivity;
import com.evnora.phone.mytasks.activity.MyTasksActivity;
import com.evnora.phone.mytasks.activity.TaskSpActivity;
import com.evnora.phone.mytasks.model.MyTasksModel;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyTasksTest {
	private static Activity tasks(String lx) {
		TestApp.server();
		// LX picks the task type listed; dispatchByType passes an empty value and ticks the all
		// box instead.
		Intent i = new Intent().setClassName("com.evnora.phone", MyTasksActivity.class.getName()).putExtra("LX", lx);
		return Robolectric.buildActivity(MyTasksActivity.class, i).setup().get();
	}

	/** The task rows once both loads (onCreate and onResume) have answered. */
	private static BaseAdapter rows(Activity a) {
		// Waiting for the progress dialog to close as well as for rows means the adapter read
		// afterwards comes from the last of the two loads.
		TestApp.idle(() -> TestApp.rows(a, R.id.targentListView).getCount() > 0 && !ShadowDialog.getLatestDialog().isShowing());
		return TestApp.rows(a, R.id.targentListView);
	}

	/** The to-do summary per type; 办理 opens that type's tasks, filtered by status. */
	@Test
	public void todoSummaryAndTaskList() {
		Activity todo = TestApp.tile(TaskScreens.login(), "待办事项");
		assertEquals("我的任务", ((TextView) todo.findViewById(R.id.mainText)).getText().toString());
		ListView lv = (ListView) todo.findViewById(R.id.mytasksTodoListView);
		TestApp.idle(() -> TestApp.rows(lv).getCount() > 0);
		View first = TestApp.rows(lv).getView(0, null, lv);
		assertEquals("逾期原因上报审核", ((TextView) first.findViewById(R.id.text1)).getText().toString());
		first.findViewById(R.id.handle_btn).performClick();
		// next returns the activity the click started; that list then shows only the one task of
		// this type.
		Activity list = TestApp.next(todo);
		BaseAdapter rows = rows(list);
		assertEquals(1, rows.getCount());
		View row = rows.getView(0, null, null);
		assertEquals("逾期原因上报审核-王建国", ((TextView) row.findViewById(R.id.text1)).getText().toString());
		assertEquals("已逾期", ((TextView) row.findViewById(R.id.text5)).getText().toString());
		// Picking status entry 1 and querying must switch the list to the finished task, with
		// FINISH_FLAG 1 and the label 已完成.
		TestApp.pick(list.findViewById(R.id.tv_value), 1);
		list.findViewById(R.id.btn_query).performClick();
		// The wait also checks the item's flag, because the old list already has one row and a
		// count alone would pass before the new query answers.
		TestApp.idle(() -> TestApp.rows(list, R.id.targentListView).getCount() == 1
				&& "1".equals(((MyTasksModel) TestApp.rows(list, R.id.targentListView).getItem(0)).getFINISH_FLAG()));
		assertEquals("已完成", ((TextView) TestApp.rows(list, R.id.targentListView).getView(0, null, null)
				.findViewById(R.id.text5)).getText().toString());
	}

	/** A task that finishes on a click is marked finished, then its page opens. */
	@Test
	public void finishDirectly() {
		Activity a = tasks("TZ_YD");
		rows(a);
		// Selecting a row makes btn_market visible, which the next line checks.
		TestApp.tapRow(a, R.id.targentListView, 0);
		assertEquals(View.VISIBLE, a.findViewById(R.id.btn_market).getVisibility());
		a.findViewById(R.id.btn_market).performClick();
		Intent web = TaskScreens.started(a);
		// The address carries task id 9015, and server record 15 must now have FINISH_FLAG 1.
		assertTrue(web.getStringExtra("urlbpm").contains("/teamworks/process.lsw?zWorkflowState=1&zTaskId=9015"));
		assertEquals("1", TaskScreens.row("mt_task", "15").optString("FINISH_FLAG"));
	}

	/** 办理 opens each task type's screen. */
	@Test
	public void dispatchByType() {
		Activity a = tasks("");
		((CheckBox) a.findViewById(R.id.ckbAll)).setChecked(true);
		a.findViewById(R.id.btn_query).performClick();
		TestApp.idle(() -> TestApp.rows(a, R.id.targentListView).getCount() >= 14 && !ShadowDialog.getLatestDialog().isShowing());
		// Each pair maps an LX to the class it must start, given relative to the com.evnora.phone
		// package.
		String[][] expect = { { "YQSB_XDB_SP", "mytasks.activity.TaskSpActivity" },
				{ "NO_YQSB", "mytasks.activity.TaskSpActivity" }, { "KEHU_MAN_DEL", "mytasks.activity.TaskSpActivity" },
				{ "JJNJ_XCJY", "jjnjxcjy.activity.JjnjXcjyActivity" },
				{ "SX_ZCR_DC", "nvestigation.activity.CreditLoandueStartActivity" },
				{ "DHHF_LX01", "dkhmanage.activity.DkhManQueryActivity" },
				{ "YXGL_YXJH", "marketings.activity.MarkeTing_PlayActivity" },
				{ "YXGL_YXXC_JH", "villageoffice.activity.VillageOfficeActivity" },
				{ "YXGL_YXXC_RY", "villageoffice.activity.VillageOfficeActivity" },
				{ "YXGL_DCBG", "villageoffice.activity.VillageOfficePlanInfoActivity" },
				{ "SX_SP", "nvestigation.activity.CreditLoanSPActivity" },
				{ "SX_FH", "nvestigation.activity.CreditLoanSPActivity" },
				{ "TZGG", "main.activity.MyWebView" }, { "BPM_RW", "main.activity.MyWebView" } };
		BaseAdapter rows = TestApp.rows(a, R.id.targentListView);
		for (String[] e : expect) {
			int n = 0;
			// The first row of each type is used, so every type in the table must be present in
			// the list.
			while (!e[0].equals(((MyTasksModel) rows.getItem(n)).getLX())) {
				n++;
			}
			TestApp.tapRow(a, R.id.targentListView, n);
			a.findViewById(R.id.btn_market).performClick();
			Intent next = TaskScreens.started(a);
			// The LX serves as the failure message, so a mismatch names the task type.
			assertEquals(e[0], "com.evnora.phone." + e[1], next.getComponent().getClassName());
			// SX_SP must also pass SPLX 3, and TZGG builds its address from task 9013, process
			// 5013 and record 13.
			if ("SX_SP".equals(e[0])) {
				assertEquals("3", next.getStringExtra("SPLX"));
			} else if ("TZGG".equals(e[0])) {
				assertTrue(next.getStringExtra("urlbpm").endsWith("/xt/tzggAction/toJsp?jsp=tzgg&task_id=9013&pro_id=5013"
						+ "&detail_url=tzgg&id=13&lx=TZGG"));
			}
		}
		// the 季检年检 tasks open records 1, 2 and 3 (types 1, 2, 3), each at status 5 (tabs 9 and 10 shown)
		StringBuilder jjnj = new StringBuilder();
		for (int n = 0; n < rows.getCount(); n++) {
			if ("JJNJ_XCJY".equals(((MyTasksModel) rows.getItem(n)).getLX())) {
				TestApp.tapRow(a, R.id.targentListView, n);
				a.findViewById(R.id.btn_market).performClick();
				Intent next = TaskScreens.started(a);
				// Each entry joins JJNJID, JJ_KHTYPE and JJ_STATUS, so 115 means record 1, type 1,
				// status 5.
				jjnj.append(next.getStringExtra("JJNJID") + next.getStringExtra("JJ_KHTYPE") + next.getStringExtra("JJ_STATUS") + " ");
			}
		}
		// The order of the entries follows the row order of the list.
		assertEquals("115 225 335 ", jjnj.toString());
	}

	/** A 主查人调查 task whose address carries an empty DCB_ZB_ID gets the parameter-error toast. */
	@Test
	public void dispatchEmptySurveyId() throws Exception {
		TaskScreens.login();
		// Copies record 5 as a new task 95 whose handle address ends with an empty DCB_ZB_ID, the
		// case under test.
		org.json.JSONObject task = new org.json.JSONObject(TaskScreens.row("mt_task", "5").toString()).put("ID", "95")
				.put("URL_HANDLE", "Sx_sxdcb_zbAction/toMainDCTypeMJsp?DCB_ZB_ID=");
		TestApp.server().rows("mt_task").add(task);
		try {
			Activity a = tasks("SX_ZCR_DC");
			BaseAdapter rows = rows(a);
			int n = 0;
			// The added task is found by its ID, since its position in the list is not fixed.
			while (!"95".equals(((MyTasksModel) rows.getItem(n)).getID())) {
				n++;
			}
			TestApp.tapRow(a, R.id.targentListView, n);
			a.findViewById(R.id.btn_market).performClick();
			assertEquals("参数传递有误", TestApp.toast());
			// Besides the toast, no dialog may still be showing after the error.
			assertTrue(!ShadowDialog.getLatestDialog().isShowing());
		} finally {
			TestApp.server().rows("mt_task").remove(task);
		}
	}

	private static Activity review(String lx, String proId) {
		TestApp.server();
		// The extras mimic an opening from MyTasksActivity for task 1 and the given process id.
		Intent i = new Intent().setClassName("com.evnora.phone", TaskSpActivity.class.getName()).putExtra("LX", lx)
				.putExtra("TASKID", "1").putExtra("PRO_ID", proId).putExtra("flag", "MyTasksActivity");
		return Robolectric.buildActivity(TaskSpActivity.class, i).setup().get();
	}

	/**
	 * The review shows the history with its signature; status, opinion and signature are required; the
	 * saved review ends the task and is listed with the reviewer's role, the task and the time; the to-do summary no
	 * longer counts it.
	 */
	@Test
	public void reviewOverdueReport() throws Exception {
		// External storage is reported as mounted before the screen starts, because the history's
		// signature is written to a file under PostUrl.root_url that the test then waits on.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		CreditserviceMainActivity main = TestApp.login();
		Activity a = review("YQSB_XDB_SP", "5001");
		ListView history = (ListView) a.findViewById(R.id.splistView);
		TestApp.idle(() -> history.getAdapter().getCount() == 1);
		// Building the history row's view is what leads to the signature file being filled.
		history.getAdapter().getView(0, null, history);
		File sign = new File(PostUrl.root_url + PostUrl.soundCacheUrl + "signature1.png");
		TestApp.idle(() -> sign.length() > 0);
		// The three toasts come in a fixed order (status, then opinion, then signature), and each
		// is reached only after filling the one before.
		a.findViewById(R.id.qd).performClick();
		assertEquals("请选择审批状态", TestApp.toast());
		TestApp.pick(a.findViewById(R.id.spzt), 1);
		a.findViewById(R.id.qd).performClick();
		assertEquals("请填写意见", TestApp.toast());
		((EditText) a.findViewById(R.id.yj)).setText("逾期原因不实");
		a.findViewById(R.id.qd).performClick();
		assertEquals("请签名", TestApp.toast());
		a.findViewById(R.id.qm).performClick();
		// Confirming the signature dialog supplies the signature the save needs.
		TestApp.dialog("确定");
		a.findViewById(R.id.qd).performClick();
		TestApp.idle(() -> a.isFinishing());
		assertEquals("添加成功", TestApp.toast());
		// The fixture holds one review, so the new one is at index 1; picking status entry 1
		// stores STATUS 2.
		TestApp.idle(() -> TestApp.server().rows("mt_tasksp").size() == 2);
		assertEquals("逾期原因不实", TestApp.server().rows("mt_tasksp").get(1).optString("SPYJ"));
		assertEquals("2", TestApp.server().rows("mt_tasksp").get(1).optString("STATUS"));
		assertEquals("客户经理", TestApp.server().rows("mt_tasksp").get(1).optString("JSMC"));
		assertEquals("逾期原因上报审核-王建国", TestApp.server().rows("mt_tasksp").get(1).optString("TASKNAME"));
		// BJSJ is stored to the minute, as yyyy-MM-dd HH:mm.
		assertTrue(TestApp.server().rows("mt_tasksp").get(1).optString("BJSJ").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		assertEquals("1", TaskScreens.row("mt_task", "1").optString("FINISH_FLAG"));
		try {
			ListView lv = (ListView) TestApp.tile(main, "待办事项").findViewById(R.id.mytasksTodoListView);
			TestApp.idle(() -> TestApp.rows(lv).getCount() > 0);
			View first = TestApp.rows(lv).getView(0, null, lv);
			// The summary row joins the type with its two counts, both expected to be 0 once task
			// 1 is finished.
			assertEquals("逾期原因上报审核 0 0", ((TextView) first.findViewById(R.id.text1)).getText() + " "
					+ ((TextView) first.findViewById(R.id.text2)).getText() + " "
					+ ((TextView) first.findViewById(R.id.text3)).getText());
		} finally {
			// Task 1 is reopened so that other tests see it unfinished.
			TaskScreens.row("mt_task", "1").put("FINISH_FLAG", "0");
		}
	}

	/** 客户信息 of a customer-deletion review opens the customer; 详情 of an overdue report opens it. */
	@Test
	public void reviewDetails() {
		TestApp.login();
		Activity del = review("KEHU_MAN_DEL", "3");
		assertEquals("客户删除支行行长审核", ((TextView) del.findViewById(R.id.mainText)).getText().toString());
		del.findViewById(R.id.xq).performClick();
		Intent kh = TaskScreens.started(del);
		// The customer screen receives customer 3's certificate number as ZJHM.
		assertEquals(TaskScreens.row("customer", "3").optString("CERTID"), kh.getStringExtra("ZJHM"));
		Activity yq = review("NO_YQSB", "5002");
		yq.findViewById(R.id.xq).performClick();
		Intent look = TaskScreens.started(yq);
		// The overdue report opens in LOOK mode for process 5002; starting that same intent must
		// show the borrower's name once it loads.
		assertEquals("LOOK", look.getStringExtra("yqfx"));
		assertEquals("5002", look.getStringExtra("PRO_ID"));
		Activity report = Robolectric.buildActivity(DkhManAddYqfxActivity.class, look).setup().get();
		TestApp.idle(() -> "李秀英".equals(((TextView) report.findViewById(R.id.JKR_XM)).getText().toString()));
	}

	/** A customer-claim approval (opinion required) and its three sub-lists. */
	@Test
	public void approveClaim() {
		TestApp.server();
		Intent i = new Intent().setClassName("com.evnora.phone", MyClientsClaimSpActivity.class.getName())
				.putExtra("TITLE", "客户认领审批").putExtra("ID", "71").putExtra("PROID", "7001");
		Activity a = Robolectric.buildActivity(MyClientsClaimSpActivity.class, i).setup().get();
		assertEquals("客户认领审批", ((TextView) a.findViewById(R.id.mainText)).getText().toString());
		TestApp.idle(() -> a.findViewById(R.id.line3).getVisibility() == View.VISIBLE);
		// Each triple holds the image to tap, the sub-list it opens and that list's expected row
		// count.
		int[][] subs = { { R.id.image1, R.id.sqListView, 1 }, { R.id.image2, R.id.khListView, 2 },
				{ R.id.image3, R.id.spListView, 1 } };
		for (int[] s : subs) {
			a.findViewById(s[0]).performClick();
			Activity sub = TestApp.next(a);
			ListView lv = (ListView) sub.findViewById(s[1]);
			TestApp.idle(() -> s[2] == (s[1] == R.id.spListView ? TestApp.rows(lv).getCount() : lv.getAdapter().getCount()));
		}
		a.findViewById(R.id.commitButton).performClick();
		assertEquals("审批意见不能为空!", TestApp.toast());
		((EditText) a.findViewById(R.id.spyj)).setText("同意");
		a.findViewById(R.id.commitButton).performClick();
		// Confirming with 是 sends the approval; the screen then finishes and shows 审批成功.
		TestApp.dialog("是");
		TestApp.idle(() -> a.isFinishing());
		assertEquals("审批成功", TestApp.toast());
	}
}
