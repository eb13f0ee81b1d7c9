/*
 * Serializable record of one maintenance request, covering its ids, the requester's name, and the
 * apply and approve date and time. All fields are strings. Every setter copies its argument
 * straight through except setMaintain_approve. That setter translates an approval code into a
 * Chinese label, and replaces every other value with "-1".
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;

public class CustomerInfoMaintainModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String sp_id;
	private String maintain_id;
	private String maintain_name;
	private String maintain_applydate;
	private String maintain_applytime;
	private String maintain_approvedate;
	private String maintain_approvetime;
	private String maintain_approve;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSp_id() {
		return sp_id;
	}

	public void setSp_id(String sp_id) {
		this.sp_id = sp_id;
	}

	public String getMaintain_id() {
		return maintain_id;
	}

	public void setMaintain_id(String maintain_id) {
		this.maintain_id = maintain_id;
	}

	public String getMaintain_name() {
		return maintain_name;
	}

	public void setMaintain_name(String maintain_name) {
		this.maintain_name = maintain_name;
	}

	public String getMaintain_applydate() {
		return maintain_applydate;
	}

	public void setMaintain_applydate(String maintain_applydate) {
		this.maintain_applydate = maintain_applydate;
	}

	public String getMaintain_applytime() {
		return maintain_applytime;
	}

	public void setMaintain_applytime(String maintain_applytime) {
		this.maintain_applytime = maintain_applytime;
	}

	public String getMaintain_approvedate() {
		return maintain_approvedate;
	}

	public void setMaintain_approvedate(String maintain_approvedate) {
		this.maintain_approvedate = maintain_approvedate;
	}

	public String getMaintain_approvetime() {
		return maintain_approvetime;
	}

	public void setMaintain_approvetime(String maintain_approvetime) {
		this.maintain_approvetime = maintain_approvetime;
	}

	public String getMaintain_approve() {
		return maintain_approve;
	}

	/**
	 * Unlike the BSY model, an unrecognised value is not passed through. "0", "1" and "2" each
	 * become a distinct label, while "3", an empty string or a padded " 1" all become "-1". So
	 * once set, the getter only ever returns one of the three labels or "-1".
	 */
	public void setMaintain_approve(String maintain_approve) {

		// equals is called on the argument itself. A null argument therefore throws
		// NullPointerException here, and the field keeps its previous value.
		if (maintain_approve.equals("0")) {
			this.maintain_approve = "未审批";
		} else if (maintain_approve.equals("1")) {
			this.maintain_approve = "审批通过";
		} else if (maintain_approve.equals("2")) {
			this.maintain_approve = "审批不通过";
		} else {
			this.maintain_approve = "-1";
		}

	}

}
