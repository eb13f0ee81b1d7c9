/*
 * Declares only a serialVersionUID, so an instance carries no data of its own.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;

/**
 * 新增客户：the client a MyClientPopWindow is opened for.
 */
public class MyClientModel implements Serializable{
	private static final long serialVersionUID = 1L;
}
