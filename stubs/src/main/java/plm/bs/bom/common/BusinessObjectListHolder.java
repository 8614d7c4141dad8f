/*
 * Stand-in for the platform's in/out holder of a business object list.
 */
package plm.bs.bom.common;

public class BusinessObjectListHolder {
	public BusinessObject[] value;
}
