/*
 * Turns an incoming web link into app navigation and saved state by cutting identifiers and time
 * values out of the URL text with indexOf, substring and split. getIntentToLaunchFromLinkIntent
 * picks a target activity from the first path keyword that matches, fills its extras from the
 * helper parsers, and falls back to NRMainActivity when no usable id is found.
 * setLastSelectedMenuItemAndProdId and setTimeTimeDurationFromLink write the matching menu
 * position, product id and time scope into GlobalPreferences, while getOriginalNRTimeFromUrl
 * rebuilds an NRTime from the same query parameters. All members are static and hold no state;
 * most parsers catch their own exceptions and return null or -1 instead of throwing.
 */
package com.newrelic.rpm.util.links;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.newrelic.rpm.NRCrashActivity;
import com.newrelic.rpm.NRDetailActivity;
import com.newrelic.rpm.NRHawthornDetailActivity;
import com.newrelic.rpm.NRIncidentDetailActivity;
import com.newrelic.rpm.NRMainActivity;
import com.newrelic.rpm.NRMeatballzActivity;
import com.newrelic.rpm.fragment.MPAppDetailFragment;
import com.newrelic.rpm.fragment.MPBrowserDetailFragment;
import com.newrelic.rpm.fragment.MPMobileDetailFragment;
import com.newrelic.rpm.fragment.MPServerDetailFragment;
import com.newrelic.rpm.fragment.MPTransactionDetailFragment;
import com.newrelic.rpm.fragment.SyntheticsDetailFragment;
import com.newrelic.rpm.model.meatballz.MBGroupBy;
import com.newrelic.rpm.model.meatballz.MeatBallFilter;
import com.newrelic.rpm.model.meatballz.NRTime;
import com.newrelic.rpm.model.meatballz.SavedMeatballFilter;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.util.NRConfig;
import com.newrelic.rpm.util.NRDateUtils;
import com.newrelic.rpm.util.NRKeys;
import com.newrelic.rpm.util.NRProductUtil;
import com.newrelic.rpm.util.meatballz.MeatballzUtils;

import java.net.URLDecoder;
import java.util.Date;

public class NRLinksUtils {

	public static String getAccountNumberFromURL(Intent intent) {
		try {
			String url = intent.getDataString();
			// 10 is the length of "/accounts/", so offset lands on the first character of the
			// account id.
			int offset = 10 + url.indexOf("/accounts/");
			// Searching from offset + 1 means the id is taken as at least one character long.
			int endindex = url.indexOf('/', offset + 1);
			String accountId = url.substring(offset, endindex);
			return accountId;
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * Returns the path segment that carries the query string, with the "?" part cut off, e.g.
	 * ".../applications/456?tw=1" gives "456"; returns null when no segment contains "?" or when
	 * that segment is a product listing name.
	 */
	public static String getComponentIdFromURL(String url) {
		try {
			String[] urlPart = url.split("/");
			for (int i = 0, urlPartLength = urlPart.length; i < urlPartLength; i++) {
				String item = urlPart[i];
				if (item.contains("?")) {
					String tab = item.substring(0, item.indexOf('?'));
					// A query on a listing segment such as "applications?..." means the link
					// points at a list, not at one component, so there is no id to return.
					if ("mobile".equals(tab) || "key_transactions".equals(tab) || "servers".equals(tab) || "applications".equals(tab) || "browser".equals(tab)
							|| "synthetics".equals(tab) || tab.contains("plugins")) {
						return null;
					} else {
						// For ".../incidents/77/violations?x" the id sits one segment earlier, so
						// "77" is returned instead of "violations".
						if (tab.equals("violations")) {
							tab = urlPart[i - 1];
						}
						return tab;
					}
				}
			}
		} catch (Exception e) {
			NRConfig.logExceptionWithCollector(e);
		}
		return null;
	}

	/**
	 * Returns the segment after the first "incidents" segment, e.g. ".../incidents/77/violations"
	 * gives "77"; null if "incidents" is the last segment or absent.
	 */
	private static String getIncidentIdFromPath(String url) {
		try {
			String[] urlPart = url.split("/");
			for (int i = 0, urlPartLength = urlPart.length; i < urlPartLength; i++) {
				String item = urlPart[i];
				if (item.equals("incidents") && urlPartLength - 1 > i) {
					return urlPart[i + 1];
				}
			}
		} catch (Exception e) {
			NRConfig.logExceptionWithCollector(e);
		}
		return null;
	}

	public static String getMobileIdFromCrashURL(String url) {
		try {
			// 7 is the length of "mobile/", so ".../mobile/789/crash_reports/abc" yields "789" up
			// to "/crash_reports"; the first "mobile" in the URL is the one used.
			int offsetstart = 7 + url.indexOf("mobile");
			int endindex = url.indexOf("/crash_reports");
			String mobileId = url.substring(offsetstart, endindex);
			return mobileId;
		} catch (Exception e) {
			return null;
		}

	}

	public static String getMobileCrashFingerprintFromCrashURL(String url) {
		try {
			// 14 is the length of "crash_reports/", so everything after it is returned, e.g.
			// ".../crash_reports/abc" gives "abc", including any query text that follows.
			String fingerprint = url.substring(14 + url.indexOf("crash_reports"));
			NRConfig.logMsg("FingerPrint : " + fingerprint);
			return fingerprint;
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * Maps URL keywords to a menu position and product id and stores both, also telling
	 * NRProductUtil; a null URL changes nothing, and a URL matching no keyword only resets the
	 * child position.
	 */
	public static void setLastSelectedMenuItemAndProdId(Context ctx, GlobalPreferences globalPrefs, String url) {
		if (url != null) {
			// The child position is reset before any match so a stale sub-item selection never
			// survives a link.
			globalPrefs.setLastSelectedMenuItemChildPosition(-1);
			// Branch order decides ties because contains is used: a URL holding both
			// "applications" and "mobile" is treated as applications, and "key_transactions" also
			// matches "transactions".
			if (url.contains("applications")) {
				globalPrefs.setLastSelectedMenuItemPosition(1);
				globalPrefs.setCurrentProductId(1003);
				NRProductUtil.setCurrentProduct(ctx, 1003);
			} else if (url.contains("mobile")) {
				globalPrefs.setLastSelectedMenuItemPosition(5);
				globalPrefs.setCurrentProductId(1007);
				NRProductUtil.setCurrentProduct(ctx, 1007);
			} else if (url.contains("browser")) {
				globalPrefs.setLastSelectedMenuItemPosition(3);
				globalPrefs.setCurrentProductId(1005);
				NRProductUtil.setCurrentProduct(ctx, 1005);
			} else if (url.contains("infrastructure")) {
				globalPrefs.setLastSelectedMenuItemPosition(6);
				globalPrefs.setCurrentProductId(1008);
				NRProductUtil.setCurrentProduct(ctx, 1008);
			} else if (url.contains("servers")) {
				globalPrefs.setLastSelectedMenuItemPosition(7);
				globalPrefs.setCurrentProductId(1009);
				NRProductUtil.setCurrentProduct(ctx, 1009);
			} else if (url.contains("transactions")) {
				globalPrefs.setLastSelectedMenuItemPosition(2);
				globalPrefs.setCurrentProductId(1004);
				NRProductUtil.setCurrentProduct(ctx, 1004);
			} else if (url.contains("incidents")) {
				// Which product id is stored for incident links depends on the shouldUseHawthorne
				// preference, while the menu position is 0 either way.
				if (globalPrefs.shouldUseHawthorne()) {
					globalPrefs.setLastSelectedMenuItemPosition(0);
					globalPrefs.setCurrentProductId(1001);
					NRProductUtil.setCurrentProduct(ctx, 1001);
				} else {
					globalPrefs.setLastSelectedMenuItemPosition(0);
					globalPrefs.setCurrentProductId(1000);
					NRProductUtil.setCurrentProduct(ctx, 1000);
				}

			} else if (url.contains("crash_reports")) {
				globalPrefs.setLastSelectedMenuItemPosition(5);
				globalPrefs.setCurrentProductId(1007);
				NRProductUtil.setCurrentProduct(ctx, 1007);
			} else if (url.contains("monitors")) {
				globalPrefs.setLastSelectedMenuItemPosition(4);
				globalPrefs.setCurrentProductId(1006);
				NRProductUtil.setCurrentProduct(ctx, 1006);
			} else if (url.contains("incident")) {
				if (globalPrefs.shouldUseHawthorne()) {
					globalPrefs.setLastSelectedMenuItemPosition(0);
					globalPrefs.setCurrentProductId(1001);
					NRProductUtil.setCurrentProduct(ctx, 1001);
				} else {
					globalPrefs.setLastSelectedMenuItemPosition(0);
					globalPrefs.setCurrentProductId(1000);
					NRProductUtil.setCurrentProduct(ctx, 1000);
				}
			} else if (url.contains("plugins")) {
				globalPrefs.setLastSelectedMenuItemPosition(8);
				globalPrefs.setCurrentProductId(10010);
				NRProductUtil.setCurrentProduct(ctx, 10010);
			}

		}
	}

	/**
	 * Builds the launch intent for a link; the branch order matters since "crash_reports" is
	 * tested before "mobile" because crash URLs also contain "mobile". Any exception, such as a
	 * non-numeric id in Long.parseLong, is swallowed and the intent is returned with whatever
	 * class and extras were already set.
	 */
	public static Intent getIntentToLaunchFromLinkIntent(Context context, String url) {
		Intent launchIntent = new Intent();
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		try {
			// Only the dev host is rewritten to the staging host for matching; the unmodified url
			// is still used for the end-time extra at the end.
			String linkUrl = url.replace("dev.newrelic", "staging.newrelic");
			if (linkUrl.contains("infrastructure")) {
				Bundle args = new Bundle();
				fillArgsForMeatballz(context, args, linkUrl);
				launchIntent.putExtras(args);
				launchIntent.setClass(context, NRMeatballzActivity.class);
			} else if (linkUrl.contains("applications")) {
				// Errors and violations pages are told apart by flag extras on the same app detail
				// screen; their suffix is stripped first so the component id can be found.
				if (linkUrl.contains("traced_errors")) {
					String componentID = getComponentIdFromErrorsViolationsURL(linkUrl);
					if (componentID != null) {
						launchIntent.setClass(context, NRDetailActivity.class);
						launchIntent.putExtra("detail_key", MPAppDetailFragment.TAG);
						launchIntent.putExtra("extras_app_id", Long.parseLong(componentID));
						launchIntent.putExtra("is_from_link", true);
						launchIntent.putExtra("is_detail_errors_link", true);
					} else {
						createMainActivityIntent(context, launchIntent);
					}
				} else if (linkUrl.contains("violations")) {
					String componentID = getComponentIdFromErrorsViolationsURL(linkUrl);
					if (componentID != null) {
						launchIntent.setClass(context, NRDetailActivity.class);
						launchIntent.putExtra("detail_key", MPAppDetailFragment.TAG);
						launchIntent.putExtra("extras_app_id", Long.parseLong(componentID));
						launchIntent.putExtra("is_from_link", true);
						launchIntent.putExtra("is_detail_violations_link", true);
					} else {
						createMainActivityIntent(context, launchIntent);
					}
				} else {
					String componentID = getComponentIdFromURL(linkUrl);
					if (componentID != null) {
						launchIntent.setClass(context, NRDetailActivity.class);
						launchIntent.putExtra("detail_key", MPAppDetailFragment.TAG);
						launchIntent.putExtra("extras_app_id", Long.parseLong(componentID));
						launchIntent.putExtra("is_from_link", true);
					} else {
						createMainActivityIntent(context, launchIntent);
					}

				}
			} else if (linkUrl.contains("crash_reports")) {
				String mobileId = getMobileIdFromCrashURL(linkUrl);
				if (mobileId != null) {
					launchIntent.setClass(context, NRCrashActivity.class);
					launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					launchIntent.putExtra("is_from_link", true);
					launchIntent.putExtra("app_name_key", "Crashes");
					launchIntent.putExtra("extras_app_id", Long.parseLong(mobileId));
					launchIntent.putExtra("extras_crash_fingerprint", getMobileCrashFingerprintFromCrashURL(linkUrl));
				} else {
					createMainActivityIntent(context, launchIntent);
				}
			} else if (linkUrl.contains("mobile")) {
				String componentID = getComponentIdFromURL(linkUrl);
				if (componentID != null) {
					launchIntent.setClass(context, NRDetailActivity.class);
					launchIntent.putExtra("detail_key", MPMobileDetailFragment.TAG);
					launchIntent.putExtra("extras_mobile_id", Long.parseLong(componentID));
					launchIntent.putExtra("is_from_link", true);
				} else {
					createMainActivityIntent(context, launchIntent);
				}
			} else if (linkUrl.contains("browser")) {
				String componentID = getComponentIdFromURL(linkUrl);
				if (componentID != null) {
					launchIntent.setClass(context, NRDetailActivity.class);
					launchIntent.putExtra("detail_key", MPBrowserDetailFragment.TAG);
					// The extra key includes a space and must match exactly what the browser
					// detail screen reads.
					launchIntent.putExtra("extras browser_id", Long.parseLong(componentID));
					launchIntent.putExtra("is_from_link", true);
				} else {
					createMainActivityIntent(context, launchIntent);
				}
			} else if (linkUrl.contains("servers")) {
				String componentID = getComponentIdFromURL(linkUrl);
				if (componentID != null) {
					launchIntent.setClass(context, NRDetailActivity.class);
					launchIntent.putExtra("detail_key", MPServerDetailFragment.TAG);
					launchIntent.putExtra("sever_key_id", Long.parseLong(componentID));
					launchIntent.putExtra("is_from_link", true);
				} else {
					createMainActivityIntent(context, launchIntent);
				}
			} else if (linkUrl.contains("key_transactions")) {
				String componentID = getComponentIdFromURL(linkUrl);
				if (componentID != null) {
					launchIntent.setClass(context, NRDetailActivity.class);
					launchIntent.putExtra("detail_key", MPTransactionDetailFragment.TAG);
					launchIntent.putExtra("transaction_id", Long.parseLong(componentID));
					launchIntent.putExtra("is_from_link", true);
				} else {
					createMainActivityIntent(context, launchIntent);
				}
			} else if (linkUrl.contains("incidents") || linkUrl.contains("incident")) {
				String componentID = getComponentIdFromURL(linkUrl);

				if (componentID == null && linkUrl.endsWith("/violations")) {
					// With no query segment, the incident id comes from the path segment after
					// "incidents" instead.
					componentID = getIncidentIdFromPath(linkUrl);
					launchIntent.putExtra("is_from_link", true);
					launchIntent.putExtra("extras_incident_id_key", componentID);
					launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					launchIntent.setClass(context, NRHawthornDetailActivity.class);
				} else if (componentID != null && linkUrl.contains("alerts.newrelic")) {
					launchIntent.putExtra("is_from_link", true);
					launchIntent.putExtra("extras_incident_id_key", componentID);
					launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					launchIntent.setClass(context, NRHawthornDetailActivity.class);
				} else if (linkUrl.contains("violations?id=")) {
					String violationId = getViolationId(linkUrl);
					if (violationId != null) {
						// getViolationId keeps the "id=" prefix, so it is removed here, e.g.
						// "id=42" becomes "42".
						launchIntent.putExtra("violation_id_key", violationId.replace("id=", ""));
					}
					launchIntent.putExtra("is_from_link", true);
					// componentID may be null on this route, in which case the extra is stored as
					// null.
					launchIntent.putExtra("extras_incident_id_key", componentID);
					launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					launchIntent.setClass(context, NRHawthornDetailActivity.class);
				} else if (componentID != null && linkUrl.contains("newrelic")) {
					launchIntent.putExtra("is_from_link", true);
					launchIntent.putExtra("extras_incident_id_key", Long.parseLong(componentID));
					launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					launchIntent.setClass(context, NRIncidentDetailActivity.class);
				} else {
					createMainActivityIntent(context, launchIntent);
				}
			} else if (linkUrl.contains("monitors/")) {
				// Monitor links may also name a result; the result id extra is added only when one
				// is parsed.
				String componentID = getMonitorIdFromURL(linkUrl);
				if (componentID != null) {
					launchIntent.setClass(context, NRDetailActivity.class);
					launchIntent.putExtra("detail_key", SyntheticsDetailFragment.TAG);
					launchIntent.putExtra("synthetics_key_id", componentID);
					launchIntent.putExtra("is_from_link", true);
					String monitorResultId = getMonitorResultIdFromURL(linkUrl);
					if (monitorResultId != null) {
						launchIntent.putExtra("extras_synthetics_result_id_key", monitorResultId);
					}
				} else {
					createMainActivityIntent(context, launchIntent);
				}
			} else {
				createMainActivityIntent(context, launchIntent);
			}
			// Runs inside the try so a failure while reading the end time is swallowed like any
			// other parse error.
			addEndTimeExtra(launchIntent, url);
		} catch (Exception e) {
		}
		return launchIntent;

	}

	/**
	 * Returns the text from "id=" to the end of the URL, e.g. "...violations?id=42" gives "id=42";
	 * the + 1 skips only the "?".
	 */
	private static String getViolationId(String url) {
		if (url.contains("?id=")) {
			int paramIndex = url.indexOf("?id=");
			return url.substring(paramIndex + 1);
		}
		return null;
	}

	/**
	 * Fills the Meatballz screen arguments: the tab comes from the last path segment, and each
	 * decoded query parameter is matched in order against time, filters, scope and facet keys.
	 * Parameters matching none of them are ignored.
	 */
	private static void fillArgsForMeatballz(Context context, Bundle args, String url) {
		NRTime nrTime;
		Gson gson = new Gson();
		String tabName = getTabName(url);
		int selectedTab = MeatballzUtils.getTabIndexForTabName(tabName);
		args.putInt("meatballz_navigation_tab_name", selectedTab);
		MBGroupBy tbGroupBy = new MBGroupBy();
		String displayName = "All Hosts";
		// The filter starts as "All Hosts" and is renamed only if a scope parameter appears.
		SavedMeatballFilter savedMBFilter = new SavedMeatballFilter(displayName);
		savedMBFilter.setIncident(false);
		savedMBFilter.setFavorite(false);

		String param = url.substring(url.indexOf("?") + 1);
		// The query is decoded before splitting, so the keys below are matched in their plain
		// form, e.g. "filters={" rather than its escaped form.
		param = URLDecoder.decode(param);
		long startTime = -1;
		long endTime = -1;
		args.putBoolean("is_from_link", true);
		String[] splitFilters = param.split("&");
		int size = splitFilters != null ? splitFilters.length : 0;
		for (int i = 0; i < size; ++i) {
			param = splitFilters[i];
			if (param.contains("timeStart=")) {
				startTime = getTimeFromParam(param);
			} else if (param.contains("timeEnd=")) {
				endTime = getTimeFromParam(param);
			} else if (param.contains("filters={")) {
				MeatBallFilter filters = addFilters(param, gson);
				savedMBFilter.setData(filters);
			} else if (param.contains("scope=")) {
				displayName = param.substring("scope=".length());
				savedMBFilter.setName(displayName);
			} else if (param.contains("processesfacet=")) {
				String facet = param.substring("processesfacet=".length());
				tbGroupBy.setProcessfacet(facet);
			} else if (param.contains("networkfacet=")) {
				String facet = param.substring("networkfacet=".length());
				tbGroupBy.setNetworkfacet(facet);
			} else if (param.contains("storagefacet=")) {
				String facet = param.substring("storagefacet=".length());
				tbGroupBy.setStoragefacet(facet);
			} else if (param.contains("computefacet=")) {
				String facet = param.substring("computefacet=".length());
				tbGroupBy.setComputefacet(facet);
			}
		}
		// A start time above 1 means timeStart was parsed; otherwise the filter is stamped with
		// the current time and no NRTime extra is added.
		if (startTime > 1) {
			nrTime = NRDateUtils.getNRTime(context, startTime, endTime);
			args.putParcelable("extras_nr_time_key", nrTime);
		} else {
			savedMBFilter.setStartTime(System.currentTimeMillis());
		}
		args.putParcelable("meatballz_group_by_key", tbGroupBy);
		args.putParcelable("extras_saved_meatball_filter_key", savedMBFilter);
	}

	/**
	 * Wraps the parameter in braces, e.g. "filters={...}" becomes "{filters={...}}"; Gson's
	 * fromJson(String) parses leniently, accepting the unquoted name and the "=" separator, so the
	 * value maps onto the filters field. Returns null if parsing fails.
	 */
	private static MeatBallFilter addFilters(String data, Gson gson) {
		MeatBallFilter filters = null;
		try {
			filters = gson.fromJson("{" + data + "}", MeatBallFilter.class);
		} catch (Exception ex) {
		}
		return filters;
	}

	/**
	 * Returns the last path segment before the query, e.g. ".../infrastructure/network?x=1" gives
	 * "network"; a null URL defaults to "compute".
	 */
	private static String getTabName(String param) {
		String text;
		if (param != null) {
			int endIndex = param.indexOf("?");
			text = param.substring(param.lastIndexOf("/") + 1, endIndex);
		} else {
			text = "compute";
		}
		return text;
	}

	/**
	 * Removing the suffix moves the query onto the id segment, e.g.
	 * ".../applications/456/traced_errors?x" becomes ".../applications/456?x", which yields "456".
	 */
	private static String getComponentIdFromErrorsViolationsURL(String url) {
		url = url.replace("/traced_errors", "").replace("/violations", "");
		return getComponentIdFromURL(url);
	}

	/**
	 * 9 is the length of "monitors/"; the id ends at "/results", at "?", or at the end of the URL,
	 * checked in that order, e.g. ".../monitors/abc/results/r1" gives "abc".
	 */
	private static String getMonitorIdFromURL(String url) {
		if (url.contains("/results")) {
			return url.substring(url.indexOf("monitors/") + 9, url.indexOf("/results"));
		} else if (url.contains("?")) {
			return url.substring(url.indexOf("monitors/") + 9, url.indexOf('?'));
		}
		return url.substring(url.indexOf("monitors/") + 9);
	}

	/**
	 * 8 is the length of "results/"; the result id runs to "?" or to the end, e.g.
	 * ".../results/r1?x" gives "r1".
	 */
	private static String getMonitorResultIdFromURL(String url) {
		if (url.contains("?")) {
			return url.substring(url.indexOf("results/") + 8, url.indexOf('?'));
		}
		return url.substring(url.indexOf("results/") + 8);
	}

	/**
	 * Decodes the URL and reads every query parameter whose text contains "end" or "start",
	 * stripping all but digits and dots. It then stores the duration between the two in the time
	 * scope and its display label. Any parse failure is swallowed and leaves the preferences
	 * unchanged.
	 */
	public static void setTimeTimeDurationFromLink(Context ctx, GlobalPreferences globalPrefs, String url) {
		try {
			long start = -1;
			long end = -1;
			url = URLDecoder.decode(url);
			url = url.substring(url.indexOf("?") + 1);
			String[] filtersType = url.split("&");
			int size = filtersType.length;
			for (int j = 0; j < size; ++j) {
				String time = filtersType[j];
				// "end" is tested first, so a parameter containing both words is read as the end
				// time; a missing value leaves it at -1.
				if (time.contains("end")) {
					String endTime = time.substring(time.indexOf("=") + 1);
					// Cuts off a trailing "?" segment left in the value, e.g. "1500000000?x"
					// becomes "1500000000".
					endTime = (endTime.contains("?")) ? endTime.substring(0, endTime.indexOf("?")) : endTime;
					endTime = endTime.replaceAll("[^\\d.]", "");
					// values of up to 10 digits are in seconds
					end = (endTime.length() > 10) ? Long.parseLong(endTime) : NRKeys.SECOND * Long.parseLong(endTime);
				} else if (time.contains("start")) {
					String startTime = time.substring(time.indexOf("=") + 1);
					startTime = (startTime.contains("?")) ? startTime.substring(0, startTime.indexOf("?")) : startTime;
					startTime = startTime.replaceAll("[^\\d.]", "");
					// Same seconds-or-milliseconds rule as the end value: a 13-digit value is used
					// as is, a 10-digit one is multiplied by NRKeys.SECOND.
					start = (startTime.length() > 10) ? Long.parseLong(startTime) : NRKeys.SECOND * Long.parseLong(startTime);
				}
			}
			String duration = NRDateUtils.getDuration(ctx, start, end);
			globalPrefs.setTimeScope(duration);
			globalPrefs.setLastSelectedTimeButtonLabel(NRDateUtils.getPrettyTimeFromDuration(ctx, duration));
		} catch (Exception e) {
		}
	}

	/**
	 * Fallback target when a link cannot be resolved to a specific screen; adding the same flags
	 * again has no further effect.
	 */
	private static void createMainActivityIntent(Context context, Intent launchIntent) {
		launchIntent.setClass(context, NRMainActivity.class);
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	}

	/**
	 * Adds a formatted end time only when the raw URL contains both "start" and "end".
	 */
	private static void addEndTimeExtra(Intent launchIntent, String url) {
		if (url.contains("end") && url.contains("start")) {
			launchIntent.putExtra("link_detail_end_time", getEndTime(url));
		}
	}

	private static String getEndTime(String url) {
		if (url != null) {
			// 7 is the length of "end%5D=", the encoded "end]="; the value runs to the next "&",
			// so an end parameter at the very end of the URL makes substring throw.
			String endTimeString = url.substring(url.indexOf("end%5D=") + 7, url.indexOf("&", url.indexOf("end%5D=") + 8));
			Date date = new Date();
			// The value is taken as seconds and scaled by NRKeys.SECOND before being formatted.
			date.setTime(Long.parseLong(endTimeString) * NRKeys.SECOND);
			return NRDateUtils.getEndTimeFormatter().format(date);
		}
		return null;
	}

	/**
	 * Parses the text after the first "=" as a long, e.g. "timeStart=1500000000" gives 1500000000;
	 * returns -1 if it is not a number.
	 */
	private static long getTimeFromParam(String param) {
		long time = -1;
		try {
			String timeString = param.substring(param.indexOf("=") + 1);
			time = Long.parseLong(timeString);
		} catch (Exception e) {

		}
		return time;
	}

	/**
	 * Parses the text after the "timeStart=" prefix, returning -1 if it is not a number.
	 */
	private static long getStartTime(String param) {
		long time = -1;
		try {
			String timeString = param.substring("timeStart=".length());
			time = Long.parseLong(timeString);
		} catch (Exception e) {

		}
		return time;
	}

	/**
	 * Rebuilds an NRTime from the link's start and end parameters, using the same parsing rules as
	 * setTimeTimeDurationFromLink, and pairs it with the given scope and label. Returns null if
	 * any step throws.
	 */
	public static NRTime getOriginalNRTimeFromUrl(String timeScope, String lastSelectedTimeButtonLabel, String fullLinkUrl) {

		NRTime nrTime = null;
		try {
			String url = URLDecoder.decode(fullLinkUrl);
			url = url.substring(url.indexOf("?") + 1);
			String[] filtersType = url.split("&");
			int size = filtersType.length;
			long start = -1;
			long end = -1;
			for (int j = 0; j < size; ++j) {
				String time = filtersType[j];
				if (time.contains("end")) {
					String endTime = time.substring(time.indexOf("=") + 1);
					endTime = (endTime.contains("?")) ? endTime.substring(0, endTime.indexOf("?")) : endTime;
					endTime = endTime.replaceAll("[^\\d.]", "");
					end = (endTime.length() > 10) ? Long.parseLong(endTime) : NRKeys.SECOND * Long.parseLong(endTime);
				} else if (time.contains("start")) {
					String startTime = time.substring(time.indexOf("=") + 1);
					startTime = (startTime.contains("?")) ? startTime.substring(0, startTime.indexOf("?")) : startTime;
					startTime = startTime.replaceAll("[^\\d.]", "");
					start = (startTime.length() > 10) ? Long.parseLong(startTime) : NRKeys.SECOND * Long.parseLong(startTime);
				}
			}
			// Example: start=1500000000 and end=1500001800 are both scaled by NRKeys.SECOND,
			// giving 1800 times NRKeys.SECOND.
			long duration = end - start;
			// A negative span, such as when end is missing and stays -1, falls back to
			// NRKeys.MIN_30 rather than producing a negative duration.
			if (duration < 0) {
				duration = NRKeys.MIN_30;

			}

			// The start passed on is still -1 when the link has no start parameter.
			nrTime = new NRTime(timeScope, lastSelectedTimeButtonLabel, duration, start);

		} catch (Exception e) {
		}

		return nrTime;
	}
}
