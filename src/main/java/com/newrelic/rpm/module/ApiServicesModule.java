/*
 * Builds the REST service objects that the object graph injects. Each provide method configures
 * Retrofit with a base URL from an endpoint object, a converter from NRGsonConverterFactory and a
 * new cached thread pool for callbacks, then has Retrofit create the service interface. Fourteen
 * methods use the OkHttpClient passed in by the graph. provideLoginService, provideAlertService,
 * provideDeviceService and provideTokenRefreshService each build a private client that adds fixed
 * NR-API-VERSION and NR-CLIENT-TYPE headers and 30-second timeouts. Any exception while building
 * Retrofit or the service is printed, reported through NRConfig.logExceptionWithCollector and
 * turned into a null return, so injection sites may receive null.
 */
package com.newrelic.rpm.module;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;
import com.newrelic.rpm.model.NREndpoint;
import com.newrelic.rpm.model.cds.CdsEndpoint;
import com.newrelic.rpm.model.hawthorn.HawthornEndpoint;
import com.newrelic.rpm.model.healthmap.PortalEndpoint;
import com.newrelic.rpm.model.login.LoginEndpoint;
import com.newrelic.rpm.model.meatballz.MeatballzEndpoint;
import com.newrelic.rpm.model.quabedor.QuabeDorEndpoint;
import com.newrelic.rpm.model.papi.PapiEndpoint;
import com.newrelic.rpm.model.synthetics.SyntheticsEndpoint;
import com.newrelic.rpm.rest.AlertService;
import com.newrelic.rpm.rest.AppDetailService;
import com.newrelic.rpm.rest.BrowserDetailService;
import com.newrelic.rpm.rest.CdsService;
import com.newrelic.rpm.rest.CoreService;
import com.newrelic.rpm.rest.DeviceService;
import com.newrelic.rpm.rest.HawthornService;
import com.newrelic.rpm.rest.LoginService;
import com.newrelic.rpm.rest.MeatballzService;
import com.newrelic.rpm.rest.MobileDetailService;
import com.newrelic.rpm.rest.QuabeDorService;
import com.newrelic.rpm.rest.PapiService;
import com.newrelic.rpm.rest.PluginDetailService;
import com.newrelic.rpm.rest.PortalService;
import com.newrelic.rpm.rest.ServerDetailService;
import com.newrelic.rpm.rest.SyntheticsService;
import com.newrelic.rpm.rest.TokenRefreshService;
import com.newrelic.rpm.rest.TransactionDetailService;
import com.newrelic.rpm.util.NRConfig;
import com.newrelic.rpm.util.network.NRGsonConverterFactory;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;

@SuppressWarnings("unused")
public class ApiServicesModule {

    /**
     * Used for all three timeouts of each private client: with 30, a call may wait up to 30 s to
     * connect, then up to 30 s on any single read or write.
     */
    private static final int TIMEOUT_SECONDS = 30;

    /**
     * Retrofit rejects a base URL that cannot be parsed, or one with a path that does not end in a
     * slash. For example, a URL whose path ends "/v2" fails here and the method returns null
     * instead of a service.
     */
    @Singleton
    public CoreService provideCoreService(OkHttpClient client, NREndpoint endpoint) {
        CoreService coreService = null;
        try {
            // Retrofit delivers enqueue callbacks on this pool instead of its platform default, so
            // on Android this service's callbacks do not run on the main thread.
            Retrofit retroFitCoreService = new Retrofit.Builder()
                    .callbackExecutor(Executors.newCachedThreadPool())
                    .client(client)
                    .baseUrl(endpoint.getUrl())
                    .addConverterFactory(NRGsonConverterFactory.create())
                    .build();

            coreService = retroFitCoreService.create(CoreService.class);
        } catch (Exception ex) {
            // Printed and reported, then swallowed; the graph injects the null that follows.
            ex.printStackTrace();
            NRConfig.logExceptionWithCollector(ex);
        }

        return coreService;
    }

    /**
     * The parameter is written fully qualified although PapiEndpoint is also imported; both refer
     * to the same class.
     */
    @Singleton
    public PapiService providePapiService(OkHttpClient client, com.newrelic.rpm.model.papi.PapiEndpoint endpoint) {
        PapiService apiService = null;
        try {
            Retrofit rFit = new Retrofit.Builder()
                    .callbackExecutor(Executors.newCachedThreadPool())
                    .client(client)
                    .baseUrl(endpoint.getUrl())
                    .addConverterFactory(NRGsonConverterFactory.create())
                    .build();

            // The Retrofit instance stays local; the service object returned by create keeps using
            // its client, base URL, converter and executor.
            apiService = rFit.create(PapiService.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            NRConfig.logExceptionWithCollector(ex);
        }
        return apiService;
    }

    /**
     * Same construction as provideCoreService against the same NREndpoint, so both services send
     * requests to one base URL.
     */
    @Singleton
    public AppDetailService provideAppDetailService(OkHttpClient client, NREndpoint endpoint) {
        AppDetailService appDetailService = null;
        try {
            Retrofit retroFitAppDetailService = new Retrofit.Builder()
                    .callbackExecutor(Executors.newCachedThreadPool())
                    .client(client)
                    .baseUrl(endpoint.getUrl())
                    .addConverterFactory(NRGsonConverterFactory.create())
                    .build();

            appDetailService = retroFitAppDetailService.create(AppDetailService.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            NRConfig.logExceptionWithCollector(ex);
        }
        return appDetailService;
    }

    /**
     * Same construction as provideCoreService; the local name retroFitAppDetailService is reused
     * here but this is a separate Retrofit instance.
     */
    @Singleton
    public BrowserDetailService provideBrowserDetailService(OkHttpClient client, NREndpoint endpoint) {
        BrowserDetailService browserDetailService = null;
        try {
            Retrofit retroFitAppDetailService = new Retrofit.Builder()
                    .callbackExecutor(Executors.newCachedThreadPool())
                    .client(client)
                    .baseUrl(endpoint.getUrl())
                    .addConverterFactory(NRGsonConverterFactory.create())
                    .build();

            browserDetailService = retroFitAppDetailService.create(BrowserDetailService.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            NRConfig.logExceptionWithCollector(ex);
        }
        return browserDetailService;
    }

    /**
     * Same construction as provideCoreService, with its own Retrofit instance and thread pool.
     */
    @Singleton
    public MobileDetailService provideMobileDetailService(OkHttpClient client, NREndpoint endpoint) {
        MobileDetailService mobileDetailService = null;
        try {
            Retrofit retroFitAppDetailService = new Retrofit.Builder()
                    .callbackExecutor(Executors.newCachedThreadPool())
                    .client(client)
                    .baseUrl(endpoint.getUrl())
                    .addConverterFactory(NRGsonConverterFactory.create())
                    .build();

            mobileDetailService = retroFitAppDetailService.create(MobileDetailService.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            NRConfig.logExceptionWithCollector(ex);
        }
        return mobileDetailService;
    }

    /**
     * Same construction as provideCoreService against NREndpoint; failures yield null like every
     * method here.
     */
    @Singleton
    public PluginDetailService providePluginDetailService(OkHttpClient client, NREndpoint endpoint) {
        PluginDetailService pluginDetailService = null;
        try {
            Retrofit rFit = new Retrofit.Builder()
                    .callbackExecutor(Executors.newCachedThreadPool())
                    .client(client)
                    .baseUrl(endpoint.getUrl())
                    .addConverterFactory(NRGsonConverterFactory.create())
                    .build();

            pluginDetailService = rFit.create(PluginDetailService.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            NRConfig.logExceptionWithCollector(ex);
        }
        return pluginDetailService;
    }

    /**
     * Same construction as provideCoreService against NREndpoint.
     */
    @Singleton
    public ServerDetailService provideServerDetailService(OkHttpClient client, NREndpoint endpoint) {
        ServerDetailService serverDetailService = null;
        try {
            Retrofit retroFitServerDetailService = new Retrofit.Builder()
                    .callbackExecutor(Executors.newCachedThreadPool())
                    .client(client)
                    .baseUrl(endpoint.getUrl())
                    .addConverterFactory(NRGsonConverterFactory.create())
                    .build();

            serverDetailService = retroFitServerDetailService.create(ServerDetailService.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            NRConfig.logExceptionWithCollector(ex);
        }
        return serverDetailService;
    }

    /**
     * Bound under the key TransactionDetailService even though the method name says TransDetail.
     */
    @Singleton
    public TransactionDetailService provideTransDetailService(OkHttpClient client, NREndpoint endpoint) {
        TransactionDetailService rxTransactionService = null;
        try {
            Retrofit retroFitTransactionDetailService = new Retrofit.Builder()
                    .callbackExecutor(Executors.newCachedThreadPool())
                    .client(client)
                    .baseUrl(endpoint.getUrl())
                    .addConverterFactory(NRGsonConverterFactory.create())
                    .build();

            rxTransactionService = retroFitTransactionDetailService.create(TransactionDetailService.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            NRConfig.logExceptionWithCollector(ex);
        }
        return rxTransactionService;
    }

    /**
     * Uses HawthornEndpoint with the graph's shared client; provideAlertService uses the same
     * endpoint type but a private client.
     */
    @Singleton
    public HawthornService provideHawthornService(OkHttpClient client, HawthornEndpoint endpoint) {
        HawthornService hawthornService = null;
        try {
            Retrofit retrofitHawthorn = new Retrofit.Builder()
                    .callbackExecutor(Executors.newCachedThreadPool())
                    .client(client)
                    .baseUrl(endpoint.getUrl())
                    .addConverterFactory(NRGsonConverterFactory.create())
                    .build();

            hawthornService = retrofitHawthorn.create(HawthornService.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            NRConfig.logExceptionWithCollector(ex);
        }
        return hawthornService;
    }

    /**
     * Same construction with SyntheticsEndpoint's URL and the graph's shared client.
     */
    @Singleton
    public SyntheticsService provideSyntheticsService(OkHttpClient client, SyntheticsEndpoint endpoint) {
        SyntheticsService syntheticsService = null;
        try {
            Retrofit retrofitSynthetics = new Retrofit.Builder()
                    .callbackExecutor(Executors.newCachedThreadPool())
                    .client(client)
                    .baseUrl(endpoint.getUrl())
                    .addConverterFactory(NRGsonConverterFactory.create())
                    .build();

            syntheticsService = retrofitSynthetics.create(SyntheticsService.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            NRConfig.logExceptionWithCollector(ex);
        }
        return syntheticsService;
    }

    /**
     * Same construction with MeatballzEndpoint's URL and the graph's shared client.
     */
    @Singleton
    public MeatballzService provideMeatballzService(OkHttpClient client, MeatballzEndpoint endpoint) {
        MeatballzService meatballzService = null;
        try {
            Retrofit retrofitMeatballz = new Retrofit.Builder()
                    .callbackExecutor(Executors.newCachedThreadPool())
                    .client(client)
                    .baseUrl(endpoint.getUrl())
                    .addConverterFactory(NRGsonConverterFactory.create())
                    .build();

            meatballzService = retrofitMeatballz.create(MeatballzService.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            NRConfig.logExceptionWithCollector(ex);
        }
        return meatballzService;
    }

    /**
     * Makes its own OkHttpClient rather than taking the graph's, so login requests get only the
     * interceptors and timeouts set below.
     */
    @Singleton
    public LoginService provideLoginService(GsonBuilder gb, LoginEndpoint endpoint) {
        // Application interceptors run in the order added: Host.BACKEND first, then the header
        // lambda. The Stetho network interceptor runs last and sees each request as it goes over
        // the wire, including headers OkHttp adds itself.
        OkHttpClient clientForLogin = new OkHttpClient.Builder()
                .addInterceptor(com.pribeto.basenetwork.Host.BACKEND) // host setting app.backend
                .addInterceptor(chain -> {
                    // addHeader appends rather than replaces, so a request that already carries
                    // NR-API-VERSION would leave with two values for it.
                    Request.Builder reqBuilder = chain.request().newBuilder()
                            .addHeader("NR-API-VERSION", "v1")
                            .addHeader("NR-CLIENT-TYPE", "mobile");

                    Request request;
                    if(reqBuilder instanceof Request.Builder)
                        request = OkHttp3Instrumentation.build(reqBuilder);
                    else
                        request = reqBuilder.build();

                    // Hands the rebuilt request to the next interceptor and returns its response
                    // unchanged.
                    return chain.proceed(request);
                })
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addNetworkInterceptor(new StethoInterceptor())
                .build();

        // Only Retrofit construction sits inside the try; an exception while building the client
        // above propagates to the graph rather than becoming null.
        LoginService loginService = null;
        try {
            Retrofit retrofitLogin = new Retrofit.Builder()
                    .callbackExecutor(Executors.newCachedThreadPool())
                    .client(clientForLogin)
                    .baseUrl(endpoint.getUrl())
                    .addConverterFactory(NRGsonConverterFactory.create())
                    .build();

            loginService = retrofitLogin.create(LoginService.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            NRConfig.logExceptionWithCollector(ex);
        }
        return loginService;
    }

    /**
     * Same construction as provideCoreService, aimed at QuabeDorEndpoint's URL.
     */
    @Singleton
    public QuabeDorService provideQuabeDorService(OkHttpClient client, QuabeDorEndpoint endpoint) {
        QuabeDorService quabeDorService = null;
        try {
            Retrofit retrofitQuabeDor = new Retrofit.Builder()
                    .callbackExecutor(Executors.newCachedThreadPool())
                    .client(client)
                    .baseUrl(endpoint.getUrl())
                    .addConverterFactory(NRGsonConverterFactory.create())
                    .build();

            // Retrofit's create gives the QuabeDorService implementation; on failure the catch
            // below leaves it null.
            quabeDorService = retrofitQuabeDor.create(QuabeDorService.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            NRConfig.logExceptionWithCollector(ex);
        }
        return quabeDorService;
    }

    /**
     * Endpoint first and client second, the reverse of most methods here; the adapter passes them
     * in this order.
     */
    @Singleton
    public CdsService provideCdsService(CdsEndpoint endpoint, OkHttpClient client){
        CdsService cdsService = null;
        try {
            Retrofit retrofitCdsService = new Retrofit.Builder()
                    .callbackExecutor(Executors.newCachedThreadPool())
                    .client(client)
                    .baseUrl(endpoint.getUrl())
                    .addConverterFactory(NRGsonConverterFactory.create())
                    .build();

            cdsService = retrofitCdsService.create(CdsService.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            NRConfig.logExceptionWithCollector(ex);
        }
        return cdsService;
    }

    /**
     * portalEndpoint supplies the base URL; the client is the graph's shared one.
     */
    @Singleton
    public PortalService providePortalService(PortalEndpoint portalEndpoint, OkHttpClient client){
        PortalService portalService = null;

        try {
            Retrofit retrofitPortalService = new Retrofit.Builder()
                    .callbackExecutor(Executors.newCachedThreadPool())
                    .client(client)
                    .baseUrl(portalEndpoint.getUrl())
                    .addConverterFactory(NRGsonConverterFactory.create())
                    .build();

            portalService = retrofitPortalService.create(PortalService.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            NRConfig.logExceptionWithCollector(ex);
        }
        return portalService;
    }

    /**
     * Targets HawthornEndpoint like provideHawthornService, but alert calls go through this
     * method's private client with the fixed headers, while HawthornService uses the injected
     * client.
     */
    @Singleton
    public AlertService provideAlertService(HawthornEndpoint endpoint) {
        // Set up exactly like the client in provideLoginService, yet each method builds a separate
        // instance with its own connection pool and dispatcher.
        OkHttpClient clientForLogin = new OkHttpClient.Builder()
                .addInterceptor(com.pribeto.basenetwork.Host.BACKEND) // host setting app.backend
                .addInterceptor(chain -> {
                    Request.Builder reqBuilder = chain.request().newBuilder()
                            .addHeader("NR-API-VERSION", "v1")
                            .addHeader("NR-CLIENT-TYPE", "mobile");

                    Request request;
                    if(reqBuilder instanceof Request.Builder)
                        request = OkHttp3Instrumentation.build(reqBuilder);
                    else
                        request = reqBuilder.build();

                    return chain.proceed(request);
                })
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addNetworkInterceptor(new StethoInterceptor())
                .build();

        AlertService alertService = null;
        try {
            Retrofit retrofitAlerts = new Retrofit.Builder()
                    .callbackExecutor(Executors.newCachedThreadPool())
                    .client(clientForLogin)
                    .baseUrl(endpoint.getUrl())
                    .addConverterFactory(NRGsonConverterFactory.create())
                    .build();

            alertService = retrofitAlerts.create(AlertService.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            NRConfig.logExceptionWithCollector(ex);
        }
        return alertService;
    }

    /**
     * Uses NREndpoint like the detail services but not their injected client, so device calls
     * carry the fixed headers and 30-second timeouts.
     */
    @Singleton
    public DeviceService provideDeviceService(NREndpoint endpoint) {
        OkHttpClient clientForLogin = new OkHttpClient.Builder()
                .addInterceptor(com.pribeto.basenetwork.Host.BACKEND) // host setting app.backend
                .addInterceptor(chain -> {
                    Request.Builder reqBuilder = chain.request().newBuilder()
                            .addHeader("NR-API-VERSION", "v1")
                            .addHeader("NR-CLIENT-TYPE", "mobile");

                    Request request;
                    if(reqBuilder instanceof Request.Builder)
                        request = OkHttp3Instrumentation.build(reqBuilder);
                    else
                        request = reqBuilder.build();

                    return chain.proceed(request);
                })
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addNetworkInterceptor(new StethoInterceptor())
                .build();

        // Null unless the Retrofit build and create below both succeed.
        DeviceService deviceService = null;
        try {
            Retrofit retrofitDevices = new Retrofit.Builder()
                    .callbackExecutor(Executors.newCachedThreadPool())
                    .client(clientForLogin)
                    .baseUrl(endpoint.getUrl())
                    .addConverterFactory(NRGsonConverterFactory.create())
                    .build();

            deviceService = retrofitDevices.create(DeviceService.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            NRConfig.logExceptionWithCollector(ex);
        }
        return deviceService;
    }

    /**
     * Uses LoginEndpoint like provideLoginService but builds a separate client, so the two
     * services share no connections or executors.
     */
    @Singleton
    public TokenRefreshService provideTokenRefreshService(LoginEndpoint endpoint){
        OkHttpClient clientForLogin = new OkHttpClient.Builder()
                .addInterceptor(com.pribeto.basenetwork.Host.BACKEND) // host setting app.backend
                .addInterceptor(chain -> {
                    Request.Builder reqBuilder = chain.request().newBuilder()
                            .addHeader("NR-API-VERSION", "v1")
                            .addHeader("NR-CLIENT-TYPE", "mobile");

                    Request request;
                    if(reqBuilder instanceof Request.Builder)
                        request = OkHttp3Instrumentation.build(reqBuilder);
                    else
                        request = reqBuilder.build();

                    return chain.proceed(request);
                })
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addNetworkInterceptor(new StethoInterceptor())
                .build();

        TokenRefreshService tokenRefreshService = null;
        try {
            // A failure here, such as a base URL Retrofit rejects, is logged and leaves
            // tokenRefreshService null.
            Retrofit retrofitToken = new Retrofit.Builder()
                    .callbackExecutor(Executors.newCachedThreadPool())
                    .client(clientForLogin)
                    .baseUrl(endpoint.getUrl())
                    .addConverterFactory(NRGsonConverterFactory.create())
                    .build();

            tokenRefreshService = retrofitToken.create(TokenRefreshService.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            NRConfig.logExceptionWithCollector(ex);
        }
        return tokenRefreshService;
    }
}
