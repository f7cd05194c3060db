/*
 * Produces a NRQL expression that joins error message, class and transaction name into one key.
 */
package com.newrelic.data.entity.query

class BrowserJSErrorInstancesListQueryGetNrql : Function0<String> {
  override fun invoke() = "concat(errorMessage, '|', errorClass, '|', transactionName) as key"
}
