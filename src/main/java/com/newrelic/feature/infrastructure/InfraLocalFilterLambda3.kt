/*
 * Holds one InfraLocalFilter call's modifier, clear callback, items, select callback and title,
 * and repeats it with a new composer.
 */
package com.newrelic.feature.infrastructure

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class InfraLocalFilterLambda3(
    private val changedFlags: Int,
    private val modifier: Modifier,
    private val title: String,
    private val items: List<Any?>,
    private val onClear: Function0<Unit>,
    private val onSelect: Function1<Any?, Unit>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The title goes after onSelect, following InfraLocalFilter's parameter order rather than
        // the field order. changedFlags has its low bit set first.
        InfraLocalFilter(
            modifier,
            onClear,
            items,
            onSelect,
            title,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
