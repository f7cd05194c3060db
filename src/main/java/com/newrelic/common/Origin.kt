/*
 * Six fixed origins, each paired with a string that callers read through value.
 */
package com.newrelic.common

enum class Origin(val value: String) {
    HOME_SCREEN("FROM_HOMESCREEN"),
    GLANCE_HOMESCREEN("glance-action"),
    SWITCH_ACCOUNTS_ACTION("switch_account"),
    DD_NEW_USER_ACTION("add_new_user_action"),
    OPEN_LINK_ACTION("open_from_link_action"),
    LAUNCHER("normal")
}
