/*
 * A serializable record of six String fields that getProcess joins into multi-line display text;
 * the other accessors store and return values unchanged.
 */
package com.evnora.phone.creditloan.model;

import java.io.Serializable;

public class SxProcessModel implements Serializable {

	private static final long serialVersionUID = 1542013307767403401L;
	private String START_TIME;
	private String FINISH_TIME;
	private String JSMC;
	private String XM;
	private String YGH;
	private String TASKNAME;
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
	public String getJSMC() {
		return JSMC;
	}
	public void setJSMC(String jSMC) {
		JSMC = jSMC;
	}
	public String getXM() {
		return XM;
	}
	public void setXM(String xM) {
		XM = xM;
	}
	public String getYGH() {
		return YGH;
	}
	public void setYGH(String yGH) {
		YGH = yGH;
	}
	public String getTASKNAME() {
		return TASKNAME;
	}
	public void setTASKNAME(String tASKNAME) {
		TASKNAME = tASKNAME;
	}
	
	/**
	 * Builds "JSMC:XM(YGH);流程任务:TASKNAME", then adds start and finish lines only for non-null,
	 * non-empty times. For example, "A", "B", "7", "T" with START_TIME "s" and FINISH_TIME "" give
	 * "A:B(7);流程任务:T\n开始时间：s". Nulls in the first line print as "null".
	 */
	public String getProcess() {
		StringBuffer str = new StringBuffer();
		
		str.append(""+this.getJSMC()+":"+this.getXM()+"("+this.getYGH()+");流程任务:"+this.getTASKNAME()+"");
		if(this.getSTART_TIME()!=null && !this.getSTART_TIME().equals("")){
			str.append("\n开始时间："+this.getSTART_TIME());
		}
		if(this.getFINISH_TIME()!=null && !this.getFINISH_TIME().equals("")){
			str.append("\n结束时间："+this.getFINISH_TIME());
		}
		return str.toString();
	}
	
}
