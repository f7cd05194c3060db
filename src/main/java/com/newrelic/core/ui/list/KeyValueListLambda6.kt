/*
 * Composable that calls logAttributeKeyValueList with three fixed key/value pairs in the order
 * Timestamp, Message, hostname. It passes KeyValueListLambda6Lambda1 as onCopyKey and
 * KeyValueListLambda6Lambda2 as onAddToQuery, and both have empty invoke bodies, so calling either
 * callback has no effect.
 */
package com.newrelic.core.ui.list

import androidx.compose.runtime.Composable

internal val KeyValueListLambda6: @Composable () -> Unit = {
  logAttributeKeyValueList(
    attributes = listOf(
      Pair(
        "Timestamp",
        "12:41:28.281"
      ),
      Pair(
        "Message",
        "warning: The following options were not recognized by any processor: '[dagger.fastInit, dagger.hilt.android.internal.disableAndroidSuperclassValidation, dagger.hilt.internal.useAggregatingRootProcessor]'"
      ),
      Pair(
        "hostname",
        "build-host.example"
      )
    ),
    onCopyKey = KeyValueListLambda6Lambda1,
    onAddToQuery = KeyValueListLambda6Lambda2
  )
}
