/*
 * Empty serializable generic type with no fields or methods.
 */
package com.evnora.phone.nvestigation.model;

import java.io.Serializable;

public class BaseInfo<T> implements Serializable {
	private static final long serialVersionUID = 1L;

}
