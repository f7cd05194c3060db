/*
 * Retrofit contract that POSTs a refresh request with caller-supplied headers. It returns the raw
 * Response so callers can check the status before they read the body.
 */
package com.pribeto.basenetwork.tokenRefresh.service

import com.pribeto.basenetwork.tokenRefresh.model.RefreshTokenRequestDto

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

import token.RefreshTokenResponseDto

interface AuthTokenRefreshService {
    @POST("api/v1/tokens/refresh")
    suspend fun refreshToken(
        @HeaderMap headers: Map<String, String>,
        @Body request: RefreshTokenRequestDto
    ): Response<RefreshTokenResponseDto>
}
