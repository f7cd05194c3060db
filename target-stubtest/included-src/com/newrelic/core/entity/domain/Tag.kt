package com.newrelic.core.entity.domain

/**
 * values is List<Any>, so readers must check each element's type.
 */
data class Tag(val key: String,
               val values: List<Any>)
