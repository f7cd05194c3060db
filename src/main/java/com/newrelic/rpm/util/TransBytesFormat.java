/*
 * java.text.Format that picks the largest unit whose scaled value exceeds 1 and appends that
 * value, formatted with FormatUtilsMP.getBigTransNumberFormat(), followed by b, KB, MB, GB or TB.
 */
package com.newrelic.rpm.util;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

final class TransBytesFormat extends Format {
    @Override
    public final StringBuffer format(Object obj, StringBuffer sb, FieldPosition pos) {
        double dblBytes;
        // Null is treated as 0 bytes, which lands in the b branch.
        if (obj == null) {
            dblBytes = 0.0D;
        } else {
            dblBytes = ((Number) obj).doubleValue();
        }

        final double dblKb = dblBytes / 1024.0D;
        // KB divides by 1024, but MB divides by 1,024,000 (1000×1024), GB by 1024 times that and
        // TB by 1024 times GB; for example, 2,048,000 bytes gives dblMb 2.0.
        final double dblMb = dblBytes / 1024000.0D;
        final double dblGb = dblBytes / 1.048576E9D;
        final double dblTb = dblBytes / 1.073741824E12D;
        if (dblTb > 1.0D) {
            sb.append(FormatUtilsMP.getBigTransNumberFormat().format(dblTb));
            sb.append("TB");
        } else if (dblGb > 1.0D) {
            sb.append(FormatUtilsMP.getBigTransNumberFormat().format(dblGb));
            sb.append("GB");
        } else if (dblMb > 1.0D) {
            sb.append(FormatUtilsMP.getBigTransNumberFormat().format(dblMb));
            sb.append("MB");
        } else if (dblKb > 1.0D) {
            sb.append(FormatUtilsMP.getBigTransNumberFormat().format(dblKb));
            sb.append("KB");
        } else {
            sb.append(FormatUtilsMP.getBigTransNumberFormat().format(dblBytes));
            sb.append("b");
        }
        return sb;
    }

    @Override
    public final Object parseObject(String source, ParsePosition pos) {
        return null;
    }
}
