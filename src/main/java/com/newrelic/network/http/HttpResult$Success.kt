package com.newrelic.network.http

import q7.HttpResult

/**
 * Carries a successful result of any type T.
 */
class `HttpResult$Success`<T>(val data: T) : HttpResult()
