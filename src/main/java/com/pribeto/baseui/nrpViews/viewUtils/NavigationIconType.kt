/*
 * Enumerates the navigation icon kinds: none, back or menu.
 */
package com.pribeto.baseui.nrpViews.viewUtils

enum class NavigationIconType {
    None,
    Back,
    Menu,
}
