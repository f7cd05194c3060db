/*
 * Supplies a dropdown body as a function of a ColumnScope receiver plus a Composer and an Int,
 * holding a share button labelled with the detail screen name.
 */
package com.newrelic.feature.metricsexplorer.query

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.newrelic.core.ui.button.ShareButtonInDropDown
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal class MoreMenuDetailLambda(
    val onDetailClick: (Any?) -> Unit,
    val expanded: MutableState<Boolean>
) : Lambda<Unit>(3), Function3<ColumnScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        intValue: Int,
    ) {
        // The trailing lambda sets the captured expanded flag to false, as MoreMenuDismissLambda
        // does.
        ShareButtonInDropDown(
            onShare = onDetailClick,
            screenName = "Metric Explorer Detail"
        ) { expanded.value = false }
    }
}
