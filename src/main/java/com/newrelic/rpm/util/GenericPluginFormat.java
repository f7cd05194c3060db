/*
 * A java.text.Format that shortens large plugin values with T, B, M or k suffixes. It uses strict
 * greater-than tests, so a value exactly on a threshold keeps the smaller unit. Parsing is not
 * supported.
 */
package com.newrelic.rpm.util;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

public final class GenericPluginFormat extends Format {

	@Override
	public final StringBuffer format(
			final Object obj,
			final StringBuffer toAppendTo, 
			final FieldPosition pos) {

		// Accepts any Number; any other argument fails this cast with a ClassCastException.
		double val = ((Number) obj).doubleValue();
		if (val > 1_000_000_000_000.0) {

			// Exactly 1,000,000,000,000 fails the strict test and is shown as 1000 with a B
			// suffix.
			toAppendTo.append(
					FormatUtilsMP.getGenericPluginNumberFormat().format(val / 1_000_000_000_000.0) + "T");
		} else if (val > 1_000_000_000) {

			toAppendTo.append(
					FormatUtilsMP.getGenericPluginNumberFormat().format(val / 1_000_000_000) + "B");

		} else if (val > 1_000_000) {

			toAppendTo.append(
					FormatUtilsMP.getGenericPluginNumberFormat().format(val / 1_000_000) + "M");

		} else if (val > 100_000) {

			// Only values above 100,000 reach this branch, so 50,000 prints in full while 250,000
			// is divided to 250 and given a k suffix.
			toAppendTo.append(
					FormatUtilsMP.getGenericPluginNumberFormat().format(val / 1000) + "k");
		} else {

			toAppendTo.append(
					FormatUtilsMP.getGenericPluginNumberFormat().format(val));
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
