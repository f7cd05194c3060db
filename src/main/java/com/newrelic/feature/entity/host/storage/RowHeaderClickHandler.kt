/*
 * Sends each clicked row header straight to the view model's onRowHeaderClicked, so this object
 * fits wherever a one-argument row callback is expected.
 */
package com.newrelic.feature.entity.host.storage

import infrastructure.InfraRowHeaderWithFacet

@Suppress("PrivatePropertyName")
internal class RowHeaderClickHandler(
    private val receiver: HostStorageViewModel
) : (@ParameterName(name = "row") InfraRowHeaderWithFacet) -> Unit by receiver::onRowHeaderClicked
