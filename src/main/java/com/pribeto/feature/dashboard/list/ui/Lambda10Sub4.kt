/*
 * A callback over five nullable strings that ignores every argument and does nothing.
 */
package com.pribeto.feature.dashboard.list.ui

internal object Lambda10Sub4 : Function5<String?, String?, String?, String?, String?, Unit> {
    override fun invoke(first: String?, second: String?, third: String?, fourth: String?, fifth: String?) {}
}
