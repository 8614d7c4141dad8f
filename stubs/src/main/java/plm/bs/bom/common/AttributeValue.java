/*
 * Stand-in for the platform's attribute record: one attribute's name and value.
 */
package plm.bs.bom.common;

public class AttributeValue {
	public String attrName;
	public String attrVal;

	public AttributeValue() {
	}

	public AttributeValue(String attrName, String attrVal) {
		this.attrName = attrName;
		this.attrVal = attrVal;
	}
}
