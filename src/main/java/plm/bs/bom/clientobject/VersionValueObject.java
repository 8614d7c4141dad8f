/*
 * Holds a version value and its seq as filled in by VersionValueDelegate. The seq defaults to 0
 * until it is set.
 */
package plm.bs.bom.clientobject;

/**
 * Class     : plm.bs.bom.clientobject.VersionValueObject
 * Function  : 版本号Object
 */

public class VersionValueObject {

	private String versionVal;
	private int versionSeq;

	public String getVersionVal() {
		return versionVal;
	}

	public int getVersionSeq() {
		return versionSeq;
	}

	public void setVersionVal(String versionVal) {
		this.versionVal = versionVal;
	}

	public void setVersionSeq(int versionSeq) {
		this.versionSeq = versionSeq;
	}
}
