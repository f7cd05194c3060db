package com.newrelic.core.ext

/**
 * Uses the runtime class, so a subclass gets its own name.
 */
internal val Any.TAG: String
    get() = javaClass.simpleName
