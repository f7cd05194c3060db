package app.ui.keys

/**
 * The visualization detail's screen state: loading (AlternateKey), no data (DefaultKey) or DataLoaded.
 */
interface DataState
