/*
 * Adapts a preference flow like its sibling but with its own index table: variant 0 gives index 3,
 * 1 gives 4, and any other value gives 12.
 */
package flow.sampling;

import app.flow.IndexedFlowCollector;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.preferences.PreferenceFlow;

import flow.Flow;
import flow.FlowCollector;

import kotlin.coroutines.Continuation;

public final class SecondaryIndexedFlow implements Flow {
    public final PreferenceFlow upstream;
    public final int variant;

    public SecondaryIndexedFlow(PreferenceFlow upstream, int variant) {
        this.variant = variant;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result;
        switch (variant) {
            case 0: {
                result = upstream.collect(new IndexedFlowCollector(collector, 3), continuation);
                break;
            }
            case 1: {
                result = upstream.collect(new IndexedFlowCollector(collector, 4), continuation);
                break;
            }
            // Example: variant 2 and variant -5 both collect with index 12.
            default: {
                result = upstream.collect(new IndexedFlowCollector(collector, 12), continuation);
            }
        }
        // Returns the suspension marker as is so suspension propagates; otherwise completion is
        // reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
