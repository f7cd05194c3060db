/*
 * Retrofit interface for the login calls. Every method takes its full address through @Url and its
 * headers as a map, so one instance can reach any host. Each suspend call returns the raw
 * ResponseBody, leaving parsing to the caller. Retrofit binds parameters by annotation, so the
 * differing argument order between methods has no effect.
 */
package com.newrelic.login.api

import com.newrelic.login.query.LoginNerdQuery
import com.newrelic.login.query.LoginQuery
import com.newrelic.login.query.RefreshLoginTokenQuery
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface LoginService {

    @POST
    suspend fun query(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: LoginNerdQuery
    ): ResponseBody

    @POST
    suspend fun loginWithToken(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Body loginBody: LoginQuery.LoginBody
    ): ResponseBody

    @POST
    suspend fun refreshToken(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
        @Body refreshBody: RefreshLoginTokenQuery.RefreshBody
    ): ResponseBody

    @GET
    suspend fun getOtherUsers(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): ResponseBody

}
