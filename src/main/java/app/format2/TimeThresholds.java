/*
 * Lookup table of display periods keyed by an interval in minutes. Each entry holds a window
 * length in milliseconds and three labels, and defaultFormat is a standalone fallback entry.
 */
package app.format2;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;

public abstract class TimeThresholds {
   /**
    * For example, key 5 maps to a 155-minute window of 9,300,000 ms, labelled "2.5 hrs" and "155
    * minutes ago", with the interval label "5 mins"; keys 30 and 60 share the same 31-hour window.
    */
   public static final java.util.Map<Integer, MonitorNrqlPeriod> thresholds = kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair<>(1, new MonitorNrqlPeriod(TimeUnit.MINUTES.toMillis(31L), "30 min", "31 minutes ago", "1 min")), new Pair<>(5, new MonitorNrqlPeriod(TimeUnit.MINUTES.toMillis(155L), "2.5 hrs", "155 minutes ago", "5 mins")), new Pair<>(10, new MonitorNrqlPeriod(TimeUnit.MINUTES.toMillis(310L), "5 hrs", "310 minutes ago", "10 mins")), new Pair<>(15, new MonitorNrqlPeriod(TimeUnit.MINUTES.toMillis(465L), "7.5 hrs", "465 minutes ago", "15 mins")), new Pair<>(30, new MonitorNrqlPeriod(TimeUnit.HOURS.toMillis(31L), "30 hrs", "31 hours ago", "30 mins")), new Pair<>(60, new MonitorNrqlPeriod(TimeUnit.HOURS.toMillis(31L), "30 hrs", "31 hours ago", "1 hr")), new Pair<>(360, new MonitorNrqlPeriod(TimeUnit.HOURS.toMillis(183L), "7.5 days", "183 hours ago", "6 hrs")), new Pair<>(720, new MonitorNrqlPeriod(TimeUnit.HOURS.toMillis(372L), "15 days", "372 hours ago", "12 hrs")), new Pair<>(1440, new MonitorNrqlPeriod(TimeUnit.DAYS.toMillis(31L), "30 days", "31 days ago", " 24 hrs"))});
   /**
    * Holds the same values as the entry for key 30.
    */
   public static final MonitorNrqlPeriod defaultFormat = new MonitorNrqlPeriod(TimeUnit.HOURS.toMillis(31L), "30 hrs", "31 hours ago", "30 mins");
}
