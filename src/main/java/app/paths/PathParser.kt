/*
 * Splits a path into segments after init removes an optional trailing bracket suffix, storing its
 * slash-separated names in attributeNames and any text after a pipe in chartType. The init block
 * rewrites path before getSegments splits it once and caches the result.
 */
package app.paths

class PathParser(var path: String) {
    @JvmField
    var segments: List<String>? = null

    var attributeNames: List<String> = listOf()

    var chartType: String? = null

    init {
        if (path.endsWith("]")) {
            // For "a/b[x/y|bar]", group 1 "a/b" becomes path, group 2 gives attributeNames [x, y],
            // and group 3 gives chartType "bar".
            val regex = """^(.+)\[([\w_\- %/]*?)(?:\|([\w_\- %]*))?\]$""".toRegex()
            val match = regex.find(path)

            if (match != null && match.groups.size == 4) {
                val newPath = match.groupValues[1]
                if (newPath != "") path = newPath
                val list = match.groupValues[2]
                attributeNames = if (list != "") list.split("/") else listOf()
                val type = match.groupValues[3]
                chartType = if (type != "") type else null
            }
        }
    }
    fun getSegments(): List<String> {
        if (segments == null) {
            var effectivePath = path
            // Trailing slashes are dropped, so "a/b//" yields [a, b] with no empty trailing
            // segments.
            while (effectivePath.endsWith("/")) effectivePath = effectivePath.removeSuffix("/")
            segments = effectivePath.split("/")
        }
        return segments ?: emptyList()
    }
}
