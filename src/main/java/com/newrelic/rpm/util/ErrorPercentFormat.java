/*
 * java.text.Format that divides a number by 100 and renders it with
 * FormatUtilsMP.getGraphErrorPercentFormat() into the caller's buffer, so 5 is formatted as 0.05.
 */
package com.newrelic.rpm.util;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

final class ErrorPercentFormat extends Format {
    @Override
    public final StringBuffer format(Object obj, StringBuffer sb, FieldPosition pos) {
        // Null or non-Number input throws here.
        double dblValue = ((Number)obj).doubleValue();
        return FormatUtilsMP.getGraphErrorPercentFormat().format(dblValue / 100.0D, sb, pos);
    }

    @Override
    public final Object parseObject(String source, ParsePosition pos) {
        return null;
    }
}
