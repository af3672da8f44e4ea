package com.utils;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The RxJava schedulers the view models use, kept in one object so they can be swapped as a whole.
 */
public class SchedulerProvider {

    /**
     * Each call returns the library's shared scheduler. Nothing is held per instance.
     */
    public Scheduler io() {
        return Schedulers.io();
    }

    /**
     * Work observed here runs on the Android main thread, the only thread that may touch views.
     */
    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    public Scheduler computation() {
        return Schedulers.computation();
    }
}
