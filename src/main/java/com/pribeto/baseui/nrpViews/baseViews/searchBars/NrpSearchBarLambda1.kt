package com.pribeto.baseui.nrpViews.baseViews.searchBars

// Default no-op action
internal val NrpSearchBarLambda1: () -> Unit = {}
