/*
 * Captures the screen state, top-bar data, pager, banner, active filters and three callbacks, so
 * ApmEntityLanguageScreen can be drawn later by invoking the instance with no arguments. The
 * values are fixed private vals, so showing a different state needs a new instance.
 */
package com.newrelic.feature.apm.entitylanguage.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.nrql.domain.NrqlFilter
import components.BannerSlot
import languagescreen.LanguagePager
import screenstate.ScreenState
import app.errors.model.AlertableEntityTopBarData

internal class ApmEntityLanguageScreenContent(
    private val modifier: Modifier,
    private val state: ScreenState,
    private val topBar: AlertableEntityTopBarData,
    private val pager: LanguagePager,
    private val banner: BannerSlot,
    private val filters: List<NrqlFilter>,
    private val onTopBarAction: (String) -> Unit,
    private val onWidgetClick: (String, String, String, String) -> Unit,
    private val onBack: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by position and must stay in the same order as
        // ApmEntityLanguageScreen's parameters.
        ApmEntityLanguageScreen(
            modifier,
            state,
            topBar,
            pager,
            banner,
            filters,
            onTopBarAction,
            onWidgetClick,
            onBack,
        )
    }
}
