package app.size

import app.dimension.Dimension

/**
 * A width and height specification for a rectangle.
 */
data class Size(val width: Dimension, val height: Dimension) {
    companion object {
        /**
         * Shared instance with both dimensions zero.
         */
        val ZERO = Size(ZeroDimension, ZeroDimension)
    }
}
