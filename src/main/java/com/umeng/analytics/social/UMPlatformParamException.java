/*
 * Checked exception that carries only a message string.
 */
package com.umeng.analytics.social;

public class UMPlatformParamException extends Exception {
	public UMPlatformParamException(String message) {
		super(message);
	}
}
