package com.newrelic.feature.kubernetes

import app.contract.ClusterDetailState
import app.k8s.Item2

/**
 * Sends the pod guid and the state's time as a string, read when clicked, not when built.
 */
internal class KubernetesPodListCardOnClick(
  val onClick: (String, String) -> Unit,
  val pod: Item2,
  val state: ClusterDetailState,
) : () -> Unit {
  override fun invoke(): Unit = onClick(pod.guid, "${state.time}")
}
