/*
 * Runs a list of task runners at app start, on foreground and background changes, and on a
 * one-minute timer. The constructor creates the survey directories, cleans up and syncs surveys,
 * calls onAppStart on each task, starts the timer and only then registers for activity callbacks.
 * Activities are counted so that only the first start fires onAppMoveForeground and restarts the
 * timer, and only the last stop cancels the timer and fires onAppMoveBackground. Every hook runs
 * the tasks in list order, logging a task that throws and moving on to the next. The timer handle
 * is read and replaced only under a lock on this object.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import app.richtext.Logger2;
import app.sync.SurveySyncer;

import com.brabelia.mobilesdk.core.scheduler.TaskRunner;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AppLifecycleScheduler implements Application.ActivityLifecycleCallbacks, Runnable {

    @Nullable
    public static AppLifecycleScheduler instance;

    /**
     * Field initializers and the instance initializer block run before this body, so the task list
     * and executor are ready here.
     */
    public AppLifecycleScheduler(Application application) {
        this.tasks.add(new RespondentTaskRunner());

        if (Logger2.LogFlags.infoEnabled)
            Log.d("MobileSDK", "\ud83d\udd37\ufe0f onAppStart started");
        // A failing survey setup or sync is logged and does not stop construction; the tasks still
        // get onAppStart afterwards.
        try {
            SurveySyncer syncer = new SurveySyncer(2);
            syncer.createSurveyDirectories();
            syncer.cleanupDeletedSurveys();
            syncer.syncSurveys();
        }
        catch (Exception e) {
            if (Logger2.LogFlags.errorEnabled)
                Log.e("MobileSDK", "\u203c\ufe0f Cleanup onAppStart failed", e);
        }

        for (TaskRunner task : tasks) {
            try {
                task.onAppStart();
            }
            catch (Exception e) {
                StringBuilder builder = new StringBuilder();
                builder.append("Task[");
                builder.append(task.getClass().getName());
                builder.append("] onAppStart failed");
                if (Logger2.LogFlags.errorEnabled)
                    app.data.LogHelper.logError("\u203c\ufe0f", ' ', builder.toString(), "MobileSDK", e);
            }
        }

        // The timer starts before registration, so the first onRun fires at once, and lifecycle
        // callbacks can only arrive after startup has finished.
        this.reschedule();
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Number of activities started and not yet stopped; 0 means no activity is started.
     */
    public int foregroundCount;

    public final List<TaskRunner> tasks = new ArrayList<>();
    /**
     * A single thread, so onRun passes never run in parallel with each other.
     */
    public final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
    @Nullable
    public ScheduledFuture<?> scheduledTask;

    {
        // Cancelled runs leave the queue at once, and a shutdown discards pending delayed and
        // periodic runs.
        this.executor.setRemoveOnCancelPolicy(true);
        this.executor.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
        this.executor.setContinueExistingPeriodicTasksAfterShutdownPolicy(false);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the step from 0 to 1 counts as coming to the foreground. Moving from activity A to
        // B starts B (1 to 2) before A stops (2 to 1), so neither a foreground nor a background
        // event fires.
        if (this.foregroundCount == 0) {
            if (Logger2.LogFlags.infoEnabled)
                Log.d("MobileSDK", "\ud83d\udd37\ufe0f onForeground started");
            for (TaskRunner task : tasks) {
                try {
                    task.onAppMoveForeground();
                }
                catch (Exception e) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("Task[");
                    builder.append(task.getClass().getName());
                    builder.append("] onForeground failed");
                    if (Logger2.LogFlags.errorEnabled)
                        app.data.LogHelper.logError("\u203c\ufe0f", ' ', builder.toString(), "MobileSDK", e);
                }
            }
            // Restarts the timer with zero delay, so tasks run at once on return instead of
            // waiting out the old period.
            this.reschedule();
        }
        ++this.foregroundCount;
    }


    @Override
    public void onActivityStopped(Activity activity) {
        // Decrements before comparing, so the stop that takes the count from 1 to 0 is the
        // background transition.
        if (--this.foregroundCount == 0) {
            if (Logger2.LogFlags.infoEnabled)
                Log.d("MobileSDK", "\ud83d\udd37\ufe0f onBackground started");
            // Uses the same lock as reschedule; cancel(false) lets a pass already running finish
            // but stops all later ones.
            synchronized (this) {
                ScheduledFuture<?> future = this.scheduledTask;
                if (future != null) {
                    future.cancel(false);
                }
                this.scheduledTask = null;
            }
            for (TaskRunner task : tasks) {
                try {
                    task.onAppMoveBackground();
                }
                catch (Exception e) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("Task[");
                    builder.append(task.getClass().getName());
                    builder.append("] onBackground failed");
                    if (Logger2.LogFlags.errorEnabled)
                        app.data.LogHelper.logError("\u203c\ufe0f", ' ', builder.toString(), "MobileSDK", e);
                }
            }
        }
    }

    @Override
    public void run() {
        if (Logger2.LogFlags.infoEnabled)
            LogHelper.log("\ud83d\udd37\ufe0f", ' ', "run started", "MobileSDK");
        // Exceptions are caught per task because an exception escaping run would make the executor
        // suppress every later periodic execution.
        for (TaskRunner task : tasks) {
            try {
                task.onRun();
            }
            catch (Exception e) {
                StringBuilder builder = new StringBuilder();
                builder.append("Task[");
                builder.append(task.getClass().getName());
                builder.append("] onRun failed");
                if (Logger2.LogFlags.errorEnabled)
                    app.data.LogHelper.logError("\u203c\ufe0f", ' ', builder.toString(), "MobileSDK", e);
            }
        }
    }

    public void reschedule() {
        // Cancel and replace happen under one lock, so concurrent callers cannot leave two
        // periodic schedules running.
        synchronized (this) {
            ScheduledFuture<?> future = this.scheduledTask;
            if (future != null) {
                future.cancel(false);
            }
            this.scheduledTask = null;

            // First run after zero delay, then once a minute, measured between the starts of runs
            // rather than from the end of each.
            this.scheduledTask = this.executor.scheduleAtFixedRate(
                    this, 0, 1, TimeUnit.MINUTES);
        }
    }

    /**
     * Only started and stopped activities change the count; the remaining callbacks do nothing.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
