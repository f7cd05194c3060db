/*
 * Turns login, token-refresh, account-detail and user-data query responses into the app's
 * LoginToken, Account and User objects. The three account and user mappers each build a mutable
 * feature-flag map from the user's flags and then add the cross-account gate flag to it. They then
 * copy two of those flags into LoginPreferences as a side effect, and use the TEAMS_GA flag to
 * choose which entitlement sets supportsTeams. The two token mappers choose the token string and
 * its TokenType by whether an id_token is present. No state is kept between calls; the preference
 * writes are the only effect outside the returned value.
 */
package login.mapping

import com.newrelic.core.account.entity.Account
import com.newrelic.core.account.entity.Capability
import com.newrelic.core.account.entity.Environment
import com.newrelic.core.account.entity.FeatureFlags
import com.newrelic.core.account.entity.LoginToken
import com.newrelic.core.account.entity.TokenType
import com.newrelic.core.account.entity.User
import com.newrelic.core.favorites.FavoriteGuid
import com.newrelic.login.query.GetAccountDetailQuery
import com.newrelic.login.query.GetUserDataQuery
import com.newrelic.login.query.GetUserWithTokenQuery
import com.newrelic.login.query.LoginQuery
import com.newrelic.login.query.RefreshLoginTokenQuery
import preferences.LoginPreferences

object LoginMapper {

    /**
     * Returns the ownership CCU entitlement when TEAMS_GA is on, and the discount-usage
     * entitlement otherwise. A null map, a null crossAccount or a null entitlement value all give
     * false. For example, with features {TEAMS_GA: false}, the discount-usage value is read, and
     * if it is null the result is false.
     */
    fun resolveTeamsDiscount(
        features: Map<String, Boolean>?,
        crossAccount: GetUserWithTokenQuery.CrossAccount?
    ): Boolean {
        // Comparing with true makes a missing key, a null value and a null map all take the else
        // branch.
        return if (features?.get(FeatureFlags.TEAMS_GA.value) == true) {
            crossAccount?.entitlementTeamsOwnershipCCU?.value ?: false
        } else {
            crossAccount?.entitlementTeamsDiscountUsage?.value ?: false
        }
    }

    /**
     * Besides mapping, writes the two login preferences when their flags are present. The returned
     * Account always has userId -1 and PRODUCTION, and id 0 when the response has none.
     */
    fun toAccount(
        response: GetAccountDetailQuery.Response.Data,
        preferences: LoginPreferences
    ): Account {
        // A null entry in the list becomes a Capability with a null name instead of being dropped;
        // only a missing list yields the empty list.
        val capabilities = response.currentUser?.capabilities?.map {
            Capability(
                name = it?.name
            )
        } ?: emptyList()
        // Stays null when the response has no subscriptions, with no empty-list fallback. A null
        // subscription becomes a Subscription whose fields are all null, while null entitlements
        // and attributes are filtered out.
        val subscriptions = response.currentUser?.account?.subscriptions?.map {
            Account.Subscription(
                entitlements = it?.entitlements?.filterNotNull()?.map {
                    Account.Subscription.Entitlement(
                        attributes = it.attributes?.filterNotNull()?.map {
                            Account.Subscription.Entitlement.Attribute(
                                it.key,
                                it.value
                            )
                        },
                        name = it.name
                    )
                },
                productLine = it?.productLine,
                productName = it?.productName,
                visibleTimeWindow = it?.visibleTimeWindow
            )
        }
        // Flags with a null name or value are dropped, and for a repeated name the later entry
        // wins. The copy into a LinkedHashMap makes the map mutable for the gate-flag put below
        // and keeps the response order. The result is null when the response has no featureFlags
        // list.
        val featureFlagMap =
            response.currentUser?.featureFlags?.filterNotNull()?.filter { it.name != null && it.value != null }
                ?.associate {
                    it.name!! to it.value!!
                }?.let { localRegions ->
                    LinkedHashMap(localRegions)
                }
        // The gate flag overwrites a user flag of the same name. When featureFlagMap is null, the
        // put is skipped and the gate flag is not kept anywhere.
        response.currentUser?.crossAccount?.gateAccessFeatureFlag?.let {
            val key = it.name
            val flag = it.value
            if (key != null && flag != null) {
                featureFlagMap?.put(key, flag)
            }
        }

        // update user preferences from the feature flags
        if (featureFlagMap != null) {
            // update auto login on expired refresh token
            val autoLoginOnRefreshTokenPreference =
                featureFlagMap[FeatureFlags.AUTO_LOGIN_ON_REFRESH_TOKEN_EXPIRY.value]
            // A preference is only written when its flag is present, so a missing flag leaves the
            // stored value as it was.
            if (autoLoginOnRefreshTokenPreference != null) {
                preferences.setAutoLoginOnRefreshTokenExpiry(autoLoginOnRefreshTokenPreference)
            }

            // update prefer auth tab preference
            val preferAuthTabPreference =
                featureFlagMap[FeatureFlags.LOGIN_PREFER_AUTH_TAB.value]
            if (preferAuthTabPreference != null) {
                preferences.setPreferAuthTab(preferAuthTabPreference)
            }
        }

        // supportsTeams repeats the choice made by resolveTeamsDiscount, reading the map after the
        // gate flag was added, so the gate flag can also supply TEAMS_GA.
        return Account(
            id = response.currentUser?.account?.id ?: 0,
            userId = -1,
            name = response.currentUser?.account?.name,
            region = Account.Region(
                code = response.currentUser?.account?.region?.code,
                id = response.currentUser?.account?.region?.id,
                name = response.currentUser?.account?.region?.name
            ),
            settings = Account.Settings(
                alerts = Account.Settings.Alerts(
                    accessTier = response.currentUser?.account?.settings?.alerts?.accessTier
                )
            ),
            subscriptions = subscriptions,
            environment = Environment.PRODUCTION,
            capabilities = capabilities,
            featureFlags = featureFlagMap,
            supportsTeams = if (featureFlagMap?.get(FeatureFlags.TEAMS_GA.value) == true) {
                response.currentUser?.crossAccount?.entitlementTeamsOwnershipCCU?.value ?: false
            } else {
                response.currentUser?.crossAccount?.entitlementTeamsDiscountUsage?.value ?: false
            }
        )
    }

    /**
     * Uses access_token first and falls back to id_token, or to an empty string when both are
     * null. The type is SOCIAL whenever id_token is non-empty, even if access_token was the one
     * used. For example, access "a" with id "b" gives token "a" of type SOCIAL, while both null
     * give "" and X_ACCESS.
     */
    fun refreshResponseToToken(
        response: RefreshLoginTokenQuery.Response,
        environment: Environment
    ): LoginToken {
        return LoginToken(
            access_token = response.access_token ?: response.id_token.orEmpty(),
            refresh_token = response.refresh_token.orEmpty(),
            environment = environment,
            tokenType = if (response.id_token.orEmpty()
                    .isNotEmpty()
            ) TokenType.SOCIAL else TokenType.X_ACCESS
        )
    }

    /**
     * Uses the opposite priority from refreshResponseToToken: id_token is taken before
     * access_token. refresh_token is passed through unchanged and may be null.
     */
    fun loginResponseToToken(response: LoginQuery.Response, environment: Environment): LoginToken {
        val token = response.id_token ?: response.access_token ?: ""
        return LoginToken(
            tokenType = if (response.id_token.orEmpty()
                    .isNotEmpty()
            ) TokenType.SOCIAL else TokenType.X_ACCESS,
            access_token = token,
            refresh_token = response.refresh_token,
            environment = environment
        )
    }

    /**
     * Builds one Account per entry of user.accounts, keyed by account id, after writing the same
     * flag-driven preferences as toAccount.
     */
    fun toAccountsById(response: GetUserDataQuery.Response, preferences: LoginPreferences): Map<Long, Account> {
        // Any exception, including a null in a non-null field, is passed on to the caller. Preferences
        // written before the failure stay written.
        return try {
            val user = response.data.currentUser

            // Same filtering and mutable copy as in toAccount. The map is null when the user has
            // no featureFlags list.
            val featureFlagMap = user.featureFlags?.filterNotNull()?.filter { it.name != null && it.value != null }
                ?.associate { it.name!! to it.value!! }?.let { LinkedHashMap(it) }
            // Reads crossAccount through response.data.currentUser, which is the same object as
            // user.
            response.data.currentUser.crossAccount?.gateAccessFeatureFlag?.let {
                val key = it.name
                val flag = it.value
                if (key != null && flag != null) {
                    featureFlagMap?.put(key, flag)
                }
            }

            // update user preferences from the feature flags
            if (featureFlagMap != null) {
                // update auto login on expired refresh token
                val autoLoginOnRefreshTokenPreference =
                    featureFlagMap[FeatureFlags.AUTO_LOGIN_ON_REFRESH_TOKEN_EXPIRY.value]
                // Runs before the accounts are mapped, so a failure while mapping leaves these
                // preference writes in place.
                if (autoLoginOnRefreshTokenPreference != null) {
                    preferences.setAutoLoginOnRefreshTokenExpiry(autoLoginOnRefreshTokenPreference)
                }

                // update prefer auth tab preference
                val preferAuthTabPreference =
                    featureFlagMap[FeatureFlags.LOGIN_PREFER_AUTH_TAB.value]
                if (preferAuthTabPreference != null) {
                    preferences.setPreferAuthTab(preferAuthTabPreference)
                }
            }

            // The environment is STAGING only when isStaging is exactly true; null counts as
            // production. Only the region code is mapped here, and every account gets the same
            // supportsTeams value.
            user.accounts.map { account ->
                Account(
                    id = account.id,
                    userId = user.id,
                    name = account.name,
                    region = Account.Region(code = account.region.code),
                    environment = if (user.isStaging == true) Environment.STAGING else Environment.PRODUCTION,
                    supportsTeams = if (featureFlagMap?.get(FeatureFlags.TEAMS_GA.value) == true) {
                        response.data.currentUser.crossAccount?.entitlementTeamsOwnershipCCU?.value ?: false
                    } else {
                        response.data.currentUser.crossAccount?.entitlementTeamsDiscountUsage?.value ?: false
                    },
                )
            }.associateBy {
                // If two accounts share an id, the later one replaces the earlier in the map.
                it.id
            }
        } catch (e: Exception) {
            // The original exception is kept as the cause.
            throw IllegalStateException("Unable to map user accounts", e)
        }
    }

    /**
     * A null currentUser still yields a User: name "N/A", id -1, null account lists, no
     * capabilities and so BASIC type. The preference writes happen after accounts is built and
     * before authorizedAccounts.
     */
    fun toUser(response: GetUserWithTokenQuery.Response.Data, preferences: LoginPreferences): User {
        val currentUser = response.currentUser

        val featureFlagMap = currentUser?.featureFlags?.filterNotNull()?.filter { it.name != null && it.value != null }
            ?.associate { it.name!! to it.value!! }?.let { LinkedHashMap(it) }
        response.currentUser?.crossAccount?.gateAccessFeatureFlag?.let {
            val key = it.name
            val flag = it.value
            if (key != null && flag != null) {
                featureFlagMap?.put(key, flag)
            }
        }

        // Null entries are dropped here, unlike in the capabilities list. The result is null when
        // the user has no accounts list.
        val accounts = currentUser?.accounts?.mapNotNull {
            it?.let {
                // Inside with, id, name and region refer to the account entry, while
                // currentUser.id and currentUser.isStaging come from the enclosing user.
                with(it) {
                    Account(
                        id = id,
                        userId = currentUser.id,
                        name = name,
                        region = Account.Region(
                            region?.code,
                            region?.id,
                            region?.name
                        ),
                        environment = if (currentUser.isStaging == true) Environment.STAGING else Environment.PRODUCTION,
                        supportsTeams = resolveTeamsDiscount(
                            featureFlagMap,
                            response.currentUser?.crossAccount
                        )
                    )
                }
            }
        }

        // update user preferences from the feature flags
        if (featureFlagMap != null) {
            // update auto login on expired refresh token
            val autoLoginOnRefreshTokenPreference =
                featureFlagMap[FeatureFlags.AUTO_LOGIN_ON_REFRESH_TOKEN_EXPIRY.value]
            // Same rule as in the other mappers: an absent flag leaves the stored preference
            // unchanged.
            if (autoLoginOnRefreshTokenPreference != null) {
                preferences.setAutoLoginOnRefreshTokenExpiry(autoLoginOnRefreshTokenPreference)
            }

            // update prefer auth tab preference
            val preferAuthTabPreference =
                featureFlagMap[FeatureFlags.LOGIN_PREFER_AUTH_TAB.value]
            if (preferAuthTabPreference != null) {
                preferences.setPreferAuthTab(preferAuthTabPreference)
            }
        }

        // Built the same way as accounts, including the shared supportsTeams value and the
        // null-entry filtering.
        val authorizedAccounts = currentUser?.authorizedAccounts?.mapNotNull {
            it?.let {
                with(it) {
                    Account(
                        id = id,
                        userId = currentUser.id,
                        name = name,
                        region = Account.Region(
                            region?.code,
                            region?.id,
                            region?.name
                        ),
                        environment = if (currentUser.isStaging == true) Environment.STAGING else Environment.PRODUCTION,
                        supportsTeams = resolveTeamsDiscount(
                            featureFlagMap,
                            response.currentUser?.crossAccount
                        )
                    )
                }
            }
        }
        // Null when the user has no fallback account. The name and region are read again through
        // currentUser.fallbackAccount, which is the same object as it.
        val fallbackAccount = currentUser?.fallbackAccount?.let {
            Account(
                id = it.id,
                userId = currentUser.id,
                name = currentUser.fallbackAccount?.name,
                region = Account.Region(
                    code = currentUser.fallbackAccount?.region?.code,
                    id = currentUser.fallbackAccount?.region?.id,
                    name = currentUser.fallbackAccount?.region?.name
                ),
                environment = if (currentUser.isStaging == true) Environment.STAGING else Environment.PRODUCTION,
                supportsTeams = resolveTeamsDiscount(
                    featureFlagMap,
                    response.currentUser?.crossAccount
                )
            )
        }
        // Favorites without an id are dropped, and a missing list gives null rather than an empty
        // list.
        val favorites = currentUser?.favorites?.filterNotNull()?.mapNotNull { it.id?.let { id -> FavoriteGuid(id) } }
        val capabilities = currentUser?.capabilities?.map {
            Capability(
                name = it?.name
            )
        } ?: emptyList()

        // userType is FULL only when full_stack_monitoring is granted and
        // create.full_platform_session is not. Otherwise it is CORE when core_monitoring is
        // granted, and BASIC in every other case. For example, {create.full_platform_session,
        // core_monitoring} gives CORE, and {create.full_platform_session, full_stack_monitoring}
        // gives BASIC. otherDomains is always empty.
        val user = User(
            accounts = accounts,
            authorizedAccounts = authorizedAccounts,
            email = currentUser?.email,
            name = currentUser?.name ?: "N/A",
            fallbackAccount = fallbackAccount,
            gravatar = currentUser?.gravatar,
            id = currentUser?.id ?: -1,
            favorites = favorites,
            recentAccounts = currentUser?.recentAccounts,
            isImpersonated = currentUser?.isImpersonated ?: false,
            environment = if (currentUser?.isStaging == true) Environment.STAGING else Environment.PRODUCTION,
            // derive the user type from the granted capabilities
            userType = if (capabilities.firstOrNull { it.name == "user.create.full_platform_session" } == null &&
                capabilities.firstOrNull { it.name == "user.view.full_stack_monitoring" } != null
            ) User.UserType.FULL else if (
                capabilities.firstOrNull { it.name == "user.view.core_monitoring" } != null
            ) User.UserType.CORE else User.UserType.BASIC,
            otherDomains = emptyList()
        )
        return user
    }
}
