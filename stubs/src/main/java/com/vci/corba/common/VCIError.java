/*
 * Stand-in for the platform's error record: a code and its message parameters, thrown by every
 * platform call.
 */
package com.vci.corba.common;

import org.omg.CORBA.UserException;

public class VCIError extends UserException {
	private static final long serialVersionUID = 1L;

	public String error_code;
	public String[] error_message;

	public VCIError() {
	}

	public VCIError(String error_code, String[] error_message) {
		super(error_code);
		this.error_code = error_code;
		this.error_message = error_message;
	}
}
