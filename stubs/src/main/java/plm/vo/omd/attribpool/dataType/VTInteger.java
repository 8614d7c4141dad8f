/*
 * Stand-in for the platform's integer data type: an attribute value and its range check.
 */
package plm.vo.omd.attribpool.dataType;

import java.math.BigDecimal;

public class VTInteger extends VTNumber {
	public VTInteger(int value) {
		super(BigDecimal.valueOf(value));
	}
}
