/*
 * It accepts five nullable strings, uses none of them, and returns Unit at once.
 */
package com.pribeto.feature.dashboard.list.ui

internal object Lambda11Sub4 : Function5<String?, String?, String?, String?, String?, Unit> {
    override fun invoke(first: String?, second: String?, third: String?, fourth: String?, fifth: String?) {}
}
