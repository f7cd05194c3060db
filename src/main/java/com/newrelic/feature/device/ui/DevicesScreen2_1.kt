/*
 * Draws the devices screen's body: a top-to-bottom column that first shows the app top bar, with a
 * back arrow wired to onBack, then content chosen from state. Loading and DeviceListError each
 * draw a LoadingScreen and leave no list; ShowDeviceListState contributes its devices, and any
 * other state contributes an empty list. A non-null list is then drawn as the empty-state screen
 * when it has no items, or as DevicesList otherwise, with the delete, click and notify callbacks
 * passed through. The column node is opened before its children and closed with endNode after
 * them.
 */
package com.newrelic.feature.device.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.navigation.AppTopBar
import com.newrelic.feature.device.R
import app.device.model.DeviceInfo
import app.device.model.DeviceListError
import app.device.model.DeviceListState
import app.device.model.Loading
import app.device.model.ShowDeviceListState
import app.compose.helpers.ComposeHelpers
import tracing.ComposeTracing

internal class DevicesScreen2_1(
    private val onBack: Function0<Unit>,
    private val state: DeviceListState,
    private val modifier: Modifier,
    private val onDeleteDevice: Function1<DeviceInfo, Unit>,
    private val onDeviceClick: Function1<DeviceInfo, Unit>,
    private val onNotifyAll: Function0<Unit>)
    : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the masked flags are 0x2 while the composer is skipping; e.g.
        // changed 0x3 always renders.
        if (((0xb and changed) != 0x2 || !composer.skipping)) {
            if ((isTraceInProgress())) {
                traceEventStart(1904209796, changed, -1,
                    "com.newrelic.feature.device.ui.DevicesScreen.<anonymous>.<anonymous> (DevicesScreen.kt:73)")
            }
            // Column layout node holding the top bar and the state-dependent content
            val modifierCompanion = Modifier
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = composer.materializeModifier(modifierCompanion)
            val nodeCompanion = ComposeUiNode
            val constructor = nodeCompanion.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            // Opens the node that endNode closes at the end; a new node is created on first
            // insertion, and the existing one is reused on recomposition.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val updater = Updater<ComposeUiNode>(composer)
            val setCompositeKeyHash = ComposeHelpers.setMeasurePolicyAndLocals(nodeCompanion, composer, measurePolicy,
                composer, localMap)
            // The key hash goes to applyRememberedFunction only on first insertion or when the
            // remembered value no longer matches, so unchanged recompositions skip that step.
            if ((composer.inserting || composer.rememberedValue() != compositeKeyHash)) {
                ComposeHelpers.applyRememberedFunction(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            updater.set(materializedModifier, nodeCompanion.SetModifier)
            AppTopBar(
                stringResource(R.string.helicopter_fleet_menu_title, composer, 0),
                Icons.Filled.ArrowBack,
                stringResource(R.string.navigate_back_to_main_screen, composer, 0),
                null, null, 0L, onBack, composer, 0, 56)
            // Loading and error states render their own screen; the others yield a device list
            val devices: List<DeviceInfo>?
            if ((state is Loading)) {
                // Each branch uses its own replace-group key, so switching between the loading,
                // error and list states doesn't reuse another branch's slots.
                composer.startReplaceGroup(-1665288825)
                LoadingScreen(null, LoadingScreenState.LOADING, null, null, null, null, null, null, null, null,
                    composer, 48, 1021)
                composer.endReplaceGroup()
                devices = null
            } else {
                if ((state is DeviceListError)) {
                    composer.startReplaceGroup(-1665284876)
                    // The error screen shows the message resource carried by the error state.
                    LoadingScreen(null, LoadingScreenState.ERROR, null, state.messageRes, null, null, null, null, null,
                        null, composer, 48, 1013)
                    composer.endReplaceGroup()
                    devices = null
                } else {
                    if ((state is ShowDeviceListState)) {
                        composer.startReplaceGroup(-84046127)
                        composer.endReplaceGroup()
                        devices = state.devices
                    } else {
                        // Any other state counts as an empty list, so it ends up on the
                        // empty-state screen below.
                        composer.startReplaceGroup(-1665276923)
                        composer.endReplaceGroup()
                        devices = emptyList()
                    }
                }
            }
            // This group is opened even when devices is null; in Loading, for example, it stays
            // empty, which keeps the slot layout the same across states.
            composer.startReplaceGroup(-1665275140)
            if (devices != null) {
                // An empty ShowDeviceListState lands here too: a list of size 0 shows the
                // no-devices message instead of an empty DevicesList.
                if (devices.isEmpty()) {
                    composer.startReplaceGroup(-83876061)
                    LoadingScreen(null, LoadingScreenState.EMPTY, null, null, null, null,
                        "There are no devices registered for this user.", null, null, null, composer, 1572912, 957)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-83677041)
                    DevicesList(modifier, devices, onDeleteDevice, onDeviceClick, onNotifyAll, composer, 64)
                    composer.endReplaceGroup()
                }
            }
            composer.endReplaceGroup()
            // Closes the column node opened by startReusableNode, after all children, including
            // the top bar and the state content.
            composer.endNode()
            if (ComposeTracing.shouldTraceEnd(composer)) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
