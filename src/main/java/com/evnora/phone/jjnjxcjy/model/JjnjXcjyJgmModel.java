/*
 * Serializable record of three strings: an institution code, its name, and a parent code in the
 * same code form.
 */
package com.evnora.phone.jjnjxcjy.model;

import java.io.Serializable;

public class JjnjXcjyJgmModel implements Serializable {
	
	
	private static final long serialVersionUID = 1L;
	
	private String JGM;//金融产品机构码（编码）
	
	private String JGMC;//机构名称
	
	private String JGM_SJ;//金融产品机构码（上级键值）
	

	public String getJGM()
	{
		return JGM;
	}

	public void setJGM(String jGM)
	{
		JGM = jGM;
	}

	public String getJGMC()
	{
		return JGMC;
	}

	public void setJGMC(String jGMC)
	{
		JGMC = jGMC;
	}

	public String getJGM_SJ()
	{
		return JGM_SJ;
	}

	public void setJGM_SJ(String jGM_SJ)
	{
		JGM_SJ = jGM_SJ;
	}

	/**
	 * Returns only the name, so any text rendering of this object shows the name, and returns null
	 * when the name was never set.
	 */
	@Override
	public String toString()
	{
		
		return JGMC;
	}

	
	
}
