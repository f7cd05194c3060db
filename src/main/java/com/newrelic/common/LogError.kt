package com.newrelic.common

/** Records a handled exception under a tag, as [NRLogger.logError] does. */
fun logError(tag: String, ex: Throwable) = NRLogger.logError(tag, ex)

@JvmName("logErrorWithTag")
fun String.logError(ex: Throwable) = NRLogger.logError(this, ex)
