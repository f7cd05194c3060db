/*
 * Stateless click listener for NoPasswordFragment; capturing nothing, it is built once and shared
 * by every caller.
 */
package com.newrelic.rpm.fragment.login;

import android.view.View;

/**
 * Shared click listener that forwards to {@code NoPasswordFragment._lambda$new$1}.
 */
final class NoPasswordFragmentLambda2 implements View.OnClickListener {
  private static final NoPasswordFragmentLambda2 instance = new NoPasswordFragmentLambda2();

  private NoPasswordFragmentLambda2() {
  }

  @Override
  public final void onClick(View p0) {
    NoPasswordFragment._lambda$new$1(p0);
  }

  /**
   * Hands back the single shared instance each time.
   */
  public static View.OnClickListener lambdaFactory$() {
    return instance;
  }
}
