/*
 * Re-invokes InvocationDetailEventContent with the captured attributes so Compose can run it again
 * on recomposition.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import data.FormattedAttributes
import kotlin.jvm.internal.Lambda

internal class InvocationDetailEventContentLambda(
    private val modifier: Modifier,
    private val attributes: FormattedAttributes,
    private val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The incoming flags are not used. The stored changed mask, with its low bit set to force the
     * call, is what gets passed on.
     */
    override fun invoke(composer: Composer, flags: Int) {
        InvocationDetailEventContent(
            this.attributes,
            composer,
            updateChangedFlags(this.changed or 1)
        )

    }
}
