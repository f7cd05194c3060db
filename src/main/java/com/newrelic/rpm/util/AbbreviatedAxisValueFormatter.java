/*
 * Turns chart axis values into short labels: values of a thousand or more are divided down and
 * given a k, M, B or T suffix, values from one to a thousand are printed as they are, and values
 * below one use a separate small-number format.
 */
package com.newrelic.rpm.util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public final class AbbreviatedAxisValueFormatter implements IAxisValueFormatter {

	/** used internally for creating strings */
	final StringBuffer buffer = new StringBuffer();
	
	@Override
	public final String getFormattedValue(final float v, final AxisBase axisBase) {

		// One buffer is reused by every call, so text from the previous label is cleared before
		// building the new one.
		buffer.delete(0, buffer.length());

		if (v == 0.0f) {

			buffer.append("0");

		} else if ( v >= 1E12f ) {

			buffer.append(FormatUtilsMP.getGenericNumberFormat().format(v / 1E12f) + "T ");

		} else if ( v >= 1E9f ) {

			buffer.append(FormatUtilsMP.getGenericNumberFormat().format(v / 1E9f) + "B ");

		} else if ( v >= 1E6f ) {

			buffer.append(FormatUtilsMP.getGenericNumberFormat().format(v / 1E6f) + "M ");

		} else if ( v >= 1E3f ) {

			// Example: 2500 is divided to 2.5, formatted, and followed by "k " with a trailing
			// space.
			buffer.append(FormatUtilsMP.getGenericNumberFormat().format(v / 1E3f) + "k ");

		} else if (v >= 1.0f) {

			buffer.append(FormatUtilsMP.getGenericNumberFormat().format(v));

		} else {

			// Every value below one ends up here, negatives included, because the branches above
			// only test lower bounds.
			buffer.append(FormatUtilsMP.getKindaSmallNumberFormat().format(Float.valueOf(v)));
		}

		return buffer.toString();
	}
}
