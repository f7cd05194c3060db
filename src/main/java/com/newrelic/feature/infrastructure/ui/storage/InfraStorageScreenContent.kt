/*
 * Wraps the storage screen render call as a lambda that takes a Composer, so Compose can run it
 * again. Every value captured at construction is passed to InfraStorageScreen.render on each
 * invoke, together with the composer handed in.
 */
package com.newrelic.feature.infrastructure.ui.storage

import Z9.m_2

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import com.newrelic.common.date.NRTime

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class InfraStorageScreenContent(private val modifier: Modifier,private val sheetState: SheetState,private val topBarContent: Function2<Composer, Int, Unit>,private val bodyContent: Function2<Composer, Int, Unit>,private val footerContent: Function2<Composer, Int, Unit>,private val sheetUiState: m_2,private val onSheetDismiss: Function0<Unit>,private val onItemSelected: Function1<Any?, Any>,model: InfraStorageViewModel,private val currentTime: NRTime,private val changedFlags: Int) : Function2<Composer, Int, Any> {
    override fun invoke(composer: Composer, changedFlags : Int): Any {
        // Recomposes the screen with the flags it was first called with
        val updatedFlags = updateChangedFlags(this.changedFlags or 1)
        InfraStorageScreen.render(updatedFlags, sheetUiState, sheetState,
            composer, currentTime, onSheetDismiss, onItemSelected, topBarContent, bodyContent, footerContent)
        // Always returns Unit to satisfy the Function2 contract with an Any result.
        return Unit
    }
}
