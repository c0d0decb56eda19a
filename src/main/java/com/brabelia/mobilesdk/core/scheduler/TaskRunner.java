/*
 * Four hooks: three for lifecycle changes of the app and one for each scheduled pass. Each may
 * throw any Exception, which leaves its handling to the scheduler that calls it.
 */
package com.brabelia.mobilesdk.core.scheduler;

/**
 * A task the SDK's scheduler (AppLifecycleScheduler) drives: told when the app starts, comes to the
 * foreground or goes to the background, and run on each scheduled pass.
 */
public interface TaskRunner {
    void onAppStart() throws Exception;

    void onAppMoveForeground() throws Exception;

    void onAppMoveBackground() throws Exception;

    void onRun() throws Exception;
}
