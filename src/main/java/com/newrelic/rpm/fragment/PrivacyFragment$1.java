/*
 * Runnable that calls the fragment's setUpActionBar on whatever thread runs it.
 */
package com.newrelic.rpm.fragment;

class PrivacyFragment$1 implements Runnable {
    final /* synthetic */ PrivacyFragment this$0;

    PrivacyFragment$1(PrivacyFragment fragment) {
        super();
        this.this$0 = fragment;
    }

    @Override
    public void run() {
        this.this$0.setUpActionBar();
    }
}
