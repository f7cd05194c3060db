/*
 * Holds the arguments of an InfraNetworkContent call as fields, so the call can be made again
 * later with whatever Composer is supplied. It has the Function2 of Composer and Int shape used
 * for composable content.
 */
package com.newrelic.feature.infrastructure.network

import Z9.m_2
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.newrelic.common.date.NRTime
import kotlin.jvm.internal.Lambda

// Runs InfraNetworkContent again with the arguments captured from its first call.
internal class InfraNetworkContentSheetLambda(
    private val modifier: Modifier,
    private val sheetState: SheetState,
    private val headerContent: Function2<Composer, Int, Unit>,
    private val bodyContent: Function2<Composer, Int, Unit>,
    private val footerContent: Function2<Composer, Int, Unit>,
    private val contentFunction: m_2,
    private val onNavigateBack: Function0<Unit>,
    private val onNavigate: Function1<String, Unit>,
    viewModel: InfrastructureNetworkViewModel,
    private val time: NRTime,
    private val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * The arguments go to InfraNetworkContent in that function's parameter order, which differs
     * from the constructor's order.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed argument is not used; instead the captured changedFlags has its
        // lowest bit set before updateChangedFlags runs, so a captured 4 becomes 5.
        InfraNetworkContent(updateChangedFlags(changedFlags or 1), contentFunction, sheetState, composer, time, onNavigateBack, onNavigate, headerContent, bodyContent, footerContent)
    }
}
