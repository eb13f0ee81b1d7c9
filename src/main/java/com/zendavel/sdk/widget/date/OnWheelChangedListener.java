package com.zendavel.sdk.widget.date;

/**
 * Wheel changed listener interface.
 * <p>The onChanged() method is called whenever current wheel positions is changed:
 * <li> New Wheel position is set
 <li> Wheel view is scrolled
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     * @param wheel  滚轮
     * @param oldValue  原始值
     * @param newValue  新值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
