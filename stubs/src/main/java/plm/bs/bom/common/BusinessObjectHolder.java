/*
 * Stand-in for the platform's in/out holder of a business object.
 */
package plm.bs.bom.common;

public class BusinessObjectHolder {
	public BusinessObject value;
}
