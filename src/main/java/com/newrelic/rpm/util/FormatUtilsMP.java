/*
 * Builds and caches the number, percent, time, throughput and byte formatters that turn metric
 * values into chart axis labels (MPAndroidChart IAxisValueFormatter lambdas) and card or KPI text
 * (anonymous java.text.Format subclasses), plus two chart shaders. Each getter creates its object
 * on the first call and stores it in a static field, so later callers share that one instance and
 * its settings. The scaling formatters test a value against a descending chain of thresholds,
 * divide by the matching power, format the quotient with one of the fixed-digit NumberFormat
 * getters lower down and append a unit suffix. getGraphRangeFormatter picks one of the axis
 * formatters for a GraphName. Several formatters call same-named getters on FormatUtils instead of
 * the ones here.
 */
package com.newrelic.rpm.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Shader;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.newrelic.rpm.R;
import com.newrelic.rpm.model.graphing.GraphName;
import com.newrelic.rpm.model.hawthorn.ViolationListItem;
import com.newrelic.rpm.model.healthmap.HealthmapMetric;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class FormatUtilsMP {

    /**
     * Lazy caches: a getter checks its field for null, builds the formatter once and returns that
     * same instance afterwards, so digit settings applied in a getter affect every caller that
     * shares it.
     */
    private static NumberFormat mCallCountFormat;
    private static Format mAppTransFormat;
    private static Format mCardPluginGenericSecondsFormat;
    private static Format mCardGenericPluginFormat;
    private static Format mCardPlugByteFormat;
    private static Format mKpiMemoryFormat;
    /**
     * Backs getBytesFormat, not a method with a matching name.
     */
    private static Format mFullestFreeFormat;
    /**
     * Backs getDetailErrorFormat.
     */
    private static Format mDetailErrorFormat;
    /**
     * Backs getCardResponseTimeFormat and, through it, getResponseTimeFormat;
     * mCardResponseTimeFormat is a separate field.
     */
    private static Format mResponseTimeFormat;
    private static NumberFormat mCardResponseTimeFormat;
    private static Format mCardMobileUserFormat;
    private static Format mCardMobileResponseTimeFormat;
    private static Format mCardNetworkIOFormat;
    private static Format mCardThroughputFormat;
    private static Format mCardBrowserThroughputFormat;
    private static Format mCardF5ReqPerSecFormat;
    /**
     * Shared by getKPIErrorChartFormatter and getCdsGraphErrorFormatter. Whichever runs first
     * stores its lambda and the other returns it; both lambdas format the value without dividing
     * by 100, so call order does not change the output.
     */
    private static IAxisValueFormatter mGraphErrorFormatter;
    /**
     * Backs getGraphErrorFormatter, the variant that divides the value by 100 before formatting
     * it.
     */
    private static IAxisValueFormatter mGraphScaledErrorFormatter;
    private static IAxisValueFormatter mGraphCPUFormatter;
    private static IAxisValueFormatter appServerGraphThroughputFormatter;
    private static IAxisValueFormatter mGraphThroughputFormatter;
    private static IAxisValueFormatter mGraphBrowserThroughputFormatter;
    private static IAxisValueFormatter mGraphApdexFormatter;
    private static IAxisValueFormatter mGraphResponseTimeFormatter;
    private static IAxisValueFormatter mGraphBrowserResponseTimeFormatter;
    private static IAxisValueFormatter mGraphMobileResponseTimeFormatter;
    private static IAxisValueFormatter mGraphNetworkIOFormatter;
    private static IAxisValueFormatter mGraphMobileAppLaunchFormatter;
    private static IAxisValueFormatter mGraphMobileErrorFormatter;
    /**
     * Backs getCardPluginPerSecFormatter, which getGraphRangeFormatter also uses as its fallback.
     */
    private static IAxisValueFormatter mCardF5BitsThroughputFormatter;
    private static IAxisValueFormatter mCrashCountNumberFormatter;

    /**
     * Filled only inside the synchronized getEndTimeFormatter.
     */
    private static SimpleDateFormat endTimeFormat;
    static NumberFormat smallErrorPercentFormat;
    static NumberFormat graphErrorPercentFormat;
    static NumberFormat httpPercentFormat;
    static NumberFormat throughputFormat;
    static NumberFormat errorPercentFormat;
    static NumberFormat cpuPercentFormat;
    static NumberFormat ramPercentFormat;
    static NumberFormat diskIOPercentFormat;
    /**
     * Backs getNetworkIONumberFormat.
     */
    private static NumberFormat mCardNetwokIONumberFormat;
    private static NumberFormat mThroughputBigFormat;
    private static NumberFormat responseNumberFormat;
    private static NumberFormat percentFormatter;
    private static NumberFormat mobileAppLaunchNumberFormat;
    private static NumberFormat mCardGenericPluginNumberFormat;
    /**
     * Backs getKIPCPUFormat.
     */
    private static NumberFormat mInteractionNumberFormat;
    private static NumberFormat mCardMemPercentFormat;
    private static NumberFormat mCrashRateNumberFormat;
    private static NumberFormat mCardMemCacheConnsFormat;

    private static NumberFormat mBigTransNumberFormat;

    private static DecimalFormat mNormalNumberFormat;
    private static DecimalFormat mSmallNumberFormat;
    private static DecimalFormat mThroughputDecimalFormat;
    private static NumberFormat mThroughputSmallDecimalFormat;
    private static DecimalFormat mReallySmallNumberFormat;
    private static DecimalFormat mKindaSmallNumberFormat;
    private static DecimalFormat mNormalTransNumberFormat;
    private static NumberFormat mSmallTransNumberFormat;
    private static NumberFormat mReallySmallTransNumberFormat;
    private static NumberFormat mKindaSmallTransNumberFormat;
    private static NumberFormat mGenericNumberFormat;
    private static NumberFormat mNoFractionDigitsNumberFormat;
    private static NumberFormat twoFractionFormatter;
    private static NumberFormat threeFractionFormatter;
    private static BitmapShader mAppDexShader;
    private static LinearGradient mSparkShader;
    private static IAxisValueFormatter mGeneralFormatter;
    /**
     * Shared by getHawthornViolationYAxisFormatter and getNormalNumberFormatter, which build
     * identical lambdas, so either getter returns whichever was stored first.
     */
    private static IAxisValueFormatter hawthornViolationFormatter;
    private static IAxisValueFormatter mMBMemoryFormat;

    /**
     * Synchronized so two threads calling it together cannot each build and store a different
     * instance.
     */
    public static synchronized SimpleDateFormat getEndTimeFormatter() {
        if (endTimeFormat == null) {
            // The quoted 'T' and 'Z' are literal text, not pattern letters, so no offset is
            // computed; setting the UTC zone on the next line is what makes the printed time agree
            // with that literal Z.
            endTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            endTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        return endTimeFormat;
    }


    /**
     * Formats an error rate that is given in percent units. A Float is divided by 100 and passed
     * to the graph percent format, which multiplies it back by 100 and adds the percent sign.
     */
    public static Format getDetailErrorFormat() {

        if (mDetailErrorFormat == null) {
            mDetailErrorFormat = new Format() {
                @Override
                public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {

                    // Example: Float 0.362643 becomes 0.00362643, which the percent format prints
                    // as "0.36%" because it keeps at most two fraction digits.
                    if (obj instanceof Float) {
                        // rpm gives errors as % values (0.362643) and not  as a fraction (0.00362643)
                        toAppendTo.append(getGraphErrorPercentFormat().format((Float) obj / 100F));
                    } else if (obj == null) {
                        // null yields a fixed "0.00%"; any other type, such as a Double or a
                        // String, appends nothing and returns the buffer unchanged.
                        toAppendTo.append("0.00%");
                    }
                    return toAppendTo;
                }

                @Override
                public Object parseObject(String source, ParsePosition pos) {
                    // Format-only: parseObject here, as in the other anonymous Format classes in
                    // this class, returns null instead of parsing.
                    return null;
                }
            };
        }

        return mDetailErrorFormat;
    }

    /**
     * Axis formatter for values given in percent units: the value is divided by 100 before the
     * percent format multiplies it again. Example: 2.5 becomes 0.025 and prints as "2.5%"; 100
     * prints as "100%".
     */
    public static IAxisValueFormatter getGraphErrorFormatter() {

        if (mGraphScaledErrorFormatter == null) {
            mGraphScaledErrorFormatter = (value, axisBase) -> {
                return getGraphErrorPercentFormat().format(value / 100);
            };
        }

        return mGraphScaledErrorFormatter;
    }

    /**
     * Axis formatter for values that are already fractions, so nothing is divided: 0.025 prints as
     * "2.5%". Stores its lambda in the field shared with getCdsGraphErrorFormatter.
     */
    public static IAxisValueFormatter getKPIErrorChartFormatter() {
        if (mGraphErrorFormatter == null) {
            mGraphErrorFormatter = (value, axisBase) -> {
                return getGraphErrorPercentFormat().format(value);
            };
        }

        return mGraphErrorFormatter;
    }

    /**
     * Same unscaled lambda as getKPIErrorChartFormatter, stored in the same field;
     * getGraphRangeFormatter uses it for AppserverErrorRate.
     */
    public static IAxisValueFormatter getCdsGraphErrorFormatter() {

        if (mGraphErrorFormatter == null) {
            mGraphErrorFormatter = (value, axisBase) -> {
                return getGraphErrorPercentFormat().format(value);
            };
        }

        return mGraphErrorFormatter;
    }


    /**
     * Routes each axis value through getMyFormattedValue with "%" as the suffix. Example: 45.5
     * prints as "45.50 %", 150 as "150.00 %", 1500 as "1.5k %", and 0 as a bare "0" without the
     * suffix.
     */
    public static IAxisValueFormatter getGraphCPUFormatter() {

        if (mGraphCPUFormatter == null) {
            mGraphCPUFormatter = (value, axisBase) -> {
                return getMyFormattedValue(value, "%");
            };
        }

        return mGraphCPUFormatter;
    }

    /**
     * Percent format with three to six fraction digits and one integer digit. Example: 0.0001234
     * is shown as 1.234e-2 percent and prints as "0.01234%"; with a single integer digit allowed,
     * higher integer digits of the percent are dropped.
     */
    private static NumberFormat getVerySmallPercentFormat() {
        if (smallErrorPercentFormat == null) {
            smallErrorPercentFormat = NumberFormat.getPercentInstance();
            smallErrorPercentFormat.setMaximumFractionDigits(6);
            smallErrorPercentFormat.setMinimumFractionDigits(3);
            smallErrorPercentFormat.setMaximumIntegerDigits(1);
            smallErrorPercentFormat.setMinimumIntegerDigits(1);
        }
        return smallErrorPercentFormat;
    }

    /**
     * Percent instance, so the input must be a fraction: it is multiplied by 100. Up to two
     * fraction digits and up to four integer digits. Example: 0.0362643 prints as "3.63%" and 0.5
     * as "50%".
     */
    static NumberFormat getGraphErrorPercentFormat() {
        if (graphErrorPercentFormat == null) {
            graphErrorPercentFormat = NumberFormat.getPercentInstance();
            graphErrorPercentFormat.setMaximumFractionDigits(2);
            graphErrorPercentFormat.setMinimumFractionDigits(0);
            graphErrorPercentFormat.setMaximumIntegerDigits(4);
            graphErrorPercentFormat.setMinimumIntegerDigits(1);
        }
        return graphErrorPercentFormat;
    }


    /**
     * Thresholds, with no space before the unit: 2,500,000 -> "2.5Mrpm"; 250,000 -> "250.0krpm",
     * since the big format keeps at least one decimal; 1234.6 -> "1,235rpm"; values below 10 keep
     * up to three decimals: 7.25 -> "7.25rpm".
     */
    public static IAxisValueFormatter getAppServerGraphThroughputFormatter() {

        if (appServerGraphThroughputFormatter == null) {
            appServerGraphThroughputFormatter = (value, axisBase) -> {
                String throughputValue;
                // The float value is compared with double literals. Boundaries are exclusive:
                // exactly 1e6 falls to the k branch and prints "1,000.0krpm"; exactly 1e5 falls to
                // the decimal branch and prints "100,000rpm".
                if (value > 1e6) {
                    // The three-argument format overload returns the StringBuffer it wrote to, so
                    // the unit can be appended directly; the float division keeps the quotient a
                    // float before boxing.
                    throughputValue = getThroughputBigFormat().format(value / 1.0e6F, new StringBuffer(),
                            new FieldPosition(0)).append("Mrpm").toString();
                } else if (value > 1e5) {
                    throughputValue = getThroughputBigFormat().format(value / 1.0e3F, new StringBuffer(),
                            new FieldPosition(0)).append("krpm").toString();
                } else if (value >= 10) {
                    throughputValue = getThroughputDecimalFormat().format(value) + "rpm";
                } else {
                    // Values below 10, including zero and negatives, take the small format with up
                    // to three fraction digits; 0 prints as "0rpm".
                    throughputValue = getThroughputSmallDecimalFormat().format(value) + "rpm";
                }

                return throughputValue;
            };
        }

        return appServerGraphThroughputFormatter;
    }


    /**
     * Same thresholds, formats and suffixes as getAppServerGraphThroughputFormatter, held in its
     * own cached field; used for transaction throughput graphs.
     */
    public static IAxisValueFormatter getGraphThroughputFormatter() {

        if (mGraphThroughputFormatter == null) {
            // Example: 150,000 becomes 150 and prints "150.0krpm"; 42.6 prints "43rpm"; 3.5 prints
            // "3.5rpm".
            mGraphThroughputFormatter = (value, axisBase) -> {
                String throughputValue;
                if (value > 1e6) {
                    throughputValue = getThroughputBigFormat().format(value / 1.0e6F, new StringBuffer(),
                            new FieldPosition(0)).append("Mrpm").toString();
                } else if (value > 1e5) {
                    throughputValue = getThroughputBigFormat().format(value / 1.0e3F, new StringBuffer(),
                            new FieldPosition(0)).append("krpm").toString();
                } else if (value >= 10) {
                    throughputValue = getThroughputDecimalFormat().format(value) + "rpm";
                } else {
                    throughputValue = getThroughputSmallDecimalFormat().format(value) + "rpm";
                }

                return throughputValue;
            };
        }

        return mGraphThroughputFormatter;
    }


    /**
     * Page-view variant with "ppm" suffixes. It has no branch for values below 10, so everything
     * up to 1e5 goes through the zero-fraction format: 7.25 prints "7ppm" and 0.4 prints "0ppm".
     */
    public static IAxisValueFormatter getGraphBrowserThroughputFormatter() {

        if (mGraphBrowserThroughputFormatter == null) {
            mGraphBrowserThroughputFormatter = (value, axisBase) -> {
                String throughputValue;
                // Example: 2,400,000 becomes 2.4 and prints "2.4Mppm"; 250,000 becomes 250 and
                // prints "250.0kppm".
                if (value > 1e6) {
                    throughputValue = getThroughputBigFormat().format(value / 1.0e6F, new StringBuffer(),
                            new FieldPosition(0)).append("Mppm").toString();
                } else if (value > 1e5) {
                    throughputValue = getThroughputBigFormat().format(value / 1.0e3F, new StringBuffer(),
                            new FieldPosition(0)).append("kppm").toString();
                } else {
                    throughputValue = getThroughputDecimalFormat().format(value) + "ppm";
                }

                return throughputValue;
            };
        }

        return mGraphBrowserThroughputFormatter;
    }

    /**
     * A DecimalFormat built from the default locale's pattern, so grouping separators apply. With
     * no fraction digits, rounding is half-even: 1234.6 prints "1,235", 7.5 prints "8" and 6.5
     * prints "6".
     */
    public static Format getThroughputDecimalFormat() {

        if (mThroughputDecimalFormat == null) {
            mThroughputDecimalFormat = new DecimalFormat();
            mThroughputDecimalFormat.setMaximumFractionDigits(0);
        }

        return mThroughputDecimalFormat;

    }

    /**
     * Up to three fraction digits and one integer digit, meant for values under 10 as the
     * throughput formatters use it. Example: 7.25 prints "7.25" and 0.1234 prints "0.123".
     */
    public static Format getThroughputSmallDecimalFormat() {

        if (mThroughputSmallDecimalFormat == null) {
            mThroughputSmallDecimalFormat = new DecimalFormat();
            mThroughputSmallDecimalFormat.setMaximumFractionDigits(3);
            mThroughputSmallDecimalFormat.setMaximumIntegerDigits(1);
        }

        return mThroughputSmallDecimalFormat;

    }


    /**
     * Picks an axis formatter by graph type; each branch returns a cached instance from its
     * getter. A null type throws NullPointerException from the enum switch. Types with no case of
     * their own reach the default branch and get the same plugin formatter as the long explicit
     * list below.
     */
    public synchronized static IAxisValueFormatter getGraphRangeFormatter(GraphName type) {

        IAxisValueFormatter formatter;
        switch (type) {
            case AppserverResponseTime:
            case TransAppServerResponseTime:
            case APPTRANS_RESPONSE:
                formatter = getGraphResponseTimeFormatter();
                break;
            case TransBrowserResponseTime:
            case BrowserResponseTime:
            case BrowserPLTime:
            case BrowserAjaxTime:
                formatter = getGraphBrowserResponseTimeFormatter();
                break;
            case ServerNetworkIO:
                formatter = getGraphNetworkIOFormatter();
                break;
            case AppserverThroughput:
                formatter = getAppServerGraphThroughputFormatter();
                break;
            case TransAppServerThroughput:
            case APPTRANS_THROUGHPUT:
                formatter = getGraphThroughputFormatter();
                break;
            case TransBrowserThroughput:
            case BrowserThroughput:
            case BrowserPLThroughput:
                formatter = getGraphBrowserThroughputFormatter();
                break;
            // AppserverErrorRate alone gets the unscaled formatter, so its values must already be
            // fractions (0.025 prints "2.5%"), while the next group divides by 100 first.
            case AppserverErrorRate:
                formatter = getCdsGraphErrorFormatter();
                break;
            case TransAppServerErrorRate:
            // Memory and disk IO share the percent-unit error formatter, so an axis value of 42
            // prints as "42%".
            case ServerMemory:
            case ServerDiskIO:
            case BrowserJSError:
                formatter = getGraphErrorFormatter();
                break;
            // CPU values pass through getMyFormattedValue with a spaced "%" suffix instead of a
            // percent NumberFormat.
            case ServerCPU:
                formatter = getGraphCPUFormatter();
                break;
            case AppserverApdex:
            case BrowserApdex:
            case TransAppServerApdex:
            case TransBrowserApdex:
            case BrowserPLApdex:
                formatter = getGraphApdexFormatter();
                break;
            case MobileAppLaunch:
                formatter = getGraphMobileAppLaunchFormatter();
                break;
            case MobileNetworkFailure:
            case MobileHTTPErrorRate:
                formatter = getGraphMobileErrorFormatter();
                break;
            case MobileHTTPResponseTime:
                formatter = getGraphMobileResponseTimeFormatter();
                break;
            // All of these, from generic line charts through plugin metrics, share the
            // B/M/k-scaled formatter with no unit suffix.
            case LineChart:
            case MEME_CACHE_MISSED_GET_PERCENT:
            case MEM_CACHE_MEMEORY_PERCENT:
            case MEM_CACHE_EVICTIONS_SECOND:
            case MEM_CACHE_CONNECTIONS:
            case F5_GLOBAL_CPU_PERCENT:
            case F5_THROUGHPUT_BITS_SEC:
            case F5_HTTP_REQUESTS_SEC:
            case F5_GLOBAL_TRANSACTIONS_SEC:
            case F5_GLOBAL_CONNECTIONS_SEC:
            case ELASTIC_DOC_COUNT:
            case ELASTIC_STORE_SIZE_MB:
            case ELASTIC_INDEXES_SEC:
            case ELASTIC_QUERIES_SEC:
            case TEST_ONE:
            case TEST_TWO:

            case RESQUE_TOTAL_WORKERS:
            case RESQUE_FAILED_JOBS:
            case RESQUE_PENDING_JOBS:
            case RESQUE_FAILED_RATE:
            case RESQUE_PROCESSING_RATE:
            case SQL_VOLUME_WRITES:
            case SQL_VOLUME_READS:
            case SQL_CONNECTIONS_CONNECTED:
            case SQL_REPLICATION_LAG:
            case JUNIPER_ROUTING_ENGINE_PERCENT:
            case JUNIPER_ROUTING_ENGINE_MB:
            case JUNIPER_ROUTING_ENGINE_DEGREES:
            case PLUGIN:
                formatter = getCardPluginPerSecFormatter();
                break;
            case MobileCrashDetail:
                formatter = getMobileCrashCountFormatter();
                break;
            // Matches the explicit plugin list, so a newly added GraphName falls back to unit-less
            // B/M/k scaling.
            default:
                formatter = getCardPluginPerSecFormatter();
        }
        return formatter;
    }


    /**
     * Builds a fresh NumberFormat each time a label is formatted instead of caching one, so
     * nothing is shared between calls. Up to one fraction digit and up to five integer digits:
     * 12.34 prints "12.3" and 3 prints "3".
     */
    public static IAxisValueFormatter getMobileCrashCountFormatter() {

        if (mCrashCountNumberFormatter == null) {
            mCrashCountNumberFormatter = (value, axisBase) -> {
                NumberFormat numberFormat = NumberFormat.getNumberInstance();
                numberFormat.setMaximumIntegerDigits(5);
                numberFormat.setMinimumIntegerDigits(1);
                numberFormat.setMaximumFractionDigits(1);
                numberFormat.setMinimumFractionDigits(0);
                return numberFormat.format(value);
            };
        }

        return mCrashCountNumberFormatter;
    }

    /**
     * No unit scaling: the value is printed with up to three fraction digits and "sec" appended
     * without a space. Example: 0.4567 prints "0.457sec".
     */
    public static IAxisValueFormatter getGraphMobileResponseTimeFormatter() {

        if (mGraphMobileResponseTimeFormatter == null) {
            mGraphMobileResponseTimeFormatter =
                    (value, axisBase) -> getResponseNumberFormat().format(value).toString() + "sec";
        }

        return mGraphMobileResponseTimeFormatter;
    }


    /**
     * Branches on runtime type. Float or Double (KPI values) are appended through toString, so
     * 0.25f appears as "0.25"; a String (card values) is parsed and printed with up to three
     * fraction digits, so "1.23456" prints "1.235". Anything else, including null, prints "0".
     */
    public static Format getCardMobileResponseTimeFormat() {

        if (mCardMobileResponseTimeFormat == null) {
            mCardMobileResponseTimeFormat = new Format() {
                @Override
                public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {

                    if (obj instanceof Float || obj instanceof Double) {
                        //KPI Value formatting
                        toAppendTo.append(obj.toString());
                    } else if (obj instanceof String) { //Card Value formatting
                        // Float.parseFloat throws NumberFormatException for a non-numeric String;
                        // nothing here catches it.
                        toAppendTo.append(getResponseNumberFormat().format(Float.parseFloat((String) obj)));
                    } else {
                        toAppendTo.append("0");
                    }

                    return toAppendTo;
                }

                @Override
                public Object parseObject(String source, ParsePosition pos) {
                    return null;
                }
            };
        }

        return mCardMobileResponseTimeFormat;
    }


    /**
     * Mobile error rates arrive in percent units, so the value is divided by 100 before the
     * percent format multiplies it again: 3 prints "3%".
     */
    private static IAxisValueFormatter getGraphMobileErrorFormatter() {

        if (mGraphMobileErrorFormatter == null) {
            mGraphMobileErrorFormatter = (value, axisBase) -> {
                // Error rate is in percentage. NEED to convert to fractional part for text to be formatted properly.
                return getGraphErrorPercentFormat().format(value / 100.0F);
            };
        }

        return mGraphMobileErrorFormatter;
    }

    /**
     * Same lambda as getGraphMobileResponseTimeFormatter, cached in its own field: 1.2 prints
     * "1.2sec".
     */
    private static IAxisValueFormatter getGraphBrowserResponseTimeFormatter() {
        if (mGraphBrowserResponseTimeFormatter == null) {
            mGraphBrowserResponseTimeFormatter =
                    (value, axisBase) -> getResponseNumberFormat().format(value).toString() + "sec";
        }

        return mGraphBrowserResponseTimeFormatter;
    }

    /**
     * String.format uses the default locale, so the decimal separator can differ by device. Always
     * two decimals: 0.876 prints "0.88" and 1 prints "1.00".
     */
    private static IAxisValueFormatter getGraphApdexFormatter() {

        if (mGraphApdexFormatter == null) {
            mGraphApdexFormatter = (value, axisBase) -> String.format("%1.2f", value);
        }

        return mGraphApdexFormatter;
    }

    /**
     * Rounds each axis value to a whole number with grouping: 1234.6 prints "1,235".
     */
    public static IAxisValueFormatter getGraphMobileAppLaunchFormatter() {

        if (mGraphMobileAppLaunchFormatter == null) {
            mGraphMobileAppLaunchFormatter = (value, axisBase) ->
                    getMobileAppLaunchNumberFormat().format(value).toString();
        }

        return mGraphMobileAppLaunchFormatter;
    }


    /**
     * Same type branching as getCardMobileResponseTimeFormat: Float or Double via toString, a
     * String parsed and rounded to a whole number ("1234.6" prints "1,235"), anything else "0".
     */
    public static Format getCardMobileUserFormat() {

        if (mCardMobileUserFormat == null) {
            mCardMobileUserFormat = new Format() {
                @Override
                public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {

                    if (obj instanceof Float || obj instanceof Double) {
                        //KPI Value formatting
                        toAppendTo.append(obj.toString());
                    } else if (obj instanceof String) { //Card Value formatting
                        toAppendTo.append(getMobileAppLaunchNumberFormat().format(Float.parseFloat((String) obj)));
                    } else {
                        toAppendTo.append("0");
                    }

                    return toAppendTo;
                }

                @Override
                public Object parseObject(String source, ParsePosition pos) {
                    return null;
                }
            };
        }

        return mCardMobileUserFormat;
    }


    /**
     * Locale number instance with no fraction digits, shared by the mobile app-launch axis
     * formatter and the mobile user card format.
     */
    public static Format getMobileAppLaunchNumberFormat() {

        if (mobileAppLaunchNumberFormat == null) {
            mobileAppLaunchNumberFormat = NumberFormat.getNumberInstance();
            mobileAppLaunchNumberFormat.setMaximumFractionDigits(0);
        }

        return mobileAppLaunchNumberFormat;
    }

    /**
     * Zero-fraction locale number format, a separate instance from getThroughputDecimalFormat with
     * similar output.
     */
    public static NumberFormat getThrougputFormat() {
        if (throughputFormat == null) {
            throughputFormat = NumberFormat.getNumberInstance();
            throughputFormat.setMaximumFractionDigits(0);
        }

        return throughputFormat;
    }


    /**
     * A plain number instance, not a percent one, so the value is not multiplied by 100. Exactly
     * one fraction digit and up to three integer digits: 45 prints "45.0" and 99.96 prints
     * "100.0".
     */
    public static NumberFormat getCardMemUsePercentFormat() {
        if (mCardMemPercentFormat == null) {
            mCardMemPercentFormat = NumberFormat.getInstance();
            mCardMemPercentFormat.setMaximumFractionDigits(1);
            mCardMemPercentFormat.setMinimumFractionDigits(1);
            mCardMemPercentFormat.setMaximumIntegerDigits(3);
            mCardMemPercentFormat.setMinimumIntegerDigits(1);
        }
        return mCardMemPercentFormat;
    }

    /**
     * Plain number instance with one or two fraction digits: 3 prints "3.0" and 3.456 prints
     * "3.46".
     */
    public static NumberFormat getDiskIOPercentFormat() {
        if (diskIOPercentFormat == null) {
            diskIOPercentFormat = NumberFormat.getInstance();
            diskIOPercentFormat.setMaximumFractionDigits(2);
            diskIOPercentFormat.setMinimumFractionDigits(1);
            diskIOPercentFormat.setMaximumIntegerDigits(3);
            diskIOPercentFormat.setMinimumIntegerDigits(1);
        }
        return diskIOPercentFormat;
    }




    /**
     * Percent instance with exactly two fraction digits, so the input must be a fraction:
     * 0.00362643 prints "0.36%" and 0.05 prints "5.00%".
     */
    public static NumberFormat getErrorPercentFormat() {
        if (errorPercentFormat == null) {
            errorPercentFormat = NumberFormat.getPercentInstance();
            errorPercentFormat.setMaximumFractionDigits(2);
            errorPercentFormat.setMinimumFractionDigits(2);
            errorPercentFormat.setMaximumIntegerDigits(3);
            errorPercentFormat.setMinimumIntegerDigits(1);
        }
        return errorPercentFormat;
    }

    /**
     * Percent instance with exactly one fraction digit: 0.4567 prints "45.7%".
     */
    public static NumberFormat getCPUPercentFormat() {
        if (cpuPercentFormat == null) {
            cpuPercentFormat = NumberFormat.getPercentInstance();
            cpuPercentFormat.setMaximumFractionDigits(1);
            cpuPercentFormat.setMinimumFractionDigits(1);
            cpuPercentFormat.setMaximumIntegerDigits(3);
            cpuPercentFormat.setMinimumIntegerDigits(1);
        }
        return cpuPercentFormat;
    }

    /**
     * Same settings as getErrorPercentFormat but a separate cached instance, so changing one does
     * not affect the other.
     */
    public static NumberFormat getHttpPercentFormat() {
        if (httpPercentFormat == null) {
            httpPercentFormat = NumberFormat.getPercentInstance();
            httpPercentFormat.setMaximumFractionDigits(2);
            httpPercentFormat.setMinimumFractionDigits(2);
            httpPercentFormat.setMaximumIntegerDigits(3);
            httpPercentFormat.setMinimumIntegerDigits(1);
        }
        return httpPercentFormat;
    }


    /**
     * DecimalFormat.getInstance is the NumberFormat factory, hence the NumberFormat type. One or
     * two fraction digits, so scaled values always show a decimal: 2.5 prints "2.5", 3 prints
     * "3.0" and 1.234 prints "1.23".
     */
    public static NumberFormat getThroughputBigFormat() {

        if (mThroughputBigFormat == null) {
            mThroughputBigFormat = DecimalFormat.getInstance();
            mThroughputBigFormat.setMaximumFractionDigits(2);
            mThroughputBigFormat.setMinimumIntegerDigits(1);
            mThroughputBigFormat.setMinimumFractionDigits(1);
        }

        return mThroughputBigFormat;
    }

    /**
     * Percent instance with up to two fraction digits; getHealthmapFormattedValue divides by 100
     * first, so a PERCENT value of 12.5 prints "12.5%".
     */
    private static NumberFormat getPercentFormat() {
        if (percentFormatter == null) {
            percentFormatter = NumberFormat.getPercentInstance();
            percentFormatter.setMinimumFractionDigits(0);
            percentFormatter.setMaximumFractionDigits(2);
            percentFormatter.setMinimumIntegerDigits(1);
        }
        return percentFormatter;
    }

    /**
     * Card text for page-view throughput. Float or Double (KPI values) take a fixed two-decimal
     * path; a String (card values) is scaled to M or k above the same thresholds the axis
     * formatters use; anything else, including null, prints "0 ppm".
     */
    public static Format getCardBrowserThroughputFormat() {
        if (mCardBrowserThroughputFormat == null) {
            mCardBrowserThroughputFormat = new Format() {
                @Override
                public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {

                    String throughputValue;
                    if (obj instanceof Float || obj instanceof Double) {
                        // Width 3 with two decimals, so 12.5 prints "12.50 pm" and 1234.5 prints
                        // "1234.50 pm"; the default locale sets the separator.
                        throughputValue = String.format("%3.2f pm", obj); //KPI formatting
                        toAppendTo.append(throughputValue);
                    } else if (obj instanceof String) { //Card Value formatting
                        // Float.valueOf throws NumberFormatException on a non-numeric String.
                        float number = Float.valueOf((String) obj);
                        // An exact zero gets a fixed label before any scaling; other values
                        // continue to the thresholds.
                        if (number == 0) {
                            throughputValue = "0 ppm";
                        } else if (number > 1e6) {
                            // Dividing by the double literal widens the float quotient. Example:
                            // "2500000" prints "2.5Mppm" and "250000" prints "250.0kppm".
                            throughputValue = getThroughputBigFormat().format(number / 1.0e6) + "Mppm";
                        } else if (number > 1e5) {
                            throughputValue = getThroughputBigFormat().format(number / 1.0e3) + "kppm";
                        } else {
                            // Only this branch puts a space before the unit: "1234.6" prints
                            // "1,235 ppm".
                            throughputValue = getThroughputDecimalFormat().format(number) + " ppm";
                        }
                        toAppendTo.append(throughputValue);
                    } else {
                        toAppendTo.append("0 ppm");
                    }

                    return toAppendTo;
                }

                @Override
                public Object parseObject(String source, ParsePosition pos) {
                    return null;
                }
            };
        }

        return mCardBrowserThroughputFormat;
    }

    /**
     * Same structure as getCardBrowserThroughputFormat with "rpm" suffixes: "2500000" prints
     * "2.5Mrpm", "1234.6" prints "1,235 rpm", and null or a non-numeric type prints "0 rpm".
     */
    public static Format getCardThroughputFormat() {
        if (mCardThroughputFormat == null) {
            mCardThroughputFormat = new Format() {
                @Override
                public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {

                    if (obj instanceof Float || obj instanceof Double) {
                        //KPI Value formatting
                        String throughputValue = String.format("%3.2f pm", obj);
                        toAppendTo.append(throughputValue);
                    } else if (obj instanceof String) { //Card Value formatting
                        String throughputValue;
                        float number = Float.valueOf((String) obj);
                        if (number == 0) {
                            throughputValue = "0 rpm";
                        } else if (number > 1e6) {
                            throughputValue = getThroughputBigFormat().format(number / 1.0e6) + "Mrpm";
                        } else if (number > 1e5) {
                            throughputValue = getThroughputBigFormat().format(number / 1.0e3) + "krpm";
                        } else {
                            throughputValue = getThroughputDecimalFormat().format(number) + " rpm";
                        }
                        toAppendTo.append(throughputValue);
                    } else {
                        toAppendTo.append("0 rpm");
                    }

                    return toAppendTo;
                }

                @Override
                public Object parseObject(String source, ParsePosition pos) {
                    return null;
                }
            };
        }

        return mCardThroughputFormat;
    }


    /**
     * Expects a String: the unchecked cast throws ClassCastException for any other non-null type.
     * null is tested before parsing, so it prints "0 b/s".
     */
    public static Format getCardNetworkIOFormat() {
        if (mCardNetworkIOFormat == null) {
            mCardNetworkIOFormat = new Format() {
                @Override
                public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
                    String networkIOValue;
                    String val = (String) obj;
                    float number = val == null ? 0F : Float.valueOf(val);

                    if (val == null) {
                        networkIOValue = 0 + " b/s";
                    } else if (number == 0) {
                        networkIOValue = "0 b/s";
                    } else if (number > 1e6) {
                        // Each tier divides by the next larger power: a value of 5,000,000 enters
                        // this branch and is divided by 1e9, giving 0.005 before FormatUtils's
                        // throughput format is applied. These three branches use FormatUtils's
                        // getter, not the one in this class.
                        networkIOValue = FormatUtils.getThroughputDecimalFormat().format(number / 1.0e9) + "Gb/s";
                    } else if (number > 1e5) {
                        networkIOValue = FormatUtils.getThroughputDecimalFormat().format(number / 1.0e6) + "Mb/s";
                    } else {
                        networkIOValue = FormatUtils.getThroughputDecimalFormat().format(number / 1.0e3) + "Kb/s";
                    }
                    toAppendTo.append(networkIOValue);
                    return toAppendTo;
                }

                @Override
                public Object parseObject(String source, ParsePosition pos) {
                    return null;
                }
            };
        }

        return mCardNetworkIOFormat;
    }

    /**
     * Two tiers only, each divided by its own unit, formatted with up to two fraction digits.
     * Example: 250,000 prints "0.25Mb/s" and 5,000 prints "5Kb/s"; there is no Gb tier, so 3e9
     * prints "3,000Mb/s".
     */
    public static IAxisValueFormatter getGraphNetworkIOFormatter() {

        if (mGraphNetworkIOFormatter == null) {
            mGraphNetworkIOFormatter = (value, axisBase) -> {
                String networkIOValue;
                if (value > 1e5) {
                    networkIOValue = FormatUtilsMP.getNetworkIONumberFormat().format(value / 1000000.0F) + "Mb/s";
                } else {
                    networkIOValue = FormatUtilsMP.getNetworkIONumberFormat().format(value / 1000.0F) + "Kb/s";
                }

                return networkIOValue;
            };
        }

        return mGraphNetworkIOFormatter;
    }

    /**
     * Locale number instance with zero to two fraction digits and at least one integer digit, so
     * 0.25 prints "0.25" rather than ".25".
     */
    public static Format getNetworkIONumberFormat() {

        if (mCardNetwokIONumberFormat == null) {
            mCardNetwokIONumberFormat = NumberFormat.getNumberInstance();
            mCardNetwokIONumberFormat.setMaximumFractionDigits(2);
            mCardNetwokIONumberFormat.setMinimumFractionDigits(0);
            mCardNetwokIONumberFormat.setMinimumIntegerDigits(1);
        }

        return mCardNetwokIONumberFormat;
    }

    /**
     * Milliseconds in, labels out. Zero is matched exactly first. Above 1000 the value is shown in
     * seconds: 2500 prints "2.5s". Above 1 it stays in ms with up to three decimals: 250.1234
     * prints "250.123ms". At or below 1 it uses five fixed decimals: 0.5 prints "0.50000ms".
     */
    public static IAxisValueFormatter getGraphResponseTimeFormatter() {
        if (mGraphResponseTimeFormatter == null) {
            mGraphResponseTimeFormatter = (value, axisBase) -> {
                String responseValue;
                if (value == 0F) {
                    responseValue = "0 ms";
                } else if (value > 1000) {
                    responseValue = getResponseNumberFormat().format(value / 1000.0F) + "s";
                } else if (value > 1) {
                    responseValue = getResponseNumberFormat().format(value) + "ms";
                } else {
                    responseValue = getSmallTransNumberFormat().format(value).toString() + "ms";
                }

                return responseValue;
            };
        }

        return mGraphResponseTimeFormatter;
    }

    /**
     * Up to three fraction digits and at least one integer digit, with locale grouping: 1536
     * prints "1,536" and 0.4567 prints "0.457".
     */
    public static NumberFormat getResponseNumberFormat() {

        if (responseNumberFormat == null) {
            responseNumberFormat = DecimalFormat.getInstance();
            responseNumberFormat.setMaximumFractionDigits(3);
            responseNumberFormat.setMinimumIntegerDigits(1);
        }
        return responseNumberFormat;
    }


    /**
     * Card text for response times. A Float (KPI value) is appended through toString; a String
     * (card value) is scaled like the axis formatter but with a space before the unit, so "2500"
     * prints "2.5 s" and "250" prints "250 ms".
     */
    public static Format getCardResponseTimeFormat() {

        if (mResponseTimeFormat == null) {
            mResponseTimeFormat = new Format() {
                @Override
                public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {

                    // Stays "0" for a zero String and for anything that is neither a Float nor a
                    // String, including null and Double.
                    String responseTime = "0";
                    if (obj instanceof Float) {
                        //KPI Value formatting
                        toAppendTo.append(obj.toString());
                    } else {

                        if (obj instanceof String) { //Card Value formatting
                            String val = (String) obj;
                            // Float.valueOf throws NumberFormatException on a non-numeric String.
                            float number = Float.valueOf(val);
                            if (number != 0) {
                                if (number > 1000) {
                                    number = number / 1000.0F;
                                    responseTime = getResponseNumberFormat().format(number) + " s";
                                } else if (number > 1) {
                                    responseTime = getResponseNumberFormat().format(number) + " ms";
                                } else {
                                    responseTime = getSmallTransNumberFormat().format(number).toString() + " ms";
                                }
                            }
                        }
                        toAppendTo.append(responseTime);
                    }

                    return toAppendTo;
                }

                @Override
                public Object parseObject(String source, ParsePosition pos) {
                    return null;
                }
            };
        }

        return mResponseTimeFormat;
    }

    //Formatted shader for APDEX card
    public static BitmapShader getApDexShaderMP(LineChart mChart, Context context) {

        // Built only once: the first chart's content rect fixes the translation and the Context is
        // read only on that call. Later calls return the same shader even when given a different
        // chart.
        if (mAppDexShader == null) {
            RectF pieRect = mChart.getContentRect();
            if (pieRect == null) {
                // Fallback when the chart reports no content rect; its left edge is 0, so the
                // matrix below applies no shift.
                pieRect = new RectF(0, 0, 30, 400);
            }

            Bitmap BM = BitmapFactory.decodeResource(context.getResources(), R.drawable.apdex_bg);
            // The bitmap repeats along x and its edge pixels stretch along y.
            mAppDexShader = new BitmapShader(BM, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // Shifts the pattern horizontally so its tiles start at the left edge of the plotting
            // area instead of the view's edge.
            matrix.setTranslate(pieRect.left, 0);
            mAppDexShader.setLocalMatrix(matrix);
        }

        return mAppDexShader;
    }

    public static Shader getSparkShader() {
        // Both gradient stops use the same color and the start and end points coincide, so the
        // shader paints a single flat color; it is cached after the first call.
        if (mSparkShader == null) {
            String[] sparkItemColors = new String[]{"#FAFAFA", "#FAFAFA"};
            mSparkShader = new LinearGradient(2, 2, 2, 2, Color.parseColor(sparkItemColors[0]),
                    Color.parseColor(sparkItemColors[1]), Shader.TileMode.REPEAT);
        }

        return mSparkShader;
    }


    /**
     * Grouping on, no fraction digits, half-even rounding: 12345.6 prints "12,346".
     */
    public static NumberFormat getCardCallCountFormat() {
        if (mCallCountFormat == null) {
            mCallCountFormat = DecimalFormat.getInstance();
            mCallCountFormat.setGroupingUsed(true);
            mCallCountFormat.setMaximumFractionDigits(0);
        }
        return mCallCountFormat;
    }

    /**
     * Delegates, so both getters return the same cached instance.
     */
    public static Format getResponseTimeFormat() {
        return getCardResponseTimeFormat();
    }


    /**
     * Unit-less axis scaling used for plugin and fallback graphs: 3.2e9 prints "3.2B", 2.5e6
     * prints "2.5M" and 250,000 prints "250.0k". Up to 1e5 the value is rounded half-even with no
     * decimals, so 7.5 prints "8" and 0.4 prints "0".
     */
    public static IAxisValueFormatter getCardPluginPerSecFormatter() {

        if (mCardF5BitsThroughputFormatter == null) {
            mCardF5BitsThroughputFormatter = (value, axisBase) -> {
                String throughputValue;
                if (value > 1e9) {
                    throughputValue = getThroughputBigFormat().format(value / 1.0e9F, new StringBuffer(),
                            new FieldPosition(0)).append("B").toString();
                } else if (value > 1e6) {
                    throughputValue = getThroughputBigFormat().format(value / 1.0e6F, new StringBuffer(),
                            new FieldPosition(0)).append("M").toString();
                } else if (value > 1e5) {
                    throughputValue = getThroughputBigFormat().format(value / 1.0e3F, new StringBuffer(),
                            new FieldPosition(0)).append("k").toString();
                } else {
                    throughputValue = getThroughputDecimalFormat().format(value);
                }

                return throughputValue;
            };
        }

        return mCardF5BitsThroughputFormatter;
    }

    /**
     * Zero to two fraction digits with locale grouping: 2.5 prints "2.5" and 12 prints "12".
     */
    public static NumberFormat getGenericPluginNumberFormat() {
        if (mCardGenericPluginNumberFormat == null) {
            mCardGenericPluginNumberFormat = DecimalFormat.getInstance();
            mCardGenericPluginNumberFormat.setMaximumFractionDigits(2);
            mCardGenericPluginNumberFormat.setMinimumFractionDigits(0);
        }
        return mCardGenericPluginNumberFormat;
    }

    /**
     * Card text for generic plugin values. Float or Double are turned into text and both paths
     * parse a float, so a Double loses precision; the value is then scaled to B, M or k with up to
     * two decimals and no space before the suffix.
     */
    public static Format getGenericPluginFormat() {

        if (mCardGenericPluginFormat == null) {
            mCardGenericPluginFormat = new Format() {
                @Override
                public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {

                    String value = "";
                    if (obj instanceof Float || obj instanceof Double) {
                        //KPI Value formatting
                        value = String.valueOf(obj);
                    } else if (obj instanceof String) { //Card Value formatting
                        value = (String) obj;
                    }
                    // Scientific notation from String.valueOf still parses: Double 1.5e10 becomes
                    // "1.5E10" and prints "15B". A String "2500000" prints "2.5M", "150000" prints
                    // "150k" and "12.5" prints "12.5".
                    float number = Float.valueOf(value);

                    String genericPluginValue;
                    // An exact zero gets a bare "0"; negatives and all other values up to 1e5 fall
                    // to the unscaled last branch.
                    if (number == 0F) {
                        genericPluginValue = "0";
                    } else if (number > 1e9) {
                        genericPluginValue = getGenericPluginNumberFormat().format(number / 1.0e9) + "B";
                    } else if (number > 1e6) {
                        genericPluginValue = getGenericPluginNumberFormat().format(number / 1.0e6) + "M";
                    } else if (number > 1e5) {
                        genericPluginValue = getGenericPluginNumberFormat().format(number / 1.0e3) + "k";
                    } else {
                        genericPluginValue = getGenericPluginNumberFormat().format(number);
                    }

                    toAppendTo.append(genericPluginValue);

                    return toAppendTo;
                }

                @Override
                public Object parseObject(String source, ParsePosition pos) {
                    return null;
                }
            };
        }

        return mCardGenericPluginFormat;
    }

    /**
     * Card text for durations in seconds. Float or Double print with two decimals and "seconds"
     * appended without a space: 4.5 prints "4.50seconds". A String is scaled like the card
     * throughput formats: "250000" prints "250.0k seconds" and "42.7" prints "43 seconds". Other
     * types, including null, print "0 seconds".
     */
    public static Format getGenericPluginTimeFormat() {

        if (mCardPluginGenericSecondsFormat == null) {
            mCardPluginGenericSecondsFormat = new Format() {
                @Override
                public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {

                    String secondsTime;
                    if (obj instanceof Float || obj instanceof Double) {
                        //KPI Value formatting
                        secondsTime = String.format("%3.2f", obj) + "seconds";
                        toAppendTo.append(secondsTime);
                    } else if (obj instanceof String) { //Card Value formatting
                        float number = Float.valueOf((String) obj);
                        if (number == 0) {
                            secondsTime = "0 seconds";
                        } else if (number > 1e6) {
                            secondsTime = getThroughputBigFormat().format(number / 1.0e6) + "M seconds";
                        } else if (number > 1e5) {
                            secondsTime = getThroughputBigFormat().format(number / 1.0e3) + "k seconds";
                        } else {
                            secondsTime = getThroughputDecimalFormat().format(number) + " seconds";
                        }
                        toAppendTo.append(secondsTime);
                    } else {
                        toAppendTo.append("0 seconds");
                    }

                    return toAppendTo;
                }

                @Override
                public Object parseObject(String source, ParsePosition pos) {
                    return null;
                }
            };
        }

        return mCardPluginGenericSecondsFormat;
    }

    /**
     * Card text for transaction times in milliseconds. A String is parsed to a boxed Double before
     * the type check, and that check decides between a fixed two-decimal label and the threshold
     * chain below.
     */
    public static Format getAppTransValFormat() {

        if (mAppTransFormat == null) {
            mAppTransFormat = new Format() {
                @Override
                public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
                    Object val;
                    if (obj instanceof String) {
                        val = Double.parseDouble((String) obj);
                    } else {
                        val = obj;
                    }

                    String transValue;
                    // The check tests val for Float but obj for Double. A String input leaves obj
                    // a String and val a Double, so it fails and goes to the thresholds; Float or
                    // Double input prints "%3.2f ms", so 12.5 prints "12.50 ms".
                    if (val instanceof Float || obj instanceof Double) { //Formatting x-axis label.
                        transValue = String.format("%3.2f ms", obj);
                    } else {
                        // Only the Double parsed from a String reaches this cast; any other boxed
                        // type, such as Integer, throws ClassCastException.
                        double number = (double) val;

                        if (number == 0D) {
                            transValue = "0 ms";
                        } else if (number > 1e6) {
                            transValue = getBigTransNumberFormat().format(number / 1.0e3, new StringBuffer(),
                                    new FieldPosition(0)).append("s").toString();
                        } else if (number > 1000) {
                            transValue = getBigTransNumberFormat().format(number / 1.0e3, new StringBuffer(),
                                    new FieldPosition(0)).append("s").toString();
                        } else if (number > 10) {
                            // Above 10 the value keeps exactly two decimals: "250.5" prints
                            // "250.50ms". Above 1 it keeps two to four: "5.5" prints "5.50ms".
                            // Above 0.001 it keeps five: "0.25" prints "0.25000ms".
                            transValue = getNormalTransNumberFormat().format(number, new StringBuffer(),
                                    new FieldPosition(0)).append("ms").toString();
                        } else if (number > 1) {
                            transValue = getKindaSmallTransNumberFormat().format(number, new StringBuffer(),
                                    new FieldPosition(0)).append("ms").toString();
                        } else if (number > 0.001) {
                            transValue = getSmallTransNumberFormat().format(number, new StringBuffer(),
                                    new FieldPosition(0)).append("ms").toString();
                        } else {
                            // Values at or below 0.001, including negatives, keep seven decimals:
                            // "0.0005" prints "0.0005000ms".
                            transValue = getReallySmallTransNumberFormat().format(number, new StringBuffer(),
                                    new FieldPosition(0)).append("ms").toString();
                        }
                    }

                    toAppendTo.append(transValue);
                    return toAppendTo;
                }

                @Override
                public Object parseObject(String source, ParsePosition pos) {
                    return null;
                }
            };
        }

        return mAppTransFormat;
    }

    /**
     * Two to four fraction digits and one or two integer digits, sized for the range above 1 and
     * up to 10.
     */
    public static Format getKindaSmallTransNumberFormat() {

        if (mKindaSmallTransNumberFormat == null) {
            mKindaSmallTransNumberFormat = new DecimalFormat();
            mKindaSmallTransNumberFormat.setMaximumFractionDigits(4);
            mKindaSmallTransNumberFormat.setMaximumIntegerDigits(2);
            mKindaSmallTransNumberFormat.setMinimumFractionDigits(2);
            mKindaSmallTransNumberFormat.setMinimumIntegerDigits(1);
        }

        return mKindaSmallTransNumberFormat;
    }

    /**
     * Exactly five fraction digits and one integer digit: 0.25 prints "0.25000".
     */
    public static Format getSmallTransNumberFormat() {

        if (mSmallTransNumberFormat == null) {
            mSmallTransNumberFormat = new DecimalFormat();
            mSmallTransNumberFormat.setMaximumFractionDigits(5);
            mSmallTransNumberFormat.setMaximumIntegerDigits(1);
            mSmallTransNumberFormat.setMinimumFractionDigits(5);
            mSmallTransNumberFormat.setMinimumIntegerDigits(1);
        }

        return mSmallTransNumberFormat;

    }

    /**
     * Exactly seven fraction digits and one integer digit: 0.0005 prints "0.0005000".
     */
    public static Format getReallySmallTransNumberFormat() {
        if (mReallySmallTransNumberFormat == null) {
            mReallySmallTransNumberFormat = new DecimalFormat();
            mReallySmallTransNumberFormat.setMaximumFractionDigits(7);
            mReallySmallTransNumberFormat.setMaximumIntegerDigits(1);
            mReallySmallTransNumberFormat.setMinimumFractionDigits(7);
            mReallySmallTransNumberFormat.setMinimumIntegerDigits(1);
        }

        return mReallySmallTransNumberFormat;

    }

    /**
     * Exactly two fraction digits and two or three integer digits; a number under 10 would be
     * zero-padded, so 5 would print "05.00".
     */
    public static Format getNormalTransNumberFormat() {

        if (mNormalTransNumberFormat == null) {
            mNormalTransNumberFormat = new DecimalFormat();
            mNormalTransNumberFormat.setMaximumFractionDigits(2);
            mNormalTransNumberFormat.setMaximumIntegerDigits(3);
            mNormalTransNumberFormat.setMinimumIntegerDigits(2);
            mNormalTransNumberFormat.setMinimumFractionDigits(2);
        }

        return mNormalTransNumberFormat;

    }

    /**
     * Zero fraction digits with half-even rounding; the byte and transaction formats use it for
     * scaled KB, MB and second values.
     */
    static Format getBigTransNumberFormat() {

        if (mBigTransNumberFormat == null) {
            mBigTransNumberFormat = new DecimalFormat();
            mBigTransNumberFormat.setMaximumFractionDigits(0);
        }

        return mBigTransNumberFormat;

    }

    /**
     * Whole numbers only: 45.6 prints "46".
     */
    public static NumberFormat getKIPCPUFormat() {

        if (mInteractionNumberFormat == null) {
            mInteractionNumberFormat = NumberFormat.getInstance();
            mInteractionNumberFormat.setMinimumFractionDigits(0);
            mInteractionNumberFormat.setMaximumFractionDigits(0);
        }

        return mInteractionNumberFormat;
    }

    /**
     * One to three fraction digits: 2 prints "2.0" and 0.12345 prints "0.123".
     */
    public static NumberFormat getCrashRateFormat() {

        if (mCrashRateNumberFormat == null) {
            mCrashRateNumberFormat = NumberFormat.getInstance();
            mCrashRateNumberFormat.setMinimumFractionDigits(1);
            mCrashRateNumberFormat.setMaximumFractionDigits(3);
            mCrashRateNumberFormat.setMinimumIntegerDigits(1);
        }

        return mCrashRateNumberFormat;
    }


    /**
     * Same input handling as getAppTransValFormat: only a String input reaches the thresholds,
     * while Float or Double print "%3.2f bytes". Scaling is decimal: "3400000" prints "3 MB",
     * "4700" prints "5 KB" and "512" prints "512.00 bytes".
     */
    public static Format getCardPluginByteFormat() {

        if (mCardPlugByteFormat == null) {
            mCardPlugByteFormat = new Format() {
                @Override
                public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
                    Object val;
                    if (obj instanceof String) {
                        val = Double.parseDouble((String) obj);
                    } else {
                        val = obj;
                    }

                    String memValue;
                    if (val instanceof Float || obj instanceof Double) { //Formatting x-axis label.
                        memValue = String.format("%3.2f bytes", obj);
                    } else {
                        double number = (double) val;

                        if (number == 0D) {
                            memValue = "0 bytes";
                        } else if (number > 1e6) {
                            // Both scaled tiers round to whole numbers, so a value of 1,500,000
                            // prints "2 MB" under half-even rounding.
                            memValue = getBigTransNumberFormat().format(number / 1.0e6, new StringBuffer(),
                                    new FieldPosition(0)).append(" MB").toString();
                        } else if (number > 1000) {
                            memValue = getBigTransNumberFormat().format(number / 1.0e3, new StringBuffer(),
                                    new FieldPosition(0)).append(" KB").toString();
                        } else if (number > 10) {
                            memValue = getNormalTransNumberFormat().format(number, new StringBuffer(),
                                    new FieldPosition(0)).append(" bytes").toString();
                        } else if (number > 1) {
                            memValue = getKindaSmallTransNumberFormat().format(number, new StringBuffer(),
                                    new FieldPosition(0)).append(" bytes").toString();
                        } else if (number > 0.001) {
                            memValue = getSmallTransNumberFormat().format(number, new StringBuffer(),
                                    new FieldPosition(0)).append(" bytes").toString();
                        } else {
                            memValue = getReallySmallTransNumberFormat().format(number, new StringBuffer(),
                                    new FieldPosition(0)).append(" bytes").toString();
                        }
                    }

                    toAppendTo.append(memValue);
                    return toAppendTo;
                }

                @Override
                public Object parseObject(String source, ParsePosition pos) {
                    return null;
                }
            };
        }

        return mCardPlugByteFormat;
    }


    /**
     * Axis labels use binary thresholds, with each tier's limit also used as its divisor. Example:
     * 1536 prints "1,536 bytes", 5,242,880 prints "5 MB" and 1,610,612,736 prints "1.5 GB". A
     * value exactly at a limit moves up a tier, so 1,048,576 prints "1 MB".
     */
    public static IAxisValueFormatter getMBMemoryChartFormat() {

        if (mMBMemoryFormat == null) {
            mMBMemoryFormat = (value, axisBase) -> {
                StringBuilder memString = new StringBuilder();
                if (value < 1048576) { //bytes < 1MB
                    memString.append(getResponseNumberFormat().format(value));
                    memString.append(" bytes");
                } else if (value < 1073741824) { //MB < 1GB
                    memString.append(getResponseNumberFormat().format((value / 1048576)));
                    memString.append(" MB");
                } else if (value < 1099511627776F) { //GB < 1TB
                    memString.append(getResponseNumberFormat().format((value / 1073741824)));
                    memString.append(" GB");
                } else { // > 1TB
                    // Everything from the TB limit up stays in TB; there is no larger unit.
                    memString.append(getResponseNumberFormat().format((value / 1099511627776F)));
                    memString.append(" TB");
                }
                return memString.toString();
            };
        }

        return mMBMemoryFormat;
    }

    /**
     * Accepts any object by parsing its text, so Float, Double, Integer and String all work.
     * Unparseable text, including null (which becomes "null"), is caught and treated as 0, which
     * prints "0 bytes".
     */
    public static Format getBytesFormat() {

        if (mFullestFreeFormat == null) {
            mFullestFreeFormat = new Format() {
                @Override
                public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
                    double val = 0;
                    try {
                        val = Double.parseDouble(String.valueOf(obj));
                    } catch (NumberFormatException e) {
                        val = 0;
                    }

                    String memValue;
                    double number = val;
                    if (number == 0D) {
                        memValue = "0 bytes";
                    } else if (number > 1e6) {
                        // Decimal tiers, rounded to whole numbers: "4700" prints "5 KB" and "1536"
                        // prints "2 KB"; below 1000 bytes the value keeps fixed decimals, so "512"
                        // prints "512.00 bytes".
                        memValue = getBigTransNumberFormat().format(number / 1.0e6, new StringBuffer(),
                                new FieldPosition(0)).append(" MB").toString();
                    } else if (number > 1000) {
                        memValue = getBigTransNumberFormat().format(number / 1.0e3, new StringBuffer(),
                                new FieldPosition(0)).append(" KB").toString();
                    } else if (number > 10) {
                        memValue = getNormalTransNumberFormat().format(number, new StringBuffer(),
                                new FieldPosition(0)).append(" bytes").toString();
                    } else if (number > 1) {
                        memValue = getKindaSmallTransNumberFormat().format(number, new StringBuffer(),
                                new FieldPosition(0)).append(" bytes").toString();
                    } else if (number > 0.001) {
                        memValue = getSmallTransNumberFormat().format(number, new StringBuffer(),
                                new FieldPosition(0)).append(" bytes").toString();
                    } else {
                        memValue = getReallySmallTransNumberFormat().format(number, new StringBuffer(),
                                new FieldPosition(0)).append(" bytes").toString();
                    }

                    toAppendTo.append(memValue);
                    return toAppendTo;
                }

                @Override
                public Object parseObject(String source, ParsePosition pos) {
                    return null;
                }
            };
        }

        return mFullestFreeFormat;
    }

    /**
     * Same logic as getCardPluginByteFormat, held in its own cached field: a String is scaled to
     * MB, KB or bytes, while Float or Double print "%3.2f bytes".
     */
    public static Format getByteFormatForKpi() {

        if (mKpiMemoryFormat == null) {
            mKpiMemoryFormat = new Format() {
                @Override
                public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
                    Object val;
                    if (obj instanceof String) {
                        val = Double.parseDouble((String) obj);
                    } else {
                        val = obj;
                    }

                    String memValue;
                    if (val instanceof Float || obj instanceof Double) { //Formatting x-axis label.
                        memValue = String.format("%3.2f bytes", obj);
                    } else {
                        double number = (double) val;

                        if (number == 0D) {
                            memValue = "0 bytes";
                        } else if (number > 1e6) {
                            memValue = getBigTransNumberFormat().format(number / 1.0e6, new StringBuffer(),
                                    new FieldPosition(0)).append(" MB").toString();
                        } else if (number > 1000) {
                            memValue = getBigTransNumberFormat().format(number / 1.0e3, new StringBuffer(),
                                    new FieldPosition(0)).append(" KB").toString();
                        } else if (number > 10) {
                            memValue = getNormalTransNumberFormat().format(number, new StringBuffer(),
                                    new FieldPosition(0)).append(" bytes").toString();
                        } else if (number > 1) {
                            memValue = getKindaSmallTransNumberFormat().format(number, new StringBuffer(),
                                    new FieldPosition(0)).append(" bytes").toString();
                        } else if (number > 0.001) {
                            memValue = getSmallTransNumberFormat().format(number, new StringBuffer(),
                                    new FieldPosition(0)).append(" bytes").toString();
                        } else {
                            memValue = getReallySmallTransNumberFormat().format(number, new StringBuffer(),
                                    new FieldPosition(0)).append(" bytes").toString();
                        }
                    }

                    toAppendTo.append(memValue);
                    return toAppendTo;
                }

                @Override
                public Object parseObject(String source, ParsePosition pos) {
                    return null;
                }
            };
        }

        return mKpiMemoryFormat;
    }


    /**
     * A null suffix returns an empty string and an exact zero returns "0" without the suffix.
     * Otherwise the value is scaled to T, B, M or k and formatted with up to two decimals; below
     * 1000 it keeps a fixed number of decimals chosen by size. The suffix always follows a space.
     */
    public static String getMyFormattedValue(double number, String suffix) {
        String result;

        if (suffix != null) {
            String value = suffix;
            if (number == 0) {
                result = "0";
            } else if (number > 999999995904.0) {
                result = getGenericNumberFormat().format(number / 999999995904.0) + "T " + value;
            } else if (number > 1e9) {
                result = getGenericNumberFormat().format(number / 1.0e9) + "B " + value;
            } else if (number > 1e6) {
                result = getGenericNumberFormat().format(number / 1.0e6) + "M " + value;
            } else if (number >= 1e3) {
                result = getGenericNumberFormat().format(number / 1.0e3) + "k " + value;
            } else if (number >= 100) {
                // Example with suffix "%": 150 gives "150.00 %", 45.5 gives "45.50 %", 0.05 gives
                // "0.05000 %", and negatives fall to the seven-decimal branch.
                result = getNormalNumberFormat().format(number) + " " + value;
            } else if (number >= 1) {
                result = getKindaSmallNumberFormat().format(number) + " " + value;
            } else if (number >= 0.001) {
                result = getSmallNumberFormat().format(number) + " " + value;
            } else {
                result = getReallySmallNumberFormat().format(number) + " " + value;
            }
        } else {
            result = "";
        }

        return result;
    }

    /**
     * The unit is preferred and the value type used only when the unit is null; with neither, the
     * raw double text is returned, so 12.5 gives "12.5".
     */
    public static String getHealthmapFormattedValue(HealthmapMetric metric) {
        double value;
        String metricValueType;
        String metricValue;

        if (metric.getUnit() != null) {
            metricValueType = metric.getUnit();
        } else {
            metricValueType = metric.getValueType();
        }

        value = metric.getValue().doubleValue();

        if (metricValueType == null) {
            metricValue = String.valueOf(value);
        } else {

            // A String switch; unknown types take the default branch, whose empty suffix still
            // leaves a trailing space after a scaled value, so 2500 gives "2.5k ".
            switch (metricValueType) {
                case "PERCENT":
                    // PERCENT values arrive in percent units and the percent format multiplies by
                    // 100, hence the division: 12.5 gives "12.5%".
                    metricValue = getPercentFormat().format(value / 100);
                    break;
                case "SECONDS":
                    metricValue = getHealthmapVal(value, "s");
                    break;
                case "REQUESTS_PER_MINUTE":
                    metricValue = getHealthmapVal(value, "rpm");
                    break;
                default:
                    metricValue = getHealthmapVal(value, "");
                    break;
            }
        }
        return metricValue;
    }

    /**
     * Like getMyFormattedValue but with fewer decimals. Example with suffix "s": 2500 gives "2.5k
     * s", 42.6 gives "43 s", and 0.25 gives "0.25 s". A null suffix gives an empty string and an
     * exact zero gives a bare "0".
     */
    public static String getHealthmapVal(double number, String suffix) {
        String result;
        if (suffix != null) {
            String value = suffix;

            if (number == 0) {
                result = "0";
            } else if (number > 999999995904.0) {
                result = getTwoFractionFormat().format(number / 999999995904.0) + "T " + value;
            } else if (number > 1e9) {
                result = getTwoFractionFormat().format(number / 1.0e9) + "B " + value;
            } else if (number > 1e6) {
                result = getTwoFractionFormat().format(number / 1.0e6) + "M " + value;
            } else if (number >= 1e3) {
                result = getTwoFractionFormat().format(number / 1.0e3) + "k " + value;
            } else if (number > 100) {
                result = getNoFractionFormat().format(number)  + " " + value;
            } else if (number >= 1) {
                result = getNoFractionFormat().format(number) + " " + value;
            } else if (number >= .001) {
                result = getThreeFractionFormat().format(number) + " " + value;
            } else {
                result = getThreeFractionFormat().format(number) + " " + value;
            }
        } else {
            result = "";
        }
        return result;

    }

    /**
     * Whole numbers with locale grouping: 1234.6 prints "1,235".
     */
    public static NumberFormat getNoFractionFormat() {

        if (mNoFractionDigitsNumberFormat == null) {
            mNoFractionDigitsNumberFormat = DecimalFormat.getInstance();
            mNoFractionDigitsNumberFormat.setMaximumFractionDigits(0);
            mNoFractionDigitsNumberFormat.setMinimumFractionDigits(0);
        }

        return mNoFractionDigitsNumberFormat;
    }

    /**
     * Zero to two fraction digits with locale grouping: 2.5 prints "2.5" and 1.234 prints "1.23".
     */
    public static NumberFormat getTwoFractionFormat() {

        if (twoFractionFormatter == null) {
            twoFractionFormatter = DecimalFormat.getInstance();
            twoFractionFormatter.setMaximumFractionDigits(2);
            twoFractionFormatter.setMinimumFractionDigits(0);
        }

        return twoFractionFormatter;
    }

    /**
     * Keeps at most two fraction digits, the same settings as getTwoFractionFormat, on its own
     * cached instance.
     */
    public static NumberFormat getThreeFractionFormat() {

        if (threeFractionFormatter == null) {
            threeFractionFormatter = DecimalFormat.getInstance();
            threeFractionFormatter.setMaximumFractionDigits(2);
            threeFractionFormatter.setMinimumFractionDigits(0);
        }

        return threeFractionFormatter;
    }


    /**
     * Zero to two fraction digits and at least one integer digit: 0.5 prints "0.5" and 1234.567
     * prints "1,234.57".
     */
    public static NumberFormat getGenericNumberFormat() {

        if (mGenericNumberFormat == null) {
            mGenericNumberFormat = DecimalFormat.getInstance();
            mGenericNumberFormat.setMinimumIntegerDigits(1);
            mGenericNumberFormat.setMaximumFractionDigits(2);
            mGenericNumberFormat.setMinimumFractionDigits(0);
        }

        return mGenericNumberFormat;
    }


    /**
     * Exactly two fraction digits and one to three integer digits, sized for values from 100 up to
     * 1000.
     */
    public static Format getNormalNumberFormat() {

        if (mNormalNumberFormat == null) {
            mNormalNumberFormat = new DecimalFormat();
            mNormalNumberFormat.setMaximumFractionDigits(2);
            mNormalNumberFormat.setMaximumIntegerDigits(3);
            mNormalNumberFormat.setMinimumIntegerDigits(1);
            mNormalNumberFormat.setMinimumFractionDigits(2);
        }

        return mNormalNumberFormat;

    }


    /**
     * Two to four fraction digits and one or two integer digits: 45.5 prints "45.50".
     */
    public static Format getKindaSmallNumberFormat() {

        if (mKindaSmallNumberFormat == null) {
            mKindaSmallNumberFormat = new DecimalFormat();
            mKindaSmallNumberFormat.setMaximumFractionDigits(4);
            mKindaSmallNumberFormat.setMaximumIntegerDigits(2);
            mKindaSmallNumberFormat.setMinimumFractionDigits(2);
            mKindaSmallNumberFormat.setMinimumIntegerDigits(1);
        }

        return mKindaSmallNumberFormat;
    }


    /**
     * Exactly five fraction digits and one integer digit, for values from 0.001 up to 1.
     */
    public static Format getSmallNumberFormat() {

        if (mSmallNumberFormat == null) {
            mSmallNumberFormat = new DecimalFormat();
            mSmallNumberFormat.setMaximumFractionDigits(5);
            mSmallNumberFormat.setMaximumIntegerDigits(1);
            mSmallNumberFormat.setMinimumFractionDigits(5);
            mSmallNumberFormat.setMinimumIntegerDigits(1);
        }

        return mSmallNumberFormat;

    }


    /**
     * Exactly seven fraction digits and one integer digit, for values under 0.001 and for
     * negatives.
     */
    public static Format getReallySmallNumberFormat() {

        if (mReallySmallNumberFormat == null) {
            mReallySmallNumberFormat = new DecimalFormat();
            mReallySmallNumberFormat.setMaximumFractionDigits(7);
            mReallySmallNumberFormat.setMaximumIntegerDigits(1);
            mReallySmallNumberFormat.setMinimumFractionDigits(7);
            mReallySmallNumberFormat.setMinimumIntegerDigits(1);
        }

        return mReallySmallNumberFormat;

    }


    /**
     * Unit-less axis scaling with a trailing space after each label. The number formatting comes
     * from FormatUtils getters, so only the thresholds and suffixes are set here: above the T
     * limit the value is divided by that same limit, then 1e9, 1e6 and 1e5 pick B, M and k.
     */
    public static IAxisValueFormatter getHawthornViolationYAxisFormatter() {

        if (hawthornViolationFormatter == null) {
            hawthornViolationFormatter = (value, axisBase) -> {
                String formattedValue;
                if (value == 0) {
                    formattedValue = "0";
                } else if (value > 999999999999.0F) {
                    formattedValue = FormatUtils.getGenericPluginNumberFormat().format(value / 999999999999.0F) + "T ";
                } else if (value > 1e9) {
                    formattedValue = FormatUtils.getGenericPluginNumberFormat().format(value / 1.0e9F) + "B ";
                } else if (value > 1e6) {
                    formattedValue = FormatUtils.getGenericPluginNumberFormat().format(value / 1.0e6F) + "M ";
                } else if (value > 1e5) {
                    formattedValue = FormatUtils.getGenericPluginNumberFormat().format(value / 1.0e3F) + "k ";
                } else if (value >= 1e3) {
                    // From 1e3 up to 1e5 the value is not scaled; below that, size chooses among
                    // FormatUtils's fixed-decimal formats, and negatives reach the last branch.
                    formattedValue = FormatUtils.getGenericPluginNumberFormat().format(value) + " ";
                } else if (value >= 100) {
                    formattedValue = FormatUtils.getNormalTransNumberFormat().format(value) + " ";
                } else if (value >= 1) {
                    formattedValue = FormatUtils.getKindaSmallTransNumberFormat().format(value) + " ";
                } else if (value >= .001) {
                    formattedValue = FormatUtils.getSmallTransNumberFormat().format(value) + " ";
                } else {
                    formattedValue = FormatUtils.getReallySmallTransNumberFormat().format(value) + " ";
                }

                return formattedValue;
            };
        }

        return hawthornViolationFormatter;
    }

    /**
     * Returns the same cached lambda as getHawthornViolationYAxisFormatter because both getters
     * use one field.
     */
    public static IAxisValueFormatter getNormalNumberFormatter() {

        if (hawthornViolationFormatter == null) {
            hawthornViolationFormatter = (value, axisBase) -> {
                String formattedValue;
                if (value == 0) {
                    formattedValue = "0";
                } else if (value > 999999999999.0F) {
                    formattedValue = FormatUtils.getGenericPluginNumberFormat().format(value / 999999999999.0F) + "T ";
                } else if (value > 1e9) {
                    formattedValue = FormatUtils.getGenericPluginNumberFormat().format(value / 1.0e9F) + "B ";
                } else if (value > 1e6) {
                    formattedValue = FormatUtils.getGenericPluginNumberFormat().format(value / 1.0e6F) + "M ";
                } else if (value > 1e5) {
                    formattedValue = FormatUtils.getGenericPluginNumberFormat().format(value / 1.0e3F) + "k ";
                } else if (value >= 1e3) {
                    formattedValue = FormatUtils.getGenericPluginNumberFormat().format(value) + " ";
                } else if (value >= 100) {
                    formattedValue = FormatUtils.getNormalTransNumberFormat().format(value) + " ";
                } else if (value >= 1) {
                    formattedValue = FormatUtils.getKindaSmallTransNumberFormat().format(value) + " ";
                } else if (value >= .001) {
                    formattedValue = FormatUtils.getSmallTransNumberFormat().format(value) + " ";
                } else {
                    formattedValue = FormatUtils.getReallySmallTransNumberFormat().format(value) + " ";
                }

                return formattedValue;
            };
        }

        return hawthornViolationFormatter;
    }

    /**
     * Anonymous-class form of an axis formatter that ignores the axis, which is why
     * formatMBPackets can pass null for it. Example: 1234.567 prints "1,234.57".
     */
    public static IAxisValueFormatter getGeneralFormat() {

        if (mGeneralFormatter == null) {
            mGeneralFormatter = new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return getGenericNumberFormat().format(value);
                }
            };
        }

        return mGeneralFormatter;
    }


    // Metric Browsing helpers
    public static String formatMBTableCPUPercent(String number) {
        // null or empty input gives "N/A"; otherwise the value is parsed and printed with up to
        // two decimals and a percent sign appended: "45.678" gives "45.68%". Double.valueOf throws
        // NumberFormatException on non-numeric text.
        String result = "N/A";
        if (number != null && number.length() > 0) {
            result = FormatUtilsMP.getGenericPluginNumberFormat().format(Double.valueOf(number)) + "%";
        }

        return result;
    }

    /**
     * null input gives an empty string; otherwise the parsed double goes through getBytesFormat,
     * so "4700" gives "5 KB".
     */
    public static String formatMBTableMemoryBytes(String number) {
        String result = "";
        if (number != null) {
            result = FormatUtilsMP.getBytesFormat().format(Double.valueOf(number));
        }

        return result;
    }

    /**
     * Same path as formatMBTableMemoryBytes, through the shared getBytesFormat instance.
     */
    public static String formatMBTableDiskIOBytes(String number) {
        String result = "";
        if (number != null) {
            result = FormatUtilsMP.getBytesFormat().format(Double.valueOf(number));
        }

        return result;
    }


    /**
     * Parses to a float and passes a null axis, which getGeneralFormat's formatter ignores:
     * "1234.567" gives "1,234.57".
     */
    public static String formatMBPackets(String number) {
        String result = "";
        if (number != null) {
            result = FormatUtilsMP.getGeneralFormat().getFormattedValue(Float.valueOf(number), null);
        }

        return result;
    }


    /**
     * Installs a new lambda on the given axis on every call instead of a cached one, because it
     * captures the violation item. Units and showYLabels are read again for each label, so later
     * changes to the item affect later labels.
     */
    public static void setHawthornViolationYAxisFormatter(ViolationListItem item, YAxis mLeftAxis) {

        mLeftAxis.setValueFormatter((value, axisBase) -> {
            String formattedValue;
            String units = item.getConditionUnits() == null ? "units" : item.getConditionUnits();
            // Percent units are checked first and never scaled, so a value of 2.5e6 with "%" units
            // is printed unscaled instead of in M. The hidden-labels check comes next and blanks
            // every other label.
            if (units.equals("%") && item.showYLabels()) {
                formattedValue = FormatUtils.getGenericPluginNumberFormat().format(value) + " " + units;
            } else if (!item.showYLabels()) {
                formattedValue = "";
            } else if (value == 0) {
                formattedValue = "0";
            } else if (value > 999999999999.0F) {
                formattedValue = FormatUtils.getGenericPluginNumberFormat().format(value / 999999999999.0F) + "T " + units;
            } else if (value > 1e9) {
                formattedValue = FormatUtils.getGenericPluginNumberFormat().format(value / 1.0e9F) + "B " + units;
            } else if (value > 1e6) {
                formattedValue = FormatUtils.getGenericPluginNumberFormat().format(value / 1.0e6F) + "M " + units;
            } else if (value > 1e5) {
                formattedValue = FormatUtils.getGenericPluginNumberFormat().format(value / 1.0e3F) + "k " + units;
            } else if (value >= 1e3) {
                formattedValue = FormatUtils.getGenericPluginNumberFormat().format(value) + " " + units;
            } else if (value >= 100) {
                formattedValue = FormatUtils.getNormalTransNumberFormat().format(value) + " " + units;
            } else if (value >= 1) {
                formattedValue = FormatUtils.getKindaSmallTransNumberFormat().format(value) + " " + units;
            } else if (value >= .001) {
                formattedValue = FormatUtils.getSmallTransNumberFormat().format(value) + " " + units;
            } else {
                formattedValue = FormatUtils.getReallySmallTransNumberFormat().format(value) + " " + units;
            }

            return formattedValue;
        });


    }
}
