/*
 * Stand-in for the platform's link object constants: the upper-cased names of the record's system
 * fields.
 */
package plm.bs.bom.common.constants;

import java.util.Map;

public class LinkConstants {
	public static final Map<String, String> LO_CONSTANTS = BusinessConstants.systemFields(plm.bs.bom.common.LinkObject.class);
}
