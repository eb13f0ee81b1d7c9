/*
 * Empty serializable type with a fixed serialVersionUID and no fields.
 */
package com.evnora.phone.main.model;

import java.io.Serializable;

public class LoginUser implements  Serializable {

	
	private static final long serialVersionUID = 1L;
	
}
