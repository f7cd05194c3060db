package app.network;

/**
 * A module of the object graph, built once by AppComponentFactory and handed whole to the
 * services that take it (AppComponent.getNetworkConfig).
 */
public final class NetworkConfig {
}
