/*
 * Stand-in for the host's middleware: it makes the invocation info of the current call (one per
 * thread) that ClientContextVariable and VCIInvocationInfoUtil then hand out.
 */
package com.vci.mw.client;

import com.vci.corba.common.data.VCIInvocationInfo;

public class InvocationUtility {
	static final ThreadLocal<VCIInvocationInfo> CURRENT = new ThreadLocal<VCIInvocationInfo>();

	public static VCIInvocationInfo initInvocationInfo() {
		VCIInvocationInfo info = new VCIInvocationInfo();
		CURRENT.set(info);
		return info;
	}
}
