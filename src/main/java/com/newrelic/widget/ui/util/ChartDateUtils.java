/*
 * Collects date-format delegates in static Lazy fields. All delegates are created when the class
 * initializes, in the order they appear in the source, static block included, but each format
 * object is only built by its INSTANCE initializer on the first getValue call and then shared by
 * every caller. kotlin.LazyKt.lazy with no mode is synchronized, so concurrent first calls still
 * build one instance per field.
 */
package com.newrelic.widget.ui.util;

import kotlin.Lazy;

public final class ChartDateUtils {
    /**
     * Single shared instance; the formats themselves live in static fields, not on this object.
     */
    public static final ChartDateUtils instance = new ChartDateUtils();
    public static final Lazy prettyMonthDayYearFormat$delegate = kotlin.LazyKt.lazy(ChartDateUtils$prettyMonthDayYearFormat$2.INSTANCE);
    public static final Lazy prettyMonthDayYearHourFormat$delegate = kotlin.LazyKt.lazy(ChartDateUtils$prettyMonthDayYearHourFormat$2.INSTANCE);
    public static final Lazy timeStampFormat$delegate = kotlin.LazyKt.lazy(ChartDateUtils$timeStampFormat$2.INSTANCE);
    public static final Lazy endTimeFormat$delegate;
    public static final Lazy endTimeFormatNoSecs$delegate;
    public static final Lazy utcFormat$delegate;
    public static final Lazy pluginFormat$delegate;
    public static final Lazy nrqlSinceFormat$delegate;

    static {
        // Builds the delegates of the remaining formats
        endTimeFormat$delegate = kotlin.LazyKt.lazy(ChartDateUtils$endTimeFormat$2.INSTANCE);
        endTimeFormatNoSecs$delegate = kotlin.LazyKt.lazy(ChartDateUtils$endTimeFormatNoSecs$2.INSTANCE);
        utcFormat$delegate = kotlin.LazyKt.lazy(ChartDateUtils$utcFormat$2.INSTANCE);
        pluginFormat$delegate = kotlin.LazyKt.lazy(ChartDateUtils$pluginFormat$2.INSTANCE);
        nrqlSinceFormat$delegate = kotlin.LazyKt.lazy(ChartDateUtils$nrqlSinceFormat$2.INSTANCE);
    }

    /**
     * The fields from here on are initialized after the static block, since Java runs static
     * initializers in source order; none depends on another, so reordering them changes nothing.
     */
    public static final Lazy bdyxFormat$delegate = kotlin.LazyKt.lazy(ChartDateUtils$bdyx$2.INSTANCE);
    public static final Lazy hmUTCZFormat$delegate = kotlin.LazyKt.lazy(ChartDateUtils$hmUTCZ$2.INSTANCE);
    public static final Lazy impFormat$delegate = kotlin.LazyKt.lazy(ChartDateUtils$imp$2.INSTANCE);
    public static final Lazy xFormat$delegate = kotlin.LazyKt.lazy(ChartDateUtils$x$2.INSTANCE);
    public static final Lazy XXFormat$delegate = kotlin.LazyKt.lazy(ChartDateUtils$XX$2.INSTANCE);
    public static final Lazy dmyFormat$delegate = kotlin.LazyKt.lazy(ChartDateUtils$dmy$2.INSTANCE);
    public static final Lazy bdyFormat$delegate = kotlin.LazyKt.lazy(ChartDateUtils$bdy$2.INSTANCE);
    public static final Lazy mdyFormat$delegate = kotlin.LazyKt.lazy(ChartDateUtils$mdy$2.INSTANCE);
    public static final Lazy mdYYFormat$delegate = kotlin.LazyKt.lazy(ChartDateUtils$mdYY$2.INSTANCE);
    public static final Lazy hmsFormat$delegate = kotlin.LazyKt.lazy(ChartDateUtils$hms$2.INSTANCE);
    public static final Lazy yyyymmddhmsFormat$delegate = kotlin.LazyKt.lazy(ChartDateUtils$yyyymmdhs$2.INSTANCE);
    public static final Lazy isoWithTimezoneFormat$delegate = kotlin.LazyKt.lazy(ChartDateUtils$isoWithTimezoneFormat$2.INSTANCE);
    public static final Lazy Hm24Format$delegate = kotlin.LazyKt.lazy(ChartDateUtils$Hm24Format$2.INSTANCE);
}
