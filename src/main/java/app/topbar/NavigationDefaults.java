package app.topbar;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

/**
 * Every method here opens and closes one replace group on all paths. Each uses its own fixed key
 * and has no early return between start and end.
 */
public abstract class NavigationDefaults {

    /**
     * Fully transparent color, read once when the class loads.
     */
    public static final long transparentColor = Color.Companion.getTransparent_0d7_KjU();

    /**
     * Content color taken from the current theme's onSurfaceVariant, so it follows theme changes.
     */
    public static long navigationContentColor(Composer composer) {
        composer.startReplaceGroup(-447943860);
        // Trace events are emitted only while composition tracing is active, and each start is
        // matched by the end below.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-447943860, 6, -1, "com.newrelic.core.ui.navigation.NrNavigationDefaults.navigationContentColor (Navigation.kt:220)");
        }

        long onSurfaceVariant_0d7_KjU = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU();

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceGroup();
        return onSurfaceVariant_0d7_KjU;
    }

    /**
     * Indicator color taken from the current theme's primaryContainer.
     */
    public static long navigationIndicatorColor(Composer composer) {
        composer.startReplaceGroup(1031459554);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1031459554, 6, -1, "com.newrelic.core.ui.navigation.NrNavigationDefaults.navigationIndicatorColor (Navigation.kt:226)");
        }

        long primaryContainer_0d7_KjU = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getPrimaryContainer_0d7_KjU();

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceGroup();
        return primaryContainer_0d7_KjU;
    }

    /**
     * Selected item color taken from the current theme's onPrimaryContainer, which pairs with the
     * indicator color.
     */
    public static long navigationSelectedItemColor(Composer composer) {
        composer.startReplaceGroup(550282021);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(550282021, 6, -1, "com.newrelic.core.ui.navigation.NrNavigationDefaults.navigationSelectedItemColor (Navigation.kt:223)");
        }

        long onPrimaryContainer_0d7_KjU = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnPrimaryContainer_0d7_KjU();

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceGroup();
        return onPrimaryContainer_0d7_KjU;
    }
}
