/*
 * Serializable header for one measurement session, holding its RecordNo, UserID, MeasureTime,
 * MacNo, MachineId, HospitalNo and Remark, plus three int status flags. The measurement classes in
 * this package carry a RecordNo field of the same type.
 */
package com.brarilin.entity;

import java.io.Serializable;

public class JKXW_Record_T6 implements Serializable {
		private int ID;
		private String RecordNo;
		private int UserID;
		/**
		 * MeasureTime is kept as a string and is never parsed here, so its format depends entirely
		 * on whoever sets it.
		 */
		private String MeasureTime;
		private String MacNo;
		private String Remark;
		/**
		 * IsFinish, IsReceive and IsUpload are ints rather than booleans, and this class does not
		 * limit them to 0 and 1.
		 */
		private int IsFinish;
		private int IsReceive;
		private int IsUpload;
		private String HospitalNo;
		private String MachineId;
		
		
		public int getID() {
			return ID;
		}
		public void setID(int iD) {
			ID = iD;
		}
		public String getRecordNo() {
			return RecordNo;
		}
		public void setRecordNo(String recordNo) {
			RecordNo = recordNo;
		}
		public int getUserID() {
			return UserID;
		}
		public void setUserID(int userID) {
			UserID = userID;
		}
		public String getMeasureTime() {
			return MeasureTime;
		}
		public void setMeasureTime(String measureTime) {
			MeasureTime = measureTime;
		}
		public String getMacNo() {
			return MacNo;
		}
		public void setMacNo(String macNo) {
			MacNo = macNo;
		}
		public String getRemark() {
			return Remark;
		}
		public void setRemark(String remark) {
			Remark = remark;
		}
		public int getIsFinish() {
			return IsFinish;
		}
		public void setIsFinish(int isFinish) {
			IsFinish = isFinish;
		}
		public int getIsReceive() {
			return IsReceive;
		}
		public void setIsReceive(int isReceive) {
			IsReceive = isReceive;
		}
		public int getIsUpload() {
			return IsUpload;
		}
		public void setIsUpload(int isUpload) {
			IsUpload = isUpload;
		}
		public String getHospitalNo() {
			return HospitalNo;
		}
		public void setHospitalNo(String hospitalNo) {
			HospitalNo = hospitalNo;
		}
		public String getMachineId() {
			return MachineId;
		}
		public void setMachineId(String machineId) {
			MachineId = machineId;
		}

}
