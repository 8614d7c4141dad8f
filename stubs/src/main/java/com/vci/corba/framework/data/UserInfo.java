/*
 * Stand-in for the platform's user record as the service receives it.
 */
package com.vci.corba.framework.data;

public class UserInfo {
	public String id;
	public String userName;
	public String pwd;
	public String trueName;
	public String email;
	public String desc;
	public short userType;
	public short status;
	public String createTime;
	public String createUser;
	public String updateTime;
	public String updateUser;
	public String pwdUpdateTime;
	public String grantor;
	public String secretGrade;
	public String isDeptLeader;
}
