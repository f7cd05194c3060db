package callbacks

/**
 * The app's remote configuration as the object graph hands it out; RemoteConfigStore implements
 * it, and its settings are the classes nested in RemoteConfigProvider.
 */
interface AppCallbacks
