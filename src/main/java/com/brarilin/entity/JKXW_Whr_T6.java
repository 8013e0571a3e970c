package com.brarilin.entity;

import java.io.Serializable;

/**
 * One waist and hip measurement of a session (see JKXW_Root_T6) with its ratio.
 */
public class JKXW_Whr_T6 implements Serializable {
		private double Waist;
		private double Hip;
		private double Whr;
		public double getWaist() {
			return Waist;
		}
		public double getHip() {
			return Hip;
		}
		public double getWhr() {
			return Whr;
		}
}
