/*
 * A callback that takes a nullable string and integer pair and ignores both values.
 */
package com.pribeto.feature.dashboard.list.ui

internal object Lambda10Sub3 : Function1<Pair<String?, Int?>, Unit> {
    override fun invoke(pair: Pair<String?, Int?>) {}
}
