/*
 * Four unrelated callbacks share one class. Each constructor stores its single argument in
 * syncKeyValueProcessor, and each callback casts that field back to the type its constructor took.
 * An instance therefore works only through the interface that matches how it was built; any other
 * callback throws ClassCastException.
 */
package app.dashboard4;

import android.os.Bundle;

import ie.m0_2;

import io.realm.RealmObjectSchema;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.ScriptableObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * The library parts that R8 had merged into DeepLinkHandler (Firebase analytics connector's event
 * listener, a Realm migration step, Crashlytics' task latch continuation and a Rhino script
 * action), moved out so that the dynamic link listener builds. Left out of the build: they
 * implement library interfaces under R8 names with no public class.
 */
public final class DeepLinkHandlerLibraryParts implements RealmObjectSchema.Function, ge.a_2, com.google.android.gms.tasks.Continuation, ContextAction {
    public final Object syncKeyValueProcessor;

    @Override
    public void a(String eventName, Bundle bundle) {
        ((ee.a_2) this.syncKeyValueProcessor).b.a(eventName, bundle);
    }

    @Override
    public void apply(io.realm.DynamicRealmObject entry) {
        final String keyName = (String) this.syncKeyValueProcessor;
        // areEqual also treats two nulls as equal, so only entries whose key matches keyName, null
        // included, are passed to p0.
        if (Intrinsics.areEqual(entry.getString("key"), keyName)) {
            entry.p0();
        }
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task task) {
        CountDownLatch countDownLatch = (CountDownLatch) this.syncKeyValueProcessor;
        ExecutorService executor = m0_2.a;
        // The latch is counted down whatever the task's outcome, so a thread waiting on it is
        // released even after a failure; the result is always null.
        countDownLatch.countDown();
        return null;
    }

	@Override
    public Object run(Context context) {
        // Runs the script in the context's global scope and returns that scope, so names the
        // script defined can be read from the result.
        ScriptableObject global = ScriptRuntime.getGlobal(context);
        ((Script)this.syncKeyValueProcessor).exec(context, global);
        return global;
    }

    public DeepLinkHandlerLibraryParts(ee.a_2 listener) {
        this.syncKeyValueProcessor = listener;
    }

    public DeepLinkHandlerLibraryParts(String keyName) {
        this.syncKeyValueProcessor = keyName;
    }

    public DeepLinkHandlerLibraryParts(CountDownLatch latch) {
        this.syncKeyValueProcessor = latch;
    }

    public DeepLinkHandlerLibraryParts(Script script) {
        this.syncKeyValueProcessor = script;
    }
}
