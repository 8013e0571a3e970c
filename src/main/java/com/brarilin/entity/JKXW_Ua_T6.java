package com.brarilin.entity;

import java.io.Serializable;

/**
 * One uric acid measurement of a session (see JKXW_Root_T6).
 */
public class JKXW_Ua_T6 implements Serializable {
		private double Ua;
		public double getUa() {
			return Ua;
		}
}
