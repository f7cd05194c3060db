/*
 * Abbreviates throughput like ThroughputFormat, but the k suffix starts only above 100,000, so
 * mid-range values stay unscaled. Parsing returns null.
 */
package com.newrelic.rpm.util;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

public final class ThroughputShortFormat extends Format {
	
	@Override
	public final StringBuffer format(
			final Object obj,
			final StringBuffer toAppendTo, 
			final FieldPosition pos) {
		
		double val = ((Number) obj).doubleValue();
		if (val > 1_000_000) {
			
			toAppendTo.append(
					FormatUtilsMP.getThroughputBigFormat().format(val / 1_000_000) + "M");
		} else if (val > 100_000) {
			
			// Example: 250,000 becomes 250 with a k suffix, while 50,000 skips this branch and is
			// printed in full.
			toAppendTo.append(
					FormatUtilsMP.getThroughputBigFormat().format(val / 1000) + "k");
		} else {
			
			toAppendTo.append(FormatUtilsMP.getThroughputDecimalFormat().format(Double.valueOf(val)));
		}
		
		return toAppendTo;
	}

	@Override
	public final Object parseObject(
			final String string, 
			final ParsePosition position) { 
		
		// Parsing is not supported, so this always returns null.
		return null; 
	}
}
