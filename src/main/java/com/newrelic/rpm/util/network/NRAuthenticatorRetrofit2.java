/*
 * OkHttp interceptor that puts the current account's session token on each request and, on a 401
 * or 403, refreshes the token once and resends the request. intercept reads the token through
 * ProviderHelper; if none is stored it posts RefreshTokenFailedEvent and sends the request
 * unchanged. A refresh runs inside a lock on the supplied OkHttpClient. getFreshToken calls
 * TokenRefreshService synchronously, stores the result through ProviderHelper, and returns null,
 * posting the same failure event, when anything throws. The constructor injects the dependencies,
 * so the fields are set before any request reaches intercept.
 */
package com.newrelic.rpm.util.network;

import android.content.ContentResolver;

import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.event.login.RefreshTokenFailedEvent;
import com.newrelic.rpm.model.login.LoginToken;
import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.model.login.RefreshBody;
import com.newrelic.rpm.provider.ProviderHelper;
import com.newrelic.rpm.rest.TokenRefreshService;
import com.newrelic.rpm.util.NRConfig;
import com.newrelic.rpm.util.login.LoginUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.TimeZone;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class NRAuthenticatorRetrofit2 implements Interceptor {

    /**
     * Used here only as the lock object that serializes token refreshes.
     */
    private OkHttpClient httpClient;
    @Inject TokenRefreshService refreshService;
    @Inject ContentResolver contentResolver;
    @Inject EventBus bus;

    public static final String RESET_TOKEN_URL = "/reset_token";
    private static final TimeZone utc = TimeZone.getTimeZone("UTC");
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public NRAuthenticatorRetrofit2(OkHttpClient originalClient) {
        // Injection runs before anything else so refreshService, contentResolver and bus are set
        // by the time intercept is called.
        NewRelicApplication.getInstance().inject(this);
        this.httpClient = originalClient;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        okhttp3.Response response = null;

        Request originalRequest = chain.request();
        Request quabeDorReq;
        // A null request is passed on untouched, with no token lookup.
        if (originalRequest == null) {
            response = chain.proceed(originalRequest);
        } else {
            String accessToken = ProviderHelper.getCurrentAccountSessionToken(contentResolver);
            if (accessToken != null) {
                // The same token is sent under four header spellings; header() replaces any value
                // already present, and x-newrelic-id is removed.
                Request.Builder builder = originalRequest.newBuilder()
                    .removeHeader("x-newrelic-id")
                    .header("Content-Type", "application/json")
                    .header("NR-API-VERSION", "v1")
                    .header("NR-CLIENT-TYPE", "mobile")
                    .header("X-ACCESS-TOKEN", accessToken)
                    .header("X-SESSION-TOKEN", accessToken)
                    .header("X-Access-Token", accessToken)
                    .header("x_access_token", accessToken);

                // builder is always a Request.Builder here, so the request is built through
                // OkHttp3Instrumentation.build.
                if (!(builder instanceof Request.Builder)) {
                    quabeDorReq = builder.build();
                } else {
                    quabeDorReq = OkHttp3Instrumentation.build(builder);
                }
                response = chain.proceed(quabeDorReq);

                // The code is logged as -1 when there is no response.
                NRConfig.logMsg("Processed request : " + quabeDorReq.url().toString() +
                        " and the response code for that request : " +
                        String.valueOf(response != null ? response.code() : -1));

                // Only 401 and 403 start a refresh; every other code is returned as it came.
                if (response != null && (response.code() == 401 || response.code() == 403)) {
                    // Requests that fail at the same time queue here and each calls getFreshToken
                    // in turn.
                    synchronized (httpClient) {

                        // We come here when the token may have gone bad or the token has expired
                        LoginToken newToken = getFreshToken();
                        // When the refresh fails, the original 401 or 403 response is returned to
                        // the caller.
                        if (newToken != null) {
                            accessToken = newToken.getAccess_token();

                            NRConfig.logMsg("Creating a new request with valid token from the previous request for url : " + quabeDorReq.url().toString());
                            // Token refresh succeeded, so rebuild the request with the new token.
                            Request.Builder newReqBuilder = quabeDorReq.newBuilder()
                                    .header("Content-Type", "application/json")
                                    .header("NR-API-VERSION", "v1")
                                    .header("NR-CLIENT-TYPE", "mobile")
                                    .header("X-ACCESS-TOKEN", accessToken)
                                    .header("X-SESSION-TOKEN", accessToken)
                                    .header("X-Access-Token", accessToken)
                                    .header("x_access_token", accessToken);

                            if (!(newReqBuilder instanceof Request.Builder)) {
                                quabeDorReq = newReqBuilder.build();
                            } else {
                                quabeDorReq = OkHttp3Instrumentation.build(newReqBuilder);
                            }
                            // reprocess the request
                            response.body().close();
                            // The first response body was closed just above so its connection is
                            // released before the request goes out again; the retry is made once,
                            // and its response is returned whatever its code.
                            response = chain.proceed(quabeDorReq);
                            NRConfig.logMsg("Processed valid request : " + quabeDorReq.url().toString() +
                                    " and the response code for that request : " +
                                    String.valueOf(response != null ?response.code() : -1));
                        }
                    }
                }
            } else {
                // Without a stored token the failure event is posted, yet the request is still
                // sent, with no auth headers added.
                bus.post(new RefreshTokenFailedEvent());
                response = chain.proceed(originalRequest);
            }
        }
        return response;
    }

    /**
     * Called only while the httpClient lock is held, and also synchronized on this instance.
     */
    private synchronized LoginToken getFreshToken() {
        NRConfig.logMsg("Crap! The TOKEN is BAD :(");

        LoginToken token;

        try {
            NRConfig.logMsg("We will refresh the token");
            // Any exception in these steps, from the lookups, the call or the store, ends in the
            // catch block and a null result.
            NRAccount curAccount = ProviderHelper.getCurrentAccount(contentResolver);
            LoginToken existingToken = ProviderHelper.getTokenForAccountId(contentResolver, curAccount.getAccountId(), curAccount.getUserId());
            RefreshBody refreshbody = LoginUtils.getRefreshBody(existingToken);
            // The account id goes into the refresh body as a string.
            refreshbody.setAccount_id(String.valueOf(curAccount.getAccountId()));
            retrofit2.Call<LoginToken> tokenCall = refreshService.refreshTokens(refreshbody);
            // execute() blocks on the interceptor's thread; for a non-2xx reply Retrofit's body()
            // is null, and that null is passed to the store call and, if nothing throws, returned,
            // which intercept treats as a failed refresh.
            token = tokenCall.execute().body();
            ProviderHelper.updateAccountTokenforAccountId(contentResolver, token, curAccount.getAccountId(), curAccount.getUserId());
            NRConfig.logMsg("Good News! Token refreshed! :)");
        } catch (Exception e) {
            NRConfig.logMsg("Arrggghhh :(");
            NRConfig.logMsg("Token refresh failed!");
            NRConfig.logMsg(Arrays.toString(e.getStackTrace()));
            // Listeners are told the refresh failed before null is returned.
            bus.post(new RefreshTokenFailedEvent());
            return null;
        }
        return token;
    }

}
