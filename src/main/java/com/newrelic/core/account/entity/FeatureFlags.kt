/*
 * Pairs each feature flag constant with a string key made of a group and a flag name separated by
 * a slash.
 */
package com.newrelic.core.account.entity

enum class FeatureFlags(val value: String) {
    NRAI("Collaboration/ama"),
    NRAI_BOTTOM_NAV("MobileApps/ask_ai_bottom_nav"),
    TEAMS_GA("Workloads/teams-advanced-compute-offer"),
    AUTO_LOGIN_ON_REFRESH_TOKEN_EXPIRY("MobileApps/auto_login_on_refresh_token_expiry"),
    LOGIN_PREFER_AUTH_TAB("MobileApps/login_prefer_auth_tab"),
    GATE_ACCESS("MobileApps/gate_access"),
}
