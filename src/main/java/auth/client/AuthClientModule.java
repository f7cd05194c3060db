package auth.client;

/**
 * A module of the object graph, built once by AppComponentFactory; the session-aware OkHttp client
 * (SwitchingProvider.provideOkHttpClientWithSession) is provided from it.
 */
public final class AuthClientModule {
}
