/*
 * Process-wide entry point of the SDK: a singleton holding the application Context and an access
 * token provider, plus a Setup builder that wires the modules. Setup.configure stores the Context,
 * fills in default core, data and sync modules, and creates fresh engine and trigger modules. It
 * then initializes all five, publishes them as static singletons and restarts trigger programs for
 * every stored server. getAndroidContext and getSdkVersion work only after configure has run, and
 * enableLog decides whether restart errors are logged.
 */
package com.brabelia.mobilesdk;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.brabelia.mobilesdk.core.CoreModule;
import com.brabelia.mobilesdk.database.DataModule;
import com.brabelia.mobilesdk.database.externals.Program;
import com.brabelia.mobilesdk.database.externals.Server;
import com.brabelia.mobilesdk.database.providers.room.RoomDataModule;
import com.brabelia.mobilesdk.surveyengine.EngineModule;
import com.brabelia.mobilesdk.sync.SyncModule;
import com.brabelia.mobilesdk.trigger.TriggerAction;
import com.brabelia.mobilesdk.trigger.TriggerModule;

import app.db.DbContext;

import survey.engine.EngineHolder;
import survey.engine.SurveyEngineModule;

import app.lifecycle.AppLifecycleScheduler;

import app.richtext.Logger2;

import app.services.CoreModuleImpl;
import app.services.ServiceHub;

import sync.module.RequestSyncModule;
import sync.module.SyncEngine;


import app.trigger.TriggerContext;
import app.trigger.TriggerManager;
import app.trigger.TriggerModuleImpl;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

@SuppressLint("StaticFieldLeak")
public final class BrabeliaSDK {
  public static final BrabeliaSDK INSTANCE = new BrabeliaSDK();

  /**
   * Static, so every caller shares one provider; both setters write this same field.
   */
  private static AccessTokenProvider accessTokenProvider;

  /**
   * Application context stored by Setup.configure; null until then.
   */
  @SuppressLint("StaticFieldLeak")
  private static Context context;

  private BrabeliaSDK() {
  }

  /**
   * Turns all four log levels on or off together; the error flag also gates the logging in
   * configure.
   */
  public final void enableLog(boolean enabled) {
    Logger2.LogFlags.verboseEnabled = enabled;
    Logger2.LogFlags.errorEnabled = enabled;
    Logger2.LogFlags.debugEnabled = enabled;
    Logger2.LogFlags.infoEnabled = enabled;
  }

  public final AccessTokenProvider getAccessTokenProvider$mobilesdk_release() {
    return accessTokenProvider;
  }

  public final void setAccessTokenProvider(AccessTokenProvider accessTokenProvider) {
    BrabeliaSDK.accessTokenProvider = accessTokenProvider;
  }

  public final void setAccessTokenProvider$mobilesdk_release(AccessTokenProvider accessTokenProvider) {
    BrabeliaSDK.accessTokenProvider = accessTokenProvider;
  }

  /**
   * Throws if configure has not stored a context; the catch hands the exception to rethrow, so
   * callers get it unwrapped even though this method declares nothing.
   */
  public final Context getAndroidContext() {
    try {
      Context ctx = BrabeliaSDK.context;
      if (ctx == null) {
        throw new Exception(
            "\u2620\ufe0f" + ' ' + "BrabeliaSDK is not configured. Please configure.");
      }
      return ctx;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Depends on ServiceHub.instance, which configure creates.
   */
  public final String getSdkVersion() throws Exception {
    // Reads the version from the device info of the ServiceHub that configure built.
    ServiceHub services = ServiceHub.instance;
    if (services == null) {
      throw new Exception(
          "\u2620\ufe0f" + ' ' + "CoreContext is not configured. Please configure.");
    }
    return services.device().sdkVersion;
  }

  /**
   * Throws the given throwable, checked or not, without declaring it.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable leaves as is; the
    // RuntimeException return type only lets callers write throw rethrow(...).
    throw (T) thrown;
  }

  /**
   * Builder for configure: chained setters pick the core, data and sync modules and the root path,
   * and configure gives a default module to any of the three left null.
   */
  public static final class Setup {
    private final Application application;

    private CoreModule coreModule;

    private DataModule dataModule;
    private TriggerModule triggerModule;
    private EngineModule engineModule;
    private SyncModule syncModule;

    private Uri rootPath;

    public Setup(Application application) {
      this.application = application;
    }

    public final Setup coreModule(CoreModule module) {
      coreModule = module;
      return this;
    }

    public final CoreModule getCoreModule() {
      return coreModule;
    }

    public final void setCoreModule(CoreModule coreModule) {
      this.coreModule = coreModule;
    }

    public final Setup dataModule(DataModule module) {
      dataModule = module;
      return this;
    }

    public final Setup syncModule(SyncModule module) {
      syncModule = module;
      return this;
    }

    public final Uri getRootPath() {
      return rootPath;
    }

    public final void setRootPath(Uri rootPath) {
      this.rootPath = rootPath;
    }

    public final Setup rootPath(Uri filePath) {
      rootPath = filePath;
      return this;
    }


    public final void configure() {
      try {
        Context context = application.getApplicationContext();

        BrabeliaSDK.context = context;

        // Only core, data and sync accept a caller's choice; the engine and trigger modules are
        // replaced on every call.
        if (coreModule == null) coreModule = new CoreModuleImpl();
        if (dataModule == null) dataModule = new RoomDataModule();
        if (syncModule == null) syncModule = new RequestSyncModule();
        engineModule = new SurveyEngineModule();
        triggerModule = new TriggerModuleImpl();

        // Modules initialize in this order, core, data, sync, engine and then trigger, and each
        // receives this Setup, so it can read the root path and the core module through the
        // getters.
        if (coreModule != null) coreModule.initialize(application, this);
        if (dataModule != null) dataModule.initialize(application, this);
        if (syncModule != null) syncModule.initialize(application, this);
        if (engineModule != null) engineModule.initialize(application, this);
        if (triggerModule != null) triggerModule.initialize(application, this);

        // If any initialize call above throws, none of these singletons is assigned, but
        // BrabeliaSDK.context is already set.
        ServiceHub.instance = new ServiceHub(Objects.requireNonNull(coreModule));
        DbContext.instance = new DbContext(Objects.requireNonNull(dataModule));
        SyncEngine.instance = new SyncEngine(Objects.requireNonNull(syncModule), null);
        EngineHolder.instance = new EngineHolder(Objects.requireNonNull(engineModule));
        TriggerContext.instance = new TriggerContext(Objects.requireNonNull(triggerModule));

        // Like the holders above, this is reassigned with a new object on every configure call.
        AppLifecycleScheduler.instance = new AppLifecycleScheduler(application);

        TriggerContext triggerContext = TriggerContext.instance;
        if (triggerContext == null) {
          throw new Exception(
              "\u2620\ufe0f" + ' ' + "TriggerContext is not configured. Please configure.");
        }
        // Restarting runs after the holders are published because it reads them back through
        // TriggerContext.instance and DbContext.instance.
        TriggerManager trigger = triggerContext.getTrigger();
        // Restarts the trigger programs of every stored server.
        try {
          DbContext serverContext = DbContext.instance;
          if (serverContext == null) {
            throw new Exception("\u2620\ufe0f DbContext is not configured. Please configure.");
          }
          Iterator serverIterator = serverContext.getServer().getServerList().iterator();

          while (serverIterator.hasNext()) {
            Server server = (Server) serverIterator.next();
            // Errors are caught per server: if one server's programs fail, the error is logged and
            // the loop moves on, e.g. with three servers a failure on the second still restarts
            // the third. A failing program skips the rest of that server's programs.
            try {
              DbContext programContext = DbContext.instance;
              if (programContext == null) {
                throw new Exception("\u2620\ufe0f" + ' ' + "DbContext is not configured. Please configure.");
              }
              List programs = programContext.getProgram().getPrograms(server.getServerId());
              Iterator programIterator = programs.iterator();

              while (programIterator.hasNext()) {
                Program program = (Program) programIterator.next();
                trigger.handleProgramAction(TriggerAction.START, server.getServerId(), program.getProgramKey());
              }
            } catch (Exception e) {
              String message = "Failed to restart trigger program";
              if (Logger2.LogFlags.errorEnabled) Log.e("MobileSDK", "‼️ " + message, e);
            }
          }
        } catch (Exception e) {
          // A failure to read the server list is only logged, and configure still returns
          // normally.
          String message = "Failed to restart trigger problems";
          if (Logger2.LogFlags.errorEnabled) Log.e("MobileSDK", "‼️ " + message, e);
        }
      } catch (Throwable thrown) {
        // Anything else, including exceptions from a module's initialize, reaches the caller
        // unwrapped and undeclared.
        throw rethrow(thrown);
      }
    }

    /**
     * Throws the given throwable, checked or not, without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }

  /**
   * Contract that each module implements; initialize may throw checked exceptions, which configure
   * passes on through rethrow.
   */
  public interface Module {
    void initialize(Application application, Setup setup) throws Exception;
  }
}
