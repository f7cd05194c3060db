package com.pribeto.feature.dashboard.list.ui

import androidx.compose.runtime.Composer

/** Re-runs [TagChip] with the captured key and value when its scope recomposes. */
internal class TagChipRecompose internal constructor(
    val key: String,
    val value: String
) : Function2<Composer?, Int, Unit> {
    /**
     * composer and changed are not read; each call renders TagChip from the stored key and value.
     */
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        TagChip(key = key, value = value)
    }
}
