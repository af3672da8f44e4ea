package com.base;

import androidx.lifecycle.ViewModel;

import com.utils.SchedulerProvider;

/**
 * Base of the MVVM view models. N is the navigator: the callback interface through which the view
 * model talks back to its screen. Getter and setter are Java methods on purpose, so Kotlin
 * subclasses and screens can use both {@code navigator} and {@code setNavigator(..)}.
 */
public abstract class ViewModelB<N> extends ViewModel {

    private final SchedulerProvider mSchedulerProvider;
    /**
     * This is null until the screen calls setNavigator, so the view model must not call the
     * navigator before then.
     */
    private N mNavigator;

    public ViewModelB(SchedulerProvider schedulerProvider) {
        this.mSchedulerProvider = schedulerProvider;
    }

    public N getNavigator() {
        return mNavigator;
    }

    public void setNavigator(N navigator) {
        this.mNavigator = navigator;
    }
}
