/*
 * Stores every argument of one NrpResponsiveText call and replays that call with a given Composer,
 * so the text can be composed again with the same inputs. The incoming Int is ignored; the stored
 * changedFlags, with the lowest bit set, go through updateChangedFlags, and defaultFlags pass on
 * unchanged.
 */
package com.pribeto.baseui.nrpViews.baseViews.text

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import text.ButtonParams
import text.TextConfig

private class NrpResponsiveTextRecomposer(
    val text: String,
    val modifier: Modifier,
    val config: ButtonParams,
    val sizeSteps: TextConfig,
    val style: TextStyle,
    val changedFlags: Int,
    val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changedInput: Int
    ) {
        val tmpChanged = updateChangedFlags(changedFlags or 0b0001)
        NrpResponsiveText(
            text,
            modifier,
            config,
            sizeSteps,
            style,
            composer,
            tmpChanged,
            defaultFlags
        )
    }

}
