package com.newrelic.rpm.util;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * The value is in seconds. Below 1 it is shown in milliseconds: 0.25 gives "250 ms" and 0.0005
 * gives ".5 ms". Otherwise 2.5 gives "2.5 s".
 */
final class  SecondsValueResponseTimeFormat extends Format {
	/**
		 * Formats the value as a response time in terms of milliseconds if possible, otherwise seconds.
		 * <p/>
		 * {@inheritDoc}
		 */
        @Override
		public final StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
			// obj must be a Number, or this cast throws ClassCastException.
			double value = ((Number) obj).doubleValue();
		if(value < 1.0d) {
			toAppendTo.append(NRListMetricUtils.getBrowserMSResponseNumberFormat().format(value * 1000d));
			toAppendTo.append(" ms");
		} else {
			toAppendTo.append(NRListMetricUtils.getBrowserSecondsResponseNumberFormat().format(value));
			toAppendTo.append(" s");
		}
		return toAppendTo;
		}

		@Override
		public final Object parseObject(String source, ParsePosition pos) {
			// Parsing is unsupported: this always returns null and leaves pos unchanged.
			return null;
		}
}
