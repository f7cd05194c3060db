/*
 * java.text.Format that writes a byte count into the caller's buffer as bytes, MB, GB or TB,
 * scaled by powers of 1024 and formatted with FormatUtilsMP.getResponseNumberFormat().
 */
package com.newrelic.rpm.util;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

final class ResponseBytesFormat extends Format {
    @Override
    public final StringBuffer format(Object obj, StringBuffer sb, FieldPosition pos) {
        double dblValue;
        // Null is treated as 0 bytes.
        if (obj == null) {
            dblValue = 0.0D;
        } else {
            dblValue = ((Number) obj).doubleValue();
        }

        // The bounds are 1024^2, 1024^3 and 1024^4, and a value equal to a bound moves up a tier.
        // There is no KB tier, so 500000 prints as bytes and exactly 1048576 prints as MB with
        // value 1.
        if (dblValue < 1048576.0D) {
            sb.append(FormatUtilsMP.getResponseNumberFormat().format(dblValue));
            sb.append(" bytes");
        } else if (dblValue < 1.073741824E9D) {
            sb.append(FormatUtilsMP.getResponseNumberFormat().format(dblValue / 1048576.0D));
            sb.append(" MB");
        } else if (dblValue < 1.099511627776E12D) {
            sb.append(FormatUtilsMP.getResponseNumberFormat().format(dblValue / 1.073741824E9D));
            sb.append(" GB");
        } else {
            sb.append(FormatUtilsMP.getResponseNumberFormat().format(dblValue / 1.099511627776E12D));
            sb.append(" TB");
        }
        return sb;
    }

    @Override
    public final Object parseObject(String source, ParsePosition pos) {
        return null;
    }
}
