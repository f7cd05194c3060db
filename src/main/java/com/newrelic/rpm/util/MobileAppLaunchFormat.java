/*
 * Formats any Number with the mobile app launch number format and appends " User/Min". parseObject
 * always returns null.
 */
package com.newrelic.rpm.util;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

public final class MobileAppLaunchFormat extends Format {
	
	@Override
	public final StringBuffer format(
			final Object obj,
			final StringBuffer toAppendTo, 
			final FieldPosition pos) {
		
		// The value is turned into a Double first, so integer and floating-point inputs go through
		// one formatting path.
		toAppendTo.append(FormatUtilsMP.getMobileAppLaunchNumberFormat().format(
				Double.valueOf(((Number) obj).doubleValue())) + " User/Min");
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
