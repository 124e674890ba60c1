/*
 * Fills the static application field once, at class load, by reflectively calling
 * ActivityThread.currentActivityThread and then getApplication on the object it returns. A failure
 * in either step is passed to f.g with the exception and leaves application null.
 */
package unnamed;

import android.app.Application;

import com.byazt.ks.f;

import java.lang.reflect.Method;

public abstract class AppHolder {
   public static volatile Application application;

   static {
      try {
         Object activityThread = null;
         try {
            // The null argument arrays make both lookups and calls take no parameters.
            Method method = Class.forName("android.app.ActivityThread").getMethod("currentActivityThread", (Class[])null);
            method.setAccessible(true);
            activityThread = method.invoke(null, (Object[])null);
         } catch (Throwable e) {
            f.g("MyApplication", "ActivityThread get error, maybe api level <= 4.2.2", e);
         }

         // A missing ActivityThread ends in the failure log below.
         application = (Application)activityThread.getClass().getMethod("getApplication", (Class[])null).invoke(activityThread, (Object[])null);
         f.hk("MyApplication", "application get success");
      } catch (Throwable e) {
         f.g("MyApplication", "application get failed", e);
      }
   }
}
