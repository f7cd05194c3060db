/*
 * Pairs a list of tab titles with the selected index. Equality and hash cover both, so the same
 * titles with a different selection count as a different state.
 */
package app.state

class ZennoNoTabState(tabs: List<String>, currentIndex: Int) {
    val titles = tabs

    val currentIndex = currentIndex

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZennoNoTabState) return false

        if (titles != other.titles) return false
        if (currentIndex != other.currentIndex) return false

        return true
    }

    override fun hashCode(): Int {
        var result = titles.hashCode()
        result = 31 * result + currentIndex.hashCode()
        return result
    }

    override fun toString(): String {
        return "ZennoNoTabState(titles=$titles, currentIndex=$currentIndex)"
    }
}
