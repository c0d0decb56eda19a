/*
 * Serves several roles through one class, chosen per instance by kind, with every method casting
 * value and extra to the types its role stores. As a settings loader, getInstance builds a
 * process-wide kind-0 holder under the class lock, lookup wraps each key in a kind-28 holder and
 * runs it through runWithCallingIdentityFallback, and getSetting reads GservicesCache under that
 * class's lock before it queries the content resolver. Other kinds supply LocalStore instances
 * (23), wrap a messenger binder (24), continue a Task with an RPC send (25) and register and
 * dispatch interpreter commands (27). releaseInstance must run before a new loader can replace the
 * singleton.
 */
package app.data2;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import app.parcel.MessengerCompatProxy;
import app.parcel.MessengerRpc;
import app.parcel.RpcResultContinuation;
import db.LocalStore;
import db.StoreConfig;
import javax.inject.Provider;
import kotlin.jvm.internal.DefaultConstructorMarker;
import perms.PermissionHelper;
import state.EventState;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import android.os.Binder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import app.views.InterpreterScope;

/**
 * Play services parts that R8 had merged into Holder: the Gservices settings loader and its
 * process-wide instance, the measurement interpreter's command registry, the Messenger RPC
 * client and the datatransport backend registry factory. They need classes with no public name
 * (zz* and package-private ones), so the file stays out of the build.
 */
public class MeasurementHolder implements SettingQuery, Provider, Continuation, Callable2 {
    /**
     * Tells which role this holder plays; methods cast value and extra to the types of their own
     * role without checking kind.
     */
    public int kind;
    /**
     * Per kind: the Context (0), the Context Provider (23), a Messenger or null (24), the
     * MessengerRpc (25), the command HashMap (27) or the kind-0 loader (28); null in the
     * permission-less loader.
     */
    public Object value;
    /**
     * Per kind: the LoaderObserver (0), the StoreConfig Provider (23), a MessengerCompatProxy or
     * null (24), the request Bundle (25), the fallback FunctionDispatcher (27) or the key (28).
     */
    public Object extra;

    /**
     * Checked only when the singleton is first built, so a grant that arrives later has no effect
     * until releaseInstance clears the singleton.
     */
    private static final String GSF_PERM = "com.google.android.providers.gsf.permission.READ_GSERVICES";
    /**
     * getInstance and releaseInstance both read and write it under the MeasurementHolder class
     * lock, one with a synchronized block and the other by being static synchronized.
     */
    public static MeasurementHolder instance;
    private static final String TAG = "GservicesLoader";

    /**
     * Kind 0 with a Context. The observer is registered on the Gservices URI, descendants
     * included. releaseInstance unregisters it, so the holder must stay reachable through instance
     * until then.
     */
    public MeasurementHolder(Context context) {
        super();
        this.kind = 0;
        this.value = context;
        // Kept in extra so releaseInstance can hand the same observer object to
        // unregisterContentObserver.
        this.extra = new LoaderObserver();
        // This observer is separate from the GservicesObserver that getSetting registers on the
        // same URI, and releaseInstance removes only this one.
        context.getContentResolver().registerContentObserver(GservicesCache.CONTENT_URI, true, (ContentObserver)this.extra);
    }

    /**
     * value is a MeasurementHolder whose value is the Context, and extra is the key. All cache bookkeeping
     * happens under the GservicesCache class lock. The content query runs after the lock is
     * released.
     */
    @Override
    public Object getSetting() {
        MeasurementHolder holder = (MeasurementHolder)this.value;
        String str2 = (String) this.extra;
        Context context = (Context) holder.value;
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = GservicesCache.CONTENT_URI;
        // Both are declared outside the lock because the query and putString run after it is
        // released.
        Object obj2;
        String str5;
        synchronized (GservicesCache.class) {
            // On the first call, this creates the string cache, a fresh version token and one
            // observer. Later calls only reset the caches after an invalidation.
            if (GservicesCache.stringCache == null) {
                // Reset while the caches are first built, so the next call does not clear caches
                // that were just created.
                GservicesCache.invalidated.set(false);
                GservicesCache.stringCache = new HashMap();
                GservicesCache.version = new Object();
                // Registered only on this branch, so repeated calls add no further observers while
                // stringCache stays non-null.
                contentResolver.registerContentObserver(GservicesCache.CONTENT_URI, true, new GservicesObserver());
            } else if (GservicesCache.invalidated.getAndSet(false)) {
                GservicesCache.stringCache.clear();
                GservicesCache.booleanCache.clear();
                GservicesCache.intCache.clear();
                GservicesCache.longCache.clear();
                GservicesCache.floatCache.clear();
                // Replacing the object means a query that captured the old token still carries
                // that old object when it reaches putString.
                GservicesCache.version = new Object();
            }
            // Captures the token under the lock and passes it with the query result to putString.
            obj2 = GservicesCache.version;
            str5 = null;
            // A key cached with a null value still counts as a hit and returns null without
            // querying.
            if (GservicesCache.stringCache.containsKey(str2)) {
                String str3 = GservicesCache.stringCache.get(str2);
                if (str3 != null) {
                    str5 = str3;
                }
                return str5;
            }
            int length = GservicesCache.prefixes.length;
        }
        // The key goes in as the only selection argument, and column 1 of the first row holds the
        // value.
        Cursor query = contentResolver.query(uri, null, null, new String[]{str2}, null);
        // A null cursor caches nothing and the method returns null. An empty cursor caches null
        // for the key.
        if (query != null) {
            // The cursor is closed in finally even when getString or putString throws.
            try {
                if (!query.moveToFirst()) {
                    // The cached null then answers this key without a query until an invalidation
                    // clears the caches.
                    GservicesCache.putString(obj2, str2, null);
                } else {
                    String string = query.getString(1);
                    if (string != null && string.equals(null)) {
                        string = null;
                    }
                    // The token captured under the lock is passed, not a fresh read of version,
                    // which another call may have replaced while the query ran.
                    GservicesCache.putString(obj2, str2, string);
                    if (string != null) {
                        str5 = string;
                    }

                }
            } finally {
                query.close();
            }
        }
        return str5;
    }

    /**
     * Unregisters only when the instance holds both a Context and an observer. The permission-less
     * instance holds neither. instance is cleared either way, so the next getInstance builds a new
     * one.
     */
    public static synchronized void releaseInstance() {
        MeasurementHolder current = instance;
        if (current != null) {
            Object context = current.value;
            if (context != null && current.extra != null) {
                ((Context) context).getContentResolver().unregisterContentObserver(
                        (ContentObserver) instance.extra);
            }
        }
        // Cleared even when nothing was unregistered, so the next getInstance also repeats the
        // permission check.
        instance = null;
    }

    /**
     * A holder without a Context, as built when the permission is missing, always returns null.
     * IllegalStateException and SecurityException are logged and also yield null.
     */
    @Override
    public String lookup(String str) {
        Object obj;
        if (this.value == null) {
            return null;
        }
        try {
            // The kind-28 holder carries this loader as value and the key as extra; after a
            // SecurityException it runs a second time under this process's identity.
            obj = runWithCallingIdentityFallback(new MeasurementHolder( this, str,null));
        } catch (IllegalStateException | SecurityException e) {
            String valueOf = String.valueOf(str);
            // A null key is logged as the text "null" because String.valueOf converts it, and an
            // empty key leaves the bare prefix.
            Log.e(TAG, valueOf.length() != 0 ? "Unable to read GServices for: ".concat(valueOf)
                    : new String("Unable to read GServices for: "), e);
            obj = null;
        }
        return (String) obj;
    }

    /**
     * Builds the singleton once under the class lock. A check result of 0 is treated as granted.
     * Otherwise the holder gets null value and extra, and every lookup returns null.
     */
    public static MeasurementHolder getInstance(Context context) {
        synchronized (MeasurementHolder.class) {
            if (instance == null) {
                // Both branches give kind 0; they differ only in whether value and extra are set,
                // which lookup and releaseInstance test.
                instance = PermissionHelper.checkPermission(context, GSF_PERM) == 0
                        ? new MeasurementHolder(context) : new MeasurementHolder(0);
            }
            return instance;
        }
    }

    /**
     * Reached only from getInstance for the permission-less holder; it registers no observer, so
     * releaseInstance has nothing to remove.
     */
    private MeasurementHolder(int kind) {
        super();
        this.kind = kind;
        this.value = null;
        this.extra = null;
    }

    /**
     * Stores the providers unresolved; nothing is fetched until get runs.
     */
    public MeasurementHolder(Provider contextProvider, Provider configProvider) {
        super();
        this.kind = 23;
        this.value = contextProvider;
        this.extra = configProvider;
    }

    /**
     * Builds a new LocalStore on every call from both providers.
     */
    @Override
    public Object get() {
        Context context = (Context) ((Provider) this.value).get();
        Object obj = ((Provider)this.extra).get();
        return new LocalStore(context, (StoreConfig) obj);
    }

    /**
     * Kind 28, the per-key query built by lookup; the marker argument is ignored, and lookup
     * passes null for it.
     */
    public MeasurementHolder(MeasurementHolder loader, String str, DefaultConstructorMarker marker) {
        super();
        this.kind = 28;
        this.value = loader;
        this.extra = str;
    }

    /**
     * Kind 25, the continuation that then expects: value is the client that sends, extra the
     * request to send.
     */
    public MeasurementHolder(MessengerRpc rpc, Bundle bundle) {
        super();
        this.kind = 25;
        this.value = rpc;
        this.extra = bundle;
    }

    /**
     * Exactly one of value and extra ends up non-null, chosen by the binder's interface
     * descriptor. Any other descriptor is logged and raises RemoteException.
     */
    public MeasurementHolder(IBinder iBinder) throws RemoteException {
        super();
        this.kind = 24;
        String interfaceDescriptor = iBinder.getInterfaceDescriptor();
        if ("android.os.IMessenger".equals(interfaceDescriptor)) {
            this.value = new Messenger(iBinder);
            this.extra = null;
        } else if ("com.google.android.gms.iid.IMessengerCompat".equals(interfaceDescriptor)) {
            this.value = null;
            this.extra = new MessengerCompatProxy(iBinder);
        } else {
            String valueOf = String.valueOf(interfaceDescriptor);
            Log.w("MessengerIpcClient", valueOf.length() != 0 ? "Invalid interface descriptor: ".concat(valueOf) : new String("Invalid interface descriptor: "));
            throw new RemoteException();
        }
    }

    @Override
    public Object then(Task task) {
        MessengerRpc rpc = (MessengerRpc)this.value;
        Bundle bundle = (Bundle)this.extra;
        // Throws NullPointerException before the task is inspected if the holder was built without
        // a client.
        Objects.requireNonNull(rpc);
        // Sends the request through rpc only when the task succeeded and its result carries
        // "google.messenger". Otherwise the original task is returned unchanged.
        if (task.isSuccessful()) {
            // getResult is read only after isSuccessful, since it throws for a failed task.
            Bundle bundle2 = (Bundle) task.getResult();
            if (bundle2 != null && bundle2.containsKey("google.messenger")) {
                // Runnable::run as the executor runs RpcResultContinuation directly on the thread
                // that completes the send task.
                return rpc.send(bundle).continueWithTask(Runnable::run, RpcResultContinuation.INSTANCE);
            }
        }
        return task;
    }

    /**
     * Valid only on a kind-27 holder. A command with code 17 is stored under "17", so execute
     * finds it only for a CommandValue named "17".
     */
    public void register(CommandHandler handler) {
        // The key is the decimal string of the command's code. A later handler with the same code
        // replaces the earlier one.
        for (com.google.android.gms.internal.measurement.b_2 command : handler.commands) {
            String key = Integer.valueOf(command.o).toString();
            ((Map) this.value).put(key, handler);
        }
    }

    public Value execute(InterpreterScope scope, Value expression) {
        // Runs for every expression, before it is known whether it is a command.
        ValueUtils.verifyScope(scope);
        if (expression instanceof CommandValue) {
            CommandValue command = (CommandValue) expression;
            ArrayList<Value> args = command.args;
            String name = command.name;
            // Names without a registered handler fall back to the dispatcher in extra. Values that
            // are not commands are returned as they are.
            return (((Map) this.value).containsKey(name) ? (CommandHandler) ((Map) this.value).get(name) : (FunctionDispatcher) this.extra).handle(name, scope, args);
        }
        return expression;
    }

    /**
     * Needs value and extra to be TreeMaps keyed by Integer, unlike the HashMap the no-arg
     * constructor builds; their keys fix the run order.
     */
    public void process(InterpreterScope scope, EventState state) {
        // One wrapper over state serves every handler in both loops, so the second loop works on
        // the event as the first loop left it.
        EventWrapper wrapper = new EventWrapper(state);
        // Handlers run in ascending key order, and each starts from a copy of the current event. A
        // result of 2, or a result that is not a number, restores that copy and discards the
        // handler's changes.
        for (Integer key : (Set<Integer>) ((TreeMap) this.value).keySet()) {
            // A fresh snapshot before each handler means a rollback undoes only that handler's
            // edits, not those of handlers kept earlier.
            Event snapshot = ((Event) state.event).clone();
            int result = invokeForResult(scope, (Invocable) ((TreeMap) this.value).get(key), wrapper);
            if (result != 2 && result != -1) {
                continue;
            }
            // The snapshot object itself becomes the event; it is not copied back into the old
            // one.
            state.event = snapshot;
        }
        // These handlers run after all of value's, and their results are ignored.
        for (Integer key : (Set<Integer>) ((TreeMap) this.extra).keySet()) {
            invokeForResult(scope, (Invocable) ((TreeMap) this.extra).get(key), wrapper);
        }
    }

    /**
     * Any result that is not a number maps to -1, which process treats like 2.
     */
    public static final int invokeForResult(InterpreterScope scope, Invocable handler, Value argument) {
        Value result = handler.invoke(scope, Collections.singletonList(argument));
        if (result instanceof NumberValue) {
            return ValueUtils.toInt(result.asDouble());
        }
        return -1;
    }

    public MeasurementHolder() {
        super();
        this.kind = 27;
            // The command map must exist before register runs, because register writes into
            // value.
            this.value = new HashMap();
            // Handles every name that no registered command claims, as execute shows.
            this.extra = new FunctionDispatcher();
            // When two sets share a code, the one registered later keeps it.
            register(new BitwiseCommands());
            register(new ComparisonCommands());
            register(new ControlCommands());
            register(new FunctionCommands());
            register(new LogicCommands());
            register(new MathCommands());
            register(new VariableCommands());
    }

    /**
     * Runs the callable under the caller's identity first. Only on SecurityException does it retry
     * once under this process's own identity.
     */
    public static <V> V runWithCallingIdentityFallback(Callable2<V> callable2) {
        try {
            // Exceptions other than SecurityException propagate from this first run with no retry.
            return callable2.call();
        } catch (SecurityException unused) {
            // The callable runs a second time, so any effects it had before throwing are repeated.
            // A SecurityException from the retry propagates.
            long clearCallingIdentity = Binder.clearCallingIdentity();
            try {
                return callable2.call();
            } finally {
                // Restores the caller's identity even when the retry throws, so later Binder calls
                // on this thread do not keep the cleared identity.
                Binder.restoreCallingIdentity(clearCallingIdentity);
            }
        }
    }

}
