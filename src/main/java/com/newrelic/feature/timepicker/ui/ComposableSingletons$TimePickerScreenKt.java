/*
 * Declares no members, so it supplies nothing to callers.
 */
package com.newrelic.feature.timepicker.ui;

public final class ComposableSingletons$TimePickerScreenKt {
}
