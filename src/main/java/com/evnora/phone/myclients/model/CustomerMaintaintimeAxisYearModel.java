/*
 * Serializable bean that groups one year's records for a time axis: year is the heading and child
 * is the list of CustomerMaintaintimeAxisSQXXModel entries under it, both held exactly as set.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 客户维护时间轴（按年份）JavaBean
 * </p>
 */
public class CustomerMaintaintimeAxisYearModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String year;    //年份

	private List<CustomerMaintaintimeAxisSQXXModel> child;    //该年的申请记录

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public List<CustomerMaintaintimeAxisSQXXModel> getChild() {
		return child;
	}

	public void setChild(List<CustomerMaintaintimeAxisSQXXModel> child) {
		this.child = child;
	}
}
