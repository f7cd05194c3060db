/*
 * Another empty callback with no arguments; calling it any number of times does nothing.
 */
package com.pribeto.feature.dashboard.list.ui

internal object Lambda10Sub6 : Function0<Unit> {
    override fun invoke() {}
}
