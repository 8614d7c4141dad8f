/*
 * Stand-in for the platform's attribute pool item: name, data type, other settings (such as
 * "length=50"), value range and default value.
 */
package plm.corba.attribpool;

public class AttribItem {
	public String name;
	public String vtDataType;
	public String other;
	public String rage;
	public String defValue;
}
