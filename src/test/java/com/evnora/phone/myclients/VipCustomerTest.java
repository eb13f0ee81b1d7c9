/*
 * Robolectric tests of the key-customer hub, built straight from its Intent, whose tab 0 holds the
 * apply fragment and tab 1 the query fragment. Apply-tab tests list applications and filter them
 * by status, file one through the apply screen and hand its result back to the hub, try filing
 * with no query made, and open an application's approvals. Query-tab tests wait for the unit and
 * branch fields to load, run a query, and change the unit so that its branches load. find()
 * locates a row by ID number so that no test depends on row order.
 */
package com.evnora.phone.myclients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.myclients.activity.VipCustomerActivity;
import com.evnora.phone.myclients.fragment.VipCustomerApplyFragment;
import com.evnora.phone.myclients.fragment.VipCustomerQueryFragment;
import com.evnora.phone.myclients.fragment.activity.VipCustomerApproveDetailActivity;
import com.evnora.phone.myclients.fragment.activity.VipCustomerDetailActivity;
import com.evnora.phone.myclients.logic.VipCustomerQueryLogic;
import com.evnora.phone.myclients.model.VipCustomerApplyModel;
import com.evnora.phone.myclients.model.VipCustomerQueryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 重点客户, a hub nothing starts, opened from its Intent. */
@RunWith(RobolectricTestRunner.class)
public class VipCustomerTest {

	private FragmentActivity open() {
		TestApp.server();
		return Robolectric.buildActivity(VipCustomerActivity.class).setup().get();
	}

	/**
	 * Scans adapter items in order and returns the first index whose ID number matches, or -1 when
	 * none does.
	 */
	private static int find(ListView lv, String zjh) {
		for (int i = 0; i < ClientScreens.rows(lv); i++) {
			if (zjh.equals(((VipCustomerApplyModel) ClientScreens.item(lv, i)).getIdCard())) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void showsApplyAndQueryTabs() {
		FragmentActivity a = open();
		assertEquals("重点客户", ClientScreens.text(ClientScreens.root(a), R.id.mainText));
		assertEquals("重点客户查询", ClientScreens.text(ClientScreens.root(a), R.id.messagerTab2));
		assertTrue(ClientScreens.tab(a, 0) instanceof VipCustomerApplyFragment);
		assertTrue(ClientScreens.tab(a, 1) instanceof VipCustomerQueryFragment);
	}

	@Test
	public void listsApplications() {
		View v = ClientScreens.tab(open(), 0).getView();
		ListView lv = ClientScreens.rows(v, R.id.vipCustomertListView, 2);
		// Viewing with no row chosen only toasts.
		ClientScreens.clickToast(v, R.id.look, "请选择需要查看的行");
		VipCustomerApplyModel m = (VipCustomerApplyModel) ClientScreens.item(lv, find(lv, "330102197001011234"));
		assertEquals("通过", m.getText());
		assertEquals("2024-06-01 09:30", m.getApplyTime());
		ClientScreens.text(v, R.id.status, "未审批");
		ClientScreens.click(v, R.id.query);
		// Both the single row and its status are awaited, since the filtered reload finishes
		// asynchronously.
		TestApp.idle(() -> ClientScreens.rows(lv) == 1 && "未审批".equals(((VipCustomerApplyModel) ClientScreens.item(lv, 0)).getText()));
	}

	@Test
	public void appliesForKeyCustomer() {
		FragmentActivity a = open();
		View v = ClientScreens.tab(a, 0).getView();
		ListView lv = ClientScreens.rows(v, R.id.vipCustomertListView, 2);
		ClientScreens.click(v, R.id.apply);
		// The request intent is kept so that, once the apply screen finishes, its result can be
		// handed back to the hub with it.
		Intent req = ClientScreens.startedFor(a);
		Activity f = TestApp.next(a);
		View r = ClientScreens.root(f);
		// Each refusal names what is missing: first the ID number, then, once a customer is
		// listed, the reason.
		ClientScreens.clickToast(r, R.id.apply_query, "请输入证件号后查询!");
		ClientScreens.text(r, R.id.apply_zjh, "330102198205052345");
		ClientScreens.click(r, R.id.apply_query);
		ClientScreens.rows(r, R.id.vipCustomerListView, 1);
		ClientScreens.clickToast(r, R.id.apply_commit, "申请原因不能为空!");
		ClientScreens.text(r, R.id.apply_reason, "年末存款大幅增长");
		ClientScreens.click(r, R.id.apply_commit);
		// Committing asks for confirmation, answered with the 确定 button.
		TestApp.dialog("确定");
		TestApp.idle(f::isFinishing);
		ClientScreens.back(a, req, f);
		TestApp.idle(() -> "重点客户申请成功".equals(TestApp.toast()));
		// The new application is expected as the last row, so the test waits for at least three
		// rows and reads the last.
		TestApp.idle(() -> ClientScreens.rows(lv) >= 3);
		VipCustomerApplyModel m = (VipCustomerApplyModel) ClientScreens.item(lv, ClientScreens.rows(lv) - 1);
		assertEquals("年末存款大幅增长", m.getApplyReason());
	}

	@Test
	public void applyWithoutQueryAsksForQuery() {
		FragmentActivity a = open();
		View v = ClientScreens.tab(a, 0).getView();
		ClientScreens.rows(v, R.id.vipCustomertListView, 2);
		ClientScreens.click(v, R.id.apply);
		Activity f = TestApp.next(a);
		View r = ClientScreens.root(f);
		ClientScreens.text(r, R.id.apply_reason, "年末存款大幅增长");
		ClientScreens.click(r, R.id.apply_commit);
		// Even after confirming, committing with no customer queried must toast and leave the
		// screen open.
		TestApp.dialog("确定");
		TestApp.idle(() -> "请先查询客户!".equals(TestApp.toast()));
		assertTrue(!f.isFinishing());
	}

	@Test
	public void viewsApplicationAndItsApprovals() {
		FragmentActivity a = open();
		View v = ClientScreens.tab(a, 0).getView();
		ListView lv = ClientScreens.rows(v, R.id.vipCustomertListView, 2);
		ClientScreens.pick(lv, find(lv, "330102197001011234"));
		ClientScreens.click(v, R.id.look);
		Activity d = TestApp.next(a);
		assertTrue(d instanceof VipCustomerDetailActivity);
		// The chosen application's detail screen lists two approval rows.
		ListView rows = ClientScreens.rows(ClientScreens.root(d), R.id.approveListView, 2);
		assertEquals(2, ClientScreens.rows(rows));
		ClientScreens.click(ClientScreens.root(d), R.id.approve);
		TestApp.idle(() -> org.robolectric.Shadows.shadowOf(d).peekNextStartedActivity() != null);
		Activity s = TestApp.next(d);
		assertTrue(s instanceof VipCustomerApproveDetailActivity);
		// The approval detail screen lists one approved entry.
		assertEquals(1, ClientScreens.rows(ClientScreens.list(ClientScreens.root(s), R.id.yspApproveListView)));
	}

	@Test
	public void queriesKeyCustomers() {
		View v = ClientScreens.tab(open(), 1).getView();
		// The unit field is filled asynchronously; the branch field is read only once the unit
		// shows.
		TestApp.idle(() -> "城区事业部".equals(ClientScreens.text(v, R.id.syb)));
		assertEquals("城关支行", ClientScreens.text(v, R.id.zh));
		ClientScreens.click(v, R.id.query);
		ListView lv = ClientScreens.rows(v, R.id.vipCustomerqueryView, 2);
		assertEquals("张建国", ((VipCustomerQueryModel) ClientScreens.item(lv, 0)).getKHMC());
	}

	@Test
	public void pickingSybListsItsAccounts() {
		View v = ClientScreens.tab(open(), 1).getView();
		TestApp.idle(() -> "城区事业部".equals(ClientScreens.text(v, R.id.syb)));
		// Picking entry 1 in the unit field changes the unit and reloads the branch choices.
		TestApp.pick(v.findViewById(R.id.syb), 1);
		assertEquals("农村事业部", ClientScreens.text(v, R.id.syb));
		// The branch list is read from the query logic's shared instance, and the new unit's
		// branch is awaited there before entry 1 is picked in the branch field.
		TestApp.idle(() -> VipCustomerQueryLogic.getInstance().zhList.contains("青阳支行"));
		TestApp.pick(v.findViewById(R.id.zh), 1);
		assertEquals("青阳支行", ClientScreens.text(v, R.id.zh));
	}
}
