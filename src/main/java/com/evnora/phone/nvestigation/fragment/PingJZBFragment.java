/*
 * Loads a different server page than the system-data fragment. It inherits the cookie sync and web
 * view setup unchanged, and sends the same three ids from the start activity's static fields.
 */
package com.evnora.phone.nvestigation.fragment;

import com.evnora.phone.PostUrl;
import com.evnora.phone.nvestigation.activity.CreditLoandueStartActivity;

/**
 * 授信调查-评价指标：服务器页面
 */
public class PingJZBFragment extends SystemFragment {

	@Override
	String pageUrl() {
		return PostUrl.url + "/xt/Sx_sxdcb_zbAction/toAddPjzbJsp?DCB_ZB_ID=" + CreditLoandueStartActivity.DCB_ZB_ID
				+ "&DBXXID=" + CreditLoandueStartActivity.DBXXID + "&Flag=" + CreditLoandueStartActivity.FLAG;
	}
}
