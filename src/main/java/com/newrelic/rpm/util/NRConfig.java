/*
 * Holds global debug flags as mutable statics plus logging entry points; logMsg(String) writes to
 * Log.e under the tag "NewRelic Debug".
 */
package com.newrelic.rpm.util;

import android.util.Log;

public class NRConfig {

    public static boolean IS_LOGIN_TEST = false;
    public static boolean IS_LOCAL_DEBUG = false;
    public static boolean IS_DEBUG = false;

    public static void logMsg(String message) {
        // Both flags start false, so nothing is logged until some code sets one.
        if (IS_LOCAL_DEBUG || IS_DEBUG) {
            Log.e("NewRelic Debug", message);
        }
    }

    public static void logMsg(Throwable t) {
    }

    public static void logMessageWithCollector(Throwable throwable){
    }

    public static void logMessageWithCollector(String message){
    }

    public static void logExceptionWithCollector(Throwable throwable){
    }


}
