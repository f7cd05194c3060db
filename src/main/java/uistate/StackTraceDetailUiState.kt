package uistate

import ui.theme.TitleProvider

/**
 * The stack trace detail screen's state: loading or failed (ui.theme.StackTraceDetailCallbacks) or
 * a loaded trace (ui.theme.StackTraceDetailState). Each carries the toolbar title.
 */
interface StackTraceDetailUiState : TitleProvider
