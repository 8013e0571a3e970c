/*
 * Plain Serializable holder for one TChol, HdlChol, Trig and CalcLdl reading, each a double,
 * together with an int Result, an ID and a RecordNo. Setters store exactly what they are given,
 * with no calculation or range check.
 */
package com.brarilin.entity;

import java.io.Serializable;

public class JKXW_BloodFat_T6 implements Serializable {
		private int ID;
		private String RecordNo;
		private double TChol;
		private double HdlChol;
		private double Trig;
		/**
		 * CalcLdl is not derived from the other three values in this class; whoever builds the
		 * object must set it.
		 */
		private double CalcLdl;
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
		public double getTChol() {
			return TChol;
		}
		public void setTChol(double tChol) {
			TChol = tChol;
		}
		public double getHdlChol() {
			return HdlChol;
		}
		public void setHdlChol(double hdlChol) {
			HdlChol = hdlChol;
		}
		public double getTrig() {
			return Trig;
		}
		public void setTrig(double trig) {
			Trig = trig;
		}
		public double getCalcLdl() {
			return CalcLdl;
		}
		public void setCalcLdl(double calcLdl) {
			CalcLdl = calcLdl;
		}
		public int getResult() {
			return Result;
		}
		public void setResult(int result) {
			Result = result;
		}
		
		
}
