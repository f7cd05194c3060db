/*
 * Whenever the time store emits a time, saves it as currentTime and republishes DataLoaded.
 */
package com.newrelic.feature.apm.entitylanguage.ui

import data.DataLoaded

internal suspend fun ApmEntityLanguageViewModel.observeTime(){
    timeStore.collectTimeChanges { time->
        currentTime=time
        uiState.value = DataLoaded(buildEntityItems(entityGuid),currentTime,entityGuid,entityItem)
    }
}
