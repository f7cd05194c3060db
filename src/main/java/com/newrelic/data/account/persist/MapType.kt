package com.newrelic.data.account.persist

import com.google.gson.reflect.TypeToken
import com.newrelic.core.account.entity.User

/**
 * Gson type token for a map of account ids to authentication domains.
 */
class MapType : TypeToken<Map<Long, User.AuthenticationDomain>?>()
