/*
 * Serializable holder for a Height and Weight reading, with a Bmi and IdealWeight, an int Result,
 * an ID and a RecordNo. Every accessor only stores or returns its field.
 */
package com.brarilin.entity;

import java.io.Serializable;

public class JKXW_Height_T6 implements Serializable {
		private int ID;
		private String RecordNo;
		private double Height;
		private double Weight;
		/**
		 * Bmi and IdealWeight are stored as given. They are not computed from Height and Weight
		 * here, so they can disagree with those values if callers set them separately.
		 */
		private double Bmi;
		private double IdealWeight;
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

		public double getHeight() {
			return Height;
		}

		public void setHeight(double height) {
			Height = height;
		}

		public double getWeight() {
			return Weight;
		}

		public void setWeight(double weight) {
			Weight = weight;
		}

		public double getBmi() {
			return Bmi;
		}

		public void setBmi(double bmi) {
			Bmi = bmi;
		}

		public double getIdealWeight() {
			return IdealWeight;
		}

		public void setIdealWeight(double idealWeight) {
			IdealWeight = idealWeight;
		}

		public int getResult() {
			return Result;
		}

		public void setResult(int result) {
			Result = result;
		}

		
		
}
