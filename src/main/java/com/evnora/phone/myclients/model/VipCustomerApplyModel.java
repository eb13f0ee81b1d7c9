/*
 * Holds one application as strings; getText converts the raw ApproveResult code into display text,
 * while every other field is returned as stored.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;

/**
 * One key-customer application (重点客户申请). ApproveResult holds BJ_SPZT: 0 pending, 1 approved,
 * 2 rejected.
 */
public class VipCustomerApplyModel implements Serializable{
	private static final long serialVersionUID = 1L;
	private String ID;
	private String IdCard;
	private String Name;
	private String ApplyReason;
	private String ApplyTime;
	private String ApproveTime;
	private String ApproveResult;

	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getIdCard() {
		return IdCard;
	}
	public void setIdCard(String idCard) {
		IdCard = idCard;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getApplyReason() {
		return ApplyReason;
	}
	public void setApplyReason(String applyReason) {
		ApplyReason = applyReason;
	}
	public String getApplyTime() {
		return ApplyTime;
	}
	public void setApplyTime(String applyTime) {
		ApplyTime = applyTime;
	}
	public void setApproveTime(String approveTime) {
		ApproveTime = approveTime;
	}
	public void setApproveResult(String approveResult) {
		ApproveResult = approveResult;
	}
	/**
	 * 审批结果的文字：0 未审批，1 通过，2 不通过
	 */
	public String getText() {
		// equals is called on the literal, so a null ApproveResult skips all three branches
		// without throwing.
		if ("0".equals(ApproveResult)) {
			return "未审批";
		} else if ("1".equals(ApproveResult)) {
			return "通过";
		} else if ("2".equals(ApproveResult)) {
			return "不通过";
		}
		// Any value outside 0, 1 and 2 is returned as is: "3" shows as "3" and null returns null.
		return ApproveResult;
	}
}
