/*
 * Serializable holder for three strings: an organization code, its name and a superior-level name.
 * Each is read and written through plain accessors that store any value unchanged, null included.
 */
package com.evnora.phone.creditloan.model;

import java.io.Serializable;

public class CreditLoanCountJgmModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 机构码
     */
    private String JGM;
    /**
     * 机构名称
     */
    private String JGMC;
    /**
     * 机构名称_上级名称
     */
    private String JGM_SJ;

    public String getJGM_SJ() {
        return JGM_SJ;
    }

    public void setJGM_SJ(String jGM_SJ) {
        JGM_SJ = jGM_SJ;
    }

    public String getJGMC() {
        return JGMC;
    }

    public void setJGMC(String jGMC) {
        JGMC = jGMC;
    }

    public String getJGM() {
        return JGM;
    }

    public void setJGM(String jGM) {
        JGM = jGM;
    }

}
