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

/** H3-19..H3-24: 重点客户, a hub nothing starts, opened from its Intent. */
@RunWith(RobolectricTestRunner.class)
public class VipCustomerTest {

	private FragmentActivity open() {
		TestApp.server();
		return Robolectric.buildActivity(VipCustomerActivity.class).setup().get();
	}

	private static int find(ListView lv, String zjh) {
		for (int i = 0; i < H3.rows(lv); i++) {
			if (zjh.equals(((VipCustomerApplyModel) H3.item(lv, i)).getIdCard())) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void showsApplyAndQueryTabs() {
		FragmentActivity a = open();
		assertEquals("重点客户", H3.text(H3.root(a), R.id.mainText));
		assertEquals("重点客户查询", H3.text(H3.root(a), R.id.messagerTab2));
		assertTrue(H3.tab(a, 0) instanceof VipCustomerApplyFragment);
		assertTrue(H3.tab(a, 1) instanceof VipCustomerQueryFragment);
	}

	@Test
	public void listsApplications() {
		View v = H3.tab(open(), 0).getView();
		ListView lv = H3.rows(v, R.id.vipCustomertListView, 2);
		H3.clickToast(v, R.id.look, "请选择需要查看的行");
		VipCustomerApplyModel m = (VipCustomerApplyModel) H3.item(lv, find(lv, "330102197001011234"));
		assertEquals("通过", m.getText());
		assertEquals("2024-06-01 09:30", m.getApplyTime());
		H3.text(v, R.id.status, "未审批");
		H3.click(v, R.id.query);
		TestApp.idle(() -> H3.rows(lv) == 1 && "未审批".equals(((VipCustomerApplyModel) H3.item(lv, 0)).getText()));
	}

	@Test
	public void appliesForKeyCustomer() {
		FragmentActivity a = open();
		View v = H3.tab(a, 0).getView();
		ListView lv = H3.rows(v, R.id.vipCustomertListView, 2);
		H3.click(v, R.id.apply);
		Intent req = H3.startedFor(a);
		Activity f = TestApp.next(a);
		View r = H3.root(f);
		H3.clickToast(r, R.id.apply_query, "请输入证件号后查询!");
		H3.text(r, R.id.apply_zjh, "330102198205052345");
		H3.click(r, R.id.apply_query);
		H3.rows(r, R.id.vipCustomerListView, 1);
		H3.clickToast(r, R.id.apply_commit, "申请原因不能为空!");
		H3.text(r, R.id.apply_reason, "年末存款大幅增长");
		H3.click(r, R.id.apply_commit);
		TestApp.dialog("确定");
		TestApp.idle(f::isFinishing);
		H3.back(a, req, f);
		TestApp.idle(() -> "重点客户申请成功".equals(TestApp.toast()));
		TestApp.idle(() -> H3.rows(lv) >= 3);
		VipCustomerApplyModel m = (VipCustomerApplyModel) H3.item(lv, H3.rows(lv) - 1);
		assertEquals("年末存款大幅增长", m.getApplyReason());
	}

	@Test
	public void applyWithoutQueryAsksForQuery() {
		FragmentActivity a = open();
		View v = H3.tab(a, 0).getView();
		H3.rows(v, R.id.vipCustomertListView, 2);
		H3.click(v, R.id.apply);
		Activity f = TestApp.next(a);
		View r = H3.root(f);
		H3.text(r, R.id.apply_reason, "年末存款大幅增长");
		H3.click(r, R.id.apply_commit);
		TestApp.dialog("确定");
		TestApp.idle(() -> "请先查询客户!".equals(TestApp.toast()));
		assertTrue(!f.isFinishing());
	}

	@Test
	public void viewsApplicationAndItsApprovals() {
		FragmentActivity a = open();
		View v = H3.tab(a, 0).getView();
		ListView lv = H3.rows(v, R.id.vipCustomertListView, 2);
		H3.pick(lv, find(lv, "330102197001011234"));
		H3.click(v, R.id.look);
		Activity d = TestApp.next(a);
		assertTrue(d instanceof VipCustomerDetailActivity);
		ListView rows = H3.rows(H3.root(d), R.id.approveListView, 2);
		assertEquals(2, H3.rows(rows));
		H3.click(H3.root(d), R.id.approve);
		TestApp.idle(() -> org.robolectric.Shadows.shadowOf(d).peekNextStartedActivity() != null);
		Activity s = TestApp.next(d);
		assertTrue(s instanceof VipCustomerApproveDetailActivity);
		assertEquals(1, H3.rows(H3.list(H3.root(s), R.id.yspApproveListView)));
	}

	@Test
	public void queriesKeyCustomers() {
		View v = H3.tab(open(), 1).getView();
		TestApp.idle(() -> "城区事业部".equals(H3.text(v, R.id.syb)));
		assertEquals("城关支行", H3.text(v, R.id.zh));
		H3.click(v, R.id.query);
		ListView lv = H3.rows(v, R.id.vipCustomerqueryView, 2);
		assertEquals("张建国", ((VipCustomerQueryModel) H3.item(lv, 0)).getKHMC());
	}

	@Test
	public void pickingSybListsItsAccounts() {
		View v = H3.tab(open(), 1).getView();
		TestApp.idle(() -> "城区事业部".equals(H3.text(v, R.id.syb)));
		TestApp.pick(v.findViewById(R.id.syb), 1);
		assertEquals("农村事业部", H3.text(v, R.id.syb));
		TestApp.idle(() -> VipCustomerQueryLogic.getInstance().zhList.contains("青阳支行"));
		TestApp.pick(v.findViewById(R.id.zh), 1);
		assertEquals("青阳支行", H3.text(v, R.id.zh));
	}
}
