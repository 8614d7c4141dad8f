/*
 * Stand-in for the platform's in/out holder of a link object.
 */
package plm.bs.bom.common;

public class LinkObjectHolder {
	public LinkObject value;
}
