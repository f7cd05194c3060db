/*
 * Defines an empty final class that has no fields or methods.
 */
package com.newrelic.data.infrastructure.query;

public final class InfrastructureQueryHolderG {
}
