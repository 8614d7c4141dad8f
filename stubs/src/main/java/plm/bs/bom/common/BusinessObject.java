/*
 * Stand-in for the platform's business object record: system fields and two attribute lists.
 */
package plm.bs.bom.common;

public class BusinessObject {
	public String oid;
	public String revisionid;
	public String nameoid;
	public String btmName;
	public int isLastR;
	public int isFirstR;
	public int isLastV;
	public int isFirstV;
	public String creator;
	public String createTime;
	public String lastModifier;
	public String lastModifyTime;
	public String revisionRule;
	public String versionRule;
	public int revisionSeq;
	public String revisionValue;
	public int versionSeq;
	public String versionValue;
	public String lctId;
	public String lcStatus;
	public String ts;
	public String id;
	public String name;
	public String description;
	public String owner;
	public String checkinBy;
	public String checkinTime;
	public String checkoutBy;
	public String checkoutTime;
	public String copyFromVersion;
	public AttributeValue[] newAttrValList;
	public AttributeValue[] hisAttrValList;
}
