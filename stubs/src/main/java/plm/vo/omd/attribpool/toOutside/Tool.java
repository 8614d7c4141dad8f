/*
 * Stand-in for the platform's attribute tool: one value out of an attribute's other settings,
 * written "key=value;key=value" (for example "length=50").
 */
package plm.vo.omd.attribpool.toOutside;

public class Tool {
	/** The value set for the key, or null when the settings hold none. */
	public static String getOtherValueByType(String other, String key) {
		if (other == null) {
			return null;
		}
		for (String setting : other.split(";")) {
			String[] pair = setting.split("=", 2);
			if (pair.length == 2 && pair[0].trim().equals(key)) {
				return pair[1].trim();
			}
		}
		return null;
	}
}
