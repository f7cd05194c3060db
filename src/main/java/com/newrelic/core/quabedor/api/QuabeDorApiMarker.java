/*
 * Declares an empty final class with no fields or methods.
 */
package com.newrelic.core.quabedor.api;

public final class QuabeDorApiMarker {
}
