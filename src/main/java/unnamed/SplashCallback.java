/*
 * Logs each splash ad event from a StartActivity for a first splash (type 0) or a second one (any
 * other type). For shown, error, rendered and closed events it also posts a follow-up runnable
 * onto the activity's UI thread. The first splash uses StartActivityTask and the second
 * StartActivityRunnable, each built with an event code, while close posts StartActivityJob with
 * code 5 or 6. Click and load events are only logged.
 */
package unnamed;

import android.util.Log;

import com.fenrizo.project.activity.StartActivity;

public final class SplashCallback implements AdLoadListener {
   public final int splashType;
   public final StartActivity activity;

   public SplashCallback(StartActivity activity, int splashType) {
      this.splashType = splashType;
      this.activity = activity;
   }

   @Override
   public final void onShown() {
      switch(this.splashType) {
      case 0:
         Log.d("StartSplash", "first splash onShown");
         // The codes differ by type: shown posts 1 for the first splash but 2 for the second, and
         // rendered is the reverse, so the two mappings are not interchangeable.
         this.activity.runOnUiThread(new StartActivityTask(this, 1));
         return;
      default:
         Log.d("StartSplash", "second splash onShown");
         this.activity.runOnUiThread(new StartActivityRunnable(this, 2));
      }
   }

   @Override
   public final void onError(int code, String message) {
      switch(this.splashType) {
      case 0:
         StringBuilder firstText = StringHelper.buildWithInt(code, "first splash onError code=", ", message=");
         // A null message is logged as an empty string rather than the word null.
         if(message == null) {
            message = "";
         }

         firstText.append(message);
         Log.e("StartSplash", firstText.toString());
         // Error posts code 0 for both splash types.
         this.activity.runOnUiThread(new StartActivityTask(this, 0));
         return;
      default:
         StringBuilder secondText = StringHelper.buildWithInt(code, "second splash onError code=", ", message=");
         if(message == null) {
            message = "";
         }

         secondText.append(message);
         Log.e("StartSplash", secondText.toString());
         this.activity.runOnUiThread(new StartActivityRunnable(this, 0));
      }
   }

   @Override
   public final void onClicked() {
      switch(this.splashType) {
      case 0:
         Log.d("StartSplash", "first splash onClicked");
         return;
      default:
         Log.d("StartSplash", "second splash onClicked");
      }
   }

   @Override
   public final void onRendered() {
      switch(this.splashType) {
      case 0:
         Log.d("StartSplash", "first splash onRendered");
         this.activity.runOnUiThread(new StartActivityTask(this, 2));
         return;
      default:
         Log.d("StartSplash", "second splash onRendered");
         this.activity.runOnUiThread(new StartActivityRunnable(this, 1));
      }
   }

   @Override
   public final void onClosed() {
      switch(this.splashType) {
      case 0:
         Log.d("StartSplash", "first splash onClosed");
         // Close passes the activity itself, not this callback, to StartActivityJob.
         this.activity.runOnUiThread(new StartActivityJob(this.activity, 5));
         return;
      default:
         Log.d("StartSplash", "second splash onClosed");
         this.activity.runOnUiThread(new StartActivityJob(this.activity, 6));
      }
   }

   @Override
   public final void onLoaded() {
      switch(this.splashType) {
      case 0:
         Log.d("StartSplash", "first splash onLoaded");
         return;
      default:
         Log.d("StartSplash", "second splash onLoaded");
      }
   }
}
