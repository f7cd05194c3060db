/*
 * Sends each chosen view mode id to the view model's onViewModeChanged.
 */
package com.newrelic.feature.entity.host.storage

@Suppress("PrivatePropertyName")
internal class ViewModeChangeHandler(
    private val receiver: HostStorageViewModel
) : (@ParameterName(name = "viewModeId") Int) -> Unit by receiver::onViewModeChanged
