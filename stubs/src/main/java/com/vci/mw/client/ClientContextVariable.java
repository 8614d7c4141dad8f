/*
 * Stand-in for the host's client context: the mode the host started in (the desktop client unless
 * the host sets another) and the current call's invocation info (null before one is made).
 */
package com.vci.mw.client;

import com.vci.corba.common.data.VCIInvocationInfo;

public class ClientContextVariable {
	private static LaunchModeEnum launchMode = LaunchModeEnum.Desktop;

	public static LaunchModeEnum getClientLanuchMode() {
		return launchMode;
	}

	public static void setClientLanuchMode(LaunchModeEnum mode) {
		launchMode = mode;
	}

	public static VCIInvocationInfo getVCIInvocationInfoForSessionContext() {
		return InvocationUtility.CURRENT.get();
	}
}
