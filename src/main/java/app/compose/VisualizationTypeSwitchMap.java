/*
 * Lookup table from each VisualizationType constant's ordinal to a case number from 1 to 16, built
 * once when the class loads so a switch can branch on the number instead of the enum. Constants
 * that are not listed keep the array's default 0, which matches no case.
 */
package app.compose;

import com.newrelic.core.cds.VisualizationType;

public abstract class VisualizationTypeSwitchMap
{
    public static final int[] $SwitchMap$com$newrelic$core$cds$VisualizationType;
    
    static {
        // Sized by the enum's constant count at run time, so every ordinal is a valid index; for
        // example, LINE maps to 1 and LOG_TABLE maps to 16.
        final int[] map = new int[VisualizationType.values().length];
        // Each entry has its own try block, so if a named constant is missing at run time, its
        // NoSuchFieldError skips only that entry and the rest of the table still fills in.
        try {
            map[VisualizationType.LINE.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[VisualizationType.AREA.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[VisualizationType.LEGACY_METRIC.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[VisualizationType.BAR.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[VisualizationType.BILLBOARD.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[VisualizationType.BULLET.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[VisualizationType.PIE.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[VisualizationType.STACKED_BAR.ordinal()] = 8;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[VisualizationType.TABLE.ordinal()] = 9;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[VisualizationType.FUNNEL.ordinal()] = 10;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[VisualizationType.HISTOGRAM.ordinal()] = 11;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[VisualizationType.HEATMAP.ordinal()] = 12;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[VisualizationType.JSON.ordinal()] = 13;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[VisualizationType.MARKDOWN.ordinal()] = 14;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[VisualizationType.NRQL_STATUS_WIDGET.ordinal()] = 15;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            map[VisualizationType.LOG_TABLE.ordinal()] = 16;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        // Assigned only after every entry is written, so the table is complete by the time any
        // code can read the field.
        $SwitchMap$com$newrelic$core$cds$VisualizationType = map;
    }
}
