/*
 * Enumerates the screens named in analytics, each with a title-case label in displayName; as in
 * EventNames, toString is not overridden. The comma after the last constant is a Kotlin trailing
 * comma, and no semicolon is needed because no members follow.
 */
package com.newrelic.analyticslib

enum class ScreenNames(val displayName: String){
    HOME("Home"),
    DASHBOARD_LIST("Dashboard List"),
    DASHBOARD_SEARCH("Dashboard Search"),
    DASHBOARD_SUMMARY("Dashboard Summary"),
    DASHBOARD_DETAIL("Dashboard Detail"),
    WIDGET_DETAIL("Widget Detail"),
    FILTERS_LIST("Filters List"),
    ATTRIBUTE_SCREEN("Attribute Screen"),
    QUERY_EDITOR("Query Editor"),
    VIEW_IN_LOGS("View In Logs"),
    TEAM_DETAILS("Team Details"),
    SETTINGS("Settings"),
    ACCOUNTS("Accounts"),
    HAMBURGER_MENU("Hamburger Menu"),
    NAVIGATION_TAB("Navigation Tab"),
    SERVICE_LEVEL("Service Level"),
    DASHBOARD_DETAIL_SHEET("Dashboard Detail Sheet"),
    DASHBOARD_LIST_SORT_OPTIONS("Dashboard List Sort Options"),
}
