/*
 * A timer task: each time its Timer runs it, on the Timer's thread, it launches a
 * HomeViewModel$startTheTimer$1$run$1 coroutine in the given HomeViewModel's viewModelScope and
 * returns without waiting for it.
 */
package com.newrelic.feature.home.ui;

import androidx.lifecycle.ViewModelKt;

import java.util.TimerTask;

import scope.CoroutineBuilders;

public final class HomeViewModelTimerTask extends TimerTask {
    public final HomeViewModel viewModel;

    public HomeViewModelTimerTask(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        HomeViewModel homeViewModel = this.viewModel;
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(homeViewModel), null, null, new HomeViewModel$startTheTimer$1$run$1(homeViewModel, null), 3);
    }
}
