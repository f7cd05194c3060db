package com.newrelic.network.moshi

import com.squareup.moshi.JsonQualifier

/**
 * JSON qualifier annotation for model fields.
 */
@Retention(value = AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
@JsonQualifier
annotation class SingleToArray
