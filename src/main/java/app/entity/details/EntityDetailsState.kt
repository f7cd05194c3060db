package app.entity.details

/**
 * The state of the entity tags screen: [EntityDetailsLoading] while loading, [EntityDetailsFailed] after a
 * failed load, [EntityDetailsLoaded] with the entity's details and tags.
 */
interface EntityDetailsState
