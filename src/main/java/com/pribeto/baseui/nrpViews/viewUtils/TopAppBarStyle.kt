/*
 * Top app bar layout choices: left-aligned or center-aligned.
 */
package com.pribeto.baseui.nrpViews.viewUtils

enum class TopAppBarStyle {
    LeftAligned,
    CenterAligned,
}
