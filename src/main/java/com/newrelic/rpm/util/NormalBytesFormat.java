/*
 * java.text.Format that scales a byte count to the largest binary unit whose value exceeds 1,
 * dividing by 1024 in turn for KB, MB, GB and TB. It appends that value, formatted with
 * FormatUtilsMP.getNormalNumberFormat(), and the unit to the caller's buffer.
 */
package com.newrelic.rpm.util;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

final class NormalBytesFormat extends Format {
    @Override
    public final StringBuffer format(Object obj, StringBuffer sb, FieldPosition pos) {
        double dblBytes;
        // Null counts as 0 bytes.
        if (obj == null) {
            dblBytes = 0.0D;
        } else {
            dblBytes = ((Number) obj).doubleValue();
        }

        final double dblKb = dblBytes / 1024.0D;
        final double dblMb = dblKb / 1024.0D;
        final double dblGb = dblMb / 1024.0D;
        final double dblTb = dblGb / 1024.0D;
        // The tests use strict >, so exactly 1024 bytes gives dblKb 1.0 and prints with b, while
        // 1536 bytes prints 1.5 with KB. Zero and negative values fall through to b.
        if (dblTb > 1.0D) {
            sb.append(FormatUtilsMP.getNormalNumberFormat().format(dblTb));
            sb.append("TB");
        } else if (dblGb > 1.0D) {
            sb.append(FormatUtilsMP.getNormalNumberFormat().format(dblGb));
            sb.append("GB");
        } else if (dblMb > 1.0D) {
            sb.append(FormatUtilsMP.getNormalNumberFormat().format(dblMb));
            sb.append("MB");
        } else if (dblKb > 1.0D) {
            sb.append(FormatUtilsMP.getNormalNumberFormat().format(dblKb));
            sb.append("KB");
        } else {
            sb.append(FormatUtilsMP.getNormalNumberFormat().format(dblBytes));
            sb.append("b");
        }
        return sb;
    }

    @Override
    public final Object parseObject(String source, ParsePosition pos) {
        return null;
    }
}
