/*
 * Wraps a drawable resource id as a ThemeIcon. Two instances are equal and hash alike exactly when
 * their ids match, so icons built separately from the same resource compare equal.
 */
package app.theme

import androidx.annotation.DrawableRes


class PainterIcon(@DrawableRes val resourceId: Int) : ThemeIcon() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is PainterIcon) return false

        return resourceId == other.resourceId
    }

    override fun hashCode(): Int {
        return resourceId.hashCode()
    }

    override fun toString(): String {
        return "DrawableResourceIcon(id=$resourceId)"
    }
}
