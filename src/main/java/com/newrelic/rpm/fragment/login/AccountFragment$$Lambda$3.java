/*
 * Runnable bound to one AccountFragment that calls its _lambda$hideRemoveUserView$2 when run.
 */
package com.newrelic.rpm.fragment.login;


final /* synthetic */ class AccountFragment$$Lambda$3 implements Runnable {
    private final AccountFragment fragment;

    private AccountFragment$$Lambda$3(AccountFragment accountFragment) {
        fragment = accountFragment;
    }

    private static Runnable get$Lambda(AccountFragment accountFragment) {
        return new AccountFragment$$Lambda$3(accountFragment);
    }

    /**
     * Builds a new instance on each call, as the private get$Lambda also does.
     */
    public static Runnable lambdaFactory$(AccountFragment accountFragment) {
        return new AccountFragment$$Lambda$3(accountFragment);
    }

    @Override
    public final void run() {
        fragment._lambda$hideRemoveUserView$2();
    }
}
