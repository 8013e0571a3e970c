/*
 * Serializable holder for one Oxygen and Bpm measurement: single int values, a StartTime and
 * EndTime as strings, a SecondCount, and the per-sample series stored as strings. The accessors do
 * no parsing or checking.
 */
package com.brarilin.entity;

import java.io.Serializable;

public class JKXW_Oxygen_T6 implements Serializable {
		private int ID;
		private String RecordNo;
		private int Oxygen;
		private int Bpm;
		/**
		 * JKXW_Root_T6 declares OXYGEN_NORMAL as 0 and OXYGEN_LOW as 1, but this field accepts any
		 * int.
		 */
		private int Result;
		private String StartTime;
		private String EndTime;
		/**
		 * SecondCount is stored on its own; it is not computed from StartTime and EndTime.
		 */
		private int SecondCount;
		/**
		 * OxygenList and BpmList are plain strings, and this class defines no format for them and
		 * no tie to the number of samples.
		 */
		private String OxygenList;
		private String BpmList;
		
		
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
		public int getOxygen() {
			return Oxygen;
		}
		public void setOxygen(int oxygen) {
			Oxygen = oxygen;
		}
		public int getBpm() {
			return Bpm;
		}
		public void setBpm(int bpm) {
			Bpm = bpm;
		}
		public int getResult() {
			return Result;
		}
		public void setResult(int result) {
			Result = result;
		}
		public String getStartTime() {
			return StartTime;
		}
		public void setStartTime(String startTime) {
			StartTime = startTime;
		}
		public String getEndTime() {
			return EndTime;
		}
		public void setEndTime(String endTime) {
			EndTime = endTime;
		}
		public int getSecondCount() {
			return SecondCount;
		}
		public void setSecondCount(int secondCount) {
			SecondCount = secondCount;
		}
		public String getOxygenList() {
			return OxygenList;
		}
		public void setOxygenList(String oxygenList) {
			OxygenList = oxygenList;
		}
		public String getBpmList() {
			return BpmList;
		}
		public void setBpmList(String bpmList) {
			BpmList = bpmList;
		}
}
