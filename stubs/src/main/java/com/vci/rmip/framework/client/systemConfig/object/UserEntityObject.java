/*
 * Stand-in for the host client's logged-on user entity.
 */
package com.vci.rmip.framework.client.systemConfig.object;

public class UserEntityObject {
	private String ip;
	private String userName;

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
