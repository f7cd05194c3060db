/*
 * Click listener that posts a new RemovePrivacyFragmentEvent on every click. It ignores both the
 * clicked view and its stored fragment.
 */
package com.newrelic.rpm.fragment;

import android.view.View;

import com.newrelic.rpm.event.core.RemovePrivacyFragmentEvent;

import org.greenrobot.eventbus.EventBus;

class PrivacyFragment$2 implements View.OnClickListener {
    final /* synthetic */ PrivacyFragment this$0;

    PrivacyFragment$2(PrivacyFragment fragment) {
        super();
        this.this$0 = fragment;
    }

    @Override
    public void onClick(View v) {
        // This goes through EventBus.getDefault(), not an injected bus.
        EventBus.getDefault().post(new RemovePrivacyFragmentEvent());
    }
}
