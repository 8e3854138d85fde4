/*
 * Holds a share outcome: a status code, an optional exception, plus message and data set
 * afterwards.
 */
package com.umeng.analytics.social;

public class ShareResult {
	int status;
	Exception exception;
	String message;
	String data;

	public ShareResult(int status) {
		this(status, null);
	}

	public ShareResult(int status, Exception exception) {
		this.status = status;
		this.exception = exception;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setData(String data) {
		this.data = data;
	}
}
