/*
 * Runnable bound to one AccountFragment that calls its _lambda$showRemoveUserView$3 when run.
 */
package com.newrelic.rpm.fragment.login;


final /* synthetic */ class AccountFragment$$Lambda$4 implements Runnable {
    private final AccountFragment fragment;

    private AccountFragment$$Lambda$4(AccountFragment accountFragment) {
        fragment = accountFragment;
    }

    private static Runnable get$Lambda(AccountFragment accountFragment) {
        return new AccountFragment$$Lambda$4(accountFragment);
    }

    /**
     * Builds a new instance on each call, as the private get$Lambda also does.
     */
    public static Runnable lambdaFactory$(AccountFragment accountFragment) {
        return new AccountFragment$$Lambda$4(accountFragment);
    }

    @Override
    public final void run() {
        fragment._lambda$showRemoveUserView$3();
    }
}
