/*
 * Stand-in for the platform's coded exception: a message code and the parameters of its text.
 */
package com.vci.base.common.exception;

public class VciCommonException extends Exception {
	private static final long serialVersionUID = 1L;

	private final String code;
	private final String[] params;

	public VciCommonException(String code, String[] params) {
		super(code);
		this.code = code;
		this.params = params;
	}

	public String getCode() {
		return code;
	}

	public String[] getParams() {
		return params;
	}
}
