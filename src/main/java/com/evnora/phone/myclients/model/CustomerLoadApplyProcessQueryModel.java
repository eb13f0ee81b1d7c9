/*
 * Serializable row for one approval step, holding its task name and type, the approver's id and
 * name, and start and finish times. getMX formats some of these fields into a single display line.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;

public class CustomerLoadApplyProcessQueryModel implements Serializable {

	private static final long serialVersionUID = 5418122900290997163L;

	private String TASKNAME;// 任务名称

	private String TASKTYPE;

	// 任务名、审批人及完成时间拼成的一行明细
	public String getMX() {
		// The line is built from TASKNAME, XM, YGH and FINISH_TIME only, so TASKTYPE and
		// START_TIME never appear in it. String concatenation renders an unset field as the text
		// "null". For example, TASKNAME "A", XM "B", YGH "7" and FINISH_TIME "t" give "A", three
		// spaces, the approver label, "B(7)", three spaces, then "t".
		StringBuffer sb = new StringBuffer();
		sb.append(getTASKNAME() + "   ");
		sb.append("审批人：" + getXM() + "(" + getYGH() + ")   ");
		sb.append(getFINISH_TIME());

		return sb.toString();
	}

	public String getTASKTYPE() {
		return TASKTYPE;
	}

	public void setTASKTYPE(String tASKTYPE) {
		TASKTYPE = tASKTYPE;
	}

	public String getTASKNAME() {
		return TASKNAME;
	}

	public void setTASKNAME(String tASKNAME) {
		TASKNAME = tASKNAME;
	}

	public String getYGH() {
		return YGH;
	}

	public void setYGH(String yGH) {
		YGH = yGH;
	}

	public String getXM() {
		return XM;
	}

	public void setXM(String xM) {
		XM = xM;
	}

	public String getSTART_TIME() {
		return START_TIME;
	}

	public void setSTART_TIME(String sTART_TIME) {
		START_TIME = sTART_TIME;
	}

	public String getFINISH_TIME() {
		return FINISH_TIME;
	}

	public void setFINISH_TIME(String fINISH_TIME) {
		FINISH_TIME = fINISH_TIME;
	}

	/**
	 * These fields sit below the accessors that use them. Java allows that, because field order
	 * does not affect access.
	 */
	private String YGH;

	private String XM;

	private String START_TIME;

	private String FINISH_TIME;
}
