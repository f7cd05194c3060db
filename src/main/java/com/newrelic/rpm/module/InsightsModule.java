/*
 * Builds the REST client for the Insights collector in three steps: a TLS connection spec, an
 * OkHttp client that uses it, and a Retrofit instance that turns the InsightsService interface
 * into a working implementation. The steps run in that order because each builder consumes the
 * previous result. The adapter calls provideInsightsService as a singleton, so one client, with
 * its connection pool and callback thread pool, serves the whole graph.
 */
package com.newrelic.rpm.module;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.newrelic.rpm.rest.InsightsService;
import com.newrelic.rpm.util.network.NRGsonConverterFactory;

import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import retrofit2.Retrofit;

public class InsightsModule {

    /**
     * Takes no parameters, so the settings written in this method are the only things that shape
     * the client.
     */
    @Singleton
    public InsightsService provideInsightsService() {

        // Starts from OkHttp's MODERN_TLS spec and replaces its protocol versions and cipher
        // suites with the lists below. OkHttp enables only the entries the device's socket also
        // supports, and a handshake fails if none of them match what the server offers.
        ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_1,
                        TlsVersion.TLS_1_0,
                        TlsVersion.TLS_1_2)
                .cipherSuites(CipherSuite.TLS_DHE_DSS_WITH_3DES_EDE_CBC_SHA,
                        CipherSuite.TLS_DHE_DSS_WITH_AES_128_CBC_SHA,
                        CipherSuite.TLS_DHE_DSS_WITH_AES_128_CBC_SHA256,
                        CipherSuite.TLS_DHE_DSS_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_DHE_DSS_WITH_AES_256_CBC_SHA,
                        CipherSuite.TLS_DHE_DSS_WITH_AES_256_CBC_SHA256,
                        CipherSuite.TLS_DHE_DSS_WITH_AES_256_GCM_SHA384,
                        CipherSuite.TLS_DHE_DSS_WITH_DES_CBC_SHA,
                        CipherSuite.TLS_DHE_RSA_WITH_3DES_EDE_CBC_SHA,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_128_CBC_SHA,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_128_CBC_SHA256,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_256_CBC_SHA,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_256_CBC_SHA256,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_256_GCM_SHA384,
                        CipherSuite.TLS_DHE_RSA_WITH_DES_CBC_SHA,
                        CipherSuite.TLS_ECDH_ECDSA_WITH_3DES_EDE_CBC_SHA,
                        CipherSuite.TLS_ECDH_ECDSA_WITH_AES_128_CBC_SHA,
                        CipherSuite.TLS_ECDH_ECDSA_WITH_AES_128_CBC_SHA256,
                        CipherSuite.TLS_ECDH_ECDSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDH_ECDSA_WITH_AES_256_CBC_SHA,
                        CipherSuite.TLS_ECDH_ECDSA_WITH_AES_256_CBC_SHA384,
                        CipherSuite.TLS_ECDH_ECDSA_WITH_AES_256_GCM_SHA384,
                        CipherSuite.TLS_ECDH_RSA_WITH_3DES_EDE_CBC_SHA,
                        CipherSuite.TLS_ECDH_RSA_WITH_AES_128_CBC_SHA,
                        CipherSuite.TLS_ECDH_RSA_WITH_AES_128_CBC_SHA256,
                        CipherSuite.TLS_ECDH_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDH_RSA_WITH_AES_256_CBC_SHA,
                        CipherSuite.TLS_ECDH_RSA_WITH_AES_256_CBC_SHA384,
                        CipherSuite.TLS_ECDH_RSA_WITH_AES_256_GCM_SHA384,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_3DES_EDE_CBC_SHA,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA256,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA384,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
                        CipherSuite.TLS_ECDHE_RSA_WITH_3DES_EDE_CBC_SHA,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA384,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                        CipherSuite.TLS_EMPTY_RENEGOTIATION_INFO_SCSV,
                        CipherSuite.TLS_KRB5_WITH_3DES_EDE_CBC_MD5,
                        CipherSuite.TLS_KRB5_WITH_3DES_EDE_CBC_SHA,
                        CipherSuite.TLS_KRB5_WITH_DES_CBC_MD5,
                        CipherSuite.TLS_KRB5_WITH_DES_CBC_SHA,
                        CipherSuite.TLS_RSA_WITH_3DES_EDE_CBC_SHA,
                        CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA,
                        CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA256,
                        CipherSuite.TLS_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA,
                        CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA256,
                        CipherSuite.TLS_RSA_WITH_AES_256_GCM_SHA384,
                        CipherSuite.TLS_RSA_WITH_DES_CBC_SHA)
                .build();

        // addInterceptor adds an application interceptor, which runs once per call before
        // redirects and retries. The Stetho network interceptor sees each request as it is
        // actually sent. If the system property app.backend is set to any value, plain-HTTP
        // connections are allowed alongside the TLS spec. If it is unset, only the TLS spec is
        // listed, and OkHttp rejects http URLs. Connecting and writing each time out after 60
        // seconds, while the read timeout keeps OkHttp's default.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(com.pribeto.basenetwork.Host.BACKEND) // host setting app.backend (plain HTTP)
                .connectionSpecs(System.getProperty("app.backend") != null ? java.util.Arrays.asList(spec, ConnectionSpec.CLEARTEXT) : Collections.singletonList(spec))
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addNetworkInterceptor(new StethoInterceptor())
                .build();

        // The cached thread pool runs asynchronous callbacks on its own threads rather than on
        // Android's main thread. The base URL has no path, so relative paths in InsightsService
        // resolve against the host root. NRGsonConverterFactory handles request and response
        // bodies.
        Retrofit retrofit = new Retrofit.Builder()
                .callbackExecutor(Executors.newCachedThreadPool())
                .client(client)
                .baseUrl("https://insights-collector.monitoring.example")
                .addConverterFactory(NRGsonConverterFactory.create())
                .build();

        // Returns a proxy built from InsightsService's annotated methods; create throws at once if
        // InsightsService is not an interface.
        return retrofit.create(InsightsService.class);
    }

}
