/*
 * Adds no fields or methods; every property and its serialization come from
 * SyFundDescCustomerModel.
 */
package com.evnora.phone.myclients.model;

/**
 * 存款下降客户: the same record as SyFundDescCustomerModel, under the name the fund-decline screens use.
 */
public class FundDescCustomerModel extends SyFundDescCustomerModel {
	private static final long serialVersionUID = 1L;
}
