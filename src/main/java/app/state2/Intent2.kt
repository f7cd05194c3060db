package app.state2

/**
 * What the instances (traces) tab shows: [InstancesLoadedState], [DismissAction] (loading),
 * [SearchAction] (failed) or [RetryAction.SECONDARY] (to be loaded).
 */
interface Intent2
