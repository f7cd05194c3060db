/*
 * Reads device identity from android.os.Build. The constructor stores the brand and the OS
 * release, and getDeviceName builds a display name from the manufacturer and model with its first
 * letter capitalized.
 */
package app.device;

import android.content.Context;
import android.os.Build;

import java.util.Locale;


public final class DeviceInfo {

   public final String brand = Build.BRAND;
   public final String release;

   public DeviceInfo(Context context) {
      this.release = Build.VERSION.RELEASE;
   }

   public static String getDeviceName() {
      String manufacturer = Build.MANUFACTURER;
      String model = Build.MODEL;

      // The check is case-sensitive; when it matches, only the model is shown, so the maker is not
      // repeated: manufacturer "acme" with model "acme X1" gives "Acme X1".
      boolean startsWithManufacturer = model.startsWith(manufacturer);

         String tmp;
         if (startsWithManufacturer) {
            if (model.length() > 0) {
               StringBuilder builder = new StringBuilder();
               char c = model.charAt(0);
               // Only the first character is uppercased, using the default locale; the rest stays
               // as it is.
               tmp = builder.append(Character.isLowerCase(c) ? String.valueOf(c).toUpperCase(Locale.getDefault())
                       : String.valueOf(c)).append(model, 1, model.length()).toString();
            } else {
               tmp = model;

            }
         } else {
            String result = manufacturer;
            if (manufacturer.length() > 0) {
               StringBuilder builder = new StringBuilder();
               char c = manufacturer.charAt(0);
               result = builder.append(Character.isLowerCase(c) ? String.valueOf(c).toUpperCase(Locale.getDefault())
                       : String.valueOf(c)).append(manufacturer, 1, manufacturer.length()).toString();
            }
            // For example, manufacturer "acme" with model "X1" gives "Acme X1".
            tmp = result + " " + model;
         }

         return tmp;
      }
}
