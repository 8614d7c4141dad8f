/*
 * Forwards next-version requests to the service from BOFactoryClient and returns the result as a
 * VersionValueObject. Any VCIError from the service reaches the caller unchanged.
 */
package plm.bs.bom.clientobject;

import com.vci.corba.common.VCIError;

import plm.bs.bom.common.VersionDataInfo;

/**
 * Class     : plm.bs.bom.clientobject.VersionValueDelegate
 * Function  : 版本号代理类
 */

public class VersionValueDelegate {

	/**
	 * Function  : 获得下一个版本号
	 * Parameters: boName:对象的包名+对象内部名
	 * 			 nameOid:主对象OID
	 * 			 revisionOid:所在的版次OID
	 * 			 versionType:版本类型
	 * Return    : VersionValueObject
	 */
	public VersionValueObject getNextVersionValue(String boName, String nameOid, String revisionOid, int versionType) throws VCIError {
		VersionDataInfo info = BOFactoryClient.getBOFactoryService().getNextVersionValue(boName, nameOid, revisionOid, versionType);
		return changeVersionValueInfoToObject(info);
	}

	/**
	 * Copies only the value and seq fields. A null info throws NullPointerException.
	 */
	private VersionValueObject changeVersionValueInfoToObject(VersionDataInfo info) {
		VersionValueObject object = new VersionValueObject();
		object.setVersionVal(info.versionVal);
		object.setVersionSeq(info.versionSeq);
		return object;
	}
}
