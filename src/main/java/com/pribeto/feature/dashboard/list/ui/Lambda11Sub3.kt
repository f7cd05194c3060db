/*
 * It takes a pair of a nullable string and a nullable integer and ignores both.
 */
package com.pribeto.feature.dashboard.list.ui

internal object Lambda11Sub3 : Function1<Pair<String?, Int?>, Unit> {
    override fun invoke(pair: Pair<String?, Int?>) {}
}
