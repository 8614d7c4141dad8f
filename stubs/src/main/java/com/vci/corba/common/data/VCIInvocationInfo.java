/*
 * Stand-in for the platform's record of the current call: who calls and from where.
 */
package com.vci.corba.common.data;

public class VCIInvocationInfo {
	public String userName;
	public String clientIPInfo;
}
