/*
 * Stand-in for the platform's double data type: an attribute value and its range check.
 */
package plm.vo.omd.attribpool.dataType;

import java.math.BigDecimal;

public class VTDouble extends VTNumber {
	public VTDouble(double value) {
		super(BigDecimal.valueOf(value));
	}
}
