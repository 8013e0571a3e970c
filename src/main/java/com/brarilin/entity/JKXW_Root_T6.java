/*
 * Groups one session's data: a Record, a UserInfo and one object per measurement type, each of
 * which may be null until its setter is called, plus a long checkDate. Setters keep the reference
 * passed in. The static constants hold the classification codes for each measurement type and the
 * maximum value for several of them.
 */
package com.brarilin.entity;

import java.io.Serializable;

//下位机Root类
public class JKXW_Root_T6 implements Serializable {
	/**
	 * Each category numbers its levels differently: SUGAR runs from -1 to 2, ACID from -1 to 1,
	 * and CHOL from 0 to 2. So a Result of 1 means CHOL_NORMAL but ACID_HIGH, and it must be read
	 * together with its category.
	 */
	public static final int SUGAR_LOW = -1;
	public static final int SUGAR_NORMAL = 0;
	public static final int SUGAR_GOOD = 1;
	public static final int SUGAR_HIGH = 2;
	public static final int ACID_LOW = -1;
	public static final int ACID_NORMAL = 0;
	public static final int ACID_HIGH = 1;
	public static final int CHOL_LOW = 0;
	public static final int CHOL_NORMAL = 1;
	public static final int CHOL_HIGH = 2;
	
	/**
	 * This is the only one of these constants that is not final, so any code can change it while
	 * the app runs.
	 */
	public static int MAX_TEMPERATURE = 50;
	public static final int TEMPERATURE_LOW = -1;
	public static final int TEMPERATURE_NORMAL = 0;
	public static final int TEMPERATURE_HIGH = 1;
	
	/**
	 * The three blood-pressure values are ints, separate from the BLOODPRESSURE_ level codes
	 * below.
	 */
	public static final int BP_MAX_PRESSURE = 220;
	public static final int BP_MIN_PRESSURE = 130;
	public static final int BP_HEART_PULSE = 200;
	/**
	 * The numbering runs in reverse order here: OXYGEN_LOW is 1 and OXYGEN_NORMAL is 0.
	 */
	public static final int OXYGEN_LOW = 1;
	public static final int OXYGEN_NORMAL = 0;
	/**
	 * MAX_OXYGEN is a float, separate from the int OXYGEN_MAX_VALUE, so the two are not
	 * interchangeable.
	 */
	public static final float MAX_OXYGEN = 11.1f;
	
	public static final int WAISTBUT_NORMAL = 0;
	public static final int WAISTBUT_APPLE = 1;
	public static final int WAISTBUT_PEAR = 2;
	
	public static final int FAT_THIN = -1;
	public static final int FAT_NORMAL = 0;
	public static final int FAT_OVERWEIGHT = 1;
	public static final int FAT_FAT = 2;
	
	/**
	 * The level codes run from -1 to 4, and BLOODPRESSURE_NORMAL_MIN (0) sits below
	 * BLOODPRESSURE_NORMAL (1).
	 */
	public static final int BLOODPRESSURE_LOW = -1;
	public static final int BLOODPRESSURE_NORMAL_MIN = 0;
	public static final int BLOODPRESSURE_NORMAL = 1;
	public static final int BLOODPRESSURE_HEAVY = 2;
	public static final int BLOODPRESSURE_HEAVIER = 3;
	public static final int BLOODPRESSURE_HEAVIEST = 4;
	
	//各项指标使用的最大值
	public static final int ACID_MAX_VALUE = 800;
	public static final int CHOL_MAX_VALUE = 6;
	public static final int OXYGEN_MAX_VALUE = 100;
	public static final int WAIST_MAX_VALUE = 150;
	public static final int BUTT_MAX_VALUE = 200;
	
	/**
	 * The field names match their type names, so each getter such as getHeight returns the whole
	 * measurement object rather than a number.
	 */
	private JKXW_Record_T6 Record;
	private JKXW_UserInfo_T6 UserInfo;
	private JKXW_Height_T6 Height;
	private JKXW_Whr_T6 Whr;
	private JKXW_Fat_T6 Fat;
	private JKXW_Bp_T6 Bp;
	private JKXW_Glu_T6 Glu;
	private JKXW_Ua_T6 Ua;
	private JKXW_Chol_T6 Chol;
	private JKXW_Oxygen_T6 Oxygen;
	private JKXW_Temperature_T6 Temperature;
	private JKXW_Ecg_T6 Ecg;
	private JKXW_BloodFat_T6 BloodFat;
	/**
	 * A long timestamp whose unit is not fixed by this class.
	 */
	private long checkDate;
	
	public JKXW_Record_T6 getRecord() {
		return Record;
	}
	public void setRecord(JKXW_Record_T6 record) {
		Record = record;
	}
	public JKXW_UserInfo_T6 getUserInfo() {
		return UserInfo;
	}
	public void setUserInfo(JKXW_UserInfo_T6 userInfo) {
		UserInfo = userInfo;
	}
	public JKXW_Height_T6 getHeight() {
		return Height;
	}
	public void setHeight(JKXW_Height_T6 height) {
		Height = height;
	}
	public JKXW_Fat_T6 getFat() {
		return Fat;
	}
	public void setFat(JKXW_Fat_T6 fat) {
		Fat = fat;
	}
	public JKXW_Bp_T6 getBp() {
		return Bp;
	}
	public void setBp(JKXW_Bp_T6 bp) {
		Bp = bp;
	}
	public JKXW_Glu_T6 getGlu() {
		return Glu;
	}
	public void setGlu(JKXW_Glu_T6 glu) {
		Glu = glu;
	}
	public JKXW_Ua_T6 getUa() {
		return Ua;
	}
	public void setUa(JKXW_Ua_T6 ua) {
		Ua = ua;
	}
	public JKXW_Chol_T6 getChol() {
		return Chol;
	}
	public void setChol(JKXW_Chol_T6 chol) {
		Chol = chol;
	}
	public JKXW_Oxygen_T6 getOxygen() {
		return Oxygen;
	}
	public void setOxygen(JKXW_Oxygen_T6 oxygen) {
		Oxygen = oxygen;
	}
	public JKXW_Whr_T6 getWhr() {
		return Whr;
	}
	public void setWhr(JKXW_Whr_T6 whr) {
		Whr = whr;
	}
	public JKXW_Temperature_T6 getTemperature() {
		return Temperature;
	}
	public void setTemperature(JKXW_Temperature_T6 temperature) {
		Temperature = temperature;
	}
	public JKXW_Ecg_T6 getEcg() {
		return Ecg;
	}
	public void setEcg(JKXW_Ecg_T6 ecg) {
		Ecg = ecg;
	}
	public JKXW_BloodFat_T6 getBloodFat() {
		return BloodFat;
	}
	public void setBloodFat(JKXW_BloodFat_T6 bloodFat) {
		BloodFat = bloodFat;
	}
	public long getCheckDate() {
		return checkDate;
	}
	public void setCheckDate(long date) {
		this.checkDate = date;
	}
	
}
