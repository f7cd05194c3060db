package app.entity.details

/**
 * The state of the entity tags screen: [DefaultHandler] while loading, [NoOpHandler] after a
 * failed load, [EntityDetailsLoaded] with the entity's details and tags.
 */
interface ActionHandler
