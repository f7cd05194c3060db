package com.pribeto.basemodels.gson

/**
 * Apply to a List field of a gson POJO, and a single object sent by the server in its place
 * will be converted to an array.
 *
 * ie -
 * { "thing", [{"a":1},{"a":2}]}, returns { "thing", [{"a":1},{"a":2}] }
 *
 * { "thing", {"a":1}}, returns { "thing", [{"a":1}] }
 *
 * As such, GSON will not throw errors when parsing a json coming from a server that might
 * be inconsistent and return a single object value instead of an array wrapped payload.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class SingleToArray
