/*
 * Flow that collects an upstream flow through a FilterMapCollector bound to the entity filter view
 * model, passing the downstream collector and the continuation along.
 */
package app.entityfilter.flow;

import com.pribeto.feature.entityfilter.viewmodel.NrpEntityListFilterViewModel;

import kotlin.coroutines.Continuation;

import flow.Flow;
import flow.FlowCollector;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.o_2;

public final class EntityFilterCollectFlow implements Flow {
    // Selects which mapping the wrapping FilterMapCollector applies.
    public final int variant;
    public final o_2 upstream;
    public final NrpEntityListFilterViewModel viewModel;

    public EntityFilterCollectFlow(o_2 upstream, NrpEntityListFilterViewModel viewModel, int variant) {
        this.variant = variant;
        this.upstream = upstream;
        this.viewModel = viewModel;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Only variant 0 maps to collector mode 0; any other value, for example 1 or 7, uses mode
        // 1.
        switch (this.variant) {
            case 0:
                // The upstream collect result is returned unchanged, and it may be the coroutine
                // suspension marker rather than a finished value.
                return this.upstream.collect(new FilterMapCollector(flowCollector, this.viewModel, 0), continuation);
            default:
                return this.upstream.collect(new FilterMapCollector(flowCollector, this.viewModel, 1), continuation);
        }
    }
}
