/*
 * Singleton exception raised when no token exists for the current user.
 */
package com.newrelic.core.account.provider

internal object NoTokenException : Exception("No token found for current user!")
