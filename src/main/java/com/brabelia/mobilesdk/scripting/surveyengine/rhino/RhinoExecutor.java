/*
 * Runs survey JavaScript in Mozilla Rhino against one static scope shared by every instance. run
 * and runResult evaluate in the scope that load builds, so load must have run first. load stores
 * the SurveyState, builds a fresh global scope and exposes the Companion object to scripts as the
 * global RhinoExecutor. It also registers host classes and a JS prelude, then evaluates the
 * generator code. Prelude functions such as f, GetRespondentValue and TriggerSDK.notifyEvent call
 * back into Companion methods, which read and write the current SurveyState.
 */
package com.brabelia.mobilesdk.scripting.surveyengine.rhino;

import android.util.Log;

import com.brabelia.mobilesdk.SurveySDK;
import com.brabelia.mobilesdk.SurveyScriptBridge;
import com.brabelia.mobilesdk.TriggerSDK;
import com.brabelia.mobilesdk.scripting.surveyengine.ScriptExecutor;
import com.brabelia.mobilesdk.scripting.surveyengine.rhino.objects.RhinoExprObj;
import com.brabelia.mobilesdk.scripting.surveyengine.rhino.objects.RhinoSdkDeviceInfoObj;
import com.brabelia.mobilesdk.scripting.surveyengine.rhino.objects.RhinoSdkInfoObj;

import survey.engine.SurveyState;

import errors.ArgumentException;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.lifecycle.LogHelper;

import survey.nodes.DeclaredNode;
import survey.nodes.QuestionDefinition;
import survey.nodes.SurveyNode;

import app.survey2.SurveyEngineBridge;

import app.richtext.Logger2.LogFlags;
import app.richtext.WeakDelegate;

import survey.template.TableDescriptor;

import util.ScriptSourceName;
import com.brabelia.mobilesdk.utils.Exceptions;

import app.survey.values.SurveyVariable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Stack;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.JavaScriptException;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.NativeJavaObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.WrappedException;

public final class RhinoExecutor implements ScriptExecutor {

    /**
     * Global scope holding the standard objects, the prelude and the generator code. It is static,
     * so a later load on any instance replaces it for all of them.
     */
    public static Scriptable scope;
    public static final Companion Companion = new Companion();
    /**
     * Holds the SurveyState that Companion's callbacks use. It is static, so the last load decides
     * which state every script sees. It is read and written with delegatedProperties[0] as the
     * property key.
     */
    private static WeakDelegate engineContextDelegate = new WeakDelegate<>(null);

    /**
     * Context entered by the latest load, run or runResult call. map() evaluates the prelude
     * through it, so load assigns it before map() runs.
     */
    private Context rhinoContext;

    public RhinoExecutor() {
    }

    /**
     * Evaluates a script for its side effects and discards the result. A JS throw becomes an
     * ArgumentException carrying its message and cause. A Java exception raised by host code that
     * the script called is unwrapped and rethrown as is. Any other exception becomes an
     * ArgumentException carrying only the message.
     */
    @Override
    public void run(String script) {
        Context ctx;
        rhinoContext = ctx = getContext();
        try {
            ctx.evaluateString(scope, script, "run", 1, null);
        } catch (JavaScriptException th) {
            if (LogFlags.debugEnabled) {
                Log.e("MobileSDK", "\u26a1\ufe0f\u203c\ufe0f", th);
            }
            throw sneakyThrow(new ArgumentException(Exceptions.getMessageOrEmpty(th), th));
        } catch (WrappedException e) {
            Throwable wrappedException = e.getWrappedException();
            if (LogFlags.debugEnabled) {
                Log.e("MobileSDK", "\u26a1\ufe0f\u203c\ufe0f", wrappedException);
            }
            Throwable wrappedException2 = e.getWrappedException();
            throw sneakyThrow(wrappedException2);
        } catch (Exception e2) {
            if (LogFlags.debugEnabled) {
                Log.e("MobileSDK", "\u26a1\ufe0f\u203c\ufe0f", e2);
            }
            throw sneakyThrow(new ArgumentException(Exceptions.getMessageOrEmpty(e2)));
        } finally {
            // Balances Context.enter in getContext, releasing the thread's context even when the
            // script throws.
            Context.exit();
        }
    }

    /**
     * Evaluates a script and converts its final value to type; for example, with Boolean.class the
     * script "1 < 2" yields true. A value Rhino cannot convert ends in an ArgumentException.
     * Errors map as in run, except that other exceptions also keep their cause.
     */
    @Override
    public <T> T runResult(Class<T> type, String script) {
        Context ctx;
        rhinoContext = ctx = getContext();
        try {
            Object value = ctx.evaluateString(scope, script, "runResult", 1, null);
            // Convertibility is checked before jsToJava, so an unconvertible result is reported
            // with its own message.
            if (NativeJavaObject.canConvert(value, type)) {
                return (T) Context.jsToJava(value, type);
            }
            throw new ArgumentException("Unable to convert");
        } catch (JavaScriptException th) {
            if (LogFlags.debugEnabled) {
                Log.e("MobileSDK", "\u26a1\ufe0f\u203c\ufe0f", th);
            }
            throw sneakyThrow(new ArgumentException(Exceptions.getMessageOrEmpty(th), th));
        } catch (WrappedException e) {
            Throwable wrappedException = e.getWrappedException();
            if (LogFlags.debugEnabled) {
                Log.e("MobileSDK", "\u26a1\ufe0f\u203c\ufe0f", wrappedException);
            }
            Throwable wrappedException2 = e.getWrappedException();
            throw sneakyThrow(wrappedException2);
        } catch (Exception e2) {
            if (LogFlags.debugEnabled) {
                Log.e("MobileSDK", "\u26a1\ufe0f\u203c\ufe0f", e2);
            }
            throw sneakyThrow(new ArgumentException(Exceptions.getMessageOrEmpty(e2), e2));
        } finally {
            Context.exit();
        }
    }

    /**
     * Enters a Rhino Context bound to the calling thread, and each caller balances it with
     * Context.exit in a finally block. Optimization level -1 selects Rhino's interpreter, which
     * runs scripts without generating Java bytecode.
     */
    private Context getContext() {
        Context context = Context.enter();
        context.setOptimizationLevel(-1);
        return context;
    }

    /**
     * Populates scope with the script-facing API. The prelude is evaluated last because it extends
     * ExprObj.prototype and calls the RhinoExecutor global, and both are set up by the lines
     * before it.
     */
    private void map() throws ReflectiveOperationException {
        Companion companion = Companion;
        // Wraps the Companion singleton as a JS object, so scripts reach its public methods
        // through the global name RhinoExecutor.
        Object javaObject = Context.javaToJS(companion, scope);
        ScriptableObject.putProperty(scope, "RhinoExecutor", javaObject);
        // The two flags leave each class unsealed and map Java inheritance onto JS prototypes.
        ScriptableObject.defineClass(scope, RhinoExprObj.class, false, true);
        ScriptableObject.defineClass(scope, RhinoSdkInfoObj.class, false, true);
        ScriptableObject.defineClass(scope, RhinoSdkDeviceInfoObj.class, false, true);
        // The prelude defines console.log, the ExprObj helper methods, the global functions f,
        // GetSurveyChannel, GetRespondentValue, SetRespondentValue, GetCustomData and GetStatus,
        // and a TriggerSDK object, all forwarding to Companion. Functions with variable arguments
        // pass them as a JS array through [].slice.call(arguments), so f("Q1", "2") reaches
        // getForm as a two-element NativeArray.
        this.rhinoContext.evaluateString(scope, "var console = { log: function(message) { RhinoExecutor.consoleLog(message) } }\n\nExprObj.prototype.toString = function() { return this.exprObjToString() }\nExprObj.prototype.any = function() { return this.exprObjAny([].slice.call(arguments)) }\nExprObj.prototype.all = function() { return this.exprObjAll([].slice.call(arguments)) }\nExprObj.prototype.none = function() { return this.exprObjNone([].slice.call(arguments)) }\nExprObj.prototype.members = function() { return this.exprObjMembers([]) }\n\n// passing an array to the functions from JS end because creating a NativeArray object and passing it in\n// back to JS doesn't work and cause basic Array functions to not work.\nExprObj.prototype.domainValues = function() { return this.exprObjDomainValues([]) }\nExprObj.prototype.domainLabels = function() { return this.exprObjDomainLabels([]) }\nExprObj.prototype.categories = function() { return this.exprObjCategories([]) }\nExprObj.prototype.categoryLabels = function() { return this.exprObjCategoryLabels([]) }\nExprObj.prototype.values = function() { return this.exprObjValues([]) }\n\nfunction f() {\n    return RhinoExecutor.getForm([].slice.call(arguments))\n}\n\nfunction GetSurveyChannel() {\n    return RhinoExecutor.getSurveyChannel()\n}\n\nfunction GetRespondentValue(id) {\n    return RhinoExecutor.getRespondentValue(id)\n}\n\nfunction SetRespondentValue(id, value) {\n    return RhinoExecutor.setRespondentValue(id, value)\n}\n\nfunction GetCustomData(key) {\n    return RhinoExecutor.getCustomData(key)\n}\n\nfunction GetStatus() {\n    return RhinoExecutor.getStatus();\n}\n\nfunction __TriggerSDK() { }\n\n__TriggerSDK.prototype.notifyEvent = function(eventName, data) {\n    return RhinoExecutor.notifyEvent(eventName, data);\n}\n\n__TriggerSDK.prototype.notifyAppFeedback = function(data) {\n    return RhinoExecutor.notifyAppFeedback(data);\n}\n\nvar TriggerSDK = new __TriggerSDK()", "rhinoExtensions", 1, null);
    }

    /**
     * Sets the engine context before any script runs, so the generator code can already call f()
     * and the other callbacks. Each call discards the previous scope along with its globals. Only
     * ReflectiveOperationException from defineClass is caught here; script errors propagate as raw
     * Rhino exceptions, without run's mapping.
     */
    @Override
    public void load(SurveyState engineContext, String generatorCode) {
        this.rhinoContext = getContext();
        try {
            Companion.setEngineContext(engineContext);
            Context context = this.rhinoContext;
            ScriptableObject objStandardObjects = context.initStandardObjects();
            // Assigned before map(), which installs everything into this static field.
            scope = objStandardObjects;
            map();
            // Adds a ToLower alias to every string, so "AbC".ToLower() returns "abc".
            this.rhinoContext.evaluateString(scope, "String.prototype.ToLower = function () { return this.toLowerCase() };", "extensions", 1, null);
            this.rhinoContext.evaluateString(scope, generatorCode, "generatorCode", 0, null);
        } catch (ReflectiveOperationException e) {
            throw sneakyThrow(e);
        } finally {
            Context.exit();
        }
    }

    // Rethrows the given throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable is thrown unchanged
        // and the method never returns. The RuntimeException return type only lets callers write
        // throw sneakyThrow(...), so the compiler treats that path as ending.
        throw (T) thrown;
    }

    /**
     * Java side of the script API, exposed to scripts as the global RhinoExecutor. Methods that
     * read the SurveyState call requireNonNull on it, so they throw NullPointerException when no
     * load has set one.
     */
    public static final class Companion {
        /**
         * Property reference passed as the key argument to engineContextDelegate's getValue and
         * setValue.
         */
        public static final KProperty[] delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(Companion.class, "engineContext", "getEngineContext()Lcom/brabelia/mobilesdk/surveyengine/EngineContext;", 0))};


        private Companion() {
        }

        /**
         * Backs the prelude's console.log. The debug log gets the text prefixed with "Survey
         * Console: ", while the script bridge, when SurveySDK has one, gets the raw text.
         */
        public final void consoleLog(String text) {
            String message = "Survey Console: " + text;
            if (LogFlags.debugEnabled) {
                LogHelper.log("\u26a1\ufe0f", ' ', message, "MobileSDK");
            }
            SurveyScriptBridge it = SurveySDK.INSTANCE.getScriptBridge$mobilesdk_release();
            if (it != null) {
                it.consoleLog(text);
            }
        }

        /**
         * Backs GetCustomData(key): returns the String stored under key in the state's cache
         * store, or null when the store returns none.
         */
        public final String getCustomData(String key) {
            SurveyState engineContext = getEngineContext();
            Objects.requireNonNull(engineContext);
            String value = engineContext.cacheState.store.get(String.class, key);
            if (value != null) {
                return value;
            }
            return null;
        }

        /**
         * Backs the prelude's f(id, qualifiers...). Each argument is stringified; the first goes
         * through resolveAlias to get the question id, and the rest become qualifiers. For
         * example, f("Q1", "a", "b") looks up the resolved id with qualifiers ["a", "b"]. Returns
         * a loaded RhinoExprObj, or null when no node can be built.
         */
        public final RhinoExprObj getForm(NativeArray nativeArgs) throws ArgumentException {
            List arguments = new ArrayList(CollectionsKt.collectionSizeOrDefault(nativeArgs, 10));
            Iterator iter = nativeArgs.iterator();
            while (iter.hasNext()) {
                arguments.add(String.valueOf(iter.next()));
            }
            // A call to f() with no arguments is rejected before any engine state is read.
            if (arguments.isEmpty()) {
                throw new ArgumentException(arguments, "f()");
            }
            SurveyState engineContext = getEngineContext();
            Objects.requireNonNull(engineContext);
            String id = engineContext.dataContext.resolveAlias((String) CollectionsKt.first(arguments));
            List qualifiers = new ArrayList();
            // Copies the arguments from index 1 onward; a single argument leaves qualifiers empty.
            if (arguments.size() > 1) {
                List<Object> source = arguments;
                int n = 1;
                int dropCount = arguments.size() - n;
                List list;
                if (dropCount <= 0) {
                    list = EmptyList.INSTANCE;
                } else {
                    if (dropCount == n) {
                        list = CollectionsKt.listOf(CollectionsKt.last(source));
                    } else {
                        ArrayList resultList = new ArrayList(dropCount);
                        int count = source.size();
                        int c = n;
                        while (c < count) {
                            resultList.add(source.get(c));
                            c++;
                        }
                        list = resultList;
                    }
                }
                qualifiers = CollectionsKt.toList(list);
            }
            SurveyState engineContext2 = getEngineContext();
            Objects.requireNonNull(engineContext2);

            SurveyEngineBridge scriptState = engineContext2.scriptState;

            // The cache key is built from the explicit qualifiers only, before the loop fallback
            // below. A cached node found here is therefore returned without consulting loop state.
            String cacheKey = scriptState.appendQualifiers(id, qualifiers);
            SurveyVariable node;
            if (((Map) scriptState.localValues).containsKey(cacheKey)) {
                node = (SurveyVariable) ((Map) scriptState.localValues).get(cacheKey);
            } else {
                try {
                    // Without explicit qualifiers, fall back to the current loop's arguments.
                    if (qualifiers.isEmpty() && scriptState.getKxeRuntime().timerState.loopStack.size() > 0) {
                        qualifiers = scriptState.getKxeRuntime().timerState.currentLoopArgs();
                        // A null from currentLoopArgs is replaced by an empty list, so createNode
                        // receives a list.
                        if (qualifiers == null) {
                            qualifiers = new ArrayList();
                        }
                    }
                    SurveyNode surveyNode = scriptState.getKxeRuntime().dataContext.loadQuestion(id);
                    TableDescriptor descriptor;
                    // A question definition supplies its root declarator and any other declared
                    // node supplies its own declarator; anything else is rejected.
                    if (surveyNode instanceof QuestionDefinition) {
                        descriptor = ((QuestionDefinition) surveyNode).getRootDeclarator();
                    } else {
                        if (!(surveyNode instanceof DeclaredNode)) {
                            throw new ArgumentException("Not support ExprObj: " + id);
                        }
                        descriptor = ((DeclaredNode) surveyNode).getDeclarator();
                    }
                    node = scriptState.createNode(surveyNode, descriptor, qualifiers);
                } catch (Exception e) {
                    if (LogFlags.debugEnabled) {
                        Log.e("MobileSDK", "\u26a1\ufe0f\u203c\ufe0f", e);
                    }
                    node = null;
                }
            }
            RhinoExprObj result = null;
            if (node != null) {
                // The wrapper is tied to the shared static scope and loaded before it is handed
                // back to the script.
                RhinoExprObj exprObj = new RhinoExprObj(node, RhinoExecutor.Companion.getScope());
                exprObj.load();
                result = exprObj;
            }
            return result;
        }

        /**
         * Backs GetRespondentValue(id): reads a String from the routing state's data store.
         */
        public final String getRespondentValue(String id) {
            SurveyState engineContext = getEngineContext();
            Objects.requireNonNull(engineContext);
            return engineContext.routingState.dataStore.get(String.class, id);
        }

        /**
         * Backs GetStatus(). A null status from the variable store throws NullPointerException
         * instead of reaching the script as null.
         */
        public final String getStatus() {
            SurveyState engineContext = getEngineContext();
            Objects.requireNonNull(engineContext);
            String status = engineContext.variableStore.getStatus();
            Objects.requireNonNull(status);
            return status;
        }

        /**
         * Backs SetRespondentValue(id, value). The ids respid, sid and rowguid are refused in any
         * letter case, so "RespID" fails. Other values are stored under the id as given, not the
         * lowercased one.
         */
        public final void setRespondentValue(String id, String value) throws ArgumentException {
            SurveyState engineContext = getEngineContext();
            Objects.requireNonNull(engineContext);
            // Locale.ROOT keeps the lowercase mapping independent of the device locale, so the
            // comparison also holds under Turkish casing rules.
            String lowerId = id.toLowerCase(Locale.ROOT);
            if (lowerId.equals("respid") || lowerId.equals("sid") || lowerId.equals("rowguid")) {

                throw new ArgumentException(ScriptSourceName.concat("Respondent value is not accessible: ", id));

            }
            engineContext.routingState.dataStore.set(id, value);
        }

        public final Scriptable getScope() {
            return RhinoExecutor.scope;
        }

        /**
         * Backs GetSurveyChannel() and returns the constant "SDK".
         */
        public final String getSurveyChannel() {
            return "SDK";
        }

        /**
         * Backs TriggerSDK.notifyAppFeedback(data). The keys and values of a Map argument are
         * copied as strings in iteration order. Undefined or any non-Map value yields an empty
         * map, which is still forwarded.
         */
        public final void notifyAppFeedback(Object data) throws Exception {
            Map<String, String> map2 = new LinkedHashMap<>();
            if (!Undefined.isUndefined(data) && data instanceof Map) {
                Map source = (Map) data;

                List list = new ArrayList(source.size());
                for (Map.Entry it : (Set<Map.Entry>) source.entrySet()) {
                    map2.put(String.valueOf(it.getKey()), String.valueOf(it.getValue()));
                    list.add(Unit.INSTANCE);
                }
            }
            TriggerSDK.INSTANCE.notifyAppFeedback(map2);
        }

        /**
         * Backs TriggerSDK.notifyEvent(eventName, data), with the same string-map conversion as
         * notifyAppFeedback. An undefined or non-Map data value still sends the event with an
         * empty map.
         */
        public final void notifyEvent(String event, Object data) {
            Map<String, String> map2 = new LinkedHashMap<>();
            if (!Undefined.isUndefined(data) && data instanceof Map) {
                Map source = (Map) data;

                List list = new ArrayList(source.size());
                for (Map.Entry it : (Set<Map.Entry>) source.entrySet()) {
                    map2.put(String.valueOf(it.getKey()), String.valueOf(it.getValue()));
                    list.add(Unit.INSTANCE);
                }
            }
            TriggerSDK.INSTANCE.notifyEvent(event, map2);
        }

        /**
         * Called by load; replaces the state that every executor's callbacks see.
         */
        public final void setEngineContext(SurveyState surveyState) {
            RhinoExecutor.engineContextDelegate.setValue(delegatedProperties[0], surveyState);
        }

        /**
         * Replaces the shared scope directly, without the prelude and classes that load installs.
         */
        public final void setScope(Scriptable scriptable) {
            RhinoExecutor.scope = scriptable;
        }

        public final SurveyState getEngineContext() {
            return (SurveyState) RhinoExecutor.engineContextDelegate.getValue(delegatedProperties[0]);
        }
    }
}
