/*
 * Defines an empty final class that has no fields or methods.
 */
package com.newrelic.data.entity.query.teams;

public final class TeamsQueryHolderA {
}
