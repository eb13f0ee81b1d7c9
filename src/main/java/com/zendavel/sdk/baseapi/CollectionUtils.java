/*
 * List emptiness checks that tolerate null: a null list counts as empty, and isNotEmpty is the
 * exact negation.
 */
package com.zendavel.sdk.baseapi;

import java.util.List;

/**
 * 集合工具类
 */
public class CollectionUtils {

	public static boolean isEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}

	public static boolean isNotEmpty(List<?> list) {
		return !isEmpty(list);
	}
}
