/*
 * Declares an empty final class with no fields or methods.
 */
package com.newrelic.core.cds.moshi;

public final class CdsMoshiHolder {}
