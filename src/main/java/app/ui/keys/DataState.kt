package app.ui.keys

/**
 * The visualization detail's screen state: loading (Loading), no data (NoData) or DataLoaded.
 */
interface DataState
