/*
 * Zero-argument callback that calls model.loadData() each time it is invoked.
 */
package com.newrelic.feature.apm.entitydetail.ui

internal class ApmEntityDetailLoadDataAction(private val model: ApmEntityDetailViewModel) :
    () -> Unit {
    override fun invoke() {
        model.loadData()
    }
}
