/*
 * Declares only a serialVersionUID, so an instance carries no data of its own.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;

/**
 * 存量客户：the client a StockClientPopWindow is opened for.
 */
public class StockClientModel implements Serializable{
	private static final long serialVersionUID = 1L;
}
