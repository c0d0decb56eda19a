/*
 * Serves as the base for WorkManager coroutine workers and tags error logs with a correlation id.
 * Each instance starts with a random UUID, and doWork swaps in the id passed through the input
 * data under the key correlationId.
 */
package com.fenlanor.platform.framework.operations;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.logging.EventLogger;

import kotlin.coroutines.Continuation;

import net.brimeza.ApiException;

import java.util.UUID;

public abstract class BaseOperation extends CoroutineWorker {
    public String correlationId;

    public BaseOperation(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        String generatedId = UUID.randomUUID().toString();
        this.correlationId = generatedId;
    }

    @Override
    public Object doWork(Continuation<? super ListenableWorker.Result> continuation) {
        // A correlation id passed in with the work input replaces the generated one
        String inputId = getInputData().getString("correlationId");
        if (inputId != null) {
            this.correlationId = inputId;
        }

        // Returns success unconditionally once the id is settled.
        return new ListenableWorker.Result.Success();
    }

    public final void logError(String message, Exception error) {
        // A call made before doWork logs with the generated UUID, not the id from the input.
        EventLogger.INSTANCE.logError(message, error, this.correlationId);
    }
}
