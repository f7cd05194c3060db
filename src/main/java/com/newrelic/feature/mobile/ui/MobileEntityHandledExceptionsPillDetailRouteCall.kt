/*
 * Wraps a deferred call to MobileEntityHandledExceptionsPillDetailRoute as a Composer-and-Int
 * function. It stores every route argument so the route can be run again later with the same
 * inputs.
 */
package com.newrelic.feature.mobile.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import callbacks.ContentCallback
import callbacks.PillContentCallback

internal class MobileEntityHandledExceptionsPillDetailRouteCall(private val scaffoldState: ScaffoldState,private val modifier: Modifier.Companion,private val onRefresh: () -> Unit,private val onSelectTab: (Int) -> Unit,private val content: ContentCallback,private val pillContent: PillContentCallback,private val viewModel: MobileEntityHandledExceptionsPillDetailViewModel,private val changedFlags: Int): Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value is ignored. The stored changedFlags has bit 1 set and is passed
     * through updateChangedFlags before the route is called.
     */
    override fun invoke(composer: Composer, changed: Int): Unit = MobileEntityHandledExceptionsPillDetailRoute(scaffoldState, modifier, onRefresh, onSelectTab, content, pillContent, viewModel, composer, updateChangedFlags(changedFlags or 1))
}
