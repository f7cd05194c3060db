package com.newrelic.domain.login.dao

import com.newrelic.core.account.entity.Environment
import com.newrelic.core.account.entity.User

/**
 * Every public call is a suspend function, so it must run inside a coroutine or another suspend
 * function. Each reports its outcome as a Result whose success value is typed Any, so callers must
 * check or cast it.
 */
internal class LoginDAOImpl {
    suspend fun getUserWithToken(
        URL: String,
        apiKey: String,
        apiVersion: String,
        isTokenExpired: Boolean,
        isEnforceAuth: Boolean,
    ): Result<Any> = TODO()

    suspend fun getAccountDetail(input: String, cookie: String, region: Long, isApiVersion: Boolean, token: String): Result<Any> = TODO()
    suspend fun getUserData(url: String, cookieString: String, isApiVersion: Boolean, token: String): Result<Any> = TODO()

    suspend fun readLeftNav(
        leftNavUrl: String,
        cookieString: String,
        region: Long,
        isApiVersion: Boolean,
        token: String
    ): Result<Any> = TODO()

    suspend fun addLeftNav(
        url: String,
        cookieString: String,
        region: Long,
        isApiVersion: Boolean,
        token: String,
        accountId: Long,
        displayName: String
    ): Result<Any> = TODO()

    suspend fun loginWithSamlAuth(url: Environment, authToken: String, key: String): Result<Any> = TODO()

    private suspend fun getListOfUserAuthenticationDomains(
        domainListUrl: String,
        cookieString: String,
        isApiVersion: Boolean,
        user: User
    ) = TODO()

    suspend fun refreshToken(env: Environment, cookie: String): Result<Any> = TODO()
}
