/*
 * An empty fragment whose click handler does nothing.
 */
package com.evnora.phone.jjnjsxjy.fragment;

import android.view.View;

import com.zendavel.sdk.fragment.SuperFragment;

public class JjnjXcjyVoideFragment extends SuperFragment{

	@Override
	public void onClick(View v) {
		
	}
}
