/*
 * Serializable profile of the person measured. It holds identity data (BarCode, IcCard, IdCode),
 * contact data, the department, a validity period, login times and an image. Every field except ID
 * and Age is a String. The accessors store and return values unchanged, with no parsing or
 * validation.
 */
package com.brarilin.entity;

import java.io.Serializable;

public class JKXW_UserInfo_T6 implements Serializable {
		private int ID;
		private String BarCode;
		private String IcCard;
		private String UserName;
		private String Sex;
		private String IdCode;
		/**
		 * Age is stored on its own and is not computed from Birthday, so the two can disagree.
		 */
		private int Age;
		private String Nation;
		/**
		 * Birthday, StartDate, EndDate and the login times are kept as strings, so any date
		 * parsing or comparison happens outside this class.
		 */
		private String Birthday;
		private String Address;
		private String Department;
		private String StartDate;
		private String EndDate;
		private String Mobile;
		private String FirstLoginTime;
		private String LastLoginTime;
		/**
		 * The image is held as a String rather than a byte array, and this class does not define
		 * how it is encoded.
		 */
		private String ImgBytes;
		
		
		public int getID() {
			return ID;
		}
		public void setID(int iD) {
			ID = iD;
		}
		public String getBarCode() {
			return BarCode;
		}
		public void setBarCode(String barCode) {
			BarCode = barCode;
		}
		public String getIcCard() {
			return IcCard;
		}
		public void setIcCard(String icCard) {
			IcCard = icCard;
		}
		public String getUserName() {
			return UserName;
		}
		public void setUserName(String userName) {
			UserName = userName;
		}
		public String getSex() {
			return Sex;
		}
		public void setSex(String sex) {
			Sex = sex;
		}
		public String getIdCode() {
			return IdCode;
		}
		public void setIdCode(String idCode) {
			IdCode = idCode;
		}
		public int getAge() {
			return Age;
		}
		public void setAge(int age) {
			Age = age;
		}
		public String getNation() {
			return Nation;
		}
		public void setNation(String nation) {
			Nation = nation;
		}
		public String getBirthday() {
			return Birthday;
		}
		public void setBirthday(String birthday) {
			Birthday = birthday;
		}
		public String getAddress() {
			return Address;
		}
		public void setAddress(String address) {
			Address = address;
		}
		public String getDepartment() {
			return Department;
		}
		public void setDepartment(String department) {
			Department = department;
		}
		public String getStartDate() {
			return StartDate;
		}
		public void setStartDate(String startDate) {
			StartDate = startDate;
		}
		public String getEndDate() {
			return EndDate;
		}
		public void setEndDate(String endDate) {
			EndDate = endDate;
		}
		public String getMobile() {
			return Mobile;
		}
		public void setMobile(String mobile) {
			Mobile = mobile;
		}
		public String getFirstLoginTime() {
			return FirstLoginTime;
		}
		public void setFirstLoginTime(String firstLoginTime) {
			FirstLoginTime = firstLoginTime;
		}
		public String getLastLoginTime() {
			return LastLoginTime;
		}
		public void setLastLoginTime(String lastLoginTime) {
			LastLoginTime = lastLoginTime;
		}
		public String getImgBytes() {
			return ImgBytes;
		}
		public void setImgBytes(String imgBytes) {
			ImgBytes = imgBytes;
		}
}
