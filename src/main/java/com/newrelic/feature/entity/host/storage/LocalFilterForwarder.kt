/*
 * Wraps a filter callback as its own type, and every call passes the filter unchanged to that
 * callback.
 */
package com.newrelic.feature.entity.host.storage

import com.newrelic.core.nrql.domain.NrqlFilter

@Suppress("PrivatePropertyName")
internal class LocalFilterForwarder(
    private val callback: (NrqlFilter) -> Unit
) : (@ParameterName(name = "nrqlFilter") NrqlFilter) -> Unit by callback
