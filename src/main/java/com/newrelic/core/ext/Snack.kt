package com.newrelic.core.ext

import android.view.View
import com.google.android.material.snackbar.Snackbar
import z1.n

/**
 * duration takes Snackbar LENGTH constants and defaults to LENGTH_LONG.
 */
fun View.snack(
    message: String,
    duration: Int = Snackbar.LENGTH_LONG
) {
    n.f(this, message, duration).g()
}
