/*
 * Wraps an NRStartupActivity as a Runnable whose run calls makeLegacyAlertDialog on it. The dialog
 * is built on whatever thread executes the Runnable.
 */
package com.newrelic.rpm;


final /* synthetic */ class NRStartupActivity$$Lambda$2 implements Runnable {
    private final NRStartupActivity arg$1;

    private NRStartupActivity$$Lambda$2(NRStartupActivity activity) {
        this.arg$1 = activity;
    }

    private static Runnable get$Lambda(NRStartupActivity activity) {
        return new NRStartupActivity$$Lambda$2(activity);
    }

    public static Runnable lambdaFactory$(NRStartupActivity activity) {
        return new NRStartupActivity$$Lambda$2(activity);
    }

    @Override
    public void run() {
        // The call goes to the activity captured when lambdaFactory$ was called.
        this.arg$1.makeLegacyAlertDialog();
    }
}
