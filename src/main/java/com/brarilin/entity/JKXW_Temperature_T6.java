/*
 * Serializable holder for one Temperature reading, a double, with its ID, RecordNo and an int
 * Result.
 */
package com.brarilin.entity;

import java.io.Serializable;

public class JKXW_Temperature_T6 implements Serializable {
		private int ID;
		private String RecordNo;
		private double Temperature;
		/**
		 * JKXW_Root_T6 declares TEMPERATURE_LOW, TEMPERATURE_NORMAL and TEMPERATURE_HIGH as -1 to
		 * 1, but nothing here enforces that range.
		 */
		private int Result;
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
		public double getTemperature() {
			return Temperature;
		}
		public void setTemperature(double temperature) {
			Temperature = temperature;
		}
		public int getResult() {
			return Result;
		}
		public void setResult(int result) {
			Result = result;
		}
		
		
}
