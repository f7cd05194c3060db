/*
 * A callback that takes a nullable string; its body is empty, so the value is dropped.
 */
package com.pribeto.feature.dashboard.list.ui

internal object Lambda10Sub5 : Function1<String?, Unit> {
    override fun invoke(value: String?) {}
}
