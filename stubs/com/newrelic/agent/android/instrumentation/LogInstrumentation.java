// Stand-in for com.newrelic.agent.android.instrumentation.LogInstrumentation (the agent SDK): hands each call on to android.util.Log.
package com.newrelic.agent.android.instrumentation;

import android.util.Log;

/**
 * Writes only to Logcat; the agent's version also forwards messages to its log reporting when that
 * is enabled.
 */
public final class LogInstrumentation {
    private LogInstrumentation() {}

    public static int v(String tag, String msg) { return Log.v(tag, String.valueOf(msg)); }
    public static int v(String tag, String msg, Throwable tr) { return Log.v(tag, String.valueOf(msg), tr); }
    public static int d(String tag, String msg) { return Log.d(tag, String.valueOf(msg)); }
    public static int d(String tag, String msg, Throwable tr) { return Log.d(tag, String.valueOf(msg), tr); }
    public static int i(String tag, String msg) { return Log.i(tag, String.valueOf(msg)); }
    public static int i(String tag, String msg, Throwable tr) { return Log.i(tag, String.valueOf(msg), tr); }
    public static int w(String tag, String msg) { return Log.w(tag, String.valueOf(msg)); }
    public static int w(String tag, String msg, Throwable tr) { return Log.w(tag, String.valueOf(msg), tr); }
    public static int w(String tag, Throwable tr) { return Log.w(tag, tr); }
    public static int e(String tag, String msg) { return Log.e(tag, String.valueOf(msg)); }
    public static int e(String tag, String msg, Throwable tr) { return Log.e(tag, String.valueOf(msg), tr); }
    public static int wtf(String tag, String msg) { return Log.wtf(tag, String.valueOf(msg)); }
    public static int wtf(String tag, String msg, Throwable tr) { return Log.wtf(tag, String.valueOf(msg), tr); }
}
