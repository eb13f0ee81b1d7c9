/*
 * Checks the customer-manager screens after TaskScreens.login(). One test covers the drop-down
 * dictionaries that CommonQuery holds after login; the others cover the 事业部 then 支行 cascade that
 * narrows both the customer query and the manager list. Each pick waits on a CommonQuery list
 * size, because each list is filled only after the pick before it.
 */
package com.evnora.phone.mytasks;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.mytasks.logic.CommonQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomerManagerTest {
	/** The login loads the org and employee drop-downs (the server's first org row is skipped). */
	@Test
	public void loginDictionaries() {
		TaskScreens.login();
		CommonQuery q = CommonQuery.getInstance();
		assertEquals("请选择", q.getOwnerOrgTextList().get(0));
		assertEquals("总行", q.getOwnerOrgTextList().get(1));
		assertEquals("001", q.getOwnerOrgCodeByOrgName("城关支行"));
		assertEquals("002", q.getMarketingOrgCodeByOrgName("青阳支行营业部"));
		assertEquals("1002-张三-001-城关支行", q.getAllotEmpTextList().get(1));
		// countryList and orgList are static fields that fill later than the other lists, so they
		// are awaited before they are read.
		TestApp.idle(() -> CommonQuery.countryList != null && CommonQuery.orgList != null);
		assertEquals("青阳镇", CommonQuery.countryList.get(1).getCOUNTRY_NAME());
	}

	/** 事业部 → 支行 narrow the customers; the table ends with the totals row. */
	@Test
	public void customerQuery() {
		Activity a = TestApp.tile(TaskScreens.login(), "客户经理营销安卓版");
		TestApp.idle(() -> CommonQuery.getInstance().getSybList().size() == 2);
		// Picking 事业部 0 leaves exactly one 支行 to pick.
		TestApp.pick(a.findViewById(R.id.tv_syb), 0);
		TestApp.idle(() -> CommonQuery.getInstance().getZhList().size() == 1);
		TestApp.pick(a.findViewById(R.id.tv_zh), 0);
		assertEquals("城关支行", ((TextView) a.findViewById(R.id.tv_zh)).getText().toString());
		ListView lv = (ListView) a.findViewById(R.id.customerListView);
		// The query must list two rows, and row 1 shows 李秀英.
		TaskScreens.query(a.getWindow().getDecorView(), R.id.queryButton, R.id.customerListView, 2);
		View row = TestApp.rows(lv).getView(1, null, lv);
		assertEquals("李秀英", ((TextView) row.findViewById(R.id.textFixed1)).getText().toString());
		View hj = a.findViewById(R.id.mroot);
		assertEquals(View.VISIBLE, hj.getVisibility());
		// The totals row shows its sum with thousands separators and two decimals.
		assertEquals("83,000.00", ((TextView) hj.findViewById(R.id.text1)).getText().toString());
	}

	/** A branch without managers lists none, not the managers of the branch picked before. */
	@Test
	public void branchWithoutManagers() {
		Activity a = TestApp.tile(TaskScreens.login(), "客户经理营销安卓版");
		TestApp.idle(() -> CommonQuery.getInstance().getSybList().size() == 2);
		TestApp.pick(a.findViewById(R.id.tv_syb), 1);
		TestApp.idle(() -> CommonQuery.getInstance().getZhList().size() == 2);
		TestApp.pick(a.findViewById(R.id.tv_zh), 0);
		TestApp.idle(() -> CommonQuery.getInstance().getKhjlList().contains("李四"));
		// Switching to branch 1 must empty the manager list rather than keep 李四 from branch 0.
		TestApp.pick(a.findViewById(R.id.tv_zh), 1);
		TestApp.idle(() -> CommonQuery.getInstance().getKhjlList().isEmpty());
	}
}
