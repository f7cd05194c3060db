package app.chart2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.DataSet.Rounding;
import com.github.mikephil.charting.data.Entry;

import f0.k;

import app.analytics.AnalyticsEvents2;
import app.compat.ViewApi29;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class ChartView extends X.d_2 {
    /**
     * Shared by every chart and by DateAxisFormatter, so a zone change in initialize affects all
     * charts.
     */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("MMM dd - HH:mm");
    public Map<String, Integer> colors;
    public String chartType;
    public String chartUnit;
    public TextView vanityText;

    public ChartView(Context context) {
        super(context);
    }

    @Override
    public final void d(Canvas canvas) {
        if (this.L != null && this.K && k()) {
            int i = 0;
            while (true) {
                b0.c_2[] highlights = this.I;
                if (i >= highlights.length) {
                    return;
                }
                b0.c_2 highlight = highlights[i];
                d0.b dataSetByIndex = ((Z.g) this.k).b(highlight.f);
                Entry entry = ((Z.g) this.k).e(this.I[i]);
                // This is -1 when no dataset matches the highlight.
                int indexOf = dataSetByIndex != null ? ((Z.f_2) dataSetByIndex).j.indexOf(entry) : -1;
                if (entry != null) {
                    float size = ((Z.f_2) dataSetByIndex).j.size();
                    this.C.getClass();
                    // Entries whose index is past the dataset size are skipped.
                    if (!(indexOf > size * 1.0f)) {
                        float[] position = {highlight.i, highlight.j};
                        float x = position[0];
                        float y = position[1];
                        g0.g viewPortHandler = this.B;
                        if (viewPortHandler.d(x) && viewPortHandler.e(y)) {
                            this.L.a(entry, highlight);
                            this.L.b(canvas, position[0]);
                            try {
                                if (this.vanityText != null) {
                                    // Show the sum of all enabled series at the highlighted point.
                                    Iterator it = ((Z.g) getData()).i.iterator();
                                    float total = 0.0f;
                                    while (it.hasNext()) {
                                        Z.f_2 dataSet = (Z.h_2) it.next();
                                        if (dataSet.i) {
                                            float floatValue = ((Float) dataSet.h(entry.a(), entry.b(), Rounding.CLOSEST).k).floatValue();
                                            total += floatValue;
                                        }
                                    }
                                    this.vanityText.setText(getAxisLeft().f().b(total));
                                }
                            } catch (Exception exception) {
                                AnalyticsEvents2.INSTANCE.logException(exception);
                                TextView textView = this.vanityText;
                                if (textView != null) {
                                    textView.setText((String) textView.getTag());
                                }
                            }
                        }
                    }
                }
                i++;
            }
        }
        // Reached only when the marker branch is skipped. A finished loop returns above and leaves
        // the last total shown.
        TextView textView2 = this.vanityText;
        if (textView2 != null) {
            textView2.setText((String) textView2.getTag());
        }
    }

    /**
     * Not final, so subclasses can supply an id. This base returns 0.
     */
    public int getChartId() {
        return 0;
    }

    public String getChartType() {
        return this.chartType;
    }

    public String getChartUnit() {
        return this.chartUnit;
    }

    public Map<String, Integer> getColors() {
        return this.colors;
    }

    /**
     * This is a view of the colors keys and follows later changes to the map. setColors must have
     * been called first.
     */
    public Set<String> getSeriesAttributes() {
        return this.colors.keySet();
    }

    /**
     * Swaps in the custom left axis and renderers. Call it after construction with a themed
     * context.
     */
    public final void initialize(Context context) {
        h();
        if (Build.VERSION.SDK_INT >= 29) {
            ViewApi29.apply(this);
        }
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.colorHighlightedBackgroundSecondary, typedValue, true);
        theme.resolveAttribute(R.attr.colorHighlightedContentSecondary, typedValue, true);
        // typedValue is reused, so only the second resolved attribute, the content colour, remains
        // here.
        int textColor = typedValue.data;
        super.getDescription().a = false;
        setMotionEventSplittingEnabled(true);
        TIME_FORMAT.setTimeZone(TimeZone.getDefault());
        int color = ContextCompat.getColor(context, R.color.overlay_neutral);
        ChartYAxis chartYAxis = new ChartYAxis(AxisDependency.LEFT);
        chartYAxis.highlightColor = color;
        chartYAxis.textColor = textColor;
        // The colours are set before the LabelRenderer below reads them in its constructor.
        this.h0 = chartYAxis;
        this.z = new ChartRenderer(this, this.C, this.B);
        ((ChartYAxis) this.h0).getClass();
        ((ChartYAxis) this.h0).labelOffset = -8.0f;
        this.j0 = new LabelRenderer(this.B, this.h0, this.l0);
        getAxisRight().a = false;
        this.r.j(4, true);
        this.r.v = true;
        this.r.I = true;
        this.r.s = false;
        this.r.J = XAxisPosition.BOTTOM;
        // X values are offsets that DateAxisFormatter adds to its base time.
        this.r.f = new DateAxisFormatter();
        this.n0 = new XAxisRenderer(getContext(), this.B, this.r, this.l0);
    }

    public void setChartType(String str) {
        this.chartType = str;
    }

    public void setChartUnit(String str) {
        this.chartUnit = str;
    }

    public void setColors(Map<String, Integer> map) {
        this.colors = map;
    }

    public void setHasDeploymentMarker(boolean z) {
    }

    /**
     * textView must not be null. Its current text is saved in the tag so that d and the error path
     * can restore it.
     */
    public void setVanityText(TextView textView) {
        this.vanityText = textView;
        textView.setTag(textView.getText().toString());
    }

    @Override
    public void setXAxisRenderer(k axisRenderer) {
        // initialize overwrites this field, so a renderer set before initialize does not last.
        this.n0 = axisRenderer;
    }

    public ChartView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
