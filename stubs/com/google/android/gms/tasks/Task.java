package com.google.android.gms.tasks;

/** Stand-in for Play services' Task (not had here): a finished task, successful where it has a result. */
public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return result != null;
    }

    public T getResult() {
        return result;
    }
}
