/*
 * Creates threads through the JDK default factory, wraps every task in PriorityRunnable, and gives
 * every thread the same fixed name.
 */
package app.threading2;

import androidx.annotation.RecentlyNonNull;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Thread factory that gives every thread it creates the same name.
 */
public class NamedThreadFactory implements ThreadFactory {
    public final String threadName;

    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();


    public NamedThreadFactory(@RecentlyNonNull String name) {
        threadName = name;
    }
    @RecentlyNonNull
    @Override
    public Thread newThread(@RecentlyNonNull Runnable r) {
        // The task is wrapped before the default factory sees it, so the priority reset runs first
        // on the new thread.
        Thread thread = defaultFactory.newThread(new PriorityRunnable(r));
        thread.setName(threadName);
        return thread;
    }
}
