/*
 * Behaves exactly like KubernetesContainerRowOnSelect: invoking it calls onSelect with the
 * container's guid, its name and the string form of time.
 */
package com.newrelic.feature.kubernetes

import com.newrelic.common.date.NRTime
import app.k8s.Container

private class KubernetesContainerRowOnSelectNested(
  val onSelect: (String, String, String) -> Unit,
  val container: Container,
  val time: NRTime,
) : () -> Unit {
  override fun invoke(): Unit =
    onSelect(
      container.guid,
      container.name,
      "${time}",
    )
}
