/*
 * Menu click handler bound to one query at construction; each tap sends that query's NRQL text to
 * onViewNrql.
 */
package com.newrelic.feature.explorer.vizdetail.ui

import com.newrelic.core.nrql.domain.NrqlQuery

internal class HostVizDetailViewNrqlAction(
    private val onViewNrql: (String) -> Unit,
    private val query: NrqlQuery
) : () -> Unit {
    override fun invoke() {
        onViewNrql(query.nrql)
    }
}
