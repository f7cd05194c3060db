/*
 * Declares the sign-in requests: finding the authentication type for an email, requesting an
 * emailed authorization code, trading a LoginBody for tokens, refreshing them, and reading the
 * current user and accounts. The GET calls pass client id and secret as query parameters. The POST
 * calls carry everything in their bodies.
 */
package com.newrelic.rpm.rest;

import com.newrelic.rpm.model.login.AccountsResponse;
import com.newrelic.rpm.model.login.LoginBody;
import com.newrelic.rpm.model.login.LoginToken;
import com.newrelic.rpm.model.login.NRAuthType;
import com.newrelic.rpm.model.login.NRUser;
import com.newrelic.rpm.model.login.RefreshBody;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LoginService {

    @GET ("/api/v1/users/current") Call<NRUser> getUser(
            @Query("client_id") String clientId
            , @Query("client_secret") String clientSecret
            , @Query("access_token") String token
    );

    @GET("/api/v1/users/authentication_type") Call<NRAuthType> getAuthType(
            @Query("client_id") String clientId
            , @Query("client_secret") String clientSecret
            , @Query("email") String email
    );

    /**
     * Matches getAuthType in path and parameters. The two differ only in how callers run the
     * returned Call, since any Call can be run with execute or enqueue.
     */
    @GET("/api/v1/users/authentication_type") Call<NRAuthType> getSynchronousAuthType(
            @Query("client_id") String clientId
            , @Query("client_secret") String clientSecret
            , @Query("email") String email
    );

    @GET("/api/v1/accounts/") Call<AccountsResponse> getAccounts(
            @Query("client_id") String clientId
            , @Query("client_secret") String clientSecret
            , @Query("access_token") String token
            , @Query("scheme") String scheme
    );

    @POST("/api/v1/authorization_codes")
    Call<ResponseBody> requestEmailAuthorization(
            @Body LoginBody loginBody
    );

    /**
     * The reply is parsed as NRAuthType, the same model getAuthType returns, although this path is
     * an account lookup with a scheme query.
     */
    @GET("/api/v1/accounts/{accId}")
    Call<NRAuthType> getSamlUrlForAccount(
            @Path("accId") String accountId
            , @Query("scheme") String scheme
            , @Query("client_id") String clientId
            , @Query("client_secret") String clientSecret
    );

    @POST("/api/v1/tokens")
    Call<LoginToken> login(
            @Body LoginBody loginBody
    );

    @POST("/api/v1/tokens/refresh")
    Call<LoginToken> refreshTokens(
            @Body RefreshBody refreshBody
    );
}
