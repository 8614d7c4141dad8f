/*
 * Stand-in for the platform's business type: revision rule, version rule (0: 1,2,..; 1: a,b,..;
 * 2: 0,1,..), revision level (0: none, 1: revisions, 2: revisions and versions), whether the
 * revision value is typed in, and lifecycle.
 */
package plm.corba.btm;

public class BtmItem {
	public String revRuleName;
	public int verRuleName;
	public int revLevel;
	public boolean revInput;
	public String lifeCycle;
}
