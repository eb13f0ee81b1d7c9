/*
 * Drives the client maintenance screen for household HK001 under Robolectric, against the test
 * server that TestApp exposes, with one scenario per test. Each test builds the screen with
 * open(), reaches a tab through ClientScreens, and clicks, types and picks rows located by a field
 * value with find(). Where a test needs a row of its own to delete or edit, seed() is called
 * before open(), so the row is already on the server when the tab first loads its list. Forms
 * opened from a tab return through ClientScreens.back, using the request intent captured by
 * startedFor, before the tab's list is checked again.
 */
package com.evnora.phone.myclients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.mytasks.fragment.HuaXTClaimFragment;
import com.evnora.phone.mytasks.fragment.HuaXTQueryFragment;
import com.evnora.phone.myclients.activity.MyclientsJtMaintainActivity;
import com.evnora.phone.myclients.fragment.MCMaintainQpqFragment;
import com.evnora.phone.myclients.fragment.activity.MCMaintainYXQKAddActivity;
import com.evnora.phone.myclients.fragment.model.MCMaintainCKXXModel;
import com.evnora.phone.myclients.fragment.model.MCMaintainDKXXModel;
import com.evnora.phone.myclients.fragment.model.MyCustomerYxQkModel;
import com.evnora.phone.myclients.model.MCMaintainSitModel;
import com.evnora.phone.myclients.model.MyClientQpqModel;
import com.evnora.phone.myclients.model.MyClientsJtorQyModel;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The six tabs of 客户维护 for client HK001 and their add/edit forms. */
@RunWith(RobolectricTestRunner.class)
public class ClientMaintainTest {

	/** The screen as MyclientsMainActivity.judge opens it for the chosen client HK001. */
	private FragmentActivity open() {
		// The server is obtained before the activity is built; the object returned is not kept
		// here.
		TestApp.server();
		MyClientsJtorQyModel m = new MyClientsJtorQyModel();
		m.setOrgID("ORG001");
		m.setQY("1");
		m.setCODE("");
		m.setJtOrQy("J");
		Bundle b = new Bundle();
		// The model travels as a Serializable inside the inner Bundle, and that Bundle goes under
		// MYCLIENTS in the intent, mirroring the nesting the screen is opened with.
		b.putSerializable("JTORQYMODEL", m);
		b.putString("HKBH", "HK001");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), MyclientsJtMaintainActivity.class);
		i.putExtra("MYCLIENTS", b);
		// setup() takes the activity through create, start and resume, so it is resumed and
		// visible when open() returns.
		return Robolectric.buildActivity(MyclientsJtMaintainActivity.class, i).setup().get();
	}

	/** A row of the given record, kept in the server, with these columns (name value pairs). */
	private static void seed(String record, String... kv) throws Exception {
		// kv is read in pairs: seed("mc_member", "ID", "901", "VERSION", "1") puts ID=901 at i=0
		// and VERSION=1 at i=2. An odd count reaches kv[i + 1] past the end and throws
		// ArrayIndexOutOfBoundsException.
		JSONObject row = new JSONObject();
		for (int i = 0; i < kv.length; i += 2) {
			row.put(kv[i], kv[i + 1]);
		}
		// The row is appended at the end of the record's list, which
		// editsFriendsCircleMemberKeepingRelation relies on when it removes the last row.
		TestApp.server().rows(record).add(row);
	}

	/**
	 * Returns the position of the first row whose item passes p. It returns -1 when none does,
	 * including for an empty list, and the tests use -1 to assert that a deleted row is gone.
	 */
	private static int find(ListView lv, java.util.function.Predicate<Object> p) {
		for (int i = 0; i < ClientScreens.rows(lv); i++) {
			if (p.test(ClientScreens.item(lv, i))) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void listsAndDeletesHouseholdMembers() throws Exception {
		seed("mc_member", "ID", "901", "VERSION", "1", "FAM_ID", "HK001", "JS", "0303", "NAME", "待删成员");
		FragmentActivity a = open();
		View v = ClientScreens.tab(a, 0).getView();
		// Three rows are expected here, while the unseeded tests expect two; the third is the
		// member seeded above.
		ListView lv = ClientScreens.rows(v, R.id.customerSituationListView, 3);
		// Deleting before a row is picked must only raise the toast asking for a row to be chosen.
		ClientScreens.clickToast(v, R.id.situation_delButton, "请您先选择删除记录行");
		ClientScreens.pick(lv, find(lv, o -> "待删成员".equals(((MCMaintainSitModel) o).getSituation_name())));
		ClientScreens.clickToast(v, R.id.situation_delButton, "删除成功");
		// rows > 0 keeps the check from passing on a list that is merely empty while it reloads,
		// because an empty list would also make find return -1.
		TestApp.idle(() -> ClientScreens.rows(lv) > 0 && find(lv, o -> "待删成员".equals(((MCMaintainSitModel) o).getSituation_name())) < 0);
	}

	@Test
	public void addsHouseholdMember() {
		FragmentActivity a = open();
		View v = ClientScreens.tab(a, 0).getView();
		ListView lv = ClientScreens.rows(v, R.id.customerSituationListView, 2);
		ClientScreens.click(v, R.id.situation_creButton);
		// The request intent is kept for back() at the end, which takes it together with the form
		// activity.
		Intent req = ClientScreens.startedFor(a);
		Activity f = TestApp.next(a);
		View r = ClientScreens.root(f);
		// The form arrives filled with the household number the screen was opened with.
		assertEquals("HK001", ClientScreens.text(r, R.id.sit_familyId));
		ClientScreens.text(r, R.id.sit_role, "户主");
		// 户主 is refused because the household already has one. The role is checked before the
		// contact details, since the phone is still empty at this point.
		ClientScreens.clickToast(r, R.id.submitButton, "当前户已有户主，请重新选择角色");
		ClientScreens.text(r, R.id.sit_role, "子女");
		ClientScreens.text(r, R.id.sit_name, "张小华");
		ClientScreens.text(r, R.id.sit_idcard, "330102200001011235");
		ClientScreens.text(r, R.id.sit_edu, "大学本科");
		// With role, name, ID and education filled, the phone is the field still missing.
		ClientScreens.clickToast(r, R.id.submitButton, "请填写联系方式");
		ClientScreens.text(r, R.id.sit_phone, "13900000009");
		ClientScreens.clickToast(r, R.id.submitButton, "保存成功");
		// A successful save finishes the form.
		assertTrue(f.isFinishing());
		ClientScreens.back(a, req, f);
		// The list must reload and show the new member once the form's result has been delivered.
		TestApp.idle(() -> find(lv, o -> "张小华".equals(((MCMaintainSitModel) o).getSituation_name())) >= 0);
		MCMaintainSitModel m = (MCMaintainSitModel) ClientScreens.item(lv, find(lv, o -> "张小华".equals(((MCMaintainSitModel) o).getSituation_name())));
		assertEquals("子女", m.getSituation_role());
		JSONObject saved = null;
		// The last row named 张小华 wins. If there is none, saved stays null and the next line throws
		// instead of asserting.
		for (JSONObject row : TestApp.server().rows("mc_member")) {
			saved = "张小华".equals(row.optString("NAME")) ? row : saved;
		}
		assertEquals("HK001", saved.optString("FAM_ID"));
		// The education label 大学本科 picked on the form is stored as code 20.
		assertEquals("20", saved.optString("EDU"));
	}

	@Test
	public void fillsAgeFromIdCardWithXOrFifteenDigits() {
		FragmentActivity a = open();
		View v = ClientScreens.tab(a, 0).getView();
		ClientScreens.rows(v, R.id.customerSituationListView, 2);
		ClientScreens.click(v, R.id.situation_creButton);
		View r = ClientScreens.root(TestApp.next(a));
		// The expected age is the calendar year minus the birth year. Both births fall on 1
		// January, so the birthday has always passed by the time the test runs.
		int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
		// An 18-digit number whose check character is X must still give the 1990 birth year.
		ClientScreens.text(r, R.id.sit_idcard, "33010219900101123X");
		assertEquals(String.valueOf(year - 1990), ClientScreens.text(r, R.id.sit_age));
		// A 15-digit number carries a two-digit year, here 85, which is read as 1985.
		ClientScreens.text(r, R.id.sit_idcard, "330102850101123");
		assertEquals(String.valueOf(year - 1985), ClientScreens.text(r, R.id.sit_age));
	}

	@Test
	public void listsAndDeletesDeposits() throws Exception {
		seed("mc_deposit", "ID", "901", "VERSION", "1", "CUSTOMER_ID", "HK001", "ACCOUNT", "DEL-901");
		FragmentActivity a = open();
		View v = ClientScreens.tab(a, 1).getView();
		ListView lv = ClientScreens.rows(v, R.id.customerListView, 3);
		ClientScreens.clickToast(v, R.id.deleteButton, "请先选择存款信息");
		ClientScreens.pick(lv, find(lv, o -> "DEL-901".equals(((MCMaintainCKXXModel) o).getACCOUNT())));
		// Unlike household members, a deposit delete goes through a confirmation dialog, and the
		// success toast comes only after 确定.
		ClientScreens.click(v, R.id.deleteButton);
		TestApp.dialog("确定");
		// Only the toast is awaited. The row check after it runs once, on the list as refreshed by
		// the time the toast shows.
		TestApp.idle(() -> "删除成功".equals(TestApp.toast()));
		assertTrue(find(lv, o -> "DEL-901".equals(((MCMaintainCKXXModel) o).getACCOUNT())) < 0);
	}

	@Test
	public void addsDeposit() {
		FragmentActivity a = open();
		View v = ClientScreens.tab(a, 1).getView();
		ListView lv = ClientScreens.rows(v, R.id.customerListView, 2);
		ClientScreens.click(v, R.id.addButton);
		Intent req = ClientScreens.startedFor(a);
		Activity f = TestApp.next(a);
		View r = ClientScreens.root(f);
		// Only the account number and the balance are filled, and that is enough for the deposit
		// form to save.
		ClientScreens.text(r, R.id.account, "6228480009999999");
		ClientScreens.text(r, R.id.jdqsdye, "1234.5");
		ClientScreens.clickToast(r, R.id.saveButton, "客户存款信息添加成功");
		ClientScreens.back(a, req, f);
		TestApp.idle(() -> find(lv, o -> "6228480009999999".equals(((MCMaintainCKXXModel) o).getACCOUNT())) >= 0);
	}

	@Test
	public void listsAndDeletesLoans() throws Exception {
		seed("mc_loan", "ID", "901", "VERSION", "1", "CUSTOMER_ID", "HK001", "JKJE", "901", "REMARK", "待删贷款");
		FragmentActivity a = open();
		View v = ClientScreens.tab(a, 2).getView();
		ListView lv = ClientScreens.rows(v, R.id.customerListView, 3);
		ClientScreens.clickToast(v, R.id.deleteButton, "请选择客户贷款信息");
		ClientScreens.pick(lv, find(lv, o -> "待删贷款".equals(((MCMaintainDKXXModel) o).getREMARK())));
		ClientScreens.click(v, R.id.deleteButton);
		TestApp.dialog("确定");
		TestApp.idle(() -> "删除成功".equals(TestApp.toast()));
		assertTrue(find(lv, o -> "待删贷款".equals(((MCMaintainDKXXModel) o).getREMARK())) < 0);
	}

	@Test
	public void addsLoan() {
		FragmentActivity a = open();
		View v = ClientScreens.tab(a, 2).getView();
		ListView lv = ClientScreens.rows(v, R.id.customerListView, 2);
		ClientScreens.click(v, R.id.addButton);
		Intent req = ClientScreens.startedFor(a);
		Activity f = TestApp.next(a);
		View r = ClientScreens.root(f);
		// Amount, both dates and the interest method are filled; the amount 66000 then serves as
		// the key for finding the new row through getJKJE.
		ClientScreens.text(r, R.id.jkje, "66000");
		ClientScreens.text(r, R.id.jkrq, "2024-06-01");
		ClientScreens.text(r, R.id.dqrq, "2025-06-01");
		ClientScreens.text(r, R.id.jxfs, "按月付息");
		ClientScreens.clickToast(r, R.id.saveButton, "客户贷款信息添加成功");
		ClientScreens.back(a, req, f);
		TestApp.idle(() -> find(lv, o -> "66000".equals(((MCMaintainDKXXModel) o).getJKJE())) >= 0);
	}

	@Test
	public void friendsAndTradeTabsShowTheHuaxtLists() {
		FragmentActivity a = open();
		// The fourth tab header reads 亲朋圈, yet tabs 3 and 4 hold the HuaXT query and claim
		// fragments. The friends circle itself is tested through qpq().
		assertEquals("亲朋圈", ClientScreens.text(ClientScreens.root(a), R.id.messagerTab4));
		Fragment q = ClientScreens.tab(a, 3);
		assertTrue(q instanceof HuaXTQueryFragment);
		// This list fills only after 查询 is clicked, and one row is expected.
		ClientScreens.click(q.getView(), R.id.queryButton);
		ClientScreens.rows(q.getView(), R.id.huaxtListView, 1);
		assertTrue(ClientScreens.tab(a, 4) instanceof HuaXTClaimFragment);
	}

	@Test
	public void listsFiltersAndDeletesMarketingRecords() throws Exception {
		seed("mc_yxjl", "ID", "901", "VERSION", "1", "CUSTOMER_ID", "HK001", "YJYS_DATE", "2024-01-01", "YJYS_ADDR", "待删地点");
		FragmentActivity a = open();
		View v = ClientScreens.tab(a, 5).getView();
		// Tab 5 holds the marketing records; as with the other tabs, the seeded row makes three
		// rows.
		ListView lv = ClientScreens.rows(v, R.id.customerListView, 3);
		ClientScreens.clickToast(v, R.id.deleteButton, "请先选择营销记录");
		ClientScreens.pick(lv, find(lv, o -> "待删地点".equals(((MyCustomerYxQkModel) o).getYJYS_ADDR())));
		ClientScreens.click(v, R.id.deleteButton);
		TestApp.dialog("确定");
		TestApp.idle(() -> "删除成功".equals(TestApp.toast()));
		assertTrue(find(lv, o -> "待删地点".equals(((MyCustomerYxQkModel) o).getYJYS_ADDR())) < 0);
		// et_value2 is the start date and et_value3 the end date, so 20 June to 1 June is refused.
		ClientScreens.text(v, R.id.et_value2, "2024-06-20");
		ClientScreens.text(v, R.id.et_value3, "2024-06-01");
		ClientScreens.clickToast(v, R.id.queryButton, "填写日期前者不能大于后者");
		// The range 1 to 12 June must leave exactly one row.
		ClientScreens.text(v, R.id.et_value3, "2024-06-12");
		ClientScreens.text(v, R.id.et_value2, "2024-06-01");
		ClientScreens.click(v, R.id.queryButton);
		TestApp.idle(() -> ClientScreens.rows(lv) == 1);
	}

	@Test
	public void addsAndViewsMarketingRecord() {
		FragmentActivity a = open();
		View v = ClientScreens.tab(a, 5).getView();
		ListView lv = ClientScreens.rows(v, R.id.customerListView, 2);
		ClientScreens.click(v, R.id.addButton);
		Intent req = ClientScreens.startedFor(a);
		Activity f = TestApp.next(a);
		View r = ClientScreens.root(f);
		// Saving before any date is picked is refused first.
		ClientScreens.clickToast(r, R.id.saveButton, "抱歉,日期您还没选择！");
		ClientScreens.text(r, R.id.et_value2, "2024-06-19");
		ClientScreens.text(r, R.id.yjfs, "电话");
		ClientScreens.text(r, R.id.addr, "新增地点");
		ClientScreens.text(r, R.id.yxmb, "贷款");
		ClientScreens.text(r, R.id.ycxjl, "30000");
		ClientScreens.text(r, R.id.xjlbdfx, "购原料");
		ClientScreens.text(r, R.id.whgcjj, "上门走访");
		ClientScreens.clickToast(r, R.id.saveButton, "营销记录添加成功");
		ClientScreens.back(a, req, f);
		TestApp.idle(() -> find(lv, o -> "新增地点".equals(((MyCustomerYxQkModel) o).getYJYS_ADDR())) >= 0);
		ClientScreens.pick(lv, find(lv, o -> "新增地点".equals(((MyCustomerYxQkModel) o).getYJYS_ADDR())));
		// 查看 on the picked row opens the same add activity in view mode: the title changes and the
		// button bar is hidden.
		ClientScreens.click(v, R.id.lookButton);
		Activity look = TestApp.next(a);
		assertTrue(look instanceof MCMaintainYXQKAddActivity);
		// The stored 维护过程 text is awaited before the title and buttons are checked, because the
		// record loads after the screen opens.
		TestApp.idle(() -> "上门走访".equals(ClientScreens.text(ClientScreens.root(look), R.id.whgcjj)));
		assertEquals("查看客户营销记录", ClientScreens.text(ClientScreens.root(look), R.id.mainText));
		assertEquals(View.GONE, look.findViewById(R.id.buttons).getVisibility());
	}

	@Test
	public void editsMarketingRecordKeepingChangeTypes() throws Exception {
		// The row carries change types CKBD_LX 5 and XJLDB_LX 2, which a save of the untouched
		// form must write back unchanged.
		seed("mc_yxjl", "ID", "902", "VERSION", "1", "CUSTOMER_ID", "HK001", "YJYS_DATE", "2024-05-20", "YJYS_TYPE", "2",
				"YJYS_TYPE_NAME", "电话", "YJYS_AIM", "1", "YJYS_AIM_NAME", "拉存款", "YJYS_ADDR", "待改地点", "CKBD_LX", "5",
				"CKFX_BDFX", "进货补库存", "XJL_YC", "20000", "XJLDB_LX", "2", "XJL_BDYY", "原料涨价", "WHGC", "上门走访");
		FragmentActivity a = open();
		View v = ClientScreens.tab(a, 5).getView();
		ListView lv = ClientScreens.rows(v, R.id.customerListView, 3);
		ClientScreens.pick(lv, find(lv, o -> "待改地点".equals(((MyCustomerYxQkModel) o).getYJYS_ADDR())));
		ClientScreens.click(v, R.id.updateButton);
		View r = ClientScreens.root(TestApp.next(a));
		// Saving before the form shows the stored text would submit fields that are not yet
		// filled.
		TestApp.idle(() -> "上门走访".equals(ClientScreens.text(r, R.id.whgcjj)));
		ClientScreens.clickToast(r, R.id.saveButton, "营销记录修改成功");
		// Only row 902 is checked, and both codes are joined so that one assertion compares them.
		for (JSONObject row : TestApp.server().rows("mc_yxjl")) {
			if ("902".equals(row.optString("ID"))) {
				assertEquals("5 2", row.optString("CKBD_LX") + " " + row.optString("XJLDB_LX"));
			}
		}
	}

	/** The 亲朋圈 fragment, hosted by nothing in the app, shown in the maintenance screen of its siblings. */
	private View qpq(FragmentActivity a) {
		Fragment f = new MCMaintainQpqFragment(a);
		// commitNow runs the transaction at once, so f.getView() already returns the view on the
		// next line; with commit() the transaction would still be pending.
		a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
		return f.getView();
	}

	@Test
	public void listsAndDeletesFriendsCircle() throws Exception {
		// The seeded row uses CUSTOMER_ID 2014000484 rather than HK001.
		seed("mc_qpq", "ID", "901", "VERSION", "1", "CUSTOMER_ID", "2014000484", "NAME", "待删亲友");
		FragmentActivity a = open();
		View v = qpq(a);
		ListView lv = ClientScreens.rows(v, R.id.myclientsqpqListView, 3);
		ClientScreens.clickToast(v, R.id.btn_delete, "请选择具体客户");
		ClientScreens.pick(lv, find(lv, o -> "待删亲友".equals(((MyClientQpqModel) o).getName())));
		// As with household members, this delete needs no confirmation dialog.
		ClientScreens.clickToast(v, R.id.btn_delete, "删除成功！");
		TestApp.idle(() -> ClientScreens.rows(lv) > 0 && find(lv, o -> "待删亲友".equals(((MyClientQpqModel) o).getName())) < 0);
	}

	@Test
	public void addsFriendsCircleMember() {
		FragmentActivity a = open();
		View v = qpq(a);
		ListView lv = ClientScreens.rows(v, R.id.myclientsqpqListView, 2);
		ClientScreens.click(v, R.id.btn_add);
		Intent req = ClientScreens.startedFor(a);
		Activity f = TestApp.next(a);
		View r = ClientScreens.root(f);
		ClientScreens.text(r, R.id.tv_rel, "子女");
		ClientScreens.text(r, R.id.et_name, "张小丽");
		ClientScreens.text(r, R.id.et_busiaddr, "杭州市西湖区");
		ClientScreens.text(r, R.id.tv_job, "设计人员");
		ClientScreens.clickToast(r, R.id.btn_save, "新增客户信息操作成功");
		ClientScreens.back(a, req, f);
		TestApp.idle(() -> find(lv, o -> "张小丽".equals(((MyClientQpqModel) o).getName())) >= 0);
		List<JSONObject> rows = TestApp.server().rows("mc_qpq");
		// The newest row is the last one in the server's list.
		JSONObject saved = rows.get(rows.size() - 1);
		assertEquals("杭州市西湖区", saved.optString("BUSIADDR"));
		// The address is stored as typed, and the job label 设计人员 is stored as code 8.
		assertEquals("8", saved.optString("JOB"));
	}

	@Test
	public void editsFriendsCircleMemberKeepingRelation() throws Exception {
		seed("mc_qpq", "ID", "902", "VERSION", "1", "CUSTOMER_ID", "2014000484", "REL", "0302", "NAME", "待改亲友");
		FragmentActivity a = open();
		View v = qpq(a);
		ListView lv = ClientScreens.rows(v, R.id.myclientsqpqListView, 3);
		ClientScreens.pick(lv, find(lv, o -> "待改亲友".equals(((MyClientQpqModel) o).getName())));
		ClientScreens.click(v, R.id.btn_update);
		Activity edit = TestApp.next(a);
		// a save that the server refuses shows its message and keeps the form open
		JSONObject gone = TestApp.server().rows("mc_qpq").remove(TestApp.server().rows("mc_qpq").size() - 1);
		ClientScreens.clickToast(ClientScreens.root(edit), R.id.btn_save, "记录不存在");
		// The form stays open, so the same edit can be saved again once the row is back.
		assertFalse(edit.isFinishing());
		TestApp.server().rows("mc_qpq").add(gone);
		ClientScreens.clickToast(ClientScreens.root(edit), R.id.btn_save, "修改客户信息成功");
		for (JSONObject row : TestApp.server().rows("mc_qpq")) {
			if ("902".equals(row.optString("ID"))) {
				// Relation code 0302 must survive an edit in which the relation was never touched.
				assertEquals("0302", row.optString("REL"));
			}
		}
	}
}
