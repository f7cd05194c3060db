package app.device;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

import kotlin.text.c_2;

public final class DeviceInfo {

   public final String brand = Build.BRAND;
   public final String release;

   public DeviceInfo(Context context) {
      this.release = Build.VERSION.RELEASE;
   }

   public static String getDeviceName() {
      String manufacturer = Build.MANUFACTURER;
      String model = Build.MODEL;

      // When the check holds, the name is the model alone; otherwise it is the manufacturer, a
      // space, then the model.
      boolean startsWithManufacturer = c_2.L(model, manufacturer, false);

         String tmp;
         if (startsWithManufacturer) {
            // An empty string skips the first-character step, so charAt(0) never runs on it.
            if (model.length() > 0) {
               StringBuilder builder = new StringBuilder();
               char c = model.charAt(0);
               tmp = androidx.compose.compiler.plugins.kotlin.inference.a_2.r(builder,
                       Character.isLowerCase(c) ? kotlin.collections.c_2.I(c, Locale.getDefault())
                       : String.valueOf(c), model, 1);
            } else {
               tmp = model;

            }
         } else {
            String result = manufacturer;
            if (manufacturer.length() > 0) {
               StringBuilder builder = new StringBuilder();
               char c = manufacturer.charAt(0);
               result = androidx.compose.compiler.plugins.kotlin.inference.a_2.r(builder,
                       Character.isLowerCase(c) ? kotlin.collections.c_2.I(c, Locale.getDefault())
                       : String.valueOf(c), manufacturer, 1);
            }
            tmp = androidx.compose.compiler.plugins.kotlin.inference.a_2.m(result, " ", model);
         }

         return tmp;
      }
}
