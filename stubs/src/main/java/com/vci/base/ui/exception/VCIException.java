/*
 * Stand-in for the host client's UI exception: a code and its parameters.
 */
package com.vci.base.ui.exception;

public class VCIException extends Exception {
	private static final long serialVersionUID = 1L;

	public VCIException(String code, String[] params) {
		super(code);
	}
}
