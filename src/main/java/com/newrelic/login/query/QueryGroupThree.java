/*
 * Empty final class with no fields, methods or declared constructor.
 */
package com.newrelic.login.query;

public final class QueryGroupThree {
}
