/*
 * No-argument callback that tells the view model the sheet was dismissed.
 */
package com.newrelic.feature.infrastructure.ui.storage

import kotlin.jvm.functions.Function0

class SheetDismissFunction(private val viewModel: InfraStorageViewModel) : Function0<Any> {
    override fun invoke(): Any {
        viewModel.onSheetDismiss()
        return Unit
    }
}
