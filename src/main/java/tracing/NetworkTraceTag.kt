package tracing

/**
 * A request tag that marks a request as traced already, so the network trace interceptor does not
 * record it again.
 */
class NetworkTraceTag
