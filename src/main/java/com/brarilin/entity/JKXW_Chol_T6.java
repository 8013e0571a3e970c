/*
 * Serializable holder for one Chol reading, with its ID, RecordNo and an int Result; the accessors
 * only store and return values.
 */
package com.brarilin.entity;

import java.io.Serializable;

public class JKXW_Chol_T6 implements Serializable {
		private int ID;
		private String RecordNo;
		private double Chol;
		/**
		 * JKXW_Root_T6 declares CHOL_LOW, CHOL_NORMAL and CHOL_HIGH as 0 to 2, but nothing here
		 * limits Result to that range.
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
		public double getChol() {
			return Chol;
		}
		public void setChol(double chol) {
			Chol = chol;
		}
		public int getResult() {
			return Result;
		}
		public void setResult(int result) {
			Result = result;
		}
		
}
