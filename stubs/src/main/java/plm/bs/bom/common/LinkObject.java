/*
 * Stand-in for the platform's link object record: system fields, both ends and two attribute
 * lists.
 */
package plm.bs.bom.common;

public class LinkObject {
	public String oid;
	public String creator;
	public String createTime;
	public String lastModifier;
	public String lastModifyTime;
	public String ts;
	public String fromOid;
	public String fromRevisionOid;
	public String fromNameOid;
	public String fromBTMName;
	public String toOid;
	public String toRevisionOid;
	public String toNameOid;
	public String toBTMName;
	public String linkTypeName;
	public AttributeValue[] newAttrValList;
	public AttributeValue[] hisAttrValList;
}
