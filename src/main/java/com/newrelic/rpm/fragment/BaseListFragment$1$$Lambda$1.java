/*
 * Runnable that holds one BaseListFragment$1 timer task and calls that task's _lambda$run$0 when
 * run.
 */
package com.newrelic.rpm.fragment;


final class BaseListFragment$1$$Lambda$1 implements Runnable {
    private final BaseListFragment$1 arg$1;
    
    private BaseListFragment$1$$Lambda$1(final BaseListFragment$1 baseListFragment$1) {
        this.arg$1 = baseListFragment$1;
    }
    
    private static Runnable get$Lambda(final BaseListFragment$1 baseListFragment$1) {
        return new BaseListFragment$1$$Lambda$1(baseListFragment$1);
    }
    
    /**
     * Each call returns a new Runnable tied to the given task; BaseListFragment$1 passes it to
     * runOnUiThread.
     */
    public static Runnable lambdaFactory$(final BaseListFragment$1 baseListFragment$1) {
        return new BaseListFragment$1$$Lambda$1(baseListFragment$1);
    }
    
    @Override
    public void run() {
        this.arg$1._lambda$run$0();
    }
}
