package com.zendavel.sdk.widget.date;

/**
 * Supplies wheel items as strings; getMaximumLength reports the widest item.
 */
public interface WheelAdapter {
    int getItemsCount();

    /**
     * 获取指定位置的项
     * @param index
     * @return
     */
    String getItem(int index);

    /**
     * Maximum length of item (max width)
     * @return the maximum length of item
     */
    int getMaximumLength();
}
