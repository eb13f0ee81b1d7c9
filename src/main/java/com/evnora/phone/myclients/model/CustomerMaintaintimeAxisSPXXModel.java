package com.evnora.phone.myclients.model;

import java.io.Serializable;

/**
 * <p>
 * 客户维护申请明细审批信息JavaBean
 * </p>
 * 
 * @类名称 CustomerMaintaintimeAxisSPXXModel
 * 
 */
public class CustomerMaintaintimeAxisSPXXModel implements Serializable {

	/**
	 * Uses the same serialVersionUID value as CustomerMaintaintimeAxisSQXXModel. This does not
	 * clash, since the two are distinct classes.
	 */
	private static final long serialVersionUID = -6297841298951520565L;

	private String SQR;			//申请人 
	
	private String JS;			//角色
	
}
