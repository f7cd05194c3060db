/*
 * Formats throughput values. Those above a million or above a thousand are divided and formatted
 * with the big format plus an M or k suffix, and smaller ones use the decimal format.
 */
package com.newrelic.rpm.util;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

public final class ThroughputFormat extends Format {
	
	@Override
	public final StringBuffer format(
			final Object obj,
			final StringBuffer toAppendTo, 
			final FieldPosition pos) {
		
		double val = ((Number) obj).doubleValue();
		if (val > 1_000_000) {
			
			toAppendTo.append(
					FormatUtilsMP.getThroughputBigFormat().format(val / 1_000_000) + "M");
		} else if (val > 1000) {
			
			// Only values above 1000 reach this branch: 1500 is divided to 1.5 and labelled k,
			// while exactly 1000 falls through to the decimal format.
			toAppendTo.append(
					FormatUtilsMP.getThroughputBigFormat().format(val / 1000) + "k");
		} else {
			
			// Covers every value up to 1000, including zero and negatives.
			toAppendTo.append(FormatUtilsMP.getThroughputDecimalFormat().format(Double.valueOf(val)));
		}
		
		return toAppendTo;
	}

	@Override
	public final Object parseObject(
			final String string, 
			final ParsePosition position) { return null; }
}
