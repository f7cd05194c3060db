package com.newrelic.feature.dashboard.dashboard.ui;

import app.dashboard.AlternateScreenPolicy;

import L9.p_2;

import androidx.lifecycle.ViewModelKt;

import java.util.Map;

import qb.B_2;
import qb.C_2;
import qb.J_2;

import flow.e;

import xb.d_2;

/**
 * Collects dashboard variable maps and reloads the dashboard data when the variables change.
 */
public final class DashboardDetailVariableCollector implements e {
    public int emitCount;
    public final DashboardDetailViewModel viewModel;

    public DashboardDetailVariableCollector(DashboardDetailViewModel dashboardDetailViewModel) {
        this.viewModel = dashboardDetailViewModel;
    }

    @Override
    public final Object emit(Object value, Q9.b continuation) {
        // index is the value before the increment. Indexes 0 and 1 are ignored, so the third
        // emission (index 2) is the first to trigger a reload.
        int index = this.emitCount;
        this.emitCount = index + 1;
        // If the counter wraps past Integer.MAX_VALUE it turns negative, and collection stops with
        // an exception.
        if (index < 0) {
            throw new ArithmeticException("Index overflow has happened");
        }
        Map variables = (Map) value;
        // The first two emitted variable sets do not trigger a reload
        if (index > 1) {
            DashboardDetailViewModel dashboardDetailViewModel = this.viewModel;
            // The UI state is set before the fetch is launched, so the screen switches state even
            // while the fetch is still running.
            dashboardDetailViewModel.getUiState().setValue(AlternateScreenPolicy.INSTANCE);
            B_2 viewModelScope = ViewModelKt.getViewModelScope(dashboardDetailViewModel);
            d_2 defaultDispatcher = J_2.a;
            C_2.l(viewModelScope, xb.c_2.j, null,
                    new DashboardDetailViewModel$getDataOnVariableChange$1(dashboardDetailViewModel, variables, null),
                    2);
        }
        return p_2.a;
    }
}
