/*
 * Counts the variable maps collected from a flow and, from the third emission on, sets the view
 * model's UI state to Loading and asks it to reload data for the new variables. The counter lives
 * in this collector, so a new collector skips its first two emissions again.
 */
package com.newrelic.feature.dashboard.dashboard.ui;

import app.dashboard.Loading;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowCollector;

public final class DashboardDetailVariableCollector implements FlowCollector<Map> {
    /**
     * Holds the number of emissions seen so far. It is read before it is incremented, so the first
     * emission sees index 0.
     */
    public int emitCount;
    public final DashboardDetailViewModel viewModel;

    public DashboardDetailVariableCollector(DashboardDetailViewModel dashboardDetailViewModel) {
        this.viewModel = dashboardDetailViewModel;
    }

    @Override
    public final Object emit(Map value, Continuation<? super Unit> continuation) {
        int index = this.emitCount;
        this.emitCount = index + 1;
        // Once emitCount has wrapped past Integer.MAX_VALUE, the index read is negative and the
        // emission fails instead of being treated as an early one.
        if (index < 0) {
            throw new ArithmeticException("Index overflow has happened");
        }
        Map variables = value;
        // The first two emitted variable sets do not trigger a reload
        if (index > 1) {
            DashboardDetailViewModel dashboardDetailViewModel = this.viewModel;
            // Loading is published before the reload is requested, so observers of uiState see it
            // before any reloaded data.
            dashboardDetailViewModel.getUiState().setValue(Loading.INSTANCE);
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            // Launches the reload in the view model's scope on the IO dispatcher.
            dashboardDetailViewModel.getDataOnVariableChange(variables);
        }
        return Unit.INSTANCE;
    }
}
