/*
 * Singleton exception raised when the current user has no account.
 */
package com.newrelic.core.account.provider

/**
 * A single shared instance, so its stack trace is captured once.
 */
internal object NoAccountException : Exception("No account found for current user!")
