package com.brarilin.entity;

import java.io.Serializable;

/**
 * One blood pressure measurement of a session (see JKXW_Root_T6): pressures and pulse.
 */
public class JKXW_Bp_T6 implements Serializable {
		private double MaxBP;
		private double MinBP;
		private int Pulse;
		public double getMaxBP() {
			return MaxBP;
		}
		public double getMinBP() {
			return MinBP;
		}
		public int getPulse() {
			return Pulse;
		}
}
