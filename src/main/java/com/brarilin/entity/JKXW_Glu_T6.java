package com.brarilin.entity;

import java.io.Serializable;

/**
 * One blood sugar measurement of a session (see JKXW_Root_T6): fasting and two-hour values.
 */
public class JKXW_Glu_T6 implements Serializable {
		private double EmptyGlu;
		private double TwoGlu;
		public double getEmptyGlu() {
			return EmptyGlu;
		}
		public double getTwoGlu() {
			return TwoGlu;
		}
}
