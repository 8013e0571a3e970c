/*
 * Carries one success-or-failure flag as a public, mutable field.
 */
package com.brarilin.middleware.net;

public class CommonResult {
	public boolean result;
}
