/*
 * Defines the fixed set of analytics event kinds, each pairing a constant with the label held in
 * displayName. Blank lines group the constants into scroll and icon clicks, appearance and
 * disappearance events, data-loading states, and user actions. toString is not overridden, so
 * printing a constant gives its name, not its label.
 */
package com.newrelic.analyticslib

enum class EventNames(val displayName: String) {
    LIST_SCROLLED("List Scrolled"),
    ICON_CLICKED("Icon Clicked"),

    SCREEN_APPEARED("Screen Appeared"),
    SCREEN_DISAPPEARED("Screen Disappeared"),
    APPEAR("Appear"),
    DISAPPEAR("Disappear"),
    BOTTOM_SHEET_APPEARED("Bottom Sheet Appeared"),
    BOTTOM_SHEET_DISAPPEARED("Bottom Sheet Disappeared"),
    DIALOG_APPEARED("Dialog Appeared"),
    DIALOG_DISAPPEARED("Dialog Disappeared"),

    DATA_LOADING("Data Loading"),
    DATA_LOADED("Data Loaded"),
    DATA_LOADING_ERROR("Data Loading Error"),
    SCREEN_REFRESHED("Screen Refreshed"),

    TAB_CLICKED("Tab Clicked"),
    BOTTOM_NAV_ITEM_CLICKED("Bottom Nav Item Clicked"),
    NAV_ITEM_CLICKED("Nav Item Clicked"),
    ITEM_CLICKED("Item Clicked"),
    BUTTON_CLICKED("Button Clicked"),
    TOGGLE_SWITCHED("Toggle Switched"),
    APPLY_FILTERS("Apply Filters"),
    TIME_RANGE_APPLIED("Time Range Applied"),
    VARIABLES_APPLIED("Variables Applied"),
    CHECKBOX_CLICKED("Checkbox Clicked"),
    DASHBOARD_V2_TOGGLE_VISIBILITY("DashboardV2 Toggle Visibility")
}
