/*
 * Stand-in for the platform's business object constants: the upper-cased names of the record's
 * system fields, and the select names of name, id and description.
 */
package plm.bs.bom.common.constants;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class BusinessConstants {
	public static final String SELECT_NAME = "name";
	public static final String SELECT_ID = "id";
	public static final String SELECT_DESCRIPTION = "description";

	public static final Map<String, String> BO_CONSTANTS = systemFields(plm.bs.bom.common.BusinessObject.class);

	/**
	 * Each system field of a record class, keyed by its upper-cased name; the attribute lists are
	 * not system fields.
	 */
	static Map<String, String> systemFields(Class<?> recordClass) {
		Map<String, String> fields = new HashMap<String, String>();
		for (Field field : recordClass.getFields()) {
			if (!field.getType().isArray()) {
				fields.put(field.getName().toUpperCase(), field.getName());
			}
		}
		return fields;
	}
}
