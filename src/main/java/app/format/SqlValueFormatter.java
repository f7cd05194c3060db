/*
 * Builds the comparison tail of an SQL-style condition: the number 5 gives " = 5" and an empty
 * string gives " IS NULL".
 */
package app.format;

import app.compose.helpers.ComposeHelpers;

public final class SqlValueFormatter {
    public static String formatValue(final Object obj) {
        if (obj instanceof Number) {
            return " = " + obj;
        }
        if (obj instanceof String) {
            if (obj.equals("")) {
                return " IS NULL";
            }
            return ComposeHelpers.appendObjectToString(obj, " = '", "'");
        }
        else {
            // Values that are neither numbers nor strings return their plain text with no
            // operator, and null throws NullPointerException here.
            return obj.toString();
        }
    }
}
