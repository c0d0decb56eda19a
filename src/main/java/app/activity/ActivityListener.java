/*
 * A no-op activity handler: it ignores both the constructor argument and the activity passed to
 * handle.
 */
package app.activity;

import android.app.Activity;

import hooks.ActivityHandler;

public class ActivityListener implements ActivityHandler {
   public ActivityListener(int variant) {
   }

   @Override
   public void handle(Activity activity) {
   }
}
