/*
 * Holds one body composition reading as sixteen double values with getters only. No setter or
 * constructor in the class assigns them, so they are filled from outside the class.
 */
package com.brarilin.entity;

import java.io.Serializable;

/**
 * One body composition measurement of a session (see JKXW_Root_T6).
 */
public class JKXW_Fat_T6 implements Serializable {
		/**
		 * Each field reads 0.0 until it is set, so a zero cannot be told apart from a value that
		 * was never filled in.
		 */
		private double FatRate;
		private double Fat;
		private double Water;
		private double Minerals;
		private double Protein;
		private double Muscle;
		private double Visera;
		private double Fic;
		private double Foc;
		private double WaterRate;
		private double FatAdjust;
		private double WeightAdjust;
		private double MuscleAdjust;
		private double BasicMetabolism;
		private double Bmc;
		private double Other;
		public double getFatRate() {
			return FatRate;
		}
		public double getFat() {
			return Fat;
		}
		public double getWater() {
			return Water;
		}
		public double getMinerals() {
			return Minerals;
		}
		public double getProtein() {
			return Protein;
		}
		public double getMuscle() {
			return Muscle;
		}
		public double getVisera() {
			return Visera;
		}
		public double getFic() {
			return Fic;
		}
		public double getFoc() {
			return Foc;
		}
		public double getWaterRate() {
			return WaterRate;
		}
		public double getFatAdjust() {
			return FatAdjust;
		}
		public double getWeightAdjust() {
			return WeightAdjust;
		}
		public double getMuscleAdjust() {
			return MuscleAdjust;
		}
		public double getBasicMetabolism() {
			return BasicMetabolism;
		}
		public double getBmc() {
			return Bmc;
		}
		public double getOther() {
			return Other;
		}
}
