/*
 * Indicator attached to a ViewFlow that receives its switch and scroll events.
 */
package com.evnora.phone.main.view;

public interface FlowIndicator extends ViewFlow.ViewSwitchListener{
	public void setViewFlow(ViewFlow view);
	
	void onScrolled(int h, int v, int oldh, int oldv);
}
