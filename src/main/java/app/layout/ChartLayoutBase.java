/*
 * Base for chart layouts that holds a parent LayoutSpec and eleven ChartSeries slots covering
 * axes, titles, legend, grid, labels and tooltip, all fixed at construction.
 */
package app.layout;

import graph.ChartSeries;
import graph.LayoutSpec;

public abstract class ChartLayoutBase {
    public final ChartSeries bottomAxis;
    public final ChartSeries grid;
    public final ChartSeries header;
    public final ChartSeries labels;
    public final ChartSeries leftAxis;
    public final ChartSeries legend;
    public final LayoutSpec parent;
    public final ChartSeries rightAxis;
    public final ChartSeries subtitle;
    public final ChartSeries title;
    public final ChartSeries topAxis;
    public final ChartSeries tooltip;

    /**
     * Arguments run parent, header, left, right, top, bottom, legend, title, subtitle, grid,
     * labels, tooltip, which differs from the field order above. No argument is null-checked.
     */
    public ChartLayoutBase(LayoutSpec layoutSpec, ChartSeries chartSeries, ChartSeries leftAxis, ChartSeries rightAxis, ChartSeries topAxis, ChartSeries bottomAxis, ChartSeries legendRenderer, ChartSeries title, ChartSeries subtitle, ChartSeries gridRenderer, ChartSeries labelsRenderer, ChartSeries tooltipRenderer) {
        this.parent = layoutSpec;
        this.header = chartSeries;
        this.leftAxis = leftAxis;
        this.rightAxis = rightAxis;
        this.topAxis = topAxis;
        this.bottomAxis = bottomAxis;
        this.legend = legendRenderer;
        this.title = title;
        this.subtitle = subtitle;
        this.grid = gridRenderer;
        this.labels = labelsRenderer;
        this.tooltip = tooltipRenderer;
    }
}
