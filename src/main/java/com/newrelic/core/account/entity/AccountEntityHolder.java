/*
 * Declares an empty final class with no fields or methods.
 */
package com.newrelic.core.account.entity;

public final class AccountEntityHolder {}
