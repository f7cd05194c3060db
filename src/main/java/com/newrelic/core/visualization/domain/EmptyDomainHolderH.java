/*
 * Declares a final class with no fields or methods, only Java's implicit constructor.
 */
package com.newrelic.core.visualization.domain;

public final class EmptyDomainHolderH {}
