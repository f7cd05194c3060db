package ui.state

import lambdadetail.DataResult

// data loaded state
data class DataLoaded(
    val lambdaDetailData: DataResult
) : ScreenState
