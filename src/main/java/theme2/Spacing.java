/*
 * Holds a fixed spacing scale in Dp, stored as raw float fields. Two Spacing objects compare equal
 * only when all six sizes match under Dp equality, and hashCode and toString cover the same six
 * fields.
 */
package theme2;

import androidx.compose.ui.unit.Dp;

import hashing.HashHelper;

import app.compose.helpers.ComposeHelpers;

public final class Spacing {
    public final float defaultSpacing;
    public final float extraLarge;
    public final float large;
    public final float medium;
    public final float small;
    public final float smaller;

    /**
     * Takes no arguments: every instance gets the scale 0, 2, 4, 8, 16 and 32 dp, in the order
     * default, smaller, small, medium, large, extraLarge, so any two instances are equal.
     */
    public Spacing() {
        float f = Dp.constructor_impl(0);
        float f2 = Dp.constructor_impl(2);
        float f3 = Dp.constructor_impl(4);
        float f4 = Dp.constructor_impl(8);
        float f5 = Dp.constructor_impl(16);
        float f6 = Dp.constructor_impl(32);
        this.defaultSpacing = f;
        this.smaller = f2;
        this.small = f3;
        this.medium = f4;
        this.large = f5;
        this.extraLarge = f6;
    }

    /**
     * Compares each field with Dp.equals_impl0 instead of raw float ==, and returns false at the
     * first size that differs.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Spacing)) {
            return false;
        }
        Spacing spacing = (Spacing) obj;
        if (!Dp.equals_impl0(this.defaultSpacing, spacing.defaultSpacing)) {
            return false;
        }
        if (!Dp.equals_impl0(this.smaller, spacing.smaller)) {
            return false;
        }
        if (!Dp.equals_impl0(this.small, spacing.small)) {
            return false;
        }
        if (!Dp.equals_impl0(this.medium, spacing.medium)) {
            return false;
        }
        if (!Dp.equals_impl0(this.large, spacing.large)) {
            return false;
        }
        if (!Dp.equals_impl0(this.extraLarge, spacing.extraLarge)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from defaultSpacing's hash times 31, then folds in smaller, small, medium and
        // large through HashHelper.combineDpHash with factor 31, and adds extraLarge's hash last;
        // the fields must keep this order to stay consistent with equals.
        return Dp.hashCode_impl(this.extraLarge) + HashHelper.combineDpHash(this.large, HashHelper.combineDpHash(this.medium, HashHelper.combineDpHash(this.small, HashHelper.combineDpHash(this.smaller, Dp.hashCode_impl(this.defaultSpacing) * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Each size is formatted through Dp.toString_impl before it is joined.
        String dp = Dp.toString_impl(this.defaultSpacing);
        String dp2 = Dp.toString_impl(this.smaller);
        String dp3 = Dp.toString_impl(this.small);
        String dp4 = Dp.toString_impl(this.medium);
        String dp5 = Dp.toString_impl(this.large);
        String dp6 = Dp.toString_impl(this.extraLarge);
        // Labels and values are passed to the builder helpers in field order, and the label for
        // defaultSpacing is "default", so the output reads Spacing(default=..., smaller=..., ...,
        // extraLarge=...).
        StringBuilder o = ComposeHelpers.newBuilderFourStrings("Spacing(default=", dp, ", smaller=", dp2, ", small=");
        androidx.fragment.app.f_2.g(o, dp3, ", medium=", dp4, ", large=");
        return androidx.compose.compiler.plugins.kotlin.inference.a_2.s(o, dp5, ", extraLarge=", dp6, ")");
    }
}
