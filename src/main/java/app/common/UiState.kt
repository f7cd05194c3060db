package app.common

/**
 * The state of a screen that loads a list: [Loading] until the data comes, then the screen's
 * own loaded or error states.
 */
interface UiState
