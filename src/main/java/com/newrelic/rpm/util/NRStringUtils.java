/*
 * Turns metric model values, JSON parameter strings, timestamps and crash-frame fields into
 * display text and styled spans for Android TextViews. Metric cards work in two steps:
 * getLabelString and getValueString pick a caption and a "number unit" string for a GraphName,
 * then setCardValString splits that string at its spaces and renders the unit smaller. Date
 * helpers parse with NRDateUtils' UTC formatter and reformat, and duration helpers funnel into
 * getDurationString. Two static scratch objects, a SpannableStringBuilder and a StringBuffer, are
 * reused by several methods; each user empties its object first, so its contents last only until
 * the next call that uses it. Most parse and substring failures are caught, and the method then
 * falls back to the raw input or an empty string.
 */
package com.newrelic.rpm.util;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.newrelic.rpm.R;
import com.newrelic.rpm.model.core.BrowserSummary;
import com.newrelic.rpm.model.core.MobileModel;
import com.newrelic.rpm.model.core.PluginSummary;
import com.newrelic.rpm.model.core.ServerModel;
import com.newrelic.rpm.model.crash.CrashStack;
import com.newrelic.rpm.model.crash.CrashedFrame;
import com.newrelic.rpm.model.graphing.GraphName;
import com.newrelic.rpm.model.graphing.Summary;
import com.newrelic.rpm.model.graphing.TransactionSummary;
import com.newrelic.rpm.model.hawthorn.EventLogItem;
import com.newrelic.rpm.model.hawthorn.IncidentListItem;
import com.newrelic.rpm.model.hawthorn.ViolationListItem;
import com.newrelic.rpm.model.interfaces.OpenCloseEvent;
import com.newrelic.rpm.model.meatballz.MeatballSearchTerm;
import com.newrelic.rpm.model.papi.PapiPagination;
import com.newrelic.rpm.model.rollup.RollupLabel;
import com.newrelic.rpm.model.synthetics.SyntheticsMonitor;
import com.newrelic.rpm.view.NRTextView;
import com.newrelic.rpm.view.NRTypefaceSpan;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/**
 * Has only static members, so the class is never instantiated. The two static fields below are
 * scratch objects shared across calls, not per-call state.
 */
public class NRStringUtils {
	/**
	 * Scratch builder handed out by getSpannableStringBuilder, which empties it on each request.
	 * setLabelAndValString, setRedLabelAndValString, setPageloadTimeStringText and
	 * setJSErrorStringText fill it and pass it to setText.
	 */
	private static SpannableStringBuilder spannableStringBuilder;
	/**
	 * Scratch buffer handed out by getStringBuffer. createApdexString, getFiltereByString and
	 * getAcknowledgedMessage each delete its contents before appending. Each returns toString(),
	 * which is a separate String, so their results do not change when the buffer is reused.
	 */
	private static StringBuffer buffer;

	private static final String EVENT_ID = "id=";

	/**
	 * Maps each graph kind to the caption shown beside its value. Several kinds share one
	 * resource; for example, every apdex kind except BrowserPLApdex uses apdex_score. A kind with
	 * no case reaches the default branch and returns the empty string, never null.
	 */
	public static String getLabelString(GraphName graphName, Context context) {
		String line = "";
		switch (graphName) {
		case AppserverResponseTime:
			line = context.getString(R.string.web_transactions);
			break;
		case AppserverThroughput:
			line = context.getString(R.string.web_throughput);
			break;
		case AppserverApdex:
			line = context.getString(R.string.apdex_score);
			break;
		case AppserverErrorRate:
			line = context.getString(R.string.error_rate);
			break;
		case TransAppServerResponseTime:
			line = context.getString(R.string.response_time);
			break;
		case TransAppServerApdex:
			line = context.getString(R.string.apdex_score);
			break;
		case TransAppServerThroughput:
			line = context.getString(R.string.throughput);
			break;
		case TransAppServerErrorRate:
			line = context.getString(R.string.error_rate);
			break;
		case TransAppServerCallCount:
			line = context.getString(R.string.call_count);
			break;
		case TransBrowserResponseTime:
			line = context.getString(R.string.response_time);
			break;
		case TransBrowserApdex:
			line = context.getString(R.string.apdex_score);
			break;
		case TransBrowserThroughput:
			line = context.getString(R.string.throughput);
			break;
		case TransBrowserCallCount:
			line = context.getString(R.string.call_count);
			break;
			// FOR KEY TRANSACTION :
		case KPI_RESPONSE:
			line = context.getString(R.string.response_time);
			break;
		case KPI_APDEX:
			line = context.getString(R.string.apdex_score);
			break;
		case KPI_THROUGHPUT:
			line = context.getString(R.string.throughput);
			break;
		case KPI_ERROR:
			line = context.getString(R.string.error_rate);
			break;
		
			// END KEY TRANSACTION

		case BrowserResponseTime:
			line = context.getString(R.string.response_time);
			break;
		case BrowserApdex:
			line = context.getString(R.string.apdex_score);
			break;
		case BrowserThroughput:
			line = context.getString(R.string.throughput);
			break;

		case ServerCPU:
			line = context.getString(R.string.cpu_usage);
			break;
		case ServerMemory:
			line = context.getString(R.string.memory_usage);
			break;
		case ServerDiskIO:
			line = context.getString(R.string.disk_io_usage);
			break;
		case ServerNetworkIO:
			line = context.getString(R.string.network_io);
			break;
		case MobileAppLaunch:
			line = context.getString(R.string.launch_count);
			break;
		case MobileHTTPResponseTime:
			line = context.getString(R.string.http_response_time);
			break;
		case MobileNetworkFailure:
			line = context.getString(R.string.network_failures);
			break;
		case MobileHTTPErrorRate:
			line = context.getString(R.string.http_error_rate);
			break;
		case MobileRequestPerSession:
			line = context.getString(R.string.request_per_seesion);
			break;
		case MobileCrashRate:
			line = context.getString(R.string.crash_rate);
			break;
		case MobileCrashUsersEffected:
			line = context.getString(R.string.affected);
			break;
		case MobileCrashCrashes:
			line = context.getString(R.string.crashes);
			break;

		case MEME_CACHE_MISSED_GET_PERCENT:
			line = context.getString(R.string.missed_gets);
			break;
		case MEM_CACHE_MEMEORY_PERCENT:
			line = context.getString(R.string.memory_usage);
			break;
		case MEM_CACHE_EVICTIONS_SECOND:
			line = context.getString(R.string.evictions_per_second);
			break;
		case MEM_CACHE_CONNECTIONS:
			line = context.getString(R.string.connections);
			break;
		case F5_GLOBAL_CPU_PERCENT:
			line = context.getString(R.string.cpu);
			break;
		case KPI_CPU:
			line = context.getString(R.string.cpu);
			break;
		case KPI_MEMORY:
			line = context.getString(R.string.memory_usage);
			break;

		case F5_THROUGHPUT_BITS_SEC:
			line = context.getString(R.string.throughput);
			break;
		case F5_HTTP_REQUESTS_SEC:
			line = context.getString(R.string.http_requestes_second);
			break;
		case F5_GLOBAL_TRANSACTIONS_SEC:
			line = context.getString(R.string.ssl_trans_second);
			break;
		case F5_GLOBAL_CONNECTIONS_SEC:
			line = context.getString(R.string.tcp_sonnections_second);
			break;
		case ELASTIC_DOC_COUNT:
			line = context.getString(R.string.documents);
			break;
		case ELASTIC_STORE_SIZE_MB:
			line = context.getString(R.string.store_size);
			break;
		case ELASTIC_INDEXES_SEC:
			line = context.getString(R.string.indexes_second);
			break;
		case ELASTIC_QUERIES_SEC:
			line = context.getString(R.string.searches_second);
			break;
		case TEST_ONE:
			line = context.getString(R.string.test);
			break;
		case TEST_TWO:
			line = context.getString(R.string.test);
			break;

		case APM_NONWEB_THROUGHPUT:
			line = context.getString(R.string.nonweb_throughput);
			break;

		case APM_NONWEB_TRANSACTION_TIME:
			line = context.getString(R.string.nonweb_transactions);
			break;

		case RESQUE_TOTAL_WORKERS:
			line = context.getString(R.string.workers);
			break;
		case RESQUE_FAILED_JOBS:
			line = context.getString(R.string.failed_jobs);
			break;
		case RESQUE_PENDING_JOBS:
			line = context.getString(R.string.pending_jobs);
			break;
		case RESQUE_FAILED_RATE:
			line = context.getString(R.string.failed_rate);
			break;
		case RESQUE_PROCESSING_RATE:
			line = context.getString(R.string.processing_rate);
			break;
		case SQL_VOLUME_WRITES:
			line = context.getString(R.string.writes);
			break;
		case SQL_VOLUME_READS:
			line = context.getString(R.string.reads);
			break;
		case SQL_CONNECTIONS_CONNECTED:
			line = context.getString(R.string.connections);
			break;
		case SQL_REPLICATION_LAG:
			line = context.getString(R.string.repl_lag);
			break;
		case JUNIPER_ROUTING_ENGINE_PERCENT:
			line = context.getString(R.string.cpu);
			break;
		case JUNIPER_ROUTING_ENGINE_MB:
			line = context.getString(R.string.memory_usage);
			break;
		case JUNIPER_ROUTING_ENGINE_DEGREES:
			line = context.getString(R.string.temp_c);
			break;
		case BrowserPLTime:
			line = context.getString(R.string.pageload_time);
			break;
		case BrowserPLThroughput:
			line = context.getString(R.string.pageload_throughput);
			break;
		case BrowserPLApdex:
			line = context.getString(R.string.apdex);
			break;
		case BrowserAjaxThroughput:
			line = context.getString(R.string.ajax_throughput);
			break;
		case BrowserAjaxTime:
			line = context.getString(R.string.ajax_response_time);
			break;
		case BrowserJSError:
			line = context.getString(R.string.js_errors);
			break;

		case SYNTHETICS_LOAD_SIZE:
			line = context.getString(R.string.average_load_size);
			break;
		case SYNTHETICS_LOAD_TIMES:
			line = context.getString(R.string.load_time);
			break;
		case SYNTHETICS_FAILURE:
			line = context.getString(R.string.failures);
			break;
		case SYNTHETICS_SLOWEST_RESULTS:
			line = context.getString(R.string.slowest_results);
			break;

		default:
			break;
		}
		return line;
	}

	/**
	 * Builds the value text for a graph kind. The runtime type of model must match the kind:
	 * Summary, TransactionSummary.TransSummary, ServerModel, MobileModel, PluginSummary or
	 * BrowserSummary. Any other type makes the cast throw ClassCastException. A null model returns
	 * "" before any cast, and a kind with no case returns "" from the default branch. Most
	 * branches produce "number unit" with one space between the parts, the shape setCardValString
	 * later splits.
	 */
	public static String getValueString(GraphName graphName, Object model,
			Context context) {
		String valueString = null;
		if (model == null)
			return "";
		switch (graphName) {

		case AppserverResponseTime:
		// The application and key-transaction variants read the same Summary getters, so each pair
		// shares one branch.
		case KPI_RESPONSE:
			valueString = getCardAppResponseTimeString(((Summary) model)
					.getResponse_time());
			break;
		case AppserverThroughput:
		case KPI_THROUGHPUT:
			// The unit comes from a string resource and is joined with a single space.
			// setCardValString then treats everything after the last space as the smaller label.
			valueString = getCardThroughputString(((Summary) model)
					.getThroughput())
					+ " " + context.getString(R.string.rpm);
			break;
		case AppserverApdex:
		case KPI_APDEX:
			valueString = ((Summary) model).getApdex_score();
			break;
		case AppserverErrorRate:
		case KPI_ERROR:
			valueString = getKPIErrorRateString(((Summary) model)
					.getError_rate());
			break;
		case TransAppServerResponseTime:
			valueString = getCardAppResponseTimeString(((TransactionSummary.TransSummary) model)
					.getResponse_time());
			break;
		case TransAppServerApdex:
			valueString = ((TransactionSummary.TransSummary) model).getApdex_score();
			break;
		case TransAppServerThroughput:
			valueString = getCardThroughputString(((TransactionSummary.TransSummary) model)
					.getThroughput())
					+ " " + context.getString(R.string.rpm);
			break;
		case TransAppServerErrorRate:
			valueString = getCardErrorRateString(((TransactionSummary.TransSummary) model)
					.getError_rate());
			break;
		case TransAppServerCallCount:
			valueString = getCardCallCountString(((TransactionSummary.TransSummary) model)
					.getCall_count())
					+ context.getString(R.string._calls);
			break;
		case TransBrowserResponseTime:
			valueString = getBrowserResponseTimeString(((TransactionSummary.TransSummary) model)
					.getRum_response_time()) + " " + context.getString(R.string.sec);
			break;
		case TransBrowserApdex:
			valueString = ((TransactionSummary.TransSummary) model).getRum_apdex_score();
			break;
		case TransBrowserThroughput:
			valueString = getCardThroughputString(((TransactionSummary.TransSummary) model)
					.getRum_throughput())
					+ " " + context.getString(R.string.ppm);
			break;
		case TransBrowserCallCount:
			valueString = getCardCallCountString(((TransactionSummary.TransSummary) model)
					.getRum_call_count())
					+ context.getString(R.string._calls);
			break;
		case BrowserResponseTime:
			valueString = getBrowserResponseTimeString(((Summary) model)
					.getRum_response_time()) + " " + context.getString(R.string.sec);
			break;
		case BrowserApdex:
			valueString = ((Summary) model).getRum_apdex_score();
			break;
		case BrowserThroughput:
			valueString = getCardThroughputString(((Summary) model)
					.getRum_throughput())
					+ " " + context.getString(R.string.ppm);
			break;
		case ServerCPU:
			valueString = getCardCPUString(((ServerModel) model).getCpu());
			break;
		case ServerMemory:
			valueString = getCardMemoryUsageString(((ServerModel) model)
					.getMemory());
			break;
		case ServerDiskIO:
			valueString = getCardDiskIOUsageString(((ServerModel) model)
					.getDisk());
			break;
		case ServerNetworkIO:
			valueString = getCardNetworkIOString(((ServerModel) model)
					.getNetwork());
			break;
		case MobileAppLaunch:
			valueString = getAppLaunchString(((MobileModel) model)
					.getLaunch_count());
			break;
		case MobileHTTPResponseTime:
			valueString = getCardMobileResponseTimeString(((MobileModel) model)
					.getResponse_time_average_sec());
			break;
		case MobileNetworkFailure:
			valueString = getCardMobileNetworkFailureRateString(((MobileModel) model)
					.getHttp_network_failure());
			break;
		case MobileHTTPErrorRate:
			valueString = getCardMobileHttpErrorString(((MobileModel) model)
					.getHttp_error_rate());
			break;
		case MobileRequestPerSession:
			valueString = getReqestsPerSessionString(((MobileModel) model)
					.getRequest_per_session())+" "+context.getString(R.string.rps);
			break;
		case MobileCrashRate:
      String formatted_rate = ((MobileModel) model).getCrash_formatted_rate();
      // Strips every character other than digits and dots before parsing. For example, a formatted
      // rate of "1.25%" becomes "1.25", is parsed to 1.25, and is formatted by getCardCrashRate
      // with " %" added. A null rate shows "--".
      valueString = (formatted_rate != null) ? getCardCrashRate(Double.parseDouble(formatted_rate.replaceAll("[^\\d.]", ""))) + " %" : "--";
			break;
		case MobileCrashUsersEffected:
			valueString = FormatUtilsMP.getNoFractionFormat().format(
					((MobileModel) model).getCrash_affected_users());
			break;
		case MobileCrashCrashes:
			// Starts at 0 so that, if the getter throws, the exception is logged through NRConfig
			// and the card shows a formatted zero instead of failing.
			float cnt = 0;
			try {
				cnt = ((MobileModel) model).getCrash_unresolved_count();
			} catch (Exception e) {
				NRConfig.logExceptionWithCollector(e);
			}
			valueString = FormatUtilsMP.getNoFractionFormat().format(cnt);
			break;

		case MEME_CACHE_MISSED_GET_PERCENT:
			valueString = getCardMemCacheMissedGetPercent(((PluginSummary) model)
					.getValue());
			break;
		case MEM_CACHE_MEMEORY_PERCENT:
			valueString = getCardMemCacheMemUsagePercent(((PluginSummary) model)
					.getValue());
			break;
		case MEM_CACHE_EVICTIONS_SECOND:
			valueString = getCardMemCacheEvictSecond(((PluginSummary) model)
					.getValue()) + " " + context.getString(R.string.evict_sec);
			break;
		case MEM_CACHE_CONNECTIONS:
			valueString = getCardMemCacheConnections(((PluginSummary) model)
					.getValue()) + " " + context.getString(R.string.conns);
			break;
		case F5_GLOBAL_CPU_PERCENT:
			valueString = getCardF5CPUPercent(((PluginSummary) model).getValue());
			break;
		case KPI_CPU:
			// The Summary CPU value is multiplied by 100 before formatting. For example, 0.42
			// becomes 42, and getKPICPUString then appends "%" directly with no space.
			valueString = getKPICPUString(((Summary) model).getCpu()*100);
			break;
		case KPI_MEMORY:
			valueString = getKPIMemoryString(((Summary) model).getMemory());
			break;
		case F5_THROUGHPUT_BITS_SEC:
			valueString = getCardF5ThroughputBitsPerSec(((PluginSummary) model)
					.getValue()) + " " + context.getString(R.string.bits_sec);
			break;
		case F5_HTTP_REQUESTS_SEC:
			valueString = getCardF5RequestsPerSec(((PluginSummary) model)
					.getValue()) + " " + context.getString(R.string.req_sec);
			break;
		case F5_GLOBAL_TRANSACTIONS_SEC:
			valueString = getCardF5TransPerSec(((PluginSummary) model)
					.getValue()) + " " + context.getString(R.string.trans_sec);
			break;
		case F5_GLOBAL_CONNECTIONS_SEC:
			valueString = getCardF5ConnPerSec(((PluginSummary) model).getValue())
					+ " " + context.getString(R.string.conn_sec);
			break;
		case ELASTIC_DOC_COUNT:
			valueString = getCardElasticDocsCount(((PluginSummary) model)
					.getValue()) + " " + context.getString(R.string.docs);
			break;
		case ELASTIC_STORE_SIZE_MB:
			valueString = getCardElasticStore(((PluginSummary) model).getValue())
					+ " " + context.getString(R.string.mb);
			break;
		case ELASTIC_INDEXES_SEC:
			valueString = getCardElasticIndexesSec(((PluginSummary) model)
					.getValue()) + " " + context.getString(R.string.index_sec);
			break;
		case ELASTIC_QUERIES_SEC:
			valueString = getCardElasticQueriesSec(((PluginSummary) model)
					.getValue()) + " " + context.getString(R.string.queries_sec);
			break;
		case TEST_ONE:
			valueString = getCardTest(((PluginSummary) model).getValue()) + " "
					+ context.getString(R.string.count);
			break;
		case TEST_TWO:
			valueString = getCardTest(((PluginSummary) model).getValue()) + " "
					+ context.getString(R.string.count);
			break;
		case APM_NONWEB_THROUGHPUT:
			valueString = getCardThroughputString(((Summary) model)
					.getNonweb_throughput())
					+ " " + context.getString(R.string.rpm);
			break;
		case APM_NONWEB_TRANSACTION_TIME:
			valueString = getCardAppResponseTimeString(((Summary) model)
					.getNonweb_transaction_time());
			break;

		case RESQUE_TOTAL_WORKERS:
			valueString = getCardResqueWorkers(((PluginSummary) model)
					.getValue()) + " " + context.getString(R.string.workers);
			break;
		case RESQUE_FAILED_JOBS:
			valueString = getCardResqueFailedJobs(((PluginSummary) model)
					.getValue()) + " " + context.getString(R.string.jobs);
			break;
		case RESQUE_PENDING_JOBS:
			valueString = getCardResquePendingJobs(((PluginSummary) model)
					.getValue()) + " " + context.getString(R.string.jobs);
			break;
		case RESQUE_FAILED_RATE:
			valueString = getCardResqueFaileRate(((PluginSummary) model)
					.getValue()) + " " + context.getString(R.string.jobs_sec);
			break;
		case RESQUE_PROCESSING_RATE:
			valueString = getCardResqueProcessingRate(((PluginSummary) model)
					.getValue()) + " " + context.getString(R.string.jobs_sec);
			break;
		case SQL_VOLUME_WRITES:
			valueString = getCardSQLWrites(((PluginSummary) model).getValue())
					+ " " + context.getString(R.string.queries_sec);
					
			break;
		case SQL_VOLUME_READS:
			valueString = getCardSQLReads(((PluginSummary) model).getValue())
					+ " " + context.getString(R.string.queries_sec);
			break;
		case SQL_CONNECTIONS_CONNECTED:
			valueString = getCardSQLConnections(((PluginSummary) model)
					.getValue()) + " " + context.getString(R.string.conns);
			break;
		case SQL_REPLICATION_LAG:
			valueString = getCardSQLRPLLag(((PluginSummary) model).getValue());
			break;
		case JUNIPER_ROUTING_ENGINE_PERCENT:
			valueString = getCardJuniperCPUPercent(((PluginSummary) model)
					.getValue());
			break;
		case JUNIPER_ROUTING_ENGINE_MB:
			valueString = getCardJuniperMemUsedMB(((PluginSummary) model)
					.getValue()) + " " + context.getString(R.string.mb);
			break;
		case JUNIPER_ROUTING_ENGINE_DEGREES:
			valueString = getCardJuniperRoutingEngTemp(((PluginSummary) model)
					.getValue()) + " " + context.getString(R.string.degrees);
			break;
		case BrowserPLTime:
			// The page-load branches add literal " sec" and " ppm" suffixes rather than string
			// resources, still with one space so the card split works.
			valueString = getCardBrowserPageLoadTime(((BrowserSummary)model).getPageload_time())+" sec";
			break;
		case BrowserPLThroughput:
			valueString = getCardBrowserThroughput(((BrowserSummary)model).getPageload_throughput()) +" ppm";
			break;
		case BrowserPLApdex:
			valueString = ((BrowserSummary)model).getApdex();
			break;
		case BrowserAjaxTime:
			valueString = getCardBrowserPageLoadTime(((BrowserSummary)model).getAjax_response_time()) +" sec";
			break;
		
		case BrowserJSError:
			// The JavaScript error value is multiplied by 100 before it goes through the
			// error-percent formatter, which appends " %".
			valueString = getCardErrorRateString(((BrowserSummary)model).getJs_errors()*100);
			break;

		default:
			valueString = "";

		}
		return valueString;
	}
	
    /**
     * Each private helper below picks one shared format object from FormatUtilsMP or FormatUtils
     * and applies it. The format decides decimals and grouping; these helpers add at most a unit
     * suffix.
     */
    private static String getKPIErrorRateString(final double d){
    	return FormatUtilsMP.getErrorPercentFormat().format(d);
    }
    
    private static String getKPICPUString(final double d){
    	return FormatUtilsMP.getKIPCPUFormat().format(d)+"%";
    }
    private static String getKPIMemoryString(final double d){
    	return FormatUtilsMP.getByteFormatForKpi().format(d);
    }
    private static String getCardBrowserThroughput(final double d){
    	return FormatUtils.getCardBrowserThroughputFormat().format(d);
    }
    private static String getCardBrowserPageLoadTime(final double d){
    	return FormatUtils.getResponseNumberFormat().format(d);
    }
    private static String getCardCrashRate(final double d){
    	return FormatUtils.getCrashRateFormat().format(d);
    }

	/**
	 * Produces the same output as getCardErrorRateString: both use getErrorPercentFormat and
	 * append " %". As static synchronized methods, these lock on the class object while
	 * formatting.
	 */
	public synchronized static String getErrorRateString(final double errorRate) {
		return FormatUtils.getErrorPercentFormat().format(errorRate) + " %";
	}


	public synchronized static String getCardErrorRateString(final double errorRate) {
		return FormatUtils.getErrorPercentFormat().format(errorRate) + " %";
	}

	/**
	 * Returns the bare formatted number. The callers in getValueString add the " sec" unit.
	 */
	public synchronized static String getBrowserResponseTimeString(double duration) {
		return FormatUtils.getResponseNumberFormat().format(duration);
	}

	

	public static String getCardCPUString(double cpu) {
		// Divides by 100 before formatting. Whatever "%" characters the format emits are each
		// replaced by " %", so the unit is separated from the number for setCardValString.
		return FormatUtils.getCPUPercentFormat().format(cpu/100).replace("%"," %");
	}

	public static String getThroughputString(double throughput) {
		return FormatUtils.getThrougputFormat().format(throughput);
	}

	public static String getCardMemoryUsageString(double memory) {
		return FormatUtils.getCardMemUsePercentFormat().format(memory) + " %";
	}

	public static String getCardDiskIOUsageString(double diskIO) {
		return FormatUtils.getDiskIOPercentFormat().format(diskIO) + " %";
	}

	public static String getCardNetworkIOString(double network) {
		return FormatUtils.getCardNetworkIOFormat().format(network);
	}

	/**
	 * Uses Double.toString directly with no format, so 1.5 gives "1.5" and 2 gives "2.0".
	 */
	public static String getHttpAvgResponseTimeString(double httpResponseTime) {
		return String.valueOf(httpResponseTime);
	}

	/**
	 * Also uses the raw Double.toString form. getValueString adds the rps unit after a space.
	 */
	public static String getReqestsPerSessionString(double requesrsPerSession) {
		return String.valueOf(requesrsPerSession);
	}

	public static String getAppLaunchString(long appLaunch) {
		return FormatUtils.getCardMobileLaunchFormat().format(appLaunch);
	}

	public static String getCardThroughputString(double throughput) {
		return FormatUtils.getCardThroughputFormat().format(throughput);
	}

	public static String getCardAppResponseTimeString(double responseTime) {

		return FormatUtils.getCardResponseTimeFormat().format(responseTime);
	}

	private static String getCardCallCountString(long callcount) {
		return FormatUtils.getCardCallCountFormat().format(callcount);
	}

	public static String getCardMobileNetworkFailureRateString(
			double networkFailure) {
		return FormatUtils.getErrorPercentFormat().format(networkFailure)
				+ " %";
	}

	public static String getCardMobileHttpErrorString(double httpFailure) {
		return FormatUtils.getErrorPercentFormat().format(httpFailure) + " %";
	}

	public static String getCardMobileResponseTimeString(double responseTime) {
		return FormatUtils.getCardMobileResponseTimeFormat().format(
				responseTime);
	}

	/**
	 * Reparses a UTC timestamp string and reformats it with the month/day/year format. On
	 * ParseException the stack trace is printed and the input string is returned unchanged.
	 */
	public static String getErrorDateString(String errorDate) {
		try {
			Date date = NRDateUtils.getUtcFormatter().parse(errorDate);
			errorDate = NRDateUtils.getMonthDayYearFormat().format(date);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return errorDate;
	}

	/**
	 * Behaves exactly like getErrorDateString: UTC parse, month/day/year output, and raw input on
	 * a parse failure.
	 */
	public static String getEventDateString(String eventDate) {
		try {
			Date date = NRDateUtils.getUtcFormatter().parse(eventDate);
			eventDate = NRDateUtils.getMonthDayYearFormat().format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return eventDate;
	}

	/**
	 * Renders a JSON object as blocks of "key:" in grey, a newline, the value in the default text
	 * colour, and a blank line. The text must parse to a JSON object: an array or scalar makes the
	 * cast throw ClassCastException, and malformed JSON throws JSONException to the caller. Values
	 * come from getValue, so types other than string, integer and double show as empty.
	 */
	public static void setCustomParamsString(String customParams,
			TextView textView) throws JSONException {
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		Object json = new JSONTokener(customParams).nextValue();
		JSONObject jsonObject = (JSONObject) json;
		Iterator<String> iterator = jsonObject.keys();
		String key = null;

		while (iterator.hasNext()) {
			key = iterator.next();
			String keyVal = getValue(key, jsonObject);
			SpannableString keySpan = new SpannableString(key + ":");
			ForegroundColorSpan fcsKey = new ForegroundColorSpan(
					ContextCompat.getColor(textView.getContext(), R.color.nr_grey));
			ForegroundColorSpan fcsVal = new ForegroundColorSpan(
					ContextCompat.getColor(textView.getContext(), R.color.nr_text_color_default));
			// The span covers only the key characters, so the trailing colon keeps the view's own
			// colour.
			keySpan.setSpan(fcsKey, 0, key.length(), 0);
			ssb.append(keySpan);
			ssb.append("\n");
			SpannableString val = new SpannableString(keyVal);
			val.setSpan(fcsVal, 0, keyVal.length(), 0);
			ssb.append(val);
			ssb.append("\n\n");
		}

		// The loop output is discarded in favour of the no_attribute text only when the raw input
		// is exactly "{}".
		if (customParams != null && !customParams.equals("{}")) {
			textView.setText(ssb, BufferType.SPANNABLE); // To maintain custom
															// params sequence.
		} else {
			textView.setText(textView.getContext().getResources()
					.getString(R.string.no_attribute));
		}
	}

	/**
	 * Returns String values as they are and Integer or Double values through String.valueOf. Any
	 * other type, such as Long, Boolean, a nested object or array, or JSONObject.NULL, falls
	 * through to the empty string. A missing tag makes get throw JSONException, which is caught
	 * and also yields "".
	 */
	private static String getValue(String tag, JSONObject jsonObject) {
		String value = "";
		try {
			Object object = jsonObject.get(tag);
			if (object instanceof String) {
				return (String) object;
			} else if (object instanceof Integer) {
				return String.valueOf(object);
			} else if (object instanceof Double) {
				return String.valueOf(object);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}
	
	

	/**
	 * Renders request parameters with the same layout, colours and "{}" rule as
	 * setCustomParamsString. The bodies differ only in the order in which the spans are created.
	 */
	public static void setRequestParamsString(String reqParams,
			TextView textView) throws JSONException {
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		Object json = new JSONTokener(reqParams).nextValue();
		JSONObject jsonObject = (JSONObject) json;
		Iterator<String> iterator = jsonObject.keys();
		String key = null;

		while (iterator.hasNext()) {
			key = iterator.next();
			String keyVal = getValue(key, jsonObject);
			ForegroundColorSpan fcsKey = new ForegroundColorSpan(
					ContextCompat.getColor(textView.getContext(), R.color.nr_grey));
			ForegroundColorSpan fcsVal = new ForegroundColorSpan(
					ContextCompat.getColor(textView.getContext(), R.color.nr_text_color_default));
			SpannableString keySpan = new SpannableString(key + ":");
			keySpan.setSpan(fcsKey, 0, key.length(), 0);
			ssb.append(keySpan);
			ssb.append("\n");
			SpannableString val = new SpannableString(keyVal);
			val.setSpan(fcsVal, 0, keyVal.length(), 0);
			ssb.append(val);
			ssb.append("\n\n");
		}
		if (reqParams != null && !reqParams.equals("{}")) {
			textView.setText(ssb, BufferType.SPANNABLE); // To maintain custom
															// params sequence.
		} else {
			textView.setText(textView.getContext().getResources()
					.getString(R.string.no_attribute));
		}
	}

	/**
	 * Writes a server_environment header in the default colour, then a blank line, then "key:" in
	 * grey followed by its value on the next line, with entries separated by single newlines.
	 * Unlike the two parameter renderers, parse and cast failures are caught and logged, so the
	 * view gets whatever header and entries were built before the failure.
	 */
	public static void setServerEnvironmentString(String environment,
			TextView textView) {
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		try {
			Object json = new JSONTokener(environment).nextValue();
			JSONObject jsonObject = (JSONObject) json;
			Iterator<String> iterator = jsonObject.keys();
			String key = null;
			ForegroundColorSpan fcsHead = new ForegroundColorSpan(
					ContextCompat.getColor(textView.getContext(), R.color.nr_text_color_default));
			SpannableString hader = new SpannableString(textView.getContext()
					.getString(R.string.server_environment) + ":");
			hader.setSpan(fcsHead, 0, hader.length(), 0);
			ssb.append(hader);
			ssb.append("\n\n");
			while (iterator.hasNext()) {
				key = iterator.next();
				String keyVal = getValue(key, jsonObject);
				SpannableString keySpan = new SpannableString(key + ":");
				ForegroundColorSpan fcsKey = new ForegroundColorSpan(
						ContextCompat.getColor(textView.getContext(), R.color.nr_grey));
				ForegroundColorSpan fcsVal = new ForegroundColorSpan(
						ContextCompat.getColor(textView.getContext(),
								R.color.nr_text_color_default));

				keySpan.setSpan(fcsKey, 0, key.length(), 0);
				ssb.append(keySpan);
				ssb.append("\n");

				SpannableString val = new SpannableString(keyVal);
				val.setSpan(fcsVal, 0, keyVal.length(), 0);
				ssb.append(val);
				ssb.append("\n");
			}
		} catch (Exception e) {
			NRConfig.logExceptionWithCollector(e);
		}
		if (environment != null && !environment.equals("{}")) {
			textView.setText(ssb, BufferType.SPANNABLE);
		} else {
			// When the input is exactly "{}", the raw text is shown instead of the built header.
			textView.setText(environment);
		}
	}

	/**
	 * Builds an "and N other(s)" suffix from a comma-separated agent list. A null list returns
	 * "0".
	 */
	public static String getAgentCountString(String agentString, Context context) {
		String result = "";
		if (agentString == null) {
			result = "0";
		} else {
			// Counts the names after the first. "a,b,c" splits into 3 parts, so the count is 2 and
			// the plural _others resource is used. A single name gives 0 and an empty buffer, so
			// the result is "".
			int agentCount = agentString.split(",").length - 1;
			StringBuffer buffer = new StringBuffer();
			if (agentCount == 1) {
				buffer.append(context.getString(R.string._and_));
				buffer.append(String.valueOf(agentCount));
				buffer.append(context.getString(R.string._other));
			} else if (agentCount > 1) {
				buffer.append(context.getString(R.string._and_));
				buffer.append(String.valueOf(agentCount));
				buffer.append(context.getString(R.string._others));
			}
			result = buffer.toString();
		}
		return result;
	}

	/**
	 * Uses the same UTC-to-month/day/year conversion as the other date helpers, returning the raw
	 * input if parsing fails.
	 */
	public static String getIncidentCreatedAtString(String createdAt) {
		try {
			Date date = NRDateUtils.getUtcFormatter().parse(createdAt);
			createdAt = NRDateUtils.getMonthDayYearFormat().format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return createdAt;
	}

	/**
	 * An open event returns the _is_open text. A closed event returns _lasted followed by its
	 * duration.
	 */
	public static String getIncidentIsOpenString(OpenCloseEvent ice,
			Context context) {

		if (ice.isOpen()) {
			return context.getString(R.string._is_open);
		} else {
			return getIncidentClosedSinceString(ice, context);
		}
	}

	public static String getIncidentClosedSinceString(OpenCloseEvent ice,
			Context context) {
		return context.getString(R.string._lasted)
				+ getIncidentEventDurationString(ice, context);
	}

	/**
	 * Measures from the parsed createdAt to closedAt, or to the current instant while closedAt is
	 * null, and renders the gap with getDurationString. If either timestamp fails to parse, the
	 * raw updatedAt string is returned instead.
	 */
	public static String getIncidentEventDurationString(OpenCloseEvent ice,
			Context context) {
		String duration;
		try {
			Date bd = NRDateUtils.getUtcFormatter().parse(ice.getCreatedAt());
			// Getting the time from a UTC Calendar does not shift the instant, since a Date holds
			// epoch milliseconds regardless of time zone.
			Date ad = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
					.getTime();

			if (ice.getClosedAt() != null) {
				ad = NRDateUtils.getUtcFormatter().parse(ice.getClosedAt());
			}
			long diff = ad.getTime() - bd.getTime();
			duration = getDurationString(diff, context);
		} catch (ParseException e) {
			e.printStackTrace();
			duration = ice.getUpdatedAt();
		}
		return duration;
	}

	/**
	 * Takes epoch seconds, hence the multiply by 1000. A closedAt of zero or less means the
	 * duration runs to the current instant.
	 */
	public static String getIncidentEventDurationString(long createdAt,
			long closedAt, Context context) {

		Date bd = new Date();
		bd.setTime(createdAt * 1000);

		Date ad = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTime();
		if (closedAt > 0) {
			ad.setTime(closedAt * 1000);
		}
		long diff = ad.getTime() - bd.getTime();

		return getDurationString(diff, context);
	}

	/**
	 * Does the same as the seconds overload but takes epoch milliseconds, so no scaling is
	 * applied.
	 */
	public static String getHawthorneIncidentEventDurationString(
			long createdAt, long closedAt, Context context) {
		Date bd = new Date();
		bd.setTime(createdAt);
		Date ad = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTime();
		if (closedAt > 0) {
			ad.setTime(closedAt);
		}
		long diff = ad.getTime() - bd.getTime();

		return getDurationString(diff, context);
	}

	/**
	 * Turns a bracketed comma list such as "[3,10,2]" into an array of at most 75 ids. Input that
	 * is null or shorter than two characters gives an empty array.
	 */
	public static String[] getEventsParamList(String eventIds) {
		String[] eventIdArr = new String[0];
		if (eventIds != null && eventIds.length() > 1) {
			String stIds = eventIds.replace("[", "").replace("]", "");
			String[] arrIds = stIds.split(",");

			List<String> asList = Arrays.asList(arrIds);
			// Sorting is on strings, not numbers. "[3,10,2]" sorts to "10","2","3" and is reversed
			// to "3","2","10", and the cap then keeps the front of that order.
			Collections.sort(asList);
			Collections.reverse(asList);
			// Keeps every id when there are 75 or fewer, and the first 75 when there are more.
			eventIdArr = new String[asList.size() > 75 ? 75 : asList.size()];
			for (int i = 0, size = eventIdArr.length; i < size; i++) {
				eventIdArr[i] = asList.get(i);
			}
		}
		return eventIdArr;
	}

	/**
	 * Parses the UTC timestamp and reformats it with NRDateUtils.incidentEventFormat, returning
	 * the input unchanged on a parse failure.
	 */
	public static String getIncidentEventCreatedAtString(String createdAt) {
		try {
			Date date = NRDateUtils.getUtcFormatter().parse(createdAt);
			createdAt = NRDateUtils.incidentEventFormat.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return createdAt;
	}

	/**
	 * An open event shows the in_progress text. Otherwise the closedAt timestamp is reformatted
	 * with incidentEventFormat, falling back to the raw closedAt string if parsing fails.
	 */
	public static String getIncidentEventClosedAtString(OpenCloseEvent event,
			Context context) {
		String cloasedAt = "";
		if (event.isOpen()) {
			cloasedAt = context.getString(R.string.in_progress);
		} else {
			try {
				Date date = NRDateUtils.getUtcFormatter().parse(
						event.getClosedAt());
				cloasedAt = NRDateUtils.incidentEventFormat
						.format(date);
			} catch (ParseException e) {
				e.printStackTrace();
				cloasedAt = event.getClosedAt();
			}
		}
		return cloasedAt;
	}

	/**
	 * Splits a card value at its spaces: the text before the first space is coloured as the value,
	 * and the text from the last space onward is drawn at 70 percent size as the label. For
	 * example, "12.5 rpm" gives "12.5" and " rpm". Any exception is logged and the plain string is
	 * shown instead.
	 */
	public static void setCardValString(String val, TextView textView) {
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		Resources resources = textView.getContext().getResources();
		try {
			ForegroundColorSpan fcsValue = new ForegroundColorSpan(resources
					.getColor(R.color.nr_text_color_default));
			SpannableString value = val.contains(" ") ? new SpannableString(
					val.substring(0, val.indexOf(" "))) : new SpannableString(
					val.substring(0, val.length()));
			// Text between the first and last space is dropped. "1 2 x" renders as "1" and " x".
			// With no space at all, the whole string is the value and the label is a single space.
			SpannableString label = val.contains(" ") ? new SpannableString(
					val.substring(val.lastIndexOf(" "), val.length()))
					: new SpannableString(" ");
			value.setSpan(fcsValue, 0, value.length(), 0);
			ssb.append(value);
			label.setSpan(new RelativeSizeSpan(0.7f), 0, label.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.append(label);
			textView.setText(ssb, BufferType.SPANNABLE);
		} catch (Exception e) {
			NRConfig.logExceptionWithCollector(e);
			textView.setText(val);
		}
	}
	
	/**
	 * Uses the same split and sizing as setCardValString but has no no-space branch. For a string
	 * without a space, indexOf returns -1 and substring throws, so the catch shows the plain text.
	 */
	public static void setValAndLabelString(String val, TextView textView) {
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		Resources resources = textView.getContext().getResources();
		try {
			ForegroundColorSpan fcsValue = new ForegroundColorSpan(resources
					.getColor(R.color.nr_text_color_default));
			SpannableString value =  new SpannableString(
					val.substring(0, val.indexOf(" ")));
			SpannableString label = new SpannableString(
					val.substring(val.lastIndexOf(" "), val.length()));
			value.setSpan(fcsValue, 0, value.length(), 0);
			ssb.append(value);
			label.setSpan(new RelativeSizeSpan(0.7f), 0, label.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.append(label);
			textView.setText(ssb, BufferType.SPANNABLE);
		} catch (Exception e) {
			NRConfig.logExceptionWithCollector(e);
			textView.setText(val);
		}
	}

	/**
	 * The plugin helpers choose among three FormatUtils formats: a time format for replication
	 * lag, a per-second format for rates and connection counts, and a generic format for counts,
	 * sizes and temperatures.
	 */
	private static String getCardSQLRPLLag(double sqlRPLLag) {
		return FormatUtils.getGenericPluginTimeFormat().format(sqlRPLLag);
	}

	private static String getCardSQLConnections(double sqlConn) {
		return FormatUtils.getCardPluginPerSecFormat().format(sqlConn);
	}

	private static String getCardSQLReads(double sqlReads) {
		return FormatUtils.getCardPluginPerSecFormat().format(sqlReads);
	}

	private static String getCardSQLWrites(double sqlWrites) {
		return FormatUtils.getCardPluginPerSecFormat().format(sqlWrites);
	}

	private static String getCardResqueProcessingRate(double procRate) {
		return FormatUtils.getCardPluginPerSecFormat().format(procRate);
	}

	private static String getCardResqueFaileRate(double failedRate) {
		return FormatUtils.getCardPluginPerSecFormat().format(failedRate);
	}

	private static String getCardResquePendingJobs(double pendingJobs) {
		return FormatUtils.getGenericPluginFormat().format(pendingJobs);
	}

	private static String getCardResqueFailedJobs(double failedJobs) {
		return FormatUtils.getGenericPluginFormat().format(failedJobs);
	}

	private static String getCardResqueWorkers(double workers) {
		return FormatUtils.getGenericPluginFormat().format(workers);
	}

	private static String getCardTest(double val) {
		return FormatUtils.getGenericPluginFormat().format(val);
	}

	private static String getCardElasticQueriesSec(double elasticSearchSec) {
		return FormatUtils.getCardPluginPerSecFormat().format(elasticSearchSec);
	}

	private static String getCardElasticIndexesSec(double elasticIndexesSec) {
		return FormatUtils.getCardPluginPerSecFormat().format(elasticIndexesSec);
	}

	private static String getCardElasticStore(double elasticStore) {
		return FormatUtils.getGenericPluginFormat().format(elasticStore);
	}

	private static String getCardElasticDocsCount(double docsCount) {
		return FormatUtils.getGenericPluginFormat().format(docsCount);
	}

	private static String getCardMemCacheConnections(double val) {
		return FormatUtils.getCardPluginPerSecFormat().format(val);
	}

	private static String getCardMemCacheEvictSecond(double val) {
		return FormatUtils.getCardPluginPerSecFormat().format(val);
	}

	/**
	 * Percentage plugin metrics reuse getCardErrorRateString, so they get the error-percent format
	 * and the " %" suffix.
	 */
	private static String getCardMemCacheMemUsagePercent(double val) {
		return getCardErrorRateString(val);
	}

	private static String getCardMemCacheMissedGetPercent(double val) {
		return getCardErrorRateString(val);
	}

	public static String getCardF5CPUPercent(double val) {
		return getCardErrorRateString(val);
	}

	public static String getCardF5ThroughputBitsPerSec(double val) {
		return FormatUtils.getCardPluginPerSecFormat().format(val);
	}

	private static String getCardF5TransPerSec(double val) {
		return FormatUtils.getCardPluginPerSecFormat().format(val);
	}

	private static String getCardF5RequestsPerSec(double val) {
		return FormatUtils.getCardPluginPerSecFormat().format(val);
	}

	private static String getCardF5ConnPerSec(double val) {
		return FormatUtils.getCardPluginPerSecFormat().format(val);
	}

	private static String getCardJuniperCPUPercent(double val) {
		return getCardErrorRateString(val);
	}

	private static String getCardJuniperRoutingEngTemp(double val) {
		return FormatUtils.getGenericPluginFormat().format(val);
	}

	private static String getCardJuniperMemUsedMB(double val) {
		return FormatUtils.getGenericPluginFormat().format(val);
	}

	/**
	 * Formats a plugin value using the unit named inside the last bracket pair of the metric name,
	 * then renders it through the String overload. A null summary shows "0 NoData", which that
	 * overload splits into "0" and " NoData".
	 */
	public static void setCardValString(PluginSummary ps, TextView textView) {
		String val = "0 NoData";
		if (ps != null) {
			String unit = ps.getMetric_name();
			if (unit != null) {
				// Takes the text after the last "[" up to the last "]", or to the end if there is
				// no "]". For "Reads[queries/second]" the unit is "queries/second". A name with no
				// "[" starts at index 0, so the whole name is used.
				String unit1 = unit.substring(unit.lastIndexOf("[") + 1,
						unit.lastIndexOf("]") == -1 ? unit.length()
								: unit.lastIndexOf("]"));
				if (unit1.toLowerCase().contains("%")
						|| unit1.toLowerCase().contains("percent")) {
					// getCardErrorRateString already ends in " %", and another " %" follows.
					// Because the String overload keeps only the text after the last space as the
					// label, the card shows the number and a single " %".
					val = getCardErrorRateString(ps.getValue()) + " " + "%".toLowerCase();
				} else if (unit1.toLowerCase().contains("/sec")) {
					// Keeps the unit up to three characters after its last slash. "queries/second"
					// becomes "queries/sec", and "conn/sec" is unchanged.
					String subUnit = unit1.substring(0,
							unit1.lastIndexOf("/") + 4).toLowerCase();
					val = FormatUtils.getCardPluginPerSecFormat().format(
							ps.getValue())
							+ " " + subUnit.toLowerCase();
				} else if (unit1.contains("bytes")) {
					// The byte format's own output supplies the unit. The part from its first
					// space onward is lowercased and appended again, and the String overload then
					// shows the number with that final unit word.
					String byteFormat = FormatUtils.getCardPluginByteFormat()
							.format(ps.getValue());
					unit1 = byteFormat
							+ " "
							+ ((byteFormat != null) ? byteFormat.substring(
									byteFormat.indexOf(" "),
									byteFormat.length()) : unit1).toLowerCase();
					val = unit1;

				} else {
					val = FormatUtils.getGenericPluginFormat().format(
							ps.getValue())
							+ " " + unit1.toLowerCase();
				}
			} else {
				// Without a metric name, the lowercased title is used as the unit.
				val = FormatUtils.getGenericPluginFormat().format(ps.getValue())
						+ " " + ps.getTitle().toLowerCase();
			}
		}
		setCardValString(val, textView);
	}

	/**
	 * Upper-cases the first character of each space-separated word, so "custom thing" becomes
	 * "Custom Thing". Each word needs a first character, so the text must not start with or
	 * contain doubled spaces.
	 */
	public static String capWords(String param) {
		String[] words = param.split(" ");
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < words.length; i++) {
			buffer.append(
					Character.toUpperCase(words[i].charAt(0)) + words[i]
							.substring(1)).append(" ");
		}
		return buffer.toString().trim();
	}

	/**
	 * Scales by 100 only when the unit is exactly "%". For example, 0.25 with "%" becomes 25 and
	 * is formatted, followed by " %". A null or empty unit leaves a trailing space after the
	 * number.
	 */
	public static String getTransListValString(double val, String unit) {
		String valString = null;
		if (unit != null && unit.length() > 0) {
			if (unit.equals("%")) {
				val *= 100;
			}
		} else {
			unit = "";
		}
		valString = FormatUtils.getAppTransValFormat().format(val) + " " + unit;
		return valString;
	}
	
	/**
	 * Each font helper wraps the whole text in one NRTypefaceSpan naming a font asset. Null text
	 * becomes "", which gives an empty string with a zero-length span.
	 */
	public static SpannableString getCustomFontStringBold(String text,Context context){
		
		if (text == null){
			text = "";
		}
		SpannableString spannable = new SpannableString(text);
		NRTypefaceSpan typeFaceSpan = new NRTypefaceSpan(context, "GothamNarrow-Bold.otf");
		spannable.setSpan(typeFaceSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}
	public static SpannableString getCustomFontStringItalic(String text,Context context){
		
		if (text == null){
			text = "";
		}
		SpannableString spannable = new SpannableString(text);
		NRTypefaceSpan typeFaceSpan = new NRTypefaceSpan(context, "GothamNarrow-BookItalic.otf");
		spannable.setSpan(typeFaceSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}
	
	public static SpannableString getCustomFontStringThin(String text,Context context){
		
		if (text == null){
			text = "";
		}
		SpannableString spannable = new SpannableString(text);
		NRTypefaceSpan typeFaceSpan = new NRTypefaceSpan(context, "GothamNarrow-Thin.otf");
		spannable.setSpan(typeFaceSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}
	
	public static SpannableString getCustomFontStringDefault(String text,Context context){
		
		// Unlike the other font helpers, a null context also empties the text, not only a null
		// text.
		if (text == null || context == null){
			text = "";
		}
		SpannableString spannable = new SpannableString(text);
		NRTypefaceSpan typeFaceSpan = new NRTypefaceSpan(context, "GothamNarrow-Book.otf");
		spannable.setSpan(typeFaceSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}
	
/**
 * Applies the icon font asset, so the characters of text are drawn as glyphs from that font.
 */
public static SpannableString getCustomIconFont(String text,Context context){
		
		if (text == null){
			text = "";
		}
		SpannableString spannable = new SpannableString(text);
		NRTypefaceSpan typeFaceSpan = new NRTypefaceSpan(context, "nr_icon.ttf");
		spannable.setSpan(typeFaceSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}
	public static SpannableString getCustomFontStringLavendar(String text,Context context){
		
		if (text == null){
			text = "";
		}
		SpannableString spannableString = new SpannableString(text);
		NRTypefaceSpan typeFaceSpan = new NRTypefaceSpan(context, "GothamNarrow-Book.otf");
		spannableString.setSpan(typeFaceSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		// Building a SpannableString from a Spanned copies its spans, so the result carries both
		// the typeface span and the lavender colour span.
		SpannableString colorString = new SpannableString(spannableString);
		ForegroundColorSpan fcsText = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.hawthorne_lavender));
		colorString.setSpan(fcsText, 0, colorString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	
		return colorString;
	}
	
	/**
	 * Drops the last dot segment of a class name: "com.example.Foo" becomes "com.example". A name
	 * with no dot makes substring throw, which is caught and leaves "". A null name also returns
	 * "".
	 */
	public static String trimAndroidCrashPackage(String className){
    	String path = "";
    	try {
    		if(className != null){
    			path = className.substring(0, className.lastIndexOf("."));
    		}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return path;
    }
	/**
	 * Builds "Simple.method()" from a class name, first cutting at the first "$". For example,
	 * "com.a.Outer$Inner" with "run" gives "Outer.run()". An empty class name gives "run()", and a
	 * null argument gives "".
	 */
	public static String getAndroidCrashMethodName(String className, String methodName){
    	String name = "";
    	try {
    		if(className != null && methodName != null){
    			if(className.length() > 0){
    				if(className.contains("$")){
    					className = className.substring(0, className.indexOf("$"));
    				}
    				
    				if(className.contains(".")){
    				    name = className.substring(className.lastIndexOf(".")+1, className.length())+".";    				
    				}else{
    					 name = className+".";    
    				}
    			}else{
    				name = "";
    			}		
    			name +=methodName+"()";
    		}
		} catch (Exception e) {
			NRConfig.logMsg("Filename : "+className +" MethodName : "+methodName);
			e.printStackTrace();
		}
    	
    	return name;
    }
	
	/**
	 * Returns the text after the last dot, so "a.b.c" gives "c". A name with no dot, an empty name
	 * or a null name gives "".
	 */
	public static String trimMethodName(String name){
    	String className = "";
    	try {
    		if(name != null){
    			if(name.length() > 0){
    				if(name.contains(".")){
    					className = name.substring(name.lastIndexOf(".")+1, name.length());
    				}
    			}
    		}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	return className;
    }
	
	/**
	 * Does nothing for a null view. Otherwise builds the line resource, a space and the number,
	 * then renders it with setLabelAndValString.
	 */
	public static void getCrashLineNumberString(int lineNumber, TextView textView){
		if(textView != null){
		String lineNumberStr = textView.getContext().getString(R.string.line)+" "+String.valueOf(lineNumber);
		setLabelAndValString(lineNumberStr, textView);
		}
	}
	
	public static void setLabelAndValString(String text, TextView textview){
		SpannableStringBuilder spannableStringBuilder = getSpannableStringBuilder();
		Resources resources = textview.getContext().getResources();
		try{
		ForegroundColorSpan fcsValue = new ForegroundColorSpan(resources.getColor(R.color.nr_thin_text_color));
		SpannableString value =  new SpannableString(text.substring(0, text.indexOf(" ")));
		SpannableString label =  new SpannableString(text.substring(text.lastIndexOf(" "), text.length()));
		value.setSpan(fcsValue, 0, value.length(), 0);
		label.setSpan(new RelativeSizeSpan(1.2f), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.append(value);
		spannableStringBuilder.append(label);
		textview.setText(spannableStringBuilder, BufferType.SPANNABLE);
		}catch(Exception e){
			NRConfig.logExceptionWithCollector(e);
			textview.setText(text);
		}	
	}
	
	/**
	 * Uses the same split and sizing as setLabelAndValString, but the value span is red and the
	 * whole view's text colour is also set to red. A failure shows the plain text without changing
	 * the colour.
	 */
	public static void setRedLabelAndValString(String text, TextView textview){
		SpannableStringBuilder spannableStringBuilder = getSpannableStringBuilder();
		Resources resources = textview.getContext().getResources();
		try{
		ForegroundColorSpan fcsValue = new ForegroundColorSpan(resources.getColor(R.color.nr_health_red));
		SpannableString value =  new SpannableString(text.substring(0, text.indexOf(" ")));
		SpannableString label =  new SpannableString(text.substring(text.lastIndexOf(" "), text.length()));
		value.setSpan(fcsValue, 0, value.length(), 0);
		label.setSpan(new RelativeSizeSpan(1.2f), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.append(value);
		spannableStringBuilder.append(label);
		textview.setText(spannableStringBuilder, BufferType.SPANNABLE);
		textview.setTextColor(resources.getColor(R.color.nr_health_red));
		}catch(Exception e){
			NRConfig.logExceptionWithCollector(e);
			textview.setText(text);
		}	
	}
	
	
	/**
	 * Keeps the part of the library path after the last slash, so "/usr/lib/libfoo.dylib" gives
	 * "libfoo.dylib". A null frame or library name returns "".
	 */
	public static String trimiOSCrashPackage(CrashStack crashedStack){
    	String path = "";
    	try {
    		if(crashedStack != null && crashedStack.getLibrary_name() != null ){
    			path = crashedStack.getLibrary_name();
    			path = path.substring(path.lastIndexOf("/")+1, path.length());
    		}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return path;
    }
	/**
	 * When both file and method names are non-empty, returns "[File method]" from the String
	 * overload. Otherwise computes the instruction pointer's offset from the symbol start and
	 * shows it as "method + offset", or as "start pointer + offset" when the method name is
	 * missing or "<redacted>".
	 */
	public static String getiOSCrashMethodName( CrashedFrame crashedFrame){
    	String name = "";
    	if(crashedFrame != null){  		
    		final String className = crashedFrame.getFile_name();
    		final String methodName = crashedFrame.getMethod_name();
    		if(className != null && methodName != null && className.length() > 0 && methodName.length() > 0){
    			name = getiOSCrashMethodName(className, methodName);
    		}else{
    			// Both addresses default to zero, so an address given as the literal "0"
    			// contributes nothing to the offset.
    			BigInteger BigIntegerstartAddress = new BigInteger("0");
				BigInteger BigIntegerinstructPointer = new BigInteger("0");
				int symbol = 0;
    			try {
    				final String startAddress = crashedFrame.getSymbol_start_address();	
					if(!startAddress.equals("0")){
					 // substring(2) removes a two-character prefix before parsing the rest as base
					 // 16. For example, "0x1000" is read as 4096, and an instruction pointer of
					 // "0x1010" then gives an offset of 16.
					 BigIntegerstartAddress = new BigInteger(startAddress.substring(2), 16);
					}
					final String instructPointer = crashedFrame.getInstruction_pointer();
					if(!instructPointer.equals("0")){
				   BigIntegerinstructPointer = new BigInteger(instructPointer.substring(2), 16);
					}
					// offset of the instruction pointer from the symbol start
					symbol = BigIntegerinstructPointer.subtract(BigIntegerstartAddress).intValue();
    				String meth_name = crashedFrame.getMethod_name();
					// A usable method name must be non-null, non-empty and not "<redacted>".
					// Otherwise the two raw address strings are shown before the offset.
					if(meth_name != null && meth_name.length() > 0 && !meth_name.equals("<redacted>")){
						name = meth_name+" + "+String.valueOf(symbol);
					}else{
						name  = crashedFrame.getSymbol_start_address()+" "+crashedFrame.getInstruction_pointer()+" + "+String.valueOf(symbol);
					}
				} catch (Exception e) {
					NRConfig.logMsg("String Exception in get ios crash method name");
					e.printStackTrace();
				}	
    		}
    	}
    	
    	return name;
    }
	
	/**
	 * Differs from the CrashedFrame overload in two ways. Only the file name must be non-empty to
	 * take the "[File method]" path, and there the String overload returns "" when the method name
	 * is null. Exceptions in the address path are logged and leave "".
	 */
	public static String getiOSCrashMethodName( CrashStack crashedFrame){
    	String name = "";
    	if(crashedFrame != null){  		
    		final String className = crashedFrame.getFile_name();
    		final String methodName = crashedFrame.getMthod_name();
    		if(className != null && className.length() > 0){
    			name = getiOSCrashMethodName(className, methodName);
    		}else{
    			BigInteger BigIntegerstartAddress = new BigInteger("0");
				BigInteger BigIntegerinstructPointer = new BigInteger("0");
				int symbol = 0;
    			try {
    				final String startAddress = crashedFrame.getSymbol_start_address();	
					if(!startAddress.equals("0")){
					 BigIntegerstartAddress = new BigInteger(startAddress.substring(2), 16);
					}
					final String instructPointer = crashedFrame.getInstruction_pointer();
					if(!instructPointer.equals("0")){
				   BigIntegerinstructPointer = new BigInteger(instructPointer.substring(2), 16);
					}
					// offset of the instruction pointer from the symbol start
					symbol = BigIntegerinstructPointer.subtract(BigIntegerstartAddress).intValue();
					if(crashedFrame.getMthod_name().equals("<redacted>")){
						name  = crashedFrame.getSymbol_start_address()+" "+crashedFrame.getInstruction_pointer()+" + "+String.valueOf(symbol);
					}else{
						name = crashedFrame.getMthod_name()+" + "+String.valueOf(symbol);
					}
				} catch (Exception e) {
					NRConfig.logMsg("String Exception in get ios crash method name");
					e.printStackTrace();
				}	
    		}
    	}
    	
    	return name;
    }
	/**
	 * Removes the last dot extension from the file name and brackets it with the method, so
	 * "Foo.m" with "bar" gives "[Foo bar]". A file name with no dot throws inside the try and
	 * returns "".
	 */
	public static String getiOSCrashMethodName(String className, String methodName){
		String name = "";
    	try {
    		if(className != null && methodName !=  null){
    			className = className.substring(0, className.lastIndexOf("."));
    			name = "["+className+" "+methodName+"]";
    		}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return name;
	}
	
	/**
	 * Writes an elapsed time given in seconds as a comma-separated phrase of days, hours, minutes
	 * and seconds with singular or plural words, ending in " before". A zero input returns the
	 * empty string.
	 */
	public static String getSinceCrashString(final long since){
		StringBuffer buffer = new StringBuffer();
		if(since != 0){
		// Converts seconds to milliseconds. Each unit below divides by an NRKeys constant and
		// subtracts the whole units it consumed before the next division.
		long time = since*1000;
	
		long days = time/NRKeys.HOUR_24;
		if(days > 0){
			time-=(NRKeys.HOUR_24 * days);
			buffer.append(String.valueOf(days));
			if(days > 1){
				buffer.append(" days, ");
			}else{
				buffer.append(" day, ");
			}
			
		}
		long hours = time/NRKeys.MIN_60;
		if(hours > 0){
			time-=(NRKeys.MIN_60 * hours);
			buffer.append(String.valueOf(hours));
			if(hours > 1){
				buffer.append(" hours, ");
			}else{
				buffer.append(" hour, ");
			}
		}
		long minutes = time/NRKeys.MINUTE;
		
		if(minutes > 0){
			time-=(NRKeys.MINUTE * minutes);
			buffer.append(String.valueOf(minutes));
			if(minutes > 1){
				buffer.append(" minutes, ");
			}else{
				buffer.append(" minute, ");
			}
		}
		// Splits the remaining milliseconds into whole seconds and a leftover below 1000. Both
		// parts are printed with the interaction-trail format, separated by a dot.
		long seconds = time/1000;
		long miliSeconds = time - seconds*1000;
		
		if(seconds > 0){
			buffer.append(FormatUtils.getInteractionTrailFormat().format(seconds));
			buffer.append(".");
			buffer.append(FormatUtils.getInteractionTrailFormat().format(miliSeconds));
			if(seconds > 1){
				buffer.append(" seconds");
			}else{
				buffer.append(" second");
			}
		}else{
			// The milliseconds-only branch starts with a space, unlike the seconds branch, and
			// prints the raw count followed by " milliseconds".
			if(miliSeconds > 0){
				buffer.append(" ");
				buffer.append(miliSeconds);
				buffer.append(" milliseconds");
			}
		}
		buffer.append(" before");
		}
		return buffer.toString();
	}
	
	/**
	 * Appends the label text first, then a space, then the formatted value in the default colour
	 * at 105 percent size. The local names are reversed: valueSpan holds the label and labelSpan
	 * holds the number.
	 */
	public static void setPageloadTimeStringText(Double val, String label, TextView textview){
		SpannableStringBuilder spannableStringBuilder = getSpannableStringBuilder();
		Resources resources = textview.getContext().getResources();
		// Formatting happens before the try, so only span and setText failures reach the catch,
		// which then shows just the formatted number.
		String value = FormatUtils.getResponseTimeFormat().format(val);
		try{
		ForegroundColorSpan fcsValue = new ForegroundColorSpan(resources.getColor(R.color.nr_text_color_default));
		SpannableString valueSpan =  new SpannableString(label);
		SpannableString labelSpan =  new SpannableString(value);
		labelSpan.setSpan(fcsValue, 0, labelSpan.length(), 0);
		labelSpan.setSpan(new RelativeSizeSpan(1.05f), 0, labelSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.append(valueSpan);
		spannableStringBuilder.append(" ");
		spannableStringBuilder.append(labelSpan);
		textview.setText(spannableStringBuilder, BufferType.SPANNABLE);
		}catch(Exception e){
			NRConfig.logExceptionWithCollector(e);
			textview.setText(value);
		}	
	}
	
	/**
	 * Uses the same layout as setPageloadTimeStringText, but the number goes through the
	 * error-percent format.
	 */
	public static void setJSErrorStringText(Double val, String label, TextView textview){
		SpannableStringBuilder spannableStringBuilder = getSpannableStringBuilder();
		Resources resources = textview.getContext().getResources();
		String value = FormatUtils.getErrorPercentFormat().format(val);
		try{
		ForegroundColorSpan fcsValue = new ForegroundColorSpan(resources.getColor(R.color.nr_text_color_default));
		SpannableString valueSpan =  new SpannableString(label);
		SpannableString labelSpan =  new SpannableString(value);
		labelSpan.setSpan(fcsValue, 0, labelSpan.length(), 0);
		labelSpan.setSpan(new RelativeSizeSpan(1.05f), 0, labelSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.append(valueSpan);
		spannableStringBuilder.append(" ");
		spannableStringBuilder.append(labelSpan);
		textview.setText(spannableStringBuilder, BufferType.SPANNABLE);
		}catch(Exception e){
			NRConfig.logExceptionWithCollector(e);
			textview.setText(value);
		}	
	}
	
	public static void setTooleTip(TextView textview,String text){
		textview.setText(text);
	}
	
	/**
	 * Creates the builder on first use and clears it on every call, so each caller gets the same
	 * instance. A builder obtained earlier is emptied by the next call.
	 */
	private static SpannableStringBuilder getSpannableStringBuilder(){
		if(spannableStringBuilder == null){
			spannableStringBuilder = new SpannableStringBuilder();
		}
		spannableStringBuilder.clear();
		return spannableStringBuilder;
	}
	
	/**
	 * Renders the score and weight in Double.toString form, so 0.95 and 0.5 give "0.95 [0.5] "
	 * with a trailing space. Any exception leaves "N/A".
	 */
	public synchronized static String createApdexString(double apdex_score,double app_weight){
		String result = "N/A";
		try {
			StringBuffer stringBuffer = getStringBuffer();
			stringBuffer.delete(0,getStringBuffer().length());
			result = stringBuffer.append(apdex_score)
			.append(" [")
			.append(app_weight)
			.append("] ").toString();
		} catch (Exception e) {
		}
		
		return result;
	}
	private static StringBuffer getStringBuffer(){
		if(buffer == null){
			buffer = new StringBuffer();
		}
		return buffer;
	}
	
	/**
	 * Names only the last label's key, after the filtered_by text. When there is more than one
	 * label, a space and the ellepsis text are appended. A null or empty list returns "".
	 */
	public static String getFiltereByString(Context context,List<RollupLabel> labels){
		String value = "";
		if(labels != null && labels.size() > 0){
			StringBuffer stringBuffer = getStringBuffer();
			stringBuffer.delete(0,getStringBuffer().length());
			
			RollupLabel rollupLabel = labels.get(labels.size() - 1);
			if(rollupLabel != null){
				stringBuffer.append(context.getString(R.string.filtered_by));
				stringBuffer.append(" ");
				stringBuffer.append(rollupLabel.getKey());
				if(labels.size() - 1 >  0 ){
					stringBuffer.append(" ");
					stringBuffer.append(context.getString(R.string.ellepsis));
				}
			}
			
			value = stringBuffer.toString();
		}
		
		return value;
	}
	
  /**
   * Formats "id - message", for example "42 - Disk full". A null item shows "- -".
   */
  public static String getHawthornIdMsgString(IncidentListItem mIncidentListItem){
  	String value = "- -";
  	if(mIncidentListItem != null){
  		value = String.valueOf(mIncidentListItem.getIncidentId())+" - "+mIncidentListItem.getMessage();
  	}
  	return value;
  }
  
  /**
   * Joins the acknowledged_on text, the closed time formatted by the date formatter, the duration
   * from start to close and the after_the_incident_opened text, with single spaces. Both times are
   * epoch milliseconds, and DateFormat.format accepts the boxed long as a Number.
   */
  public static String getAcknowledgedMessage(long startTime, long closedTime,Context context){
  	StringBuffer stringBuffer = getStringBuffer();
  	stringBuffer.delete(0,getStringBuffer().length());
  	return stringBuffer.append(context.getString(R.string.acknowledged_on))
								.append(" ")
								.append(NRDateUtils.getHawthornDateAtFormatter().format(closedTime))
								.append(" ")
								.append(getHawthorneIncidentEventDurationString(startTime, closedTime,context))
								.append(" ")
								.append(context.getString(R.string.after_the_incident_opened))
								.toString();
  }
  
  public static String getHawthornViolationsClosedDate(Context context,long closedTime){
  	// A closedTime of 0 means the violation is still open and shows the upper-cased in_progress
  	// text.
  	String value =  closedTime == 0 ? context.getString(R.string.in_progress).toUpperCase() : 		
  		NRDateUtils.getHawthornDateAtFormatter().format(closedTime);
  	return value;
  }
  
  /**
   * Works in epoch milliseconds. When closedAt is zero or less, the end is the current instant
   * from new Date().
   */
  public static String getHawthornDurationString(long startTime, long closedAt, Context context) {

		Date bd = new Date();
		bd.setTime(startTime);

		Date ad =  new Date();
		if (closedAt > 0) {
			ad.setTime(closedAt);
		}
		long diff = ad.getTime() - bd.getTime();

		return getDurationString(diff, context);
	}
  /**
   * Keeps the text before the first ">", or before "<" if there is no ">" past index 0, or else
   * before "=". For example, "CPU > 90" gives "CPU ". Failures are printed and leave "".
   */
  public static String getHawthornChartLabel(ViolationListItem mViolationListItem){
  	String value = "";
		if (mViolationListItem != null && mViolationListItem.getLabel() != null) {
			try {
				String label = mViolationListItem.getLabel();
				int start = label.indexOf(">");
				if (start <= 0) {
					start = label.indexOf("<");
				}
				value = label.substring(0, start > 0 ? start : label.indexOf("="));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return value;
  }
	
	/**
	 * Writes a millisecond span as a compact "1d 1hr 1m" form. Days, hours and minutes each appear
	 * only when at least one whole unit remains. For example, 90061000 ms gives "1d 1hr 1m",
	 * 125000 ms gives "2m 5s", and zero or a negative span gives "".
	 */
	public static String getDurationString(
			 long diff,Context context) {
		StringBuffer durationText = new StringBuffer();
		// true once days or hours have been written
		boolean gotDays = false;
		TimeUnit durationCalculator = TimeUnit.DAYS; 
		//Calculate Days
		long numberOfDays = durationCalculator.convert(diff, TimeUnit.MILLISECONDS);		    		    		    
		if(numberOfDays>=1){
		  durationText.append(String.valueOf(numberOfDays));
		  durationText.append("d");
		  // Removes the whole days just printed, so the hours step sees only the remainder. For
		  // example, 90061000 ms leaves 3661000.
		  diff -= (numberOfDays * 24 * 60 * 60 * 1000);
		  gotDays = true;
		}
		
		
		//Calculate Hours
		durationCalculator = TimeUnit.HOURS; 
		long numberOfHours = durationCalculator.convert(diff, TimeUnit.MILLISECONDS); 		    		    		    
		if(numberOfHours>=1){
			if(gotDays) durationText.append(" ");
		  durationText.append(String.valueOf(numberOfHours));
		  durationText.append("hr");
		  diff -= (numberOfHours * 60 * 60 * 1000);
		  // Printing hours also counts as gotDays, so the seconds step is skipped whenever days or
		  // hours were shown.
		  gotDays = true;
		}
		
		
		//Calculate Minutes
		durationCalculator = TimeUnit.MINUTES; 
		long numberOfMinutes = durationCalculator.convert(diff, TimeUnit.MILLISECONDS); 		    		    		    
		if(numberOfMinutes>=1){
			if(gotDays) durationText.append(" ");
		  durationText.append(String.valueOf(numberOfMinutes));
		  durationText.append("m");
		  diff -= (numberOfMinutes * 60 * 1000);
		  // The space is added only when seconds will follow. The leftover must be at least 2000
		  // ms, which matches the seconds condition below. For example, 61500 ms gives "1m" with
		  // no trailing space.
		  if(!gotDays && diff > 1999) durationText.append(" ");
		}
		
		
		//Calculate Seconds
		durationCalculator = TimeUnit.SECONDS; 
		long numberOfSeconds = durationCalculator.convert(diff, TimeUnit.MILLISECONDS); 		    		    		    
		// Seconds appear only when there are at least 2 and no days or hours were printed, so 1000
		// ms alone gives "".
		if(numberOfSeconds>1 && !gotDays){			
		  durationText.append(String.valueOf(numberOfSeconds));
		  durationText.append("s");
		}
		
		return durationText.toString();
	}

  /**
   * Maps known channel prefixes, such as EMAIL, to their display resources. Any other message
   * containing a colon is cut at the first colon and capitalised word by word, so "custom thing:
   * details" gives "Custom Thing". Messages without a colon are returned as they are. A null item
   * returns "".
   */
  public static String getMsgForHawthornLogEvent(Context context,EventLogItem e){
    	String message = "";
    	if(e != null){
    		String eventMessage = e.getEventMessage();
		  	if(eventMessage.startsWith("EMAIL")){
		  		message = context.getString(R.string.e_mail);
		  	}else if(eventMessage.startsWith("HIP_CHAT")){
		  		message = context.getString(R.string.hipchat);
		  	}else if(eventMessage.startsWith("PAGERDUTY")){
		  		message = context.getString(R.string.pagerduty);
		  	}else if(eventMessage.startsWith("VICTOROPS")){
		  		message = context.getString(R.string.victorops);
		  	}else if(eventMessage.startsWith("WEBHOOK")){
          message = context.getString(R.string.webhook);
        }else if(eventMessage.startsWith("CAMPFIRE")){
		  		message = context.getString(R.string.campfire);
		  	}else if(eventMessage.startsWith("SLACK")){
          message = context.getString(R.string.slack);
		  	}else if(eventMessage.startsWith("OPSGENIE")){
		  		message = context.getString(R.string.opsgenie);
		  	}else if(eventMessage.startsWith("NEWRELIC_MOBILE")){
		  		message = context.getString(R.string.mobile_push);
          }else if(eventMessage.contains(":")){
		  		try {
		  			String toFind = ":";
		  			message = eventMessage.substring(0,eventMessage.indexOf(toFind));
		  			message = NRStringUtils.capWords(message);
				} catch (Exception ee) {
					message = e.getEventMessage();
				}
          }else{
        	  message= e.getEventMessage();
          }
    	}
    	return message;
    }
    
    /**
     * Keeps the message up to the word "changed" and capitalises it. For example, "policy changed
     * for x" becomes "Policy Changed". Messages without "changed for" are returned unchanged.
     */
    public static String getMsgForHawthornLogSettingsEvent(Context context,EventLogItem e){
    	String message= "";
    	if(e != null){
    		final String eventMessage = e.getEventMessage();
    		if(eventMessage.contains("changed for")){
    			try {
    				String marker = "changed for";
    				// keeps the text up to and including "changed"
		  			message = eventMessage.substring(0,eventMessage.indexOf(marker)+7);
   				message = NRStringUtils.capWords(message);
				} catch (Exception ee) {
					message = e.getEventMessage();
				}
    		}else{
    			message = e.getEventMessage();
    		}
    	}
    	return message;
    }
    
  /**
   * Maps the monitor type code to a readable name. Only the ping and simple-browser types append
   * their URI, styled by getSpannableItalics. A null monitor, a null type or an unknown code gives
   * "Undefined Type".
   */
  public static SpannableString getPrettyMonitorType(SyntheticsMonitor monitor) {

		SpannableString result = getSpannableItalics("Undefined Type", null);
		String type = null;
		if (monitor != null && monitor.getType() != null) {
			type = monitor.getType();
			switch (type) {
			case "SIMPLE":
				result = getSpannableItalics("Ping", monitor.getUri());
				break;
			case "SCRIPT_API":
				result = getSpannableItalics("API Test", null);
				break;
			case "BROWSER":
				result = getSpannableItalics("Simple Browser", monitor.getUri());
				break;
			case "SCRIPT_BROWSER":
				result = getSpannableItalics("Scripted Browser", null);
				break;
			default:
				result =getSpannableItalics("Undefined Type", null);
				break;
			}
		}
		

		return result;
	}

	/**
	 * Appends the URI after one space and styles only the URI in bold italic. The span starts at
	 * typeString.length() + 1, which skips the space. A null or empty URI returns the plain type
	 * name.
	 */
	private static SpannableString getSpannableItalics(String typeString,
			String uri) {
		SpannableString result;
		if (uri != null && uri.length() > 0) {
			result = new SpannableString(typeString + " " + uri);
			result.setSpan(new StyleSpan(android.graphics.Typeface.BOLD_ITALIC),
					typeString.length() + 1, result.length(), 0);
		} else {
			result = new SpannableString(typeString);
		}
		return result;
	}
	
	/**
	 * Given a {@link TextView} it sets the icon and label text and updates its
	 * pressed/selected state and text color based on the boolean stored in its tag.
	 * @param view  The Instance of the view to be manipulated.
	 * @param context InstanceContext
	 * @param iconString The string representation of the Icon.
	 * @param labelText The string representation of the Label.
	 */
  public static void setSyntheticsButtons(final TextView view, final Context context
			,final String iconString, final String labelText) {
		boolean isPressed = false;
		if (view != null) {
			// The view's tag must hold a Boolean. Casting a null or non-Boolean tag throws before
			// any text is set.
			isPressed = (boolean) view.getTag();
			SpannableStringBuilder buttonText = new SpannableStringBuilder();
			// The icon characters come first, so the typeface and 80 percent size spans cover
			// exactly [0, iconString.length()), leaving the label in the normal font.
			buttonText.append(iconString).append(" ").append(labelText);
			// add the typeface
			buttonText.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(
					context.getAssets(), "fonts/nr_icons.ttf")), 0,
					iconString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			buttonText
					.setSpan(new RelativeSizeSpan(0.8F), 0, iconString.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			// update the button color based on the pressed state
			if (isPressed) {
				view.setPressed(true);
				view.setSelected(true);
				view.setTextColor(ContextCompat.getColor(context, R.color.dark_text));
			} else {
				view.setSelected(false);
				view.setPressed(false);
				view.setTextColor(ContextCompat.getColor(context,
						R.color.nr_text_color_default));
			}

			// set the text
			view.setText(buttonText, BufferType.SPANNABLE);
		}
	}
	/**
	 * Gives the whole text the card background colour, then marks every occurrence of text with a
	 * fixed highlight colour. Any exception is swallowed and leaves the view as it stood.
	 */
	public static void highlightTextInTextView(String text,TextView view){
		 try {
  		String tvt=view.getText().toString();
    		int ofe=tvt.indexOf(text, 0);
    		Context ctx = view.getContext(); 
    		Spannable wordToSpan = new SpannableString(tvt);        
    		// The same Spannable is given to the view before any spans are added and again after
    		// each match is marked.
    		view.setText( wordToSpan, BufferType.SPANNABLE );
    		wordToSpan.setSpan(new BackgroundColorSpan(ContextCompat.getColor(ctx, R.color.nr_card_color)),
    					0, tvt.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
					int ofs=0; 
					while ((ofs < tvt.length()) && (ofe != -1)) { 
						ofe=tvt.indexOf(text, ofs); 
						if (ofe == -1) 
							break; 
						else 
						{
							wordToSpan.setSpan(new BackgroundColorSpan(0x9900FFFF), ofe, ofe + text.length(), 
										Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							view.setText( wordToSpan, BufferType.SPANNABLE );
						}
						// The search restarts one character after each match start, so overlapping
						// matches are all marked. For example, "aa" in "aaa" is marked at index 0
						// and index 1.
						ofs=ofe+1; 
					}
		} catch (Exception e) {
			
		}
	}

	/**
	 * Shows the violation's target name in the monospaced font loaded from assets through the
	 * Calligraphy library, scaled to 80 percent across the whole name.
	 */
	public static void getMonacoStringSpannable(NRTextView view,ViolationListItem mViolationListItem){
		 Context ctx = view.getContext(); 
		SpannableStringBuilder buttonText = new SpannableStringBuilder();
		buttonText.append(mViolationListItem.getTargetName());
		// add the typeface
		buttonText.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(
				ctx.getAssets(), "fonts/monaco.ttf")), 0,
				buttonText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		buttonText
				.setSpan(new RelativeSizeSpan(0.8F), 0, buttonText.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		// set the text
		view.setText(buttonText, BufferType.SPANNABLE);
	}
	
	/**
	 * Cuts the query at the first "SINCE" and appends " TIMESERIES". For example, "SELECT count(*)
	 * FROM X SINCE 1 hour ago" becomes "SELECT count(*) FROM X  TIMESERIES". A non-empty query
	 * must contain "SINCE", and an empty one is returned as it is.
	 */
	public static String prepareNRQLQuery(String nrql){
		if(nrql.length()>0){
			int indexofTimeClause = nrql.indexOf("SINCE");
			nrql = nrql.substring(0, indexofTimeClause)+" TIMESERIES";
		}
		return nrql;
	}

	/**
	 * Parses a Link-header style value into next, last and previous URLs. Each comma-separated
	 * part has its angle brackets, its rel token and any semicolons removed. For example,
	 * "<URL_A>; rel=\"next\"" sets the next URL to "URL_A " with its surrounding spaces kept. A
	 * null link returns an empty pagination.
	 */
	public static PapiPagination getPageFromLink(String link) {
		PapiPagination pagination = new PapiPagination();
		if (link != null) {
			try {
				String[] links = link.split(",");
				int size = links != null ? links.length : 0;
				for (int i = 0; i < size; i++) {
					String url = links[i];
					url = url.replace("<", "").replace(">", "");

					if (url.contains("rel=\"next\"")) {
						url = url.replace("rel=\"next\"", "");
						url = url.replace(";", "");
						pagination.setNextUrl(url);
					} else if (url.contains("rel=\"last\"")) {
						url = url.replace("rel=\"last\"", "");
						url = url.replace(";", "");
						pagination.setLastUrl(url);
					} else if (url.contains("rel=\"prev\"")) {
						url = url.replace("rel=\"prev\"", "");
						url = url.replace(";", "");
						pagination.setPreviousUrl(url);
					}
				}

			} catch (Exception e) {
				NRConfig.logMsg("substring exception");
				NRConfig.logMsg(Arrays.toString(e.getStackTrace()));
			}
		}
		return pagination;
	}

  /**
   * Reads the stream line by line with the platform default charset. readLine drops line
   * terminators, so the lines are concatenated with no separators. Read errors are printed and
   * whatever was read so far is returned.
   */
  public static String getStringFromResponse(InputStream in) {

		StringBuilder sb = new StringBuilder();
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String line = null;
			try {
				while ((line = br.readLine()) != null) {
					sb.append(line);
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		String result = sb.toString();
		return result;

	}
  
  /**
   * Joins each search term as " 'Header'->'Label'" separated by " & ", then deletes the final " &
   * ". For example, two terms give " 'A'->'x' & 'B'->'y'", in the set's iteration order. A null or
   * empty set gives the no_filters text.
   */
  public static String getBreadCrumbStringFilters(Context context, Set<MeatballSearchTerm> searchTerms){
		StringBuffer buffer = new StringBuffer();
		if(searchTerms != null && searchTerms.size() > 0)
		{
			Iterator<MeatballSearchTerm> searchTermValues = searchTerms.iterator();
			while(searchTermValues.hasNext())
			{
				MeatballSearchTerm searchTerm = searchTermValues.next();
				buffer.append(" ");
			buffer.append("'");
			buffer.append(searchTerm.getHeader());
			buffer.append("'"+"->"+"'");
			
			buffer.append(searchTerm.getLabel());
			buffer.append("'");
			buffer.append(" & ");
			}

			int index = buffer.lastIndexOf(" & ");
			buffer.delete(index, buffer.length());
		}
		else
		{
			buffer.append(context.getString(R.string.no_filters));
		}
		
		return buffer.toString();
	}
	
	/**
	 * Prefixes a non-empty grouping with a single space. A null or empty grouping gives the
	 * no_grouping_applied text.
	 */
	public static String getBreadCrumbStringGroupBy(Context context, String st)
	{
	    StringBuffer buffer = new StringBuffer();
		if(st != null && st.length() > 0)
		{
			buffer.append(" ");
			buffer.append(st);
		}
		else
		{
			buffer.append(context.getString(R.string.no_grouping_applied));
		}
		return buffer.toString();
	}
	
	/**
	 * Returns the trimmed text after the last colon, so "a:b: 123 " gives "123". A string with no
	 * colon is returned whole and trimmed. A null id gives "-1".
	 */
	public static String getMeatballzEntityId(final String id){
		return id != null ? id.substring(id.lastIndexOf(":") + 1).trim() : "-1";
	}
	
	/**
	 * Removes digits, puts a space before each capital that follows another character, and
	 * upper-cases the first character. For example, "avgResponseTime2" becomes "Avg Response
	 * Time". A null attribute returns "".
	 */
	public static String getLabelFromAttribute(final String attrib){
		String value = "";
		if(attrib != null){
			final String temp_value = attrib.replaceAll("\\d+", "");
			value =  temp_value.replaceAll("(.)([A-Z])", "$1 $2");
			value = value.substring(0, 1).toUpperCase()+value.substring(1 , value.length());
		}
		return value;
	}
	
	/**
	 * Keeps the text inside the first and the last parentheses, joined by three spaces. For
	 * example, "(A) zone (B)" gives "A   B", and a single pair repeats its contents. A label
	 * without parentheses throws inside the try and is returned unchanged.
	 */
	public static String prettyLabelDST(String label){
		try {
			StringBuffer buffer = new StringBuffer();
			String firstTz = label.substring(label.indexOf("(")+1, label.indexOf(")"));
			buffer.append(firstTz);
			buffer.append("   ");
			String lastTz = label.substring(label.lastIndexOf("(")+1, label.lastIndexOf(")"));
			buffer.append(lastTz);
			label = buffer.toString();
		} catch (Exception e) {
		}
		return label;
	}

	public static String getMBTargetName(String name){
		String result = name;
		// Strips a trailing parenthesised part and the space before it, so "host (3)" becomes
		// "host". Names that do not end in ")" are returned unchanged.
		if(result != null && result.contains("(") && result.endsWith(")")){
			result = name.substring(0, name.lastIndexOf("(")).trim();
		}
		return result;
	}
}
