package app.network;

import com.newrelic.core.cds.moshi.NRGsonConverterFactory;

import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * A module of the object graph: the app's standard Retrofit for a base URL.
 */
public final class NetworkConfigFactory {
    /**
     * Each call creates a new Retrofit with its own callback thread pool, over the given client,
     * converting bodies with Gson.
     */
    public static Retrofit create(OkHttpClient client, String baseUrl) {
        return new Retrofit.Builder()
                .callbackExecutor(Executors.newCachedThreadPool())
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(NRGsonConverterFactory.create())
                .build();
    }
}
