/*
 * Formats a network rate given in megabits per second, staying in Mb/s above one and otherwise
 * scaling down to Kb/s. Parsing is not supported.
 */
package com.newrelic.rpm.util;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

public final class NetworkIOFormat extends Format {
	
	@Override
	public final StringBuffer format(
			final Object obj,
			final StringBuffer toAppendTo, 
			final FieldPosition pos) {

		final double val = ((Number) obj).doubleValue();
		// Values up to and including 1, zero and negatives among them, are multiplied by 1000, so
		// 0.25 shows as 250 Kb/s and exactly 1 shows as 1000 Kb/s.
		if (val > 1) {

			toAppendTo.append(
					FormatUtilsMP.getNetworkIONumberFormat().format(Double.valueOf(val)) + " Mb/s");
		} else {

			toAppendTo.append(
					FormatUtilsMP.getNetworkIONumberFormat().format(Double.valueOf(val * 1000)) + " Kb/s");
		}
		
		
		return toAppendTo;
	}

	@Override
	public final Object parseObject(
			final String string, 
			final ParsePosition position) {
		// parsing is not supported
		return null;
	}
}
