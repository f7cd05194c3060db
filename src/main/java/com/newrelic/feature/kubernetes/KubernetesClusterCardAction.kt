/*
 * Wraps a no-argument lambda, so invoking this object simply runs it.
 */
package com.newrelic.feature.kubernetes

private class KubernetesClusterCardAction(val action: () -> Unit) : () -> Unit {
  override fun invoke(): Unit = action()
}
