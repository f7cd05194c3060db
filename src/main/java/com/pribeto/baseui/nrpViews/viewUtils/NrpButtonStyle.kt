/*
 * Button appearance choices: filled, outlined, or neither fill nor outline.
 */
package com.pribeto.baseui.nrpViews.viewUtils

enum class NrpButtonStyle {
    FILLED,
    OUTLINED,
    NO_FILL_NO_OUTLINE,
}
