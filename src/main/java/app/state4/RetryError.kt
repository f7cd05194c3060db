package app.state4

import loading.LoadState

/**
 * The load failed; retry repeats it.
 */
class RetryError(val retry: () -> Unit) : LoadState
