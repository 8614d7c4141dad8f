/*
 * Stand-in for the platform's version value record: the value and its sequence number.
 */
package plm.bs.bom.common;

public class VersionDataInfo {
	public String versionVal;
	public int versionSeq;
}
