/*
 * Serializable bean describing one member's identity, spouse and contact fields, plus two lists of
 * alternative phones and addresses that a screen can offer as choices.
 */
package com.evnora.phone.myclients.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 成员信息（可选电话、地址）
 */
public class FamilyInfoPhoneAddressModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String Name;//姓名
	private String Id_card;//身份证
	private String Poid;//配偶证件
	private String Poname;//配偶姓名
	private String Phone;//电话
	private String Phone1;//电话1
	private String Phone2;//电话2
	private String Address;//地址
	/**
	 * Declared as ArrayList, which is Serializable, so both lists travel with the bean when it is
	 * serialized.
	 */
	private ArrayList<String> phoneList;//可选电话
	private ArrayList<String> addressList;//可选地址

	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getId_card() {
		return Id_card;
	}
	public void setId_card(String id_card) {
		Id_card = id_card;
	}
	public String getPoid() {
		return Poid;
	}
	public void setPoid(String poid) {
		Poid = poid;
	}
	public String getPoname() {
		return Poname;
	}
	public void setPoname(String poname) {
		Poname = poname;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public String getPhone1() {
		return Phone1;
	}
	public void setPhone1(String phone1) {
		Phone1 = phone1;
	}
	public String getPhone2() {
		return Phone2;
	}
	public void setPhone2(String phone2) {
		Phone2 = phone2;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	/**
	 * Returns the stored ArrayList itself, typed as List, so changes a caller makes through it
	 * alter this bean's list; the setter accepts only ArrayList, so other List types must be
	 * copied into one first.
	 */
	public List<String> getPhoneList() {
		return phoneList;
	}
	public void setPhoneList(ArrayList<String> phoneList) {
		this.phoneList = phoneList;
	}
	public List<String> getAddressList() {
		return addressList;
	}
	public void setAddressList(ArrayList<String> addressList) {
		this.addressList = addressList;
	}
}
