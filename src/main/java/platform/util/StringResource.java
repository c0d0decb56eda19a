/*
 * Resolves a string resource by its name at run time, against the application context held in
 * AppContextHolder, and falls back to the name itself when no such resource exists.
 */
package platform.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import net.brimeza.AppContextHolder;

public final class StringResource {
   public final String resourceName;

   public StringResource(String resourceName, int variant) {
      if (variant != 1) {
         this.resourceName = resourceName;
         return;
      }
      this.resourceName = resourceName;
   }

   public String localize() {
      try {
         Context context = AppContextHolder.appContext;
         // A missing context throws UninitializedPropertyAccessException, which the catch below
         // does not handle, so the holder must be set before localize is called.
         if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
            throw null;
         }

         // getIdentifier returns 0 for an unknown name, and getString(0) then throws the
         // NotFoundException handled below.
         int resourceId = context.getResources().getIdentifier(this.resourceName, "string", context.getPackageName());
         Context appContext = AppContextHolder.appContext;
         if (appContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
            throw null;
         }

         String resourceString = appContext.getResources().getString(resourceId);
         Intrinsics.checkExpressionValueIsNotNull(resourceString, "PlatformContext.applicationContext.resources.getString(resourceId)");
         return resourceString;
      } catch (Resources.NotFoundException e) {
         // Logging is skipped until the holder reports that it is initialized, but the name is
         // returned either way, so a missing key shows as its raw name.
         if (AppContextHolder.initialized) {
            Log.e("PlatformLib",
                  new StringBuilder().append("\u203c\ufe0f").append(' ').append("Stirng resource not found")
                  .toString(), e);
         }
         return this.resourceName;
      }
   }

   /** The localized text; callers name it resolve, get or getValue. */
   public String resolve() {
      return localize();
   }

   public String get() {
      return localize();
   }

   public String getValue() {
      return localize();
   }
}
