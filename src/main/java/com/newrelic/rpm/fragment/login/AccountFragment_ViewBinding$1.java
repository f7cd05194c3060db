/*
 * Click listener that calls onAddClicked on the captured fragment; the DebouncingOnClickListener
 * base ignores further clicks until it re-enables itself, so a quick repeat does not call it
 * twice.
 */
package com.newrelic.rpm.fragment.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountFragment_ViewBinding$1 extends DebouncingOnClickListener {
    final AccountFragment_ViewBinding binding;
    final AccountFragment target;

    AccountFragment_ViewBinding$1(AccountFragment_ViewBinding binding, AccountFragment accountFragment) {
        this.binding = binding;
        this.target = accountFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.onAddClicked();
    }
}
