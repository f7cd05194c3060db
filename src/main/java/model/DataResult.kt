package model

import data.DataResultHeader
import data.FormattedAttributes

/**
 * A Lambda invocation's or error's detail: the summary header and the event's attributes, each null when its query failed.
 */
data class DataResult(val event: DataResultHeader?, val attributes: FormattedAttributes?)
