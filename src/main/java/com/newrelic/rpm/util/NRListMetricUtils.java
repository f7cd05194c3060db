/*
 * Lazily creates the number and response-time formats for list metrics, caches them in static
 * fields and returns the same instance on later calls. It also maps health status codes to
 * health-bar drawables. The two response-time Format classes call back into the NumberFormat
 * getters here, so each getter's digit settings control their output. The getters are not
 * synchronized, and each format takes the default locale at the time it is first created.
 */
package com.newrelic.rpm.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.newrelic.rpm.R;

import java.text.DecimalFormat;
import java.text.Format;
import java.text.NumberFormat;

public class NRListMetricUtils {
	/**
	 * Caches the MillisecondsValuesResponseTimeFormat; mListBrowserResponseTimeFormat below caches
	 * the SecondsValueResponseTimeFormat.
	 */
	private static Format mListAPMResponseTimeFormat = null;
	private static Format mListBrowserResponseTimeFormat = null;
	private static NumberFormat mListErrorPercentFormat = null;
    private static NumberFormat mListMobileErrorPercentFormat = null;
    private static NumberFormat mBrowserResponseNumberFormat = null;
    private static NumberFormat mBrowserMSResponseNumberFormat = null;
    private static NumberFormat mAPMResponseNumberFormat = null;
    private static NumberFormat mAPMMSResponseNumberFormat = null;

	/**
	 * If two threads make the first call at the same time, each can create an instance, and the
	 * last assignment is kept.
	 */
	public static Format getSecondsValueResponseTimeFormat() {
		if (mListBrowserResponseTimeFormat == null) {
			mListBrowserResponseTimeFormat = new SecondsValueResponseTimeFormat();
		}
		return mListBrowserResponseTimeFormat;
	}

    /**
     * At most three fraction digits, and the leading zero is kept: 1.23456 prints as 1.235 and 0.5
     * as 0.5.
     */
    public static NumberFormat getBrowserSecondsResponseNumberFormat() {
        if (mBrowserResponseNumberFormat == null) {
            mBrowserResponseNumberFormat = DecimalFormat.getInstance();
            mBrowserResponseNumberFormat.setMaximumFractionDigits(3);
            mBrowserResponseNumberFormat.setMinimumIntegerDigits(1);
        }
        return mBrowserResponseNumberFormat;
    }

    /**
     * A minimum of zero integer digits drops the leading zero, so 0.5 prints as .5, while 123.44
     * prints as 123.4.
     */
    public static NumberFormat getBrowserMSResponseNumberFormat() {
        if (mBrowserMSResponseNumberFormat == null) {
            mBrowserMSResponseNumberFormat = DecimalFormat.getInstance();
            mBrowserMSResponseNumberFormat.setMaximumFractionDigits(1);
            mBrowserMSResponseNumberFormat.setMinimumIntegerDigits(0);
        }
        return mBrowserMSResponseNumberFormat;
    }

	public static Format getMillisecondsValuesResponseTimeFormat() {
		if (mListAPMResponseTimeFormat == null) {
			mListAPMResponseTimeFormat = new MillisecondsValuesResponseTimeFormat();
		}
		return mListAPMResponseTimeFormat;
	}
    /**
     * Two fraction digits, used for values from 10 up to 1000 ms and for the seconds branch:
     * 12.3456 prints as 12.35.
     */
    public static NumberFormat getAPMSecondsResponseNumberFormat() {
        if (mAPMResponseNumberFormat == null) {
            mAPMResponseNumberFormat = DecimalFormat.getInstance();
            mAPMResponseNumberFormat.setMaximumFractionDigits(2);
            mAPMResponseNumberFormat.setMinimumIntegerDigits(1);
        }
        return mAPMResponseNumberFormat;
    }

    /**
     * Four fraction digits for values under 10 ms: 3.14159 prints as 3.1416.
     */
    public static NumberFormat getAPMMSResponseNumberFormat() {
        if (mAPMMSResponseNumberFormat == null) {
            mAPMMSResponseNumberFormat = DecimalFormat.getInstance();
            mAPMMSResponseNumberFormat.setMaximumFractionDigits(4);
            mAPMMSResponseNumberFormat.setMinimumIntegerDigits(1);
        }
        return mAPMMSResponseNumberFormat;
    }

	/**
	 * The percent instance multiplies by 100 and adds the percent sign, so 0.1234 prints as 12.34%
	 * and 0.05 as 5.0%. Only the low three integer digits are kept, so 12.5 becomes 1250% and
	 * prints as 250.0%.
	 */
	public static NumberFormat getListPercentFormat() {
		if (mListErrorPercentFormat == null) {
			mListErrorPercentFormat = NumberFormat.getPercentInstance();
			mListErrorPercentFormat.setMaximumFractionDigits(2);
			mListErrorPercentFormat.setMinimumFractionDigits(1);
			mListErrorPercentFormat.setMaximumIntegerDigits(3);
			mListErrorPercentFormat.setMinimumIntegerDigits(1);
		}
		return mListErrorPercentFormat;
	}

    /**
     * Same digit limits as getListPercentFormat but a plain number instance, so there is no
     * scaling and no percent sign. 5 prints as 5.0, and 1234.5 prints as 234.5 because only three
     * integer digits are kept.
     */
    public static NumberFormat getListMobilePercentFormat() {
        if (mListMobileErrorPercentFormat == null) {
            mListMobileErrorPercentFormat = NumberFormat.getNumberInstance();
            mListMobileErrorPercentFormat.setMaximumFractionDigits(2);
            mListMobileErrorPercentFormat.setMinimumFractionDigits(1);
            mListMobileErrorPercentFormat.setMaximumIntegerDigits(3);
            mListMobileErrorPercentFormat.setMinimumIntegerDigits(1);
        }
        return mListMobileErrorPercentFormat;
    }
    /**
     * Synchronized, unlike the other getters, and loads a fresh Drawable from the context's
     * resources on each call. Codes outside -2 to 3 fall back to the inactive bar, the same as 0.
     */
    public static synchronized Drawable getHealthBar(int code, Context context) {
        Drawable healthBar;
        switch (code) {
            case -1:
                healthBar = context.getResources().getDrawable(R.drawable.hawthorne_bar_light_green);
                break;
            case 0:
                healthBar = context.getResources().getDrawable(R.drawable.health_bar_inactive);
                break;
            case 1:
                healthBar = context.getResources().getDrawable(R.drawable.health_bar_green);
                break;
            case 2:
                healthBar = context.getResources().getDrawable(R.drawable.health_bar_yellow);
                break;
            case 3:
                healthBar = context.getResources().getDrawable(R.drawable.health_bar_red);
                break;
            case -2:
                healthBar = context.getResources().getDrawable(R.drawable.health_bar_light_purple);
                break;
            default:
                healthBar = context.getResources().getDrawable(R.drawable.health_bar_inactive);
        }
        return healthBar;
    }
    /**
     * Mirrors getHealthBar's mapping but returns the resource id, so the two switches must be kept
     * in step when a code is added.
     */
    public static int getHealthBarResourceId(int code){
        int imageId;
        switch (code) {
            case -1:
                imageId = R.drawable.hawthorne_bar_light_green;
                break;
            case 0:
                imageId = R.drawable.health_bar_inactive;
                break;
            case 1:
                imageId = R.drawable.health_bar_green;
                break;
            case 2:
                imageId = R.drawable.health_bar_yellow;
                break;
            case 3:
                imageId = R.drawable.health_bar_red;
                break;
            case -2:
                imageId = R.drawable.health_bar_light_purple;
                break;
            default:
                imageId = R.drawable.health_bar_inactive;
        }
        return imageId;
    }

	/**
	 * Delegates to FormatUtils on each call and caches nothing here.
	 */
	public static Format getBrowserThrougputFormat() {
		return FormatUtils.getCardBrowserThroughputFormat();
	}
}
