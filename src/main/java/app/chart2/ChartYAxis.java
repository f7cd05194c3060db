package app.chart2;

import com.github.mikephil.charting.components.YAxis.AxisDependency;

public final class ChartYAxis extends com.github.mikephil.charting.components.YAxis {
    // Fill colour of the area behind the axis labels.
    public int highlightColor;
    /**
     * Added to each label's y position. A negative value moves labels up.
     */
    public float labelOffset;
    public int textColor;

    public ChartYAxis(AxisDependency axisDependency) {
        super(axisDependency);
    }
}
