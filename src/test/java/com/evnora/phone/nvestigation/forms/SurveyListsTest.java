package com.evnora.phone.nvestigation.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.evnora.phone.H7;
import com.evnora.phone.R;
import com.evnora.phone.TestApp;
import com.evnora.phone.nvestigation.H4;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;
import com.evnora.phone.nvestigation.fragment.activity.Sx_dc_GdzcActivity;
import com.evnora.phone.nvestigation.fragment.activity.Sx_dc_ckmxActivity;
import com.evnora.phone.nvestigation.fragment.activity.Sx_dc_dbdy_DbfxActivity;
import com.evnora.phone.nvestigation.fragment.activity.Sx_dc_dbdy_DyfxActivity;
import com.evnora.phone.nvestigation.fragment.activity.Sx_dc_fzmxActivity;
import com.evnora.phone.nvestigation.fragment.activity.Sx_dc_yszkActivity;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** H5-15: the five list screens nothing starts, opened from their Intent for survey 1. */
@RunWith(RobolectricTestRunner.class)
public class SurveyListsTest {

	private static Activity list(Class<? extends Activity> c, String title, String first) {
		Activity a = Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup().get();
		TestApp.idle(() -> TestApp.rows(a, R.id.customerListView).getCount() >= 2);
		assertEquals(title, H5.text(a, R.id.mainText));
		assertNotNull(first, TestApp.find(TestApp.rows(a, R.id.customerListView).getView(0, null,
				(ListView) a.findViewById(R.id.customerListView)), first));
		return a;
	}

	@Test
	public void lists() {
		TestApp.server();
		CreditLoandueStartActivity.sxdcMainModel.setDCB_ZB_ID("1");
		list(Sx_dc_ckmxActivity.class, "查看授信-授信调查表-负债明细", "水泥");
		list(Sx_dc_fzmxActivity.class, "查看授信-授信调查表-负债明细", "本行经营贷款");
		list(Sx_dc_yszkActivity.class, "查看授信-授信调查表-负债明细", "城东建筑公司");
		list(Sx_dc_dbdy_DbfxActivity.class, "授信调查表-担保分析", "陈志远");
		Activity a = list(Sx_dc_dbdy_DyfxActivity.class, "授信调查表-担保分析", "幸福路门面房");
		a.findViewById(R.id.deleteButton).performClick();
		assertEquals("请选择一行", TestApp.toast());
		JSONObject kept = H4.row("dc_dyfx", "ID", "2");
		TestApp.tapRow(a, R.id.customerListView, 1);
		a.findViewById(R.id.deleteButton).performClick();
		TestApp.dialog("确定");
		TestApp.idle(() -> "删除成功!".equals(TestApp.toast()));
		assertEquals(1, TestApp.rows(a, R.id.customerListView).getCount());
		assertNull(H4.row("dc_dyfx", "ID", "2"));
		synchronized (TestApp.server()) {
			TestApp.server().rows("dc_dyfx").add(kept);
		}
	}

	/** An empty list (survey 2 has none of these rows) says 没有数据; so does the fixed-asset picker. */
	@Test
	public void emptyLists() {
		TestApp.server();
		CreditLoandueStartActivity.sxdcMainModel.setDCB_ZB_ID("2");
		for (Class<? extends Activity> c : Arrays.<Class<? extends Activity>>asList(Sx_dc_GdzcActivity.class,
				Sx_dc_ckmxActivity.class, Sx_dc_fzmxActivity.class, Sx_dc_yszkActivity.class,
				Sx_dc_dbdy_DbfxActivity.class, Sx_dc_dbdy_DyfxActivity.class)) {
			ShadowToast.reset();
			Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup();
			TestApp.idle(() -> "没有数据".equals(TestApp.toast()));
		}
	}
}
