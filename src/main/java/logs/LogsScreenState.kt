package logs

/** The state of a logs list: loading, the logs to show ([ShowData]) or an [Error] with a retry. */
interface LogsScreenState

object LogsUiStateLoading : LogsScreenState
