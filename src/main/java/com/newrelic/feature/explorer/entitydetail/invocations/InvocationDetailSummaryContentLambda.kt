/*
 * Re-invokes InvocationDetailSummaryContent with the captured header so Compose can run it again
 * on recomposition.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import data.DataResultHeader
import kotlin.jvm.internal.Lambda

internal class InvocationDetailSummaryContentLambda(
    private val modifier: Modifier,
    private val header: DataResultHeader,
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The incoming flags are not used. The stored changed mask, with its low bit set to force the
     * call, is what gets passed on.
     */
    override fun invoke(composer: Composer, flags: Int) {
        InvocationDetailSummaryContent(
            this.header,
            composer,
            updateChangedFlags(this.changed or 1)
        )

    }
}
