/*
 * Defines a query holding a query string and optional variables, marked for Moshi adapter
 * generation.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class LoginNerdQuery(
    val query: String,
    open val variables: Variables? = null
) {
    abstract class Variables(private val queryTimeout: Int = 30)

    companion object
}
