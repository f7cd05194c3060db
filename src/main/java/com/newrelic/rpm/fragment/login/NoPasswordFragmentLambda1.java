/*
 * Stateless click listener for NoPasswordFragment; because it captures nothing, one instance
 * serves every view it is attached to.
 */
package com.newrelic.rpm.fragment.login;

import android.view.View;

/**
 * Shared click listener that forwards to {@code NoPasswordFragment._lambda$new$0}.
 */
final class NoPasswordFragmentLambda1 implements View.OnClickListener {
  private static final NoPasswordFragmentLambda1 instance = new NoPasswordFragmentLambda1();

  private NoPasswordFragmentLambda1() {
  }

  @Override
  public final void onClick(View p0) {
    NoPasswordFragment._lambda$new$0(p0);
  }

  /**
   * Returns the same instance on every call.
   */
  public static View.OnClickListener lambdaFactory$() {
    return instance;
  }
}
