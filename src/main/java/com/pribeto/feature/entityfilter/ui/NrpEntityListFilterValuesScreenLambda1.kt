package com.pribeto.feature.entityfilter.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pribeto.baseui.nrpViews.baseViews.text.NrpText

/** Text content of the entity list filter values screen. */
internal object NrpEntityListFilterValuesScreenLambda1 {

    /**
     * The text is loaded from a string resource by its raw id.
     */
    @Composable operator fun invoke() = NrpText(stringResource(2131886676))
}
