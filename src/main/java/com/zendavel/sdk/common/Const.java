/*
 * Holds a mutable static page size, 50 by default, shared process-wide.
 */
package com.zendavel.sdk.common;

public class Const {

	public static int pageSize = 50;
}
