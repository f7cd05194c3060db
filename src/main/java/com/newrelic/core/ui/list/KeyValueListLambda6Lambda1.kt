/*
 * No-argument callback with an empty invoke body, passed as onCopyKey by KeyValueListLambda6.
 */
package com.newrelic.core.ui.list

internal object KeyValueListLambda6Lambda1 : Function0<Unit> {
  override fun invoke() {}
}
