/*
 * Maps VisualizationType ordinals to case numbers, AREA to 1 and LEGACY_METRIC to 2, with every
 * other constant left at 0, and swallows NoSuchFieldError so a missing constant still lets the
 * class load.
 */
package visualization;

import com.newrelic.core.cds.VisualizationType;

public abstract class VisualizationTypeMap {
    public static final int[] $SwitchMap$com$newrelic$core$cds$VisualizationType;

    static {
        int[] mapping = new int[VisualizationType.values().length];
        try {
            mapping[VisualizationType.AREA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[VisualizationType.LEGACY_METRIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$newrelic$core$cds$VisualizationType = mapping;
    }
}
