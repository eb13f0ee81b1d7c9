/*
 * Serializable record of one customer row entered on the device during a claim, holding the main
 * person's identity and contact details together with those of a spouse. Every field is a String
 * with plain accessors and starts null, so callers check for null before display or upload.
 */
package com.evnora.phone.fullmarketing.model;

import java.io.Serializable;

/**
 * 客户认领时本地录入的一行客户信息。
 */
public class FullMarketCustomerModel implements Serializable {
	/**
	 * Fixed at 1 so instances put into an Intent or Bundle still read back after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 1L;

	private String customer_id;// 证件号
	private String customer_name;// 姓名
	private String customer_type;// 客户类型：家庭/企业
	private String customer_role;// 角色
	private String address;
	private String phone1;
	private String phone2;
	/**
	 * The spouse fields sit next to the main person's, so one object carries both people.
	 */
	private String poid;// 配偶证件号
	private String poname;// 配偶姓名

	public String getCustomer_id() {
		return customer_id;
	}

	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}

	public String getCustomer_name() {
		return customer_name;
	}

	public void setCustomer_name(String customer_name) {
		this.customer_name = customer_name;
	}

	public String getCustomer_type() {
		return customer_type;
	}

	public void setCustomer_type(String customer_type) {
		this.customer_type = customer_type;
	}

	public String getCustomer_role() {
		return customer_role;
	}

	public void setCustomer_role(String customer_role) {
		this.customer_role = customer_role;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone1() {
		return phone1;
	}

	public void setPhone1(String phone1) {
		this.phone1 = phone1;
	}

	public String getPhone2() {
		return phone2;
	}

	public void setPhone2(String phone2) {
		this.phone2 = phone2;
	}

	public String getPoid() {
		return poid;
	}

	public void setPoid(String poid) {
		this.poid = poid;
	}

	public String getPoname() {
		return poname;
	}

	public void setPoname(String poname) {
		this.poname = poname;
	}
}
