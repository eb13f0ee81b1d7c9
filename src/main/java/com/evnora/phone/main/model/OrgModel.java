/*
 * Serializable holder of an organisation's code, name and parent code. Because toString returns
 * the name, lists of these display organisation names.
 */
package com.evnora.phone.main.model;

import java.io.Serializable;

public class OrgModel  implements Serializable
{

    private static final long serialVersionUID = -712780811178274498L;
    
    /** 组织代码 */
    private String JGM;
    
    /** 组织名称 */
    private String JGMC;
    
    /** 上级组织代码 */
    private String JGM_SJ;

	public String getJGM() {
		return JGM;
	}

	public void setJGM(String jGM) {
		JGM = jGM;
	}

	public String getJGMC() {
		return JGMC;
	}

	public void setJGMC(String jGMC) {
		JGMC = jGMC;
	}

	public String getJGM_SJ() {
		return JGM_SJ;
	}

	public void setJGM_SJ(String jGM_SJ) {
		JGM_SJ = jGM_SJ;
	}
	
	 /**
	  * Returns null when no name has been set.
	  */
	 @Override
	 public String toString(){
		 return JGMC;
	 }
	
}
