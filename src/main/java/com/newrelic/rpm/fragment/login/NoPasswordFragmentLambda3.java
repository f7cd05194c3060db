/*
 * Captures a fragment, an error and a message when created, and passes all three to the fragment's
 * _lambda$onEventMainThread$2 whenever a thread runs it.
 */
package com.newrelic.rpm.fragment.login;

/**
 * Runnable that forwards the captured error and message to the fragment.
 */
final class NoPasswordFragmentLambda3 implements Runnable {
  /**
   * Fixed at construction; null values are passed on unchecked.
   */
  private final NoPasswordFragment fragment;
  private final Throwable throwable;
  private final String message;

  private NoPasswordFragmentLambda3(NoPasswordFragment fragment, Throwable throwable,
      String message) {
    this.fragment = fragment;
    this.throwable = throwable;
    this.message = message;
  }

  @Override
  public final void run() {
    fragment._lambda$onEventMainThread$2(throwable, message);
  }

  private static Runnable get$Lambda(NoPasswordFragment fragment, Throwable throwable,
      String message) {
    return new NoPasswordFragmentLambda3(fragment, throwable, message);
  }

  /**
   * Builds a new runnable per call, since each carries its own captured values, unlike the shared
   * click listeners.
   */
  public static Runnable lambdaFactory$(NoPasswordFragment fragment, Throwable throwable, String message) {
    return new NoPasswordFragmentLambda3(fragment, throwable, message);
  }
}
