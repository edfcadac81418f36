/*
 * Stand-in for Play's Task (served only as an AAR): an already finished task whose success
 * listener runs on the given executor.
 */
package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

public class Task<T> {

    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnSuccessListener(Executor executor, final OnSuccessListener<? super T> listener) {
        // This stub has no failure path; Play's task can fail instead of calling success
        // listeners.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(result);
            }
        });
        return this;
    }
}
