/*
 * Stand-in for the platform's error localizer: a VCIError whose code is replaced by its text from
 * a resource bundle, its parameters kept.
 */
package com.vci.base.common.exception;

import java.util.Locale;

import com.vci.corba.common.VCIError;

public class ExceptionLocalHandler {
	private static final ExceptionLocalHandler INSTANCE = new ExceptionLocalHandler();

	public static ExceptionLocalHandler getInstance() {
		return INSTANCE;
	}

	public VCIError getClientString(VCIError error, String bundleName) {
		String text = LocaleCommonDisplay.getI18nString(new VciCommonException(error.error_code, error.error_message),
				bundleName, Locale.getDefault());
		return new VCIError(text, error.error_message);
	}
}
