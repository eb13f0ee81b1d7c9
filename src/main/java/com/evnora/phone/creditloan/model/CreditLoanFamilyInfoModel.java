/*
 * Serializable record of one person linked to an application and to a guarantee record through the
 * SQB_ZB_ID and DCB_ZB_ID strings, holding identity, contact and status fields. The role,
 * education, borrowing and marriage fields come in pairs: a code field and a _VALUE display name,
 * each written by its own setter. Nothing in the class keeps a code and its name consistent. Every
 * field is a String, age included, and every setter stores its argument unchanged, null and empty
 * strings too. No serialVersionUID is declared, so Java serialization computes one from the class
 * shape, and it changes when fields or methods are added or removed.
 */
package com.evnora.phone.creditloan.model;

import java.io.Serializable;

public class CreditLoanFamilyInfoModel implements Serializable {
  /**
   * 主键ID
   */
  private String ID;

  /**
   * 担保担保信息id
   */
  private String DCB_ZB_ID;

  /**
   * 申请表ID
   */
  private String SQB_ZB_ID;

  /**
   * 家庭角色
   */
  private String JS;

  /**
   * 真实姓名
   */
  private String RY_XM;

  /**
   * 证件号码
   */
  private String RY_CARD_ID;

  /**
   * 年龄
   */
  private String RY_AGE;

  /**
   * 性别
   */
  private String RY_SEX;

  /**
   * 学历
   */
  private String RY_XL;

  /**
   * 借款状况
   */
  private String RY_JKZK;

  /**
   * 婚姻状况
   */
  private String RY_HYZK;

  /**
   * 电话
   */
  private String RY_TEL;

  /**
   * 工作/职业
   */
  private String RY_JOB;

  /**
   * 名称
   */
  private String JS_VALUE;

  /**
   * 学历名称
   */
  private String RY_XL_VALUE;

  /**
   * 借款状况名称
   */
  private String RY_JKZK_VALUE;

  /**
   * 婚姻状况名称
   */
  private String RY_HYZK_VALUE;

  /**
   * 版本号
   */
  private String VERSION;

  public String getDCB_ZB_ID() {
    return DCB_ZB_ID;
  }

  public void setDCB_ZB_ID(String dCB_ZB_ID) {
    DCB_ZB_ID = dCB_ZB_ID;
  }

  /**
   * Set independently of JS; changing JS through setJS leaves this name stale until setJS_VALUE is
   * also called.
   */
  public String getJS_VALUE() {
    return JS_VALUE;
  }

  public void setJS_VALUE(String jS_VALUE) {
    JS_VALUE = jS_VALUE;
  }

  /**
   * Display name for RY_XL, maintained separately from the code in the same way as JS_VALUE.
   */
  public String getRY_XL_VALUE() {
    return RY_XL_VALUE;
  }

  public void setRY_XL_VALUE(String rY_XL_VALUE) {
    RY_XL_VALUE = rY_XL_VALUE;
  }

  /**
   * Display name for RY_JKZK; no lookup from the code happens here.
   */
  public String getRY_JKZK_VALUE() {
    return RY_JKZK_VALUE;
  }

  public void setRY_JKZK_VALUE(String rY_JKZK_VALUE) {
    RY_JKZK_VALUE = rY_JKZK_VALUE;
  }

  /**
   * Display name for RY_HYZK; no lookup from the code happens here.
   */
  public String getRY_HYZK_VALUE() {
    return RY_HYZK_VALUE;
  }

  public void setRY_HYZK_VALUE(String rY_HYZK_VALUE) {
    RY_HYZK_VALUE = rY_HYZK_VALUE;
  }

  public String getVERSION() {
    return VERSION;
  }

  /**
   * Version is stored as text with no comparison or increment logic in this class.
   */
  public void setVERSION(String vERSION) {
    VERSION = vERSION;
  }

  public String getID() {
    return ID;
  }

  /**
   * The ID and both link ids are plain strings; no format, emptiness or uniqueness is checked.
   */
  public void setID(String iD) {
    ID = iD;
  }

  public String getSQB_ZB_ID() {
    return SQB_ZB_ID;
  }

  public void setSQB_ZB_ID(String sQB_ZB_ID) {
    SQB_ZB_ID = sQB_ZB_ID;
  }

  public String getJS() {
    return JS;
  }

  public void setJS(String jS) {
    JS = jS;
  }

  public String getRY_XM() {
    return RY_XM;
  }

  public void setRY_XM(String rY_XM) {
    RY_XM = rY_XM;
  }

  public String getRY_CARD_ID() {
    return RY_CARD_ID;
  }

  public void setRY_CARD_ID(String rY_CARD_ID) {
    RY_CARD_ID = rY_CARD_ID;
  }

  /**
   * Age is kept as text without parsing or range checks, so callers needing a number must convert
   * it and handle non-numeric values.
   */
  public String getRY_AGE() {
    return RY_AGE;
  }

  public void setRY_AGE(String rY_AGE) {
    RY_AGE = rY_AGE;
  }

  public String getRY_SEX() {
    return RY_SEX;
  }

  public void setRY_SEX(String rY_SEX) {
    RY_SEX = rY_SEX;
  }

  public String getRY_XL() {
    return RY_XL;
  }

  public void setRY_XL(String rY_XL) {
    RY_XL = rY_XL;
  }

  public String getRY_JKZK() {
    return RY_JKZK;
  }

  public void setRY_JKZK(String rY_JKZK) {
    RY_JKZK = rY_JKZK;
  }

  public String getRY_HYZK() {
    return RY_HYZK;
  }

  public void setRY_HYZK(String rY_HYZK) {
    RY_HYZK = rY_HYZK;
  }

  public String getRY_TEL() {
    return RY_TEL;
  }

  public void setRY_TEL(String rY_TEL) {
    RY_TEL = rY_TEL;
  }

  public String getRY_JOB() {
    return RY_JOB;
  }

  public void setRY_JOB(String rY_JOB) {
    RY_JOB = rY_JOB;
  }
}
