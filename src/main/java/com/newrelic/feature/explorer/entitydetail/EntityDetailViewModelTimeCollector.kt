/*
 * Subscribes to time picker changes and hands each selected range to onTimeSelected.
 */
package com.newrelic.feature.explorer.entitydetail

suspend fun EntityDetailViewModel.collectTimePickerChanges() {timeRangeProvider.initBlockSubscribeForTimeChanges { onTimeSelected(it) }
    }
