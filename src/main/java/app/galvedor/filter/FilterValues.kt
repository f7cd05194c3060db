package app.galvedor.filter

/**
 * What the filter editor shows: the loaded attributes and values (DataLoaded) or a Marker.
 */
interface FilterValues
