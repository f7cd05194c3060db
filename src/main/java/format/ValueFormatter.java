/*
 * Holds shared number formatters as static constants built once in the static initializer, plus a
 * method that turns a double into a short display string. Most constants are DecimalFormat or
 * NumberFormat instances set up only through digit limits, so they use the default locale's
 * separators and grouping. The others are formatter objects from the core format package, created
 * with no arguments. Several names point at the same instance, so changing one instance's settings
 * changes every name bound to it. formatAbbreviated reads roundedNumberFormat, paddedFormat,
 * twoDigitFormat and threeDecimalFormat, and picks one by the size of the value after rounding.
 */
package format;

import com.newrelic.core.format.ValueFormatAppServerGraphThroughputFormat;
import com.newrelic.core.format.ValueFormatBytesFormat;
import com.newrelic.core.format.ValueFormatBytesPerSecondFormat;
import com.newrelic.core.format.ValueFormatCardPluginByteFormat;
import com.newrelic.core.format.ValueFormatGeneralFormat;
import com.newrelic.core.format.ValueFormatGraphBrowserThroughputFormat;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public abstract class ValueFormatter {
    public static final NumberFormat roundedNumberFormat;
    public static final DecimalFormat twoDigitFormat;
    public static final DecimalFormat threeDecimalFormat;
    public static final DecimalFormat paddedFormat;
    public static final DecimalFormat wholeNumberFormat;
    public static final DecimalFormat oneDecimalFormat;
    public static final DecimalFormat shortFormat;
    public static final ValueFormatAppServerGraphThroughputFormat appServerGraphThroughputFormat;
    public static final DecimalFormat roundedFormat;
    public static final ValueFormatBytesPerSecondFormat bytesPerSecondFormat;
    public static final ValueFormatGeneralFormat generalFormat;
    public static final ValueFormatGeneralFormat defaultFormat;
    public static final ValueFormatGraphBrowserThroughputFormat graphBrowserThroughputFormat;
    public static final DecimalFormat compactFormat;
    public static final DecimalFormat xAxisFormat;
    public static final DecimalFormat smallDecimalFormat;
    public static final DecimalFormat mediumFormat;
    public static final ValueFormatCardPluginByteFormat cardPluginByteFormat;
    public static final DecimalFormat yAxisFormat;
    public static final DecimalFormat integerFormat;
    public static final DecimalFormat singleDigitFormat;
    public static final NumberFormat percentFormat;
    public static final DecimalFormat threeSignificantDigitsFormat;
    public static final NumberFormat decimalNumberFormat;
    public static final ValueFormatBytesFormat bytesFormat;
    public static final NumberFormat integerNumberFormat;
    public static final NumberFormat numberFormat;
    public static final NumberFormat blankPlaceholderFormat;
    public static final DecimalFormat placeholderFormat;
    public static final DecimalFormat dashPlaceholderFormat;
    public static final DecimalFormat roundedIntegerFormat;
    static {
        // Uses the locale's default number style with grouping and at most two fraction digits,
        // with no trailing zeros, so 1234.5 prints as 1,234.5 in a US locale.
        NumberFormat rounded = NumberFormat.getInstance();
        rounded.setMaximumFractionDigits(2);
        rounded.setMinimumFractionDigits(0);
        roundedNumberFormat = rounded;

        // Prints two or three fraction digits and one or two integer digits. DecimalFormat drops
        // high-order digits beyond the cap, so 123.4 would print as 23.40, while 5 prints as 5.00.
        DecimalFormat twoDigit = new DecimalFormat();
        twoDigit.setMaximumFractionDigits(3);
        twoDigit.setMaximumIntegerDigits(2);
        twoDigit.setMinimumFractionDigits(2);
        twoDigit.setMinimumIntegerDigits(1);
        twoDigitFormat = twoDigit;

        // Prints exactly three fraction digits and one integer digit, so 0.0123 prints as 0.012.
        DecimalFormat threeDecimal = new DecimalFormat();
        threeDecimal.setMaximumFractionDigits(3);
        threeDecimal.setMaximumIntegerDigits(1);
        threeDecimal.setMinimumFractionDigits(3);
        threeDecimal.setMinimumIntegerDigits(1);
        threeDecimalFormat = threeDecimal;

        // Prints two or three integer digits and exactly two fraction digits, so 7 prints as 07.00
        // and 123 prints as 123.00.
        DecimalFormat padded = new DecimalFormat();
        padded.setMaximumFractionDigits(2);
        padded.setMaximumIntegerDigits(3);
        padded.setMinimumIntegerDigits(2);
        padded.setMinimumFractionDigits(2);
        paddedFormat = padded;

        // Prints no fraction digits and rounds with DecimalFormat's default HALF_EVEN mode, so 2.5
        // prints as 2 and 3.5 prints as 4.
        DecimalFormat wholeNumber = new DecimalFormat();
        wholeNumber.setMaximumFractionDigits(0);
        wholeNumber.setMinimumIntegerDigits(1);
        wholeNumberFormat = wholeNumber;

        // Prints one or two fraction digits, so 3 prints as 3.0 and 3.456 prints as 3.46.
        DecimalFormat oneDecimal = new DecimalFormat();
        oneDecimal.setMinimumFractionDigits(1);
        oneDecimal.setMaximumFractionDigits(2);
        oneDecimal.setMinimumIntegerDigits(1);
        oneDecimalFormat = oneDecimal;

        // Keeps at most one integer digit, so 12.34 prints as 2.34.
        DecimalFormat shortDecimal = new DecimalFormat();
        shortDecimal.setMaximumFractionDigits(2);
        shortDecimal.setMaximumIntegerDigits(1);
        shortFormat = shortDecimal;

        appServerGraphThroughputFormat = new ValueFormatAppServerGraphThroughputFormat();

        DecimalFormat roundedDecimal = new DecimalFormat();
        roundedDecimal.setMaximumFractionDigits(0);
        roundedFormat = roundedDecimal;

        bytesPerSecondFormat = new ValueFormatBytesPerSecondFormat();
        generalFormat = new ValueFormatGeneralFormat();
        // defaultFormat is the same instance as generalFormat, not a copy.
        defaultFormat = generalFormat;
        graphBrowserThroughputFormat = new ValueFormatGraphBrowserThroughputFormat();

        DecimalFormat compact = new DecimalFormat();
        compact.setMaximumFractionDigits(3);
        compact.setMaximumIntegerDigits(2);
        compact.setMinimumFractionDigits(0);
        compact.setMinimumIntegerDigits(1);
        compactFormat = compact;

        // The @@@ pattern forces exactly three significant digits, so 1234 prints as 1230 and 0.5
        // prints as 0.500.
        xAxisFormat = new DecimalFormat("@@@");

        DecimalFormat smallDecimal = new DecimalFormat();
        // Prints one to seven fraction digits, so 0.0000123 prints in full and 2 prints as 2.0.
        smallDecimal.setMaximumFractionDigits(7);
        smallDecimal.setMaximumIntegerDigits(1);
        smallDecimal.setMinimumFractionDigits(1);
        smallDecimal.setMinimumIntegerDigits(1);
        smallDecimalFormat = smallDecimal;

        DecimalFormat medium = new DecimalFormat();
        medium.setMaximumFractionDigits(2);
        medium.setMaximumIntegerDigits(3);
        medium.setMinimumIntegerDigits(1);
        medium.setMinimumFractionDigits(0);
        mediumFormat = medium;

        cardPluginByteFormat = new ValueFormatCardPluginByteFormat();

        // Uses the same pattern as xAxisFormat but is a separate instance.
        yAxisFormat = new DecimalFormat("@@@");

        DecimalFormat integer = new DecimalFormat();
        integer.setMaximumFractionDigits(0);
        integerFormat = integer;

        DecimalFormat singleDigit = new DecimalFormat();
        singleDigit.setMaximumFractionDigits(3);
        singleDigit.setMaximumIntegerDigits(1);
        singleDigitFormat = singleDigit;

        // The percent instance multiplies by 100 before formatting, so 0.1234 prints as 12.3% in a
        // US locale. The three-digit integer cap still fits 100%.
        NumberFormat percent = NumberFormat.getPercentInstance();
        percent.setMaximumFractionDigits(1);
        percent.setMinimumFractionDigits(1);
        percent.setMaximumIntegerDigits(3);
        percent.setMinimumIntegerDigits(1);
        percentFormat = percent;

        // Uses the same three-significant-digit pattern again, as its own instance.
        threeSignificantDigitsFormat = new DecimalFormat("@@@");

        NumberFormat decimalNumber = NumberFormat.getInstance();
        decimalNumber.setMaximumFractionDigits(2);
        decimalNumber.setMinimumFractionDigits(0);
        decimalNumberFormat = decimalNumber;

        bytesFormat = new ValueFormatBytesFormat();

        NumberFormat integerNumber = NumberFormat.getInstance();
        integerNumber.setMaximumFractionDigits(0);
        integerNumber.setMinimumFractionDigits(0);
        integerNumberFormat = integerNumber;

        NumberFormat number = NumberFormat.getInstance();
        number.setMaximumFractionDigits(2);
        number.setMinimumFractionDigits(0);
        numberFormat = number;

        // Has the same settings as numberFormat but is a separate instance, so changing one does
        // not affect the other.
        NumberFormat extraNumber = NumberFormat.getInstance();
        extraNumber.setMaximumFractionDigits(2);
        extraNumber.setMinimumFractionDigits(0);
        blankPlaceholderFormat = extraNumber;

        // Same instances as the formats of the same shape.
        placeholderFormat = singleDigitFormat;
        dashPlaceholderFormat = oneDecimalFormat;
        roundedIntegerFormat = integerFormat;
    }

    // Rounds to three significant digits and abbreviates large values with a T, B, M or k suffix.
    public static String formatAbbreviated(double doubleValue, int charCount) {
        // Builds a string of charCount spaces by turning the array's NUL characters into spaces.
        // Only the abbreviated branches put it between the number and the suffix. A negative
        // charCount throws NegativeArraySizeException.
        char[] padding = new char[charCount];
        String place = new String(padding).replace("\0", " ");
        double d = doubleValue;
        // Rounds to three significant digits with HALF_UP before any range check, so 999,950
        // becomes 1,000,000 and lands in the "M" branch as 1M. NaN or infinite input makes the
        // BigDecimal constructor throw NumberFormatException.
        doubleValue = new BigDecimal(d).round(new MathContext(3)).doubleValue();
        NumberFormat format = roundedNumberFormat;
        double placeHolder = doubleValue;
        // The threshold equals the float nearest 1e12, the same value the divisor takes after its
        // cast to float. For example, 2,345,000,000,000 with charCount 1 gives "2.35 T".
        if (doubleValue > 9.99999995904E11D) {
            return format.format(placeHolder / (float) 1000000000000L) + place + "T";
        } else if (doubleValue >= 1.0E9D) {
            return format.format(placeHolder / (double) 1000000000) + place + "B";
        } else if (doubleValue >= 1.0E6D) {
            // With charCount 0, 1,234,567 rounds to 1,230,000 and prints as 1.23M.
            return format.format(placeHolder / (double) 1000000) + place + "M";
        } else if (doubleValue >= 1000.0D) {
            // 999.5 rounds up to 1,000 and so prints as 1k.
            return format.format(doubleValue / (double) 1000) + place + "k";
        } else if (doubleValue >= 100.0D) {
            // Values from 100 to 999 print with two fraction digits, so 123.4 prints as 123.40.
            return paddedFormat.format(placeHolder);
        } else if (doubleValue >= 1.0D) {
            // Values from 1 up to 100 print as 5.00 or 12.30.
            return twoDigitFormat.format(placeHolder);
        } else if (doubleValue >= 0.001D) {
            // Values from 0.001 up to 1 keep three decimals, so 0.0456 prints as 0.046.
            return threeDecimalFormat.format(placeHolder);
        } else {
            // Positive values below 0.001 show the floor "0.001". Zero and every negative value
            // return "0", so -5000 also gives "0".
            return doubleValue > 0.0D ? "0.001" : "0";
        }
    }
}
