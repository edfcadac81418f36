/*
 * Hands tasks to one process-wide pool of two threads. A third task waits in the queue until a
 * thread is free.
 */
package app.support.core.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread, on a small shared pool.
 */
public class TaskRunner {

    public static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);

    public static void run(Runnable task) {
        EXECUTOR.execute(task);
    }
}
