/*
 * Stand-in for the platform's in/out holder of a link object list.
 */
package plm.bs.bom.common;

public class LinkObjectListHolder {
	public LinkObject[] value;
}
