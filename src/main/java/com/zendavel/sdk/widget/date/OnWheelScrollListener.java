package com.zendavel.sdk.widget.date;

/**
 * Wheel scrolled listener interface.
 * <p>The onScrollingStarted() method is called when a wheel is switched
 <li>onScrollingFinished() method is called when a wheel is stopped
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
