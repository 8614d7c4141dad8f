/*
 * Shared part of the stand-ins for the platform's numeric data types: the range check.
 */
package plm.vo.omd.attribpool.dataType;

import java.math.BigDecimal;

class VTNumber {
	private final BigDecimal value;

	VTNumber(BigDecimal value) {
		this.value = value;
	}

	/**
	 * True when the value lies in the range "[min,max]" (both ends included); an empty range, or an
	 * empty end, sets no bound.
	 */
	public boolean checkRageValueByRage(String rage) {
		if (rage == null || rage.trim().isEmpty()) {
			return true;
		}
		String[] ends = rage.trim().replaceAll("^\\[|\\]$", "").split(",", -1);
		String min = ends[0].trim();
		String max = ends.length > 1 ? ends[1].trim() : "";
		return (min.isEmpty() || value.compareTo(new BigDecimal(min)) >= 0)
				&& (max.isEmpty() || value.compareTo(new BigDecimal(max)) <= 0);
	}
}
