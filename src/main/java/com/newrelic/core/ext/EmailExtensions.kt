package com.newrelic.core.ext

import android.util.Patterns

/** True when the text is an email address (Android's address pattern). */
fun String.isValidEmail(): Boolean = isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
