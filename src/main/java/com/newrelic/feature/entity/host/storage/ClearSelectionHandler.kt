/*
 * Hands out the view model's onClearSelection as a no-argument callback.
 */
package com.newrelic.feature.entity.host.storage

@Suppress("PrivatePropertyName")
internal class ClearSelectionHandler(
    private val receiver: HostStorageViewModel
) : () -> Unit by receiver::onClearSelection
