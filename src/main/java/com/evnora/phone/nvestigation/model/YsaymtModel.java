/*
 * Serializable bean of fifteen String fields with plain accessor pairs; unlike SxyCustomerModel,
 * its setters store values exactly as given, so null and the text "null" both pass through. No
 * serialVersionUID is declared, so the runtime derives one from the class structure and most
 * changes to its fields or methods alter that id, making previously serialized instances
 * unreadable.
 */
package com.evnora.phone.nvestigation.model;

import java.io.Serializable;

public class YsaymtModel implements Serializable {
	
		private String ID;//ID
		private String SOUND;//话音
		private String DCB_ZB_ID;//调查报告ID
		private String VERSION;//VERSION号
		/**
		 * IDU is a separate field from ID even though both are commented as ID; each has its own
		 * accessors and setting one leaves the other untouched.
		 */
		private String IDU;//ID
		private String REMARK1;//备注1
		private String REMARK2;//备注2
		private String REMARK3;//备注3
		private String REMARK4;//备注4
		private String KH_QMID;
		private String SXJL_QMID;
		private String KH_TEL;
		private String SXJL_TEL;//授信经理电话
		private String MT_ADDR;//面谈地址
		/**
		 * The time is held as free text; no format is parsed or enforced.
		 */
		private String MT_SJ;//面谈时间
		
		/**
		 * Explicit no-argument constructor; every field starts as null and is filled only through
		 * the setters.
		 */
		public YsaymtModel() {
		}
		public String getID() {
			return ID;
		}
		public void setID(String iD) {
			ID = iD;
		}
		public String getSOUND() {
			return SOUND;
		}
		public void setSOUND(String sOUND) {
			SOUND = sOUND;
		}
		public String getDCB_ZB_ID() {
			return DCB_ZB_ID;
		}
		public void setDCB_ZB_ID(String dCB_ZB_ID) {
			DCB_ZB_ID = dCB_ZB_ID;
		}
		public String getVERSION() {
			return VERSION;
		}
		public void setVERSION(String vERSION) {
			VERSION = vERSION;
		}
		public String getIDU() {
			return IDU;
		}
		public void setIDU(String iDU) {
			IDU = iDU;
		}
		public String getREMARK1() {
			return REMARK1;
		}
		public void setREMARK1(String rEMARK1) {
			REMARK1 = rEMARK1;
		}
		public String getREMARK2() {
			return REMARK2;
		}
		public void setREMARK2(String rEMARK2) {
			REMARK2 = rEMARK2;
		}
		public String getREMARK3() {
			return REMARK3;
		}
		public void setREMARK3(String rEMARK3) {
			REMARK3 = rEMARK3;
		}
		public String getREMARK4() {
			return REMARK4;
		}
		public void setREMARK4(String rEMARK4) {
			REMARK4 = rEMARK4;
		}
		public String getKH_QMID() {
			return KH_QMID;
		}
		public void setKH_QMID(String kH_QMID) {
			KH_QMID = kH_QMID;
		}
		public String getSXJL_QMID() {
			return SXJL_QMID;
		}
		public void setSXJL_QMID(String sXJL_QMID) {
			SXJL_QMID = sXJL_QMID;
		}
		public String getKH_TEL() {
			return KH_TEL;
		}
		public void setKH_TEL(String kH_TEL) {
			KH_TEL = kH_TEL;
		}
		public String getSXJL_TEL() {
			return SXJL_TEL;
		}
		public void setSXJL_TEL(String sXJL_TEL) {
			SXJL_TEL = sXJL_TEL;
		}
		public String getMT_ADDR() {
			return MT_ADDR;
		}
		public void setMT_ADDR(String mT_ADDR) {
			MT_ADDR = mT_ADDR;
		}
		public String getMT_SJ() {
			return MT_SJ;
		}
		public void setMT_SJ(String mT_SJ) {
			MT_SJ = mT_SJ;
		}
	
}
