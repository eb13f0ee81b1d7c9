/*
 * Fixes AbstractSpinerAdapter to String items and only passes the context up.
 */
package com.evnora.phone.myclients.widget;

import android.content.Context;

public class NormalSpinerAdapter extends AbstractSpinerAdapter<String> {

	public NormalSpinerAdapter(Context context) {
		super(context);
	}
}
