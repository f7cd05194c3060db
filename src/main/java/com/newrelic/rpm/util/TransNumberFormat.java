/*
 * java.text.Format that chooses among four FormatUtilsMP number formats by the size of the value
 * and appends the result to the caller's buffer.
 */
package com.newrelic.rpm.util;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

final class TransNumberFormat extends Format {
    @Override
    public final StringBuffer format(Object obj, StringBuffer sb, FieldPosition pos) {
        double dblValue = ((Number)obj).doubleValue();

        // The bands are below 0.01, below 1, below 1000, and everything else. Zero and negatives
        // take the first band, 0.5 the second, and 1000 the last.
        if (dblValue < 0.01) {
            sb.append(FormatUtilsMP.getReallySmallTransNumberFormat().format(dblValue));
        } else if (dblValue < 1.0) {
            sb.append(FormatUtilsMP.getSmallTransNumberFormat().format(dblValue));
        } else if (dblValue < 1000.0) {
            sb.append(FormatUtilsMP.getNormalTransNumberFormat().format(dblValue));
        } else {
            sb.append(FormatUtilsMP.getBigTransNumberFormat().format(dblValue));
        }
        return sb;
    }

    @Override
    public final Object parseObject(String source, ParsePosition pos) {
        return null;
    }
}
