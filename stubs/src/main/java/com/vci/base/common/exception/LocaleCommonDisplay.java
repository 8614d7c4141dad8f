/*
 * Stand-in for the platform's message lookup: the text of an exception's code in a resource
 * bundle, with {0}, {1}, ... filled from its parameters. A code the bundle lacks is given back as
 * it is.
 */
package com.vci.base.common.exception;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class LocaleCommonDisplay {
	public static String getI18nString(VciCommonException e, String bundleName, Locale locale) {
		String text;
		try {
			text = ResourceBundle.getBundle(bundleName, locale).getString(e.getCode());
		} catch (MissingResourceException ex) {
			return e.getCode();
		}
		return MessageFormat.format(text, (Object[]) e.getParams());
	}
}
