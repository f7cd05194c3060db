/*
 * Turns raw metric numbers into display strings for cards and chart axes, plus one UTC timestamp
 * formatter and one chart shader. Most getters build a java.text format on first call, store it in
 * a static field and return that same instance afterwards, so the default locale at first use
 * sticks. The anonymous Format subclasses compare the value against thresholds from the largest
 * down, divide it into a unit, pass the digits to one of the cached NumberFormat getters and
 * append a unit suffix. getGraphRangeFormat maps a GraphName to the matching axis formatter, and
 * getGraphDomainFormat picks a time-axis format from NRDateUtils. The composite formats only
 * format; their parse methods return null.
 */
package com.newrelic.rpm.util;

import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import com.newrelic.rpm.model.graphing.GraphName;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * All fields start null. Getters fill them on first use and return the shared object, so
 * reconfiguring a returned NumberFormat changes it for every other caller.
 */
public class FormatUtils {
	
	/**
	 * These formats, down to graphErrorPercentFormat, have package visibility, so classes in this
	 * package can read them directly. The rest are private and are reached only through their
	 * getters.
	 */
	static NumberFormat cpuPercentFormat;
	static NumberFormat diskIOPercentFormat;
    static NumberFormat errorPercentFormat;
	static NumberFormat httpPercentFormat;
	static NumberFormat ramPercentFormat;
	static NumberFormat throughputFormat;
	
    static NumberFormat graphErrorPercentFormat;
    private static Format graphThroughputFormat;
    private static Format appServerGraphThroughputFormat;
    
	private static DecimalFormat mNormalTransNumberFormat;
	private static NumberFormat mCallCountFormat;
    private static SimpleDateFormat endTimeFormat;
    private static NumberFormat responseNumberFormat;
    private static NumberFormat msResponseNumberFormat;
    private static NumberFormat throughputSmallDecimalFormat;
    private static DecimalFormat throughputDecimalFormat;
    private static NumberFormat mInteractionNumberFormat;
    private static NumberFormat crashRateNumberFormat;
    private static NumberFormat mobileAppLaunchNumberFormat;
    private static NumberFormat mCrashCountNumberFormat;
    private static NumberFormat mBigTransNumberFormat;
    private static NumberFormat mKindaSmallTransNumberFormat;
    private static NumberFormat mSmallTransNumberFormat;
    private static NumberFormat mReallySmallTransNumberFormat;

	
    private static BitmapShader mAppDexShader;
    private static LinearGradient mSparkShader;

    /**
     * Composite formats built as anonymous Format subclasses. Each picks a scale and delegates the
     * digits to one of the NumberFormat fields.
     */
    private static Format mAppTransFormat;
    private static Format mResponseTimeFormat;
    private static Format mCardBrowserThroughputFormat;
    private static Format mCardThroughputFormat;
    private static Format mCardF5BitsThroughputFormat;
    private static Format mCardPlugByteFormat;
    private static Format mGeneralFormatter;
    private static Format mCardGenericPluginFormat;
    private static Format mCardNetworkIOFormat;
    private static Format mGraphNetworkIOFormat;
    private static Format mGraphResponseTimeFormat;
    private static Format mCardMobileResponseTimeFormat;
    private static Format mGraphBrowserResponseTimeFormat;
    private static Format mCardMobileAppLaunchFormat;
    private static Format mMobileRequestFormat;
    private static Format mGraphBrowserThroughputFormat;
    private static Format mGraphMobileResponseTimeFormat;
    private static Format mGraphMobileErrorFormat;
    private static Format mGraphErrorFormat;
    private static Format mGraphMobileUserFormat;
    private static Format mDetailErrorFormat;
    private static Format mFullestFreeFormat;
    private static Format mCardLoadSizeFormat;
    private static Format mCardLoadTimeFormat;
    private static Format mGraphLoadSizeFormat;
    private static Format mGraphLoadTimeFormat;
    private static NumberFormat mGraphApdexFormat;

    private static Format mCardPluginGenericSecondsFormat;
    private static Format mCardF5ReqPerSecFormat;
    private static NumberFormat mCardMemPercentFormat;
    private static NumberFormat mCardMemCacheConnsFormat;
    private static NumberFormat mCardNetwokIONumberFormat;
    private static NumberFormat mCardGenericPluginNumberFormat;
	private static NumberFormat mThroughputBigFormat;

    /**
     * Synchronized so that two first calls cannot both build the formatter. After that, every
     * caller gets the one shared SimpleDateFormat.
     */
    public static synchronized SimpleDateFormat getEndTimeFormatter() {
        if (endTimeFormat == null) {
            // The quoted 'Z' is a literal character, not a zone pattern letter. The text is only
            // correct because the next line fixes the zone to UTC.
            endTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            endTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        
        return endTimeFormat;
    }
    
    /**
     * Turns an error rate on a 0–100 scale into a percent string. The detail, graph and mobile
     * graph error getters hold identical logic in separate cached instances.
     */
    public static Format getDetailErrorFormat() {
    	if (mDetailErrorFormat == null) {
    		mDetailErrorFormat = new Format() {
				@Override
				public StringBuffer format(Object format, StringBuffer buf, FieldPosition fp) {
					StringBuffer ret;
					// Divides by 100 because the percent format multiplies by 100. For example,
					// 2.5 becomes 0.025 and prints as 2.5%. A null or non-Number input fails on
					// the cast.
					double value = ((Number) format).doubleValue()/100;
					// Passes the caller's buffer and field position straight through, so the text
					// is appended to buf and that same buffer is returned.
					ret = getGraphErrorPercentFormat().format(value, buf, fp);
					return  ret;
				}


				@Override
				public Object parseObject(String str, ParsePosition pos) {
				   // Parsing is not supported; every anonymous format in this class returns null
				   // here.
				   return null;
				}
			};
    	}
    	
    	return mDetailErrorFormat;
    }
    
    /**
     * Same conversion as getDetailErrorFormat. getGraphRangeFormat hands this instance to
     * error-rate, CPU, disk IO and memory graphs alike.
     */
    public static Format getGraphErrorFormat() {
    	if (mGraphErrorFormat == null) {
    		mGraphErrorFormat = new Format() {
				@Override
				public StringBuffer format(Object format, StringBuffer buf, FieldPosition fp) {
					StringBuffer ret;
					double value = ((Number) format).doubleValue()/100;
					ret = getGraphErrorPercentFormat().format(value, buf, fp);
					return  ret;
				}


				@Override
				public Object parseObject(String str, ParsePosition pos) {
				   return null;
				}
			};
    	}
    	
    	return mGraphErrorFormat;
    }

    /***
     * @return NumberFormat format suitable for graphing error percentages 
     */
    static NumberFormat getGraphErrorPercentFormat() {
        // Percent instances multiply by 100, so callers pass a fraction such as 0.0345 to get
        // 3.45%. The three-digit integer cap drops high-order digits, so 12.34 (1234%) would print
        // as 234%.
        if (graphErrorPercentFormat == null) {
            graphErrorPercentFormat = NumberFormat.getPercentInstance();
            graphErrorPercentFormat.setMaximumFractionDigits(2);
            graphErrorPercentFormat.setMinimumFractionDigits(1);
            graphErrorPercentFormat.setMaximumIntegerDigits(3);
            graphErrorPercentFormat.setMinimumIntegerDigits(1);
        }
        return graphErrorPercentFormat;
    }

    /**
     * Axis labels for app server throughput in requests per minute. Unlike
     * getGraphThroughputFormat, the kilo branch starts only above 100,000, so 50,000 prints in
     * full as 50,000rpm in an English locale.
     */
    public static Format getAppServerGraphThroughputFormat() {
        if (appServerGraphThroughputFormat == null) {
            appServerGraphThroughputFormat = new Format() {
                @Override
                public StringBuffer format(Object format, StringBuffer buf, FieldPosition fp) {
                    Format formatter;
                    Number num = (Number) format;
                    double value = num.doubleValue();

                    // Checks run from the largest unit down. For example, 2,500,000 becomes 2.5
                    // and prints as 2.5Mrpm, using the big format's one to two decimals.
                    if (value > 1000000) {
                        buf.append(getThroughputBigFormat().format(value / 1000000) + "Mrpm");
                    } else if (value > 100000) {
                        buf.append(getThroughputBigFormat().format(value / 1000) + "krpm");
                    } else if (value >= 10) {
                        // Values from 10 up to the kilo threshold lose all decimals, so 42.7
                        // prints as 43rpm.
                        formatter = getThroughputDecimalFormat();
                        buf.append(formatter.format(value) + "rpm");
                    } else {
                        // Zero, negatives and values below 10 keep up to three decimals, so
                        // 3.14159 prints as 3.142rpm.
                        formatter = getThroughputSmallDecimalFormat();
                        buf.append(formatter.format(value) + "rpm");
                    }

                    return buf;
                }

                @Override
                public Object parseObject(String str, ParsePosition pos) {
                    return null;
                }
            };
        }
        return appServerGraphThroughputFormat;
    }
    
    /**
     * Same ladder as the app server variant, but it switches to krpm above 1,000, so 2,500 prints
     * as 2.5krpm.
     */
    public static Format getGraphThroughputFormat() {
        if (graphThroughputFormat == null) {
            graphThroughputFormat = new Format() {
                @Override
                public StringBuffer format(Object format, StringBuffer buf, FieldPosition fp) {
                    Format formatter;
                    Number num = (Number) format;
                    double value = num.doubleValue();

                    if (value > 1000000) {
                        buf.append(getThroughputBigFormat().format(value / 1000000) + "Mrpm");
                    } else if (value > 1000) {
                        buf.append(getThroughputBigFormat().format(value / 1000) + "krpm");
                    } else if (value >= 10) {
                        formatter = getThroughputDecimalFormat();
                        buf.append(formatter.format(value) + "rpm");
                    } else {
                        formatter = getThroughputSmallDecimalFormat();
                        buf.append(formatter.format(value) + "rpm");
                    }

                    return buf;
                }

                @Override
                public Object parseObject(String str, ParsePosition pos) {
                    return null;
                }
            };
        }
        return graphThroughputFormat;
    }
    
    /**
     * Page views per minute. There is no small-value branch, so any value of 1,000 or less is
     * rounded to a whole number: 7.6 prints as 8ppm.
     */
    public static Format getGraphBrowserThroughputFormat() {
    	if (mGraphBrowserThroughputFormat == null) {
    		mGraphBrowserThroughputFormat = new Format() {
                @Override
                public StringBuffer format(Object format, StringBuffer buf, FieldPosition fp) {
                    Format formatter;
                    Number num = (Number) format;
                    double value = num.doubleValue();

                    if (value > 1000000) {
                        buf.append(getThroughputBigFormat().format(value / 1000000) + "Mppm");
                    } else if (value > 1000) {
                        buf.append(getThroughputBigFormat().format(value / 1000) + "kppm");
                    } else {
                        // Values of 1,000 or less, including zero and negatives, print as whole
                        // numbers.
                        formatter = getThroughputDecimalFormat();
                        buf.append(formatter.format(value) + "ppm");
                    }

                    return buf;
                }

                @Override
                public Object parseObject(String str, ParsePosition pos) {
                    return null;
                }
            };
    	}
    	
    	return mGraphBrowserThroughputFormat;
    }

    /**
     * Built from the default locale on first call, so it groups thousands. It rounds to whole
     * numbers with DecimalFormat's half-even rounding, so 2.5 prints as 2 and 3.5 as 4.
     */
    public static Format getThroughputDecimalFormat() {
        if (throughputDecimalFormat == null) {
            throughputDecimalFormat = new DecimalFormat();
            throughputDecimalFormat.setMaximumFractionDigits(0);
        }

        return throughputDecimalFormat;
    }
   
    /**
     * The integer part is capped at one digit, so this suits values under 10, which is how the
     * throughput formats use it. A value of 12.5 would print as 2.5.
     */
    public static Format getThroughputSmallDecimalFormat() {
        if (throughputSmallDecimalFormat == null) {
            throughputSmallDecimalFormat = new DecimalFormat();
            throughputSmallDecimalFormat.setMaximumFractionDigits(3);
            throughputSmallDecimalFormat.setMaximumIntegerDigits(1);
        }

        return throughputSmallDecimalFormat;
    }

    /***
     * Determines which format will be used to display the time axis of the graph based on the time range.
     * @return a Format which will be used to format the data on the graph.
     */
    public static synchronized Format getGraphDomainFormat(String time) {
        // Matches by substring, so a string containing both words takes the DAYS branch, and one
        // naming neither falls back to minutes. A null string throws NullPointerException.
        Format returnFormat;

        if (time.contains("DAYS")) {
            returnFormat = NRDateUtils.getDayFormat();
        } else if (time.contains("HOURS")) {
            returnFormat = NRDateUtils.getHourFormat();
        } else {
            returnFormat = NRDateUtils.getMinuteFormat();
        }
        
        return returnFormat;
    }

    /***
     * @param graphName the graph being shown
     * @return The format which should be used to display the y axis
     */
    public static synchronized Format getGraphRangeFormat(GraphName graphName) {

        // A null graphName throws NullPointerException at the switch. Each branch returns a shared
        // cached instance, so callers should not reconfigure what they get back.
        Format returnFormat;

        switch (graphName) {
            case APPTRANS_RESPONSE:
            case AppserverResponseTime:
            case TransAppServerResponseTime:
                // These response times are in milliseconds and switch to seconds above 1,000.
                returnFormat = getGraphResponseTimeFormat();
                break;
            	
            case BrowserAjaxTime:
            case BrowserPLTime:
            case BrowserResponseTime:
            case TransBrowserResponseTime:
                // Browser response times are shown in seconds as given, with no unit conversion.
                returnFormat = getGraphBrowserResponseTimeFormat();
                break;
            
            case MobileHTTPResponseTime:
            	returnFormat = getGraphMobileResponseTimeFormat();
            	break;
            
            case BrowserThroughput:
            case TransBrowserThroughput:
            case BrowserPLThroughput:
            	returnFormat = getGraphBrowserThroughputFormat();
            	break;
            	
            case AppserverThroughput:
            	returnFormat = getAppServerGraphThroughputFormat();
            	break;
            	
            case APPTRANS_THROUGHPUT:
            case TransAppServerThroughput:
            	returnFormat = getGraphThroughputFormat();
            	break;
            	
            case BrowserJSError:
            case ServerCPU:
            case ServerDiskIO:
            case ServerMemory:
            case AppserverErrorRate:
            case TransAppServerErrorRate:
            	// CPU, disk IO and memory graphs share the error-rate format, so their values are
            	// also expected on a 0–100 scale.
            	returnFormat = getGraphErrorFormat();
            	break;
            	
            case MobileNetworkFailure:
            case MobileHTTPErrorRate:
            	// Mobile failure and HTTP error graphs get the same divide-by-100 percent logic
            	// through a separate private instance.
            	returnFormat = getGraphMobileErrorFormat();
            	break;
            
            case AppserverApdex:
            case BrowserApdex:
            case TransAppServerApdex:
            case TransBrowserApdex:
            case BrowserPLApdex:
            	// Apdex scores print with exactly two decimals and a one-digit integer part, such
            	// as 0.94.
            	returnFormat = getGraphApdexFormat();
            	break;
            	
            case MobileAppLaunch:
            	returnFormat = getGraphMobileAppLaunchFormat();
            	break;
            	
            case MobileCrashDetail:
            	// Crash counts use a plain number format with no unit suffix.
            	returnFormat = getMobileCrashCountFormat();
            	break;
            
            case SYNTHETICS_LOAD_TIMES:
            	returnFormat = getGraphSyntheticsLoadTimeFormat();
            	break;
            	
            case SYNTHETICS_LOAD_SIZE:
            	returnFormat = getGraphSyntheticsLoadSizeFormat();
            	break;
            	
            case ServerNetworkIO:
            	returnFormat = getGraphNetworkIOFormat();
            	break;
            	
            case MEME_CACHE_MISSED_GET_PERCENT:
        	case MEM_CACHE_MEMEORY_PERCENT:
        	case MEM_CACHE_EVICTIONS_SECOND:
        	case MEM_CACHE_CONNECTIONS:
        	case TEST_TWO:
        	case TEST_ONE:
        	case ELASTIC_QUERIES_SEC:
        	case ELASTIC_INDEXES_SEC:
        	case ELASTIC_STORE_SIZE_MB:
        	case ELASTIC_DOC_COUNT:
        	case F5_GLOBAL_CPU_PERCENT:
        	case F5_THROUGHPUT_BITS_SEC:
        	case F5_HTTP_REQUESTS_SEC:
        	case F5_GLOBAL_TRANSACTIONS_SEC:
        	case F5_GLOBAL_CONNECTIONS_SEC:
        	case RESQUE_TOTAL_WORKERS:
        	case RESQUE_PENDING_JOBS:
        	case RESQUE_FAILED_JOBS:
        	case RESQUE_FAILED_RATE:
        	case RESQUE_PROCESSING_RATE:
            case SQL_CONNECTIONS_CONNECTED:
            case SQL_REPLICATION_LAG:
            case SQL_VOLUME_READS:
            case SQL_VOLUME_WRITES:
            case JUNIPER_ROUTING_ENGINE_PERCENT:
            case JUNIPER_ROUTING_ENGINE_MB:
            case JUNIPER_ROUTING_ENGINE_DEGREES:
            case PLUGIN:
            case LineChart:
  
            	// Plugin and other metric graphs use the B/M/k scaler. The default branch returns
            	// the same format, so a GraphName constant listed nowhere still gets a usable
            	// axis.
            	returnFormat = getCardPluginPerSecFormat();
            	break;

            default:
            	returnFormat = getCardPluginPerSecFormat();
            	break;
        }
        return returnFormat;
    }
    
    /**
     * Allows up to five integer digits and one decimal, so 12.34 prints as 12.3 and 0 prints as 0.
     */
    public static Format getMobileCrashCountFormat() {
    	if (mCrashCountNumberFormat == null) {
    		mCrashCountNumberFormat = NumberFormat.getNumberInstance();
    		mCrashCountNumberFormat.setMaximumIntegerDigits(5);
    		mCrashCountNumberFormat.setMinimumIntegerDigits(1);
    		mCrashCountNumberFormat.setMaximumFractionDigits(1);
    		mCrashCountNumberFormat.setMinimumFractionDigits(0);
    	}
    	
    	return mCrashCountNumberFormat;
    }
    
    /**
     * The input is taken as seconds and only rounded to at most three decimals, so 1.23456 prints
     * as 1.235sec.
     */
    public static Format getGraphMobileResponseTimeFormat() {
    	if (mGraphMobileResponseTimeFormat == null) {
    		mGraphMobileResponseTimeFormat = new Format() {
				@Override
				public StringBuffer format(Object format, StringBuffer buf, FieldPosition fp) {
					double value = ((Number) format).doubleValue();
					
					NumberFormat decimalFormat = FormatUtils.getResponseNumberFormat();
					buf.append(decimalFormat.format(value) + "sec");
					
					return buf;
				}
					
				@Override
				public Object parseObject(String str, ParsePosition pos) {
					return null;
				}
			};
    	}
    	
    	return mGraphMobileResponseTimeFormat;
    }
    
    /**
     * Same output as the graph variant but with a space before the unit for card text, so 0.5
     * prints as 0.5 sec.
     */
    public static Format getCardMobileResponseTimeFormat() {
    	if (mCardMobileResponseTimeFormat == null) {
    		mCardMobileResponseTimeFormat = new Format() {
				@Override
				public StringBuffer format(Object format, StringBuffer buf, FieldPosition fp) {
					double value = ((Number) format).doubleValue();
					
					NumberFormat decimalFormat = FormatUtils.getResponseNumberFormat();
					buf.append(decimalFormat.format(value) + " sec");
					
					return buf;
				}
					
				@Override
				public Object parseObject(String str, ParsePosition pos) {
					return null;
				}
			};
    	}
    	
    	return mCardMobileResponseTimeFormat;
    }
    
    /**
     * Private, so only getGraphRangeFormat reaches it, for mobile network failure and HTTP error
     * graphs.
     */
    private static Format getGraphMobileErrorFormat() {
    	if (mGraphMobileErrorFormat == null) {
    		mGraphMobileErrorFormat = new Format() {
				@Override
				public StringBuffer format(Object format, StringBuffer buf, FieldPosition fp) {
					StringBuffer ret;
					double value = ((Number) format).doubleValue()/100;
					ret = getGraphErrorPercentFormat().format(value, buf, fp);
					return  ret;
				}


				@Override
				public Object parseObject(String str, ParsePosition pos) {
				   return null;
				}
			};
    	}
    	
    	return mGraphMobileErrorFormat;
    }
    
    /**
     * Private. Browser response-time graphs get seconds with up to three decimals and no space
     * before sec.
     */
    private static Format getGraphBrowserResponseTimeFormat() {
        if (mGraphBrowserResponseTimeFormat == null) {
            mGraphBrowserResponseTimeFormat = new Format() {
				@Override
				public StringBuffer format(Object format, StringBuffer buf, FieldPosition fp) {
                    double value = ((Number) format).doubleValue();
					NumberFormat decimalFormat = FormatUtils.getResponseNumberFormat();
					buf.append(decimalFormat.format(value) + "sec");
					
					return buf;
				}
					
				@Override
				public Object parseObject(String str, ParsePosition pos) {
					return null;
				}
			};
        }
        
        return mGraphBrowserResponseTimeFormat;
    }
    
    /**
     * Private. Because of the one-digit integer cap, 1 prints as 1.00, while 12 would print as
     * 2.00.
     */
    private static Format getGraphApdexFormat() {
    	if (mGraphApdexFormat == null) {
    		mGraphApdexFormat = NumberFormat.getInstance();
    		mGraphApdexFormat.setMaximumFractionDigits(2);
    		mGraphApdexFormat.setMinimumFractionDigits(2);
    		mGraphApdexFormat.setMaximumIntegerDigits(1);
    		mGraphApdexFormat.setMinimumIntegerDigits(1);
    	}
    	
    	return mGraphApdexFormat;
    }

    /**
     * The result is stored in mGraphMobileUserFormat. Launch counts print as whole numbers with
     * grouping, so 1,234.6 prints as 1,235.
     */
    public static Format getGraphMobileAppLaunchFormat() {
        if (mGraphMobileUserFormat == null) {
            mGraphMobileUserFormat = new Format() {
				@Override
				public StringBuffer format(Object format, StringBuffer buf, FieldPosition fp) {
                    double value = ((Number) format).doubleValue();

					NumberFormat decimalFormat = FormatUtils.getMobileAppLaunchNumberFormat();
					buf.append(decimalFormat.format(value));
					
					return buf;
				}

				@Override
				public Object parseObject(String str, ParsePosition pos) {
					return null;
				}
			};
        }
        
        return mGraphMobileUserFormat;
    }
  
    /**
     * Card counterpart with the same output as getGraphMobileAppLaunchFormat, kept as its own
     * instance.
     */
    public static Format getCardMobileLaunchFormat() {
        if (mCardMobileAppLaunchFormat == null) {
            mCardMobileAppLaunchFormat = new Format() {
				@Override
				public StringBuffer format(Object format, StringBuffer buf, FieldPosition fp) {
                    double value = ((Number) format).doubleValue();

					NumberFormat decimalFormat = FormatUtils.getMobileAppLaunchNumberFormat();
					buf.append(decimalFormat.format(value));
					
					return buf;
				}

				@Override
				public Object parseObject(String str, ParsePosition pos) {
					return null;
				}
			};
        }
        
        return mCardMobileAppLaunchFormat;
    }
    
    
    /**
     * Number instance from the default locale that prints whole numbers only.
     */
    public static NumberFormat getMobileAppLaunchNumberFormat() {
        if (mobileAppLaunchNumberFormat == null) {
            mobileAppLaunchNumberFormat = NumberFormat.getNumberInstance();
            mobileAppLaunchNumberFormat.setMaximumFractionDigits(0);
        }
        return mobileAppLaunchNumberFormat;
    }


    /**
     * Whole-number throughput format with thousands grouping, so 1,500.4 prints as 1,500.
     */
    public static NumberFormat getThrougputFormat() {
        if (throughputFormat == null) {
        	throughputFormat = NumberFormat.getNumberInstance();
        	throughputFormat.setMaximumFractionDigits(0);
        }
        return throughputFormat;
    }
    
	/**
	 * A plain number instance, not a percent one, so callers pass 45.67 to get 45.7. The
	 * three-digit cap drops digits above 999.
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
     * Not a percent instance and adds no % sign. For example, 7 prints as 7.0 and 12.345678 as
     * 12.35.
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

    /***
     * @return the NumberFormat that will be used to format error percentages
     */
    public static NumberFormat getErrorPercentFormat() {
        // Not a percent instance, so there is no scaling and no % sign. For example, 1.5 prints as
        // 1.50, and up to five integer digits are kept.
        if (errorPercentFormat == null) {
            errorPercentFormat = NumberFormat.getInstance();
            errorPercentFormat.setMaximumFractionDigits(2);
            errorPercentFormat.setMinimumFractionDigits(2);
            errorPercentFormat.setMaximumIntegerDigits(5);
            errorPercentFormat.setMinimumIntegerDigits(1);
        }
        return errorPercentFormat;
    }

	/**
	 * Percent instance with exactly one decimal, so 0.123 prints as 12.3%.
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
     * Percent instance with exactly two decimals, so 0.0456 prints as 4.56%.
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
     * Used after a value has been divided down into B, M or k units. It keeps one to two decimals,
     * so 2.5 prints as 2.5 and 1.234 as 1.23.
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
     * A null input is treated as 0. Above 1,000 the value is shown in thousands, so 1,500 prints
     * as 1.5k; at or below 1,000 it is rounded to a whole number.
     */
    public static Format getCardBrowserThroughputFormat() {
		if (mCardBrowserThroughputFormat == null) {
			mCardBrowserThroughputFormat = new Format() {
				@Override
				public StringBuffer format(Object format, StringBuffer buf, FieldPosition fp) {
					double value = 0;
					
					if (format != null) {
						value = ((Number) format).doubleValue();
					}					

					if (value > 1000000) {
						buf.append(getThroughputBigFormat().format(value / 1000000) + "M");
					} else if (value > 1000) {
						buf.append(getThroughputBigFormat().format(value / 1000) + "k");
					} else {
						buf.append(getThroughputDecimalFormat().format(value));
					}
					
					return buf;
				}
				
				@Override
				public Object parseObject(String str, ParsePosition parsePos) {
					return null;
				}
				
			};
		}
		
		return mCardBrowserThroughputFormat;
	}
	
	/**
	 * Same as the browser card format, except the k unit starts above 100,000. So 50,000 prints as
	 * 50,000 and 250,000 as 250.0k.
	 */
	public static Format getCardThroughputFormat() {
		if (mCardThroughputFormat == null) {
			mCardThroughputFormat = new Format() {
				@Override
				public StringBuffer format(Object format, StringBuffer buf, FieldPosition fp) {
					double value = 0;
					
					if (format != null) {
						value = ((Number) format).doubleValue();
					}					

					if (value > 1000000) {
						buf.append(getThroughputBigFormat().format(value / 1000000) + "M");
					} else if (value > 100000) {
						buf.append(getThroughputBigFormat().format(value / 1000) + "k");
					} else {
						buf.append(getThroughputDecimalFormat().format(value));
					}
					
					return buf;
				}
				
				@Override
				public Object parseObject(String str, ParsePosition parsePos) {
					return null;
				}
				
			};
		}
		
		return mCardThroughputFormat;
	}
	
	/**
	 * The input is already in the unit printed as Mb/s. Above 1 it prints as is; otherwise it is
	 * multiplied by 1,000 and shown as Kb/s. So 0.25 prints as 250 Kb/s and exactly 1 as 1,000
	 * Kb/s.
	 */
	public static Format getCardNetworkIOFormat() {
		if (mCardNetworkIOFormat == null) {
			mCardNetworkIOFormat = new Format() {
				@Override
				public StringBuffer format(Object format, StringBuffer buf, FieldPosition fp) {
					double value = 0;
					
					if (format != null) {
						value = ((Number) format).doubleValue();
					}					

					if (value > 1) {
						buf.append(getNetworkIONumberFormat().format(value) + " Mb/s");
					} else {
						buf.append(getNetworkIONumberFormat().format(value*1000) + " Kb/s");
					}
					
					return buf;
				}
				
				@Override
				public Object parseObject(String str, ParsePosition parsePos) {
					return null;
				}
				
			};
		}
		
		return mCardNetworkIOFormat;
	}
	
	/***
	 * Returns a format that is capable of dynamically formatting network IO for charts
	 * @return formatter appropriate for charts
	 */
	public static Format getGraphNetworkIOFormat() {
		// Unlike the card variant, the input here is in the base unit and is divided down. So
		// 2,500,000 prints as 2.5Mb/s and 750 as 0.75Kb/s.
		if (mGraphNetworkIOFormat == null) {
			mGraphNetworkIOFormat = new Format() {
				@Override
				public StringBuffer format(Object format, StringBuffer buf, FieldPosition fp) {
					double value = 0;
					
					if (format != null) {
						value = ((Number) format).doubleValue();
					}					

					if (value > 1000000) {
						buf.append(getNetworkIONumberFormat().format((value/1000000)) + "Mb/s");
					} else {
						buf.append(getNetworkIONumberFormat().format((value/1000)) + "Kb/s");
					}
					
					return buf;
				}
				
				@Override
				public Object parseObject(String str, ParsePosition parsePos) {
					return null;
				}
				
			};
		}
		
		return mGraphNetworkIOFormat;
	}
	
	/***
	 * Returns a networkIO number format appropriate for displaying data on the card
	 * @return number format appropriate for displaying data on the card
	 */
	static Format getNetworkIONumberFormat() {
		// Keeps up to two decimals, drops trailing zeros and keeps a leading 0 for fractions. So
		// 0.5 prints as 0.5 and 2 prints as 2.
		if (mCardNetwokIONumberFormat == null) {
			mCardNetwokIONumberFormat = NumberFormat.getNumberInstance();
			mCardNetwokIONumberFormat.setMaximumFractionDigits(2);
			mCardNetwokIONumberFormat.setMinimumFractionDigits(0);
			mCardNetwokIONumberFormat.setMinimumIntegerDigits(1);
		}
		
		return mCardNetwokIONumberFormat;
	}
	
	/**
	 * The input is in milliseconds. A null input counts as 0, which prints as 0 ms with a space,
	 * unlike the other branches.
	 */
	public static Format getGraphResponseTimeFormat() {
		if (mGraphResponseTimeFormat == null) {
			mGraphResponseTimeFormat = new Format() {
				@Override
				public StringBuffer format(Object format, StringBuffer buf, FieldPosition fp) {
					double value = 0;
					
					if (format != null) {
						value = ((Number) format).doubleValue();
					}					
					
					if (value == 0) {
						buf.append("0 ms");
					
					} else if (value > 1000) {
						NumberFormat decimalFormat = FormatUtils.getResponseNumberFormat();
						buf.append(decimalFormat.format(value / 1000) + "s");

					} else if (value > 1) {
						// Between 1 and 1,000 the decimals are dropped, so 250.4 prints as 250ms.
						buf.append(FormatUtils.getMSResponseNumberFormat().format(value) + "ms");
					} else {
						// Fractions of a millisecond and negative values fall through to here, so
						// 0.5 prints as 0.50ms.
						buf.append(FormatUtils.getSmallTransNumberFormat().format(value) + "ms");
					}
					
					return buf;
				}
				
				@Override
				public Object parseObject(String str, ParsePosition parsePos) {
					return null;
				}
				
			};
		}
		
		return mGraphResponseTimeFormat;
	}
	
	
	/**
	 * Shared by the response-time, byte and mobile formats, so changing its settings changes all
	 * of them. It keeps at most three decimals and drops trailing zeros, so 2.0004 prints as 2.
	 */
	public static NumberFormat getResponseNumberFormat() {
		if (responseNumberFormat == null) {
			responseNumberFormat = DecimalFormat.getInstance();
			responseNumberFormat.setMaximumFractionDigits(3);
			responseNumberFormat.setMinimumFractionDigits(0);
			responseNumberFormat.setMinimumIntegerDigits(1);
		}
		return responseNumberFormat;
	}
	
	/**
	 * Prints milliseconds as whole numbers with grouping, so 999.6 prints as 1,000.
	 */
	public static NumberFormat getMSResponseNumberFormat() {
		if (msResponseNumberFormat == null) {
			msResponseNumberFormat = DecimalFormat.getInstance();
			msResponseNumberFormat.setMaximumFractionDigits(0);
			msResponseNumberFormat.setMinimumFractionDigits(0);
			msResponseNumberFormat.setMinimumIntegerDigits(1);
		}
		return msResponseNumberFormat;
	}
	
	
	/**
	 * Card text for a millisecond value. The seconds branch needs strictly more than 1,000, so
	 * 1,200 prints as 1.2 sec but 1,000 prints as 1,000 ms. A null input counts as 0 ms.
	 */
	public static Format getCardResponseTimeFormat() {
		if (mResponseTimeFormat == null) {
			mResponseTimeFormat = new Format() {
				@Override
				public StringBuffer format(Object format, StringBuffer buf, FieldPosition fp) {
					double value = 0;
					
					if (format != null) {
						value = ((Number) format).doubleValue();
					}					
					
					if (value > 1000) {
						buf.append(getResponseNumberFormat().format(value / 1000)	+ " sec");
					} else {
						buf.append(getMSResponseNumberFormat().format(value) + " ms");
					}
					
					return buf;
				}
				
				@Override
				public Object parseObject(String str, ParsePosition parsePos) {
					return null;
				}
				
			};
		}
		
		return mResponseTimeFormat;
	}
	
	public static Shader getSparkShader() {
		if (mSparkShader == null) {
			// The start and end colors are the same parsed value, so the shader paints one flat
			// color. It is built once and shared.
			mSparkShader = new LinearGradient(2, 2, 2, 2, Color.parseColor("#FAFAFA"), Color.parseColor("#FAFAFA"), Shader.TileMode.REPEAT);
		}
		
		return mSparkShader;
	}

	/***
	 * Returns a number format appropriate for displaying call counts
	 * @return a number format appropriate for displaying call counts
	 */
	public static NumberFormat getCardCallCountFormat() {
		// Forces grouping on and drops all decimals, so 12,345.6 prints as 12,346.
		if (mCallCountFormat == null) {
			mCallCountFormat = DecimalFormat.getInstance();
			mCallCountFormat.setGroupingUsed(true);
			mCallCountFormat.setMaximumFractionDigits(0);
		}
		return mCallCountFormat;
	}

	/**
	 * Returns the same cached instance as getCardResponseTimeFormat, not a separate one.
	 */
	public static Format getResponseTimeFormat() {
		return getCardResponseTimeFormat();
	}

	/**
	 * Stored in mCardF5BitsThroughputFormat, and also the fallback axis format in
	 * getGraphRangeFormat. A null input throws NullPointerException at the cast, unlike the card
	 * throughput formats, which treat null as 0.
	 */
	public static Format getCardPluginPerSecFormat() {	
		if (mCardF5BitsThroughputFormat == null) {
			mCardF5BitsThroughputFormat = new Format() {
				@Override
				public StringBuffer format(Object format, StringBuffer buf, FieldPosition fp) {
					double value = ((Number) format).doubleValue();					
					
					// The largest unit is tested first, so 3,000,000,000 prints as 3.0B. Values
					// from 1,000 to 100,000 stay in full, such as 75,000.
					if (value > 1000000000) {
						buf.append(getThroughputBigFormat().format(value / 1000000000) + "B");
					} else if (value > 1000000) {
						buf.append(getThroughputBigFormat().format(value / 1000000) + "M");
					} else if (value > 100000) {
						buf.append(getThroughputBigFormat().format(value / 1000) + "k");
					} else {
						buf.append(getThroughputDecimalFormat().format(value));
					}	
					
					return buf;
				}
				
				@Override
				public Object parseObject(String str, ParsePosition parsePos) {
					return null;
				}
			};
		}	
		
		return mCardF5BitsThroughputFormat;
	}

	public static NumberFormat getGenericPluginNumberFormat() {
		if (mCardGenericPluginNumberFormat == null) {
			mCardGenericPluginNumberFormat = DecimalFormat.getInstance();
			mCardGenericPluginNumberFormat.setMaximumFractionDigits(2);
			mCardGenericPluginNumberFormat.setMinimumFractionDigits(0);
		}
		
		return mCardGenericPluginNumberFormat;
	}
	
	/**
	 * Like getCardPluginPerSecFormat with an extra T unit above 10^12, but trailing zeros are
	 * dropped from the scaled number. So 2,500,000,000,000 prints as 2.5T and 3,000,000 as 3M.
	 */
	public static Format getGenericPluginFormat() {
		if (mCardGenericPluginFormat == null) {
			mCardGenericPluginFormat = new Format() {
				@Override
				public StringBuffer format(Object format, StringBuffer buf, FieldPosition fp) {
					double value = ((java.lang.Number) format).doubleValue();

					// The l suffix makes the threshold a long literal, because 1,000,000,000,000
					// does not fit in an int. The comparison and the division still run in double.
					if (value > 1000000000000l) {
						buf.append(getGenericPluginNumberFormat().format(value / 1000000000000l) + "T");
					} else if (value > 1000000000 ) {
						buf.append(getGenericPluginNumberFormat().format(value / 1000000000l) + "B");
					} else if (value > 1000000) {
						buf.append(getGenericPluginNumberFormat().format(value / 1000000) + "M");
					} else if (value > 100000) {
						buf.append(getGenericPluginNumberFormat().format(value / 1000) + "k");
					} else {
						buf.append(getGenericPluginNumberFormat().format(value));
					}
					
					return buf;
				}
				
				@Override
				public Object parseObject(String str, ParsePosition parsePos) {
					return null;
				}
			};
		}
		
		return mCardGenericPluginFormat;
	}
	
	/**
	 * Same seconds-or-milliseconds rule as getCardResponseTimeFormat, except a null input is not
	 * replaced by 0.
	 */
	public static Format getGenericPluginTimeFormat() {
		if (mCardPluginGenericSecondsFormat == null ) {
			mCardPluginGenericSecondsFormat = new Format() {
				@Override
				public StringBuffer format(Object format, StringBuffer buf, FieldPosition fp) {
					double value = ((java.lang.Number) format).doubleValue();
					
					if (value > 1000) {
						buf.append(getResponseNumberFormat().format(value / 1000) + " sec");
					} else {
						buf.append(getMSResponseNumberFormat().format(value) + " ms");
					}
					
					return buf;
				}
				
				@Override
				public Object parseObject(String str, ParsePosition parsePos) {
					return null;
				}
			};
		}
		
		return mCardPluginGenericSecondsFormat;
	}

	/**
	 * Picks the precision by magnitude so small values keep their significant digits. For example,
	 * 0.0012345 prints as 0.0012345, 0.5 as 0.50, 5 as 05.00 because of the two-digit integer
	 * minimum, and 1,234.6 as 1,235.
	 */
	public static Format getAppTransValFormat() {
		if (mAppTransFormat == null) {
			mAppTransFormat = new Format() {
				@Override
				public StringBuffer format(Object format, StringBuffer buf, FieldPosition fp) {
					double value = ((java.lang.Number) format).doubleValue();
					
					// Negative values also take this first branch.
					if (value < 0.01) {
						buf.append(getReallySmallTransNumberFormat().format(value));
					} else if (value < 1.0) {
						buf.append(getSmallTransNumberFormat().format(value));
					} else if (value < 1000) {
						buf.append(getNormalTransNumberFormat().format(value));
					} else {
						buf.append(getBigTransNumberFormat().format(value));	
					}
					
					return buf;
				}
				
				@Override
				public Object parseObject(String str, ParsePosition parsePos) {
					return null;
				}
			};
		}
		
		return mAppTransFormat;
	}
	
	/**
	 * At most two integer digits, so it suits values below 100. For example, 12.3456 prints as
	 * 12.346.
	 */
	public static Format getKindaSmallTransNumberFormat() {
		if (mKindaSmallTransNumberFormat == null) {
			mKindaSmallTransNumberFormat = new DecimalFormat();
			mKindaSmallTransNumberFormat.setMaximumFractionDigits(3);
			mKindaSmallTransNumberFormat.setMaximumIntegerDigits(2);
			mKindaSmallTransNumberFormat.setMinimumFractionDigits(2);
			mKindaSmallTransNumberFormat.setMinimumIntegerDigits(1);
		}
		
		return mKindaSmallTransNumberFormat;
		
	}
	
	/**
	 * One integer digit and two to four decimals, so 0.123456 prints as 0.1235.
	 */
	public static Format getSmallTransNumberFormat() {
		if (mSmallTransNumberFormat == null) {
			mSmallTransNumberFormat = new DecimalFormat();
			mSmallTransNumberFormat.setMaximumFractionDigits(4);
			mSmallTransNumberFormat.setMaximumIntegerDigits(1);
			mSmallTransNumberFormat.setMinimumFractionDigits(2);
			mSmallTransNumberFormat.setMinimumIntegerDigits(1);
		}
		
		return mSmallTransNumberFormat;
	}
	
	/**
	 * One integer digit and two to seven decimals, so tiny values keep their digits: 0.000012345
	 * prints as 0.0000123.
	 */
	public static Format getReallySmallTransNumberFormat() {
		if (mReallySmallTransNumberFormat == null) {
			mReallySmallTransNumberFormat = new DecimalFormat();
			mReallySmallTransNumberFormat.setMaximumFractionDigits(7);
			mReallySmallTransNumberFormat.setMaximumIntegerDigits(1);
			mReallySmallTransNumberFormat.setMinimumFractionDigits(2);
			mReallySmallTransNumberFormat.setMinimumIntegerDigits(1);
		}
		
		return mReallySmallTransNumberFormat;
	}
	
	/**
	 * Two or three integer digits and exactly two decimals, so 5 prints as 05.00 and 123.456 as
	 * 123.46.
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
	 * Whole numbers with grouping. It is used for the largest transaction values and for every
	 * unit of the disk format.
	 */
	static Format getBigTransNumberFormat() {
		if (mBigTransNumberFormat == null) {
			mBigTransNumberFormat = new DecimalFormat();
			mBigTransNumberFormat.setMaximumFractionDigits(0);
		}
		
		return mBigTransNumberFormat;
	}

	/**
	 * Keeps up to three decimals and drops trailing zeros, so 1.2 prints as 1.2.
	 */
	public static NumberFormat getInteractionTrailFormat() {
		if (mInteractionNumberFormat == null) {
			mInteractionNumberFormat = NumberFormat.getInstance();
			mInteractionNumberFormat.setMinimumFractionDigits(0);
			mInteractionNumberFormat.setMaximumFractionDigits(3);
		}
		
		return mInteractionNumberFormat;
	}

	/**
	 * At least one and at most three decimals, so 2 prints as 2.0 and 0.12345 as 0.123.
	 */
	public static NumberFormat getCrashRateFormat() {
		if (crashRateNumberFormat == null) {
			crashRateNumberFormat = NumberFormat.getInstance();
			crashRateNumberFormat.setMinimumFractionDigits(1);
			crashRateNumberFormat.setMaximumFractionDigits(3);
			crashRateNumberFormat.setMinimumIntegerDigits(1);
		}
		return crashRateNumberFormat;
	}

	/**
	 * Uses binary units, where 1,048,576 is 1024 squared. So 2,097,152 prints as 2 MB and 1,536 as
	 * 1,536 bytes. A null input counts as 0.
	 */
	public static Format getCardPluginByteFormat() {
		if (mCardPlugByteFormat == null) {
			mCardPlugByteFormat = new Format() {
				@Override
				public StringBuffer format(Object format, StringBuffer buf, FieldPosition fp) {
					double value = format == null ? 0 : ((Number) format).doubleValue();
					
					// Each threshold is the next power of 1024, and the value is divided by the
					// power just below it; the TB limit needs a long literal.
					if (value < 1048576) {
						buf.append(getResponseNumberFormat().format(value));
						buf.append(" bytes");
					} else if (value < 1073741824) {
						buf.append(getResponseNumberFormat().format(value / 1048576));
						buf.append(" MB");
					} else if (value < 1099511627776l) {
						buf.append(getResponseNumberFormat().format(value / 1073741824));
						buf.append(" GB");
					} else {
						buf.append(getResponseNumberFormat().format(value / 1099511627776l));
						buf.append(" TB");
					}
					
					return buf;
				}
				
				@Override
				public Object parseObject(String str, ParsePosition parsePos) {
					return null;
				}
			};
		}
	
		return mCardPlugByteFormat;
	}
	
	public static Format getGeneralFormat() {
		if (mGeneralFormatter == null) {
			// General-purpose scaler. Null and 0 both print as 0. Large values get a unit letter
			// followed by a space, and smaller values keep more decimals the closer they are to
			// zero.
			mGeneralFormatter = new Format() {
				@Override
				public StringBuffer format(Object format, StringBuffer buf, FieldPosition fp) {
					double value = format == null ? 0 : ((Number) format).doubleValue();
					
					if (value == 0) {
						buf.append("0");
					
					} else if (value > 999999995904l ) {
						// The T threshold and divisor are the same literal 999999995904, so a
						// value just over it prints as about 1T. In the lower branches, 2,500,000
						// prints as 2.5M and 150,000 as 150k, each with a trailing space.
						buf.append(getGenericPluginNumberFormat().format(value / 999999995904l) + "T ");
						
					} else if (value > 1000000000) {
						buf.append(getGenericPluginNumberFormat().format(value / 1000000000) + "B ");
					
					} else 	if (value > 1000000) {
						buf.append(getGenericPluginNumberFormat().format(value / 1000000) + "M ");
					
					} else if (value > 100000) {
						buf.append(getGenericPluginNumberFormat().format(value / 1000) + "k ");
					
					} else if (value >= 1000.0) {
						// From 1,000 to 100,000 the full value is shown with grouping and up to
						// two decimals, so 5,000 prints as 5,000.
						buf.append(getGenericPluginNumberFormat().format(value));
					
					} else if (value >= 100) {
						// From 100 up to 1,000 the two-decimal format applies, so 250 prints as
						// 250.00.
						buf.append(getNormalTransNumberFormat().format(value));
					
					} else if (value >= 1.0) {
						// From 1 up to 100, 12.5 prints as 12.50.
						buf.append(getKindaSmallTransNumberFormat().format(value));
					
                    } else if (value >= .001) {
                        // From 0.001 up to 1, 0.5 prints as 0.50.
                        buf.append(getSmallTransNumberFormat().format(value));
                    
                    } else {
						// Below 0.001, negatives included, up to seven decimals are kept, so
						// 0.0005 prints as 0.0005.
						buf.append(getReallySmallTransNumberFormat().format(value));
                    } 
					
					return buf;
				}
				
				@Override
				public Object parseObject(String str, ParsePosition parsePos) {
					return null;
				}
			};
		}
		
		return mGeneralFormatter;
	}
	
	public static Format getFullestDiskFormat() {
		if (mFullestFreeFormat == null) {
			// The input is in the base unit. kbs is value divided by 1024, mbs is value divided by
			// 1024 times 1000, gbs is mbs divided by 1024, and bigDouble is gbs divided by 1024.
			// For example, 5,000,000 gives an mbs of about 4.88 and prints as 5MB.
			mFullestFreeFormat = new Format() {
				@Override
				public StringBuffer format(Object format, StringBuffer buf, FieldPosition fp) {
					double value = format == null ? 0 : ((Number) format).doubleValue();
					
					double kbs		 = value / 1024;
					double mbs 		 = value / 1024000;
					double gbs 		 = value / 1048576000; 
					double bigDouble = value / 1073741824000l;
					
					// Checks the largest unit first. Each branch needs strictly more than 1 of its
					// unit, so values of 1,024 or less print with a b suffix, rounded to a whole
					// number.
					if (bigDouble > 1) {	
						buf.append(getBigTransNumberFormat().format(bigDouble));
						buf.append("TB");
					} else if (gbs > 1) {
						buf.append(getBigTransNumberFormat().format(gbs));
						buf.append("GB");
					} else if (mbs > 1) {
						buf.append(getBigTransNumberFormat().format(mbs));
						buf.append("MB");
					} else if (kbs > 1) {
						buf.append(getBigTransNumberFormat().format(kbs));
						buf.append("KB");
					} else {
						buf.append(getBigTransNumberFormat().format(value));
						buf.append("b");
					}
					
					return buf;
				}
				
				@Override
				public Object parseObject(String str, ParsePosition parsePos) {
					return null;
				}
			};
		}
		
		return mFullestFreeFormat;
	}
	
	public static Format getCardSyntheticsLoadSizeFormat() {
		if (mCardLoadSizeFormat == null) {
			// The input is in the base unit, so 1,500,000 prints as 1.5Mb and 800 as 0.8Kb. A null
			// input throws NullPointerException at the cast.
			mCardLoadSizeFormat = new Format() {
				@Override
				public StringBuffer format(Object format, StringBuffer buf, FieldPosition fp) {					
					double value = ((Number) format).doubleValue();
					
					if (value > 1000000) {
						buf.append(getNetworkIONumberFormat().format((value/1000000)) + "Mb");
					} else {
						buf.append(getNetworkIONumberFormat().format((value/1000)) + "Kb");
					}	
					
					return buf;
				}
				
				@Override
				public Object parseObject(String str, ParsePosition parsePos) {
					return null;
				}
			};
		}	
		
		return mCardLoadSizeFormat;
	}
	
	public static Format getCardSyntheticsLoadTimeFormat() {
		if (mCardLoadTimeFormat == null) {
			// The input is in milliseconds, so 2,500 prints as 2.5 sec and 1,000 as 1,000 ms.
			mCardLoadTimeFormat = new Format() {
				@Override
				public StringBuffer format(Object format, StringBuffer buf, FieldPosition fp) {
					double value = ((Number) format).doubleValue();					
					
					if (value > 1000) {
						buf.append(getGenericPluginNumberFormat().format(value/1000) + " sec");					
					} else {
						buf.append(getGenericPluginNumberFormat().format(value) + " ms");					
					}
					
					return buf;
				}
				
				@Override
				public Object parseObject(String str, ParsePosition parsePos) {
					return null;
				}
			};
		}	
		
		return mCardLoadTimeFormat;
	}

	public static Format getGraphSyntheticsLoadSizeFormat() {
		if (mGraphLoadSizeFormat == null) {
			// Same logic and output as getCardSyntheticsLoadSizeFormat, kept as its own instance
			// for axis labels.
			mGraphLoadSizeFormat = new Format() {
				@Override
				public StringBuffer format(Object format, StringBuffer buf, FieldPosition fp) {
					double value = ((Number) format).doubleValue();					
					
					if (value > 1000000) {
						buf.append(getNetworkIONumberFormat().format(value/1000000) + "Mb");
					} else {
						buf.append(getNetworkIONumberFormat().format(value/1000) + "Kb");
					}	
					
					return buf;
				}
				
				@Override
				public Object parseObject(String str, ParsePosition parsePos) {
					return null;
				}
			};
		}	
		
		return mGraphLoadSizeFormat;
	}
	
	public static Format getGraphSyntheticsLoadTimeFormat() {
		if (mGraphLoadTimeFormat == null) {
			// Gives the same seconds-or-milliseconds labels as the card load-time format.
			mGraphLoadTimeFormat = new Format() {
				@Override
				public StringBuffer format(Object format, StringBuffer buf, FieldPosition fp) {
					// Reads the value as a float, so inputs with more than about seven significant
					// digits are rounded before formatting.
					float value = ((Number) format).floatValue();					
					
					if (value > 1000) {
						buf.append(getGenericPluginNumberFormat().format(value/1000) + " sec");					
					} else {
						buf.append(getGenericPluginNumberFormat().format(value) + " ms");					
					}
					
					return buf;
				}
				
				@Override
				public Object parseObject(String str, ParsePosition parsePos) {
					return null;
				}
			};
		}	
		
		return mGraphLoadTimeFormat;
	}

	public static Format getMobileRequestFormater() {
		if (mMobileRequestFormat == null) {
			// Multiplies the input by 100 in float arithmetic, then prints it with up to two
			// decimals. So 0.25 prints as 25rpm and 0.0123 as 1.23rpm.
			mMobileRequestFormat = new Format() {
				@Override
				public StringBuffer format(Object format, StringBuffer buf, FieldPosition fp) {
					float value = ((Number) format).floatValue();
					value = value * 100.0f;
					
					buf.append(getGenericPluginNumberFormat().format(value));
					buf.append("rpm");
					
					return buf;
				}
				
				@Override
				public Object parseObject(String str, ParsePosition parsePos) {
					return null;
				}
			};
		}
		
		return mMobileRequestFormat;
	}
}
