package approximation

/** APPROXIMATION BOUNDS CLASS FOR WHEN WORKING WITH APPROXIMATE VALUES [lower] AND A [upper] */
class ApproximationBounds(val lower: Any?, val upper: Any?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApproximationBounds) return false

        if (lower != other.lower) return false
        if (upper != other.upper) return false

        return true
    }

    /**
     * A NULL BOUND HASHES AS 0. THE 31 MULTIPLIER KEEPS (a, b) AND (b, a) APART, IN LINE WITH
     * equals.
     */
    override fun hashCode(): Int {
        var result = lower?.hashCode() ?: 0
        result = 31 * result + (upper?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "ApproximationBounds(lower=$lower, upper=$upper)"
}
