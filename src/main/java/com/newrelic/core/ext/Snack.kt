/*
 * Shows a Snackbar anchored to a View.
 */
package com.newrelic.core.ext

import android.view.View
import com.google.android.material.snackbar.Snackbar

fun View.snack(
    message: String,
    duration: Int = Snackbar.LENGTH_LONG
) {
    // Duration defaults to Snackbar.LENGTH_LONG.
    Snackbar.make(this, message, duration).show()
}
