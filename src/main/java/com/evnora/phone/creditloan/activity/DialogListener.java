/*
 * Declares one callback, refreshActivity, which takes any object.
 */
package com.evnora.phone.creditloan.activity;

public interface DialogListener {
	public void refreshActivity(Object o);
}
