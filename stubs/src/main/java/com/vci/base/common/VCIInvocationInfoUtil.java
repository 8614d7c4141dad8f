/*
 * Stand-in for the platform's access to the current call's invocation info (null before one is
 * made).
 */
package com.vci.base.common;

import com.vci.corba.common.data.VCIInvocationInfo;
import com.vci.mw.client.ClientContextVariable;

public class VCIInvocationInfoUtil {
	public static VCIInvocationInfo getVCIInvocationInfo() {
		return ClientContextVariable.getVCIInvocationInfoForSessionContext();
	}
}
