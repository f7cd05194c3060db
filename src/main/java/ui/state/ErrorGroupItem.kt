package ui.state

/**
 * The state of a Lambda function's errors screen: DataLoadedState or NoDataState.
 */
interface ErrorGroupItem {
    val title: String
    val guid: String
}
