/*
 * Formats a duration given in milliseconds. It switches to seconds only above 1000 and uses the
 * response number format for both units. parseObject returns null.
 */
package com.newrelic.rpm.util;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

public final class ResponseTimeAltFormat extends Format {

	@Override
	public final StringBuffer format(
			final Object obj,
			final StringBuffer toAppendTo, 
			final FieldPosition pos) {

		double val = ((Number) obj).doubleValue();
		// Exactly 1000 stays as 1000 ms, while 1500 is divided to 1.5 and labelled sec.
		if (val > 1000) {

			toAppendTo.append(
					FormatUtilsMP.getResponseNumberFormat().format(val / 1000) + " sec");
		} else {

			toAppendTo.append(
					FormatUtilsMP.getResponseNumberFormat().format(val) + " ms");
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
