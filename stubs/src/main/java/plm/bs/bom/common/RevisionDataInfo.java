/*
 * Stand-in for the platform's revision value record: the value and its sequence number.
 */
package plm.bs.bom.common;

public class RevisionDataInfo {
	public String revisionVal;
	public int revisionSeq;
}
