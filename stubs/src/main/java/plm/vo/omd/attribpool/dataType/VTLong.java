/*
 * Stand-in for the platform's long data type: an attribute value and its range check.
 */
package plm.vo.omd.attribpool.dataType;

import java.math.BigDecimal;

public class VTLong extends VTNumber {
	public VTLong(long value) {
		super(BigDecimal.valueOf(value));
	}
}
