/*
 * Client-side wrappers that forward revision-number requests to the service returned by
 * BOFactoryClient. Both public methods pass their service result through one shared converter into
 * a RevisionValueObject. Any VCIError from the service reaches the caller unchanged.
 */
package plm.bs.bom.clientobject;

import com.vci.corba.common.VCIError;

import plm.bs.bom.common.RevisionDataInfo;

/**
 * Class     : plm.bs.bom.clientobject.RevisionValueDelegate
 * Function  : 版次号代理类
 */

public class RevisionValueDelegate {

	/**
	 * Function  : 根据名称OID获取对象的下一个版次号
	 * Parameters: boName:对象的包名+对象内部名
	 * 			 nameOid:主对象OID
	 * 			 revisionRule:版次规则
	 * 			 revInput:是否手动输入版次
	 * 			 revisionVal:输入的版次值
	 * Return    : RevisionValueObject
	 */
	public RevisionValueObject getNextRevisionValueObject(String boName, String nameOid, String revisionRule, boolean revInput, String revisionVal) throws VCIError {
		// The revInput and revisionVal arguments are passed through as they are, and the service
		// decides how they affect the result.
		RevisionDataInfo info = BOFactoryClient.getBOFactoryService().getNextRevisionValueObject(boName, nameOid, revisionRule, revInput, revisionVal);
		return changeRevisionValueInfoToObject(info);
	}

	/**
	 * Function  : 根据版次号获取下一个版次号
	 * Parameters: revisionVal:版次号 如A1
	 * 			 revisionSeq:该版次号所在 上一个版次号的seq号
	 * 			 revisionRule:版次规则
	 * Return    : RevisionValueObject
	 */
	public RevisionValueObject getNextRevisionValue(String revisionVal, int revisionSeq, String revisionRule) throws VCIError {
		RevisionDataInfo info = BOFactoryClient.getBOFactoryService().getNextRevisionValue(revisionVal, revisionSeq, revisionRule);
		return changeRevisionValueInfoToObject(info);
	}

	/**
	 * Only the value and seq fields are copied. A null info throws NullPointerException here.
	 */
	private RevisionValueObject changeRevisionValueInfoToObject(RevisionDataInfo info) {
		RevisionValueObject object = new RevisionValueObject();
		object.setRevisionVal(info.revisionVal);
		object.setRevisionSeq(info.revisionSeq);
		return object;
	}
}
