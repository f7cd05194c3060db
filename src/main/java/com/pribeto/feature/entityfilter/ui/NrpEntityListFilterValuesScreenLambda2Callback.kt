/*
 * A do-nothing callback passed as the values screen's onBack.
 */
package com.pribeto.feature.entityfilter.ui

internal object NrpEntityListFilterValuesScreenLambda2Callback : () -> Unit {
    override fun invoke() = Unit
}
