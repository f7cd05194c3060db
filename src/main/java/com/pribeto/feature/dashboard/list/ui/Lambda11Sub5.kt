/*
 * It accepts one nullable string, null included, and ignores it completely.
 */
package com.pribeto.feature.dashboard.list.ui

internal object Lambda11Sub5 : Function1<String?, Unit> {
    override fun invoke(value: String?) {}
}
