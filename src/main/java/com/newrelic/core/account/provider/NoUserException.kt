/*
 * Singleton exception raised when no user is logged in.
 */
package com.newrelic.core.account.provider

internal object NoUserException : Exception("No user currently logged in!")
