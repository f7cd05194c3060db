/*
 * Shows the loaded data in a horizontal pager whose page count and state come from the
 * LanguagePager. Every page draws the same DataLoaded widgets and filters, because the page lambda
 * ignores its index. Swiping changes the page but not the content; the widgets change only when
 * state is replaced.
 */
package com.newrelic.feature.apm.entitylanguage.ui

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.newrelic.core.nrql.domain.NrqlFilter
import languagescreen.LanguagePager
import data.DataLoaded

@OptIn(ExperimentalPagerApi::class)
internal class ScreenBodyContent(
    private val pager: LanguagePager,
    private val state: DataLoaded,
    private val onWidgetClick: (String, String, String, String) -> Unit,
    private val filters: List<NrqlFilter>,
) {
    @Composable
    operator fun invoke() {
        HorizontalPager(count = pager.pageCount, state = pager.pagerState) {
            ScreenContentColumn(
                item = state,
                onWidgetClick = onWidgetClick,
                filters = filters,
            ).invoke()
        }
    }
}
