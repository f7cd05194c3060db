package matching

import app.paths.PathParser

/** The matcher blocks of one metric rule; a rule matches a path when every block passes. */
class MetricBlockList {
    @JvmField
    var blocks: ArrayList<Function1<PathParser, Boolean>> = ArrayList()
}
