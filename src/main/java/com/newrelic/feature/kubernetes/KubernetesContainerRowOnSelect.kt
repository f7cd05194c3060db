/*
 * Click handler for a container row. Invoking it hands onSelect the container's guid, its name,
 * and time converted to a string by interpolation.
 */
package com.newrelic.feature.kubernetes

import com.newrelic.common.date.NRTime
import app.k8s.Container

internal class KubernetesContainerRowOnSelect(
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
