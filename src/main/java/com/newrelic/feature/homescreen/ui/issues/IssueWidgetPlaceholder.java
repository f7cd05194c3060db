/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.newrelic.feature.homescreen.ui.issues;

public final class IssueWidgetPlaceholder {
}
