package app.load

/** A state of the infrastructure events saved-views screen: FirstSingleton (error, loading) or LoadSavedViews. */
interface LoadMarker
