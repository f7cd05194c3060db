/*
 * Turns a millisecond count into response-time text and picks the precision by size. Below 10 it
 * uses the four-fraction-digit format and below 1000 the two-digit one, both followed by " ms".
 * Larger values are divided by 1000 and shown in seconds.
 */
package com.newrelic.rpm.util;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

final  class MillisecondsValuesResponseTimeFormat extends Format {
	/**
		 * Format the value depending on its size.
		 * <p/>
		 * {@inheritDoc}
		 */
        @Override
		public final StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
			double value = ((Number) obj).doubleValue();

		if(value < 10) {
			toAppendTo.append(NRListMetricUtils.getAPMMSResponseNumberFormat().format(value));
			toAppendTo.append(" ms");
		} else if(value < 1000.0d) {
			toAppendTo.append(NRListMetricUtils.getAPMSecondsResponseNumberFormat().format(value));
			toAppendTo.append(" ms");
		} else {
			// Example: 2500 becomes 2.5 and prints as "2.5 sec".
			toAppendTo.append(NRListMetricUtils.getAPMSecondsResponseNumberFormat().format(value / 1000.0d));
			toAppendTo.append(" sec");
		}
		return toAppendTo;
		}

		@Override
		public final Object parseObject(String source, ParsePosition pos) {
			return null;
		}
}
