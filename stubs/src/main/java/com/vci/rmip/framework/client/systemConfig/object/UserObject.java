/*
 * Stand-in for the host client's user object; its values stay unset unless a setter fills them.
 */
package com.vci.rmip.framework.client.systemConfig.object;

public class UserObject {
	private String id;
	private String userName;
	private String pwd;
	private String trueName;
	private String email;
	private String desc;
	private short userType;
	private short status;
	private String createTime;
	private String createUser;
	private String updateTime;
	private String updateUser;
	private String pwdUpdateTime;
	private String grantor;
	private String secretGrade;
	private String isDeptLeader;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public String getPwd() {
		return pwd;
	}

	public String getTrueName() {
		return trueName;
	}

	public String getEmail() {
		return email;
	}

	public String getDesc() {
		return desc;
	}

	public short getUserType() {
		return userType;
	}

	public short getStatus() {
		return status;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getCreateUser() {
		return createUser;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getUpdateUser() {
		return updateUser;
	}

	public String getPwdUpdateTime() {
		return pwdUpdateTime;
	}

	public String getGrantor() {
		return grantor;
	}

	public String getSecretGrade() {
		return secretGrade;
	}

	public String getIsDeptLeader() {
		return isDeptLeader;
	}
}
