/*
 * Robolectric tests of the credit-survey approval screen CreditLoanSPActivity, reached by opening
 * the first task of a type in MyTasksActivity and pressing 办理. The save helper signs, picks a
 * status and saves. It then reads the stored dc_spjg row and the task's FINISH_FLAG from the test
 * server, and undoes both in finally. SurveyWorkbook.settle runs after every test.
 */
package com.evnora.phone.nvestigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.evnora.phone.Screens;
import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.mytasks.activity.MyTasksActivity;
import com.evnora.phone.nvestigation.activity.CreditLoanSPActivity;
import com.evnora.phone.nvestigation.activity.CreditLoandueMainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SurveyApprovalTest {
	@After
	public void settle() {
		SurveyWorkbook.settle();
	}

	/** The approval screen of the first task of this type in 我的任务. */
	private static Activity approval(String lx) {
		TestApp.server();
		Intent i = new Intent().setClassName("com.evnora.phone", MyTasksActivity.class.getName()).putExtra("LX", lx);
		Activity tasks = Robolectric.buildActivity(MyTasksActivity.class, i).setup().get();
		TestApp.idle(() -> TestApp.rows(tasks, R.id.targentListView).getCount() > 0);
		TestApp.tapRow(tasks, R.id.targentListView, 0);
		tasks.findViewById(R.id.btn_market).performClick();
		Activity a = Screens.started(tasks);
		assertTrue(a instanceof CreditLoanSPActivity);
		return a;
	}

	/**
	 * An approval needs an opinion, a signature and a status; earlier opinions (passed or refused) and the survey
	 * show. The saved approval ends its task and joins the survey's opinions with the approver, the task and the time.
	 */
	@Test
	public void approve() throws Exception {
		// An extra passed opinion for survey 1 is added, so the history holds two rows: the
		// fixture's refused one and this passed one.
		JSONObject passed = new JSONObject("{ID:'9',DCB_ZB_ID:'1',STATUS:'1',QMID:''}");
		TestApp.server().rows("dc_spjg").add(passed);
		Activity a;
		try {
			a = approval("SX_FH");
			ListView list = (ListView) a.findViewById(R.id.splistView);
			TestApp.idle(() -> list.getAdapter().getCount() == 2);
			assertEquals("不通过 通过", SurveyWorkbook.text(list.getAdapter().getView(0, null, list), R.id.status) + " "
					+ SurveyWorkbook.text(list.getAdapter().getView(1, null, list), R.id.status));
		} finally {
			// The extra opinion is dropped as soon as the history is checked, so it never outlives
			// this block.
			TestApp.server().rows("dc_spjg").remove(passed);
		}
		View v = a.getWindow().getDecorView();
		assertEquals("授信复核", SurveyWorkbook.text(v, R.id.mainText));
		a.findViewById(R.id.qd).performClick();
		assertEquals("审批意见不能为空", TestApp.toast());
		((EditText) a.findViewById(R.id.yj)).setText("同意授信20万元");
		a.findViewById(R.id.qd).performClick();
		assertEquals("签名不能为空", TestApp.toast());
		// Task 12 is the SX_FH task here; the saved row is found by its opinion text.
		JSONObject row = save(a, "同意授信20万元", "12");
		assertEquals("1", row.optString("STATUS"));
		assertEquals("1 授信复核 客户经理 演示用户", row.optString("DCB_ZB_ID") + " " + row.optString("TASKNAME") + " "
				+ row.optString("JSMC") + " " + row.optString("XM"));
		assertTrue(row.optString("BJSJ").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		a.findViewById(R.id.sxdcxq).performClick();
		// The detail button starts one screen, which starts another; the second must be the survey
		// workbook.
		assertTrue(Screens.started(Screens.started(a)) instanceof CreditLoandueMainActivity);
	}

	/**
	 * 正选授权: only 通过 is offered and the applicant's authorization shows; the saved approval ends its task and
	 * joins the opinions of the survey of its process.
	 */
	@Test
	public void authorize() throws Exception {
		Activity a = approval("SX_SP");
		SurveyWorkbook.shows(a.getWindow().getDecorView(), R.id.textQz2, "321324198001011238");
		// For SX_SP the survey-detail button is hidden.
		assertEquals(View.GONE, a.findViewById(R.id.sxdcxq).getVisibility());
		((EditText) a.findViewById(R.id.yj)).setText("同意授权");
		JSONObject row = save(a, "同意授权", "11");
		assertEquals("1 授信审批-支行行长", row.optString("DCB_ZB_ID") + " " + row.optString("TASKNAME"));
	}

	/**
	 * Signs, picks the first status once the signature is uploaded (the save asks for a status till then) and saves:
	 * task (an ID) has ended. The saved approval, the one of opinion yj, is dropped again and the task reopened.
	 */
	private static JSONObject save(Activity a, String yj, String task) throws Exception {
		a.findViewById(R.id.qm).performClick();
		SurveyWorkbook.sign();
		// Until the signature upload finishes, save still asks for a signature, so save is pressed
		// again and again until the status toast shows instead.
		TestApp.idle(() -> {
			a.findViewById(R.id.qd).performClick();
			return "请选择审批状态".equals(TestApp.toast());
		});
		// Status entry 0 is the first one offered; for SX_SP it is the only one, 通过.
		TestApp.pick(a.findViewById(R.id.spzt), 0);
		try {
			a.findViewById(R.id.qd).performClick();
			// The screen finishing marks the save as done before the server rows are read.
			TestApp.idle(a::isFinishing);
			assertEquals("1", SurveyWorkbook.row("mt_task", "ID", task).optString("FINISH_FLAG"));
			return SurveyWorkbook.row("dc_spjg", "SPYJ", yj);
		} finally {
			// Cleanup runs even when an assertion fails: it removes the new opinion and reopens
			// the task for other tests.
			TestApp.server().rows("dc_spjg").remove(SurveyWorkbook.row("dc_spjg", "SPYJ", yj));
			SurveyWorkbook.row("mt_task", "ID", task).put("FINISH_FLAG", "0");
		}
	}
}
