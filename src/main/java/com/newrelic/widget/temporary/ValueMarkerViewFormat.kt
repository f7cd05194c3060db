/*
 * Builds a new date formatter on every call, using the device's default locale.
 */
package com.newrelic.widget.temporary

import java.text.SimpleDateFormat
import java.util.Locale

internal val ValueMarkerViewFormat: () -> SimpleDateFormat = { SimpleDateFormat("MMM dd yy hh:mm aaa", Locale.getDefault()) }
