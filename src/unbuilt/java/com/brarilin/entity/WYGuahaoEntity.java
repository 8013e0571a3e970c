/*
 * Adds one string field, with getter and setter, to BaseCommonResult's inherited fields.
 */
package com.brarilin.entity;

public class WYGuahaoEntity extends BaseCommonResult {
	private String jjk_result;

	public String getJjk_result() {
		return jjk_result;
	}

	public void setJjk_result(String jjk_result) {
		this.jjk_result = jjk_result;
	}

}
