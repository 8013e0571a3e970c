package com.brarilin.entity;

import java.io.Serializable;

/**
 * One electrocardiogram of a session (see JKXW_Root_T6): gain and heart rate.
 */
public class JKXW_Ecg_T6 implements Serializable {
		private double Gain;
		private int Hr;
		public double getGain() {
			return Gain;
		}
		public int getHr() {
			return Hr;
		}
}
