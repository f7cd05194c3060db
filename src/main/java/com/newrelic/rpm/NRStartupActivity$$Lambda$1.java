/*
 * Wraps an NRStartupActivity as a Runnable. Each run calls the activity's
 * _lambda$initiateStartup$0, so the work happens on whatever thread runs it.
 */
package com.newrelic.rpm;


final /* synthetic */ class NRStartupActivity$$Lambda$1 implements Runnable {
    private final NRStartupActivity arg$1;

    private NRStartupActivity$$Lambda$1(NRStartupActivity activity) {
        this.arg$1 = activity;
    }

    private static Runnable get$Lambda(NRStartupActivity activity) {
        return new NRStartupActivity$$Lambda$1(activity);
    }

    public static Runnable lambdaFactory$(NRStartupActivity activity) {
        return new NRStartupActivity$$Lambda$1(activity);
    }

    @Override
    public void run() {
        // The call goes to the activity captured when lambdaFactory$ was called.
        this.arg$1._lambda$initiateStartup$0();
    }
}
