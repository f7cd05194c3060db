package destinations

/**
 * A key transaction tab destination: its route path and path segment, the names of its guid and
 * time arguments, and the deep-link pattern that opens it.
 */
abstract class DeepLinkSpec {
    abstract val path: String
    abstract val segment: String
    abstract val guidArg: String
    abstract val timeArg: String
    abstract val uriPattern: String
}
