/*
 * Formats and parses timestamps for charts, event lists, incidents and crash screens, and converts
 * between time spans, localized duration labels, short labels, menu ids and NRTime ranges. Most
 * formatters are built on first use and cached in static fields, and several getters share one
 * cached field. The Format wrappers and the end-time helpers all write into one shared Date.
 * getEndTimeLong is the single parser; getDateLessDuration and the string getBeginTimeMinutes
 * build on it. getNRTime, getDuration and the label and menu lookups map spans and labels onto the
 * same localized string set.
 */
package com.newrelic.rpm.util;

import android.app.Activity;
import android.content.Context;

import com.newrelic.rpm.R;
import com.newrelic.rpm.model.hawthorn.ViolationListItem;
import com.newrelic.rpm.model.meatballz.NRTime;

import java.text.DateFormatSymbols;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class NRDateUtils {

	/**
	 * Eagerly built, device-locale patterns read by the anonymous Format wrappers below;
	 * hourFormat currently uses the same pattern as minuteFormat. All these static formatters and
	 * the shared Date hold mutable state, so callers on more than one thread need their own
	 * synchronization.
	 */
	static final SimpleDateFormat minuteFormat = new SimpleDateFormat("h:mm a", 
			Locale.getDefault());
	static final SimpleDateFormat hourFormat = new SimpleDateFormat("h:mm a", 
			Locale.getDefault());
	static final SimpleDateFormat dayFormat = new SimpleDateFormat("MMM dd",
			Locale.getDefault());
	static final SimpleDateFormat dayMinFormat = new SimpleDateFormat("H:mm",
			Locale.getDefault());
	public static final SimpleDateFormat incidentEventFormat = new SimpleDateFormat("H:mm MM/dd",
			Locale.getDefault());

	/**
	 * Epoch-millis offset subtracted from graph x values by getBeginTimeMinutes and added back by
	 * getMillisForXVal. It also splits millisecond inputs from second inputs there.
	 */
	public static final long MILLISECONDS_2015 = 1444444444444L;
	private static SimpleDateFormat hawthornFormat;
	private static SimpleDateFormat hawthornChartFormat;
	public static SimpleDateFormat hawthornAtFormat;
	private static SimpleDateFormat monthDayYearFormat;
	/**
	 * One Date shared by every formatter below. Each use overwrites its time, so
	 * a reference kept by a caller changes under it.
	 */
	private static Date date;
	private static Format mDayFormat;
	private static Format mHourFormat;
	private static Format mMinuteFormat;
	private static SimpleDateFormat eventHeaderFormat;
	private static SimpleDateFormat endTimeFormat;
	private static SimpleDateFormat endTimeFormatNoSecs;
	private static SimpleDateFormat pluginTimeFormat;
	private static SimpleDateFormat utcFormat;
	private static SimpleDateFormat dayNameMonthTimeFormat;
	private static SimpleDateFormat monthDayFormat;
	private static SimpleDateFormat interactionTrailCrashFormat;
	private static SimpleDateFormat eventsTimeFormat;
	private static SimpleDateFormat eventsDateFormat;
	private static SimpleDateFormat eventsTimeAndDateFormat;

	/**
	 * Lazily creates the single shared Date. Callers overwrite its time with setTime before
	 * formatting, so its previous value is never meaningful.
	 */
	static Date getDate() {
		if (date == null) {
			date = new Date();
		}
		return date;
	}

	/**
	 * Chart axis formatter that expects a Number of epoch seconds and multiplies it by 1000 before
	 * formatting. For example, 60 renders 60000 ms past the epoch in the device time zone. It
	 * shares mMinuteFormat with getMinuteFormatMP, so whichever of the two runs first fixes the
	 * instance both return.
	 */
	public static Format getMinuteFormat() {
		if (mMinuteFormat == null) {
			mMinuteFormat = new Format() {
				@Override
				public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
					Date date = getDate();
					// Any Number subtype is accepted here, because longValue() unboxes Integer or
					// Long alike.
					date.setTime(((Number) obj).longValue() * 1000);
					return minuteFormat.format(date, toAppendTo, pos);
				}

				@Override
				public Object parseObject(String string, ParsePosition position) {
					// Parsing is not supported; every call returns null.
					return null;
				}
			};
		}
		return mMinuteFormat;
	}

	// calculates (as required) the displayed format of the time stamp
	public static Format getHourFormat() {
		// Same construction as getMinuteFormat, using hourFormat, and cached in mHourFormat, which
		// getHourFormatMP also fills.
		if (mHourFormat == null) {
			mHourFormat = new Format() {
				@Override
				public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
					Date date = getDate();
					date.setTime(((Number) obj).longValue() * 1000);
					return hourFormat.format(date, toAppendTo, pos);
				}

				@Override
				public Object parseObject(String string, ParsePosition position) {
					return null;
				}
			};
		}
		return mHourFormat;
	}

	/**
	 * Formats epoch seconds as two lines, 24-hour time over the month and day, for example
	 * "14:05\nNov 30". The cache is shared with getDayFormatMP.
	 */
	public static Format getDayFormat() {
		if (mDayFormat == null) {
			mDayFormat = new Format() {
				@Override
				public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
					Date date = getDate();
					date.setTime(((Number) obj).longValue() * 1000);
					String dateFormat = dayFormat.format(date);
					String dayMinFormat2 = dayMinFormat.format(date);
					// The FieldPosition is ignored; the combined text is simply appended to the
					// buffer.
					return toAppendTo.append(dayMinFormat2 + "\n" + dateFormat);
				}

				@Override
				public Object parseObject(String string, ParsePosition position) {
					return null;
				}
			};
		}
		return mDayFormat;
	}

	/**
	 * Variant whose input must be a boxed Long, since the cast (long) obj throws
	 * ClassCastException for an Integer or Double. It reuses mMinuteFormat, so after
	 * getMinuteFormat has run this returns that earlier wrapper instead.
	 */
	public static Format getMinuteFormatMP() {
		if (mMinuteFormat == null) {
			mMinuteFormat = new Format() {
				@Override
				public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
					Date date = getDate();
					date.setTime(((long) obj) * 1000);
					return toAppendTo.append(minuteFormat.format(date));
				}

				@Override
				public Object parseObject(String string, ParsePosition position) {
					return null;
				}
			};
		}
		return mMinuteFormat;
	}

	// calculates (as required) the displayed format of the time stamp
	public static Format getHourFormatMP() {
		// Long-only variant stored in the same mHourFormat field as getHourFormat; the first call
		// of either decides the cached behavior.
		if (mHourFormat == null) {
			mHourFormat = new Format() {
				@Override
				public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
					Date date = getDate();
					date.setTime(((long) obj) * 1000);
					return toAppendTo.append(hourFormat.format(date));
				}

				@Override
				public Object parseObject(String string, ParsePosition position) {
					return null;
				}
			};
		}
		return mHourFormat;
	}

	/**
	 * Long-only variant that writes just "MMM dd", without the time line of getDayFormat, into the
	 * shared mDayFormat field.
	 */
	public static Format getDayFormatMP() {
		if (mDayFormat == null) {
			mDayFormat = new Format() {
				@Override
				public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
					Date date = getDate();
					date.setTime(((long) obj) * 1000);
					return toAppendTo.append(dayFormat.format(date));
				}

				@Override
				public Object parseObject(String string, ParsePosition position) {
					return null;
				}
			};
		}
		return mDayFormat;
	}

	public static SimpleDateFormat getEventHeaderFormat(){
		if(eventHeaderFormat == null) {
			// Built without an explicit locale or zone, so it follows the device defaults current
			// at first call.
			eventHeaderFormat = new SimpleDateFormat("MMM dd");
		}
		return eventHeaderFormat;
	}

	public static SimpleDateFormat getMonthDayYearFormat(){
		if(monthDayYearFormat == null) {
			monthDayYearFormat = new SimpleDateFormat("MMM dd, yyyy, hh:mm a");
		}
		return monthDayYearFormat;
	}

	/**
	 * Builds a fresh formatter on every call in the device zone, giving text such as
	 * "2014:11:30:00:17:00" for the current moment.
	 */
	public static String getTimeStamp() {
		return getTimeStampFormatter().format(Calendar.getInstance().getTime());
	}

	private static SimpleDateFormat getTimeStampFormatter() {
		return new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss");
	}

	// takes:  2014-11-30T00:17:00Z
	public static SimpleDateFormat getEndTimeFormatter(){
		// The 'Z' is quoted, so it must appear literally in the text. Times are read and written
		// in UTC.
		if (endTimeFormat == null){
			endTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
			endTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		}

		return endTimeFormat;
	}

	// seconds are always written as zeros
	public static SimpleDateFormat getEndTimeFormatterNoSeconds(){
		if (endTimeFormatNoSecs == null) {
			// The unquoted Z is the zone-offset field, so output ends in an offset such as "+0000"
			// rather than a literal Z.
			endTimeFormatNoSecs = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:00Z");
			endTimeFormatNoSecs.setTimeZone(TimeZone.getTimeZone("UTC"));
		}

		return endTimeFormatNoSecs;
	}

	public static SimpleDateFormat getUtcFormatter(){
		if (utcFormat == null) {
			// Same pattern and zone as getEndTimeFormatter, but kept in its own cached instance;
			// getEndTimeLong tries it as its third pattern.
			utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
			utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		}

		return utcFormat;
	}

	/**
	 * End of the range is start plus duration in millis. Setting the cached no-seconds formatter
	 * to the device zone persists, so later getCurrentTimeAsEndTime calls also format in the
	 * device zone rather than UTC.
	 */
	public static String getTimeAsEndTime(NRTime nrTime) {
		Date date = getDate();
		date.setTime(nrTime.getStartTime() + nrTime.getDuration());
		getEndTimeFormatterNoSeconds().setTimeZone(TimeZone.getDefault());
		return getEndTimeFormatterNoSeconds().format(date).toString();
	}

	public static String getCurrentTimeAsEndTime() {
		Date date = getDate();
		// Writes into the shared Date, replacing any value a caller still holds from an earlier
		// call.
		date.setTime(System.currentTimeMillis());
		return getEndTimeFormatterNoSeconds().format(date).toString();
	}

	public static String getPrettyCrashDate(long timeMillis){
		// DateFormat.format(Object) accepts a Number and treats it as epoch millis, so no Date is
		// built here.
		return getDayNameMonthTimeFormat().format(timeMillis);
	}

	private static SimpleDateFormat getDayNameMonthTimeFormat() {
		if (dayNameMonthTimeFormat == null) {
			dayNameMonthTimeFormat = new SimpleDateFormat("MMM d, yyyy");
		}
		return dayNameMonthTimeFormat;
	}

	/**
	 * Input is epoch seconds, unlike getPrettyCrashDate, which takes millis. A fresh Date is used,
	 * not the shared one.
	 */
	public static String getShortCrashDate(long epochSec) {
		SimpleDateFormat simpleDateFormat = getMonthDayTimeFormat();
		Date date = new Date(epochSec * 1000);
		return simpleDateFormat.format(date);
	}

	private static SimpleDateFormat getMonthDayTimeFormat() {
		if (monthDayFormat == null) {
			monthDayFormat = new SimpleDateFormat("MMM d");
		}
		return monthDayFormat;
	}

	public static SimpleDateFormat getInteractionTrailCrashFormat() {
		if (interactionTrailCrashFormat == null){
			interactionTrailCrashFormat = new SimpleDateFormat("MM/dd, HH:mm");
			// Explicitly pins the zone to the device default captured at first call.
			interactionTrailCrashFormat.setTimeZone(TimeZone.getDefault());
		}

		return interactionTrailCrashFormat;
	}

	// takes a string like '2014-11-30T00:17:00Z' and returns epoch millis;
	// falls back to the current time if no known format matches
	public static long getEndTimeLong(String endTime) {
		// Each parser is tried only after the previous one throws. Lenient SimpleDateFormat
		// parsing may accept text a stricter reading would reject, and any unmatched or null input
		// yields the current time rather than an error.
		long result;

		if (endTime == null) { result = System.currentTimeMillis(); }
		else {
			try {
				result = NRDateUtils.getEndTimeFormatter().parse(endTime).getTime();
			} catch (ParseException e) {
				NRConfig.logMsg("failed with endtime");
				try {
					result = NRDateUtils.getEndTimeFormatterNoSeconds().parse(endTime).getTime();
				} catch (ParseException ee) {
					NRConfig.logMsg("failed with endtime no seconds");
					try {
						result = NRDateUtils.getUtcFormatter().parse(endTime).getTime();
					} catch (ParseException eee) {
						NRConfig.logMsg("failed with UTC");
						try {
							// The trailing Z is stripped and the rest is read in the device zone,
							// not UTC. For example, "2014-11-17T22:22:00Z" becomes local 22:22.
							result = NRDateUtils.getPluginTimeFormat().parse(endTime.replace("Z", "")).getTime();
						} catch (ParseException concernedFace) {
							NRConfig.logMsg("failed with plugin");
							result = System.currentTimeMillis();
						}
					}
				}
			}
		}

		return result;
	}

	// i.e '2014-11-17T22:22:00'
	private static SimpleDateFormat getPluginTimeFormat() {
		if (pluginTimeFormat == null) {
			pluginTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		}
		return pluginTimeFormat;
	}

	// start time of the given duration label, counted back from endTime (or now)
	public static long getDateLessDuration(Context context, String duration, String endTime) {
		// Defaults to now; a non-null endTime replaces it with the parsed value, which is itself
		// now if unparsable.
		Calendar calendar = Calendar.getInstance(Locale.getDefault());

		long millis = calendar.getTimeInMillis();

		if (endTime != null) {
			millis = getEndTimeLong(endTime);
			calendar.setTimeInMillis(millis);
		}

		// Without a label or a context to resolve labels, the end time itself is returned.
		if (duration == null || context == null) { return millis; }

		// Labels are matched against the localized string resources, so the caller must pass
		// exactly those strings. For example, with end "2014-11-30T00:17:00Z" and the three-hour
		// label, the result is 21:17 UTC on Nov 29. An unmatched label returns the end time
		// unchanged.
		if (duration.equals(context.getString(R.string.last_thirty_min))) {
			calendar.add(Calendar.MINUTE, -30);
			millis = calendar.getTimeInMillis();
		} else if (duration.equals(context.getString(R.string.last_sixty_min))) {
			calendar.add(Calendar.HOUR, -1);
			millis = calendar.getTimeInMillis();
		} else if (duration.equals(context.getString(R.string.last_three_hour))) {
			calendar.add(Calendar.HOUR, -3);
			millis = calendar.getTimeInMillis();
		} else if (duration.equals(context.getString(R.string.last_six_hour))) {
			calendar.add(Calendar.HOUR, -6);
			millis = calendar.getTimeInMillis();
		} else if (duration.equals(context.getString(R.string.last_twelve_hour))) {
			calendar.add(Calendar.HOUR, -12);
			millis = calendar.getTimeInMillis();
		} else if (duration.equals(context.getString(R.string.last_twenty_four_hour))) {
			calendar.add(Calendar.HOUR, -24);
			millis = calendar.getTimeInMillis();
		} else if (duration.equals(context.getString(R.string.last_seven_day))) {
			// Day arithmetic goes through Calendar in the device zone, so across a daylight-saving
			// change seven days may not equal 168 hours of millis.
			calendar.add(Calendar.DAY_OF_YEAR, -7);
			millis = calendar.getTimeInMillis();
		}

		return millis;
	}

	public static SimpleDateFormat getHawthornDateFormat() {
		if (hawthornFormat == null) {
			// Lowercase am/pm replace the locale's default markers in all three hawthorn
			// formatters.
			hawthornFormat = new SimpleDateFormat("MMM dd, h:mm a");
			DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
			symbols.setAmPmStrings(new String[]{"am", "pm"});
			hawthornFormat.setDateFormatSymbols(symbols);
		}
		return hawthornFormat;
	}

	public static SimpleDateFormat getHawthornDateAtFormatter() {
		if (hawthornAtFormat == null) {
			// The escaped quotes make " at " literal text, giving for example "Nov 30 at 2:05 pm".
			hawthornAtFormat = new SimpleDateFormat("MMM dd\' at \'h:mm a");
			DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
			symbols.setAmPmStrings(new String[]{"am", "pm"});
			hawthornAtFormat.setDateFormatSymbols(symbols);
		}
		return hawthornAtFormat;
	}

	public static SimpleDateFormat getHawthornChartDateFormatter() {
		if (hawthornChartFormat == null) {
			hawthornChartFormat = new SimpleDateFormat("h:mm a");
			DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
			symbols.setAmPmStrings(new String[]{"am", "pm"});
			hawthornChartFormat.setDateFormatSymbols(symbols);
		}
		return hawthornChartFormat;
	}

	public static NRTime getNRTime(Context context, long time1, long time2) {
		// An end below 1 takes the current time.
		if (time2 < 1) { time2 = System.currentTimeMillis(); }

		// no start given: default to one hour before the end
		if (time1 < 1) {
			// For example, with time1 = 0 and time2 = now, the range becomes the hour ending now,
			// so diff is one hour in millis.
			time1 = time2 - TimeUnit.HOURS.toMillis(1);
		}

		// Up to 24 hours the span is compared in millis against NRKeys constants; beyond that it
		// is divided into seconds and compared against the *_SEC constants. The returned NRTime
		// always starts at time1 and carries the bucket's full length, not the exact diff.
		long diff = time2 - time1;

		// A diff outside every earlier range falls through to the ninety-day bucket. The 30- and
		// 90-day lengths are converted from seconds to millis here, while the other buckets pass
		// NRKeys millis constants directly.
		return diff > 0 && diff <= NRKeys.MIN_5
				? new NRTime(context.getString(R.string.five_min), context.getString(R.string.five_m), NRKeys.MIN_5, time1)
				: diff > NRKeys.MIN_5 && diff <= NRKeys.MIN_30
				? new NRTime(context.getString(R.string.thirty_min), context.getString(R.string.thirty_m), NRKeys.MIN_30, time1)
				: diff > NRKeys.MIN_30 && diff <= NRKeys.MIN_60
				? new NRTime(context.getString(R.string.sixty_min), context.getString(R.string.sixty_m), NRKeys.MIN_60, time1)
				: diff > NRKeys.MIN_60 && diff <= NRKeys.HOUR_3
				? new NRTime(context.getString(R.string.three_hr), context.getString(R.string.three_h), NRKeys.HOUR_3, time1)
				: diff > NRKeys.HOUR_3 && diff <= NRKeys.HOUR_6
				? new NRTime(context.getString(R.string.six_hr), context.getString(R.string.six_h), NRKeys.HOUR_6, time1)
				: diff > NRKeys.HOUR_6 && diff <= NRKeys.HOUR_12
				? new NRTime(context.getString(R.string.twelve_hr), context.getString(R.string.twelve_h), NRKeys.HOUR_12, time1)
				: diff > NRKeys.HOUR_12 && diff <= NRKeys.HOUR_24
				? new NRTime(context.getString(R.string.twenty_four_hr), context.getString(R.string.twenty_four_h), NRKeys.HOUR_24, time1)
				: (diff / 1000) > NRKeys.HOUR_24_SEC && (diff / 1000) <= NRKeys.DAY_3_SEC
				? new NRTime(context.getString(R.string.three_day), context.getString(R.string.three_d), NRKeys.DAY_3, time1)
				: (diff / 1000) > NRKeys.DAY_3_SEC && (diff / 1000) <= NRKeys.DAY_7_SEC
				? new NRTime(context.getString(R.string.seven_day), context.getString(R.string.seven_d), NRKeys.DAY_7, time1)
				: (diff / 1000) > NRKeys.DAY_7_SEC && (diff / 1000) <= NRKeys.DAY_30_SEC
				? new NRTime(context.getString(R.string.thirty_day), context.getString(R.string.thirty_d), TimeUnit.SECONDS.toMillis(NRKeys.DAY_30_SEC), time1)
				: new NRTime(context.getString(R.string.ninety_day), context.getString(R.string.ninety_d), TimeUnit.SECONDS.toMillis(NRKeys.DAY_90_SEC), time1);
	}

	// Prettified version of timespan, i.e last hr, last week
	public static String getDuration(Context context, long millis, long endMillis) {
		String result = context.getString(R.string.last_thirty_min); // default
		// One millisecond is subtracted so that a span of exactly a bucket length passes the
		// strict less-than tests. For example, an end minus start of exactly MIN_30 gives MIN_30 -
		// 1 and maps to the thirty-minute label. Any span matching no branch keeps the
		// thirty-minute default.
		long diff = endMillis - millis - 1;

		if (diff > 0 && diff <= NRKeys.MIN_5) {
			result = context.getString(R.string.last_five_min);
		}
		else if (diff > 0 && diff < NRKeys.MIN_30) {
			result = context.getString(R.string.last_thirty_min);
		}
		else if (diff > NRKeys.MIN_30 && diff < NRKeys.MIN_60) {
			result = context.getString(R.string.last_sixty_min);
		} else if (diff > NRKeys.MIN_60 && diff < NRKeys.HOUR_3) {
			result = context.getString(R.string.last_three_hour);
		} else if (diff > NRKeys.HOUR_3 && diff < NRKeys.HOUR_6) {
			result = context.getString(R.string.last_six_hour);
		} else if (diff > NRKeys.HOUR_6 && diff < NRKeys.HOUR_12) {
			result = context.getString(R.string.last_twelve_hour);
		} else if (diff > NRKeys.HOUR_12 && diff < NRKeys.HOUR_24) {
			result = context.getString(R.string.last_twenty_four_hour);
		} else if ((diff / 1000) > NRKeys.HOUR_24_SEC && (diff / 1000) <= NRKeys.DAY_3_SEC) {
			result = context.getString(R.string.last_three_day);
		} else if ((diff / 1000) > NRKeys.DAY_3_SEC && (diff / 1000) <= NRKeys.DAY_7_SEC) {
			result = context.getString(R.string.last_seven_day);
		} else if ((diff / 1000) > NRKeys.DAY_7_SEC && (diff / 1000) <= NRKeys.DAY_30_SEC) {
			result = context.getString(R.string.last_thirty_day);
		} else if ((diff / 1000) > NRKeys.DAY_30_SEC && (diff / 1000) <= NRKeys.DAY_90_SEC) {
			result = context.getString(R.string.last_ninety_day);
		}

		return result;
	}

	// Maps a duration label (i.e. last 30 minutes) to its short time label
	public static String getPrettyTimeFromDuration(Context context, String timeRange) {
		// Compared with the resource on the left, so a null timeRange matches nothing and yields
		// "?".
		if (context.getString(R.string.last_five_min).equals(timeRange)) {
			return context.getString(R.string.five_m);
		} else if (context.getString(R.string.last_thirty_min).equals(timeRange)) {
			return context.getString(R.string.thirty_m);
		} else if (context.getString(R.string.last_sixty_min).equals(timeRange)) {
			return context.getString(R.string.sixty_m);
		} else if (context.getString(R.string.last_three_hour).equals(timeRange)) {
			return context.getString(R.string.three_h);
		} else if (context.getString(R.string.last_six_hour).equals(timeRange)) {
			return context.getString(R.string.six_h);
		} else if (context.getString(R.string.last_twelve_hour).equals(timeRange)) {
			return context.getString(R.string.twelve_h);
		} else if (context.getString(R.string.last_twenty_four_hour).equals(timeRange)) {
			return context.getString(R.string.twenty_four_h);
		} else if (context.getString(R.string.last_three_day).equals(timeRange)) {
			return context.getString(R.string.three_d);
		} else if (context.getString(R.string.last_seven_day).equals(timeRange)) {
			return context.getString(R.string.seven_d);
		} else if (context.getString(R.string.last_thirty_day).equals(timeRange)) {
			return context.getString(R.string.thirty_d);
		} else if (context.getString(R.string.last_ninety_day).equals(timeRange)) {
			return context.getString(R.string.ninety_d);
		} else {
			return "?";
		}
	}

	/**
	 * Returns the options-menu id for a long duration label, or 0 when none matches, including for
	 * null.
	 */
	public static int getCurrentDurationMenuId(Context context, String time) {
		if (context.getString(R.string.last_five_min).equals(time)) {
			return R.id.menu_action_five_mins;
		} else if (context.getString(R.string.last_thirty_min).equals(time)) {
			return R.id.menu_action_thirty_mins;
		} else if (context.getString(R.string.last_sixty_min).equals(time)) {
			return R.id.menu_action_sixty_mins;
		} else if (context.getString(R.string.last_three_hour).equals(time)) {
			return R.id.menu_action_three_hrs;
		} else if (context.getString(R.string.last_six_hour).equals(time)) {
			return R.id.menu_action_six_hrs;
		} else if (context.getString(R.string.last_twelve_hour).equals(time)) {
			return R.id.menu_action_twelve_hrs;
		} else if (context.getString(R.string.last_twenty_four_hour).equals(time)) {
			return R.id.menu_action_twentyfour_hrs;
		} else if (context.getString(R.string.last_three_day).equals(time)) {
			return R.id.menu_action_three_days;
		} else if (context.getString(R.string.last_seven_day).equals(time)) {
			return R.id.menu_action_seven_days;
		} else if (context.getString(R.string.last_thirty_day).equals(time)) {
			return R.id.menu_action_thirty_days;
		} else if (context.getString(R.string.last_ninety_day).equals(time)) {
			return R.id.menu_action_ninety_days;
		} else {
			return 0;
		}
	}

	/**
	 * Same mapping as getCurrentDurationMenuId, but keyed by the short labels such as those from
	 * getPrettyTimeFromDuration.
	 */
	public static int getCurrentDurationMenuIdFromTimeLabel(Activity context, String timeLabel) {
		if (context.getString(R.string.five_m).equals(timeLabel)) {
			return R.id.menu_action_five_mins;
		} else if (context.getString(R.string.thirty_m).equals(timeLabel)) {
			return R.id.menu_action_thirty_mins;
		} else if (context.getString(R.string.sixty_m).equals(timeLabel)) {
			return R.id.menu_action_sixty_mins;
		} else if (context.getString(R.string.three_h).equals(timeLabel)) {
			return R.id.menu_action_three_hrs;
		} else if (context.getString(R.string.six_h).equals(timeLabel)) {
			return R.id.menu_action_six_hrs;
		} else if (context.getString(R.string.twelve_h).equals(timeLabel)) {
			return R.id.menu_action_twelve_hrs;
		} else if (context.getString(R.string.twenty_four_h).equals(timeLabel)) {
			return R.id.menu_action_twentyfour_hrs;
		} else if (context.getString(R.string.three_d).equals(timeLabel)) {
			return R.id.menu_action_three_days;
		} else if (context.getString(R.string.seven_d).equals(timeLabel)) {
			return R.id.menu_action_seven_days;
		} else if (context.getString(R.string.thirty_d).equals(timeLabel)) {
			return R.id.menu_action_thirty_days;
		} else if (context.getString(R.string.ninety_d).equals(timeLabel)) {
			return R.id.menu_action_ninety_days;
		} else {
			return 0;
		}
	}

	// returns the offset in millis from MILLISECONDS_2015;
	// will be used as the 'x' value for the graph entry
	public static float getBeginTimeMinutes(long xVal) {
		// Results are in milliseconds either way. Keeping the value as an offset shrinks it before
		// the float conversion, which holds only 24 significant bits. For example,
		// MILLISECONDS_2015 + 60000 gives 60000f. An input exactly equal to MILLISECONDS_2015 goes
		// to the seconds branch.
		if (xVal > MILLISECONDS_2015) { // meatball, which uses millisec
			return Long.valueOf(xVal - MILLISECONDS_2015).floatValue();
		} else { // mp, which uses seconds
			// For second inputs, 1444444500 becomes 1444444500000 - 1444444444444 = 55556f.
			return Long.valueOf((xVal * 1000 - MILLISECONDS_2015)).floatValue();
		}
	}

	// takes a string like '2014-11-30T00:17:00Z' and returns the 'x' value as used in graph
	public static float getBeginTimeMinutes(String beginTime) {
		// An unparsable or null string becomes the current time, so it never throws.
		long millis = getEndTimeLong(beginTime);
		return getBeginTimeMinutes(millis);
	}

	// converts the 'xvalue' used in graphs back to millis, i.e. for Events fragment.
	public static long getMillisForXVal(float xValMinutes) {
		// Inverse of getBeginTimeMinutes for millisecond input. The float is truncated toward
		// zero, and precision already lost in the float is not recovered.
		return Float.valueOf(xValMinutes).longValue() + MILLISECONDS_2015;
	}

	public static SimpleDateFormat getMBEventsTimeFormatter() {
		if (eventsTimeFormat == null) {
			// The three event formatters fix the device locale at first call and format in the
			// device time zone.
			eventsTimeFormat = new SimpleDateFormat("h:mm:ss a", Locale.getDefault());
		}

		return eventsTimeFormat;
	}

	public static SimpleDateFormat getMBEventsDateFormatter() {
		if (eventsDateFormat == null) {
			eventsDateFormat = new SimpleDateFormat("MMM d", Locale.getDefault());
		}

		return eventsDateFormat;
	}

	public static SimpleDateFormat getMBEventsTimeAndDateFormatter() {
		if (eventsTimeAndDateFormat == null) {
			eventsTimeAndDateFormat = new SimpleDateFormat("MMM d h:mm a", Locale.getDefault());
		}

		return eventsTimeAndDateFormat;
	}

	public static NRTime getIncidentTime(Context context, ViolationListItem violation) {
		long begin = violation.getOpenedTimestamp();
		long end = violation.getClosedTimestamp();
		// A closed timestamp below 1 is replaced by the current time, so the range runs from the
		// opened time to now. The opened timestamp goes to getNRTime unchanged, where a value
		// below 1 becomes one hour before the end.
		end = end < 1 ? System.currentTimeMillis() : end;

		return getNRTime(context, begin, end);
	}

}
