/*
 * Stand-in for the host client's logon: it holds the logged-on user, which the host (or a test)
 * assigns.
 */
package com.vci.rmip.logon.client;

import com.vci.rmip.framework.client.systemConfig.object.UserEntityObject;

public class LogonApplication {
	public static UserEntityObject userEntityObject;

	public static UserEntityObject getUserEntityObject() {
		return userEntityObject;
	}
}
