/*
 * Hands out one process-wide AppExecutors, created on the first get(); the synchronized get keeps
 * two threads from creating two instances, and so two diskIO threads.
 */
package app.rating;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Shared executors; diskIO runs database work in order on one background thread.
 */
public final class AppExecutors {
    private static AppExecutors instance;
    public final Executor diskIO = Executors.newSingleThreadExecutor();

    private AppExecutors() {
    }

    public static synchronized AppExecutors get() {
        if (instance == null) {
            instance = new AppExecutors();
        }
        return instance;
    }
}
