package keytransactionroutes

import destinations.DeepLinkSpec

/** A tab destination's route: the path its screen is registered under. */
class TabRoute(private val spec: DeepLinkSpec) {
    val route: String get() = spec.path
}

/** The Errors tab. */
object LoadingDestination {
    val destination = TabRoute(destinations.LoadingDestination)
}

/** The Tags tab. */
object EmptyDestination {
    val destination = TabRoute(destinations.EmptyDestination)
}

/** The Teams tab. */
object ResultDestination {
    val destination = TabRoute(destinations.ResultDestination)
}

/** Every key transaction tab screen, one destination each. */
object DeepLinkSpecs {
    val specs: List<DeepLinkSpec> = listOf(destinations.LoadingDestination, destinations.EmptyDestination, destinations.ResultDestination)
}
