package theme2;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

/**
 * Background settings whose defaults are the Compose "unspecified" color and Dp. equals and
 * hashCode both cover exactly these two fields.
 */
public final class BackgroundTheme {
    public final long color;
    public final float tonalElevation;

    public BackgroundTheme() {
        long j = Color.Companion.getUnspecified_0d7_KjU();
        float f = Dp.Companion.getUnspecified_D9Ej5fM();
        this.color = j;
        this.tonalElevation = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackgroundTheme)) {
            return false;
        }
        BackgroundTheme backgroundTheme = (BackgroundTheme) obj;
        if (!Color.equals_impl0(this.color, backgroundTheme.color)) {
            return false;
        }
        if (!Dp.equals_impl0(this.tonalElevation, backgroundTheme.tonalElevation)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equal to 31 × the color hash plus the elevation hash. Any new field must go into both
        // this method and equals.
        return Dp.hashCode_impl(this.tonalElevation) + (Color.hashCode_impl(this.color) * 31);
    }

    @Override
    public final String toString() {
        return androidx.compose.compiler.plugins.kotlin.inference.a_2.n("BackgroundTheme(color=", Color.toString_impl(this.color), ", tonalElevation=", Dp.toString_impl(this.tonalElevation), ")");
    }
}
