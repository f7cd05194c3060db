package app.monitor

/**
 * What the monitor detail's locations section shows: nothing yet, or the loaded entity.
 */
interface LocationsState
