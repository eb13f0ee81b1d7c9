/*
 * Serializable bean whose fields are all Strings, each filled by a setter and read back by a
 * getter. Two getters also derive text on each call without storing it. getSysj turns the SYSJ
 * second count into a Chinese days/hours/minutes label, and getQT joins TASK_ID and PRO_ID into
 * one labelled line. No setter reads another field, so setters can run in any order before either
 * derived getter.
 */
package com.evnora.phone.mytasks.model;

import com.zendavel.sdk.baseapi.StringUtils;

import java.io.Serializable;

public class MyTasksModel implements Serializable {

    /**
     * Fixed so that Java serialization keeps accepting stored or transmitted instances only while
     * this value stays unchanged; altering it breaks reading objects written with the old value.
     */
    private static final long serialVersionUID = 4835751171100296962L;
    private String             LX;                  //类型
    private String             START_TIME;          //创建时间
    private String             DUE_TIME;            //到期时间
    private String             END_DATE;            //处理时间
    private String             ID;                  //编号
    private String             TITLE;               //标题
    private String             YGH;                 //员工号
    private String             XM;                  //姓名
    private String             TASK_ID;             //任务编号
    private String             PRO_ID;              //流程号
    private String             KNOW_FLAG;           //是否收到通知书 Y/N
    private String             FINISH_FLAG;         //是否执行完毕工作
    private String             OP_YGH;              //处理通知书工号
    private String             OP_XM;               //处理人名
    private String             OP_DATE;             //通知书签收日期
    private String             OP_TIME;             //通知书签收时间
    private String             VERSION;             //成功修改标志
    private String             URL_HANDLE;          //url
    private String             FINISH_TIME;         //完成时间
    private String             CLICK2FINISH;        //执行完毕
    private String             PARAVALUE;           //参数值
    private String             SYSJ;             //剩余时间（秒）

    
    
    /**
     * Returns the raw stored string; getSysj is the formatted counterpart, and the two method
     * names differ only in letter case.
     */
    public String getSYSJ() {
        return SYSJ;
    }
    /**
     * Splits the second count into whole days, hours and minutes, drops any leftover seconds, and
     * joins the positive parts with their unit words. For example, 90061 gives 1 day, 3661 seconds
     * left, then 1 hour, 61 seconds left, then 1 minute, so the result is 1天1小时1分钟.
     */
    public String getSysj() {
    	String sysj = SYSJ;
	    
	    // Only the empty string takes this branch. Null fails the equals test and reaches
	    // Integer.parseInt, which throws NumberFormatException, as does text that is not a decimal
	    // number within int range.
	    if("".equals(sysj))
	    	return "";
	    else
	    {
		    // 86400 seconds make a day, and 3600 of the remainder make an hour. The same string is
		    // parsed three times, and each parse yields the same int.
		    int days = Integer.parseInt(sysj) / (60 * 60 * 24);
		    int hours = Integer.parseInt(sysj) % (60 * 60 * 24) / 3600;
		    int minutes = Integer.parseInt(sysj) % (60 * 60 * 24) % 3600 / 60;
		    String sysjStr = "";
		    if(days > 0)
		    	sysjStr = days + "天";
	    	// If a day part exists but the hour count is zero, 0小时 is inserted, so 86430 reads
	    	// 1天0小时 rather than 1天. With no day part, a zero hour count adds nothing.
	    	if(hours > 0)
		    	sysjStr += hours + "小时";
		    else if(sysjStr != "")
		    	sysjStr += "0小时";
		    
		    // Leftover seconds below a full minute are dropped, not rounded: 3659 gives 1小时59分钟,
		    // and 119 gives 1分钟.
		    if(minutes > 0)
		    	sysjStr += minutes + "分钟";
		    
		    // Reached when no part is positive, which covers every value under 60 and every
		    // negative value. Java's division and remainder keep the sign of the dividend, so no
		    // part of a negative count is above zero.
		    if(sysjStr == "")
		    	sysjStr = "不到1分钟";
		    
		    return sysjStr;
	    }
    }
    
    public void setSYSJ(String sYSJ) {
        SYSJ = sYSJ;
    }
    public String getPARAVALUE() {
        return PARAVALUE;
    }
    public void setPARAVALUE(String pARAVALUE) {
        PARAVALUE = pARAVALUE;
    }
    public String getURL_HANDLE() {
        return URL_HANDLE;
    }
    public void setURL_HANDLE(String uRL_HANDLE) {
        URL_HANDLE = uRL_HANDLE;
    }
    public String getFINISH_TIME() {
        return FINISH_TIME;
    }
    public void setFINISH_TIME(String fINISH_TIME) {
        FINISH_TIME = fINISH_TIME;
    }
    public String getCLICK2FINISH() {
        return CLICK2FINISH;
    }
    public void setCLICK2FINISH(String cLICK2FINISH) {
        CLICK2FINISH = cLICK2FINISH;
    }
    public String getSTART_TIME() {
        return START_TIME;
    }
    
    /**
     * 生成其它备注：任务编号与流程编号
     */
    public String getQT() {
    	// String concatenation writes a null TASK_ID or PRO_ID as the text null. The result always
    	// ends with a space: T1 and P9 give 任务编号：T1 流程编号：P9 followed by a space.
    	StringBuffer str = new StringBuffer();
    	
    	str.append("任务编号：");
    	str.append(this.getTASK_ID() + " ");
    	
    	str.append("流程编号：");
    	str.append(this.getPRO_ID() + " ");
    	
		return str.toString();
	}
    
    public void setSTART_TIME(String sTART_TIME) {
        START_TIME = sTART_TIME;
    }
    public String getDUE_TIME() {
        return DUE_TIME;
    }
    public void setDUE_TIME(String dUE_TIME) {
        DUE_TIME = dUE_TIME;
    }
    public String getID() {
        return ID;
    }
    public void setID(String iD) {
        ID = iD;
    }
    public String getLX() {
        return LX;
    }
    public void setLX(String lX) {
        LX = lX;
    }
    public String getTITLE() {
        return TITLE;
    }
    public void setTITLE(String tITLE) {
        // The only setter that passes its argument through StringUtils.parseNull; every other
        // setter stores its argument as given.
        TITLE = StringUtils.parseNull(tITLE);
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
    public String getEND_DATE() {
        return END_DATE;
    }
    public void setEND_DATE(String eND_DATE) {
        END_DATE = eND_DATE;
    }
    public String getTASK_ID() {
        return TASK_ID;
    }
    public void setTASK_ID(String tASK_ID) {
        TASK_ID = tASK_ID;
    }
    public String getPRO_ID() {
        return PRO_ID;
    }
    public void setPRO_ID(String pRO_ID) {
        PRO_ID = pRO_ID;
    }
    public String getKNOW_FLAG() {
        return KNOW_FLAG;
    }
    public void setKNOW_FLAG(String kNOW_FLAG) {
        KNOW_FLAG = kNOW_FLAG;
    }
    public String getFINISH_FLAG() {
        return FINISH_FLAG;
    }
    public void setFINISH_FLAG(String fINISH_FLAG) {
        FINISH_FLAG = fINISH_FLAG;
    }
    public String getOP_YGH() {
        return OP_YGH;
    }
    public void setOP_YGH(String oP_YGH) {
        OP_YGH = oP_YGH;
    }
    public String getOP_XM() {
        return OP_XM;
    }
    public void setOP_XM(String oP_XM) {
        OP_XM = oP_XM;
    }
    public String getOP_DATE() {
        return OP_DATE;
    }
    public void setOP_DATE(String oP_DATE) {
        OP_DATE = oP_DATE;
    }
    public String getOP_TIME() {
        return OP_TIME;
    }
    public void setOP_TIME(String oP_TIME) {
        OP_TIME = oP_TIME;
    }
    public String getVERSION() {
        return VERSION;
    }
    public void setVERSION(String vERSION) {
        VERSION = vERSION;
    }
    
}
