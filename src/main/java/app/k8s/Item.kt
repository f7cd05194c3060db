package app.k8s

/**
 * Equals still follows constructor order. Hash and equals cover the same five fields, so equal
 * items always hash equal.
 */
data class Item(
    val name: String,
    val alertSeverity: String,
    val status: String,
    val guid: String,
    val containers: List<Container>
) {
    // Containers come before the guid in the hash and in the string form.
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + alertSeverity.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + containers.hashCode()
        return 31 * result + guid.hashCode()
    }

    override fun toString(): String =
        "Item(name=$name, alertSeverity=$alertSeverity, status=$status, containers=$containers, guid=$guid)"
}
