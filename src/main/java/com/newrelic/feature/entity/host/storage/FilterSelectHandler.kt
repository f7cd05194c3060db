/*
 * Sends each selected filter item straight to the view model's onFilterSelected, so this object
 * fits wherever a one-argument filter callback is expected.
 */
package com.newrelic.feature.entity.host.storage

import com.newrelic.core.nrql.domain.FilterItem

@Suppress("PrivatePropertyName")
internal class FilterSelectHandler(
    private val receiver: HostStorageViewModel,
) : (@ParameterName(name = "filterItem") FilterItem) -> Unit by receiver::onFilterSelected
