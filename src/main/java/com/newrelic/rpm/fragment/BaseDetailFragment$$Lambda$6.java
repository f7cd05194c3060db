/*
 * Click listener that binds a BaseDetailFragment together with a chart, a CdsResponse and a
 * GraphName, all captured when the listener is made. On each click it passes those three values
 * and the clicked view to the fragment's _lambda$drawFullGraphMP$5 method, so the handler receives
 * the chart and data this listener was created for.
 */
package com.newrelic.rpm.fragment;

import android.view.View;

import com.newrelic.rpm.model.cds.CdsResponse;
import com.newrelic.rpm.model.graphing.GraphName;
import com.newrelic.rpm.view.charting.NRLineChart;


final class BaseDetailFragment$$Lambda$6 implements View.OnClickListener {
    private final BaseDetailFragment arg$1;
    /**
     * These three fields are fixed at construction, so a later chart or response in the fragment
     * does not change what this listener passes on.
     */
    private final NRLineChart arg$2;
    private final CdsResponse arg$3;
    private final GraphName arg$4;
    
    private BaseDetailFragment$$Lambda$6(final BaseDetailFragment baseDetailFragment, final NRLineChart nrLineChart, final CdsResponse cdsResponse, final GraphName graphName) {
        this.arg$1 = baseDetailFragment;
        this.arg$2 = nrLineChart;
        this.arg$3 = cdsResponse;
        this.arg$4 = graphName;
    }

    private static View.OnClickListener get$Lambda(final BaseDetailFragment baseDetailFragment, final NRLineChart nrLineChart, final CdsResponse cdsResponse, final GraphName graphName) {
        return new BaseDetailFragment$$Lambda$6(baseDetailFragment, nrLineChart, cdsResponse, graphName);
    }
    
    public static View.OnClickListener lambdaFactory$(final BaseDetailFragment baseDetailFragment, final NRLineChart nrLineChart, final CdsResponse cdsResponse, final GraphName graphName) {
        return new BaseDetailFragment$$Lambda$6(baseDetailFragment, nrLineChart, cdsResponse, graphName);
    }
    
    @Override
    public final void onClick(final View view) {
        this.arg$1._lambda$drawFullGraphMP$5(this.arg$2, this.arg$3, this.arg$4, view);
    }
}
