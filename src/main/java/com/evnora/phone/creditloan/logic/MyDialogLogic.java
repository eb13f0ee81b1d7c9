/*
 * Logic object that sends no requests; clear and stopRequest do nothing.
 */
package com.evnora.phone.creditloan.logic;

import com.zendavel.sdk.logic.SuperLogic;

public class MyDialogLogic extends SuperLogic {

	@Override
	public void clear() {

	}

	@Override
	public void stopRequest() {

	}

}
