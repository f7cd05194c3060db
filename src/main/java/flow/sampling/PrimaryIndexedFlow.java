/*
 * Adapts a preference flow so each collection hands the downstream collector to upstream wrapped
 * in an IndexedFlowCollector carrying a fixed index chosen by variant. The variant is set at
 * construction and never changes, so every collect call on one instance uses the same index.
 */
package flow.sampling;

import app.flow.IndexedFlowCollector;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.preferences.PreferenceFlow;

import flow.Flow;
import flow.FlowCollector;

import kotlin.coroutines.Continuation;

public final class PrimaryIndexedFlow implements Flow {
    public final PreferenceFlow upstream;
    /**
     * Selects the index: variants 0 to 9 map to 1, 2, 5, 6, 7, 8, 9, 10, 13 and 14; any other
     * value maps to 15.
     */
    public final int variant;

    public PrimaryIndexedFlow(PreferenceFlow upstream, int variant) {
        this.variant = variant;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object r;
        switch (variant) {
            case 0: {
                r = upstream.collect(new IndexedFlowCollector(collector, 1), continuation);
                break;
            }
            case 1: {
                r = upstream.collect(new IndexedFlowCollector(collector, 2), continuation);
                break;
            }
            case 2: {
                r = upstream.collect(new IndexedFlowCollector(collector, 5), continuation);
                break;
            }
            case 3: {
                r = upstream.collect(new IndexedFlowCollector(collector, 6), continuation);
                break;
            }
            case 4: {
                r = upstream.collect(new IndexedFlowCollector(collector, 7), continuation);
                break;
            }
            case 5: {
                r = upstream.collect(new IndexedFlowCollector(collector, 8), continuation);
                break;
            }
            case 6: {
                r = upstream.collect(new IndexedFlowCollector(collector, 9), continuation);
                break;
            }
            case 7: {
                r = upstream.collect(new IndexedFlowCollector(collector, 10), continuation);
                break;
            }
            case 8: {
                r = upstream.collect(new IndexedFlowCollector(collector, 13), continuation);
                break;
            }
            case 9: {
                r = upstream.collect(new IndexedFlowCollector(collector, 14), continuation);
                break;
            }
            // Catches every variant outside 0 to 9, including negatives, e.g. variant 12 or -1
            // gives index 15.
            default: {
                r = upstream.collect(new IndexedFlowCollector(collector, 15), continuation);
            }
        }
        // Passes the suspension marker through unchanged so the caller suspends; any other
        // upstream result is replaced with Unit.
        return r == CoroutineSingletons.COROUTINE_SUSPENDED ? r : Unit.INSTANCE;
    }
}
