/*
 * Holds a revision value and its seq as filled in by RevisionValueDelegate. The seq stays 0 until
 * it is set.
 */
package plm.bs.bom.clientobject;

/**
 * Class     : plm.bs.bom.clientobject.RevisionValueObject
 * Function  : 版次号对象
 */

public class RevisionValueObject {

	/**
	 * 版次号 如A1
	 */
	private String revisionVal;

	/**
	 * 该版次号所在 上一个版次号的seq号
	 */
	private int revisionSeq;

	public String getRevisionVal() {
		return revisionVal;
	}

	public int getRevisionSeq() {
		return revisionSeq;
	}

	public void setRevisionVal(String revisionVal) {
		this.revisionVal = revisionVal;
	}

	public void setRevisionSeq(int revisionSeq) {
		this.revisionSeq = revisionSeq;
	}
}
