/*
 * Appends a value that is already in seconds, using the response number format and a " sec" suffix
 * with no scaling. Parsing returns null.
 */
package com.newrelic.rpm.util;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

public final class ResponseTimeSecFormat extends Format {
	
	@Override
	public final StringBuffer format(
			final Object obj,
			final StringBuffer toAppendTo, 
			final FieldPosition pos) {
		
		// The Number is formatted as a double, so 0.5 prints as 0.5 sec and is not converted to
		// milliseconds.
		toAppendTo.append(FormatUtilsMP.getResponseNumberFormat().format(((Number) obj).doubleValue()) + " sec");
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
