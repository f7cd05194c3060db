package app.state2

/**
 * What the instances (traces) tab shows: [InstancesLoadedState], [InstancesLoadingState] (loading),
 * [InstancesFailedState] (failed) or [NotLoadedState.SECONDARY] (to be loaded).
 */
interface InstancesState
